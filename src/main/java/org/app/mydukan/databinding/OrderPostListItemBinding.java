/*
 * Binds an order list row. mapBindings fills a ten-slot array with the root LinearLayout in slot 0
 * and the nine views with ids in slots 1 to 9, and the constructor passes those nine to
 * OrderItemBinding in slot order. Nothing is bound from variables, so the dirty flags only record
 * whether a rebind has been requested.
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

public class OrderPostListItemBinding extends OrderItemBinding {

    /**
     * The row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot here is cast at the same index in the constructor; for example, date_layout in
        // slot 4 becomes dateLayout, a LinearLayout.
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.name_text, 2);
        sViewsWithIds.put(R.id.total_text, 3);
        sViewsWithIds.put(R.id.date_layout, 4);
        sViewsWithIds.put(R.id.date_text, 5);
        sViewsWithIds.put(R.id.status_layout, 6);
        sViewsWithIds.put(R.id.status_image, 7);
        sViewsWithIds.put(R.id.status_text, 8);
        sViewsWithIds.put(R.id.no_status_layout, 9);
    }

    private final LinearLayout mboundView0;
    /**
     * All bits are set at first, the value becomes 1 after the constructor's invalidateAll, and it
     * becomes 0 once the binding has executed.
     */
    private long mDirtyFlags = -1L;

    public OrderPostListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private OrderPostListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag after mapping; setRootTag lets the binding be found from the row's
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears together under the lock, so no invalidate can slip in between them.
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
            // True from construction and after every invalidateAll, until the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
