/*
 * Finds the order selection views in one pass over the inflated tree and hands them to
 * OrderSelectionBinding. The static table gives each view id a slot in the array that mapBindings
 * fills, and the root takes slot 0. The private constructor casts slots 1 to 5 into the superclass
 * fields. A dirty flag, read and written under the object's own lock, tracks whether a rebind is
 * pending.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class OrderSelectionBindingImpl extends OrderSelectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the casts in the private constructor. For instance,
        // R.id.order_sent at slot 3 must land on a TextView parameter, or the cast throws.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_arrow_layout, 1);
        sViewsWithIds.put(R.id.mobile_selection_view, 2);
        sViewsWithIds.put(R.id.order_sent, 3);
        sViewsWithIds.put(R.id.accessories_selection_view, 4);
        sViewsWithIds.put(R.id.order_received, 5);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Begins at -1 with every bit set, so the binding reports pending work even before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public OrderSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array length: the root at slot 0 and the five mapped ids at slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OrderSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // No view is set from the flags taken here. Clearing them means hasPendingBindings
            // returns false until invalidateAll runs again.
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
