/*
 * Finds where groups start through the header adapter's getHeaderId, then measures one header view
 * per id and caches it in a map. getItemOffsets reserves space above each group's first row, and
 * onDrawOver paints the headers into that space. RecyclerView asks for offsets during layout and
 * draws over the children afterwards, so either method may create a header, and both read the same
 * cache. A change notice from the content adapter empties the cache and asks the list to recompute
 * its offsets.
 */
package org.app.mydukan.stickyheaders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above the first row of each group of rows sharing a header id, and keeps the
 * header of the top group pinned to the top of the list until the next group's header pushes it
 * away. Header views are made once per header id and reused until the content changes.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter headerAdapter;
    /**
     * Keyed by header id: all rows with one id share the holder that was bound for whichever of
     * those rows was asked for first.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    StickyHeaderDecoration(StickyHeaderAdapter headerAdapter, RecyclerView.Adapter contentAdapter,
                           final RecyclerView recyclerView) {
        this.headerAdapter = headerAdapter;
        // With no content adapter no observer is registered, and the cache is only ever added to.
        if (contentAdapter != null) {
            contentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headers.clear();
                    if (recyclerView != null) {
                        recyclerView.invalidateItemDecorations();
                    }
                }
            });
        }
    }

    private boolean hasHeader(int position) {
        // A row starts a group when it is the first row or its id differs from the previous row's;
        // for example, ids 5, 5, 7 give headers at positions 0 and 2.
        return position == 0 || headerAdapter.getHeaderId(position) != headerAdapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long key = headerAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(key);
        if (holder == null) {
            // On a cache miss only: the holder is created and bound for this position, then reused
            // for every later row with the same id.
            holder = headerAdapter.onCreateHeaderViewHolder(parent);
            headerAdapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            ViewGroup.LayoutParams params = header.getLayoutParams();
            // Without layout params the header fills the width and takes its own height.
            int width = params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            // The width spec is fixed to the list's width and the height is left unbounded;
            // getChildMeasureSpec subtracts the list's padding and applies the header's own width
            // and height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            header.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), width),
                    ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), height));
            // The header is laid out at 0,0 because it is never attached to the list; onDrawOver
            // translates the canvas to place it.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(key, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION means the view has no adapter position at the moment, so it gets no space.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasHeader(position)) {
            // The gap above the row equals the header's laid-out height, and onDrawOver paints the
            // header into that gap.
            outRect.top = getHeader(parent, position).getHeight();
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Children come in layout order, so index 0 is the topmost visible row.
        for (int layoutPosition = 0; layoutPosition < parent.getChildCount(); layoutPosition++) {
            View child = parent.getChildAt(layoutPosition);
            int position = parent.getChildAdapterPosition(child);
            // The top row always gets a header, even in the middle of a group, and that header is
            // the pinned one; other rows get one only where a group starts.
            if (position == RecyclerView.NO_POSITION || (layoutPosition != 0 && !hasHeader(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            // Puts the header just above its row, inside the gap that getItemOffsets left; getY
            // includes any translation from a running animation.
            int top = (int) child.getY() - header.getHeight();
            if (layoutPosition == 0) {
                // Pinning: when the top row has scrolled partly off, the header's top would go
                // above 0, so it is clamped to 0 and then pushed up by the next group's header.
                // For a row at y=-30 and a header 40 high, top -70 becomes 0; if the next header's
                // top is at 25, pushedTop returns 25-40=-15, and the header is drawn at -15.
                top = Math.max(0, top);
                top = Math.min(top, pushedTop(parent, position, header));
            }
            // Save and restore keep this translation from carrying over into the next header's
            // drawing.
            canvas.save();
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * The top the pinned header may take before the next group's header: negative once that
     * header has come up against it.
     */
    private int pushedTop(RecyclerView parent, int position, View header) {
        // Scans from the second visible child for the first row whose id differs from the pinned
        // header's id.
        long currentId = headerAdapter.getHeaderId(position);
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition != RecyclerView.NO_POSITION && headerAdapter.getHeaderId(nextPosition) != currentId) {
                int nextHeaderTop = (int) next.getY() - getHeader(parent, nextPosition).getHeight();
                // The pinned header's bottom may reach the next header's top but not pass it.
                return nextHeaderTop - header.getHeight();
            }
        }
        // No other group is on screen, so there is no limit, and Math.min keeps the clamped value.
        return Integer.MAX_VALUE;
    }
}
