/*
 * Finds eight views of one layout by id and passes them to PriceDropTrackClaimBinding's
 * constructor in slot order 1 to 8, keeping only the root LinearLayout itself. mapBindings fills a
 * nine-slot array in one walk of the root, with the root in slot 0. Like the other bindings here,
 * it tracks one dirty-flag word under the binding's monitor: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class ActivityPriceDropTrackClaimBinding extends PriceDropTrackClaimBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings[n] indexes in the private constructor; the
        // order of the super arguments is fixed by the superclass constructor.
        sViewsWithIds.put(R.id.back_layout, 1);
        sViewsWithIds.put(R.id.brand_recycler, 2);
        sViewsWithIds.put(R.id.share_button, 3);
        sViewsWithIds.put(R.id.data_layout, 4);
        sViewsWithIds.put(R.id.models_recycler, 5);
        sViewsWithIds.put(R.id.done_claim_text, 6);
        sViewsWithIds.put(R.id.empty_layout, 7);
        sViewsWithIds.put(R.id.no_data_layout, 8);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * All bits set at first, so hasPendingBindings is true even before the constructor's
     * invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    public ActivityPriceDropTrackClaimBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root in slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityPriceDropTrackClaimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is positional, and several arguments share a type, so a swapped pair
        // compiles but hands the wrong view to the superclass. An unmatched id passes null.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.support.v7.widget.RecyclerView) bindings[8]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag once slot 0 is read; a null root would throw here.
        this.rootLayout.setTag(null);
        // Registers this binding as the root view's tag for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen under the same lock that invalidateAll uses.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once.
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
