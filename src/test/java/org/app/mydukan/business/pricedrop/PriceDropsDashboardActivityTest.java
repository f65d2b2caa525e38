/*
 * Drives the price-drop dashboard under Robolectric and checks what each month tab shows and what
 * the next screen is started with. It seeds a retailer and claims through helpers shared with the
 * claim screen's test. Each case seeds its data before calling open(), because the dashboard loads
 * that data only while it is set up and settling.
 */
package org.app.mydukan.business.pricedrop;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.claim;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.retailer;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.app.mydukan.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** K2: the price-drop dashboard, each month's claims by brand. */
@RunWith(RobolectricTestRunner.class)
public class PriceDropsDashboardActivityTest {

    @Test
    public void showsEachMonthsClaimsByBrand() throws Exception {
        // The retailer and all its claims must exist before open(), since the dashboard reads them
        // only when it is built.
        retailer(22);
        // Each IMEI goes to its model's first drop on or after its billing date.
        claim("356938035643825", "1101", "2026-10-15");
        claim("356938035643833", "1201", "2026-11-20");
        settled(claim("356938035643841", "1201", "2026-12-02"));
        PriceDropsDashboardActivity dashboard = open();
        View root = screen(dashboard);

        // The newest month comes first: December, Orbit's settled drop.
        assertNotNull(withText(root, "Rs. 1000"));
        // Nova appears only under November, so its absence proves that the December tab is the one
        // selected at start.
        assertNull(withText(root, "Nova"));
        // The tap switches months inside the same activity, so the same root view is searched
        // again after it.
        tap(dashboard, "Nov");
        assertNotNull(withText(root, "Nova"));
        assertNotNull(withText(root, "Rs. 500"));
        assertNotNull(withText(root, "Rs. 600"));

        tap(dashboard, "Orbit");
        // The tap on the Orbit row must start the brand's claim screen with the brand and the
        // month the user is viewing.
        Intent claims = nextStarted(dashboard);
        assertEquals(ExpandablePriceDropClaimActivity.class.getName(), claims.getComponent().getClassName());
        assertEquals("12", claims.getStringExtra("brandId"));
        // The newest month sits at position 0, so November, the tab switched to above, is position
        // 1.
        assertEquals(1, claims.getIntExtra("selectedMonthPosition", -1));
    }

    @Test
    public void aRetailerWithoutClaimsHasNoDrops() throws Exception {
        retailer(23);
        PriceDropsDashboardActivity dashboard = open();

        // With no claims, the empty-state text shows and the content layout is removed from the
        // layout entirely, not just hidden.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tv_no_drops).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.ln_content).getVisibility());
    }

    private static PriceDropsDashboardActivity open() throws InterruptedException {
        // setup() takes the activity through create, start and resume. settle(1500) then gives its
        // data load time to finish before any view is read.
        PriceDropsDashboardActivity dashboard = Robolectric.buildActivity(PriceDropsDashboardActivity.class).setup().get();
        settle(1500);
        return dashboard;
    }
}
