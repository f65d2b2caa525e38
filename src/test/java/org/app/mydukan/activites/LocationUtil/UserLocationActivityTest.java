/*
 * Drives the onboarding location screen and the address update screen against the test backend,
 * then checks the address stored for the signed-in user. Before each test a new user is signed in,
 * the preferences earlier onboarding steps leave are set, and both location permissions are
 * granted, so the screen can listen for a location at once. A location is pushed through the
 * shadow LocationManager. When the device geocoder holds no entry for those coordinates, the
 * screen asks for a pincode in a dialog, which the helpers fill and submit. Each result is read
 * from the next started activity and from the backend's user JSON, whose address object stays null
 * until something is saved.
 */
package org.app.mydukan.activites.LocationUtil;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;

import org.app.mydukan.DeviceGeocoder;
import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.model.User;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** B4: the business location of onboarding, by the device's location, the map, a pincode or state and city; and its update. */
@RunWith(RobolectricTestRunner.class)
public class UserLocationActivityTest {

    /**
     * Gives the tests the stored user, so they check what was saved and not only what the screen
     * shows.
     */
    private BackendServer backend;
    private String userId;

    @Before
    public void signUp() throws Exception {
        backend = TestBackend.get();
        // %08d pads the nanoTime remainder to eight digits, so 1234 becomes 00001234, and with the
        // prefix gives a ten-digit number that differs per test.
        userId = TestBackend.signIn(String.format("98%08d", System.nanoTime() % 100000000L));
        Context app = RuntimeEnvironment.getApplication();
        // Only the business name is checked later, where it comes back as the stored userType.
        PreferenceUtils.putString2(app, "IndustryID", "1");
        PreferenceUtils.putString2(app, "BusinessName", "Retailer");
        PreferenceUtils.putString2(app, "AccountName", "Kiran");
        // With both permissions already granted, the screen can register for location updates
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void knownPincodeOnboardsTheUserAndOpensHome() throws Exception {
        UserLocationActivity activity = askedForPincode();

        // A pincode the backend resolves supplies the city and state itself, and the screen goes
        // straight on to home.
        enterPincode(activity, "560001");

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        JsonObject address = backend.user(userId).getAsJsonObject("address");
        assertEquals("Bengaluru", address.get("city").getAsString());
        assertEquals("Karnataka", address.get("state").getAsString());
        assertEquals("560001", address.get("pincode").getAsString());
        assertEquals("Retailer", backend.user(userId).get("userType").getAsString());
    }

    @Test
    public void aLocationOrAPlaceOnTheMapThatTheGeocoderKnowsOnboardsTheUser() throws Exception {
        // Only coordinates added to the device geocoder resolve to an address, given here as
        // street, city, pincode and state; the second entry serves the map pick later in this
        // test.
        DeviceGeocoder.add(18.52, 73.85, "FC Road, Shivajinagar", "Pune", "411005", "Maharashtra");
        DeviceGeocoder.add(19.07, 72.87, "Linking Road, Bandra", "Mumbai", "400050", "Maharashtra");
        // The saved address also keeps the raw coordinates, stored as the doubles' string forms.
        UserLocationActivity activity = located(18.52, 73.85);
        settle(1000);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("411005", backend.user(userId).getAsJsonObject("address").get("pincode").getAsString());
        assertEquals("18.52", backend.user(userId).getAsJsonObject("address").get("latitude").getAsString());
        assertEquals("73.85", backend.user(userId).getAsJsonObject("address").get("longitude").getAsString());

        // A second screen for the same user; the edit button starts a picker for a result instead
        // of using the device location.
        activity = Robolectric.buildActivity(UserLocationActivity.class).setup().get();
        activity.findViewById(R.id.btn_editLocation).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with latitude and longitude extras stands for a place chosen on the map, which
        // the screen geocodes to the second entry and saves over the first address.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("latitude", 19.07).putExtra("longitude", 72.87));
        settle(1500);
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        JsonObject address = backend.user(userId).getAsJsonObject("address");
        assertEquals("Mumbai", address.get("city").getAsString());
        assertEquals("400050", address.get("pincode").getAsString());
    }

    @Test
    public void unknownPincodeFallsBackToTheStateAndCityLists() throws Exception {
        UserLocationActivity activity = askedForPincode();

        // This pincode does not resolve, so the screen falls back to a state list and then a city
        // list, and it still saves the typed pincode.
        enterPincode(activity, "999999");
        tap(activity, "Maharashtra");
        // The settle gives the city list time to load for the chosen state before a city is
        // tapped.
        settle(1000);
        tap(activity, "Pune");

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        JsonObject address = backend.user(userId).getAsJsonObject("address");
        assertEquals("Pune", address.get("city").getAsString());
        assertEquals("Maharashtra", address.get("state").getAsString());
        assertEquals("999999", address.get("pincode").getAsString());
    }

    @Test
    public void continueWithoutALocationAsksForThePincode() throws Exception {
        // No location is pushed here, so continuing can only lead to the pincode prompt.
        UserLocationActivity activity = Robolectric.buildActivity(UserLocationActivity.class).setup().get();

        activity.findViewById(R.id.btn_continue).performClick();
        settle(1000);

        assertNotNull(withText(screen(activity), "App is not able to find your location, Please enter your pincode."));
        assertNull(backend.user(userId).get("address"));
    }

    @Test
    public void shortPincodeIsRefused() throws Exception {
        UserLocationActivity activity = askedForPincode();

        // Five digits are refused with a toast, and no address is written.
        enterPincode(activity, "56001");

        assertEquals("Please enter 6 digits pincode", ShadowToast.getTextOfLatestToast());
        assertNull(backend.user(userId).get("address"));
    }

    @Test
    public void pincodeDialogCanBeCancelled() throws Exception {
        UserLocationActivity activity = askedForPincode();

        tap(activity, "Cancel");

        // After Cancel, openDialog is expected to find no dialog at all.
        assertNull(openDialog());
    }

    @Test
    public void existingUserUpdatesTheAddressByStateAndCity() throws Exception {
        // The profile as the home screen keeps it: this user has no address yet.
        PreferenceUtils.saveUserProfile(RuntimeEnvironment.getApplication(), new User());
        // The update screen starts from the saved profile, which has no address, so its state and
        // city fields begin unset.
        UpDateUserLocationActivity activity = Robolectric.buildActivity(UpDateUserLocationActivity.class).setup().get();

        // Each field opens its list on click, and the settle lets that list load before an entry
        // is tapped.
        activity.findViewById(R.id.stateName).performClick();
        settle(1000);
        tap(activity, "Karnataka");
        activity.findViewById(R.id.cityName).performClick();
        settle(1000);
        tap(activity, "Mysuru");
        ((TextView) activity.findViewById(R.id.input_DIST)).setText("Mysuru");
        ((TextView) activity.findViewById(R.id.input_Pincode)).setText("570001");
        ((TextView) activity.findViewById(R.id.input_Contry)).setText("India");
        // Save sends the picked state and city with the typed district, pincode and country, and
        // then moves to home.
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        JsonObject address = backend.user(userId).getAsJsonObject("address");
        assertEquals("Mysuru", address.get("city").getAsString());
        assertEquals("570001", address.get("pincode").getAsString());
    }

    /** Opens the screen; the device's location gives no address, so the screen asks for a pincode. */
    private UserLocationActivity askedForPincode() throws InterruptedException {
        // No geocoder entry exists for these coordinates, so the screen shows the pincode prompt;
        // the assertion makes sure each caller starts from that dialog.
        UserLocationActivity activity = located(12.97, 77.59);
        assertNotNull(withText(screen(activity), "App is not able to find your location, Please enter your pincode."));
        return activity;
    }

    /** Opens the screen, and the device finds its location. */
    private static UserLocationActivity located(double latitude, double longitude) throws InterruptedException {
        UserLocationActivity activity = Robolectric.buildActivity(UserLocationActivity.class).setup().get();
        // A GPS-provider location stamped with the current time, so it reads as a fresh reading.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the location to the listeners registered on this activity's
        // LocationManager, and the settle lets the screen react.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle(500);
        return activity;
    }

    private static void enterPincode(UserLocationActivity activity, String pincode) throws InterruptedException {
        ((TextView) screen(activity).findViewById(R.id.alert_message2)).setText(pincode);
        tap(activity, "Submit");
        // 1500 ms covers the pincode lookup and the save before the tests check the next activity.
        settle(1500);
    }
}
