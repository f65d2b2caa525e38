package org.app.mydukan.stickyheaders;

import android.support.v7.widget.RecyclerView;

/**
 * Builds a StickyHeaderDecoration. The content adapter is the list's own adapter; its positions
 * are the positions the header adapter is asked about.
 */
public class StickyHeaderBuilder {

    private StickyHeaderAdapter headerAdapter;
    private RecyclerView.Adapter contentAdapter;
    private RecyclerView recyclerView;

    public StickyHeaderBuilder setHeaderAdapter(StickyHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        return this;
    }

    public StickyHeaderBuilder setContentAdapter(RecyclerView.Adapter contentAdapter) {
        this.contentAdapter = contentAdapter;
        return this;
    }

    public StickyHeaderBuilder setAdapter(RecyclerView.Adapter contentAdapter) {
        return setContentAdapter(contentAdapter);
    }

    public StickyHeaderBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeaderDecoration build() {
        return new StickyHeaderDecoration(headerAdapter, contentAdapter, recyclerView);
    }
}
