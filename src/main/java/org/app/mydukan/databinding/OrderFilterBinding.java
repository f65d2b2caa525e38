/*
 * Holds a back icon and two texts, one for received orders and one for sent orders, as final
 * fields set once by the protected constructor. OrderFilterBindingImpl supplies them from slots 1
 * to 3 of its mapped views.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_order_cart layout that the code reads. OrderFilterBindingImpl passes them in this order.
 */
public abstract class OrderFilterBinding extends ViewDataBinding {

    public final android.widget.ImageView backIcon;
    public final android.widget.TextView orderReceivedText;
    public final android.widget.TextView orderSentText;

    /**
     * Both texts are TextViews, so swapping them still compiles but puts each view in the other's
     * field.
     */
    protected OrderFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backIcon
            , android.widget.TextView orderReceivedText
            , android.widget.TextView orderSentText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.orderReceivedText = orderReceivedText;
        this.orderSentText = orderSentText;
    }
}
