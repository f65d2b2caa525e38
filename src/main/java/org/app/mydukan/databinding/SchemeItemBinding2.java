/*
 * Abstract holder for a scheme list row: a subclass passes two LinearLayouts and four TextViews,
 * which are kept unchanged in public final fields.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SchemeItemBinding2 extends ViewDataBinding {
    /**
     * In SchemeItemListBinding this is slot 0, the row's root, not a child found by id.
     */
    public final LinearLayout itemLayout;
    public final LinearLayout nameLayout;
    public final TextView nameText;
    public final TextView detailsLinkText;
    public final TextView amountText;
    public final TextView claimButton;

    /**
     * Parameters follow the field order, and nameText through claimButton are all TextViews, so a
     * swap among them is not caught.
     */
    protected SchemeItemBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout itemLayout
            , LinearLayout nameLayout
            , TextView nameText
            , TextView detailsLinkText
            , TextView amountText
            , TextView claimButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.nameLayout = nameLayout;
        this.nameText = nameText;
        this.detailsLinkText = detailsLinkText;
        this.amountText = amountText;
        this.claimButton = claimButton;
    }
}
