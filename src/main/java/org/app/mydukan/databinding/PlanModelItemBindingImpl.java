/*
 * Builds the binding for one plan model row. A table gives each of twenty-two view ids a slot, and
 * mapBindings fills the array in one walk of the row's tree. The private constructor casts slots 1
 * to 22 into PlanModelItemBinding's fields in the same order and keeps the root LinearLayout from
 * slot 0 privately. Rebind state is one dirty flag under the object's lock, raised by
 * invalidateAll and cleared by executeBindings.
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
import org.app.mydukan.customView.CrystalSeekbar;

public class PlanModelItemBindingImpl extends PlanModelItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Table order equals field order, so slot n feeds the nth view parameter. A new view needs
        // its id here at slot 23, a count of 24 and a cast in the matching place.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.model_name_header, 1);
        sViewsWithIds.put(R.id.delete_button, 2);
        sViewsWithIds.put(R.id.brand_name, 3);
        sViewsWithIds.put(R.id.retailer_name, 4);
        sViewsWithIds.put(R.id.scheme_name, 5);
        sViewsWithIds.put(R.id.model_name, 6);
        sViewsWithIds.put(R.id.price_text, 7);
        sViewsWithIds.put(R.id.sell_in_count, 8);
        sViewsWithIds.put(R.id.sell_in_button, 9);
        sViewsWithIds.put(R.id.sell_out_count, 10);
        sViewsWithIds.put(R.id.sell_out_button, 11);
        sViewsWithIds.put(R.id.popup_anchor, 12);
        sViewsWithIds.put(R.id.edit_panel, 13);
        sViewsWithIds.put(R.id.sell_in_seekbar, 14);
        sViewsWithIds.put(R.id.sell_out_seekbar, 15);
        sViewsWithIds.put(R.id.save_button, 16);
        sViewsWithIds.put(R.id.remove_button, 17);
        sViewsWithIds.put(R.id.earnings_text, 18);
        sViewsWithIds.put(R.id.earnings_toggle, 19);
        sViewsWithIds.put(R.id.earnings_layout, 20);
        sViewsWithIds.put(R.id.earnings_list, 21);
        sViewsWithIds.put(R.id.total_earnings_text, 22);
    }

    private final LinearLayout mboundView0;
    /**
     * -1 at start, every bit set, so the row reports pending before the constructor's
     * invalidateAll lowers it to 1.
     */
    private long mDirtyFlags = -1L;

    public PlanModelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 = the root in slot 0 plus the 22 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PlanModelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12 is cast to View, so any view type under R.id.popup_anchor passes. Slots 14 and
        // 15 must be CrystalSeekbar, or the cast throws.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (View) bindings[12]
                , (LinearLayout) bindings[13]
                , (CrystalSeekbar) bindings[14]
                , (CrystalSeekbar) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[20]
                , (RecyclerView) bindings[21]
                , (TextView) bindings[22]
        );
        // Root from slot 0, which has no entry in the id table.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // No view is updated from the flags taken here; the pass only marks the binding as
            // having nothing pending.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The int literal 1 widens to 1L, the same value the other bindings store.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again between each invalidateAll
            // and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
