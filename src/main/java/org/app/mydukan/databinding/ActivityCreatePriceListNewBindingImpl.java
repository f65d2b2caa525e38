/*
 * Fills ActivityCreatePriceListNewBinding from a layout. Fifteen ids get slots 1 to 15, and
 * mapBindings collects them with the root into a 16-slot array. The private constructor casts
 * every slot, the root included, and passes them to the superclass in order. It keeps no
 * rootLayout field of its own and uses the inherited one. With no variables, mDirtyFlags only
 * marks a pending rebind.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class ActivityCreatePriceListNewBindingImpl extends ActivityCreatePriceListNewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title_input, 2);
        sViewsWithIds.put(R.id.incomplete_details_error, 3);
        sViewsWithIds.put(R.id.conditions_list, 4);
        sViewsWithIds.put(R.id.condition_error, 5);
        sViewsWithIds.put(R.id.add_models_button, 6);
        sViewsWithIds.put(R.id.mobiles_tab, 7);
        // Slots 8 and 10 are cast to plain View in the constructor, so any view type may sit at
        // those ids without a ClassCastException.
        sViewsWithIds.put(R.id.mobiles_indicator, 8);
        sViewsWithIds.put(R.id.accessories_tab, 9);
        sViewsWithIds.put(R.id.accessories_indicator, 10);
        sViewsWithIds.put(R.id.models_list, 11);
        sViewsWithIds.put(R.id.mobiles_list, 12);
        sViewsWithIds.put(R.id.accessories_list, 13);
        sViewsWithIds.put(R.id.preview_layout, 14);
        sViewsWithIds.put(R.id.preview_button, 15);
    }

    private long mDirtyFlags = -1L;

    public ActivityCreatePriceListNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root at 0 plus fifteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityCreatePriceListNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as its rootLayout field, so the setTag call below works on
        // that inherited field after super returns.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.support.v7.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.view.View) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.view.View) bindings[10]
                , (android.support.v7.widget.RecyclerView) bindings[11]
                , (android.support.v7.widget.RecyclerView) bindings[12]
                , (android.support.v7.widget.RecyclerView) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.Button) bindings[15]
        );
        // Clearing this tag must come before setRootTag, which stores this binding on root. If
        // root is the same view, the reverse order would erase it.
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
