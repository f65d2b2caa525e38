/*
 * Shows selectable condition chips where at most one is marked selected after a tap. A tap first
 * sends the condition's id and name to the host activity, then updateSelection marks that entry
 * alone and redraws the list. Selected chips get a filled background with white text, and the
 * others get an outlined style with light purple text.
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

import org.app.mydukan.MyNetwork.CreatePriceListNewActivity;
import org.app.mydukan.R;
import org.app.mydukan.activites.CreatePriceList.PriceListTemplateActivity;
import org.app.mydukan.databinding.PostConditionItemBinding;
import org.app.mydukan.model2.SelectableCondition;

public  class PostConditionAdapter extends RecyclerView.Adapter {

    Activity activity;
    List<SelectableCondition> conditions;

    /**
     * Marks only the entry at position and clears every other flag, so one tap leaves exactly one
     * selected entry. A full redraw then restyles all chips.
     */
    private void updateSelection(PostConditionItemBinding binding, int position){
        for (int i = 0; i < conditions.size(); i++) {
            if (i == position) {
                conditions.get(i).setSelected(true);
            } else
                conditions.get(i).setSelected(false);
        }
        // A full refresh is needed because the previously selected chip, anywhere in the list,
        // must lose its style.
        this.notifyDataSetChanged();
    }
    public PostConditionAdapter(Activity activity, List<SelectableCondition> conditions) {
        this.activity = activity;
        this.conditions = conditions;
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConditionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConditionItem((PostConditionViewHolder) holder, position);
    }

    public void bindConditionItem(final PostConditionViewHolder holder, final int position) {
        final PostConditionItemBinding binding = holder.getBinding();
        final SelectableCondition condition = conditions.get(position);
        binding.conditionText.setText(condition.getConditionName());
        // The style depends only on the isSelected flag, so it stays right when views are
        // recycled.
        if (condition.isSelected()){
            binding.conditionText.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_series));
            binding.conditionText.setTextColor (ContextCompat.getColor(activity, R.color.white));
        } else {
            binding.conditionText.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_post_condition));
            binding.conditionText.setTextColor (ContextCompat.getColor(activity, R.color.light_purple));

        }
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A PriceListTemplateActivity host gets setPostType. Every other host is cast to
                // CreatePriceListNewActivity and gets setBrand, so the adapter must be used in one
                // of these two.
                if (activity instanceof PriceListTemplateActivity) {
                    ((PriceListTemplateActivity) activity).setPostType(condition.getId(), condition.getConditionName());
                } else {
                    ((CreatePriceListNewActivity) activity).setBrand(condition.getId(), condition.getConditionName());
                }
                // Runs after the host callback, so the host already has the choice when the chips
                // restyle.
                updateSelection(binding, position);
            }
        });

    }
    public PostConditionViewHolder createConditionViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        PostConditionItemBinding itemBinding =
                DataBindingUtil.inflate(layoutInflater,R.layout.post_condition_item,parent,false);
        return new PostConditionViewHolder(itemBinding);

    }
    public class PostConditionViewHolder extends RecyclerView.ViewHolder {


        PostConditionItemBinding binding;

        public PostConditionViewHolder(PostConditionItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public PostConditionItemBinding getBinding() {
            return binding;
        }

    }

}
