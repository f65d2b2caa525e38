/*
 * Runs the onboarding step where the user picks an industry and then a business type inside
 * RegisterActivity, backed by the test backend server. Before each case a user is signed in and a
 * fresh SelectIndustryFragment is put into the container. The cases vary the stored address in
 * preferences, the device's location fix or connectivity, then drive choose(). They check the next
 * screen, the backend's user record, the preferences written, a toast or a dialog. One case
 * installs its own default uncaught-exception handler to collect crashes and restores the previous
 * one in finally.
 */
package org.app.mydukan.fragments;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

import org.app.mydukan.DeviceGeocoder;
import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.LocationUtil.UserLocationActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.signup.RegisterActivity;
import org.app.mydukan.model.ContactForm;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B3: onboarding picks the industry and the business type, and sends them with the address. */
@RunWith(RobolectricTestRunner.class)
public class SelectIndustryFragmentTest {

    private BackendServer backend;
    private RegisterActivity activity;

    @Before
    public void signUpAndOpenOnboarding() throws Exception {
        backend = TestBackend.get();
        TestBackend.signIn("9833333333");
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the settle and
        // the taps. The tag is the class's simple name, which nextWithoutAnIndustryAsksForOne
        // looks up.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameContainer, new SelectIndustryFragment(), SelectIndustryFragment.class.getSimpleName())
                .commitNow();
        settle(1500);
    }

    @Test
    public void industryTypeAndStoredAddressAreSavedAndHomeOpens() throws Exception {
        ContactForm address = mgRoad("560001");
        // In the stored ContactForm, notes holds the latitude and fax the longitude; the address
        // assertions below read them back as such.
        address.setNotes("12.9716");
        address.setFax("77.5946");
        PreferenceUtils.saveUserInfo(activity, address);

        choose("Appliances", "Distributor");

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The backend record is found by the userId that sign-in left in preferences.
        JsonObject user = backend.user(PreferenceUtils.getString2(activity, "userId", ""));
        assertEquals("Distributor", user.get("userType").getAsString());
        assertEquals("Appliances", user.getAsJsonArray("industries").get(0).getAsJsonObject().get("name").getAsString());
        // The pincode comes from the form's title and the city from its phone field, as filled in
        // by mgRoad.
        assertEquals("560001", user.getAsJsonObject("address").get("pincode").getAsString());
        assertEquals("Bengaluru", user.getAsJsonObject("address").get("city").getAsString());
        assertEquals("12.9716", user.getAsJsonObject("address").get("latitude").getAsString());
        assertEquals("77.5946", user.getAsJsonObject("address").get("longitude").getAsString());
    }

    @Test
    public void theDevicesPlaceIsSentWithItsWholeAddressLine() throws Exception {
        // Registers a geocoder answer for these coordinates: address line, city, pincode and
        // state.
        DeviceGeocoder.add(26.91, 75.79, "MI Road", "Jaipur", "302001", "Rajasthan");
        deviceIsAt(26.91, 75.79);

        choose("Appliances", "Distributor");

        // Only the address saved with the user is checked here, not which screen opened.
        nextStarted(activity);
        JsonObject stored = backend.user(PreferenceUtils.getString2(activity, "userId", "")).getAsJsonObject("address");
        assertEquals("MI Road", stored.get("addresslineOne").getAsString());
    }

    @Test
    public void aPlaceWithNoAddressLineLeavesTheAppRunningAndAsksForTheLocation() throws Exception {
        // A thread-safe list is used because the handler may be called from any thread.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The address line is null, the case the app must survive.
            DeviceGeocoder.add(22.57, 88.36, null, "Kolkata", "700001", "West Bengal");
            deviceIsAt(22.57, 88.36);

            choose("Appliances", "Distributor");

            assertEquals(UserLocationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        } finally {
            // The handler is restored in finally, so a failed assertion cannot leave it installed
            // for later tests.
            Thread.setDefaultUncaughtExceptionHandler(host);
        }
        // Checked after restoring the handler: any crash collected during the flow fails the case.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aRefusedAddressGivesTheNextButtonBack() throws Exception {
        // An empty pincode makes the backend refuse the address. The case expects a dialog, the
        // Next button shown again and the progress view gone.
        PreferenceUtils.saveUserInfo(activity, mgRoad(""));

        choose("Appliances", "Distributor");
        // The longer wait gives the refused save time to come back before the screen is checked.
        settle(3000);

        assertNotNull(openDialog());
        assertNotNull(withText(activity.getWindow().getDecorView(), "Next"));
        assertEquals(View.GONE, activity.findViewById(R.id.submitProgress).getVisibility());
    }

    @Test
    public void nextWithoutAnIndustryAsksForOne() throws Exception {
        // Next is pressed with no industry picked.
        tap(activity, "Next");

        assertEquals("Please select industry to proceed", ShadowToast.getTextOfLatestToast());
        // The fragment is still found by its tag, so onboarding stayed on this step.
        assertNotNull(activity.getSupportFragmentManager()
                .findFragmentByTag(SelectIndustryFragment.class.getSimpleName()));
    }

    @Test
    public void withoutAStoredPincodeTheLocationStepOpens() throws Exception {
        // No address is stored in this case, so the flow must go to the location step.
        choose("Mobiles", "Retailer");

        assertEquals(UserLocationActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The chosen business type and the Mobiles industry id "1" are kept in preferences for
        // later steps.
        assertEquals("Retailer", PreferenceUtils.getString2(activity, "BusinessName", ""));
        assertEquals("1", PreferenceUtils.getString2(activity, "IndustryID", ""));
    }

    @Test
    public void offlineTheDefaultBusinessTypesAreShown() throws Exception {
        tap(activity, "Mobiles");
        // The network drops after the industry is picked but before Next, so the types must come
        // from the app's defaults.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(activity, "Next");
        settle(1500);

        // Offline, the list holds the four default business types.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.userTypeList)).getAdapter().getItemCount());
    }

    /** A stored address on 12 MG Road, Bengaluru, Karnataka, with the pincode. */
    private static ContactForm mgRoad(String pincode) {
        ContactForm address = new ContactForm();
        // ContactForm's fields carry the address: phone holds the city, email the state, title the
        // pincode and firstName the address line.
        address.setPhone("Bengaluru");
        address.setEmail("Karnataka");
        address.setTitle(pincode);
        address.setFirstName("12 MG Road");
        return address;
    }

    /** Grants the location permissions and gives the device a fix at the place. */
    private void deviceIsAt(double latitude, double longitude) {
        // The permissions are granted first so the app may read the fix that is simulated below.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Picks the industry, then the business type, pressing Next after each. */
    private void choose(String industry, String type) throws InterruptedException {
        tap(activity, industry);
        tap(activity, "Next");
        // The wait between the two Next presses lets the business-type list load. No wait follows
        // the last press; callers wait with nextStarted or settle.
        settle(1500);
        tap(activity, type);
        tap(activity, "Next");
    }
}
