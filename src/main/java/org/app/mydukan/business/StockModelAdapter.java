/*
 * Shows one row per stock model, with its primary name and a total stock count that is the sum of
 * its old and new stock. The list is held by reference, and each bind reads only the entry at its
 * position.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.data.model.StockTransaction;
import org.app.mydukan.databinding.ModelStockBinding;

public class StockModelAdapter extends RecyclerView.Adapter<StockModelAdapter.StockViewHolder> {
    private Activity activity;
    private List<StockTransaction> models;

    public StockModelAdapter(Activity activity, List<StockTransaction> models) {
        this.activity = activity;
        this.models = models;
    }

    @Override
    public int getItemCount() {return models.size();}

    @Override
    public StockModelAdapter.StockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(StockModelAdapter.StockViewHolder holder, final int position) {
        bindItem(holder, position);
    }


    public void bindItem(final StockModelAdapter.StockViewHolder holder, final int position) {
        final ModelStockBinding binding = holder.getBinding();
        StockTransaction stock = models.get(position);

        binding.modelName.setText(stock.getPrimaryName());
        // For example, an old stock of 3 and a new stock of 4 show "7". The sum is an int and is
        // shown as text through string concatenation.
        int totalStock = stock.getOldStock() + stock.getNewStock();
        binding.stockCount.setText("" + totalStock);
    }

    /**
     * The row is inflated from the stock model layout with attachToParent false, and RecyclerView
     * adds it to the parent itself.
     */
    public StockModelAdapter.StockViewHolder inflateHolder(ViewGroup parent, int viewType) {
        ModelStockBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.mystocks_model_item, parent, false);
        return new StockModelAdapter.StockViewHolder(binding);
    }


    public class StockViewHolder extends RecyclerView.ViewHolder {
        ModelStockBinding binding;

        public StockViewHolder(ModelStockBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ModelStockBinding getBinding() {
            return this.binding;
        }
    }
}
