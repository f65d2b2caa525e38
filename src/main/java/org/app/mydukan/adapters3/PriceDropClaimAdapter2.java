/*
 * Binds ProductClaim rows for several price drop screens, with claimType choosing the mode:
 * pending track, settled track, calculator, and a fallback for every other value. Each bind sets
 * the status, amount and IMEI count, collapses the nested IMEI list, and installs two click
 * handlers. The action button either toggles the nested list in place, building a new
 * ImeiListAdapter through setupNestedList, or, when its label reads Enter Imei, asks a
 * PriceDropClaimActivity host to open the claim. The button's label text carries state from bind
 * to tap. The details button opens the claim on whichever of the two host activity types is
 * present.
 */
package org.app.mydukan.adapters3;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.business.ImeiListAdapter;
import org.app.mydukan.business.PriceDropClaimActivity;
import org.app.mydukan.business.PriceDropTrackClaimActivity;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.databinding.PriceDropClaimItemBinding;

public class PriceDropClaimAdapter2 extends RecyclerView.Adapter {
    private Activity activity;
    private List<ProductClaim> items;
    private String claimTab;
    private String claimType;
    /**
     * Holds only the most recently built nested-list adapter. Each expansion of any row replaces
     * it.
     */
    private ImeiListAdapter detailAdapter;

    public class ClaimViewHolder extends RecyclerView.ViewHolder {
        private PriceDropClaimItemBinding binding;

        public ClaimViewHolder(PriceDropClaimItemBinding priceDropClaimItemBinding) {
            super(priceDropClaimItemBinding.getRoot());
            this.binding = priceDropClaimItemBinding;
        }

        public PriceDropClaimItemBinding getBinding() {
            return this.binding;
        }
    }

