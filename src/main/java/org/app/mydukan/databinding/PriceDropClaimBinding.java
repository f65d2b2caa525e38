/*
 * Binds the price-drop claim screen's back control, done text, brand and model RecyclerViews,
 * share button, and data and no-data layouts. mapBindings fills an eight-slot array from the root
 * LinearLayout using sViewsWithIds, and the constructor casts each slot into
 * PriceDropClaimBindingBase in that class's parameter order. With no bound variables,
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and test a dirty flag held
 * under this.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

public class PriceDropClaimBinding extends PriceDropClaimBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0 and seven ids take 1 to 7, so the array size is 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.done_price_drop_claim, 2);
        sViewsWithIds.put(R.id.brand_rv, 3);
        sViewsWithIds.put(R.id.data_layout, 4);
        sViewsWithIds.put(R.id.models_rv, 5);
        sViewsWithIds.put(R.id.btn_share_with_distrs, 6);
        sViewsWithIds.put(R.id.no_data_layout, 7);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set and becomes 0x1 once invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public PriceDropClaimBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PriceDropClaimBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the order rule: R.id.btn_share_with_distrs is slot 6 and goes third as
        // shareButton. R.id.data_layout is slot 4 and must be a RelativeLayout, or the cast
        // throws.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared, then setRootTag stores this binding on the root view.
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
        // Schedules a pass through the base class; the flag set above is cleared when
        // executeBindings runs.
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
