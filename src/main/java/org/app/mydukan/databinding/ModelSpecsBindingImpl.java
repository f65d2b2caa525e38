/*
 * Binds the model specs popup into the fields of CloseableModelBinding. Four ids map to slots 1 to
 * 4, mapBindings fills a five-slot array, and the root RelativeLayout in slot 0 is kept privately.
 * invalidateAll marks the binding dirty and requests a rebind; executeBindings takes and clears
 * the flag, and hasPendingBindings reports true while the flag is nonzero.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.app.mydukan.R;

public class ModelSpecsBindingImpl extends CloseableModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.close_popup, 1);
        sViewsWithIds.put(R.id.model_image, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.model_specs, 4);
    }
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ModelSpecsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ModelSpecsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. close_popup is slot 1;
        // image_view is slot 3 but passed second; model_image is slot 2 but passed third;
        // model_specs is slot 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (View) bindings[3]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[4]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup from that view finds
        // it.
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
