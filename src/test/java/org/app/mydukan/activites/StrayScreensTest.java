package org.app.mydukan.activites;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.app.mydukan.MyNetwork.SharePriceListActivity;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.productList.ProductListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The price-list screens that nothing in the app opens run when started by intent. */
@RunWith(RobolectricTestRunner.class)
public class StrayScreensTest {

    @Test
    public void chartsProductListAndCategoryPickerRun() throws Exception {
        TestBackend.signIn("9800000007");
        Activity charts = Robolectric.buildActivity(ChartsActivity.class).setup().get();
        assertNotNull(withText(charts.getWindow().getDecorView(), "Bar Chart"));
        Activity products = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        settle(1500);
        assertFalse(products.isFinishing());
        Activity categories = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        assertNotNull(withText(categories.getWindow().getDecorView(), "Select Category"));
    }

    @Test
    public void categoryListForAPriceListAndTheShareScreenRun() throws Exception {
        TestBackend.signIn("9800000007");
        Activity create = Robolectric.buildActivity(CreatePriceListActivity.class).setup().get();
        settle(1500);
        tap(create, "Accessories");
        assertEquals("2", ShadowToast.getTextOfLatestToast());
        assertNotNull(withText(create.getWindow().getDecorView(), "Appliances"));
        Activity share = Robolectric.buildActivity(SharePriceListActivity.class).setup().get();
        assertFalse(share.isFinishing());
    }
}
