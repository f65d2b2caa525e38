/*
 * Concrete binding for a scheme list row that, unlike its sibling item bindings, keeps no root
 * field of its own. Slot 0, the root LinearLayout, goes to SchemeItemBinding2 as itemLayout,
 * together with the five id'd children in slots 1 to 5.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class SchemeItemListBinding extends SchemeItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // name_text at 2 and amount_text at 4 are cast to TextView and passed as nameText and
        // amountText. A new id needs a free slot and a larger count in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_layout, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.details_link_text, 3);
        sViewsWithIds.put(R.id.amount_text, 4);
        sViewsWithIds.put(R.id.claim_button, 5);
    }

    private long mDirtyFlags = -1L;

    public SchemeItemListBinding(DataBindingComponent bindingComponent, View root) {
        // 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SchemeItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        // itemLayout is the root here, so its tag is cleared through the inherited field.
        this.itemLayout.setTag(null);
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
