package org.app.mydukan.customView.fresco;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewHolder class similar to {@link android.support.v7.widget.RecyclerView.ViewHolder}
 * that saves/restores the state to/from view holder.
 */
public abstract class StatefulViewHolder {

    /**
     * saveState and restoreState use the same key. A Bundle without this key restores nothing.
     */
    private static final String STATE_KEY = StatefulViewHolder.class.getSimpleName();

    public final View itemView;
    int position;
    boolean attached;

    /**
     * A null view is rejected here, so later calls use itemView without checks.
     */
    public StatefulViewHolder(final View itemView) {

        if (itemView == null) {

            throw new IllegalArgumentException("itemView should not be null");
        }
        this.itemView = itemView;
    }

    /**
     * Restores the state from the provided stateContainer.
     * <p/>
     *
     * @param stateContainer
     * 	The state container.
     */
    void restoreState(final Parcelable stateContainer) {

        // Anything that is not a Bundle, or that lacks the key, is ignored without error.
        SparseArray<Parcelable> viewState = null;
        if (stateContainer instanceof Bundle) {

            final Bundle bundle = (Bundle)stateContainer;
            if (bundle.containsKey(STATE_KEY)) {

                viewState = bundle.getSparseParcelableArray(STATE_KEY);
            }

            if (viewState != null) {

                itemView.restoreHierarchyState(viewState);
            }
        }
    }

    /**
     * Detaches the view
     *
     * @param container
     * 	The parent container.
     */
    void detach(final ViewGroup container) {

        container.removeView(itemView);
        attached = false;
    }

    /**
     * Attaches the view to provided parent on given position.
     *
     * @param container
     * 	The container to which this view will be attached.
     */
    void attach(final ViewGroup container, final int position) {

        // position changes only here; detach leaves the last value in place.
        attached = true;
        this.position = position;
        container.addView(itemView);
    }

    /**
     * Saves the state of the view.
     * <p/>
     *
     * @return Bundle with the view hierarchy state.
     */
    Parcelable saveState() {

        // Always returns a Bundle with the key, even when no view in the hierarchy saved anything.
        final SparseArray<Parcelable> viewState = new SparseArray<>();
        itemView.saveHierarchyState(viewState);
        final Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray(STATE_KEY, viewState);
        return bundle;
    }
}
