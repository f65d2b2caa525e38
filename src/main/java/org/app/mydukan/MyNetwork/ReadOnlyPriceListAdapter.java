/*
 * Shows PhoneOffer entries as display-only rows inflated from the preview_price_list_model layout,
 * the same layout the checkable order rows use. Binding copies description, model name, price and
 * quantity into the row and sets no listeners, so nothing in this adapter changes the offers.
 */
package org.app.mydukan.MyNetwork;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.PreviewPriceListModelBinding;
import org.app.mydukan.model2.PhoneOffer;

public class ReadOnlyPriceListAdapter extends RecyclerView.Adapter {

    List<PhoneOffer> items;
    Activity activity;

    public ReadOnlyPriceListAdapter(Activity activity, List<PhoneOffer> items) {
        this.activity = activity;
        this.items = items;
    }

    public class ReadOnlyViewHolder extends RecyclerView.ViewHolder {

        PreviewPriceListModelBinding binding;

        public ReadOnlyViewHolder(PreviewPriceListModelBinding binding) {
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
        return createReadOnlyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReadOnlyItem((ReadOnlyViewHolder) holder, position);
    }

    public void bindReadOnlyItem(ReadOnlyViewHolder holder, int position) {

        PreviewPriceListModelBinding binding = holder.getBinding();
        // Each offer's phone model must be non-null, since its name is read directly.
        PhoneOffer offer = items.get(position);

        binding.offerDescription.setText(offer.getDescription());
        binding.modelName.setText(offer.getPhoneModel().getName() );
        // Price and quantity are appended to an empty string to show the raw integers, with no
        // currency symbol.
        binding.priceLabel.setText(offer.getPrice()+"");
        binding.quantityValue.setText(offer.getQuantity()+"");

        // The divider is hidden only under the last row; with three offers, position 2 has none
        // and positions 0 and 1 keep it.
        if (items.size() -1 == position)
            binding.divider.setVisibility(View.GONE);
        else
            binding.divider.setVisibility(View.VISIBLE);
    }

    public ReadOnlyViewHolder createReadOnlyViewHolder(ViewGroup parent, int viewType) {
        PreviewPriceListModelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                       R.layout.preview_price_list_model, parent, false);
        return new ReadOnlyViewHolder(binding);
    }
}
