/*
 * Exposes the RecyclerView of the fragment_home_feed layout as feedList and keeps the LinearLayout
 * root privately. The public constructor has mapBindings gather both into a two-slot array from
 * sViewsWithIds. The private constructor casts them, tags the root with this binding and marks it
 * dirty. invalidateAll, executeBindings and hasPendingBindings read and write mDirtyFlags under
 * the object's lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

/**
 * Views of the fragment_home_feed layout.
 * Fields are final and set once in the constructor.
 */
public class FragmentHomeFeedBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 2.
        sViewsWithIds = new SparseIntArray();
        // The layout id feed_list lands in slot 1 and becomes the feedList field; slot 0 holds the
        // root.
        sViewsWithIds.put(R.id.feed_list, 1);

    }

    public final RecyclerView feedList;

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentHomeFeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentHomeFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast throws ClassCastException if the view with id feed_list is not a RecyclerView.
        this.feedList = (RecyclerView) bindings[1];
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
