package org.app.mydukan.MyNetwork;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.CategoryModelItemBinding;
import org.app.mydukan.model.Category2;

/**
 * The caller's list is held directly, and selection state lives in its Category2 objects.
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    List<Category2> categories;
    Activity activity;

    public CategoryAdapter(Activity activity, List<Category2> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createHolder is the only source of holders, so every holder is a CategoryHolder.
        bindCategory((CategoryHolder)holder, position);
    }

    public void bindCategory(CategoryHolder holder, int position) {
        CategoryModelItemBinding binding = holder.getBinding();
        Category2 item = categories.get(position);
        if (item.isSelected()) {
            binding.itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.categoryName.setTextColor(ContextCompat.getColor(activity, R.color.btn_verifyMob_Background));
        } else {
            binding.itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_grey));
            binding.categoryName.setTextColor(ContextCompat.getColor(activity, R.color.text_grey));
        }

        binding.categoryName.setText(item.getName());

        // The listener captures the bound position; notifyDataSetChanged in selectCategory rebinds
        // every row.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCategory(position);
            }
        });
    }

    public CategoryHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        CategoryModelItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.category_model_item,
                parent, false);
        CategoryHolder holder = new CategoryHolder(binding);
        return holder;
    }

    /**
     * Single selection: only the given position is marked and reported, and all others are
     * cleared. An out-of-range position clears everything with no callback. The hosting activity
     * must be a CreatePriceListNewActivity or the cast throws.
     */
    public void selectCategory(int position) {
        for (int i=0; i<categories.size(); i++) {
            if (i == position) {
                categories.get(i).setSelected(true);
                Category2 selectedCategory = categories.get(position);
                ((CreatePriceListNewActivity)activity).onCategorySelected(selectedCategory.getCategoryId(), selectedCategory.getSubCategories(), selectedCategory.getName());
            } else {
                categories.get(i).setSelected(false);
            }
        }
        // A full rebind refreshes the colours of both the newly selected and the previously
        // selected rows.
        notifyDataSetChanged();
    }


    public class CategoryHolder extends RecyclerView.ViewHolder {
        CategoryModelItemBinding binding;
        public CategoryHolder(CategoryModelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CategoryModelItemBinding getBinding() {
            return binding;
        }
    }
}
