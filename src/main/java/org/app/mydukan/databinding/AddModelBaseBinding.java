/*
 * Exposes the seven views of a model-adding form as public final fields for screen code to use
 * directly. The class is abstract. A subclass locates the views, and the protected constructor
 * stores each argument once with no checks, so a null argument leaves a null field.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_add_models layout that the code reads. AddModelBinding passes them in this order.
 */
public abstract class AddModelBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView closeButton;
    public final android.widget.TextView headerTitle;
    public final android.widget.ImageView searchButton;
    public final android.widget.EditText titleInput;
    public final android.widget.TextView emptyView;
    public final android.widget.TableLayout modelsTable;
    public final android.widget.Button submitButton;

    protected AddModelBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView closeButton
            , android.widget.TextView headerTitle
            , android.widget.ImageView searchButton
            , android.widget.EditText titleInput
            , android.widget.TextView emptyView
            , android.widget.TableLayout modelsTable
            , android.widget.Button submitButton
    ) {
        // localFieldCount is forwarded unchanged to ViewDataBinding, which sizes its tracking of
        // observed fields from it. AddModelBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.headerTitle = headerTitle;
        this.searchButton = searchButton;
        this.titleInput = titleInput;
        this.emptyView = emptyView;
        this.modelsTable = modelsTable;
        this.submitButton = submitButton;
    }
}
