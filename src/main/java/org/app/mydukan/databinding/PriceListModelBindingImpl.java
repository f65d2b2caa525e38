/*
 * Looks up six views by id in an inflated hierarchy and supplies them to PriceListModelBinding.
 * mapBindings fills a seven-element array: slot 0 holds the root LinearLayout, and slots 1 to 6
 * hold the views listed in the static table. The private constructor casts each slot and forwards
 * it in that order. A single dirty flag, kept under the object lock, tracks whether a rebind pass
 * is still owed.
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

public class PriceListModelBindingImpl extends PriceListModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.model_name, 1);
        sViewsWithIds.put(R.id.remove_button, 2);
        sViewsWithIds.put(R.id.label_field, 3);
        sViewsWithIds.put(R.id.value_field, 4);
        sViewsWithIds.put(R.id.second_value_field, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }

    private final LinearLayout mboundView0;
    /**
     * All bits are set at construction, so a binding checked before invalidateAll still reports
     * pending work.
     */
    private long mDirtyFlags = -1L;

    public PriceListModelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PriceListModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 tells the superclass that this binding tracks no observable fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (View) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag the layout put on the root view for lookup, once lookup is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps and clears the flags under the lock. Since no view changes here, a
        // pending-bindings run only ends with hasPendingBindings returning false.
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
