/*
 * Holds the launch screen's two buttons as final fields. LaunchBinding fills them once through the
 * protected constructor, after the root and the local field count go up to ViewDataBinding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

/**
 * Views of the launch screen: the two ways in, phone sign-up and Google sign-in.
 */
public abstract class LaunchBindingBase extends ViewDataBinding {

    public final Button googleSignInButton;
    public final Button registerButton;

    /**
     * Both parameters are Buttons, so a swap still compiles; callers must pass them in this order.
     */
    protected LaunchBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button googleSignInButton
            , Button registerButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.googleSignInButton = googleSignInButton;
        this.registerButton = registerButton;
    }
}
