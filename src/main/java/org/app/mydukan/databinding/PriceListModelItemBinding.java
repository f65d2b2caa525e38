/*
 * Keeps four final view references, a LinearLayout, a plain View, a TextView and a RecyclerView,
 * which the protected constructor stores after initialising ViewDataBinding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PriceListModelItemBinding extends ViewDataBinding {
    public final LinearLayout sectionContainer;
    /**
     * Typed only as View, so callers have no widget-specific methods on it without a cast.
     */
    public final View colorBar;
    public final TextView titleView;
    public final RecyclerView itemList;

    protected PriceListModelItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout sectionContainer
            , View colorBar
            , TextView titleView
            , RecyclerView itemList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sectionContainer = sectionContainer;
        this.colorBar = colorBar;
        this.titleView = titleView;
        this.itemList = itemList;
    }
}
