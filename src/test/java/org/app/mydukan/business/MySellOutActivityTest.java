/*
 * Tests the sell-out list of IMEIs, opened from the December dashboard's "View Sell Out" link. The
 * dashboard only records the start intent, so the screen is built from it with Robolectric. Sales
 * are seeded through Plans for a fresh user. Rows are found by model name or IMEI text through
 * Plans.inRow. The first test moves one sold-out IMEI to activated and checks both the toasts and
 * the backend. The second test checks that a tick on one model's IMEI does not show on another
 * model's list.
 */
package org.app.mydukan.business;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.business.Plans.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.CheckBox;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.data.model.ImeiDetail2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Sell-out (L3): the brand's IMEIs sold out in the month, marked activated. */
@RunWith(RobolectricTestRunner.class)
public class MySellOutActivityTest {

    @Test
    public void marksASoldOutImeiActivated() throws Exception {
        Plans.freshUser();
        String planId = Plans.planNova("1101");
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035680001", "356938035680002");
        // Only the first of the two IMEIs is sold out, so the list must show a count of 1.
        Plans.sellOut("1101", "2026-12-10", "356938035680001");

        // From the December dashboard, as its "View Sell Out" opens it.
        MyDashboardActivity dashboard = MyDashboardActivityTest.open("Dec");
        dashboard.findViewById(R.id.txt_sell_out_view_order_details).performClick();
        MySellOutActivity sellOut = Robolectric.buildActivity(MySellOutActivity.class, nextStarted(dashboard)).setup().get();
        later(0);
        assertEquals("Sell Out Count 1", ((TextView) Plans.inRow(sellOut, "5G", R.id.txtImeiCount)).getText().toString());

        // Done with nothing ticked asks for a pick; then the IMEI is ticked and activated.
        tap(sellOut, "Move to Activated");
        tap(sellOut, "Done");
        assertEquals("Please select the Imies you want to move to activated", ShadowToast.getTextOfLatestToast());
        tap(sellOut, "Move to Activated");
        // Ticks the sold-out IMEI inside its own row.
        Plans.inRow(sellOut, "356938035680001", R.id.img_chk).performClick();
        tap(sellOut, "Done");
        later(0);

        assertEquals("Selected Imei's are moved to activated successfully", ShadowToast.getTextOfLatestToast());
        // The backend is queried directly for Nova's December IMEIs, to see what the screen saved.
        List<ImeiDetail2> sold = Plans.api().getTxnImeiList(Plans.token(), Plans.userId(), Plans.NOVA, "2026-12-01",
                "2026-12-31", "2,3").blockingGet().getImeis();
        assertEquals(1, sold.size());
        // Activation has stamped a date on the IMEI.
        assertNotNull(sold.get(0).getActivationDate());
        // settled_claim_check switches the list to activated IMEIs, where the model now counts 1.
        sellOut.findViewById(R.id.settled_claim_check).performClick();
        later(0);
        assertEquals("Activated Count 1", ((TextView) Plans.inRow(sellOut, "5G", R.id.txtImeiCount)).getText().toString());
    }

    @Test
    public void aTickStaysWithItsImeiWhenAnotherModelOpens() throws Exception {
        Plans.freshUser();
        String planId = Plans.planNova("1101", "1102");
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035690001");
        Plans.sellIn(planId, "1102", "2026-12-03", "356938035690002");
        // Both models have one IMEI sold out, so each model's row opens a list of one.
        Plans.sellOut("1101", "2026-12-10", "356938035690001");
        Plans.sellOut("1102", "2026-12-10", "356938035690002");
        MyDashboardActivity dashboard = MyDashboardActivityTest.open("Dec");
        dashboard.findViewById(R.id.txt_sell_out_view_order_details).performClick();
        MySellOutActivity sellOut = Robolectric.buildActivity(MySellOutActivity.class, nextStarted(dashboard)).setup().get();
        later(0);

        // The 5G's IMEI ticked, then the 5 Pro opened in its place: its IMEI shows no tick.
        Plans.inRow(sellOut, "5G", R.id.txt_lblMovetoSettled).performClick();
        later(0);
        Plans.inRow(sellOut, "356938035690001", R.id.img_chk).performClick();
        Plans.inRow(sellOut, "5 Pro", R.id.txt_lblMovetoSettled).performClick();
        later(0);

        // The 5 Pro's only IMEI must show no tick.
        assertFalse(((CheckBox) Plans.inRow(sellOut, "356938035690002", R.id.img_chk)).isChecked());
    }
}
