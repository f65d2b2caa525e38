/*
 * Exposes the views of one cart row: product name, unit price, an editable quantity and the total
 * price. They are final fields set once by the protected constructor, which
 * OrderCartItemBindingImpl calls with views from its mapped array.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class OrderCartItemBinding extends ViewDataBinding {
    public final TextView productName;
    public final TextView unitPrice;
    public final EditText quantityInput;
    public final TextView totalPrice;

    /**
     * Parameter order matches slots 1 to 4, which the subclass casts in that order.
     */
    protected OrderCartItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView productName
            , TextView unitPrice
            , EditText quantityInput
            , TextView totalPrice
    ) {
        super(bindingComponent, root, localFieldCount);
        this.productName = productName;
        this.unitPrice = unitPrice;
        this.quantityInput = quantityInput;
        this.totalPrice = totalPrice;
    }
}
