/*
 * Keeps final references to a description TableLayout and a done Button. A subclass supplies both
 * through the protected constructor.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_description_post layout that the code reads. ActivityDescriptionPostBinding passes them in this order.
 */
public abstract class DescriptionPostBinding extends ViewDataBinding {

    public final android.widget.TableLayout descriptionTable;
    public final android.widget.Button doneButton;

    protected DescriptionPostBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TableLayout descriptionTable
            , android.widget.Button doneButton
    ) {
        // A null argument is stored as it is, so any reader of these fields must handle a missing
        // view.
        super(bindingComponent, root, localFieldCount);
        this.descriptionTable = descriptionTable;
        this.doneButton = doneButton;
    }
}
