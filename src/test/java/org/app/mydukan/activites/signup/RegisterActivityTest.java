/*
 * Tests phone sign-in and sign-up on the register screen, building a fresh screen in start before
 * every test. requestOtp types the number, presses continue and waits for the OTP view to appear.
 * codeSentTo pulls the six-digit code out of the last SMS that the backend recorded for that
 * number. type sets a field's text and settles; typing the full code is what submits it, since no
 * test presses a button after it. Results are checked through the userId and loginToken
 * preferences, the next started screen and the backend's user record.
 */
package org.app.mydukan.activites.signup;

import static org.app.mydukan.Screens.answerOk;
import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.splash.SplashScreenActivity;
import org.app.mydukan.fragments.SelectIndustryFragment;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** B1: sign-in and sign-up by phone number and the OTP that the SMS carries. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private BackendServer backend;
    private RegisterActivity activity;

    @Before
    public void start() throws Exception {
        backend = TestBackend.get();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void existingRetailerSignsInWithTheSmsCodeAndLandsHome() throws Exception {
        // This number belongs to an existing retailer, and the test expects user id 7 after
        // sign-in.
        requestOtp("9800000007");

        type(R.id.otp_view, codeSentTo("9800000007"));

        // The splash screen that sign-in starts is built with that same intent, to check that the
        // stored session routes home.
        Intent splash = nextStarted(activity);
        assertEquals("7", PreferenceUtils.getString2(activity, "userId", ""));
        assertFalse(PreferenceUtils.getString2(activity, "loginToken", "").isEmpty());
        Activity signedIn = Robolectric.buildActivity(SplashScreenActivity.class, splash).setup().get();
        assertEquals(HomeActivity.class.getName(), nextStarted(signedIn).getComponent().getClassName());
    }

    @Test
    public void newNumberSignsUpAndGoesOnToOnboarding() throws Exception {
        requestOtp("9822222222");
        type(R.id.otp_view, codeSentTo("9822222222"));

        // The sign-in step asks Google for an account; none is on this device.
        answerOk(activity);

        assertNotNull(activity.getSupportFragmentManager()
                .findFragmentByTag(SelectIndustryFragment.class.getSimpleName()));
        // The userId saved in preferences finds the record that sign-up created on the backend.
        JsonObject user = backend.user(PreferenceUtils.getString2(activity, "userId", ""));
        assertEquals("9822222222", user.get("contactNumber").getAsString());
        // The new record has userProfileStatus false.
        assertFalse(user.get("userProfileStatus").getAsBoolean());
    }

    @Test
    public void wrongCodeIsRefusedWithTheBackendsMessage() throws Exception {
        requestOtp("9800000007");
        // The wrong code is picked so that it always differs from the real one: 111111 when the
        // real code is 000000, otherwise 000000.
        String wrong = codeSentTo("9800000007").equals("000000") ? "111111" : "000000";

        type(R.id.otp_view, wrong);

        // The backend's refusal text is shown on the screen, no screen is started and no token is
        // stored.
        assertNotNull(withText(screen(activity), "Invalid OTP"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(PreferenceUtils.getString2(activity, "loginToken", "").isEmpty());
    }

    @Test
    public void mistypedNumbersSendNoOtp() throws Exception {
        // Five digits leave continue disabled.
        type(R.id.phoneNumberInput, "98765");
        assertFalse(activity.findViewById(R.id.btn_continue).isEnabled());

        // A full ten digits is still refused here: the field shows an error, continue stays
        // disabled, and a null lastSms shows that no SMS was sent to that number.
        type(R.id.phoneNumberInput, "1234567890");
        assertEquals("Please enter your valid phone number",
                ((TextView) activity.findViewById(R.id.phoneNumberInput)).getError().toString());
        assertFalse(activity.findViewById(R.id.btn_continue).isEnabled());
        assertNull(backend.lastSms("1234567890"));
    }

    private void requestOtp(String phone) throws InterruptedException {
        type(R.id.phoneNumberInput, phone);
        activity.findViewById(R.id.btn_continue).performClick();
        // The loop polls up to 100 times at 50 ms each, because the OTP view appears only after
        // the backend answers; if it never appears, type on otp_view fails on the null view.
        for (int i = 0; i < 100 && activity.findViewById(R.id.otp_view) == null; i++) {
            settle(50);
        }
    }

    private void type(int id, String text) throws InterruptedException {
        ((TextView) activity.findViewById(id)).setText(text);
        settle(1500);
    }

    private String codeSentTo(String phone) {
        // The code is the first run of six digits in the SMS. A missing SMS makes matcher throw on
        // null, and an SMS with no code fails the assertion.
        Matcher code = Pattern.compile("\\d{6}").matcher(backend.lastSms(phone));
        assertTrue(code.find());
        return code.group();
    }
}
