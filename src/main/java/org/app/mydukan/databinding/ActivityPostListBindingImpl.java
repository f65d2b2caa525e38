/*
 * Finds six views of the price-list screen by id, plus the root at slot 0, and passes all seven in
 * order to ActivityPostListBinding. Unlike the bindings that keep a private root field, this one
 * reads rootLayout from the superclass, which has already stored slot 0 by the time super returns.
 * invalidateAll then sets the pending flag and schedules executeBindings, which clears it.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class ActivityPostListBindingImpl extends ActivityPostListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.create_price_list, 2);
        sViewsWithIds.put(R.id.empty_layout, 3);
        sViewsWithIds.put(R.id.create_first_price_list, 4);
        sViewsWithIds.put(R.id.price_list_layout, 5);
        sViewsWithIds.put(R.id.price_list_rv, 6);
    }

    private long mDirtyFlags = -1L;

    public ActivityPostListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 covers slot 0 for the root and slots 1 to 6 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityPostListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.support.v7.widget.RecyclerView) bindings[6]
        );
        // This works because the superclass constructor has already assigned rootLayout from
        // bindings[0]. Clearing its tag and then tagging the root with this binding lets the
        // binding be found from the view.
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
