/*
 * Concrete binding for the price-drop dashboard. Seventeen ids map to slots 1 to 17. The private
 * constructor passes those slots to the parent constructor in an order different from their slot
 * numbers and keeps slot 0, the root LinearLayout, private. Construction tags the root and calls
 * invalidateAll. The layout has no bound variables, so a rebind only reads and clears the dirty
 * flag.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.app.mydukan.R;

public class PriceDropDashboardBinding extends PriceDropDashboardBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 18.
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order the ids are listed here, not the order the parent receives them;
        // for example, btn_price_drop_dashboard is slot 6 but the first view argument.
        sViewsWithIds.put(R.id.spinnerBrands, 1);
        sViewsWithIds.put(R.id.tvBrandDetails, 2);
        sViewsWithIds.put(R.id.ln_price_drop_calculator, 3);
        sViewsWithIds.put(R.id.tvPriceDropTitle1, 4);
        sViewsWithIds.put(R.id.tvPriceDropTitle2, 5);
        sViewsWithIds.put(R.id.btn_price_drop_dashboard, 6);
        sViewsWithIds.put(R.id.tvDashboardTitle1, 7);
        sViewsWithIds.put(R.id.tvDashboardTitle2, 8);
        sViewsWithIds.put(R.id.ln_scheme_claims, 9);
        sViewsWithIds.put(R.id.tvStart, 10);
        sViewsWithIds.put(R.id.btnToggleDetails, 11);
        sViewsWithIds.put(R.id.tvSeeDetails, 12);
        sViewsWithIds.put(R.id.lnDetails, 13);
        sViewsWithIds.put(R.id.tvSettledAmountLabel, 14);
        sViewsWithIds.put(R.id.tvSettledAmount, 15);
        sViewsWithIds.put(R.id.tvPendingAmountLabel, 16);
        sViewsWithIds.put(R.id.tvPendingAmount, 17);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts at -1L, all bits set, so hasPendingBindings is true from creation until the
     * constructor's invalidateAll sets it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public PriceDropDashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * The arguments run in alphabetical order of the ids, ignoring underscores and case:
     * btn_price_drop_dashboard (6), btnToggleDetails (11), lnDetails (13) and so on to tvStart
     * (10). This yields five LinearLayouts, one Spinner and eleven TextViews, so changing a slot
     * above means changing its index here too.
     */
    private PriceDropDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PriceDropDashboardBindingBase's constructor parameters.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[9]
                , (Spinner) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes read-and-clear a single step against invalidateAll, so a flag set between
        // the read and the clear cannot be wiped.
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
        // Called outside this lock; requestRebind takes its own lock on the binding.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, either -1L from creation or 0x1L after invalidateAll, counts as
        // pending, and this turns false only after executeBindings has stored 0.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
