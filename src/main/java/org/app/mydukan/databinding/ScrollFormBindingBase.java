/*
 * Abstract holder for a scrolling form's views: a subclass passes fourteen views, which the
 * constructor stores unchanged in public final fields of the same names. Nothing here reads or
 * changes them, so each field's view is decided by the subclass's argument order.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_confirm_price_list layout that the code reads. ActivityConfirmPriceListBinding passes them in this order.
 */
public abstract class ScrollFormBindingBase extends ViewDataBinding {

    public final android.widget.ImageView leftIcon;
    public final android.widget.TextView priceText;
    public final android.widget.ImageView rightIcon;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subTitleView;
    public final android.widget.TextView amountText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView dateText;
    public final android.widget.CheckBox checkbox;
    public final android.widget.TextView noteText;
    public final android.widget.TextView messageText;
    public final android.widget.TextView totalText;
    public final android.widget.TableLayout itemTable;
    public final android.widget.TextView swatchSix;

    /**
     * Ten parameters are TextViews and two are ImageViews, so a subclass that swaps two of the
     * same type gets no error, only the wrong field. checkbox and itemTable are the only ones of
     * their types.
     */
    protected ScrollFormBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView leftIcon
            , android.widget.TextView priceText
            , android.widget.ImageView rightIcon
            , android.widget.TextView titleView
            , android.widget.TextView subTitleView
            , android.widget.TextView amountText
            , android.widget.TextView statusText
            , android.widget.TextView dateText
            , android.widget.CheckBox checkbox
            , android.widget.TextView noteText
            , android.widget.TextView messageText
            , android.widget.TextView totalText
            , android.widget.TableLayout itemTable
            , android.widget.TextView swatchSix
    ) {
        // localFieldCount is handed to ViewDataBinding as is; nothing in this class reads it.
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.priceText = priceText;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.subTitleView = subTitleView;
        this.amountText = amountText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.checkbox = checkbox;
        this.noteText = noteText;
        this.messageText = messageText;
        this.totalText = totalText;
        this.itemTable = itemTable;
        this.swatchSix = swatchSix;
    }
}
