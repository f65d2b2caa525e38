/*
 * Lists IMEIs with a selection checkbox and a status label. Which of the two is visible depends on
 * criteria: "pending" shows the checkbox, "settled" shows neither, and "priceDropClaim" shows
 * Settled or Pending, decided by whether a price-drop claimed date exists. An entry without an
 * IMEI shows its sell-in date instead and prompts the user to enter one. Confirming that prompt
 * calls openClaim on the host, when the host is one of the two price-drop claim activities.
 * Checkbox taps swap the selected and unselected icons and pass the item to the host's
 * toggleImeiSelection.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.databinding.ImeiItemBindingBase;

public class ImeiListAdapter extends RecyclerView.Adapter<ImeiListAdapter.ImeiListViewHolder> {
    private Activity activity;
    private List<ImeiDetail> items;
    private String criteria;
    /**
     * Passed unchanged to the host's openClaim when the user confirms an IMEI prompt.
     */
    private ProductClaim claim;

    public ImeiListAdapter(Activity activity, List<ImeiDetail> items, String criteria, ProductClaim claim) {
        this.activity = activity;
        this.items = items;
        this.criteria = criteria;
        this.claim = claim;
    }

    @Override
    public int getItemCount() {return items.size();}

    @Override
    public ImeiListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImeiListViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ImeiListViewHolder holder, final int position) {
        final ImeiItemBindingBase binding = holder.getBinding();
        final ImeiDetail imei = items.get(position);

        // The icons are set from isSelected on every bind. Because the click handler below only
        // swaps icons, the value shown after a rebind is whatever isSelected holds at that time.
        if(imei.isSelected()) {
            binding.selectCheckbox.setVisibility(View.VISIBLE);
            binding.unselectCheckbox.setVisibility(View.GONE);
        }
        else {
            binding.selectCheckbox.setVisibility(View.GONE);
            binding.unselectCheckbox.setVisibility(View.VISIBLE);
        }

        // criteria must be non-null. Any value other than these three leaves both views as the
        // layout or a reused row set them.
        if(criteria.equalsIgnoreCase("pending")) {
            binding.checkboxLayout.setVisibility(View.VISIBLE);
            binding.statusText.setVisibility(View.GONE);
        }
        else if(criteria.equalsIgnoreCase("settled")) {
            binding.checkboxLayout.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.GONE);
        }
        else if(criteria.equalsIgnoreCase("priceDropClaim")) {
            binding.checkboxLayout.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.VISIBLE);

            // A non-null claimed date counts as settled and is shown in black. A null date shows
            // "Pending" in orange.
            if(imei.getPriceDropClaimedDate() != null) {
                binding.statusText.setText("Settled");
                binding.statusText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            } else {
                binding.statusText.setText("Pending");
                binding.statusText.setTextColor(ContextCompat.getColor(activity, R.color.orange));
            }
        }

        // An IMEI that is null or "" falls back to the sell-in date. If that date is also null,
        // the field keeps its previous text.
        if(imei.getImei() != null && !imei.getImei().equalsIgnoreCase("")) {
            binding.imeiNumberText.setText(imei.getImei() );
        }
        else if(imei.getSellInDate() != null) {
            binding.imeiNumberText.setText(imei.getSellInDate());
            // With the status label hidden, a row that has only a date still gets a checkbox, even
            // in "settled" mode.
            if(binding.statusText.getVisibility() == View.GONE) {
                binding.checkboxLayout.setVisibility(View.VISIBLE);
            }
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row click does something only in "priceDropClaim" mode, for an entry that has
                // a sell-in date but no IMEI.
                if(binding.statusText.getVisibility() == View.VISIBLE) {
                    if (imei.getImei() == null || imei.getImei().equalsIgnoreCase("")) {
                        if(imei.getSellInDate() != null) {
                            new AlertDialog.Builder(activity).setTitle("Please Enter Imei").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Any other host dismisses the prompt without opening a claim.
                                    if(activity instanceof PriceDropTrackClaimActivity) {
                                        ((PriceDropTrackClaimActivity) activity).openClaim(claim, imei.getSellInDate());
                                    }
                                    else if(activity instanceof PriceDropClaimActivity) {
                                        ((PriceDropClaimActivity) activity).openClaim(claim, imei.getSellInDate());
                                    }
                                }
                            }).show();
                        }
                    }
                }
            }
        });

        binding.checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visible icon decides the direction. Deselecting returns early unless the
                // host is PriceDropTrackClaimActivity, which falls through to record the change.
                if (binding.selectCheckbox.getVisibility() == View.VISIBLE) {
                    binding.selectCheckbox.setVisibility(View.GONE);
                    binding.unselectCheckbox.setVisibility(View.VISIBLE);

                    if(!(activity instanceof PriceDropTrackClaimActivity)) {
                        return;
                    }
                } else {
                    binding.selectCheckbox.setVisibility(View.VISIBLE);
                    binding.unselectCheckbox.setVisibility(View.GONE);

                    // Selecting an entry with no IMEI prompts for one and returns before anything
                    // is recorded, even though the selected icon is now showing.
                    if (imei.getImei() == null || imei.getImei().equalsIgnoreCase("")) {
                        new AlertDialog.Builder(activity).setTitle("Please Enter Imei").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if(activity instanceof PriceDropTrackClaimActivity) {
                                    ((PriceDropTrackClaimActivity) activity).openClaim(claim, imei.getSellInDate());
                                }
                                else if(activity instanceof PriceDropClaimActivity) {
                                    ((PriceDropClaimActivity) activity).openClaim(claim, imei.getSellInDate());
                                }
                            }
                        }).show();
                        return;
                    }
                }

                // Reached by a deselect in that host, or by a select of an entry that has an IMEI.
                if(activity instanceof PriceDropTrackClaimActivity) {
                    ((PriceDropTrackClaimActivity) activity).toggleImeiSelection(imei);
                }
            }
        });

    }

    /**
     * Any path that gets past the checks in the checkbox handler records the selection only
     * when the host is PriceDropTrackClaimActivity; other hosts leave it unrecorded.
     */
    public ImeiListAdapter.ImeiListViewHolder inflateHolder(ViewGroup parent, int viewType) {
        ImeiItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.imei_list_item, parent, false);
        return new ImeiListAdapter.ImeiListViewHolder(binding);
    }


    public class ImeiListViewHolder extends RecyclerView.ViewHolder {
        ImeiItemBindingBase binding;

        public ImeiListViewHolder(ImeiItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ImeiItemBindingBase getBinding() {
            return this.binding;
        }
    }
}
