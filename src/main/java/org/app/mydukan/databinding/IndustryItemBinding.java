/*
 * Binds one SelectableItem to a list row. The views are found by slot, and setItem stores the item
 * and raises a flag so the next pass writes its name into nameText. Two bits share mDirtyFlags,
 * 0x1 from setItem and 0x2 from invalidateAll. executeBindings tests both together, so either one
 * rewrites the name.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.model.SelectableItem;

import org.app.mydukan.R;

public class IndustryItemBinding extends IndustryItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImage, 1);
        sViewsWithIds.put(R.id.nameText, 2);
        sViewsWithIds.put(R.id.selectCheckbox, 3);
        sViewsWithIds.put(R.id.unselectCheckbox, 4);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public IndustryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IndustryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows IndustryItemBindingBase's constructor parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag 0x1 marks the item as changed and 0x2 a full rebind.
     */
    @Override
    public void setItem(SelectableItem item) {
        // Stored before the flag is raised, so the pass that the flag schedules reads this item.
        this.mItem = item;
        synchronized (this) {
            // ORs instead of assigning, so a pending 0x2 from the constructor survives and the
            // flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectableItem item = mItem;
        String itemName = null;
        // 0x3 covers both bits, so flags of 0x1, 0x2 or 0x3 all pass and only 0 skips the write.
        if ((dirtyFlags & 0x3L) != 0) {
            // Before any setItem, or after setItem(null), the name stays null and the TextView
            // shows empty text.
            if (item != null) {
                itemName = item.getName();
            }
            // Only nameText is written; logoImage and the two checkbox images are never set here.
            this.nameText.setText(itemName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which also drops a pending 0x1; the pass still writes the name, since
            // the 0x3 test covers 0x2.
            mDirtyFlags = 0x2L;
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
