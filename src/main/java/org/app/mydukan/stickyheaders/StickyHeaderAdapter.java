package org.app.mydukan.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Headers for the rows of a list: rows with the same header id share one header. An adapter
 * implements getHeaderId and one of the two naming pairs for making and binding a header
 * (onCreateHeaderViewHolder/onBindHeaderViewHolder or createHeader/bindHeader); each pair falls
 * back on the other.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    default T onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeader(parent);
    }

    default void onBindHeaderViewHolder(T holder, int position) {
        bindHeader(holder, position);
    }

    default T createHeader(ViewGroup parent) {
        return onCreateHeaderViewHolder(parent);
    }

    default void bindHeader(T holder, int position) {
        onBindHeaderViewHolder(holder, position);
    }
}
