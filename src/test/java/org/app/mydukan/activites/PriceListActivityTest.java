/*
 * Opens the price-list screen either through extras or through a view link carrying query
 * parameters. It then checks the models and prices rendered as brand, year and month are chosen. A
 * user is signed in before each test. Most checks search the whole decor view for text; the
 * no-data check instead reaches into the pager's current page, so it sees only that page's views.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.pick;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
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

/** The price list by brand and month (H2). */
@RunWith(RobolectricTestRunner.class)
public class PriceListActivityTest {

    @Before
    public void signIn() throws Exception {
        TestBackend.signIn("9800000007");
    }

    @Test
    public void brandsAndMonthsShowTheirPrices() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceListActivity.class)
                .putExtra("categoryId", "1").putExtra("categoryName", "Mobiles");
        PriceListActivity screen = Robolectric.buildActivity(PriceListActivity.class, intent).setup().get();
        // The settle lets brands and months load before the year spinner and the tabs are used.
        settle(3000);
        // The seed's month, December 2026, of the first brand, Nova.
        pick(screen.findViewById(R.id.year_spinner), "2026");
        tap(screen, "Dec");
        settle(2000);
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "5 Pro"));
        assertNotNull(withText(root, "₹18000"));

        // After another brand is tapped, the first brand's model must be gone, so the list is
        // replaced and not added to.
        tap(screen, "Orbit");
        settle(2000);
        assertNotNull(withText(root, "X2"));
        assertNotNull(withText(root, "₹23000"));
        assertNull(withText(root, "5 Pro"));

        // The same brand in another month shows a different price.
        tap(screen, "Nov");
        settle(2000);
        assertNotNull(withText(root, "₹24000"));

        // Pulse has no December prices: that month's page shows its no-data image.
        tap(screen, "Pulse");
        tap(screen, "Dec");
        settle(2000);
        ViewPager pager = screen.binding.viewPager;
        // instantiateItem at the current position gives that page's fragment, whose own view holds
        // the no-data image.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void linkOpensTheBrandOfItsParameters() throws Exception {
        // The query parameters take the place of the extras and pick the category and the brand
        // directly.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://shop.example/pricelist?categoryId=1&brandId=12"));
        PriceListActivity screen = Robolectric.buildActivity(PriceListActivity.class, link).setup().get();
        settle(3000);

        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "X2"));
        assertNotNull(withText(root, "₹23000"));
    }

    @Test
    public void categoryWithoutBrandsStillShowsItsMonths() throws Exception {
        // Category "3" has no brands, yet the month tabs must still be drawn.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceListActivity.class)
                .putExtra("categoryId", "3").putExtra("categoryName", "Appliances");
        PriceListActivity screen = Robolectric.buildActivity(PriceListActivity.class, intent).setup().get();
        settle(3000);

        assertNotNull(withText(screen.getWindow().getDecorView(), "Dec"));
    }
}
