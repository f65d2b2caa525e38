/*
 * Checks the details form that home shows to a signed-in user whose profile is not complete. It
 * covers the email, name and pincode the form asks for, the check on each, and what the backend
 * user holds after a good submit. Each test signs in a fresh number, may seed the backend user,
 * and opens home, then fill types into the form found through screen and taps Submit. A successful
 * submit finishes home and starts it again, and restarted asserts this and returns the start
 * intent so a test can build the next home from it.
 */
package org.app.mydukan.activites.home;

import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B5: a user whose profile is not complete gives a name, an email and a pincode on home. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityDetailsTest {

    private BackendServer backend;
    private String userId;

    @Before
    public void signUp() throws Exception {
        backend = TestBackend.get();
        // A ten-digit number made of 97 and the low eight digits of nanoTime, so each test starts
        // as a user with no details.
        userId = TestBackend.signIn(String.format("97%08d", System.nanoTime() % 100000000L));
    }

    @Test
    public void newUserGivesDetailsAndHomeLoadsTheCompleteProfile() throws Exception {
        HomeActivity home = openHome();
        // The bottom navigation stays hidden while the details form is pending.
        assertEquals(View.GONE, home.binding.bottomNavigation.getVisibility());

        fill(home, "asha@shop.example", "Asha Traders", "560001");

        Intent next = restarted(home);
        JsonObject user = backend.user(userId);
        assertEquals("Asha Traders", user.get("name").getAsString());
        assertEquals("asha@shop.example", user.get("email").getAsString());
        JsonObject address = user.getAsJsonObject("address");
        assertEquals("560001", address.get("pincode").getAsString());
        // City and state are filled in from the pincode and are expected to be saved with it.
        assertEquals("Bengaluru", address.get("city").getAsString());
        assertEquals("Karnataka", address.get("state").getAsString());
        assertTrue(user.get("userProfileStatus").getAsBoolean());
        // Home built from the intent the first one started now shows the bottom navigation, since
        // the profile is complete.
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        settle(2000);
        assertEquals(View.VISIBLE, restarted.binding.bottomNavigation.getVisibility());
    }

    @Test
    public void userWithAnAddressGivesOnlyNameAndEmail() throws Exception {
        JsonObject address = new JsonObject();
        address.addProperty("city", "Pune");
        address.addProperty("country", "India");
        address.addProperty("pincode", "411001");
        // An address that already holds a pincode makes the form hide its pincode field, and that
        // stored pincode must survive the submit.
        backend.user(userId).add("address", address);
        HomeActivity home = openHome();
        assertFalse(screen(home).findViewById(R.id.zipcode_ed).isShown());

        // The pincode is left empty, and with its field hidden the submit still succeeds.
        fill(home, "kiran@shop.example", "Kiran Stores", "");

        restarted(home);
        assertEquals("Kiran Stores", backend.user(userId).get("name").getAsString());
        assertEquals("411001", backend.user(userId).getAsJsonObject("address").get("pincode").getAsString());
        assertTrue(backend.user(userId).get("userProfileStatus").getAsBoolean());
    }

    @Test
    public void eachDetailIsCheckedAndAnUnknownPincodeSavesNothing() throws Exception {
        HomeActivity home = openHome();

        // Each submit is refused by one check in turn, with a toast naming it: an email without @,
        // then an empty name, then a four-digit pincode.
        fill(home, "asha.shop.example", "Asha Traders", "560001");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        fill(home, "asha@shop.example", "", "560001");
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        fill(home, "asha@shop.example", "Asha Traders", "5600");
        assertEquals("Please enter a valid pincode", ShadowToast.getTextOfLatestToast());
        // A well-formed pincode that the lookup does not know keeps the form open and saves
        // neither the name nor the status.
        fill(home, "asha@shop.example", "Asha Traders", "999999");

        assertTrue(screen(home).findViewById(R.id.btn_submit).isShown());
        // The backend user starts with an empty name and a false status, and both stay that way.
        assertEquals("", backend.user(userId).get("name").getAsString());
        assertFalse(backend.user(userId).get("userProfileStatus").getAsBoolean());
    }

    private static HomeActivity openHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(2000);
        return home;
    }

    /** Home finishes and starts itself again, and gives that start. */
    private static Intent restarted(HomeActivity home) {
        // A good submit finishes this home, and the next started activity must be a fresh
        // HomeActivity.
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void fill(HomeActivity home, String email, String name, String pincode)
            throws InterruptedException {
        // screen gives the view shown over home, here the details form, and all three fields are
        // set before Submit is tapped.
        View dialog = screen(home);
        ((TextView) dialog.findViewById(R.id.email_ed)).setText(email);
        ((TextView) dialog.findViewById(R.id.name_ed)).setText(name);
        ((TextView) dialog.findViewById(R.id.zipcode_ed)).setText(pincode);
        tap(home, "Submit");
        // Gives the submit's backend calls time before the caller reads toasts or the user.
        settle(1500);
    }
}
