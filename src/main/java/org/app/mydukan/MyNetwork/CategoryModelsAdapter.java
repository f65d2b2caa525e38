package org.app.mydukan.MyNetwork;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.CategoryModelItemBinding;
import org.app.mydukan.model.SubCategory;

/**
 * The sub-categories of the category picked in CreatePriceListNewActivity (named catName; the
 * activity has already acted on the name). Single
 * selection: a tap marks that sub-category, clears the others and has the activity load the
 * models under it.
 */
public class CategoryModelsAdapter extends RecyclerView.Adapter<CategoryModelsAdapter.SubCategoryHolder> {

    private final CreatePriceListNewActivity activity;
    private final List<SubCategory> subCategories;

    public CategoryModelsAdapter(CreatePriceListNewActivity activity, List<SubCategory> subCategories, String catName) {
        this.activity = activity;
        this.subCategories = subCategories;
    }

    public class SubCategoryHolder extends RecyclerView.ViewHolder {
        CategoryModelItemBinding binding;

        public SubCategoryHolder(CategoryModelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    @Override
    public SubCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryModelItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.category_model_item, parent, false);
        return new SubCategoryHolder(binding);
    }

    @Override
    public void onBindViewHolder(final SubCategoryHolder holder, int position) {
        SubCategory item = subCategories.get(position);
        if (item.isSelected()) {
            holder.binding.itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            holder.binding.categoryName.setTextColor(ContextCompat.getColor(activity, R.color.btn_verifyMob_Background));
        } else {
            holder.binding.itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_grey));
            holder.binding.categoryName.setTextColor(ContextCompat.getColor(activity, R.color.text_grey));
        }
        holder.binding.categoryName.setText(item.getName());
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tapped = holder.getAdapterPosition();
                if (tapped != RecyclerView.NO_POSITION) {
                    selectSubCategory(tapped);
                }
            }
        });
    }

    private void selectSubCategory(int position) {
        for (int i = 0; i < subCategories.size(); i++) {
            subCategories.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
        activity.loadPriceModels(subCategories.get(position).getId());
    }
}
