/*
 * Connects an inflated profile screen to the view fields of its base class UserProfileBinding2.
 * sViewsWithIds numbers sixteen view IDs from 1 to 16, and mapBindings fills a 17-slot array with
 * those views and the root in slot 0. The private constructor casts every slot, the root included,
 * and passes them in the base constructor's parameter order. Afterwards the root's tag is cleared,
 * the binding is stored on the root view and a rebind is requested. executeBindings only takes and
 * clears the dirty flag, so no view content is set here.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class ActivityUserProfileBinding extends UserProfileBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.searchButton, 2);
        sViewsWithIds.put(R.id.inviteButton, 3);
        sViewsWithIds.put(R.id.syncContactsButton, 4);
        sViewsWithIds.put(R.id.orderCartButton, 5);
        sViewsWithIds.put(R.id.profileImage, 6);
        sViewsWithIds.put(R.id.userNameText, 7);
        sViewsWithIds.put(R.id.followersLayout, 8);
        sViewsWithIds.put(R.id.followersCountText, 9);
        sViewsWithIds.put(R.id.followingLayout, 10);
        sViewsWithIds.put(R.id.followingCountText, 11);
        sViewsWithIds.put(R.id.hashtagsLayout, 12);
        sViewsWithIds.put(R.id.hashtagsCountText, 13);
        sViewsWithIds.put(R.id.requestsLayout, 14);
        sViewsWithIds.put(R.id.requestsRecyclerView, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments are in parameter order, not slot order: slot 9 (followersCountText) goes first and
     * slot 8 (followersLayout) second. Neighbouring arguments of one type, such as the TextViews
     * from slots 3 and 5, could be swapped and still compile, which would put the wrong view in a
     * field. Slot 0, the root, is cast to RelativeLayout, so the layout's root must be one.
     */
    private ActivityUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows UserProfileBinding2's constructor parameters.
        super(bindingComponent, root, 0
                , (TextView) bindings[9]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (ProgressBar) bindings[16]
                , (LinearLayout) bindings[14]
                , (RecyclerView) bindings[15]
                , (RelativeLayout) bindings[0]
                , (NestedScrollView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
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
