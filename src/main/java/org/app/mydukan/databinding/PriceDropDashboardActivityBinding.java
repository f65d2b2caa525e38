/*
 * Exposes a content LinearLayout, month and brand RecyclerViews and a no-drops TextView of the
 * price-drop dashboard as public final fields. Four ids map to slots 1 to 4, and mapBindings fills
 * a five-slot array. The private constructor casts each slot, tags the root and calls
 * invalidateAll, and executeBindings then only reads and clears the dirty flag.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class PriceDropDashboardActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ln_content, 1);
        sViewsWithIds.put(R.id.rv_months, 2);
        sViewsWithIds.put(R.id.rv_brands, 3);
        sViewsWithIds.put(R.id.tv_no_drops, 4);
    }

    public final LinearLayout lnContent;
    public final RecyclerView rvMonths;
    /**
     * Both lists need a LayoutManager and an adapter from the caller; this binding sets neither.
     */
    public final RecyclerView rvBrands;
    public final TextView tvNoDrops;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PriceDropDashboardActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PriceDropDashboardActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.lnContent = (LinearLayout) bindings[1];
        this.rvMonths = (RecyclerView) bindings[2];
        this.rvBrands = (RecyclerView) bindings[3];
        this.tvNoDrops = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on root, so DataBindingUtil.getBinding(root) finds it afterwards.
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
        // requestRebind schedules executeBindings for a later frame instead of running it now, and
        // repeated calls before then schedule it once, so the flag stays 1 until that pass.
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
