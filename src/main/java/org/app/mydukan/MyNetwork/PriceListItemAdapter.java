/*
 * Shows a list of either PhoneModel or PhoneOffer entries in rows inflated from the
 * price_list_model layout, choosing the row form by each item's runtime type. A PhoneModel row is
 * editable: three text watchers write label, position and rank back into the model in the list,
 * and the remove button asks the hosting CreatePriceListNewActivity to drop that model. A
 * PhoneOffer row only shows name, price and quantity. Items of any other type leave the row's
 * views as they were.
 */
package org.app.mydukan.MyNetwork;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.PriceListModelBinding;
import org.app.mydukan.model2.PhoneModel;
import org.app.mydukan.model2.PhoneOffer;

public class PriceListItemAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;
    private Activity activity;

    public PriceListItemAdapter(Activity activity, List<T> items) {
        this.items = items;
        this.activity = activity;
    }

    public class PriceListItemViewHolder extends RecyclerView.ViewHolder {

        PriceListModelBinding binding;
        /**
         * Watchers attached at the last bind, kept so the next bind can detach them; they are only
         * assigned when a PhoneModel is bound.
         */
        TextWatcher labelWatcher, valueWatcher, secondValueWatcher;

        public PriceListItemViewHolder(PriceListModelBinding dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPriceListViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPriceListItem((PriceListItemViewHolder) holder, position);
    }

    public void bindPriceListItem(PriceListItemViewHolder viewHolder, final int i) {

        final PriceListModelBinding binding = viewHolder.binding;
        T item = items.get(i);
        // The watchers read the item through this list and the bind index i, not the local item,
        // so they write into whatever entry sits at i.
        final List<T> list = items;

        // Detaching the old watchers before setting text stops the setText calls below from
        // writing this row's new values into the item the holder showed before.
        binding.labelField.removeTextChangedListener(viewHolder.labelWatcher);
        binding.valueField.removeTextChangedListener(viewHolder.valueWatcher);
        binding.secondValueField.removeTextChangedListener(viewHolder.secondValueWatcher);

        if (item instanceof PhoneModel) {

            final PhoneModel phoneModel = (PhoneModel) item;

            binding.modelName.setText(phoneModel.getName());
            binding.labelField.setText(phoneModel.getLabel());
            // Position and rank show as blank unless above zero: a position of 3 shows "3", and 0
            // or less shows an empty field.
            binding.valueField.setText(phoneModel.getPosition() > 0 ? String.valueOf(phoneModel.getPosition()) : "");
            binding.secondValueField.setText(phoneModel.getRank() > 0 ? String.valueOf(phoneModel.getRank()) : "");
            binding.divider.setBackground(ContextCompat.getDrawable(activity, R.drawable.dotted_line));

            // Watchers are added after the fields are filled, so filling them does not echo back
            // into the model.
            binding.labelField.addTextChangedListener(viewHolder.labelWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only non-empty text is stored, so clearing the field keeps the previous
                    // label.
                    if(s.toString().length() > 0){
                        ((PhoneModel)list.get(i)).setLabel(s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.valueField.addTextChangedListener(viewHolder.valueWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The value field sets position. Text that is not a valid int is skipped.
                    if(s.toString().length() > 0){
                        try {
                            ((PhoneModel)list.get(i)).setPosition(Integer.parseInt(s.toString()));
                        } catch (NumberFormatException e) {
                            // keep the last position
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.secondValueField.addTextChangedListener(viewHolder.secondValueWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Rank follows the same rule as position: empty or non-numeric text leaves the
                    // stored rank unchanged.
                    if(s.toString().length() > 0){
                        try {
                            ((PhoneModel)list.get(i)).setRank(Integer.parseInt(s.toString()));
                        } catch (NumberFormatException e) {
                            // keep the last rank
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The activity is given the model object itself, not its index.
            binding.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CreatePriceListNewActivity)activity).removeFromGroups(phoneModel);
                }
            });

            // The divider is hidden under the last row; with four models, only index 3 has none.
            if (items.size() -1 == i)
                binding.divider.setVisibility(View.GONE);
            else
                binding.divider.setVisibility(View.VISIBLE);

        } else if (item instanceof PhoneOffer) {

            // No watchers are attached in this branch, so text typed into an offer row's fields is
            // not written back, and the remove button is hidden.
            final PhoneOffer phoneOffer = (PhoneOffer) item;

            binding.modelName.setText(phoneOffer.getPhoneModel().getName());
            // Price and quantity are shown as plain integers, including zero.
            binding.valueField.setText(phoneOffer.getPrice()+"");
            binding.secondValueField.setText(phoneOffer.getQuantity()+"");
            binding.divider.setBackground(ContextCompat.getDrawable(activity, R.drawable.dotted_line_pink));
            binding.removeButton.setVisibility(View.GONE);
        }
    }

    public PriceListItemViewHolder createPriceListViewHolder(ViewGroup parent, int viewType) {
        PriceListModelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                                                                R.layout.price_list_model, parent, false);
        return new PriceListItemViewHolder(binding);
    }
}
