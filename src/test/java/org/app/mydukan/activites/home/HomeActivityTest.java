/*
 * Exercises the home screen of a fixed signed-in user under Robolectric against the test backend.
 * It covers the dashboard home builds, its tabs, the feature screens it opens, and the checks it
 * makes on start and resume: push token, forced update, locked account and token renewal. Each
 * test signs in the same phone number and stores it in preferences. openHome then starts the
 * splash screen, takes the intent it starts and builds home from it, so home gets what the splash
 * loaded. Data added to the shared backend is removed in finally, and openHome is public so the
 * feed tests reuse it.
 */
package org.app.mydukan.activites.home;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.installShareApp;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import backend.BackendServer;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.app.mydukan.MyNetwork.OrderCartActivityNew;
import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.launch.LaunchActivity;
import org.app.mydukan.activites.profile.EditProfileActivity;
import org.app.mydukan.activites.splash.SplashScreenActivity;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home screen of a signed-in user: its tabs and dashboard, and the checks it makes. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private BackendServer backend;
    /**
     * Application context used to read and write the same preferences the activities use.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        backend = TestBackend.get();
        TestBackend.signIn("9800000007");
        // Home renews a login token with this stored phone, so it must match the signed-in number.
        PreferenceUtils.putString2(app, "USER_PHONE_NUMBER", "9800000007");
    }

    @Test
    public void approvedRetailerGetsTheDashboardOfItsGroups() throws Exception {
        HomeActivity home = openHome().get();

        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomBar).getVisibility());
        View root = home.getWindow().getDecorView();
        assertNotNull(withText(root, "Price lists, schemes and price drops of every brand"));
        assertNotNull(withText(root, "Nova 5G"));
        assertNotNull(withText(root, "Orbit X2"));
        assertNotNull(withText(root, "Sell-out"));
        // The retailer has no subscription: the active promotion shows, the ended one does not.
        assertNotNull(withText(root, "Go Pro"));
        assertNull(withText(root, "Festive offer"));
    }

    @Test
    public void schemeCardsShowTheTitlesOfTheirSchemes() throws Exception {
        HomeActivity home = openHome().get();

        // Only the nested recycler is searched, so the scheme title must come from a scheme card.
        assertNotNull(withText(home.findViewById(R.id.nestedRecyclerView), "Nova year-end bonus"));
    }

    @Test
    public void tabsOpenTheirFragmentsAndTheMallLeadsBackHome() throws Exception {
        HomeActivity home = openHome().get();

        // Each tab click swaps the fragment shown, and each check looks for a view id from that
        // tab's layout.
        home.findViewById(R.id.layout_network).performClick();
        settle(500);
        assertNotNull(home.findViewById(R.id.userNameText));
        home.findViewById(R.id.layout_pricelist).performClick();
        settle(500);
        assertNotNull(home.findViewById(R.id.expandableListView));
        home.findViewById(R.id.layout_mall).performClick();
        settle(500);
        assertNotNull(home.findViewById(R.id.mall_title));

        // The mall's back control returns to the home tab, seen by the dashboard heading showing
        // again.
        home.findViewById(R.id.back).performClick();
        settle(1000);
        assertNotNull(withText(home.getWindow().getDecorView(), "Price lists, schemes and price drops of every brand"));
    }

    @Test
    public void homeFeaturesOpenTheirScreensAndTheHomeTabComesBack() throws Exception {
        HomeActivity home = openHome().get();

        tap(home, "My orders");
        // My orders starts another activity, checked through the next started intent, while the
        // scheme calculator opens inside home.
        assertEquals(OrderCartActivityNew.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(home, "Scheme calculator");
        assertNotNull(home.findViewById(R.id.ln_scheme_claims));

        home.findViewById(R.id.layout_home).performClick();
        settle(1000);
        assertNotNull(home.findViewById(R.id.landingpage_text));
    }

    @Test
    public void refreshedPushTokenIsRegisteredForTheUser() throws Exception {
        // The refreshed flag makes home send the current push token for the user and then clear
        // the flag, so the later read with a true default must give false.
        PreferenceUtils.putBoolean2(app, "ISTOKENREFRESHED", true);

        openHome();

        // Backend user 7 is the one signed in with this number, as the token renewal test also
        // expects.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), backend.user("7").get("pushToken").getAsString());
        assertFalse(PreferenceUtils.getBoolean2(app, "ISTOKENREFRESHED", true));
    }

    @Test
    public void forcedUpdateAsksForTheNewVersion() throws Exception {
        JsonObject forced = new JsonParser().parse("{\"versionId\": \"2\", \"appVersion\": \"2\", "
                + "\"forceUpdate\": true, \"isActive\": true, \"logoutUser\": false}").getAsJsonObject();
        // A forced, active version entry in the shared appVersions array makes home show the
        // update prompt, and it is removed in finally so later tests are not blocked.
        backend.array("appVersions").add(forced);
        try {
            HomeActivity home = openHome().get();

            assertNotNull(withText(screen(home), "Please, update app to new version"));
        } finally {
            backend.array("appVersions").remove(forced);
        }
    }

    @Test
    public void lockedAccountIsToldSoOnReturn() throws Exception {
        // A second number is signed in and its profile completed and locked, and the test then
        // runs as this locked user.
        String userId = TestBackend.signIn("9855555555");
        TestBackend.completeProfile(userId).addProperty("locked", true);
        ActivityController<HomeActivity> home = openHome();

        // The locked message is expected on returning to home, so a pause and resume are driven
        // after home is up.
        home.pause().resume();

        assertNotNull(withText(screen(home.get()),
                "Your Account is Locked, please contact ShopApp Admin on 9000000000 or mail to contact@shopapp.example"));
    }

    @Test
    public void staleTokenIsRenewedWithTheStoredPhone() throws Exception {
        // A login token the backend does not accept makes home sign in again with the stored
        // phone, writing a new token and the user id.
        PreferenceUtils.putString2(app, "loginToken", "stale");

        // Home is built directly, without the splash, so the renewal has to happen in home itself.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(2500);

        assertNotEquals("stale", PreferenceUtils.getString2(app, "loginToken", ""));
        assertEquals("7", PreferenceUtils.getString2(app, "userId", ""));
        assertNotNull(home.findViewById(R.id.landingpage_text));
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheLaunchScreen() throws Exception {
        openHome();
        // Logout is on the profile screen, opened on top of a started home.
        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class).setup().get();

        profile.findViewById(R.id.btn_logout).performClick();

        assertEquals(LaunchActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
        // Reading with an empty default gives empty once the token has been cleared.
        assertTrue(PreferenceUtils.getString2(app, "loginToken", "").isEmpty());
    }

    @Test
    public void inviteSharesTheFollowLinkWithTheHomeComponentsTexts() throws Exception {
        // A share target is installed so the share intent has an app to go to.
        installShareApp();
        HomeActivity home = openHome().get();

        home.findViewById(R.id.invite_lt).performClick();
        assertNotNull(withText(screen(home), "Grow your network"));
        screen(home).findViewById(R.id.btn_dialog).performClick();
        settle(500);

        // The share is wrapped in a chooser, so the real share intent is its EXTRA_INTENT, whose
        // text carries the follow link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(":8443/follow/"));
    }

    /** Starts the app signed in: the splash screen loads what home shows, then home opens. */
    public static ActivityController<HomeActivity> openHome() throws InterruptedException {
        // Home is built with the intent the splash screen starts, so any extras the splash adds
        // reach home.
        Intent intent = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Gives home's backend loads time before the caller inspects its views.
        settle(2500);
        return home;
    }
}
