/*
 * Lays items out with a LinearLayoutManager. Each time scrolling goes idle, it smooth-scrolls the
 * child closest to the middle until that child's centre meets the view's centre. Scroll and layout
 * passes recompute each child's offset for the transformer. Idle layouts and settled snaps report
 * the centred adapter position to the listeners, once per new position, kept in currentPosition.
 */
package org.app.mydukan.customView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.customView.transform.ItemTransformer;

/**
 * A list of items side by side that comes to rest with one item in its centre: the current item.
 * Listeners hear when the current item changes; an item transformer, when set, shapes each item by
 * its distance from the centre (0 in the centre, -1 or 1 one item away).
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager layoutManager;

    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();

    private ItemTransformer itemTransformer;

    /**
     * How long the move of an item into the centre takes.
     */
    private int itemTransitionTimeMillis = 150;

    /**
     * The last position reported to the listeners. Starting at NO_POSITION makes the first centred
     * item count as a change.
     */
    private int currentPosition = NO_POSITION;

    public interface OnItemChangedListener {
        void onItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition);
    }

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Idle means a fling, drag or earlier snap has ended, so that is when snapping starts;
        // every scrolled pixel reshapes the items.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    snapToCenter();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }
        });
    }

    public void setOrientation(ScrollOrientation orientation) {
        layoutManager.setOrientation(orientation == ScrollOrientation.HORIZONTAL
                ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        onItemChangedListeners.add(listener);
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void setItemTransformer(ItemTransformer transformer) {
        itemTransformer = transformer;
        // The transformer is applied at once so children already on screen match it. Passing null
        // stops later passes but leaves views as they were last transformed.
        applyItemTransformation();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformation();
        // Only idle layouts report, so items passing the centre mid-scroll are not announced.
        if (getScrollState() == SCROLL_STATE_IDLE) {
            notifyIfItemChanged();
        }
    }

    private boolean isHorizontal() {
        return layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    /**
     * How far the child's centre lies from this view's centre, in pixels.
     */
    private int distanceFromCenter(View child) {
        if (isHorizontal()) {
            // In a 1000 px wide view, a child spanning 300 to 500 gives 400 - 500 = -100. Negative
            // means left of centre, or above it when vertical.
            return (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
        }
        return (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
    }

    private View findCenterView() {
        View center = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(distanceFromCenter(child));
            // The strict comparison keeps the earlier child on a tie; with no children the method
            // returns null.
            if (distance < minDistance) {
                minDistance = distance;
                center = child;
            }
        }
        return center;
    }

    /**
     * Moves the item nearest the centre into it; once it is there, the listeners hear of it.
     */
    private void snapToCenter() {
        View center = findCenterView();
        if (center == null) {
            return;
        }
        int position = getChildAdapterPosition(center);
        // The item is already centred, or is not bound to an adapter position, so there is nothing
        // to scroll and only the report remains.
        if (distanceFromCenter(center) == 0 || position == NO_POSITION) {
            notifyIfItemChanged();
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the shift that puts the view's centre on the box's centre rather than
                // aligning an edge.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // The duration is the same for every distance, so short and long snaps both take
                // itemTransitionTimeMillis.
                return itemTransitionTimeMillis;
            }
        };
        scroller.setTargetPosition(position);
        // When this scroll ends, the view goes idle again and snapToCenter runs a second time,
        // finds the item centred and reports it.
        layoutManager.startSmoothScroll(scroller);
    }

    private void notifyIfItemChanged() {
        View center = findCenterView();
        if (center == null) {
            return;
        }
        int position = getChildAdapterPosition(center);
        // Skipping the position already reported keeps repeated layouts and snaps from notifying
        // twice for the same item.
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        currentPosition = position;
        ViewHolder holder = getChildViewHolder(center);
        for (OnItemChangedListener listener : onItemChangedListeners) {
            listener.onItemChanged(holder, position);
        }
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = isHorizontal() ? child.getWidth() : child.getHeight();
            // A 200 px child whose centre sits 100 px left of centre gets -0.5. A child two or
            // more widths away is clamped to -1 or 1, and a zero-sized child gets 0.
            float position = size == 0 ? 0f : (float) distanceFromCenter(child) / size;
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
