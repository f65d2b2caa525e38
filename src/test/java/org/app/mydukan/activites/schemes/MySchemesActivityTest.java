/*
 * Tests of the my-schemes screen, which lists the user's favourite schemes and switches their
 * updates. Each test signs in a seeded number and marks schemes through the API before opening the
 * screen. The screen is then built and given time to load. Results are checked on screen and by
 * asking the API for the favourite list, using the token saved under "loginToken".
 */
package org.app.mydukan.activites.schemes;

import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.Scheme;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** My schemes (I3): the favourites, each with its scheme-update subscription to switch. */
@RunWith(RobolectricTestRunner.class)
public class MySchemesActivityTest {

    /**
     * The application used for the cached API and for reading the token.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesTheUpdatesOfAFavouriteScheme() throws Exception {
        // A number of its own, so its favourites do not mix with the next test's.
        TestBackend.signIn("9811000003");
        // Scheme 402 is made a favourite before the screen opens, so it is the one listed.
        api().markFavourite(token(), "402", true, Collections.emptyList()).execute();
        MySchemesActivity mine = open();
        assertEquals("Orbit exchange offer", ((TextView) mine.findViewById(R.id.scheme_name)).getText().toString());

        // The first click turns updates off: a toast says so and the API's first scheme is no
        // longer a favourite.
        mine.findViewById(R.id.scheme_fav).performClick();
        settle(1500);

        assertEquals("You will get no more updates of this scheme", ShadowToast.getTextOfLatestToast());
        assertFalse(mySchemes().get(0).isFavourite());
        // A second click turns them back on.
        mine.findViewById(R.id.scheme_fav).performClick();
        settle(1500);
        assertTrue(mySchemes().get(0).isFavourite());
    }

    @Test
    public void endedAndUnmarkedSchemesAreNotMine() throws Exception {
        TestBackend.signIn("9811000004");
        // Scheme 403 is marked, and 402 is marked then unmarked; per the checks, neither counts as
        // mine.
        api().markFavourite(token(), "403", true, Collections.emptyList()).execute();
        api().markFavourite(token(), "402", true, Collections.emptyList()).execute();
        api().markFavourite(token(), "402", false, Collections.emptyList()).execute();

        MySchemesActivity mine = open();

        // The empty text shows when no scheme is listed.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.empty_text).getVisibility());
        assertNull(withText(screen(mine), "Nova Diwali target"));
    }

    private MySchemesActivity open() throws InterruptedException {
        MySchemesActivity mine = Robolectric.buildActivity(MySchemesActivity.class).setup().get();
        settle(1500);
        return mine;
    }

    private List<Scheme> mySchemes() throws Exception {
        // getSchemeList is called with the token, true, null, true and an empty string; its first
        // entry is read by the test above.
        return api().getSchemeList(token(), true, null, true, "").execute().body().getSchemes();
    }

    private ApiService api() {
        return RetrofitClient.getCachedApi(app);
    }

    private String token() {
        return PreferenceUtils.getString2(app, "loginToken", "");
    }
}
