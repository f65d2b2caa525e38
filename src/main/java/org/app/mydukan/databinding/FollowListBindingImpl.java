/*
 * Builds the follow list binding. The id table gives each view a slot, mapBindings fills an 8-slot
 * array from the inflated tree, the private constructor casts the slots into fields, and
 * invalidateAll schedules the first rebind. executeBindings only clears the dirty flag, so the
 * flag serves just to report pending work through hasPendingBindings.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import org.app.mydukan.R;

public class FollowListBindingImpl extends FollowListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so there is no child binding to drive.
        sIncludes = null;
        // Seven ids in slots 1 to 7 plus the root in slot 0 make the 8 passed to mapBindings. For
        // example, frag is slot 3, and bindings[3] is cast to FrameLayout and becomes
        // fragmentContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.frag, 3);
        sViewsWithIds.put(R.id.search_follow, 4);
        sViewsWithIds.put(R.id.heading, 5);
        sViewsWithIds.put(R.id.follow_done, 6);
        sViewsWithIds.put(R.id.user_list_rv, 7);
    }
    /**
     * -1 marks every bit pending until invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public FollowListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FollowListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.SearchView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            );
        // Slot 0 is the root view, kept here as a RelativeLayout because the base constructor is
        // not given it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so an invalidateAll racing with this pass leaves its
        // bit set for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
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
