/*
 * Finds the eight views of the price-list preview by id and passes them to
 * ActivityPreviewPriceListBinding in that class's parameter order, keeping the root LinearLayout
 * and a pending-rebind flag itself. The constructor tags the root with this binding and calls
 * invalidateAll, which schedules executeBindings. executeBindings clears the flag, so
 * hasPendingBindings then returns false.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

public class ActivityPreviewPriceListBindingImpl extends ActivityPreviewPriceListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 8 and slot 0 is the root, so mapBindings is given 9.
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.back fills the backButton field; the id and field names differ, so a search for
        // back_button will not find this mapping.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.price_list, 3);
        sViewsWithIds.put(R.id.public_button, 4);
        sViewsWithIds.put(R.id.users_button, 5);
        sViewsWithIds.put(R.id.hashtags_button, 6);
        sViewsWithIds.put(R.id.visibility_list, 7);
        sViewsWithIds.put(R.id.publish_button, 8);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so the binding counts as pending until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPreviewPriceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are read out of order to fit the superclass. For example, hashtags_button is slot 6
     * yet is the second view argument, and publish_button at slot 8 is the fifth.
     */
    private ActivityPreviewPriceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ActivityPreviewPriceListBinding.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[6]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[5]
                , (android.support.v7.widget.RecyclerView) bindings[7]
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
