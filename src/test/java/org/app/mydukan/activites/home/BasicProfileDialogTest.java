/*
 * Drives the business-profile dialog that home opens for an onboarded user who has no profile
 * card. Each test fills the dialog's fields and taps through it under Robolectric, then reads the
 * backend's stored user to check which card was saved. Each test signs in a fresh phone number,
 * and openHomeAs edits that user on the backend before HomeActivity is built. The static helpers
 * reach the dialog through the fragment tagged with the dialog class's simple name, so they work
 * only while that fragment is showing.
 */
package org.app.mydukan.activites.home;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** B6: an onboarded user whose business profile is not complete fills its card on home. */
@RunWith(RobolectricTestRunner.class)
public class BasicProfileDialogTest {

    /**
     * Shared test backend whose user records are JsonObjects edited in place, so changes made
     * before home is built are what home loads.
     */
    private BackendServer backend;
    private String userId;

    @Before
    public void signUp() throws Exception {
        backend = TestBackend.get();
        // nanoTime modulo 10^8 gives up to eight digits, zero-padded after 96, so each run signs
        // in a new ten-digit number: 1234567890123 gives 9667890123, a user with no profile card
        // yet.
        userId = TestBackend.signIn(String.format("96%08d", System.nanoTime() % 100000000L));
        // The dialog opens at most once in 2 s of uptime, and a device has been up longer.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    }

    @Test
    public void distributorPicksRoleAndBrandsAndTheCardIsKept() throws Exception {
        // The type and its id are written to the backend user and decide the dialog's title and
        // fields, checked here by the role label.
        HomeActivity home = openHomeAs("Distributor", "2");
        assertEquals("Distributor Details", text(home, R.id.tv_Rolename));

        // The role is picked by its shown text before brands and name, because the saved
        // typeRoleId comes from this pick.
        tap(home, "Sales manager");
        pickBrands(home, "Nova", "Pulse");
        submit(home, "Meena Traders");

        assertEquals("Your profile details updated Successfully.", ShadowToast.getTextOfLatestToast());
        // A distributor's card is of kind individual, the name field lands in firstName, and
        // brands are stored as an array of brandId objects in the order asserted.
        JsonObject card = card("individual");
        assertEquals("22", card.get("typeRoleId").getAsString());
        assertEquals("Meena Traders", card.get("firstName").getAsString());
        assertEquals("[{\"brandId\":\"11\"},{\"brandId\":\"13\"}]", card.get("brands").toString());
        // A second home start checks that the card is kept: no dialog fragment is found and the
        // completion flag is set in preferences.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(2000);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(BasicProfileDialog.class.getSimpleName()));
        assertTrue(PreferenceUtils.getBoolean2(again, "PROFILE_ISCOMPLETED", false));
    }

    @Test
    public void retailerOutletNeedsItsName() throws Exception {
        HomeActivity home = openHomeAs("Retailer", "1");
        tap(home, "Store manager");

        // An empty outlet name is refused with an error on the field, and nothing reaches the
        // backend, shown by the user still having no profile key.
        submit(home, "");
        assertEquals("Please add outlet name",
                ((TextView) profileDialog(home).findViewById(R.id.tv_OutletName)).getError().toString());
        assertFalse(backend.user(userId).has("profile"));
        submit(home, "Sri Mobiles");

        JsonObject card = card("outlet");
        assertEquals("12", card.get("typeRoleId").getAsString());
        assertEquals("Sri Mobiles", card.get("outletName").getAsString());
    }

    @Test
    public void serviceCentreFirmNeedsItsBrands() throws Exception {
        HomeActivity home = openHomeAs("ServiceCenter", "4");
        assertEquals("Service Center for", text(home, R.id.txt_select_brands));

        // Submitting before any brand is picked only raises a toast, and the backend user stays
        // without a profile.
        submit(home, "Fixit Care");
        assertEquals("Select brands", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.user(userId).has("profile"));
        pickBrands(home, "Orbit");
        submit(home, "Fixit Care");

        JsonObject card = card("firm");
        assertEquals("Fixit Care", card.get("firmName").getAsString());
        assertEquals("[{\"brandId\":\"12\"}]", card.get("brands").toString());
    }

    /** Makes the signed-in user an onboarded one of the type, with no card yet, and opens home. */
    private HomeActivity openHomeAs(String type, String typeId) throws InterruptedException {
        // Edits the backend record directly: an address with a pincode, a name, an email and a
        // true profile status make the user count as onboarded, leaving only the card missing.
        JsonObject user = backend.user(userId);
        JsonObject address = new JsonObject();
        address.addProperty("pincode", "411001");
        user.add("address", address);
        user.addProperty("name", "Shop " + userId);
        user.addProperty("email", "shop" + userId + "@shop.example");
        user.addProperty("userType", type);
        user.addProperty("userTypeId", typeId);
        user.addProperty("userProfileStatus", true);
        // setup runs the activity through create, start and resume, and settle gives home's
        // backend calls time so the dialog is showing when this returns.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(2000);
        return home;
    }

    /** The card that the backend keeps as the user's profile, which is of the kind. */
    private JsonObject card(String kind) {
        JsonObject card = backend.user(userId).getAsJsonObject("profile");
        // Fails the test when the saved card is of another kind, so callers only get the card they
        // asked about.
        assertEquals(kind, card.get("kind").getAsString());
        return card;
    }

    private static void pickBrands(HomeActivity home, String... names) throws InterruptedException {
        // Opens the brand list from the dialog, waits for it to show, taps each named brand, then
        // Done closes the list.
        profileDialog(home).findViewById(R.id.tv_selected_brands).performClick();
        settle(300);
        for (String name : names) {
            tap(home, name);
        }
        tap(home, "Done");
    }

    private static Dialog profileDialog(HomeActivity home) {
        // The fragment must be present, since getDialog on a missing fragment throws a
        // NullPointerException.
        return ((BasicProfileDialog) home.getSupportFragmentManager()
                .findFragmentByTag(BasicProfileDialog.class.getSimpleName())).getDialog();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) profileDialog(home).findViewById(id)).getText().toString();
    }

    private static void submit(HomeActivity home, String name) throws InterruptedException {
        ((TextView) profileDialog(home).findViewById(R.id.tv_OutletName)).setText(name);
        // The name is set before the click so the dialog's checks see it, and the settle lets the
        // save finish before toasts or the backend are read.
        profileDialog(home).findViewById(R.id.submit_outlet_name).performClick();
        settle(1500);
    }
}
