/*
 * Checks the month's dashboard against sales seeded through the API. The @Before step gives a
 * fresh user one Nova 5G plan with three IMEIs sold in, one of them on 20 November, and two sold
 * out on 10 December. The open helper builds the dashboard and picks 2026 and then the month, as a
 * user would; the text and chart values are read after later() lets the data arrive. The second
 * test also submits a scheme claim through the API before opening, and it switches to November to
 * see an empty month.
 */
package org.app.mydukan.business;

import static org.app.mydukan.business.Plans.later;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.app.mydukan.R;
import org.app.mydukan.data.model.SchemeClaimRequest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The month's dashboard (L1): scheme and price-drop claims, the brand chart, stock and earnings. */
@RunWith(RobolectricTestRunner.class)
public class MyDashboardActivityTest {

    private String planId;

    /** Three Nova 5G sold in, one before its 1 December price drop; two of them sold out. */
    @Before
    public void sales() throws Exception {
        Plans.freshUser();
        planId = Plans.planNova("1101");
        Plans.sellIn(planId, "1101", "2026-11-20", "356938035660001");
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035660002", "356938035660003");
        // One November IMEI and one December IMEI are sold out, which leaves one December unit in
        // stock.
        Plans.sellOut("1101", "2026-12-10", "356938035660001", "356938035660002");
    }

    @Test
    public void showsTheMonthsClaimsStockAndEarnings() throws Exception {
        MyDashboardActivity dashboard = open("Dec");

        // Rs 200 a Nova 5G sold out under the year-end bonus.
        assertEquals("₹ 400", text(dashboard, R.id.txt_claim_amount));
        assertEquals("Pending: 400", text(dashboard, R.id.txt_pending));
        // Three sold in minus two sold out leaves a stock of 1.
        assertEquals("1", text(dashboard, R.id.txt_stock_count));
        assertEquals("44.0 K", text(dashboard, R.id.txt_total_sales_val));
        assertEquals("₹ 43998", text(dashboard, R.id.txt_net_sales));
        assertEquals("1.0 %", text(dashboard, R.id.txt_total_net_earnings));
        BarChart chart = dashboard.findViewById(R.id.chart);
        // The first entry of the first data set is the Nova bar, at the pending 400.
        assertEquals(400f, ((BarEntry) chart.getData().getDataSetByIndex(0).getEntryForIndex(0)).getYVals()[0], 0);
        // The x-axis formatter labels bar 0 with the brand name.
        assertEquals("Nova", chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));

        // The first was in stock on the day of the drop: Rs 500 to claim.
        dashboard.findViewById(R.id.txt_pdrop_claim_title).performClick();
        assertEquals("₹ 500.0", text(dashboard, R.id.txt_claim_amount));
        assertEquals("Pending: 500", text(dashboard, R.id.txt_pending));
    }

    @Test
    public void aClaimIsSettledAndAMonthWithoutPlansShowsNothing() throws Exception {
        SchemeClaimRequest claim = new SchemeClaimRequest();
        claim.setDailyTransactionId(planId);
        // Settles 150 of the 400 before the dashboard opens.
        claim.setSchemeClaimedAmount(150);
        claim.setSchemeClaimedDate("2026-12-15");
        Plans.api().submitSchemeClaim(Plans.token(), claim).execute();

        MyDashboardActivity dashboard = open("Dec");
        assertEquals("Settled: 150", text(dashboard, R.id.txt_settled));
        // 400 minus the 150 settled leaves 250 pending, and the Nova bar shows the same 250.
        assertEquals("Pending: 250", text(dashboard, R.id.txt_pending));
        assertEquals(250f, ((BarEntry) ((BarChart) dashboard.findViewById(R.id.chart)).getData().getDataSetByIndex(0).getEntryForIndex(0)).getYVals()[0], 0);

        // The year-end bonus runs in December only.
        Plans.pick(dashboard.findViewById(R.id.month_spinner), "Nov");
        later(0);
        assertEquals("0.0 L", text(dashboard, R.id.txt_total_scheme_earning));
        assertEquals("0.0 L", text(dashboard, R.id.txt_total_sales_val));
        // The content stays visible even for an empty month; the message appears only when the
        // earnings total is tapped.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.content_layout).getVisibility());
        dashboard.findViewById(R.id.txt_total_scheme_earning).performClick();
        assertNotNull(withText(screen(dashboard), "There is no Scheme Earnings Available for this month"));
    }

    /** Opens the dashboard and picks the month of 2026, as a user would. */
    static MyDashboardActivity open(String month) throws InterruptedException {
        // The year must be picked before the month; later(0) lets the month's data load.
        MyDashboardActivity dashboard = Robolectric.buildActivity(MyDashboardActivity.class).setup().get();
        later(0);
        Plans.pick(dashboard.findViewById(R.id.year_spinner), "2026");
        Plans.pick(dashboard.findViewById(R.id.month_spinner), month);
        later(0);
        return dashboard;
    }

    private static String text(MyDashboardActivity dashboard, int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }
}
