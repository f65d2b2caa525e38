/*
 * Resolves the twenty-one identified views and the root LinearLayout from an inflated hierarchy,
 * then hands the views to ProductItemBinding. The public constructor has mapBindings fill a
 * twenty-two-slot array using the static id table. The private constructor casts slots 1 to 21 in
 * order into the superclass call, keeps slot 0 as the root and tags the root with this binding
 * before scheduling a first pass. mDirtyFlags is accessed only under the object lock:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings checks it.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.app.mydukan.R;

public class ProductItemListBinding extends ProductItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 1 to 21 in the same order as ProductItemBinding's parameters. For
        // example, price_drop_value maps to 13 and is passed as the thirteenth view, a TextView.
        sViewsWithIds.put(R.id.product_image, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.secondary_name, 3);
        sViewsWithIds.put(R.id.product_tag, 4);
        sViewsWithIds.put(R.id.discount_text, 5);
        sViewsWithIds.put(R.id.mrp_layout, 6);
        sViewsWithIds.put(R.id.mrp_text, 7);
        sViewsWithIds.put(R.id.mop_layout, 8);
        sViewsWithIds.put(R.id.mop_text, 9);
        sViewsWithIds.put(R.id.dealer_price_layout, 10);
        sViewsWithIds.put(R.id.dealer_price_text, 11);
        sViewsWithIds.put(R.id.price_drop_layout, 12);
        sViewsWithIds.put(R.id.price_drop_value, 13);
        sViewsWithIds.put(R.id.price_drop_date, 14);
        sViewsWithIds.put(R.id.specs_list_view, 15);
        sViewsWithIds.put(R.id.store_price_divider, 16);
        sViewsWithIds.put(R.id.store_price_layout, 17);
        sViewsWithIds.put(R.id.store_price_label, 18);
        sViewsWithIds.put(R.id.store_price_value, 19);
        sViewsWithIds.put(R.id.video_button, 20);
        sViewsWithIds.put(R.id.store_price_button, 21);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ProductItemListBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty-two is the root slot plus the twenty-one ids. The count must rise whenever an id
        // is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ProductItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (ListView) bindings[15]
                , (View) bindings[16]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tag on the root once the views are mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock means a concurrent invalidateAll is either seen here
        // or left for the next pass; it is never lost.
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
