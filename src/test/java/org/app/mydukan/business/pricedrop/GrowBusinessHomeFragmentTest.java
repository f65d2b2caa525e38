/*
 * Opens the home screen through a growBiz view link, by way of the splash activity, and checks the
 * price-drop totals tab. One seeded IMEI stays pending and another is settled, so both totals have
 * one value each. Choosing another brand in the spinner replaces the brand details text, and the
 * scheme-claims entry only shows a toast.
 */
package org.app.mydukan.business.pricedrop;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.claim;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.retailer;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.settled;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.splash.SplashScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** K1: the growBiz tab's price-drop totals, pending and settled, and the brands' details. */
@RunWith(RobolectricTestRunner.class)
public class GrowBusinessHomeFragmentTest {

    @Test
    public void growBizLinkShowsThePendingAndSettledTotals() throws Exception {
        retailer(21);
        // Left pending: this product's IMEI counts 600.
        claim("356938035643809", "1201", "2026-11-20");
        // Saved and settled at once: this IMEI counts 500 toward the settled total.
        settled(claim("356938035643817", "1101", "2026-11-30"));
        // A view link aimed at the splash activity. HomeActivity is then built from the Intent the
        // splash starts.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/growbiz"))
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        Intent intent = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class, link).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Gives the home screen 2500 ms to load the totals before the details are opened.
        settle(2500);

        home.findViewById(R.id.btnToggleDetails).performClick();
        // The Orbit X2 IMEI is pending (Rs 600), the Nova 5G one settled (Rs 500).
        assertEquals("Rs. 600", text(home, R.id.tvPendingAmount));
        assertEquals("Rs. 500", text(home, R.id.tvSettledAmount));
        assertEquals("Nova pays its price drops on stock billed before the drop", text(home, R.id.tvBrandDetails));
        ((Spinner) home.findViewById(R.id.spinnerBrands)).setSelection(1);
        settle(300);
        assertEquals("Orbit pays its price drops through your distributor", text(home, R.id.tvBrandDetails));
        home.findViewById(R.id.ln_scheme_claims).performClick();
        // The scheme-claims entry opens nothing and only shows this toast.
        assertEquals("Coming soon..", ShadowToast.getTextOfLatestToast());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
