/*
 * Builds the IMEI sharing binding. mapBindings fills a 7-slot array from the inflated tree using
 * the id table, the private constructor casts the slots into the typed fields and keeps the root
 * itself, and invalidateAll schedules the first rebind. executeBindings only clears the dirty
 * flag, so the flag just records whether a rebind is pending, which hasPendingBindings reports.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

public class ShareImeiBindingImpl extends ShareImeiBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no child binding.
        sIncludes = null;
        // Six ids in slots 1 to 6 plus the root in slot 0 make the 7 passed to mapBindings. For
        // example, expand_list_share_imei is 4, and bindings[4] is cast to ExpandableListView and
        // becomes shareImeiList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.txt_submit_track_claim, 3);
        sViewsWithIds.put(R.id.expand_list_share_imei, 4);
        sViewsWithIds.put(R.id.card_share_imei, 5);
        sViewsWithIds.put(R.id.btn_share_with_distrs, 6);
    }
    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, which the base constructor is not given.
     */
    private final LinearLayout rootLayout;

    public ShareImeiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShareImeiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.support.v7.widget.CardView) bindings[5]
            , (android.widget.ExpandableListView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only once every field is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flag under the lock. No views are updated, and
            // hasPendingBindings then returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with one bit.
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
