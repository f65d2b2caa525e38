/*
 * Binds a stock row: model_name and stock_count map to slots 1 and 2, and mapBindings fills a
 * three-slot array. The outer LinearLayout in slot 0 is kept privately with its tag cleared. The
 * dirty-flag word, guarded by this object's lock, lets hasPendingBindings report work until
 * executeBindings next runs.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class ModelStockBindingImpl extends ModelStockBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.model_name, 1);
        sViewsWithIds.put(R.id.stock_count, 2);
    }
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ModelStockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ModelStockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requests a rebind, so the first pass runs before
        // any caller asks for one. executeBindings then zeroes the flag.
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
