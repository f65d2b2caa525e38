/*
 * Tests the price-drop calculator screens. The list shows months that have drops, and either all
 * drops or only the months holding the user's IMEIs. A month opens a detail screen where pieces
 * per model are counted up and down, and Claim now passes the chosen drops to the claim screen as
 * extras. Empty cases show toasts, and a month with no products lists no models. Each test signs
 * in its own retailer, and the list is opened with a 2000 ms wait.
 */
package org.app.mydukan.business.pricedrop;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.claim;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.drops;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.retailer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.app.mydukan.R;
import org.app.mydukan.data.model.PriceDropMonth;
import org.app.mydukan.data.model.PriceDropSummary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** K3: the price-drop calculator, all drops and my drops by year and month, per brand and model. */
@RunWith(RobolectricTestRunner.class)
public class PriceDropsActivityTest {

    @Test
    public void countsThePiecesOfAMonthsDropsToClaim() throws Exception {
        retailer(24);
        PriceDropsActivity drops = open();
        // The full list shows December even for a retailer with no IMEIs.
        assertNotNull(withText(screen(drops), "December"));

        tap(drops, "November");
        AllPriceDropsDetailActivity detail = Robolectric.buildActivity(AllPriceDropsDetailActivity.class,
                nextStarted(drops)).setup().get();
        tap(detail, "Orbit");
        // Two taps make 2 pieces at 600 each, for Rs. 1200.
        detail.findViewById(R.id.img_add).performClick();
        detail.findViewById(R.id.img_add).performClick();
        View root = screen(detail);
        assertNotNull(withText(root, "2 PIECES"));
        assertNotNull(withText(root, "Rs. 1200"));
        // One minus tap brings it back to one piece, Rs. 600.
        detail.findViewById(R.id.img_minus).performClick();
        assertNotNull(withText(root, "Rs. 600"));

        detail.findViewById(R.id.claim_now_button).performClick();
        // The Intent is checked for its extras only, and the claim screen is not built.
        Intent claims = nextStarted(detail);
        assertEquals("12", claims.getStringExtra("brandId"));
        assertEquals("2026-11", claims.getStringExtra("selectedMonth"));
        PriceDropSummary year = claims.getParcelableExtra("yearlyPriceDrops");
        assertEquals("Orbit X2", year.getMonths().get(0).getClaims().get(0).getPrimaryName());
        // The passed year holds the chosen model with one pending entry, which matches the one
        // piece left.
        assertEquals(1, year.getMonths().get(0).getClaims().get(0).getPendingImeis().size());
    }

    @Test
    public void myDropsAreTheMonthsOfMyImeis() throws Exception {
        retailer(25);
        // Only this IMEI is seeded, so the user's drops come from a single month.
        claim("356938035643809", "1201", "2026-11-20");
        PriceDropsActivity drops = open();

        drops.findViewById(R.id.ln_my_drops).performClick();
        settle(300);
        View root = screen(drops);
        assertNotNull(withText(root, "November"));
        // In the user's drops, months without the user's IMEIs are left out.
        assertNull(withText(root, "December"));
        // The pending count reflects the one seeded IMEI.
        assertEquals("1", ((TextView) drops.findViewById(R.id.txt_pending_claims_count)).getText().toString());
    }

    @Test
    public void nothingToShowOrClaimSaysSo() throws Exception {
        retailer(26);
        PriceDropsActivity drops = open();

        drops.findViewById(R.id.ln_my_drops).performClick();
        // With no IMEIs, switching to the user's drops only shows a toast.
        assertEquals("No Drops Available!", ShadowToast.getTextOfLatestToast());
        tap(drops, "December");
        AllPriceDropsDetailActivity detail = Robolectric.buildActivity(AllPriceDropsDetailActivity.class,
                nextStarted(drops)).setup().get();
        detail.findViewById(R.id.claim_now_button).performClick();
        // Claiming with no pieces chosen is refused with a toast.
        assertEquals("No Price drops to Claim. Please add", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMonthWithoutDropsShowsNoModels() throws Exception {
        retailer(29);
        // Takes the first year of all drops and appends an October with an empty product list,
        // then opens that last month.
        PriceDropSummary year = drops(false).get(0);
        PriceDropMonth october = new PriceDropMonth();
        october.setPriceDropMonth("2026-10");
        october.setProducts(new ArrayList<>());
        year.getMonthlyPriceDrops().add(october);
        AllPriceDropsDetailActivity detail = Robolectric.buildActivity(AllPriceDropsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllPriceDropsDetailActivity.class).putExtra("yearlyPriceDrops", year)
                        .putExtra("selectedMonthPosition", year.getMonthlyPriceDrops().size() - 1)).setup().get();

        // No model row appears, checked by the absence of the model's label.
        assertNull(withText(screen(detail), "Orbit"));
    }

    private static PriceDropsActivity open() throws InterruptedException {
        PriceDropsActivity drops = Robolectric.buildActivity(PriceDropsActivity.class).setup().get();
        // Waits 2000 ms after building the list activity, before any of the tests above tap or
        // read it.
        settle(2000);
        return drops;
    }
}
