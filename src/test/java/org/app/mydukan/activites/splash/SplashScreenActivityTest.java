/*
 * Tests the splash screen's first routing, which depends on the session stored in preferences.
 * With no session it goes to the launch screen. A token opened on the backend for user 7 goes
 * home, with categories and brands passed as parcelable extras. An unknown token is cleared and
 * also sent to the launch screen. The signed-out test follows on into the launch screen's register
 * button, and the signed-in test builds the home screen from the intent it was handed.
 */
package org.app.mydukan.activites.splash;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.launch.LaunchActivity;
import org.app.mydukan.activites.signup.RegisterActivity;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.Category;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A1: the launcher screen routes a signed-out user to sign-in, a signed-in one to the home page. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestBackend.get();
    }

    @Test
    public void signedOutUserLandsOnTheSignInChoices() throws Exception {
        // No token or userId is stored before this build, so the splash screen sees a signed-out
        // user.
        Intent next = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());

        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in it opens finishes its own screens, so the launch screen does not stay below.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
        launch.findViewById(R.id.btn_register).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(launch).getComponent().getClassName());
        // isFinishing being true after the click shows that the launch screen finished itself when
        // it opened registration.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void signedInUserGetsHomeWithActiveCategoriesAndMobileBrands() throws Exception {
        // openSession gives a token the backend accepts for user 7; both preferences are set
        // before the splash screen is built, because it reads them on setup.
        String token = backend.openSession("7");
        PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), "loginToken", token);
        PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), "userId", "7");

        Intent next = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Category> categories = next.getParcelableArrayListExtra("categoriesParcel");
        ArrayList<Brand> brands = next.getParcelableArrayListExtra("brandsParcel");
        // Two categories and three brands are expected, and the loop requires every brand to be in
        // category 1.
        assertEquals(2, categories.size());
        assertEquals(3, brands.size());
        for (Brand brand : brands) {
            assertEquals("1", brand.getCategoryId());
        }

        // The home screen is built from the splash screen's own intent, so it gets the same
        // parcelled lists.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        settle(2000);
        TextView landing = home.findViewById(R.id.landingpage_text);
        assertEquals("Price lists, schemes and price drops of every brand", landing.getText().toString());
    }

    @Test
    public void unknownTokenSignsTheUserOut() throws Exception {
        // The token is never opened on the backend, so the splash screen must reject it even
        // though a userId is stored.
        PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), "loginToken", "stale");
        PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), "userId", "7");

        Intent next = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());

        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        // The stale token is removed from preferences, not just ignored, so the next launch also
        // starts signed out.
        assertTrue(PreferenceUtils.getString2(RuntimeEnvironment.getApplication(), "loginToken", "")
                .isEmpty());
    }
}