    public PriceDropClaimAdapter2(Activity activity, List<ProductClaim> items, String claimTab, String claimType) {
        this.activity = activity;
        this.items = items;
        this.claimTab = claimTab;
        this.claimType = claimType;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ClaimViewHolder) viewHolder, i);
    }

    /**
     * Every claimType comparison ignores case, so for example PRICEDROPCALCULATOR selects
     * calculator mode. Each branch assigns imeiCount because the shared code after the branches
     * reads it.
     */
    public void bindItem(final ClaimViewHolder claimViewHolder, int i) {
        String text;
        int imeiCount;
        final PriceDropClaimItemBinding binding = claimViewHolder.getBinding();
        final ProductClaim productClaim = this.items.get(i);
        binding.primaryName.setText(productClaim.getPrimaryName());
        if (this.claimType.equalsIgnoreCase("priceDropTrackClaim-pending")) {
            binding.statusText.setText("Pending");
            int colorRes;
            // A positive pending total marks the status red; a null or zero total falls back to
            // grey.
            if (productClaim.getTotalPendingAmount() != null && productClaim.getTotalPendingAmount().intValue() > 0) {
                colorRes = R.color.imei_status_red;
            } else {
                colorRes = R.color.imei_status_grey;
            }
            binding.statusText.setTextColor(ContextCompat.getColor(this.activity, colorRes));
            // The track modes hide the date and price-drop details block.
            binding.detailsLayout.setVisibility(View.GONE);
            // A null pending total is shown as the rupee symbol followed by 0, not the text null.
            if (productClaim.getTotalPendingAmount() != null) {
                binding.amountText.setText(this.activity.getResources().getString(R.string.rupee_symbol) + " " + productClaim.getTotalPendingAmount());
            } else {
                binding.amountText.setText(this.activity.getResources().getString(R.string.rupee_symbol) + " 0");
            }
            // Pending mode counts pending IMEIs, so getPendingImeis() must not be null here.
            imeiCount = productClaim.getPendingImeis().size();
        } else if (this.claimType.equalsIgnoreCase("priceDropTrackClaim-settled")) {
            binding.statusText.setText("Settled");
            binding.statusText.setTextColor(ContextCompat.getColor(this.activity, R.color.imei_status_grey));
            int colorRes;
            // Settled mode calls intValue() on the claimed total, so that total must not be null.
            // A positive total selects scheme_earning, which replaces the grey set just above;
            // zero or a negative total keeps grey.
            if (productClaim.getTotalClaimedAmount().intValue() > 0) {
                colorRes = R.color.scheme_earning;
            } else {
                colorRes = R.color.imei_status_grey;
            }
            binding.statusText.setTextColor(ContextCompat.getColor(this.activity, colorRes));
            // Example: a claimed total of 0 gives the rupee symbol followed directly by 0. Any
            // nonzero total gives the symbol, a space, and then the total's text.
            text = productClaim.getTotalClaimedAmount().intValue() == 0 ? "0" : " " + productClaim.getTotalClaimedAmount();
            binding.amountText.setText(this.activity.getResources().getString(R.string.rupee_symbol) + text);
            binding.detailsLayout.setVisibility(View.GONE);
            imeiCount = productClaim.getClaimedImeis().size();
        } else {
            // The calculator and fallback modes hide the status text and show the details block.
            if (this.claimType.equalsIgnoreCase("priceDropCalculator")) {
                binding.statusText.setVisibility(View.GONE);
                binding.detailsLayout.setVisibility(View.VISIBLE);
                // A null total and a zero total both show 0. Because intValue() truncates, a
                // fractional total below 1, such as 0.5, also shows 0.
                text = productClaim.getTotalPendingAmount() == null || productClaim.getTotalPendingAmount().intValue() == 0 ? "0" : "" + productClaim.getTotalPendingAmount();
                binding.amountText.setText(this.activity.getResources().getString(R.string.rupee_symbol) + " " + text);
                if (productClaim.getPriceDropDate() != null) {
                    text = productClaim.getPriceDropDate();
                } else {
                    text = "-";
                }
                binding.dateText.setText(text);
                binding.priceDropCountText.setText(productClaim.getPriceDropValue() == 0 ? "0" : "" + productClaim.getPriceDropValue());
                imeiCount = productClaim.getPendingImeis().size();
                // This label is the state the click handler reads later. Enter Imei means no
                // pending IMEIs and leads to opening the claim; View Imei means the list can be
                // expanded.
                if (imeiCount != 0) {
                    binding.actionButton.setText("View Imei");
                } else {
                    binding.actionButton.setText("Enter Imei");
                }
            } else {
                // Every claimType not matched above lands here, including priceDropClaim, which
                // the click handler treats as its own mode.
                binding.statusText.setVisibility(View.GONE);
                binding.detailsLayout.setVisibility(View.VISIBLE);
                if (productClaim.getPriceDropDate() != null) {
                    text = productClaim.getPriceDropDate();
                } else {
                    text = "-";
                }
                binding.dateText.setText(text);
                binding.priceDropCountText.setText(productClaim.getPriceDropValue() == 0 ? "0" : "" + productClaim.getPriceDropValue());
                binding.amountText.setText(this.activity.getResources().getString(R.string.rupee_symbol) + " " + productClaim.getTotalPendingAmount());
                imeiCount = productClaim.getPendingImeis().size();
                if (imeiCount != 0) {
                    binding.actionButton.setText("View Imei");
                } else {
                    binding.actionButton.setText("Enter Imei");
                }
            }
        }
        binding.countText.setText(String.valueOf(imeiCount));
        // The nested list is collapsed on every bind because a recycled holder may come from a row
        // that was expanded.
        binding.imeiListLayout.setVisibility(View.GONE);
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An open list is closed only in the four named modes; in any other mode, a tap
                // while it is open does nothing. The restored label depends only on the pending
                // IMEI count: zero gives Enter Imei, otherwise View Imei.
                if (binding.imeiListLayout.getVisibility() == View.VISIBLE) {
                    // Collapse the open IMEI list
                    if (claimType.equalsIgnoreCase("priceDropTrackClaim-pending")
                            || claimType.equalsIgnoreCase("priceDropTrackClaim-settled")
                            || claimType.equalsIgnoreCase("priceDropClaim")
                            || claimType.equalsIgnoreCase("priceDropCalculator")) {
                        binding.imeiListLayout.setVisibility(View.GONE);
                        if (productClaim.getPendingImeis().size() == 0) {
                            binding.actionButton.setText("Enter Imei");
                        } else {
                            binding.actionButton.setText("View Imei");
                        }
                    }
                } else if (claimType.equalsIgnoreCase("priceDropTrackClaim-pending")) {
                    binding.imeiListLayout.setVisibility(View.VISIBLE);
                    binding.actionButton.setText("Done");
                    setupNestedList(productClaim.getPendingImeis(), binding, productClaim);
                } else if (claimType.equalsIgnoreCase("priceDropTrackClaim-settled")) {
                    binding.imeiListLayout.setVisibility(View.VISIBLE);
                    binding.actionButton.setText("Done");
                    setupNestedList(productClaim.getClaimedImeis(), binding, productClaim);
                } else if (claimType.equalsIgnoreCase("priceDropClaim")) {
                    // priceDropClaim mode reads its own label. Any label other than Enter Imei,
                    // including View Imei, expands the list.
                    if (!binding.actionButton.getText().toString().equalsIgnoreCase("Enter Imei")) {
                        binding.imeiListLayout.setVisibility(View.VISIBLE);
                        binding.actionButton.setText("Done");
                        // A new list is built on each expansion, with claimed entries first.
                        // Example: 2 claimed and 3 pending give 5 rows, the claimed pair on top.
                        ArrayList<ImeiDetail> allImeis = new ArrayList<>();
                        allImeis.addAll(productClaim.getClaimedImeis());
                        allImeis.addAll(productClaim.getPendingImeis());
                        setupNestedList(allImeis, binding, productClaim);
                    } else if (PriceDropClaimAdapter2.this.activity instanceof PriceDropClaimActivity) {
                        ((PriceDropClaimActivity) PriceDropClaimAdapter2.this.activity).openClaim(productClaim, "");
                    }
                } else if (claimType.equalsIgnoreCase("priceDropCalculator")) {
                    // Calculator mode checks the label the other way round but reaches the same
                    // result: Enter Imei opens the claim, any other label expands the pending
                    // IMEIs.
                    if (binding.actionButton.getText().toString().equalsIgnoreCase("Enter Imei")) {
                        if (PriceDropClaimAdapter2.this.activity instanceof PriceDropClaimActivity) {
                            ((PriceDropClaimActivity) PriceDropClaimAdapter2.this.activity).openClaim(productClaim, "");
                        }
                    } else {
                        binding.imeiListLayout.setVisibility(View.VISIBLE);
                        binding.actionButton.setText("Done");
                        setupNestedList(productClaim.getPendingImeis(), binding, productClaim);
                    }
                }
            }
        });
        binding.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PriceDropTrackClaimActivity is checked first. If the host is neither type, the
                // tap does nothing.
                if (PriceDropClaimAdapter2.this.activity instanceof PriceDropTrackClaimActivity) {
                    ((PriceDropTrackClaimActivity) PriceDropClaimAdapter2.this.activity).openClaim(productClaim, "");
                } else if (PriceDropClaimAdapter2.this.activity instanceof PriceDropClaimActivity) {
                    ((PriceDropClaimActivity) PriceDropClaimAdapter2.this.activity).openClaim(productClaim, "");
                }
            }
        });
    }

    public ClaimViewHolder createHolder(ViewGroup viewGroup, int i) {
        return new ClaimViewHolder((PriceDropClaimItemBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.price_drop_claim_item, viewGroup, false));
    }

    /**
     * Clears the selected flag on every entry so each expansion starts with nothing chosen. It
     * then picks the ImeiListAdapter mode from claimType and attaches that adapter, with a new
     * LinearLayoutManager, to this row's nested RecyclerView.
     */
    private void setupNestedList(ArrayList<ImeiDetail> arrayList, final PriceDropClaimItemBinding priceDropClaimItemBinding, final ProductClaim productClaim) {
        // Clear any previous selection before showing the list
        for (int i = 0; i < arrayList.size(); i++) {
            ImeiDetail imeiDetail = arrayList.get(i);
            imeiDetail.setSelected(false);
        }
        if (this.claimType.equalsIgnoreCase("priceDropTrackClaim-pending")) {
            this.detailAdapter = new ImeiListAdapter(this.activity, arrayList, "pending", productClaim);
        } else if (this.claimType.equalsIgnoreCase("priceDropClaim")) {
            this.detailAdapter = new ImeiListAdapter(this.activity, arrayList, "priceDropClaim", productClaim);
        } else {
            // Settled is the fallback, so both the settled track mode and the calculator mode use
            // it.
            this.detailAdapter = new ImeiListAdapter(this.activity, arrayList, "settled", productClaim);
        }
        priceDropClaimItemBinding.imeiRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        priceDropClaimItemBinding.imeiRecyclerView.setAdapter(this.detailAdapter);
        this.detailAdapter.notifyDataSetChanged();
    }
}
