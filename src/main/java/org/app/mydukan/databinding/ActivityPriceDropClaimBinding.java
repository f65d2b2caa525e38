/*
 * Holds typed references to the views of one screen layout, so callers use fields instead of
 * repeated lookups. The public constructor walks the inflated root once through mapBindings, which
 * returns an array indexed by the slot numbers in sViewsWithIds, with the root in slot 0. The
 * private constructor then casts each slot into its field. A dirty-flag word, guarded by this
 * binding's monitor, is set by invalidateAll, cleared by executeBindings and reported by
 * hasPendingBindings.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

/**
 * Views of the activity_price_drop_claim layout that the code reads, found by id in one pass over the layout.
 */
public class ActivityPriceDropClaimBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot, and slots 1 to 7 match the casts below. Adding a view
        // means adding an id here, raising the array size passed to mapBindings and reading the
        // new slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.distributors_button, 2);
        sViewsWithIds.put(R.id.update_status_button, 3);
        sViewsWithIds.put(R.id.brand_list, 4);
        sViewsWithIds.put(R.id.empty_layout, 5);
        sViewsWithIds.put(R.id.claims_layout, 6);
        sViewsWithIds.put(R.id.claim_list, 7);
    }

    public final android.widget.ImageView backButton;
    public final android.widget.TextView distributorsButton;
    public final android.widget.TextView updateStatusButton;
    public final android.support.v7.widget.RecyclerView brandList;
    public final android.widget.LinearLayout emptyLayout;
    public final android.widget.LinearLayout claimsLayout;
    public final android.support.v7.widget.RecyclerView claimList;
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a rebind is pending from the start; invalidateAll then narrows
     * the flags to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPriceDropClaimBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size: slot 0 for the root plus the seven mapped ids. sIncludes is null
        // because no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityPriceDropClaimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // An id missing from the layout leaves its slot null, so its field is null. A view of
        // another type throws ClassCastException here.
        this.backButton = (android.widget.ImageView) bindings[1];
        this.distributorsButton = (android.widget.TextView) bindings[2];
        this.updateStatusButton = (android.widget.TextView) bindings[3];
        this.brandList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.emptyLayout = (android.widget.LinearLayout) bindings[5];
        this.claimsLayout = (android.widget.LinearLayout) bindings[6];
        this.claimList = (android.support.v7.widget.RecyclerView) bindings[7];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag by which mapBindings placed the root in slot 0; a null slot 0 would throw
        // at this call.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the data binding library can return it for that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock so that a concurrent invalidateAll is not
        // lost; no value is then written to any view.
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
        // Schedules executeBindings; a caller can run it sooner with executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
