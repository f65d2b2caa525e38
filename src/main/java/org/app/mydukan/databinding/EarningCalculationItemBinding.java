/*
 * Binds four text views (product name, formula, profit amount and profit total) under a
 * LinearLayout root. mapBindings fills a five-slot array from the id table. The constructor copies
 * each slot into a public final field, keeps the root privately, tags it and requests a rebind.
 * executeBindings only takes and clears the dirty flags.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

/**
 * Views of the earning_calculation_item layout.
 * Fields are final and set once in the constructor.
 */
public class EarningCalculationItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 5.
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered by this table, not by field order. productNameText is slot 1 and
        // formulaText is slot 2, so the constructor reads bindings[2] into formulaText.
        sViewsWithIds.put(R.id.productNameText, 1);
        sViewsWithIds.put(R.id.formulaText, 2);
        sViewsWithIds.put(R.id.profitAmountText, 3);
        sViewsWithIds.put(R.id.profitTotalText, 4);
    }

    /**
     * A field is null when its id is missing from the inflated tree, because mapBindings leaves
     * that slot empty.
     */
    public final TextView formulaText;
    public final TextView productNameText;
    public final TextView profitAmountText;
    public final TextView profitTotalText;

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public EarningCalculationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EarningCalculationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fields are assigned in alphabetical order, so when a view is added, each index must be
        // checked against the id table above.
        this.formulaText = (TextView) bindings[2];
        this.productNameText = (TextView) bindings[1];
        this.profitAmountText = (TextView) bindings[3];
        this.profitTotalText = (TextView) bindings[4];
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
