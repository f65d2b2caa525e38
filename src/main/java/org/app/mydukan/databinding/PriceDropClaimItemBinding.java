/*
 * Exposes eleven views of one price-drop claim row as public final fields. These are the date,
 * name, amount, count and status texts, a details layout with a details button and an action
 * button, and an IMEI list layout with its RecyclerView. The static table maps each id to a slot
 * from 1 to 11, and mapBindings fills a twelve-slot array. The private constructor casts each slot
 * into its field, then tags the root and calls invalidateAll. There are no bound variables, so a
 * rebind only reads and clears the dirty flag.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class PriceDropClaimItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_text, 1);
        sViewsWithIds.put(R.id.primary_name, 2);
        sViewsWithIds.put(R.id.amount_text, 3);
        sViewsWithIds.put(R.id.price_drop_count_text, 4);
        sViewsWithIds.put(R.id.count_text, 5);
        sViewsWithIds.put(R.id.status_text, 6);
        sViewsWithIds.put(R.id.details_layout, 7);
        sViewsWithIds.put(R.id.details_button, 8);
        sViewsWithIds.put(R.id.action_button, 9);
        // The IMEI views take the last two slots, 10 and 11, which is why mapBindings below is
        // given size 12.
        sViewsWithIds.put(R.id.imei_list_layout, 10);
        sViewsWithIds.put(R.id.imei_recycler_view, 11);
    }

    public final TextView dateText;
    public final TextView primaryName;
    public final TextView amountText;
    public final TextView priceDropCountText;
    public final TextView countText;
    public final TextView statusText;
    public final LinearLayout detailsLayout;
    public final TextView detailsButton;
    public final TextView actionButton;
    public final LinearLayout imeiListLayout;
    /**
     * A RecyclerView shows nothing until the caller sets a LayoutManager and an adapter, and this
     * binding sets neither.
     */
    public final RecyclerView imeiRecyclerView;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PriceDropClaimItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PriceDropClaimItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dateText = (TextView) bindings[1];
        this.primaryName = (TextView) bindings[2];
        this.amountText = (TextView) bindings[3];
        this.priceDropCountText = (TextView) bindings[4];
        // If any id names a view of another type, such as a count_text that is not a TextView, its
        // cast throws ClassCastException during construction.
        this.countText = (TextView) bindings[5];
        this.statusText = (TextView) bindings[6];
        this.detailsLayout = (LinearLayout) bindings[7];
        this.detailsButton = (TextView) bindings[8];
        this.actionButton = (TextView) bindings[9];
        this.imeiListLayout = (LinearLayout) bindings[10];
        this.imeiRecyclerView = (RecyclerView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later, for example when a row view is reused.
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
