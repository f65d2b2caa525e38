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
 * LoginActivity.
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
                launchActivity(LaunchActivity.this, RegisterActivity.class);
                break;
            case R.id.btn_google_sign_in:
                launchActivity(LaunchActivity.this, LoginActivity.class);
                break;
            default:
                break;
        }
    }
}
