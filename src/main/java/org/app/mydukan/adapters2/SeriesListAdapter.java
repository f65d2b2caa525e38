/*
 * Shows product series as tappable tiles with exactly one highlighted as active. Tapping a tile
 * passes its shown name to PriceListTemplateActivity.setFilter and then marks that series active.
 * Marking a series active changes the flag on every series and redraws all rows. The active flag
 * lives on the ProductSeries objects themselves, so the highlight follows the caller's data.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.CreatePriceList.PriceListTemplateActivity;
import org.app.mydukan.databinding.SeriesListBinding;
import org.app.mydukan.model.ProductSeries;

public class SeriesListAdapter extends RecyclerView.Adapter {

    Activity activity;
    /**
     * Kept by reference, so selectSeries changes the active flags on the caller's objects.
     */
    List<ProductSeries> seriesList;


    public SeriesListAdapter(Activity activity, List<ProductSeries> series) {
        this.activity = activity;
        this.seriesList = series;
    }

    /**
     * Sets the flag on the series at pos and clears it on all others. For example, with three
     * series and pos 1 the flags become false, true, false. A pos outside the list clears every
     * flag.
     */
    private void selectSeries(int pos) {
        for (int i = 0; i < seriesList.size(); i++) {
            if (i == pos) {
                seriesList.get(i).setActive(true);
            } else {
                seriesList.get(i).setActive(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeriesViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSeriesItem((SeriesViewHolder) holder, position);
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder {

        SeriesListBinding binding;

        public SeriesViewHolder(SeriesListBinding view) {
            super(view.getRoot());
            this.binding = view;
        }

        public SeriesListBinding getBinding() {
            return binding;
        }
    }

    public void bindSeriesItem(final SeriesViewHolder holder, final int position) {
        SeriesListBinding binding = holder.getBinding();

        final ProductSeries productSeries = seriesList.get(position);

        binding.seriesName.setText(productSeries.getName());
        // The background is the only thing that changes with the active state. The text is white
        // in both states.
        if (productSeries.getActive()) {
            binding.seriesLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_series));
        } else {
            binding.seriesLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_unselected_series));
        }
        binding.seriesName.setTextColor(ContextCompat.getColor(activity, R.color.white));

        // A tap first sends the displayed series name and 1L to
        // PriceListTemplateActivity.setFilter, then highlights this row. The activity must be a
        // PriceListTemplateActivity for the cast to succeed. The position is captured at bind
        // time, and the full refresh in selectSeries rebinds every row with fresh positions.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PriceListTemplateActivity) activity).setFilter(holder.binding.seriesName.getText().toString(), 1L);

                selectSeries(position);
            }
        });

    }

    public SeriesViewHolder createSeriesViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated with the parent for layout parameters but not attached, because RecyclerView
        // attaches the row itself.
        final SeriesListBinding nBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.series_list, parent,
                false);
        return new SeriesViewHolder(nBinding);

    }
}
