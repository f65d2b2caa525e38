/*
 * Binds the brand list screen's top bar, back and search icons, category name text and brand
 * RecyclerView. The constructor fills a six-slot array from the root view via sViewsWithIds, casts
 * each slot into BrandListBindingBase's constructor, and tags the root. No variables are bound, so
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and test one dirty bit
 * guarded by this.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import org.app.mydukan.R;

public class BrandListBinding extends BrandListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root RelativeLayout and the five ids fill 1 to 5, hence the size 6 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.category_name, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.brandList, 5);
    }

    private final RelativeLayout rootLayout;

    /**
     * -1 keeps hasPendingBindings true until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BrandListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BrandListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: slot 2 (R.id.back) becomes backButton and
        // slot 5 (R.id.brandList) becomes brandList.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock is what makes hasPendingBindings return false after a pass.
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
