/*
 * Binds a layout with two RecyclerViews under a root LinearLayout, declaring its fields itself
 * rather than in an abstract base. The public constructor has mapBindings fill a three-slot array
 * from the static id table. The private constructor assigns slots 1 and 2 to the public
 * RecyclerView fields and slot 0 to the private root. invalidateAll, executeBindings and
 * hasPendingBindings share mDirtyFlags under the object lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

public class PricedropsMonthFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_years, 1);
        sViewsWithIds.put(R.id.rv_months, 2);
    }

    public final RecyclerView rvYears;
    public final RecyclerView rvMonths;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PricedropsMonthFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PricedropsMonthFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass is built first with no observed fields. The views are assigned afterwards
        // because this class owns the fields rather than passing them to a base constructor.
        super(bindingComponent, root, 0);
        this.rvYears = (RecyclerView) bindings[1];
        this.rvMonths = (RecyclerView) bindings[2];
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
            mDirtyFlags = 1;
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
