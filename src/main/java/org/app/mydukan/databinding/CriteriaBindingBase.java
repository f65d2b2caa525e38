/*
 * Holds typed references to four views: a done image, a checkbox, a criteria label and an IMEI
 * text field. A subclass finds these views and hands them to the protected constructor, which
 * stores each one once.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the item_grow_biz_imei_entry layout.
 * Fields are final and set once in the constructor; CriteriaBinding passes 0 for localFieldCount.
 */
public abstract class CriteriaBindingBase extends ViewDataBinding {

    public final ImageView actionDoneImage;
    public final CheckBox checkbox;
    public final TextView criteriaText;
    public final EditText imeiEditText;

    protected CriteriaBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView actionDoneImage
            , CheckBox checkbox
            , TextView criteriaText
            , EditText imeiEditText
    ) {
        // localFieldCount sets the size of ViewDataBinding's table of observable-field listeners.
        super(bindingComponent, root, localFieldCount);
        this.actionDoneImage = actionDoneImage;
        this.checkbox = checkbox;
        this.criteriaText = criteriaText;
        this.imeiEditText = imeiEditText;
    }
}
