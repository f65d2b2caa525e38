/*
 * Lists phone models for picking in AddModelsActivity, each row with a selected or unselected
 * icon. In multi-select mode a row shows the brand and model name, otherwise the model name only.
 * A tap tells the activity through toggleSelectedModel, flips the model's selected flag and
 * rebinds all rows so the icons follow.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.CreatePriceList.AddModelsActivity;
import org.app.mydukan.databinding.SearchItemBinding;
import org.app.mydukan.model2.PhoneModel;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    private boolean multiSelect = false;
    private Activity activity;
    private List<PhoneModel> items;

    public SearchAdapter(Activity activity, List<PhoneModel> items, boolean multiselect) {
        this.activity = activity;
        this.items = items;
        this.multiSelect = multiselect;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SearchAdapter.SearchViewHolder holder, int position)
    {
        final SearchItemBinding binding = holder.getBinding();

        final PhoneModel phoneModel = items.get(position);
        if (multiSelect) {
            binding.modelName.setText(phoneModel.getPhoneBrand().getName() + " " + phoneModel.getName());
        } else {
            binding.modelName.setText(phoneModel.getName());
        }
        // The secondary view is hidden on every bind, so no row shows it.
        binding.secondaryView.setVisibility(View.GONE);

        if (phoneModel.isSelected()) {
            binding.selectedIcon.setVisibility(View.VISIBLE);
            binding.unselectedIcon.setVisibility(View.GONE);
        } else {
            binding.unselectedIcon.setVisibility(View.VISIBLE);
            binding.selectedIcon.setVisibility(View.GONE);
        }

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((AddModelsActivity)activity).toggleSelectedModel(phoneModel);
                phoneModel.setSelected(!phoneModel.isSelected());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public SearchAdapter.SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Data binding inflation keeps the generated binding in the holder for direct view access.
        final SearchItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_item, parent, false);
        return new SearchAdapter.SearchViewHolder(binding);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        SearchItemBinding binding;

        public SearchViewHolder(final SearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SearchItemBinding getBinding() {
            return binding;
        }
    }

}
