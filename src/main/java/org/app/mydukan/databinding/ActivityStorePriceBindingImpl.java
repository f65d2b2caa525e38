/*
 * Finds four views by id, passes them in slot order 1 to 4 to ActivityStorePriceBinding, and keeps
 * the root LinearLayout from slot 0. mapBindings fills a five-slot array in a single walk of the
 * root. A flag word under the binding's monitor tracks a pending rebind between invalidateAll and
 * executeBindings.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class ActivityStorePriceBindingImpl extends ActivityStorePriceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the bindings[n] casts below.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.store_list, 4);
    }

    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityStorePriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 = four mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityStorePriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An id missing from the layout passes null; a wrong view type throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; a null root throws here.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are reset under the lock so that a concurrent invalidateAll survives.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for later.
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
