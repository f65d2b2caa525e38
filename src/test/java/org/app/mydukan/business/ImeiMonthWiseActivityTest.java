/*
 * Tests the day-by-day sell-in and sell-out screen. It is reached by opening the actuals planner
 * on December 2026 and tapping a model's sell-in or sell-out button, and the test builds the
 * started ImeiMonthWiseActivity from that intent. Rows are found by their date text. The tests
 * cover typed counts, IMEIs typed into or scanned through the dialog, deletion by lowering a
 * count, and the validation toasts. Results are checked against the backend's stored IMEIs through
 * Plans.imeis. The @Before step gives every test a fresh user and a one-model Nova plan for
 * product 1101, so no state carries over between tests.
 */
package org.app.mydukan.business;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.business.Plans.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sell-in and sell-out by day (L4): counts, IMEIs typed or scanned, deletions and the IMEI checks. */
@RunWith(RobolectricTestRunner.class)
public class ImeiMonthWiseActivityTest {

    private String planId;

    @Before
    public void plan() throws Exception {
        Plans.freshUser();
        planId = Plans.planNova("1101");
    }

    @Test
    public void sellsInOnTwoDaysTypedAndScanned() throws Exception {
        ImeiMonthWiseActivity days = openDays(R.id.sell_in_button);

        // Two sold in on the 3rd, their IMEIs typed in the sell-in dialog.
        count(days, "2026-12-03", "2");
        // Fills one dialog row per IMEI in order and confirms, so the typed count of 2 is matched
        // by two numbers.
        enter(days, "2026-12-03", "356938035640001", "356938035640002");
        // Once a day's IMEIs are saved, its field reads "View".
        assertEquals("View", text(days, "2026-12-03", R.id.et_imei));

        // One on the 5th, scanned.
        count(days, "2026-12-05", "1");
        // Opens the day's IMEI dialog, whose scanner icon starts a scan for a result.
        tap(days, "2026-12-05", R.id.ln_action_imei);
        openDialog().findViewById(R.id.img_scanner).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(days).getNextStartedActivityForResult();
        // Answers the scan with RESULT_OK and the number in SCAN_RESULT, as a barcode scanner
        // returns it; ok() then confirms the dialog that is still open.
        shadowOf(days).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "356938035640003"));
        ok();

        List<String> sold = new ArrayList<>();
        for (ImeiDetail imei : Plans.imeis("1101")) {
            sold.add(imei.getSellInDate() + " " + imei.getImei());
        }
        // The backend keeps the IMEIs in sell-in order: both from the 3rd, then the scanned one
        // from the 5th.
        assertEquals("[2026-12-03 356938035640001, 2026-12-03 356938035640002, 2026-12-05 356938035640003]", sold.toString());
        assertEquals("View", text(days, "2026-12-05", R.id.et_imei));
    }

    @Test
    public void movesAnImeiToSellOutAndThePlannerFollows() throws Exception {
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035640011", "356938035640012");
        ImeiMonthWiseActivity days = openDays(R.id.sell_out_button);

        // In sell-out mode, a day's transaction field opens ImeiDetailsActivity to pick which
        // sold-in IMEIs to move.
        tap(days, "2026-12-10", R.id.et_transaction);
        ImeiDetailsActivity details = Robolectric.buildActivity(ImeiDetailsActivity.class, nextStarted(days)).setup().get();
        ((ViewGroup) details.findViewById(R.id.content_layout)).getChildAt(0).findViewById(R.id.chk_criteria_type).performClick();
        details.findViewById(R.id.done_price_drop_claim).performClick();
        later(0);

        assertTrue(details.isFinishing());
        // Only the ticked IMEI gets the 10th as its sell-out date; the other stays without one.
        assertEquals("2026-12-10", Plans.imeis("1101").get(0).getSellOutDate());
        assertNull(Plans.imeis("1101").get(1).getSellOutDate());
        ProductSalesEntry model = Plans.december().get(0).getProducts().get(0);
        // The model's counts follow: 2 sold in, 1 sold out.
        assertEquals(2, model.getSellinCount().intValue());
        assertEquals(1, model.getSelloutCount().intValue());
        // Reopening the planner shows the new sell-out count and the earning for that one sale.
        GrowthPlannerActualActivity planner = Plans.openPlanner(true);
        assertEquals("1", ((TextView) planner.findViewById(R.id.sell_out_count)).getText().toString());
        assertEquals("₹ 200", ((TextView) planner.findViewById(R.id.earnings_text)).getText().toString());
    }

    @Test
    public void aDuplicateOrShortImeiOrNoCountIsRefusedWithItsMessage() throws Exception {
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035640021");
        ImeiMonthWiseActivity days = openDays(R.id.sell_in_button);

        tap(days, "2026-12-06", R.id.ln_action_imei);
        // Tapping the IMEI action before any count is typed only shows a toast.
        assertEquals("Please enter valid sell in count", ShadowToast.getTextOfLatestToast());

        count(days, "2026-12-06", "1");
        enter(days, "2026-12-06", "356938035640021");
        // 356938035640021 was already seeded on the 3rd, so entering it on the 6th is refused.
        assertEquals("Duplicate IMEI number entered [356938035640021] Please check!", ShadowToast.getTextOfLatestToast());
        tap(days, "2026-12-06", R.id.ln_action_imei);
        // Five digits fall short of the 13-digit minimum named in the toast.
        enterInOpenDialog("35693");
        assertEquals("Please Enter/Scan valid IMEI number. Minimum length is 13 digits", ShadowToast.getTextOfLatestToast());

        // Only entries that carry a number are counted, so exactly the seeded IMEI must remain.
        assertEquals(1, Plans.imeis("1101").stream().filter(imei -> imei.getImei() != null).count());
    }

    @Test
    public void aLowerCountDeletesTheCheckedImeis() throws Exception {
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035640031", "356938035640032");
        ImeiMonthWiseActivity days = openDays(R.id.sell_in_button);

        // Lowering the 3rd from 2 to 1 opens a dialog that asks which IMEIs to delete.
        count(days, "2026-12-03", "1");
        Dialog delete = openDialog();
        ((ViewGroup) delete.findViewById(R.id.layout_imei_entries)).getChildAt(1).findViewById(R.id.chk_criteria_type).performClick();
        ((AlertDialog) delete).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);

        assertEquals(1, Plans.imeis("1101").size());
        assertEquals("356938035640031", Plans.imeis("1101").get(0).getImei());
        // The first IMEI stays, and the day's count now reads 1.
        assertEquals("1", text(days, "2026-12-03", R.id.et_transaction));
    }

    @Test
    public void aDaysImeisOpenWithThatDayAfterAnotherDay() throws Exception {
        Plans.sellIn(planId, "1101", "2026-12-01", "356938035640041");
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035640042");
        ImeiMonthWiseActivity days = openDays(R.id.sell_in_button);

        tap(days, "2026-12-03", R.id.ln_action_imei);
        ((AlertDialog) openDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        later(0);
        tap(days, "2026-12-01", R.id.ln_action_imei);

        ViewGroup rows = openDialog().findViewById(R.id.layout_imei_entries);
        // The 1st's dialog must show the 1st's IMEI, not rows left over from the 3rd.
        assertEquals("356938035640041", ((TextView) rows.getChildAt(0).findViewById(R.id.et_imei_number)).getText().toString());
    }

    /** Opens the actuals planner on December 2026 and taps the model's sell-in or sell-out button. */
    private static ImeiMonthWiseActivity openDays(int button) throws Exception {
        GrowthPlannerActualActivity planner = Plans.openPlanner(true);
        planner.findViewById(button).performClick();
        later(0);
        // Robolectric only records the started intent, so the day screen is built by hand from it;
        // later(0) lets its rows load.
        ImeiMonthWiseActivity days = Robolectric.buildActivity(ImeiMonthWiseActivity.class, nextStarted(planner)).setup().get();
        later(0);
        return days;
    }

    private static String text(Activity days, String day, int id) {
        return ((TextView) Plans.inRow(days, day, id)).getText().toString();
    }

    private static void tap(Activity days, String day, int id) throws InterruptedException {
        Plans.inRow(days, day, id).performClick();
        later(0);
    }

    /** Types the day's count; the screen acts on it a second later. */
    private static void count(Activity days, String day, String count) throws InterruptedException {
        // Plans.type sets the device focus first, so the screen treats the text as typed by a
        // user.
        Plans.type(days, (TextView) Plans.inRow(days, day, R.id.et_transaction), count);
        // 1100 ms lets the screen's one-second delay pass before it acts on the count.
        later(1100);
    }

    /** Opens the day's sell-in dialog and enters the IMEIs in its rows. */
    private static void enter(Activity days, String day, String... imeis) throws InterruptedException {
        tap(days, day, R.id.ln_action_imei);
        enterInOpenDialog(imeis);
    }

    private static void enterInOpenDialog(String... imeis) throws InterruptedException {
        ViewGroup rows = openDialog().findViewById(R.id.layout_imei_entries);
        for (int i = 0; i < imeis.length; i++) {
            ((TextView) rows.getChildAt(i).findViewById(R.id.et_imei_number)).setText(imeis[i]);
        }
        // 200 ms lets the dialog take up the typed numbers before ok() confirms it.
        later(200);
        ok();
    }

    private static void ok() throws InterruptedException {
        ((AlertDialog) openDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
    }
}
