/*
 * Binds the views of a price list confirmation screen. Fourteen layout ids get slots 1 to 14, and
 * mapBindings collects them from the root in one pass. The private constructor casts each view and
 * passes them, in slot order, to the ScrollFormBindingBase constructor. The root LinearLayout at
 * slot 0 is kept privately. With no variables to bind, executeBindings only clears the pending
 * flag that invalidateAll sets.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class ActivityConfirmPriceListBinding extends ScrollFormBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.price_text, 2);
        sViewsWithIds.put(R.id.right_icon, 3);
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.sub_title_view, 5);
        sViewsWithIds.put(R.id.amount_text, 6);
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.date_text, 8);
        // Slot 9 is the one CheckBox cast in the private constructor, and slot 13 is cast to
        // TableLayout; every other slot is an ImageView or TextView cast.
        sViewsWithIds.put(R.id.checkbox, 9);
        sViewsWithIds.put(R.id.note_text, 10);
        sViewsWithIds.put(R.id.message_text, 11);
        sViewsWithIds.put(R.id.total_text, 12);
        sViewsWithIds.put(R.id.item_table, 13);
        sViewsWithIds.put(R.id.swatch_six, 14);
    }

    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityConfirmPriceListBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0 plus the fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityConfirmPriceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TableLayout) bindings[13]
                , (android.widget.TextView) bindings[14]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the library for a rebind, which runs executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the same lock that invalidateAll and
        // hasPendingBindings use. So hasPendingBindings returns false after this until the next
        // invalidateAll.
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
