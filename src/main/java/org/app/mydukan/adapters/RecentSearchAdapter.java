/*
 * Lists recent-search product summaries as tappable names. Tapping one opens SpecificationActivity
 * for that product and finishes the current activity. The same summaries list backs the row count,
 * the row text and the extras, so it must not be null.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.SpecificationActivity;
import org.app.mydukan.databinding.SearchItemBinding;
import org.app.mydukan.model.Product2;
import org.app.mydukan.utils.PreferenceUtils;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.SearchViewHolder>{

    private Activity activity;
    private List<Product2> summaries;

    public RecentSearchAdapter(Activity activity,  List<Product2> summaries) {
        this.activity = activity;
        this.summaries = summaries;
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The action icon is hidden on every row, and the click listener captures the summary at this
     * position.
     */
    public void bindItem(SearchViewHolder holder, final int position){
        SearchItemBinding binding = holder.getBinding();
        binding.actionIcon.setVisibility(View.GONE);
        final Product2 summary = summaries.get(position);
        binding.itemName.setText(summary.getPrimaryName());
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("RecentSearchAdapter", "onClick: "+ PreferenceUtils.getString2(activity, "", ""));
                Intent intent = new Intent(activity, SpecificationActivity.class);
                intent.putExtra("productId", summary.getProductId());
                intent.putExtra("modelName", summary.getPrimaryName());
                // The whole list is forwarded, not just the tapped item; the cast requires
                // summaries to be an ArrayList at runtime.
                intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) summaries);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                // finish() after starting the new screen removes this activity from the back
                // stack, so Back does not return to it.
                activity.finish();
            }
        });
    }

    public SearchViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached because RecyclerView adds the row to the list itself.
        SearchItemBinding circularImageDesignBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.search_item, parent, false);
        return new SearchViewHolder(circularImageDesignBinding);
    }


    public class SearchViewHolder extends RecyclerView.ViewHolder{

        SearchItemBinding binding;

        public SearchViewHolder(SearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SearchItemBinding getBinding() {
            return binding;
        }
    }
}
