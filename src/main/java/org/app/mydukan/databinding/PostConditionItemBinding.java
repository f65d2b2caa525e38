/*
 * Abstract binding that holds one TextView, conditionText, supplied by a subclass through the
 * constructor together with the count of observed local fields, which goes straight to
 * ViewDataBinding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class PostConditionItemBinding extends ViewDataBinding {
    public final TextView conditionText;

    protected PostConditionItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView conditionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.conditionText = conditionText;
    }
}
