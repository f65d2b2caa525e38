/*
 * Shows a single-choice list of industries, each row with a selected or unselected check box and a
 * logo. Binding reads each item's selected flag to decide which box is visible. A tap on the row
 * or on the empty box marks the tapped item selected, clears the flag on every other item, tells
 * the fragment, and rebinds the whole list so the boxes follow the new flags. The selection lives
 * in the SelectableItem objects of the shared list, not in the adapter.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.databinding.IndustryItemBindingBase;
import org.app.mydukan.fragments.SelectIndustryFragment;
import org.app.mydukan.model.SelectableItem;

public class IndustryAdapter extends RecyclerView.Adapter<IndustryAdapter.IndustryViewHolder> {

    List<SelectableItem> items = new ArrayList<>();
    Context context;
    /**
     * May be null; both click handlers check it before calling onIndustrySelected.
     */
    SelectIndustryFragment listener;

    public IndustryAdapter(Context context, List<SelectableItem> items, SelectIndustryFragment listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(IndustryAdapter.IndustryViewHolder holder, final int position)
    {
        final IndustryItemBindingBase binding = holder.getBinding();

        final SelectableItem item = items.get(position);
        binding.setItem(item);

        if (item.isSelected()) {
            binding.selectCheckbox.setVisibility(View.VISIBLE);
            binding.unselectCheckbox.setVisibility(View.GONE);
        } else {
            binding.selectCheckbox.setVisibility(View.GONE);
            binding.unselectCheckbox.setVisibility(View.VISIBLE);
        }

        // Any item with a non-empty id gets the mobile icon whatever its name. Only items with a
        // null or empty id reach the name switch, where a name matching no case sets no drawable,
        // so the image view keeps whatever it showed last.
        if (item.getId() != null && !item.getId().equalsIgnoreCase("")) {
            binding.logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mobile));
        } else {
            switch (item.getName()) {
                case "Mobiles":
                    binding.logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mobile));
                    break;

                case "Appliances":
                    binding.logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_appliances));
                    break;

                case "Electrical":
                    binding.logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_electrical));
                    break;

                case "Distributor":
                    binding.logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_distributor));
                    break;

                case "Retailer":
                    binding.logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_retailer));
                    break;

                case "Company or Brand":
                    binding.logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_brands));
                    break;

                case "ServiceCenter":
                    binding.logoImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_service_centre));
                    break;
            }
        }

        // Uses the position captured at bind time. Example: with three items and the second
        // selected, tapping the third sets it true and calls the listener, then sets the first and
        // second false, and the rebind shows the tick only on the third.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.selectCheckbox.setVisibility(View.VISIBLE);
                binding.unselectCheckbox.setVisibility(View.GONE);

                items.get(position).setSelected(true);
                // The listener runs before the other items are cleared, so while it runs the
                // previously selected item still reports isSelected as true.
                if (listener != null) {
                    listener.onIndustrySelected(item);
                }

                for (int i = 0; i < items.size(); i++) {
                    if (i != position) {
                        items.get(i).setSelected(false);
                    }
                }

                notifyDataSetChanged();
            }
        });

        // Same steps as the row tap. Tapping a row that is already selected also repeats them and
        // calls the listener again with the same item.
        binding.unselectCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.selectCheckbox.setVisibility(View.VISIBLE);
                binding.unselectCheckbox.setVisibility(View.GONE);

                items.get(position).setSelected(true);
                if (listener != null) {
                    listener.onIndustrySelected(item);
                }

                for (int i = 0; i < items.size(); i++) {
                    if (i != position) {
                        items.get(i).setSelected(false);
                    }
                }

                notifyDataSetChanged();
            }
        });
    }

    @Override
    public IndustryAdapter.IndustryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through data binding so the holder keeps the generated binding, whose fields
        // give direct access to the check boxes and the logo.
        final IndustryItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.industry_list_item, parent, false);
        return new IndustryAdapter.IndustryViewHolder(binding);
    }

    public class IndustryViewHolder extends RecyclerView.ViewHolder {

        IndustryItemBindingBase binding;

        public IndustryViewHolder(final IndustryItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public IndustryItemBindingBase getBinding() {
            return binding;
        }

    }
}
