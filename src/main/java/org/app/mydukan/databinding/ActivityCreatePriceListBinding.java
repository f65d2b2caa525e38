/*
 * Holds two views, an ImageView and a ListView, as public final fields set once by the protected
 * constructor from its arguments.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_create_price_list layout that the code reads. ActivityCreatePriceListBindingImpl passes them in this order.
 */
public abstract class ActivityCreatePriceListBinding extends ViewDataBinding {

    public final android.widget.ImageView backArrow;
    public final android.widget.ListView priceListView;

    /**
     * Both views come by position after localFieldCount, which is passed unchanged to
     * ViewDataBinding.
     */
    protected ActivityCreatePriceListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backArrow
            , android.widget.ListView priceListView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backArrow = backArrow;
        this.priceListView = priceListView;
    }
}
