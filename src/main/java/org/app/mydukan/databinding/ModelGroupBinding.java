/*
 * Declares the views of a model group: a title, an arrow icon, a RecyclerView of models and a
 * footer view. The fields are final and are set once through the protected constructor, which a
 * subclass calls with views it has already found in the layout; no variables are bound here.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ModelGroupBinding extends ViewDataBinding {
    public final TextView titleLabel;
    public final ImageView arrowIcon;
    public final RecyclerView modelsList;
    public final View footer;

    /**
     * Argument order decides which view lands in which field, so callers must pass the views in
     * this order.
     */
    protected ModelGroupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleLabel
            , ImageView arrowIcon
            , RecyclerView modelsList
            , View footer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleLabel = titleLabel;
        this.arrowIcon = arrowIcon;
        this.modelsList = modelsList;
        this.footer = footer;
    }
}
