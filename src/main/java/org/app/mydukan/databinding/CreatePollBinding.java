/*
 * Keeps a poll form's text inputs and submit button as public final fields, assigned once from the
 * protected constructor's arguments. A subclass must locate the views and pass them in parameter
 * order.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_create_poll layout that the code reads. ActivityCreatePollBinding passes them in this order.
 */
public abstract class CreatePollBinding extends ViewDataBinding {

    public final android.widget.EditText pollTitle;
    public final android.widget.EditText optionOne;
    public final android.widget.EditText optionTwo;
    public final android.widget.Button submitButton;

    protected CreatePollBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.EditText pollTitle
            , android.widget.EditText optionOne
            , android.widget.EditText optionTwo
            , android.widget.Button submitButton
    ) {
        // The three EditText parameters share a type, so passing them out of order compiles but
        // swaps the title and option fields.
        super(bindingComponent, root, localFieldCount);
        this.pollTitle = pollTitle;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.submitButton = submitButton;
    }
}
