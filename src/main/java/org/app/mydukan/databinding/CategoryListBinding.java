/*
 * Binds the category list screen. The constructor lets mapBindings fill a four-slot array from the
 * root view, using sViewsWithIds to place the top bar, the select-category text and the category
 * RecyclerView. It then casts them into CategoryListBindingBase, tags the root and requests a
 * first pass. Nothing is bound to variables, so the remaining methods only manage one dirty bit
 * under the instance lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import org.app.mydukan.R;

public class CategoryListBinding extends CategoryListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; three ids at 1 to 3 give the size 4 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.select_category, 2);
        sViewsWithIds.put(R.id.categoryList, 3);
    }

    private final RelativeLayout rootLayout;

    /**
     * All bits stay set until the constructor's invalidateAll, so the binding never reads as idle
     * before it is ready.
     */
    private long mDirtyFlags = -1L;

    public CategoryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters: the slot 3 RecyclerView first, then the slot 2
        // TextView, then the slot 1 LinearLayout.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock so hasPendingBindings sees the cleared value.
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
