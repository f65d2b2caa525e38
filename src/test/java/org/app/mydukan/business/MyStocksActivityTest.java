/*
 * Tests the per-brand stock screen, which is built directly with Robolectric after sales are
 * seeded through Plans for a fresh user. The first test taps the brand, then reads each model's
 * stock count from its row and the old/new split from the pie chart. The second test checks that
 * the brand list survives a Parcel round trip. The third test checks that a user without stock
 * gets an alert, and that confirming it closes the screen.
 */
package org.app.mydukan.business;

import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.business.Plans.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Parcel;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import org.app.mydukan.R;
import org.app.mydukan.data.model.BrandListResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** My stock per brand (L2): old and new, per model. */
@RunWith(RobolectricTestRunner.class)
public class MyStocksActivityTest {

    @Test
    public void showsTheBrandsStockOldAndNewPerModel() throws Exception {
        Plans.freshUser();
        String planId = Plans.planNova("1101", "1102");
        // The 5G bought before its 1 December price drop is old stock.
        Plans.sellIn(planId, "1101", "2026-11-20", "356938035670001");
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035670002", "356938035670003");
        Plans.sellIn(planId, "1102", "2026-12-03", "356938035670004");
        // Selling out one December 5G leaves 5G at 3 minus 1, which is 2, and the 5 Pro at 1.
        Plans.sellOut("1101", "2026-12-10", "356938035670003");

        MyStocksActivity stocks = Robolectric.buildActivity(MyStocksActivity.class).setup().get();
        later(0);
        // Model rows appear only once the brand is tapped and later(0) lets them load.
        tap(stocks, "Nova");
        later(0);

        assertEquals("2", ((TextView) Plans.inRow(stocks, "5G", R.id.stock_count)).getText().toString());
        assertEquals("1", ((TextView) Plans.inRow(stocks, "5 Pro", R.id.stock_count)).getText().toString());
        PieChart chart = stocks.findViewById(R.id.stocks_pie_chart);
        // Entry 0 is old stock and entry 1 is new stock.
        PieEntry old = (PieEntry) chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        PieEntry fresh = (PieEntry) chart.getData().getDataSetByIndex(0).getEntryForIndex(1);
        // One old unit (the November 5G) and two new units (the remaining December 5G and the 5
        // Pro).
        assertEquals("Old Stock 1.0", old.getLabel() + " " + old.getValue());
        assertEquals("New Stock 2.0", fresh.getLabel() + " " + fresh.getValue());
    }

    @Test
    public void brandListGoesThroughAParcel() throws Exception {
        Plans.freshUser();
        // One IMEI sold in gives the user a brand to list.
        Plans.sellIn(Plans.planNova("1101"), "1101", "2026-12-03", "356938035679901");
        BrandListResponse brands = Plans.api().getBrandList(Plans.token(), Plans.userId()).execute().body();

        Parcel parcel = Parcel.obtain();
        brands.writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts where writing began.
        parcel.setDataPosition(0);
        assertEquals("Nova", BrandListResponse.CREATOR.createFromParcel(parcel).getBrands().get(0).getBrandName());
    }

    @Test
    public void withoutStockTheScreenSaysSoAndCloses() throws Exception {
        Plans.freshUser();
        MyStocksActivity stocks = Robolectric.buildActivity(MyStocksActivity.class).setup().get();
        later(0);

        // With no stock, the screen opens an alert whose title names the problem.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("There is no Brands Available in Stock", shadowOf(dialog).getTitle().toString());
        // Confirming the alert finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        later(0);
        assertTrue(stocks.isFinishing());
    }
}
