/*
 * Shows one claim-summary row per SchemeDetail in a RecyclerView. Each row has the scheme's
 * sell-in, sell-out and profit totals, plus sell-in and sell-out unit counts added up over the
 * scheme's products. A details button on each row opens DistributorsDetailsActivity for that
 * scheme.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.SchemeClaimItemBinding;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.SchemeDetail;

public class SchemeClaimAdapter extends RecyclerView.Adapter<SchemeClaimAdapter.SchemeClaimHolder> {

    Activity activity;
    List<SchemeDetail> items;

    public SchemeClaimAdapter(Activity activity, List<SchemeDetail> items) {
        this.activity = activity;
        this.items = items;
    }

    public class SchemeClaimHolder extends RecyclerView.ViewHolder {
        SchemeClaimItemBinding binding;

        public SchemeClaimHolder(SchemeClaimItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SchemeClaimItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SchemeClaimHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(SchemeClaimHolder schemeClaimHolder, int i) {
        bindClaim(schemeClaimHolder, i);
    }

    /**
     * Every view in the recycled binding is set on each call, including the click listener, so no
     * value from an earlier row stays.
     */
    public void bindClaim(SchemeClaimHolder holder, int position) {
        SchemeClaimItemBinding binding = holder.getBinding();
        SchemeDetail schemeDetail = items.get(position);
        // The totals are joined straight after the rupee symbol with no space, using each value's
        // default string form.
        binding.sellInAmountText.setText(activity.getResources().getString(R.string.rupee_symbol) + schemeDetail.getTotalSellInAmount());
        binding.sellOutAmountText.setText(activity.getResources().getString(R.string.rupee_symbol) + schemeDetail.getTotalSelloutAmount());
        binding.profitAmountText.setText(activity.getResources().getString(R.string.rupee_symbol) + schemeDetail.getTotalProfitAmount());
        // The product list must not be null, because the loop reads its size. An empty list gives
        // counts of 0.
        List<ProductSalesEntry> productSalesEntries = schemeDetail.getProducts();
        int sellin = 0, sellout = 0;
        // The counts are summed across all products. For example, products with sell-in 3 and 2
        // and sell-out 1 and 0 show 5 and 1.
        for (int j = 0; j < productSalesEntries.size(); j++) {
            sellin += productSalesEntries.get(j).getSellinCount();
            sellout += productSalesEntries.get(j).getSelloutCount();
        }

        // Adding "" turns the int into text, so setText does not treat the number as a string
        // resource id.
        binding.sellInCountText.setText(sellin + "");
        binding.sellOutCountText.setText(sellout + "");
        // The listener captures this row's SchemeDetail and opens DistributorsDetailsActivity with
        // its scheme id under "BRAND_ID" and PAGE "scheme".
        binding.detailsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, DistributorsDetailsActivity.class);
                        intent.putExtra("BRAND_ID", schemeDetail.getSchemeId());
                        intent.putExtra("PAGE", "scheme");
                        activity.startActivity(intent);
                    }
                }
        );
    }

    public SchemeClaimHolder createHolder(final ViewGroup parent, int viewType) {
        SchemeClaimItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.scheme_cliam_list_item, parent, false);
        return new SchemeClaimHolder(binding);

    }
}
