/*
 * Holds six final view references that PriceListModelBindingImpl resolves and passes in: a
 * TextView, an ImageView, three EditTexts and a plain View. The protected constructor initialises
 * ViewDataBinding before storing each field.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class PriceListModelBinding extends ViewDataBinding {
    public final TextView modelName;
    public final ImageView removeButton;
    public final EditText labelField;
    public final EditText valueField;
    public final EditText secondValueField;
    public final View divider;

    /**
     * The three EditTexts sit next to each other and share a type. Their order here must match the
     * subclass's casts of slots 3, 4 and 5.
     */
    protected PriceListModelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView modelName
            , ImageView removeButton
            , EditText labelField
            , EditText valueField
            , EditText secondValueField
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.modelName = modelName;
        this.removeButton = removeButton;
        this.labelField = labelField;
        this.valueField = valueField;
        this.secondValueField = secondValueField;
        this.divider = divider;
    }
}
