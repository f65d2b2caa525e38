/*
 * Binds the product list screen, which nests the activity_filters layout. sIncludes tells
 * mapBindings to bind that included layout as its own ActivityFiltersBinding in slot 1, while
 * sViewsWithIds places the screen's other views in slots 2 to 14. The constructor casts the slots
 * into ActivityProductsBinding with a localFieldCount of 1. Unlike the other bindings here,
 * invalidateAll, executeBindings and hasPendingBindings each forward to the included filters
 * binding, so a pass or invalidation on this screen also covers the filters panel.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import org.app.mydukan.R;

public class ProductListBinding extends ActivityProductsBinding {

    /**
     * Sized 15 to match the bindings array; only index 0, the root, has an include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(15);

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Index 0 is the root view: its child tagged "activity_filters" is bound with
        // R.layout.activity_filters and stored at slot 1.
        sIncludes.setIncludes(0, new String[]{"activity_filters"},
                new int[]{1},
                new int[]{R.layout.activity_filters});
        // Ids start at 2 because slot 0 is the root and slot 1 the include; 13 ids plus those two
        // give 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_layout, 2);
        sViewsWithIds.put(R.id.topBar, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.brand_name, 5);
        sViewsWithIds.put(R.id.search, 6);
        sViewsWithIds.put(R.id.seriesList, 7);
        sViewsWithIds.put(R.id.sort_filter_view, 8);
        sViewsWithIds.put(R.id.sort_layout, 9);
        sViewsWithIds.put(R.id.filter_layout, 10);
        sViewsWithIds.put(R.id.greyLine, 11);
        sViewsWithIds.put(R.id.productList, 12);
        sViewsWithIds.put(R.id.view_nodata, 13);
        sViewsWithIds.put(R.id.searchContainer, 14);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ProductListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ActivityFiltersBinding, the binding for the include, while slot 11
        // (R.id.greyLine) is taken as a plain View; every cast must match the base parameter at
        // its position.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[10]
                , (android.view.View) bindings[11]
                , (org.app.mydukan.databinding.ActivityFiltersBinding) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[12]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.support.v7.widget.RecyclerView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[13]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Runs any pending pass on the filters binding after this binding's flags are cleared, so
        // the nested views update in the same pass.
        executeBindingsOn(filtersInclude);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2; any nonzero value makes hasPendingBindings true.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so both are dirty before the rebind is requested.
        filtersInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending when only the filters panel is dirty, even if this binding's own flags
        // are clear.
        if (filtersInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
