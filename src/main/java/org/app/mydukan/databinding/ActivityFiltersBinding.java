/*
 * Maps the six views of the filter screen from the root FrameLayout and exposes them as public
 * fields, with a pending-rebind flag handled like the other bindings in this package. mapBindings
 * walks the view tree once and puts each registered id's view into its slot. The private
 * constructor then casts slots 1 to 6 into the fields and slot 0 into the root. invalidateAll sets
 * the flag and schedules executeBindings, which clears it.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

/**
 * Views of the activity_filters layout that the code reads, found by id in one pass over the layout.
 */
public class ActivityFiltersBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its index in the bindings array. The count passed to mapBindings, 7,
        // is the highest slot plus one for the root at 0, so adding an id here means raising that
        // count and reading the new slot in the constructor.
        sViewsWithIds.put(R.id.filter_container, 1);
        sViewsWithIds.put(R.id.filter_back, 2);
        sViewsWithIds.put(R.id.reset_filter, 3);
        sViewsWithIds.put(R.id.filter_listview, 4);
        sViewsWithIds.put(R.id.filter_value_listview, 5);
        sViewsWithIds.put(R.id.apply_filter, 6);
    }

    public final android.widget.LinearLayout filterContainer;
    public final android.widget.ImageView filterBack;
    public final android.widget.TextView resetFilter;
    public final android.support.v7.widget.RecyclerView filterListview;
    public final android.support.v7.widget.RecyclerView filterValueListview;
    public final android.widget.TextView applyFilter;
    private final android.widget.FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityFiltersBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityFiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.filterContainer = (android.widget.LinearLayout) bindings[1];
        this.filterBack = (android.widget.ImageView) bindings[2];
        this.resetFilter = (android.widget.TextView) bindings[3];
        // The two RecyclerViews share a type, so slots 4 and 5 must not be swapped: the casts
        // would still pass and each field would point at the other list.
        this.filterListview = (android.support.v7.widget.RecyclerView) bindings[4];
        this.filterValueListview = (android.support.v7.widget.RecyclerView) bindings[5];
        this.applyFilter = (android.widget.TextView) bindings[6];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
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
