/*
 * Shows a list of PhoneBrand options in which at most one is drawn as selected. Each row's look
 * comes from the option's selected flag: dark semi-bold text on white when selected, grey medium
 * text on a lighter background otherwise. Row taps go to an optional ItemClickListener with the
 * adapter position. The caller can then call selectOption to move the selection and redraw the
 * rows.
 */
package org.app.mydukan.adapters2;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.app.mydukan.R;
import org.app.mydukan.model2.PhoneBrand;

public class OptionListAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setItemClickListener is called, and taps are ignored while it is null.
     */
    ItemClickListener clickListener;
    ArrayList<PhoneBrand> options;
    private final int layoutId;
    /**
     * Used to inflate rows and to resolve the text styles and colours.
     */
    private final android.support.v4.app.FragmentActivity context;

    public OptionListAdapter(android.support.v4.app.FragmentActivity context, int layoutId, ArrayList<PhoneBrand> options){
        this.context = context;
        clearOptions();
        this.options = options;
        this.layoutId = layoutId;
    }


    private void clearOptions() {
        if(options != null && options.size() > 0){
            options.clear();
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((OptionViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View rootView;
        TextView titleView;
        OptionViewHolder(View view) {
            super(view);
            // The whole row is the click target, not just the title.
            view.setOnClickListener(this);
            titleView = (TextView) view.findViewById(R.id.txt_item_list_title);
            rootView = view;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                // between layout passes, so a listener may receive -1.
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void bindOption(OptionViewHolder holder, int position) {

        PhoneBrand option = options.get(position);
        // Marking the row selected also marks its child views selected when the row is a
        // ViewGroup, which is why the title's selected state is checked below.
        holder.rootView.setSelected(option.isSelected());
        if(holder.titleView.isSelected()){
            holder.titleView.setText(option.getName());
            holder.titleView.setTextColor(Color.parseColor("#000000"));
            holder.titleView.setTextAppearance(context, R.style.Montserrat_SemiBold);
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            holder.titleView.setText(option.getName());
            holder.titleView.setTextColor(Color.parseColor("#555555"));
            holder.titleView.setTextAppearance(context, R.style.Montserrat_Medium);
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.white_cf));
        }
    }
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public OptionViewHolder createOptionViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context)
                .inflate(layoutId, parent, false);
        return new OptionViewHolder(rootView);
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Clears every flag first, so at most one option is selected afterwards.
     */
    public void selectOption(int position) {
        for (PhoneBrand option: options) {
            option.setSelected(false);
        }
        // Passing -1 only clears the flags; notifyDataSetChanged runs only when a real position is
        // chosen. A position outside the list throws IndexOutOfBoundsException.
        if(position != -1) {
            options.get(position).setSelected(true);
            notifyDataSetChanged();
        }
    }

}
