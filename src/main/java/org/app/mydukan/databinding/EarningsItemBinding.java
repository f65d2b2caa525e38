/*
 * Holds final references to a name TextView and an amount TextView, which a subclass passes to the
 * protected constructor; each is set once.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class EarningsItemBinding extends ViewDataBinding {
    public final TextView nameText;
    public final TextView amountText;

    protected EarningsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView nameText
            , TextView amountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.amountText = amountText;
    }
}
