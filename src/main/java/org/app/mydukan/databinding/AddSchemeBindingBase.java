/*
 * Holds the add-scheme screen's nine views as public final fields, assigned once from the values a
 * subclass passes in.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AddSchemeBindingBase extends ViewDataBinding {

    /**
     * The fields are public final, so callers read the views directly and cannot replace them
     * after construction.
     */
    public final TextView addImageButton;
    public final LinearLayout backLayout;
    public final ImageView schemeImage;
    public final EditText schemeLinkInput;
    public final EditText schemeTitleInput;
    public final TextView schemeLinkLabel;
    public final TextView schemeTitleLabel;
    public final LinearLayout topBar;
    public final TextView uploadButton;

    /**
     * The parameter order is the contract with subclasses: AddSchemeBinding passes slot 7 first as
     * addImageButton and slot 9 last as uploadButton, so reordering parameters here needs the same
     * reorder there.
     */
    protected AddSchemeBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView addImageButton
            , LinearLayout backLayout
            , ImageView schemeImage
            , EditText schemeLinkInput
            , EditText schemeTitleInput
            , TextView schemeLinkLabel
            , TextView schemeTitleLabel
            , LinearLayout topBar
            , TextView uploadButton
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields to track;
        // AddSchemeBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.addImageButton = addImageButton;
        this.backLayout = backLayout;
        this.schemeImage = schemeImage;
        this.schemeLinkInput = schemeLinkInput;
        this.schemeTitleInput = schemeTitleInput;
        this.schemeLinkLabel = schemeLinkLabel;
        this.schemeTitleLabel = schemeTitleLabel;
        this.topBar = topBar;
        this.uploadButton = uploadButton;
    }


}
