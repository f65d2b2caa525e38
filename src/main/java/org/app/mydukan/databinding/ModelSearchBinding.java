/*
 * Holds the two views of the model search row. The public field root holds the LinearLayout passed
 * as rootLayout, not the View handed to the superclass constructor.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ModelSearchBinding extends ViewDataBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView searchText;

    protected ModelSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout rootLayout
            , android.widget.TextView searchText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.searchText = searchText;
    }
}
