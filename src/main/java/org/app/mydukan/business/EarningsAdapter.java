/*
 * Shows one row per NameAmount entry in a RecyclerView. Each row has the name and the amount, with
 * the amount formatted and prefixed by the rupee symbol. The list is held as passed in, so the
 * size it has when the RecyclerView asks is the row count.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.text.DecimalFormat;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.EarningsItemBinding;
import org.app.mydukan.data.model.NameAmount;

public class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.EarningsHolder> {

    Activity activity;
    List<NameAmount> items;


    public EarningsAdapter(Activity activity, List<NameAmount> items) {
        this.activity = activity;
        this.items = items;
    }

    public class EarningsHolder extends RecyclerView.ViewHolder {
        EarningsItemBinding binding;

        public EarningsHolder(EarningsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EarningsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(EarningsHolder earningsHolder, int i) {
        bindEarnings(earningsHolder, i);
    }

    /**
     * Reads the entry at the adapter position and fills both text views of the recycled binding.
     * Every call sets both texts, so a reused row never keeps the previous row's values.
     */
    public void bindEarnings(EarningsHolder holder, int position) {
        EarningsItemBinding binding = holder.binding;
        NameAmount nameAmount = items.get(position);
        binding.nameText.setText(nameAmount.getName());
        // The pattern groups digits by thousands and always keeps one decimal, for example
        // 1234567.89 becomes "1,234,567.9" and 0 becomes "0.0".
        DecimalFormat decim = new DecimalFormat("###,###,###,##0.0");
        String s = decim.format(nameAmount.getAmount());
        // The label is the rupee symbol string resource, one space, then the formatted number.
        binding.amountText.setText(activity.getResources().getString(R.string.rupee_symbol) + " " + s);
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    public EarningsHolder createHolder(final ViewGroup parent, int viewType) {
        EarningsItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.schemes_earnings_item, parent, false);
        return new EarningsHolder(binding);
    }
}
