/*
 * Binds a grid cell with a nested user LinearLayout, a profile image, four text views and a follow
 * image. mapBindings fills an eight-slot array from the id table. The constructor copies slots 1
 * to 7 into public final fields, keeps slot 0 as the private root, clears the root's tag,
 * registers the binding on it and requests a rebind. Dirty flags are swapped under this object's
 * lock, so hasPendingBindings stays true until executeBindings runs.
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

/**
 * Views of the follow_user_grid_item layout.
 * Fields are final and set once in the constructor.
 */
public class FollowUserGridItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 8.
        sViewsWithIds = new SparseIntArray();
        // userLayout is a child LinearLayout in slot 1, separate from the root in slot 0.
        sViewsWithIds.put(R.id.userLayout, 1);
        sViewsWithIds.put(R.id.profileImage, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.mainTitleText, 4);
        sViewsWithIds.put(R.id.subTitleText, 5);
        sViewsWithIds.put(R.id.locationText, 6);
        sViewsWithIds.put(R.id.followButton, 7);
    }

    /**
     * followButton is declared as an ImageView, so the layout's followButton view must be an
     * ImageView or a subclass of one.
     */
    public final ImageView followButton;
    public final TextView locationText;
    public final TextView mainTitleText;
    public final TextView nameText;
    public final ImageView profileImage;
    public final TextView subTitleText;
    public final LinearLayout userLayout;

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FollowUserGridItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FollowUserGridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Indices come from the id table. For example, nameText reads slot 3 and followButton
        // reads slot 7.
        this.followButton = (ImageView) bindings[7];
        this.locationText = (TextView) bindings[6];
        this.mainTitleText = (TextView) bindings[4];
        this.nameText = (TextView) bindings[3];
        this.profileImage = (ImageView) bindings[2];
        this.subTitleText = (TextView) bindings[5];
        this.userLayout = (LinearLayout) bindings[1];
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
