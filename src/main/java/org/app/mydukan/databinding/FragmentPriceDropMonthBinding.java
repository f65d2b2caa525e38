/*
 * Finds a root LinearLayout and seven views by slot, then hands the seven, cast, to the
 * PriceDropMonthBinding constructor. The parameter order sorts the ids by name, so it jumps across
 * slots: contentLayout 2, emptyLayout 7, lnDailyTransactions 6, monthContainer 1, secondaryHeader
 * 4, tvCriteriaType 5, tvProductName 3. No variables are bound, and the dirty flag, guarded by a
 * lock on this, only tells whether a pass is pending.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class FragmentPriceDropMonthBinding extends PriceDropMonthBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.monthContainer, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.tvProductName, 3);
        sViewsWithIds.put(R.id.secondaryHeader, 4);
        sViewsWithIds.put(R.id.tvCriteriaType, 5);
        sViewsWithIds.put(R.id.lnDailyTransactions, 6);
        sViewsWithIds.put(R.id.emptyLayout, 7);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets exactly 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentPriceDropMonthBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentPriceDropMonthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PriceDropMonthBinding's constructor parameters.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        // Slot 0 is the root; after its tag is cleared, setRootTag records this binding on the
        // root view so it can be looked up from that view later.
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
            // Assigns rather than ORs, since 0x1 is the only flag this class uses.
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
