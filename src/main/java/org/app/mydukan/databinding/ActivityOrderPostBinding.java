/*
 * Holds the eight views of the order screen, including the items table, total text and submit
 * button, as public final fields. They are set once by the protected constructor, which forwards
 * the component, root and local field count to ViewDataBinding and copies each view argument into
 * its same-named field.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_order_post layout that the code reads. PlaceOrderBindingImpl passes them in this order.
 */
public abstract class ActivityOrderPostBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView backButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView emptyView;
    public final android.widget.TableLayout itemsTable;
    public final android.widget.TextView totalText;
    public final android.widget.LinearLayout submitButton;
    public final android.widget.TextView submitText;

    /**
     * Arguments bind by position. titleText and emptyView are adjacent TextViews, so swapping them
     * compiles and shows the title in the empty view's place.
     */
    protected ActivityOrderPostBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.RelativeLayout rootLayout
            , android.widget.ImageView backButton
            , android.widget.TextView titleText
            , android.widget.TextView emptyView
            , android.widget.TableLayout itemsTable
            , android.widget.TextView totalText
            , android.widget.LinearLayout submitButton
            , android.widget.TextView submitText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.emptyView = emptyView;
        this.itemsTable = itemsTable;
        this.totalText = totalText;
        this.submitButton = submitButton;
        this.submitText = submitText;
    }
}
