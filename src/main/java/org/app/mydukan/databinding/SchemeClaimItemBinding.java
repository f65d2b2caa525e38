/*
 * Abstract holder that exposes six TextViews of a claim list item as public final fields, filled
 * once by a subclass's constructor call and never changed here.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class SchemeClaimItemBinding extends ViewDataBinding {
    public final TextView sellInCountText;
    public final TextView sellInAmountText;
    public final TextView sellOutCountText;
    public final TextView sellOutAmountText;
    public final TextView profitAmountText;
    public final TextView detailsButton;

    /**
     * Views are stored as passed, with no null or type check, so the subclass's argument order
     * alone decides which view each field holds; SchemeCliamListItemBinding passes slots 1 to 6 in
     * this order.
     */
    protected SchemeClaimItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView sellInCountText
            , TextView sellInAmountText
            , TextView sellOutCountText
            , TextView sellOutAmountText
            , TextView profitAmountText
            , TextView detailsButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sellInCountText = sellInCountText;
        this.sellInAmountText = sellInAmountText;
        this.sellOutCountText = sellOutCountText;
        this.sellOutAmountText = sellOutAmountText;
        this.profitAmountText = profitAmountText;
        this.detailsButton = detailsButton;
    }
}
