/*
 * Signs in to the test backend, opens the home screen's price-list tab and walks the Mobiles
 * category's service menu. It checks that each of five entries starts its own activity with the
 * category's id and name. The services and screens arrays are parallel: index i of the first names
 * the row to tap, and index i of the second is the activity that row must open.
 */
package org.app.mydukan.fragments;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.PriceDropActivity;
import org.app.mydukan.activites.PriceListActivity;
import org.app.mydukan.activites.SelectBrandActivity;
import org.app.mydukan.activites.ServiceCenterActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.schemes.SchemesActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The category menu of the price-list tab (H1). */
@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {

    @Test
    public void eachServiceOfACategoryOpensItsScreen() throws Exception {
        TestBackend.signIn("9800000007");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(2000);
        // The tab is switched by clicking its layout, after the home screen has settled once.
        home.findViewById(R.id.layout_pricelist).performClick();
        settle(2000);
        // The extra idle on the main looper lets posted work run so the menu rows are laid out
        // before the first lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = home.getWindow().getDecorView();
        // The category header must be shown before any of its services can be tapped.
        assertNotNull(withText(root, "Mobiles"));
        String[] services = {"Brands", "Price List", "Price Drops", "Schemes", "Service Centres"};
        Class<?>[] screens = {SelectBrandActivity.class, PriceListActivity.class, PriceDropActivity.class,
                SchemesActivity.class, ServiceCenterActivity.class};
        ExpandableListView menu = home.findViewById(R.id.expandableListView);
        for (int i = 0; i < services.length; i++) {
            // The user scrolls the menu so that the service's row shows.
            menu.setSelection(i + 1);
            settle(300);
            // Each pass taps one service and expects the started intent to name the activity at
            // the same index.
            tap(home, services[i]);
            Intent next = nextStarted(home);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Every screen receives the same category extras: id "1" and name "Mobiles".
            assertEquals("1", next.getStringExtra("categoryId"));
            assertEquals("Mobiles", next.getStringExtra("categoryName"));
        }
    }
}
