/*
 * Drives the price-drop claim and track screens under Robolectric against the test backend. Each
 * test starts with Plans.freshUser and a plan with IMEIs sold in, then builds the claim or track
 * activity and reads values out of list rows. The main test walks the whole flow. The claim screen
 * shows the drop's amount and date, and the track screen shows it pending. The user then ticks one
 * IMEI and submits, the backend lists it as claimed, and the settled view shows the row as
 * Settled.
 */
package org.app.mydukan.business;

import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.business.Plans.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.data.model.ProductClaim;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Price-drop claims (L5): pending and settled, and their submission. */
@RunWith(RobolectricTestRunner.class)
public class PriceDropTrackClaimActivityTest {

    @Test
    public void claimsAnImeiHeldOnTheDayOfAPriceDrop() throws Exception {
        Plans.freshUser();
        String planId = Plans.planNova("1101");
        // In stock on 1 December, when the Nova 5G's dealer price dropped by Rs 500; the other came later.
        Plans.sellIn(planId, "1101", "2026-11-20", "356938035690001");
        // This second IMEI is sold in after the drop. The later assertion that nothing is left
        // pending after one IMEI is claimed depends on it never counting toward this drop.
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035690002");

        // Both claim-screen tests build this same Intent with the PAGE extra set to
        // priceDropClaim.
        PriceDropClaimActivity claims = Robolectric.buildActivity(PriceDropClaimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PriceDropClaimActivity.class).putExtra("PAGE", "priceDropClaim"))
                .setup().get();
        later(0);
        tap(claims, "Nova");
        // The row is found by the label 5G, and the amount is read from inside that row.
        assertEquals("₹ 500", text(claims, "5G", R.id.amount_text));
        assertEquals("2026-12-01", text(claims, "5G", R.id.date_text));

        // The track activity is built only after the claim screen's checks, on the same backend
        // data.
        PriceDropTrackClaimActivity track = Robolectric.buildActivity(PriceDropTrackClaimActivity.class).setup().get();
        later(0);
        tap(track, "Nova");
        later(0);
        assertEquals("Pending", text(track, "5G", R.id.status_text));
        // Opens the pending row so that its IMEIs are listed as checkable rows, each found by the
        // IMEI it shows.
        Plans.inRow(track, "5G", R.id.action_button).performClick();
        later(0);
        Plans.inRow(track, "356938035690001", R.id.checkboxLayout).performClick();
        tap(track, "Done claims");
        later(0);

        // The claim is read back through the API rather than from the screen, so the submission
        // itself is checked.
        ProductClaim claim = Plans.api().getPriceDropClaims(Plans.token(), Plans.userId(), Plans.NOVA).execute().body()
                .getProductPriceDrops().get(0);
        // Of the one claim, exactly one IMEI is claimed and none stay pending.
        assertEquals(1, claim.getClaimedImeis().size());
        assertTrue(claim.getPendingImeis().isEmpty());
        // Clicking data_layout here leads to the row showing Settled, after the submission above.
        track.findViewById(R.id.data_layout).performClick();
        later(0);
        assertEquals("Settled", text(track, "5G", R.id.status_text));
    }

    @Test
    public void withoutPriceDropsToClaimTheScreenSaysSo() throws Exception {
        Plans.freshUser();
        String planId = Plans.planNova("1101");
        // The only IMEI is billed after the drop, so no brand has anything to claim.
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035690011");

        Robolectric.buildActivity(PriceDropTrackClaimActivity.class).setup();
        later(0);

        // The message is read from whichever dialog Screens.openDialog returns.
        assertEquals("There are no Brands available in Price-Drop Claims",
                ((TextView) openDialog().findViewById(R.id.alert_message)).getText().toString());
    }

    @Test
    public void claimsScreenOpensOnTheFirstBrandsClaims() throws Exception {
        Plans.freshUser();
        Plans.sellIn(Plans.planNova("1101"), "1101", "2026-11-20", "356938035690021");

        PriceDropClaimActivity claims = Robolectric.buildActivity(PriceDropClaimActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PriceDropClaimActivity.class).putExtra("PAGE", "priceDropClaim"))
                .setup().get();
        later(0);
        // No brand is tapped, so this amount comes from whichever brand the screen shows on
        // opening.
        assertEquals("₹ 500", text(claims, "5G", R.id.amount_text));
    }

    @Test
    public void trackScreenOpensOnTheFirstBrandsClaims() throws Exception {
        Plans.freshUser();
        Plans.sellIn(Plans.planNova("1101"), "1101", "2026-11-20", "356938035690031");

        PriceDropTrackClaimActivity track = Robolectric.buildActivity(PriceDropTrackClaimActivity.class).setup().get();
        later(0);
        // As in the claim-screen test, no brand is tapped before the row is read.
        assertEquals("Pending", text(track, "5G", R.id.status_text));
    }

    /**
     * Finds the view with that id inside the row that carries the label row, using Plans.inRow,
     * and returns its text.
     */
    private static String text(Activity activity, String row, int id) {
        return ((TextView) Plans.inRow(activity, row, id)).getText().toString();
    }
}
