/*
 * Shows a list of phone models as rows that can be selected, inflating each row from the item_list
 * layout through data binding. Binding a row reads the model's selected flag to choose which
 * layout, icon and text colour to show. Tapping a row reports the model to the hosting
 * CreatePriceListNewActivity, then flips that flag and redraws the whole list. The adapter keeps
 * the list it is given and changes the selected flag on its entries in place, so anything holding
 * those model objects sees each change.
 */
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
import org.app.mydukan.databinding.SummaryBindingBase;
import org.app.mydukan.model2.PhoneModel;

public class CheckableItemAdapter extends RecyclerView.Adapter {

    List<PhoneModel> items;
    Activity activity;

    public CheckableItemAdapter(Activity activity, List<PhoneModel> items) {
        this.activity = activity;
        this.items = items;
    }

    public class CheckableItemViewHolder extends RecyclerView.ViewHolder {

        SummaryBindingBase binding;

        public CheckableItemViewHolder(SummaryBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public SummaryBindingBase getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CheckableItemViewHolder) holder, position);
    }

    public void bindItem(CheckableItemViewHolder holder, final int position) {

        SummaryBindingBase binding = holder.getBinding();
        final PhoneModel model = items.get(position);

        // Only labelTwo carries text, so the other two labels are hidden and the row root is
        // forced visible on every bind, since recycled rows keep whatever visibility they had
        // before.
        binding.labelThree.setVisibility(View.GONE);
        binding.labelOne.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.VISIBLE);

        binding.labelTwo.setText(model.getName());

        if (model.isSelected()) {
            binding.thirdLayout.setVisibility(View.VISIBLE);
            binding.secondIcon.setVisibility(View.GONE);
            binding.labelTwo.setTextColor(ContextCompat.getColor(activity,R.color.btn_verifyMob_Background));
        } else {
            binding.thirdLayout.setVisibility(View.GONE);
            binding.secondIcon.setVisibility(View.VISIBLE);
            binding.labelTwo.setTextColor(ContextCompat.getColor(activity,R.color.countrycode_color));
        }

        // The activity receives the model before its flag flips, so it sees the state the row had
        // when tapped. The cast requires the adapter's activity to be a
        // CreatePriceListNewActivity.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreatePriceListNewActivity) activity).addSelectedModel(model);
                toggleItem(position);
            }
        });
    }

    public CheckableItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        SummaryBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                 R.layout.item_list, parent, false);
        return new CheckableItemViewHolder(binding);
    }

    /**
     * Flips the selected flag of the entry at position only; other entries keep theirs, so several
     * models can be selected at once. The full redraw rebinds every row with its new colours and
     * icons.
     */
    private void toggleItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                if (items.get(i).isSelected())
                    items.get(i).setSelected(false);
                else
                    items.get(i).setSelected(true);
            }
        }
        notifyDataSetChanged();
    }
}
