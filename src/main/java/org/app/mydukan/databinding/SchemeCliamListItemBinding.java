/*
 * Concrete binding for a claim list item. mapBindings fills a seven-slot array from the root and
 * the six ids in sViewsWithIds. The private constructor hands slots 1 to 6 to
 * SchemeClaimItemBinding and keeps slot 0, the root LinearLayout, here. invalidateAll sets the
 * dirty flag and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is nonzero.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class SchemeCliamListItemBinding extends SchemeClaimItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the casts in the private constructor: details_button is put at
        // 6, so bindings[6] becomes detailsButton, the last view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sell_in_count_text, 1);
        sViewsWithIds.put(R.id.sell_in_amount_text, 2);
        sViewsWithIds.put(R.id.sell_out_count_text, 3);
        sViewsWithIds.put(R.id.sell_out_amount_text, 4);
        sViewsWithIds.put(R.id.profit_amount_text, 5);
        sViewsWithIds.put(R.id.details_button, 6);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SchemeCliamListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the highest slot, 6, plus one for the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SchemeCliamListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps an invalidateAll from another thread from
        // being wiped out between the two steps.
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
