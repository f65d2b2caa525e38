/*
 * Declares four public view fields: a back ImageView, a title, an empty-state TextView and a list.
 * ActivityStorePriceBindingImpl fills them once through the constructor, and the fields are final
 * after that.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_store_price layout that the code reads. ActivityStorePriceBindingImpl passes them in this order.
 */
public abstract class ActivityStorePriceBinding extends ViewDataBinding {

    public final android.widget.ImageView back;
    public final android.widget.TextView title;
    public final android.widget.TextView emptyView;
    public final android.support.v7.widget.RecyclerView storeList;

    /**
     * title and emptyView are both TextViews, so their argument order must follow the subclass's
     * slots 2 and 3.
     */
    protected ActivityStorePriceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView back
            , android.widget.TextView title
            , android.widget.TextView emptyView
            , android.support.v7.widget.RecyclerView storeList
    ) {
        // Base class receives localFieldCount before the views are stored.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.title = title;
        this.emptyView = emptyView;
        this.storeList = storeList;
    }
}
