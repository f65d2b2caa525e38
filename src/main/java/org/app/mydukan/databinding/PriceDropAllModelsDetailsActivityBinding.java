/*
 * Concrete binding for a price-drop details screen. Nine ids map to slots 1 to 9, and mapBindings
 * fills a ten-slot array. The private constructor hands the parent constructor three
 * RecyclerViews, four TextViews (three counts and a total), a claim LinearLayout and its TextView,
 * in that order. Slot 0, the root LinearLayout, stays private with its tag cleared. Construction
 * ends with invalidateAll, which schedules a rebind that only clears the dirty flag.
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

public class PriceDropAllModelsDetailsActivityBinding extends PriceDropDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_recycler_view, 1);
        sViewsWithIds.put(R.id.brand_recycler_view, 2);
        sViewsWithIds.put(R.id.model_recycler_view, 3);
        sViewsWithIds.put(R.id.pieces_count_text, 4);
        sViewsWithIds.put(R.id.brands_count_text, 5);
        sViewsWithIds.put(R.id.models_count_text, 6);
        sViewsWithIds.put(R.id.total_amount_text, 7);
        sViewsWithIds.put(R.id.claim_now_button, 8);
        sViewsWithIds.put(R.id.claim_now_text, 9);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PriceDropAllModelsDetailsActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PriceDropAllModelsDetailsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order 1 to 9. The parent's parameters must therefore list the
        // month, brand and model lists first, then the pieces, brands, models and total texts,
        // then the claim layout and its text.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] must be non-null here, since setTag on null throws NullPointerException.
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
