/*
 * Binds the goal popup layout in three steps. A static table maps view ids to slots 1 to 9,
 * mapBindings fills a ten-slot array from the inflated tree, and the private constructor casts
 * each slot into the base class fields. A dirty-flag word, guarded by this object's lock, records
 * whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class GoalPopupBindingImpl extends GoalPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every slot number here must stay below the count of 10 passed to mapBindings. Slot 0 is left
     * for the root RelativeLayout, which has no entry in this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.close_popup, 2);
        sViewsWithIds.put(R.id.goal_layout, 3);
        sViewsWithIds.put(R.id.start_date, 4);
        sViewsWithIds.put(R.id.start_year, 5);
        sViewsWithIds.put(R.id.end_date, 6);
        sViewsWithIds.put(R.id.end_year, 7);
        sViewsWithIds.put(R.id.goal_amount, 8);
        sViewsWithIds.put(R.id.brands_rv, 9);
    }
    private final RelativeLayout mboundView0;
    /**
     * Starts as -1L, with every bit set, so a fresh binding reports pending work. The
     * invalidateAll call in the constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public GoalPopupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GoalPopupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[9]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
