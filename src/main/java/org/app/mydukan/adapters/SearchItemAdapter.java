/*
 * Shows Product2 search results in a RecyclerView and handles taps in one of two modes, chosen by
 * the mode string. In "comparison" mode a tap marks the tapped row and the row whose id equals
 * selectedId as selected, redraws the list, and reports the product id and selected count to the
 * host SearchActivity. In "products" mode a tap puts the product at the front of the
 * recent-searches list stored through PreferenceUtils, then opens SpecificationActivity with the
 * whole result list and finishes the current screen. Selection state lives on the Product2
 * objects, so anyone holding the same list shares it.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.SearchActivity;
import org.app.mydukan.activites.SpecificationActivity;
import org.app.mydukan.databinding.SearchItemBinding;
import org.app.mydukan.model.Product2;
import org.app.mydukan.utils.PreferenceUtils;

public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.SearchItemViewHolder> {


    private int selectedCount = 0;
    private Activity activity;
    /**
     * Compared case-insensitively with "comparison" and "products". For any other value, bindItem
     * leaves the row untouched.
     */
    private String mode;
    /**
     * Id of the product treated as already chosen. The three-argument constructor leaves it null,
     * and equalsIgnoreCase(null) is false, so no row then counts as preselected.
     */
    private String selectedId;
    private List<Product2> items;

    public SearchItemAdapter(Activity activity, List<Product2> items, String mode) {
        this.activity = activity;
        this.mode = mode;
        this.items = items;
    }

    public SearchItemAdapter(Activity activity, List<Product2> items, String mode,String selectedId) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        this.selectedId = selectedId;
    }

    /**
     * Case-insensitive linear scan by product id, returning false for an empty list. It keeps a
     * product from being added twice to recent searches.
     */
    private boolean containsItem(String id,List<Product2> list) {
        for(int i=0;i<list.size();i++){
            if(list.get(i).getProductId().equalsIgnoreCase(id)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SearchItemViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(SearchItemViewHolder holder, final int position) {

        final SearchItemBinding binding = holder.getBinding();

        // Rows are drawn from each product's selected flag, so updateSelection must set the flags
        // before notifyDataSetChanged redraws them.
        if (mode.equalsIgnoreCase("comparison")) {
            final Product2 product = items.get(position);

            // Re-marks the preselected product on every bind so its flag survives. The icon
            // visibility set here is overridden by the isSelected check that follows.
            for (int i=0; i < items.size();i++){
                if (items.get(i).getProductId().equalsIgnoreCase(selectedId)){
                    binding.selectedIcon.setVisibility(View.VISIBLE);
                    items.get(i).setSelected(true);
                }
            }

             if (product.isSelected()){
                binding.selectedIcon.setVisibility(View.VISIBLE);
            }else {
                binding.selectedIcon.setVisibility(View.GONE);
            }

            // The preselected product's own row shows neither name nor tick, so it stays in the
            // list but appears blank.
            if (product.getProductId().equalsIgnoreCase(selectedId)){
                binding.nameText.setVisibility(View.GONE);
                binding.selectedIcon.setVisibility(View.GONE);
            } else {
                binding.nameText.setVisibility(View.VISIBLE);
                binding.nameText.setText(product.getPrimaryName());
            }
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured at bind time. The host activity must be a
                    // SearchActivity or the cast throws ClassCastException.
                    int selectedPosition  = updateSelection(position);

                    ((SearchActivity) activity).selectProduct(product.getProductId(),selectedPosition);
                }
            });
        } else if (mode.equalsIgnoreCase("products")) {
            final Product2 product = items.get(position);
            binding.selectedIcon.setVisibility(View.GONE);
            binding.nameText.setText(product.getPrimaryName());
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("SearchItemAdapter", "onClick: "+ PreferenceUtils.getString2(activity, "", ""));
                    // Recent searches hold a copy with only the id and name. If the id is already
                    // present, the order is left as it is, but the list is still saved.
                    List<Product2> list = PreferenceUtils.getRecentSearches(activity);
                    if(list!=null){
                        Product2 igObj = new Product2();
                         igObj.setProductId(product.getProductId());
                        igObj.setPrimaryName(product.getPrimaryName());
                        if(!containsItem(product.getProductId(),list)) {
                            // Caps the list at five. With five entries, index 4 (the last) is
                            // removed and the new item goes to index 0, so the size stays five.
                            if(list.size()>4)
                                list.remove(4);
                            list.add(0, igObj);
                        }
                    }else{
                        list = new ArrayList<Product2>();
                        Product2 igObj = new Product2();
                        igObj.setPrimaryName(product.getPrimaryName());
                        igObj.setProductId(product.getProductId());
                        list.add(igObj);
                    }
            PreferenceUtils.saveRecentSearches(activity, list);
                    Intent intent = new Intent(activity, SpecificationActivity.class);
                    intent.putExtra("productId", product.getProductId());
                    intent.putExtra("modelName", product.getPrimaryName());
                    // The cast needs items to be an ArrayList at runtime and Product2 to be
                    // Parcelable. The full result list is passed, not only the tapped product.
                    intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) items);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                    activity.finish();
                }
            });
        }
    }


    public SearchItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
        SearchItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.search_item, parent, false);
        return new SearchItemViewHolder(binding);
    }

    // Selects the clicked item plus the preselected one and returns how many items are selected.
    public int updateSelection( int position) {

        // Example: ids A, B, C with selectedId "b" and a tap at position 2 leave B and C selected,
        // clear A, and return 2. Tapping B itself returns 1.
        int selectCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (i == position || (items.get(i).getProductId().equalsIgnoreCase(selectedId))) {
                items.get(i).setSelected(true);
            }else {
                items.get(i).setSelected(false);
            }
            if (items.get(i).isSelected())
                selectCount++;
        }
        notifyDataSetChanged();

        return selectCount;
    }

    public class SearchItemViewHolder extends RecyclerView.ViewHolder {
        public SearchItemBinding binding;

        public SearchItemViewHolder(SearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

        public SearchItemBinding getBinding() {
            return binding;
        }
    }
}
