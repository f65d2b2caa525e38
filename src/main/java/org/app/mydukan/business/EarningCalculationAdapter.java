/*
 * Shows one row per ProductSalesEntry, with its scheme name, its profit amount and its total
 * profit, each formatted with grouping and one decimal. There is no state beyond the activity and
 * the list passed in, and each bind reads only the entry at its position.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.databinding.EarningCalculationItemBinding;

public class EarningCalculationAdapter extends RecyclerView.Adapter<EarningCalculationAdapter.EarningViewHolder> {
    /**
     * The empty list given here is replaced by the constructor argument, so getItemCount and
     * bindItem work on the caller's list.
     */
    List<ProductSalesEntry> items = new ArrayList<>();
    Activity activity;

    public EarningCalculationAdapter(Activity activity, List<ProductSalesEntry> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {return items.size();}

    @Override
    public EarningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EarningViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final EarningViewHolder holder, final int position) {
        final EarningCalculationItemBinding binding = holder.getBinding();
        final ProductSalesEntry entry = items.get(position);

        // For example, a profit of 850 shows as "850.0" and a total of 12750.25 as "12,750.2".
        // DecimalFormat rounds half to even by default.
        DecimalFormat format = new DecimalFormat("###,###,###,##0.0");
        String profitAmount = format.format(entry.getProfitAmount());
        binding.profitAmountText.setText(profitAmount);

        String profitTotal = format.format(entry.getProfitAmountTotal());
        binding.profitTotalText.setText(profitTotal);

        // The formula label is a fixed "f(x) " on every row and does not depend on the entry.
        binding.formulaText.setText("f(x) ");
        binding.productNameText.setText(entry.getProductSchemeName());
    }



    public EarningViewHolder inflateHolder(ViewGroup parent, int viewType) {
        EarningCalculationItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.earning_calculation_item, parent, false);
        return new EarningViewHolder(binding);
    }


    public class EarningViewHolder extends RecyclerView.ViewHolder {
        EarningCalculationItemBinding binding;

        public EarningViewHolder(EarningCalculationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public EarningCalculationItemBinding getBinding() {
            return this.binding;
        }
    }
}
