/*
 * Maps fourteen views of an order screen onto the fields of OrderPriceListBinding, from the home
 * button through the price list and confirm steps to the done button. The id table fixes each
 * view's slot in the array that mapBindings fills, with the root in slot 0. The private
 * constructor casts slots 1 to 14 in that same order. Rebind state is a single dirty flag kept
 * under the object's lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class OrderSuccessBindingImpl extends OrderPriceListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot order here is the superclass parameter order. Slot 6 must be the RecyclerView and
        // slots 12 and 14 must be Buttons, or the cast in the private constructor throws.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_button, 1);
        sViewsWithIds.put(R.id.status_badge, 2);
        sViewsWithIds.put(R.id.order_content_layout, 3);
        sViewsWithIds.put(R.id.order_layout, 4);
        sViewsWithIds.put(R.id.expiry_date_text, 5);
        sViewsWithIds.put(R.id.price_list_recycler, 6);
        sViewsWithIds.put(R.id.quantity_error_text, 7);
        sViewsWithIds.put(R.id.total_price_text, 8);
        sViewsWithIds.put(R.id.proceed_button, 9);
        sViewsWithIds.put(R.id.proceed_text, 10);
        sViewsWithIds.put(R.id.confirm_order_layout, 11);
        sViewsWithIds.put(R.id.place_order_button, 12);
        sViewsWithIds.put(R.id.order_success_layout, 13);
        sViewsWithIds.put(R.id.done_button, 14);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, so hasPendingBindings is true from construction; invalidateAll then sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;

    public OrderSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 array slots: the root plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private OrderSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Adding a view takes three matched changes: an entry in the id table, a larger count for
        // mapBindings, and a cast at the matching position here.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.Button) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.Button) bindings[14]
        );
        // Slot 0 holds the root LinearLayout itself, kept only in this class.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is read and cleared inside one lock, so an invalidateAll from another
            // thread lands either before the read or after the reset and is not lost.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings instead of running it at once.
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
