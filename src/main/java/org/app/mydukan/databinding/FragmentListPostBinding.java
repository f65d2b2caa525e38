/*
 * Holds the views of the fragment_list_post layout: a title, a RecyclerView, an emptyLayout
 * container, an image, a title text and three hint texts. The public constructor runs mapBindings
 * with the eight ids in sViewsWithIds plus the root. The private constructor copies each slot into
 * its public final field. No data is bound; mDirtyFlags, shared under the object's lock by
 * invalidateAll, executeBindings and hasPendingBindings, only tracks whether a rebind is pending.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

/**
 * Views of the fragment_list_post layout.
 * Fields are final and set once in the constructor.
 */
public class FragmentListPostBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 9.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 follow the order of the puts; with the root in slot 0 that makes the 9
        // given to mapBindings.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.emptyLayout, 3);
        sViewsWithIds.put(R.id.emptyImage, 4);
        sViewsWithIds.put(R.id.emptyTitleText, 5);
        sViewsWithIds.put(R.id.createHintText, 6);
        sViewsWithIds.put(R.id.networkHintText, 7);
        sViewsWithIds.put(R.id.shareHintText, 8);
    }

    public final TextView createHintText;
    public final ImageView emptyImage;
    public final LinearLayout emptyLayout;
    public final TextView emptyTitleText;
    public final TextView networkHintText;
    public final RecyclerView recyclerView;
    public final TextView shareHintText;
    public final TextView titleText;

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentListPostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentListPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fields are assigned alphabetically, not by slot, so each index must match its put above:
        // createHintText takes bindings[6] because R.id.createHintText was put at 6.
        this.createHintText = (TextView) bindings[6];
        this.emptyImage = (ImageView) bindings[4];
        this.emptyLayout = (LinearLayout) bindings[3];
        this.emptyTitleText = (TextView) bindings[5];
        this.networkHintText = (TextView) bindings[7];
        this.recyclerView = (RecyclerView) bindings[2];
        this.shareHintText = (TextView) bindings[8];
        this.titleText = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears them.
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
