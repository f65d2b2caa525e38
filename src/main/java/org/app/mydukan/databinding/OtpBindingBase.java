/*
 * Exposes five views of the OTP screen as public fields: the back arrow, code entry, phone number
 * label, and the resend and verify controls. Screen code reaches them without lookups, and
 * OtpBinding supplies the views when it is built.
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
 * Views of the fragment_verify_otp layout.
 * Fields are final and set once in the constructor; OtpBinding passes 0 for localFieldCount.
 */
public abstract class OtpBindingBase extends ViewDataBinding {

    public final ImageView backArrow;
    public final EditText otpView;
    public final TextView phoneNumberText;
    /**
     * Typed as TextView, not Button, so callers get only TextView methods on the resend control.
     */
    public final TextView resendButton;
    public final Button verifyButton;

    /**
     * The argument order here sets the order OtpBinding must follow. The two TextViews sit side by
     * side, so swapping them compiles but crosses the fields.
     */
    protected OtpBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backArrow
            , EditText otpView
            , TextView phoneNumberText
            , TextView resendButton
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
