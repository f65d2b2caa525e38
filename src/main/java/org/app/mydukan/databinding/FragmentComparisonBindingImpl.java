/*
 * Builds FragmentComparisonBinding from an inflated view tree. The public constructor runs
 * mapBindings over the root with sViewsWithIds to fill a 19-slot array. The private constructor
 * casts each slot and hands it to the base class in that class's parameter order, then keeps the
 * root, tags it with this binding and schedules a first rebind. mDirtyFlags, guarded by the
 * object's lock, is shared by invalidateAll, executeBindings and hasPendingBindings; no data
 * variables are bound, so a rebind only clears it.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class FragmentComparisonBindingImpl extends FragmentComparisonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 19.
        sViewsWithIds = new SparseIntArray();
        // Each id gets one slot from 1 to 18; those 18 ids plus the root in slot 0 give the 19
        // passed to mapBindings, so adding an id means raising that number.
        sViewsWithIds.put(R.id.productName, 1);
        sViewsWithIds.put(R.id.leftSelector, 2);
        sViewsWithIds.put(R.id.leftProductImage, 3);
        sViewsWithIds.put(R.id.leftProductName, 4);
        sViewsWithIds.put(R.id.leftMainPrice, 5);
        sViewsWithIds.put(R.id.leftGroupPrice, 6);
        sViewsWithIds.put(R.id.leftUserPrice, 7);
        sViewsWithIds.put(R.id.swapButton, 8);
        sViewsWithIds.put(R.id.rightSelector, 9);
        sViewsWithIds.put(R.id.rightProductImage, 10);
        sViewsWithIds.put(R.id.rightProductName, 11);
        sViewsWithIds.put(R.id.rightMainPrice, 12);
        sViewsWithIds.put(R.id.rightGroupPrice, 13);
        sViewsWithIds.put(R.id.rightUserPrice, 14);
        sViewsWithIds.put(R.id.storePriceSection, 15);
        sViewsWithIds.put(R.id.leftStorePrices, 16);
        sViewsWithIds.put(R.id.rightStorePrices, 17);
        sViewsWithIds.put(R.id.specsContainer, 18);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentComparisonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Slot numbers follow the puts while arguments follow the base class, so the list looks
     * shuffled: the first parameter, leftGroupPrice, takes bindings[6] because R.id.leftGroupPrice
     * was put at 6, and the last, swapButton, takes bindings[8].
     */
    private FragmentComparisonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows FragmentComparisonBinding's constructor parameters.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[14]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[15]
                , (ImageView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; until executeBindings runs,
        // hasPendingBindings returns true.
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
