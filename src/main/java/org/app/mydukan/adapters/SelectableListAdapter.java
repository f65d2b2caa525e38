/*
 * Shows filter headers as a single-choice list, where each row's whole item view acts as its
 * selection bar. bindHolder marks the row selected from its Filter, then styles the title and
 * background by whether the title ended up selected. Taps are passed with the row position to an
 * OnItemClickListener. selectItem clears every filter's flag, marks the chosen one and rebinds, so
 * at most one filter stays selected.
 */
package org.app.mydukan.adapters;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.app.mydukan.R;
import org.app.mydukan.model.Filter;

public class SelectableListAdapter extends RecyclerView.Adapter {

    private final FragmentActivity activity;
    private final int layoutRes;
    /**
     * Holds the caller's list itself, so selection flags set here are visible to the caller.
     */
    ArrayList<Filter> items;
    OnItemClickListener listener;

    public SelectableListAdapter(FragmentActivity activity, int layoutRes, ArrayList<Filter> list) {

        this.activity = activity;
        clearItems();
        this.items=list;
        this.layoutRes = layoutRes;

    }

    /**
     * Empties the held list in place when it has entries. A null or empty list is left alone.
     */
    private void clearItems() {
        if (items != null && items.size() > 0) {
            this.items.clear();
        }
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
        bindHolder((SelectableHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    public void bindHolder(SelectableHolder holder, final int position) {

        Filter filter=items.get(position);

        // selecting the item view also marks its child title as selected
        holder.selectionBar.setSelected(filter.isSelected());
        // Reads the title's state after the parent's setSelected has passed down to it, so this
        // branch follows filter.isSelected(). This works only while the title sits inside the item
        // view.
        if(holder.title.isSelected())
        {
            holder.title.setText(filter.getFilterHeader());
            holder.title.setTextColor(Color.parseColor("#000000"));
            holder.title.setTextAppearance(activity, R.style.Montserrat_SemiBold);
            // The background is set on every bind, so a reused row does not keep the colour of the
            // other state.
            holder.selectionBar
                    .setBackgroundColor(
                            activity.getResources()
                                    .getColor(R.color.white));
        }
        else{
            holder.title.setText(filter.getFilterHeader());
            holder.title.setTextColor(Color.parseColor("#555555"));
            holder.title.setTextAppearance(activity, R.style.Montserrat_Medium);
            holder.selectionBar
                    .setBackgroundColor(
                            activity.getResources().getColor(R.color.white_cf));
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SelectableHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(layoutRes, parent, false);

        SelectableHolder holder =  new SelectableHolder(view);
        return holder;
    }

    public void selectItem(int position) {

        for (Filter filter:items
             ) {
            filter.setSelected(false);
        }
        // -1 is the position the holder's getPosition reports for a row with no position. In that
        // case every flag is cleared but no rebind is requested. Example: with filters A, B and C
        // and position 1, A and C become unselected, B becomes selected, and every row redraws.
        if(position!=-1) {
            items.get(position).setSelected(true);
            this.notifyDataSetChanged();
        }

    }

    public class SelectableHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        public View selectionBar;

        SelectableHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            title = (TextView) itemView.findViewById(R.id.txt_item_list_title);
            this.selectionBar = itemView;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, getPosition());
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
