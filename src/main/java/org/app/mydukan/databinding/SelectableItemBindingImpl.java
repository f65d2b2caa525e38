/*
 * Fills the fields of SummaryBindingBase from a selectable item layout. Eight ids map to slots 1
 * to 8, and mapBindings fills a nine-slot array whose slot 0 is a LinearLayout. The dirty-flag
 * word, guarded by this object's lock, is set by invalidateAll, cleared by executeBindings and
 * read by hasPendingBindings.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class SelectableItemBindingImpl extends SummaryBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name_layout, 1);
        sViewsWithIds.put(R.id.itemName, 2);
        sViewsWithIds.put(R.id.itemCount, 3);
        sViewsWithIds.put(R.id.itemUrl, 4);
        sViewsWithIds.put(R.id.checkbox_layout, 5);
        sViewsWithIds.put(R.id.search_selected, 6);
        sViewsWithIds.put(R.id.unselected, 7);
        sViewsWithIds.put(R.id.selected, 8);
    }
    private long mDirtyFlags = -1L;

    public SelectableItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SelectableItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in SummaryBindingBase's parameter order, not slot order: slot 5
        // (checkbox_layout) comes first, then slots 3, 2 and 4, with slot 0 passed sixth. Keep the
        // casts in step with any change to that constructor.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[8]
                , (ImageView) bindings[7]
        );
        // secondContainer is an inherited field; its tag is cleared before setRootTag records this
        // binding on root.
        this.secondContainer.setTag(null);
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
