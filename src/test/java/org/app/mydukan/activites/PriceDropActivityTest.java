/*
 * Opens the price-drop screen with a category, year and month in its intent and searches the
 * rendered text once loading settles. The first test checks that the opening month shows only its
 * own category's drops, and that tapping another month tab loads that month's drops into the same
 * view tree. The second test checks that month "1" opens the pager on its first page.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.app.mydukan.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Price drops by category and month (H3). */
@RunWith(RobolectricTestRunner.class)
public class PriceDropActivityTest {

    @Test
    public void monthsShowTheDropsOfTheirCategory() throws Exception {
        TestBackend.signIn("9800000007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceDropActivity.class)
                .putExtra("categoryId", "1").putExtra("categoryName", "Mobiles")
                .putExtra("year", "2026").putExtra("month", "12");
        PriceDropActivity screen = Robolectric.buildActivity(PriceDropActivity.class, intent).setup().get();
        // Three seconds lets the category's drops load before the view tree is searched.
        settle(3000);
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "NOVA 5G"));
        assertNotNull(withText(root, "1000"));
        // This model is absent from the opening month but appears after the other month's tab is
        // tapped, so each page shows only its own month.
        assertNull(withText(root, "PULSE ONE"));
        // Accessories' drops stay in their own category.
        assertNull(withText(root, "VOLT CHARGER 20W"));

        // The same decor root is searched again, because the new month's page is drawn inside the
        // same window.
        tap(screen, "Nov");
        settle(2000);
        assertNotNull(withText(root, "PULSE ONE"));
        assertNotNull(withText(root, "10-11-2026"));
    }

    @Test
    public void januaryOpensOnItsOwnTab() throws Exception {
        TestBackend.signIn("9800000007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceDropActivity.class)
                .putExtra("categoryId", "1").putExtra("year", "2026").putExtra("month", "1");
        PriceDropActivity screen = Robolectric.buildActivity(PriceDropActivity.class, intent).setup().get();
        settle(2000);

        // The month extra "1" must select page 0, the first tab.
        assertEquals(0, screen.binding.viewPager.getCurrentItem());
    }
}
