/*
 * Collects twenty-three views of one layout, the root plus twenty-two ids, and passes them all,
 * root first, to ActivityPriceListTemplateBinding2, which owns every field. mapBindings walks the
 * root once and fills the array by the slot numbers below. After super returns, the constructor
 * uses the inherited rootLayout to clear its tag and register the binding. It also tracks a
 * pending rebind in one flag word under the binding's monitor.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class ActivityPriceListTemplateBinding extends ActivityPriceListTemplateBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 22 here match the bindings[n] casts below; slot 0 is left to the root. Two
        // ids sharing a slot, or a slot past 22, would leave a view unbound or overrun the 23-slot
        // array.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.post_type_icon, 3);
        sViewsWithIds.put(R.id.post_button, 4);
        sViewsWithIds.put(R.id.models_count, 5);
        sViewsWithIds.put(R.id.edit_models, 6);
        sViewsWithIds.put(R.id.options_layout, 7);
        sViewsWithIds.put(R.id.condition_first, 8);
        sViewsWithIds.put(R.id.condition_second, 9);
        sViewsWithIds.put(R.id.condition_third, 10);
        sViewsWithIds.put(R.id.condition_fourth, 11);
        sViewsWithIds.put(R.id.conditions_rv, 12);
        sViewsWithIds.put(R.id.models_table, 13);
        sViewsWithIds.put(R.id.add_schemes, 14);
        sViewsWithIds.put(R.id.remove_schemes, 15);
        sViewsWithIds.put(R.id.schemes_layout, 16);
        sViewsWithIds.put(R.id.quantity_tab, 17);
        sViewsWithIds.put(R.id.value_tab, 18);
        sViewsWithIds.put(R.id.series_label, 19);
        sViewsWithIds.put(R.id.series_rv, 20);
        sViewsWithIds.put(R.id.schemes_table, 21);
        sViewsWithIds.put(R.id.add_row, 22);
    }

    /**
     * Set to all bits at first; invalidateAll in the constructor lowers it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPriceListTemplateBinding(DataBindingComponent bindingComponent, View root) {
        // 23 = 22 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityPriceListTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the sibling bindings, slot 0 goes to the superclass as its first view argument.
        // Every later argument must keep the superclass parameter order; many are TextViews, so a
        // swap still compiles.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.support.v7.widget.RecyclerView) bindings[12]
                , (android.widget.TableLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.support.v7.widget.RecyclerView) bindings[20]
                , (android.widget.TableLayout) bindings[21]
                , (android.widget.TextView) bindings[22]
        );
        // rootLayout is the inherited field set from bindings[0] by super, so it is usable only
        // after that call; a null root throws here.
        this.rootLayout.setTag(null);
        // Stores the binding on the root view for later lookup through the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are swapped to zero under the lock so that a parallel invalidateAll is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for a later frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Reports a pending rebind until executeBindings has run.
                return true;
            }
        }
        return false;
    }
}
