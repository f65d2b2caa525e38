/*
 * Shows a list of UserDetails as collapsible headers inflated from the price_list_model_list
 * layout, with at most one left open after any tap. Tapping a header runs toggleCategory, which
 * rewrites the active flags and redraws everything. bindCategory then styles each header from its
 * flag and, for the open one, has the hosting CreatePriceListNewActivity fill the nested models
 * list in that row's binding. The filter string picks how the activity fills it: "all" in any case
 * loads the brand's models, and anything else shows the category's own items.
 */
package org.app.mydukan.MyNetwork;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.ModelGroupBinding;
import org.app.mydukan.user.model.UserDetails;

public class ExpandableCategoryAdapter extends RecyclerView.Adapter {

    private List<UserDetails> categories;
    private Activity activity;
    String filter;

    public ExpandableCategoryAdapter(Activity activity, List<UserDetails> categories, String filter) {
        this.categories = categories;
        this.activity = activity;
        this.filter = filter;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        ModelGroupBinding binding;

        public CategoryViewHolder(ModelGroupBinding dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }

        public ModelGroupBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryViewHolder) holder, position);
    }

    /**
     * Keeps at most one category active: the tapped one flips and all others are cleared. With 0
     * active, tapping 2 leaves only 2 active; tapping 2 again leaves none active.
     */
    private void toggleCategory(int position) {
        for (int i = 0; i < categories.size(); i++) {
            if (i == position && ! categories.get(i).isActive()) {
                categories.get(i).setActive(true);
            } else {
                categories.get(i).setActive(false);
            }
        }
        notifyDataSetChanged();
    }

    public void bindCategory(CategoryViewHolder holder, final int position) {

        ModelGroupBinding binding = holder.getBinding();
        UserDetails category = categories.get(position);

        // An open header gets bold text, the ic_drop_down arrow at 0 degrees, and a visible models
        // list and footer; a closed one gets normal text, the ic_dropdown arrow turned 270
        // degrees, and hides both.
        if (category.isActive()) {
            // category selected
            binding.titleLabel.setTypeface(null, Typeface.BOLD);
            binding.arrowIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_drop_down));
            binding.arrowIcon.setRotation(0f);

            // The row binding is handed to the activity so it fills this row's own nested list
            // rather than a shared one.
            if(filter.equalsIgnoreCase("all")){
                ((CreatePriceListNewActivity)activity).loadModelsOfBrand(category, binding);
            }else{
                ((CreatePriceListNewActivity)activity).showSelectedModels(category.getItems(), binding);
            }
            binding.modelsList.setVisibility(View.VISIBLE);
            binding.footer.setVisibility(View.VISIBLE);
        } else {
            binding.titleLabel.setTypeface(null, Typeface.NORMAL);
            binding.arrowIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_dropdown));
            binding.arrowIcon.setRotation(270f);
            binding.modelsList.setVisibility(View.GONE);
            binding.footer.setVisibility(View.GONE);
        }

        binding.titleLabel.setText(category.getTitle());
        // Every tap, on an open or a closed header, goes through toggleCategory, so tapping the
        // open header closes it and tapping another moves the open state there.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategory(position);
            }
        });

    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        ModelGroupBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                            R.layout.price_list_model_list, parent, false);
        return new CategoryViewHolder(binding);
    }
}
