/*
 * Inflates the launch layout with data binding and makes the activity the click listener of both
 * buttons. onClick picks the next screen by the clicked view's id.
 */
package org.app.mydukan.activites.launch;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.signup.LoginActivity;
import org.app.mydukan.activites.signup.RegisterActivity;
import org.app.mydukan.databinding.LaunchBinding;

/**
 * Where a signed-out user lands: phone sign-up opens RegisterActivity, Google sign-in opens
 * LoginActivity; either closes this screen.
 */
public class LaunchActivity extends BaseActivity implements View.OnClickListener {

    private LaunchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch);
        binding.registerButton.setOnClickListener(this);
        binding.googleSignInButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // Both branches start their screen through the base class's
                // launchActivityWithExtras with an empty Bundle, so no extras reach the next
                // screen.
                launchActivityWithExtras(LaunchActivity.this, RegisterActivity.class, new Bundle());
                break;
            case R.id.btn_google_sign_in:
                launchActivityWithExtras(LaunchActivity.this, LoginActivity.class, new Bundle());
                break;
            // A click from any other view is ignored.
            default:
                break;
        }
    }
}
