/*
 * Holds five views as public final fields, set once through a protected constructor that a
 * subclass must call with views it has already found.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the imei_list_item layout.
 * Fields are final and set once in the constructor; ImeiItemBinding passes 0 for localFieldCount.
 */
public abstract class ImeiItemBindingBase extends ViewDataBinding {

    public final RelativeLayout checkboxLayout;
    public final TextView imeiNumberText;
    public final ImageView selectCheckbox;
    public final TextView statusText;
    public final ImageView unselectCheckbox;

    /**
     * imeiNumberText and statusText are both TextViews, and selectCheckbox and unselectCheckbox
     * are both ImageViews. Swapping either pair in a subclass's call still compiles and silently
     * stores the wrong view.
     */
    protected ImeiItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout checkboxLayout
            , TextView imeiNumberText
            , ImageView selectCheckbox
            , TextView statusText
            , ImageView unselectCheckbox
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkboxLayout = checkboxLayout;
        this.imeiNumberText = imeiNumberText;
        this.selectCheckbox = selectCheckbox;
        this.statusText = statusText;
        this.unselectCheckbox = unselectCheckbox;
    }
}
