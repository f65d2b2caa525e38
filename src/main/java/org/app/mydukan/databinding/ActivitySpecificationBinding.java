/*
 * Declares four public view fields: a back ImageView, two TextViews and a tab RecyclerView.
 * ActivitySpecificationBindingImpl fills them once through the constructor, and the fields are
 * final after that.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_specification layout that the code reads. ActivitySpecificationBindingImpl passes them in this order.
 */
public abstract class ActivitySpecificationBinding extends ViewDataBinding {

    public final android.widget.ImageView back;
    public final android.widget.TextView title;
    public final android.widget.TextView productName;
    public final android.support.v7.widget.RecyclerView tabList;

    /**
     * title and productName are both TextViews, so passing them in swapped order compiles but
     * binds each field to the other view.
     */
    protected ActivitySpecificationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView back
            , android.widget.TextView title
            , android.widget.TextView productName
            , android.support.v7.widget.RecyclerView tabList
    ) {
        // localFieldCount goes to the base class before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.title = title;
        this.productName = productName;
        this.tabList = tabList;
    }
}
