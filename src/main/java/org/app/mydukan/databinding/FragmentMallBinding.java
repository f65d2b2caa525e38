/*
 * Concrete binding for the mall layout, built on FragmentMallBindingBase. mapBindings fills a
 * three-slot array from sViewsWithIds. The private constructor passes slots 1 and 2 to the base as
 * the back ImageView and the title TextView, keeps the LinearLayout root in rootLayout, tags it
 * and calls invalidateAll. The overrides share mDirtyFlags under the object's lock to track a
 * pending rebind.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

public class FragmentMallBinding extends FragmentMallBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 2 and slot 0 is the root, so mapBindings is given 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.mall_title, 2);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentMallBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1, id back, becomes backButton, and slot 2, id mall_title, becomes mallTitle; swapping
     * the two casts would throw ClassCastException, since an ImageView is not a TextView.
     */
    private FragmentMallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows FragmentMallBindingBase.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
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
