/*
 * Finds the root LinearLayout and five views of a list item by slot, then passes the five, cast,
 * to ImeiItemBindingBase. Its parameters sort the field names: checkboxLayout slot 3,
 * imeiNumberText 1, selectCheckbox 4, statusText 2, unselectCheckbox 5. No values are bound, so a
 * pass from executeBindings only clears the flag that invalidateAll set.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class ImeiItemBinding extends ImeiItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imeiNumberText, 1);
        sViewsWithIds.put(R.id.statusText, 2);
        sViewsWithIds.put(R.id.checkboxLayout, 3);
        sViewsWithIds.put(R.id.selectCheckbox, 4);
        sViewsWithIds.put(R.id.unselectCheckbox, 5);
    }

    /**
     * This is slot 0; the cast requires the item layout's root to be a LinearLayout.
     */
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ImeiItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ImeiItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ImeiItemBindingBase's constructor parameters.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending and requests the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a later invalidateAll sets the flag again instead of
            // being lost.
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
            // True until a pass has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
