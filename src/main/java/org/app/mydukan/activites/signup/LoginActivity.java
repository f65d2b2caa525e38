/*
 * Runs the login flow in one frame container. A fresh start shows the email login fragment, marked
 * as opened from login. The back key swaps an OTP screen for phone verification, or else closes
 * the activity.
 */
package org.app.mydukan.activites.signup;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.fragments.LoginEmailFragment;
import org.app.mydukan.fragments.MobileVerificationFragment;
import org.app.mydukan.fragments.OtpFragment;
import org.app.mydukan.utils.DateUtils;

public class LoginActivity extends BaseActivity {


    @Override
    public void onBackPressed() {
        // The OTP fragment is looked up by its class simple name as tag. While it is present, back
        // returns to phone entry instead of leaving.
        OtpFragment otpFragment = (OtpFragment) getSupportFragmentManager().findFragmentByTag(OtpFragment.class.getSimpleName());

        if (otpFragment != null) {
            showMobileVerification();
        } else {
            finish();
            super.onBackPressed();
        }

    }

    protected void showMobileVerification() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.left_enter, R.anim.right_out)
                .replace(R.id.frameContainer, new MobileVerificationFragment(), MobileVerificationFragment.class.getSimpleName())
                .commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {

            LoginEmailFragment loginEmailFragment = new LoginEmailFragment();
            Bundle bundle = new Bundle();
            // The arguments carry an empty phone number and the value "login" under
            // DateUtils.fromKey.
            bundle.putString("USER_PHONE_NUMBER", "");
            bundle.putString(DateUtils.fromKey, "login");
            loginEmailFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.frameContainer, loginEmailFragment, LoginEmailFragment.class.getSimpleName()).commit();
        }
    }


}
