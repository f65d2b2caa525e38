/*
 * Holds the back arrow, code input, phone number text and resend and verify buttons of the OTP
 * step as public final fields. The protected constructor passes localFieldCount to ViewDataBinding
 * first, then assigns the five views from its arguments in alphabetical parameter order, which a
 * subclass must follow. The two Button parameters, resendButton and verifyButton, can be swapped
 * without a compile error.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the sign-up OTP step: the number the code went to, the code field, verify and resend.
 */
public abstract class FragmentOtpVerificationBinding extends ViewDataBinding {

    public final ImageView backArrow;
    public final EditText otpView;
    public final TextView phoneNumberText;
    public final Button resendButton;
    public final Button verifyButton;

    protected FragmentOtpVerificationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backArrow
            , EditText otpView
            , TextView phoneNumberText
            , Button resendButton
            , Button verifyButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backArrow = backArrow;
        this.otpView = otpView;
        this.phoneNumberText = phoneNumberText;
        this.resendButton = resendButton;
        this.verifyButton = verifyButton;
    }
}
