/*
 * Binds the claim-tracking screen's back control, done text, brand RecyclerView, share layout,
 * pending and settled buttons, data layout, model RecyclerView and no-data layout. mapBindings
 * fills a ten-slot array from the root LinearLayout using sViewsWithIds, and the constructor casts
 * each slot into TrackClaimBindingBase in that class's parameter order. No variables are bound, so
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and test a dirty flag
 * under this binding's lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

public class TrackClaimBinding2 extends TrackClaimBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root is in slot 0 and nine ids fill 1 to 9, giving the size 10 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.done_price_drop_claim, 2);
        sViewsWithIds.put(R.id.brand_rv, 3);
        sViewsWithIds.put(R.id.share_layout, 4);
        sViewsWithIds.put(R.id.btn_pending, 5);
        sViewsWithIds.put(R.id.btn_settled, 6);
        sViewsWithIds.put(R.id.data_layout, 7);
        sViewsWithIds.put(R.id.models_track_claim_rv, 8);
        sViewsWithIds.put(R.id.no_data_layout, 9);
    }

    private final LinearLayout rootLayout;

    /**
     * -1 keeps the binding pending until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public TrackClaimBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TrackClaimBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (R.id.share_layout) is passed last as shareLayout, while slots 5 and 6 are the
        // pending and settled buttons; each cast must match the view type in the layout.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared, and setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets hasPendingBindings report false after the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings.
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
