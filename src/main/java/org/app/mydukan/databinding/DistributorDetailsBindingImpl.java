/*
 * Creates the distributor details binding from an inflated view tree. mapBindings fills a 10-slot
 * array using the id table, the private constructor casts each slot into a typed field, and
 * invalidateAll requests the first rebind. executeBindings sets no view values. The dirty flag
 * only tracks whether a rebind is outstanding, which is what hasPendingBindings reports.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

public class DistributorDetailsBindingImpl extends DistributorDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included layouts, so mapBindings creates no child
        // bindings here.
        sIncludes = null;
        // Slots 1 to 9 here plus the root in slot 0 give the 10 passed to mapBindings. Each number
        // must match the index cast in the private constructor; for example, et_distributor_name
        // is 4 and bindings[4] becomes nameInput.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.et_distributor_name, 4);
        sViewsWithIds.put(R.id.et_distributor_email, 5);
        sViewsWithIds.put(R.id.et_distributor_phone, 6);
        sViewsWithIds.put(R.id.rv_distributors_details, 7);
        sViewsWithIds.put(R.id.card_share_imei, 8);
        sViewsWithIds.put(R.id.btn_share_distrs_details, 9);
    }
    private long mDirtyFlags = -1L;
    /**
     * Root view taken from slot 0, which is not passed to the base constructor.
     */
    private final LinearLayout rootLayout;

    public DistributorDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DistributorDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.support.v7.widget.CardView) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Slot 0 holds the layout's root, cast to LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind is requested on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag under the lock and does nothing else. After a pass, hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets exactly one bit, replacing the initial -1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
