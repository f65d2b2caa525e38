package org.app.mydukan.Services;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for lists with a LinearLayoutManager that asks for the next page once the last
 * item comes into view while scrolling down. It asks once per list size, so the next request
 * waits until the previous page has been added.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    private int requestedAtCount = -1;

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        if (itemCount != requestedAtCount && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            requestedAtCount = itemCount;
            onLoadMore();
        }
    }
}
