/*
 * Creates a TrackClaimBinding from an inflated layout: mapBindings fills six slots, and slots 1 to
 * 5 are cast to the superclass's view types in its parameter order. Slot 0, the root LinearLayout,
 * is kept privately. The three override methods share mDirtyFlags under the object lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class TrackClaimBindingImpl extends TrackClaimBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id named back fills slot 1, which becomes backButton.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.brands_recycler_view, 2);
        sViewsWithIds.put(R.id.pending_claim_check, 3);
        sViewsWithIds.put(R.id.settled_claim_check, 4);
        sViewsWithIds.put(R.id.expand_list_view, 5);
    }

    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public TrackClaimBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is one more than the highest slot mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TrackClaimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of the wrong type under any of these ids throws ClassCastException here, before
        // the fields are stored.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[4]
                , (android.widget.ExpandableListView) bindings[5]
        );
        // Slot 0 must be a LinearLayout, and any other type throws ClassCastException.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 with a rebind requested.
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
            // 0x1L is 1, and any nonzero value marks the binding as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag, including -1 before the constructor's invalidateAll, means a binding
            // pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
