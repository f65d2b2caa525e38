/*
 * Holds seven views of one claim row as public final fields set once by the protected constructor:
 * scheme name, date, status and total texts, a settle layout, an amount input and a settle button.
 * A subclass supplies the cast views in parameter order.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TrackClaimItemBinding extends ViewDataBinding {
    /**
     * The fields are final, so an instance always refers to the views it was built with.
     */
    public final TextView schemeNameText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView totalText;
    public final LinearLayout settleLayout;
    public final EditText amountInput;
    public final TextView settleButton;

    protected TrackClaimItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView schemeNameText
            , TextView dateText
            , TextView statusText
            , TextView totalText
            , LinearLayout settleLayout
            , EditText amountInput
            , TextView settleButton
    ) {
        // localFieldCount reaches ViewDataBinding before the views are stored.
        super(bindingComponent, root, localFieldCount);
        this.schemeNameText = schemeNameText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.totalText = totalText;
        this.settleLayout = settleLayout;
        this.amountInput = amountInput;
        this.settleButton = settleButton;
    }
}
