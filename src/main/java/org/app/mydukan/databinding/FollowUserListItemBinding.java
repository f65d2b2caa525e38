/*
 * Fills FollowUserItemBinding's eight views from the inflated row. mapBindings places each view in
 * a nine-slot array by the id table. The constructor casts the slots into the superclass in its
 * alphabetical parameter order, keeps slot 0 as the LinearLayout root, clears its tag, registers
 * the binding and requests a rebind. The dirty-flag methods swap and test the flag word under this
 * object's lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class FollowUserListItemBinding extends FollowUserItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 9.
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the field names: profileImage is 1, contentLayout is 2, and
        // so on up to followImage at 8.
        sViewsWithIds.put(R.id.profileImage, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.mainTitleText, 4);
        sViewsWithIds.put(R.id.subTitleText, 5);
        sViewsWithIds.put(R.id.locationText, 6);
        sViewsWithIds.put(R.id.actionLayout, 7);
        sViewsWithIds.put(R.id.followImage, 8);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FollowUserListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass parameters actionLayout, contentLayout, followImage, locationText,
     * mainTitleText, nameText, profileImage and subTitleText read slots 7, 2, 8, 6, 4, 3, 1 and 5
     * in that order.
     */
    private FollowUserListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows FollowUserItemBinding's constructor parameters.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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

    /**
     * This sets a single bit rather than -1; any nonzero value is enough to mark the binding as
     * pending.
     */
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
