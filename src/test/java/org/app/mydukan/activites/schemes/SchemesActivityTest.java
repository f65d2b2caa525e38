/*
 * Tests of the schemes screen, which lists schemes by brand and month. Each test signs in the
 * seeded user in signIn. It then opens the screen with category extras, a link URI or a push-style
 * brandId extra. The open helper picks the seed's year and month page before the texts on screen
 * are checked. Tapping a brand's label switches the list to that brand.
 */
package org.app.mydukan.activites.schemes;

import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.pick;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Schemes by brand and month (I1), as the price-list tab and a schemes link open them. */
@RunWith(RobolectricTestRunner.class)
public class SchemesActivityTest {

    @Before
    public void signIn() throws Exception {
        // The seeded user "7" is signed in before every test.
        TestBackend.signIn("9800000007");
    }

    @Test
    public void browsesTheSchemesOfTwoBrandsByMonth() throws Exception {
        // Category "1" is the one whose brands are checked below.
        SchemesActivity schemes = open(new Intent(RuntimeEnvironment.getApplication(), SchemesActivity.class)
                .putExtra("categoryId", "1"));

        // The brands of Mobiles, and December's page beside November's.
        assertNotNull(withText(screen(schemes), "Pulse"));
        // Nova's schemes show first; Orbit's do not until its brand is tapped.
        assertNotNull(withText(screen(schemes), "Nova year-end bonus"));
        assertNotNull(withText(screen(schemes), "Nova Diwali target"));
        assertNull(withText(screen(schemes), "Orbit exchange offer"));

        // Tapping the brand name loads its schemes and drops the previous brand's.
        tap(schemes, "Orbit");
        settle(1500);

        assertNotNull(withText(screen(schemes), "Orbit exchange offer"));
        assertNotNull(withText(screen(schemes), "Orbit display incentive"));
        assertNull(withText(screen(schemes), "Nova year-end bonus"));
    }

    @Test
    public void linkOrPushOpensTheSchemesOfItsBrandAndABrandWithoutSchemesShowsNone() throws Exception {
        // The link carries categoryId 1 and brandId 12 in its query and opens Orbit's schemes.
        SchemesActivity schemes = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://shop.example/schemes?categoryId=1&brandId=12")));

        assertNotNull(withText(screen(schemes), "Orbit exchange offer"));
        // A push's brandId extra loads that brand as the link does.
        SchemesActivity pushed = open(new Intent(RuntimeEnvironment.getApplication(), SchemesActivity.class)
                .putExtra("categoryId", "1").putExtra("brandId", "12"));
        assertNotNull(withText(screen(pushed), "Orbit exchange offer"));
        assertNull(withText(screen(pushed), "Nova year-end bonus"));

        // Pulse has no schemes, so the list empties and noDataView is shown.
        tap(schemes, "Pulse");
        settle(1500);

        assertNull(withText(screen(schemes), "Orbit exchange offer"));
        assertEquals(View.VISIBLE, schemes.findViewById(R.id.noDataView).getVisibility());
    }

    /** Opens the screen, and picks the seed's month, December 2026, as the user would. */
    private static SchemesActivity open(Intent intent) throws InterruptedException {
        // The screen is built and given 1.5 s to load its spinners and pager.
        SchemesActivity schemes = Robolectric.buildActivity(SchemesActivity.class, intent).setup().get();
        settle(1500);
        pick(schemes.findViewById(R.id.yearSpinner_schemes), "2026");
        ((ViewPager) schemes.findViewById(R.id.schemes_brandViewPager)).setCurrentItem(11);
        // Waits 2 s for the month's schemes to load.
        settle(2000);
        return schemes;
    }
}
