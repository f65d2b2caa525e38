/*
 * Tests the Google sign-in path of the login screen against the test backend. The device account
 * is given through the mydukan.google.account system property, which removeAccount clears after
 * every test so no account carries into the next test. signInWithGoogle builds the screen and
 * answers its pending sign-in request with OK. With an account set, the user is created on the
 * backend and the industry picker is shown. With no account, an alert is mailed and the phone
 * sign-up screen is started.
 */
package org.app.mydukan.activites.signup;

import static org.app.mydukan.Screens.answerOk;
import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import backend.BackendServer;
import backend.MailServer;

import com.google.gson.JsonObject;

import org.app.mydukan.TestBackend;
import org.app.mydukan.fragments.SelectIndustryFragment;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** B2: sign-in with the Google account of the device. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.get();
    }

    @After
    public void removeAccount() {
        // System properties outlive a single test, so clearing this one keeps the failure test
        // running with no account.
        System.clearProperty("mydukan.google.account");
    }

    @Test
    public void googleAccountSignsUpJoinsTheNetworkAndGoesOnToOnboarding() throws Exception {
        // The property is set before the screen is built, because signInWithGoogle answers the
        // request as soon as setup has run.
        System.setProperty("mydukan.google.account", "meera@traders.example");
        LoginActivity activity = signInWithGoogle();

        assertNotNull(activity.getSupportFragmentManager()
                .findFragmentByTag(SelectIndustryFragment.class.getSimpleName()));
        // The userId that the screen saves in preferences is the key used to look up the new
        // user's record on the backend.
        JsonObject user = backend.user(PreferenceUtils.getString2(activity, "userId", ""));
        assertEquals("meera@traders.example", user.get("email").getAsString());
        assertTrue(user.get("networkSubscribed").getAsBoolean());
    }

    @Test
    public void failedLoginMailsAnAlertAndOpensPhoneSignUp() throws Exception {
        // The mail count is taken before sign-in, so the loop below can tell when a new mail has
        // arrived.
        int before = TestBackend.mail().mails().size();
        LoginActivity activity = signInWithGoogle();

        assertEquals(RegisterActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        List<MailServer.Mail> mails = TestBackend.mail().mails();
        // The loop polls up to 100 times at 50 ms each, about five seconds, because the alert is
        // mailed asynchronously; if no mail arrives, the assertions below check an older mail and
        // fail.
        for (int i = 0; i < 100 && mails.size() == before; i++) {
            Thread.sleep(50);
            mails = TestBackend.mail().mails();
        }
        MailServer.Mail alert = mails.get(mails.size() - 1);
        assertEquals("[alerts@mail.example]", alert.to.toString());
        assertTrue(alert.data.contains("Subject: LogIn Failed!"));
        assertTrue(alert.data.contains("Email or phone number is required"));
    }

    @Test
    public void returningFromTheSignInScreenDoesNotOpenItAgain() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        // Setup alone starts the sign-in request; Robolectric's getNextStartedActivityForResult
        // removes the request it returns.
        assertNotNull(shadowOf(screen.get()).getNextStartedActivityForResult());

        // The sign-in screen covers the login screen, and the user comes back from it.
        screen.pause().resume();
        settle(500);

        // Null here means that the pause and resume started no second request after the first one
        // was taken.
        assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
    }

    /** Opens the screen and answers its sign-in request, as Google's sign-in does. */
    private LoginActivity signInWithGoogle() throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        answerOk(activity);
        return activity;
    }
}
