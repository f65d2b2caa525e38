package org.app.mydukan.activites;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.productList.ProductListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
