/*
 * Builds the binding for a comment row from an inflated view tree. sViewsWithIds numbers eleven
 * view IDs 1 to 11, and mapBindings fills a 12-slot array with those views and the root at slot 0.
 * The private constructor casts the slots and passes them to CommentItemBinding. The root
 * LinearLayout stays private with its tag cleared, and the binding is stored on the root view.
 * invalidateAll then sets the dirty flag and requests a rebind; executeBindings clears the flag
 * without changing any view.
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

public class CommentItemBindingImpl extends CommentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileImage, 1);
        sViewsWithIds.put(R.id.userNameText, 2);
        sViewsWithIds.put(R.id.commentText, 3);
        sViewsWithIds.put(R.id.actionsLayout, 4);
        sViewsWithIds.put(R.id.likeText, 5);
        sViewsWithIds.put(R.id.editButton, 6);
        sViewsWithIds.put(R.id.deleteButton, 7);
        sViewsWithIds.put(R.id.dateLabel, 8);
        sViewsWithIds.put(R.id.dateText, 9);
        sViewsWithIds.put(R.id.followButton, 10);
        sViewsWithIds.put(R.id.moreButton, 11);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CommentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count must exceed the highest slot number, 11, so that the root and all eleven views
        // fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slots go in numeric disorder: actionsLayout from slot 4 comes first, commentText from slot 3
     * second, and userNameText from slot 2 last. Each cast also checks that the view carrying that
     * ID has the expected type, throwing ClassCastException if not.
     */
    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows CommentItemBinding's constructor parameters.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (ImageView) bindings[10]
                , (TextView) bindings[5]
                , (ImageView) bindings[11]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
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
