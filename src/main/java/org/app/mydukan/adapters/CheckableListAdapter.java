/*
 * Lists filter values as rows, each with a title and a checkbox whose state mirrors the value's
 * selected flag. Row taps are only reported: the holder passes the view and its position to the
 * registered OnCheckListener. The list changes only when toggleItem is called, which flips that
 * value's flag and rebinds every row. On Android 5.0 and later, the checkbox tint switches between
 * a checked and an unchecked colour.
 */
package org.app.mydukan.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import org.app.mydukan.R;
import org.app.mydukan.model.FilterValue;

public class CheckableListAdapter extends RecyclerView.Adapter {

    private final FragmentActivity activity;
    private final ArrayList<FilterValue> items;
    private final int itemLayout;
    /**
     * Fixed at construction and copied into every holder. The viewType passed to
     * onCreateViewHolder is not used.
     */
    private final int viewType;
    OnCheckListener listener;

    public CheckableListAdapter(FragmentActivity activity, int itemLayout, ArrayList<FilterValue> items, int viewType) {

        this.activity = activity;
        this.items=items;
        this.itemLayout = itemLayout;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((CheckableHolder) holder, position);
    }


    public void setListener(OnCheckListener listener) {
        this.listener = listener;
    }

    public void bindHolder(CheckableHolder holder, final int position) {

        holder.title.
                setText(items.get(position).getTitle());
        holder.checkBox.setChecked(items.get(position).isSelected());
        // The tint setter exists only from API 21, so older devices keep the default checkbox look
        // in both states.
        if(holder.checkBox.isChecked()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#6a06ff")));
            }
        }
        else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                holder.checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#555555")));

        }
    }


    public CheckableHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(itemLayout, parent, false);

        CheckableHolder holder =  new CheckableHolder(view, this.viewType);
        return holder;
    }


    /**
     * -1 is skipped because the holder's getPosition reports -1 when the row has no position.
     * Example: at position 3, an unselected value becomes selected, and the full rebind redraws
     * its checkbox as checked with the checked tint.
     */
    public void toggleItem(int position) {

        if(position!=-1) {
            items.get(position).setSelected(!items.get(position).isSelected());
            this.notifyDataSetChanged();
        }

    }


    public class CheckableHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView title;
        CheckBox checkBox;
        public int viewType;

        CheckableHolder(View itemView, int viewType) {
            super(itemView);
            itemView.setOnClickListener(this);
            title = (TextView) itemView.findViewById(R.id.txt_item_list_title);
            checkBox = (CheckBox)itemView.findViewById(R.id.cbSelected);
            this.viewType = viewType;
        }

        /**
         * Without a registered listener a tap does nothing, because the adapter never toggles a
         * value on its own.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemCheck(view, getPosition());

            }
        }

    }

    public interface OnCheckListener {
        void onItemCheck(View view, int position);
    }
}
