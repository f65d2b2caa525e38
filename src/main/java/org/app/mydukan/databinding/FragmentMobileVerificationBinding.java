/*
 * Exposes the back arrow, continue button and phone number field of the
 * fragment_mobile_verification layout as public final fields. The protected constructor forwards
 * localFieldCount to ViewDataBinding and assigns the three views in parameter order, so a subclass
 * must pass them as ImageView, Button, EditText.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Views of the fragment_mobile_verification layout.
 * Fields are final and set once in the constructor; FragmentMobileVerificationBindingImpl passes 0 for localFieldCount.
 */
public abstract class FragmentMobileVerificationBinding extends ViewDataBinding {

    public final ImageView backArrow;
    public final Button btnContinue;
    public final EditText phoneNumberInput;

    protected FragmentMobileVerificationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backArrow
            , Button btnContinue
            , EditText phoneNumberInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backArrow = backArrow;
        this.btnContinue = btnContinue;
        this.phoneNumberInput = phoneNumberInput;
    }
}
