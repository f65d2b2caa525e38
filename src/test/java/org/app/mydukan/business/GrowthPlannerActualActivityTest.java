/*
 * Drives the month's planner under Robolectric against the test backend, using the Plans helpers
 * for sign-in, seeding and API queries. The add button starts PlannerListActivity for a result,
 * but Robolectric does not launch it, so each test builds that activity from the recorded intent
 * and, where needed, hands its result back with receiveResult. Each test begins with
 * Plans.freshUser, so backend data and the session token belong to a new user. later() has to
 * follow every tap whose effect the app fetches or posts for later; without it the next lookup
 * sees the old screen.
 */
package org.app.mydukan.business;

import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.openPopupWindow;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.app.mydukan.business.Plans.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.data.model.SchemeDetail;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The month's plan and the scheme calculator (L6). */
@RunWith(RobolectricTestRunner.class)
public class GrowthPlannerActualActivityTest {

    @Test
    public void plansAMonthAgainstASchemeAndGivesFeedback() throws Exception {
        // The user id is kept because both the calculation history and the backend's feedback
        // record are looked up per user.
        String userId = Plans.freshUser();
        // false leaves ENTER_ACTUAL_STATS off, which is the planning mode that offers the add
        // button used below.
        GrowthPlannerActualActivity planner = Plans.openPlanner(false);

        // Brand, dealer type, scheme and model, picked in the planner's list.
        planner.findViewById(R.id.add_btn).performClick();
        // Robolectric only records the intent started for a result, so the list activity is built
        // by hand from it.
        ShadowActivity.IntentForResult pick = shadowOf(planner).getNextStartedActivityForResult();
        PlannerListActivity list = Robolectric.buildActivity(PlannerListActivity.class, pick.intent).setup().get();
        later(0);
        // The picks must go in this order, each on the page the previous one opened; later(0) lets
        // the next page load before its item is tapped.
        for (String item : new String[]{"Nova", "Silver dealer", "Nova year-end bonus"}) {
            tap(list, item);
            later(0);
        }
        list.findViewById(R.id.btn_apply).performClick();
        later(0);
        // Apply after the scheme leads to the model page, where "5G" is picked and Apply is
        // pressed again to finish the list with a result.
        tap(list, "5G");
        list.findViewById(R.id.btn_apply).performClick();
        // Hands the list's result code and intent back to the planner, as the system would on
        // return.
        shadowOf(planner).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // 600 ms covers the half-second delay before the planner's list shows.
        later(600);
        assertEquals("Silver dealer", ((TextView) planner.findViewById(R.id.retailer_name)).getText().toString());

        // Three to sell in and two to sell out, on the sliders; then the calculation.
        slide(planner, R.id.sell_in_button, 3);
        slide(planner, R.id.sell_out_button, 2);
        planner.findViewById(R.id.calculate_layout).performClick();
        // The calculate dialog must be confirmed with btn_Order before anything is computed or
        // kept.
        openDialog().findViewById(R.id.btn_Order).performClick();
        later(600);

        assertEquals("₹ 300", ((TextView) planner.findViewById(R.id.earnings_text)).getText().toString());
        // December 2026 is queried because openPlanner selects that month; get(0) relies on the
        // fresh user having this single calculation.
        List<SchemeDetail> kept = Plans.api().rxGetCalculationHistory(Plans.token(), userId, "2026-12-01", "2026-12-31")
                .blockingGet().getData();
        assertEquals(300.0, kept.get(0).getTotalProfitAmount(), 0);
        // The sell-in amount is three units at 18000 each, which is 54000.
        assertEquals(3 * 18000.0, kept.get(0).getTotalSellInAmount(), 0);

        // Leaving asks for feedback on the schemes.
        planner.onBackPressed();
        ((RatingBar) openPopupWindow().findViewById(R.id.rating_bar)).setRating(4);
        ((TextView) openPopupWindow().findViewById(R.id.feedback_text)).setText("Clear payouts");
        // Back does not leave straight away; it opens the feedback popup, and the screen finishes
        // only after submit.
        openPopupWindow().findViewById(R.id.submit_feedback).performClick();
        later(0);

        assertTrue(planner.isFinishing());
        JsonObject feedback = TestBackend.get().user(userId).getAsJsonArray("schemeFeedback").get(0).getAsJsonObject();
        assertEquals("Clear payouts", feedback.get("comment").getAsString());
        assertEquals(4, feedback.get("rating").getAsInt());
        // The feedback names the scheme of the plan, "401".
        assertEquals("401", feedback.getAsJsonArray("schemes").get(0).getAsString());
    }

    @Test
    public void calculatingNeedsTheCountsAndARemovedModelTakesItsImeis() throws Exception {
        Plans.freshUser();
        // Two models are planned, but only the 5 Pro (1102) gets an IMEI, so the 5G has no counts
        // when calculate is tapped.
        String planId = Plans.planNova("1101", "1102");
        Plans.sellIn(planId, "1102", "2026-12-03", "356938035650001");
        GrowthPlannerActualActivity planner = Plans.openPlanner(true);

        // The 5G has nothing sold in or out yet.
        planner.findViewById(R.id.calculate_layout).performClick();
        assertEquals("Please enter Sell in or Sell out for All Selected Models and Click on Calculate Button",
                ((TextView) openDialog().findViewById(R.id.alert_message)).getText().toString());
        // Dismissing it keeps later openDialog lookups from finding this alert instead of the
        // removal prompt.
        openDialog().dismiss();

        // Removing the 5 Pro takes its IMEIs too.
        Plans.inRow(planner, "5 Pro", R.id.delete_button).performClick();
        tap(planner, "REMOVE");
        later(600);

        // The backend no longer holds the removed model's sold-in IMEI.
        assertTrue(Plans.imeis("1102").isEmpty());
        // The December plan keeps only the 5G.
        assertEquals(1, Plans.december().get(0).getProducts().size());
        assertNull(withText(screen(planner), "5 Pro"));
        assertNotNull(withText(screen(planner), "5G"));
    }

    @Test
    public void goingBackToTheDealerTypesOffersNoApply() throws Exception {
        Plans.freshUser();
        GrowthPlannerActualActivity planner = Plans.openPlanner(false);
        planner.findViewById(R.id.add_btn).performClick();
        PlannerListActivity list = Robolectric.buildActivity(PlannerListActivity.class,
                shadowOf(planner).getNextStartedActivityForResult().intent).setup().get();
        later(0);
        for (String item : new String[]{"Nova", "Silver dealer"}) {
            tap(list, item);
            later(0);
        }

        // edit_btn steps back to the dealer types; there the Apply button must not be present.
        list.findViewById(R.id.edit_btn).performClick();
        later(0);
        assertNull(withText(screen(list), "Apply"));
    }

    /** Moves the model's sell-in or sell-out slider up that many steps, and closes it. */
    private static void slide(GrowthPlannerActualActivity planner, int button, int steps) throws InterruptedException {
        // Opens the slider popup for the chosen count.
        planner.findViewById(button).performClick();
        for (int i = 0; i < steps; i++) {
            // Each increment click raises the count by one step, so steps equals the count that is
            // set.
            openPopupWindow().findViewById(R.id.increment_slider).performClick();
        }
        // The latest popup is dismissed through the application's shadow, and later(0) lets the
        // planner take up the new count.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        later(0);
    }
}
