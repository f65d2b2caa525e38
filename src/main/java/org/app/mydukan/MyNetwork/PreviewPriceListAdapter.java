/*
 * Shows a section's PhoneOffer entries as checkable rows inflated from the
 * preview_price_list_model layout. Binding reads each offer's available flag for the check icons
 * and the mode string for how quantity and total appear. Taps on either icon flip that flag and
 * report the offer to the hosting OrderPriceListActivity. In "order" mode the edit button swaps in
 * a quantity box whose typed value goes to the activity. The flags live on the offers in the
 * shared list, so they survive redraws of this adapter.
 */
package org.app.mydukan.MyNetwork;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.PreviewPriceListModelBinding;
import org.app.mydukan.model2.PhoneOffer;

public class PreviewPriceListAdapter extends RecyclerView.Adapter {

    List<PhoneOffer> items;
    Activity activity;
    /**
     * Compared ignoring case against "order" and "confirmOrder"; any other value takes the
     * total-price layout with the plain quantity.
     */
    String mode = "";

    public PreviewPriceListAdapter(Activity activity, List<PhoneOffer> items, String mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {

        PreviewPriceListModelBinding binding;
        TextWatcher quantityWatcher;

        public PreviewViewHolder(PreviewPriceListModelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public PreviewPriceListModelBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPreviewViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPreviewItem((PreviewViewHolder) holder, position);
    }

    public void bindPreviewItem(final PreviewViewHolder viewHolder, final int position) {

        final PreviewPriceListModelBinding binding = viewHolder.getBinding();
        final PhoneOffer offer = items.get(position);

        // Both check icons are set on each bind from the offer's available flag, because recycled
        // rows keep the visibility of the row they showed before.
        if(offer.isAvailable()) {
            binding.checkedIcon.setVisibility(View.VISIBLE);
            binding.uncheckedIcon.setVisibility(View.GONE);
        }else {
            binding.checkedIcon.setVisibility(View.GONE);
            binding.uncheckedIcon.setVisibility(View.VISIBLE);
        }

        binding.modelName.setText(offer.getPhoneModel().getName() );
        binding.offerDescription.setText(offer.getDescription());
        binding.quantityRow.setVisibility(View.VISIBLE);
        binding.priceLabel.setText(offer.getPrice()+"");

        // Each bind resets the row to its non-editing state, with the edit button shown and the
        // quantity box hidden and hinted with the current quantity, so any redraw closes an open
        // quantity box.
        binding.editButton.setVisibility(View.VISIBLE);
        binding.quantityInput.setHint(offer.getQuantity()+"");
        binding.quantityInput.setVisibility(View.GONE);

        // "order" mode shows the quantity row with the ordered quantity. Other modes hide that row
        // and show price times quantity instead, the confirm quantity in "confirmOrder" mode; for
        // example, 200 and 5 shows the rupee symbol, a space, and 1000.
        if(mode.equalsIgnoreCase("order")){
            binding.quantityValue.setText(offer.getQuantity()+"");
            binding.totalLabel.setVisibility(View.GONE);
            binding.quantityRow.setVisibility(View.VISIBLE);
        }else{
            binding.quantityValue.setText(offer.getConfirmQuantity()+"");
            binding.quantityRow.setVisibility(View.GONE);
            binding.totalLabel.setVisibility(View.VISIBLE);

            binding.totalLabel.setText(activity.getResources().getString(R.string.rupee_symbol)+" "
                    +offer.getPrice()*(mode.equalsIgnoreCase("confirmOrder") ? offer.getConfirmQuantity() : offer.getQuantity()));
        }

        // Both icons share one action: the flag is flipped and the list redrawn first, then
        // addItem gets the offer with false, so the activity sees the new availability.
        binding.uncheckedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItem(position);
                ((OrderPriceListActivity)activity).addItem(offer, false);
            }
        });

        binding.checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItem(position);
                ((OrderPriceListActivity)activity).addItem(offer, false);
            }
        });

        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Editing works only in "order" mode; in other modes the button does nothing. It
                // marks the offer available and opens the quantity box in place without a redraw,
                // so a later full redraw hides the box again.
                if(mode.equalsIgnoreCase("order")){
                    ((OrderPriceListActivity)activity).addItem(offer, true);

                    binding.checkedIcon.setVisibility(View.VISIBLE);
                    binding.uncheckedIcon.setVisibility(View.GONE);
                    items.get(position).setAvailable(true);

                    binding.editButton.setVisibility(View.GONE);
                    binding.quantityInput.setVisibility(View.VISIBLE);
                    binding.quantityInput.requestFocus();
                }
            }
        });

        // The old watcher is removed before the new one is added, so text typed in a recycled row
        // reaches only the offer now bound to it.
        if (viewHolder.quantityWatcher != null)
            binding.quantityInput.removeTextChangedListener(viewHolder.quantityWatcher);
        viewHolder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text marks the offer available and passes its id and parsed quantity
                // to the activity; clearing the box sends nothing, so the last quantity stays.
                if(s.toString().length() > 0){
                    offer.setAvailable(true);
                    ((OrderPriceListActivity)activity).setItemQuantity(items.get(position).getId(), Integer.parseInt(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        binding.quantityInput.addTextChangedListener(viewHolder.quantityWatcher);

        // The last row hides its divider; with three items, position 2 has none and positions 0
        // and 1 keep it.
        if (items.size() -1 == position)
            binding.divider.setVisibility(View.GONE);
        else
            binding.divider.setVisibility(View.VISIBLE);
    }

    public PreviewViewHolder createPreviewViewHolder(ViewGroup parent, int viewType) {
        PreviewPriceListModelBinding binding =  DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                       R.layout.preview_price_list_model, parent, false);
        return new PreviewViewHolder(binding);
    }

    /**
     * Flips availability of the entry at position only, then redraws every row so both icons
     * follow the new flag.
     */
    private void toggleItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                if (items.get(i).isAvailable())
                    items.get(i).setAvailable(false);
                else
                    items.get(i).setAvailable(true);
            }
        }
        notifyDataSetChanged();
    }
}
