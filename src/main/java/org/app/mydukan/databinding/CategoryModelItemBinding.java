package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the category_model_item layout.
 * Fields are final and set once in the constructor; CategoryModelItemBindingImpl passes 0 for localFieldCount.
 */
public abstract class CategoryModelItemBinding extends ViewDataBinding {

    public final TextView categoryName;
    public final LinearLayout itemLayout;

    protected CategoryModelItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView categoryName
            , LinearLayout itemLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.categoryName = categoryName;
        this.itemLayout = itemLayout;
    }
}
