/*
 * Passes every adapter call through to a wrapped adapter, maps positions by taking them modulo the
 * wrapped item count, and turns any change in the wrapped adapter into a full data-set change.
 * Instances come only from wrap, which registers the observer as the adapter is built.
 */
package org.app.mydukan.customView;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Wraps a list's adapter for a DiscreteScrollView. Rows, views and binding are the wrapped
 * adapter's; getRealPosition turns a position in this adapter into the wrapped adapter's position.
 */
public class DiscreteAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final RecyclerView.Adapter<T> wrapped;

    private DiscreteAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
        // Each kind of change, ranged or not, becomes notifyDataSetChanged, so ranges never need
        // translating between the two position spaces.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public static <T extends RecyclerView.ViewHolder> DiscreteAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new DiscreteAdapter<>(adapter);
    }

    /**
     * With 5 wrapped items, position 7 maps to 2 and position 3 stays 3. With none, the position
     * comes back unchanged, which avoids a division by zero.
     */
    public int getRealPosition(int position) {
        int count = wrapped.getItemCount();
        return count == 0 ? position : position % count;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }
}
