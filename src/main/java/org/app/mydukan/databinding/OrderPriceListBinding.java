/*
 * Holds the views of an order price list screen: a home button and a status badge, the order
 * content with an expiry date, a RecyclerView of prices, a quantity error and a total, a proceed
 * control, a confirm section with a place-order button, and a success section with a done button.
 * Every field is final and is set once, in parameter order, by the protected constructor after it
 * passes the root and the local field count to ViewDataBinding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_order_price_list layout that the code reads. OrderSuccessBindingImpl passes them in this order.
 */
public abstract class OrderPriceListBinding extends ViewDataBinding {

    public final android.widget.ImageView homeButton;
    public final android.widget.TextView statusBadge;
    public final android.widget.LinearLayout orderContentLayout;
    public final android.widget.LinearLayout orderLayout;
    public final android.widget.TextView expiryDateText;
    public final android.support.v7.widget.RecyclerView priceListRecycler;
    public final android.widget.TextView quantityErrorText;
    public final android.widget.TextView totalPriceText;
    /**
     * A LinearLayout despite its name, unlike placeOrderButton and doneButton, which are Buttons.
     */
    public final android.widget.LinearLayout proceedButton;
    public final android.widget.TextView proceedText;
    public final android.widget.LinearLayout confirmOrderLayout;
    public final android.widget.Button placeOrderButton;
    public final android.widget.LinearLayout orderSuccessLayout;
    public final android.widget.Button doneButton;

    /**
     * Fourteen views in a fixed order; the five LinearLayouts, the five TextViews and the two
     * Buttons can each be swapped among themselves without a compile error, so the caller's order
     * must match this list exactly.
     */
    protected OrderPriceListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView homeButton
            , android.widget.TextView statusBadge
            , android.widget.LinearLayout orderContentLayout
            , android.widget.LinearLayout orderLayout
            , android.widget.TextView expiryDateText
            , android.support.v7.widget.RecyclerView priceListRecycler
            , android.widget.TextView quantityErrorText
            , android.widget.TextView totalPriceText
            , android.widget.LinearLayout proceedButton
            , android.widget.TextView proceedText
            , android.widget.LinearLayout confirmOrderLayout
            , android.widget.Button placeOrderButton
            , android.widget.LinearLayout orderSuccessLayout
            , android.widget.Button doneButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.homeButton = homeButton;
        this.statusBadge = statusBadge;
        this.orderContentLayout = orderContentLayout;
        this.orderLayout = orderLayout;
        this.expiryDateText = expiryDateText;
        this.priceListRecycler = priceListRecycler;
        this.quantityErrorText = quantityErrorText;
        this.totalPriceText = totalPriceText;
        this.proceedButton = proceedButton;
        this.proceedText = proceedText;
        this.confirmOrderLayout = confirmOrderLayout;
        this.placeOrderButton = placeOrderButton;
        this.orderSuccessLayout = orderSuccessLayout;
        this.doneButton = doneButton;
    }
}
