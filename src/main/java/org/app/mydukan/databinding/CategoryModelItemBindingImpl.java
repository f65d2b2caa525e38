/*
 * Builds the binding for a category row from an inflated view tree. sViewsWithIds gives the item
 * layout slot 1 and the name text slot 2, and mapBindings fills a three-slot array with them and
 * the root. The private constructor hands both views to CategoryModelItemBinding. The root
 * LinearLayout is kept here with its tag cleared and the binding stored on it. invalidateAll then
 * sets the dirty flag and requests a rebind, which only clears the flag again.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class CategoryModelItemBindingImpl extends CategoryModelItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemLayout, 1);
        sViewsWithIds.put(R.id.categoryName, 2);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CategoryModelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CategoryModelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows CategoryModelItemBinding's constructor parameters.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (LinearLayout) bindings[1]
        );
        // A root of any type other than LinearLayout fails this cast.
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
