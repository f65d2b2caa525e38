/*
 * Concrete binding for the preview model row. The static table gives each of eleven view ids a
 * slot from 1 to 11, and mapBindings fills a twelve-slot array. The private constructor casts
 * slots 1 to 11 into the parent's parameters in order, while slot 0, the root LinearLayout, stays
 * private. Construction ends with invalidateAll, and later rebinds only read and clear the dirty
 * flag.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class PreviewPriceListModelBindingImpl extends PreviewPriceListModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot equals the view's position in the parent constructor's parameter list; for
        // example, quantity_input at 8 becomes the eighth view argument, the EditText
        // quantityInput.
        sViewsWithIds.put(R.id.unchecked_icon, 1);
        sViewsWithIds.put(R.id.checked_icon, 2);
        sViewsWithIds.put(R.id.model_name, 3);
        sViewsWithIds.put(R.id.price_label, 4);
        sViewsWithIds.put(R.id.offer_description, 5);
        sViewsWithIds.put(R.id.quantity_row, 6);
        sViewsWithIds.put(R.id.quantity_value, 7);
        sViewsWithIds.put(R.id.quantity_input, 8);
        sViewsWithIds.put(R.id.edit_button, 9);
        sViewsWithIds.put(R.id.total_label, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PreviewPriceListModelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size must be at least the highest slot plus one, 11 + 1 = 12, so that divider at
        // slot 11 has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PreviewPriceListModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (EditText) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (View) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under one lock, so an invalidateAll that sets the flag between the two
        // steps is not lost.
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
