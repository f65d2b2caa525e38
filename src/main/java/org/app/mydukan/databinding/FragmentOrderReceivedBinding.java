/*
 * Builds an order-received view binding on top of OrderReceivedBinding. The public constructor
 * runs mapBindings over the root with 27 ids to fill a 28-slot array. The private constructor
 * casts each slot and passes it to the base class in that class's parameter order, then keeps the
 * LinearLayout root, tags it with this binding and calls invalidateAll. The mapped views include a
 * customer avatar and name, contact and share controls, a status toggle, status rows for packaged,
 * shipped, delivered and cancelled, an item list and decline, confirm and pending buttons.
 * mDirtyFlags, under the object's lock, records only whether a rebind is pending.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class FragmentOrderReceivedBinding extends OrderReceivedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 28.
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 27 in the order put here; each status row takes three consecutive
        // slots for its layout, icon and text, for example packaged at 12, 13 and 14.
        sViewsWithIds.put(R.id.customerAvatar, 1);
        sViewsWithIds.put(R.id.customerName, 2);
        sViewsWithIds.put(R.id.orderDate, 3);
        sViewsWithIds.put(R.id.shareButton, 4);
        sViewsWithIds.put(R.id.contactLayout, 5);
        sViewsWithIds.put(R.id.callButton, 6);
        sViewsWithIds.put(R.id.statusToggleButton, 7);
        sViewsWithIds.put(R.id.statusToggleText, 8);
        sViewsWithIds.put(R.id.statusToggleIcon, 9);
        sViewsWithIds.put(R.id.statusLayout, 10);
        sViewsWithIds.put(R.id.statusTrackLayout, 11);
        sViewsWithIds.put(R.id.packagedLayout, 12);
        sViewsWithIds.put(R.id.packagedIcon, 13);
        sViewsWithIds.put(R.id.packagedText, 14);
        sViewsWithIds.put(R.id.shippedLayout, 15);
        sViewsWithIds.put(R.id.shippedIcon, 16);
        sViewsWithIds.put(R.id.shippedText, 17);
        sViewsWithIds.put(R.id.deliveredLayout, 18);
        sViewsWithIds.put(R.id.deliveredIcon, 19);
        sViewsWithIds.put(R.id.deliveredText, 20);
        sViewsWithIds.put(R.id.cancelledLayout, 21);
        sViewsWithIds.put(R.id.cancelledIcon, 22);
        sViewsWithIds.put(R.id.cancelledText, 23);
        sViewsWithIds.put(R.id.orderItemsList, 24);
        sViewsWithIds.put(R.id.declineButton, 25);
        sViewsWithIds.put(R.id.confirmButton, 26);
        sViewsWithIds.put(R.id.pendingActionButton, 27);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentOrderReceivedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments are ordered by the base class, not by slot: the first is bindings[6], the view
     * with id callButton, and the last is bindings[11], the statusTrackLayout view; each cast must
     * match that view's real class or construction throws ClassCastException.
     */
    private FragmentOrderReceivedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows OrderReceivedBinding's constructor parameters.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (ImageView) bindings[22]
                , (RelativeLayout) bindings[21]
                , (TextView) bindings[23]
                , (Button) bindings[26]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (Button) bindings[25]
                , (ImageView) bindings[19]
                , (RelativeLayout) bindings[18]
                , (TextView) bindings[20]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[24]
                , (ImageView) bindings[13]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[14]
                , (Button) bindings[27]
                , (ImageView) bindings[4]
                , (ImageView) bindings[16]
                , (RelativeLayout) bindings[15]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[9]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and requests a rebind; hasPendingBindings stays true until
        // executeBindings resets it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so an invalidateAll racing with this call cannot be
            // overwritten halfway.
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
