/*
 * Exposes the back arrow, continue button and phone number input of the phone number update screen
 * as public fields. PhoneNumberBinding finds them and passes them in.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Views of the fragment_update_phone_number layout.
 * Fields are final and set once in the constructor; PhoneNumberBinding passes 0 for localFieldCount.
 */
public abstract class PhoneNumberBindingBase extends ViewDataBinding {

    public final ImageView backArrow;
    public final Button continueButton;
    public final EditText phoneNumberInput;

    /**
     * No argument type here is a subtype of another, so the compiler rejects a swapped order.
     */
    protected PhoneNumberBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backArrow
            , Button continueButton
            , EditText phoneNumberInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backArrow = backArrow;
        this.continueButton = continueButton;
        this.phoneNumberInput = phoneNumberInput;
    }
}
