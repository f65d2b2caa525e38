/*
 * Holds the views of the price-list screen as public final fields, set once by the protected
 * constructor: the back button, the create actions, an empty-state layout and the list.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_post_list layout that the code reads. ActivityPostListBindingImpl passes them in this order.
 */
public abstract class ActivityPostListBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView backButton;
    public final android.widget.TextView createPriceList;
    public final android.widget.LinearLayout emptyLayout;
    public final android.widget.Button createFirstPriceList;
    public final android.widget.LinearLayout priceListLayout;
    public final android.support.v7.widget.RecyclerView priceListRv;

    /**
     * rootLayout is the first argument, so the caller supplies the root itself.
     * ActivityPostListBindingImpl relies on this field being set when super returns, before it
     * clears the root's tag. emptyLayout and priceListLayout are both LinearLayouts, so their
     * order must match the caller's.
     */
    protected ActivityPostListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.RelativeLayout rootLayout
            , android.widget.ImageView backButton
            , android.widget.TextView createPriceList
            , android.widget.LinearLayout emptyLayout
            , android.widget.Button createFirstPriceList
            , android.widget.LinearLayout priceListLayout
            , android.support.v7.widget.RecyclerView priceListRv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.createPriceList = createPriceList;
        this.emptyLayout = emptyLayout;
        this.createFirstPriceList = createFirstPriceList;
        this.priceListLayout = priceListLayout;
        this.priceListRv = priceListRv;
    }
}
