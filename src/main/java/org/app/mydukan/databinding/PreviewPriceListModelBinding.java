/*
 * Abstract holder for the views of one model row in a price-list preview. A subclass passes eleven
 * views in field order, including paired unchecked and checked icons and both a TextView
 * quantityValue and an EditText quantityInput. The protected constructor stores each in a public
 * final field after handing localFieldCount to ViewDataBinding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PreviewPriceListModelBinding extends ViewDataBinding {
    public final ImageView uncheckedIcon;
    public final ImageView checkedIcon;
    public final TextView modelName;
    public final TextView priceLabel;
    public final TextView offerDescription;
    public final LinearLayout quantityRow;
    public final TextView quantityValue;
    public final EditText quantityInput;
    public final TextView editButton;
    public final TextView totalLabel;
    public final View divider;

    /**
     * Six of these parameters are TextView, so two of them swapped still compile and bind the
     * wrong views. quantityInput must be an EditText.
     */
    protected PreviewPriceListModelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView uncheckedIcon
            , ImageView checkedIcon
            , TextView modelName
            , TextView priceLabel
            , TextView offerDescription
            , LinearLayout quantityRow
            , TextView quantityValue
            , EditText quantityInput
            , TextView editButton
            , TextView totalLabel
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.uncheckedIcon = uncheckedIcon;
        this.checkedIcon = checkedIcon;
        this.modelName = modelName;
        this.priceLabel = priceLabel;
        this.offerDescription = offerDescription;
        this.quantityRow = quantityRow;
        this.quantityValue = quantityValue;
        this.quantityInput = quantityInput;
        this.editButton = editButton;
        this.totalLabel = totalLabel;
        this.divider = divider;
    }
}
