/*
 * Gives typed access to the model name and stock count text views of one stock row.
 * ModelStockBindingImpl fills both fields from the mapped view slots, and the fields never change
 * afterwards.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ModelStockBinding extends ViewDataBinding {
    public final android.widget.TextView modelName;
    public final android.widget.TextView stockCount;

    protected ModelStockBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView modelName
            , android.widget.TextView stockCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.modelName = modelName;
        this.stockCount = stockCount;
    }
}
