/*
 * Fills DashboardBaseBinding's views from the inflated dashboard layout. A static id-to-slot table
 * tells mapBindings where to put each view in a 24-slot array. The private constructor casts the
 * slots, hands them to the superclass, tags the root and calls invalidateAll. That call requests a
 * rebind; executeBindings later takes and clears the dirty flags under this object's lock, and
 * hasPendingBindings reads the same flags.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class DashboardBinding extends DashboardBaseBinding {

    /**
     * This is null because the layout has no included layouts that need their own bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match the index the constructor casts. For example, R.id.chart
        // goes to slot 17 and is read back as bindings[17].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.year_spinner, 2);
        sViewsWithIds.put(R.id.month_spinner, 3);
        sViewsWithIds.put(R.id.progress_layout, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.txt_scheme_earnings, 6);
        sViewsWithIds.put(R.id.txt_total_scheme_earning, 7);
        sViewsWithIds.put(R.id.txt_total_sales, 8);
        sViewsWithIds.put(R.id.txt_total_sales_val, 9);
        sViewsWithIds.put(R.id.txt_net_earnings, 10);
        sViewsWithIds.put(R.id.txt_total_net_earnings, 11);
        sViewsWithIds.put(R.id.txt_net_sales, 12);
        sViewsWithIds.put(R.id.txt_view_order_details, 13);
        sViewsWithIds.put(R.id.txt_stock_count, 14);
        sViewsWithIds.put(R.id.txt_update_status, 15);
        sViewsWithIds.put(R.id.txt_sell_out_view_order_details, 16);
        sViewsWithIds.put(R.id.chart, 17);
        sViewsWithIds.put(R.id.txt_scheme_claim_title, 18);
        sViewsWithIds.put(R.id.txt_pdrop_claim_title, 19);
        sViewsWithIds.put(R.id.txt_claim_amount, 20);
        sViewsWithIds.put(R.id.txt_settled, 21);
        sViewsWithIds.put(R.id.txt_pending, 22);
        sViewsWithIds.put(R.id.txt_claim_now, 23);
    }

    /**
     * The flags start with every bit set, so the binding counts as pending from the moment it is
     * built. They are guarded by this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and returns an Object[24]. Slot 0 holds the
        // root and slots 1 to 23 hold the views listed in sViewsWithIds; a slot whose view is
        // absent stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Spinner) bindings[2]
                , (android.widget.Spinner) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (com.github.mikephil.charting.charts.BarChart) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
        );
        // Here the root is mainLayout, from slot 0. Its plain tag, which mapBindings used to place
        // it, is cleared.
        this.mainLayout.setTag(null);
        // Registers this binding on the root view so that it can be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so an invalidateAll running at
        // the same time is either consumed here or left pending, never lost.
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
