/*
 * Fills ExpandablePriceDropClaimBinding's five views (two RecyclerViews, an ExpandableListView and
 * two count TextViews) from the inflated layout. mapBindings places views into an eight-slot array
 * using the id table. The private constructor casts the needed slots into the superclass, keeps
 * slot 0 as the LinearLayout root, clears its tag, registers the binding and requests a rebind.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class ExpandablePriceDropClaimActivityBinding extends ExpandablePriceDropClaimBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 8.
        sViewsWithIds = new SparseIntArray();
        // Seven ids fill slots 1 to 7, and these slot numbers are the indices the constructor
        // reads.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.brandsList, 3);
        sViewsWithIds.put(R.id.monthsList, 4);
        sViewsWithIds.put(R.id.claimedCount, 5);
        sViewsWithIds.put(R.id.pendingCount, 6);
        sViewsWithIds.put(R.id.claimsList, 7);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ExpandablePriceDropClaimActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass takes brandsList, claimedCount, claimsList, monthsList and pendingCount in
     * that order, so the arguments read slots 3, 5, 7, 4 and 6. Swapping the two TextView slots
     * would still compile but would show each count in the wrong view.
     */
    private ExpandablePriceDropClaimActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ExpandablePriceDropClaimBinding's constructor parameters.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (TextView) bindings[5]
                , (ExpandableListView) bindings[7]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            mDirtyFlags = 0x1L;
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
