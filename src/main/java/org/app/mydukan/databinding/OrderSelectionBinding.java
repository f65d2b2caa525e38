/*
 * Keeps five views of one screen as public final fields, so code that drives the screen reads them
 * directly rather than looking them up by id. OrderSelectionBindingImpl finds the views in the
 * inflated tree and passes them up through the protected constructor.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_order_cart_new layout that the code reads. OrderSelectionBindingImpl passes them in this order.
 */
public abstract class OrderSelectionBinding extends ViewDataBinding {

    public final android.widget.LinearLayout backArrowLayout;
    public final android.widget.LinearLayout mobileSelectionView;
    public final android.widget.TextView orderSentText;
    public final android.widget.LinearLayout accessoriesSelectionView;
    public final android.widget.TextView orderReceivedText;

    /**
     * Views arrive by position. Three are LinearLayouts and two are TextViews, so swapping two of
     * the same type still compiles but wires a field to the wrong view.
     */
    protected OrderSelectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout backArrowLayout
            , android.widget.LinearLayout mobileSelectionView
            , android.widget.TextView orderSentText
            , android.widget.LinearLayout accessoriesSelectionView
            , android.widget.TextView orderReceivedText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backArrowLayout = backArrowLayout;
        this.mobileSelectionView = mobileSelectionView;
        this.orderSentText = orderSentText;
        this.accessoriesSelectionView = accessoriesSelectionView;
        this.orderReceivedText = orderReceivedText;
    }
}
