/*
 * Holds nine views of a list item layout as public final fields: three labels, two icons, a root
 * linear layout, a second container and two relative layouts. A subclass casts the mapped views
 * and passes them to the protected constructor, which stores each one once. The class keeps no
 * other state and overrides nothing.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the item_list layout. Fields are final and set once in the constructor;
 * SelectableItemBindingImpl passes 0 for localFieldCount and the views in this parameter order.
 */
public abstract class SummaryBindingBase extends ViewDataBinding {

    public final RelativeLayout firstLayout;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    /**
     * rootLayout is public here, so callers can reach the root container through the binding.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout secondContainer;
    public final ImageView secondIcon;
    public final RelativeLayout thirdLayout;
    public final ImageView unselectedIcon;

    protected SummaryBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout firstLayout
            , TextView labelOne
            , TextView labelThree
            , TextView labelTwo
            , LinearLayout rootLayout
            , LinearLayout secondContainer
            , ImageView secondIcon
            , RelativeLayout thirdLayout
            , ImageView unselectedIcon
    ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observer array from
        // it, so 0 means no observed fields.
        super(bindingComponent, root, localFieldCount);
        this.firstLayout = firstLayout;
        this.labelOne = labelOne;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.rootLayout = rootLayout;
        this.secondContainer = secondContainer;
        this.secondIcon = secondIcon;
        this.thirdLayout = thirdLayout;
        this.unselectedIcon = unselectedIcon;
    }
}
