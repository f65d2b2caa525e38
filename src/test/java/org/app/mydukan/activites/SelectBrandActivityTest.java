/*
 * Checks that the brand list for a category shows only that category's brands, and that tapping
 * one starts ProductsActivity with its brand id, its category id and its series list. It signs in
 * the same user as the other screen tests and settles two seconds for the brands to load.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.app.mydukan.TestBackend;
import org.app.mydukan.model.ProductSeries;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The brands of a category (H5). */
@RunWith(RobolectricTestRunner.class)
public class SelectBrandActivityTest {

    @Test
    public void brandsOfTheCategoryOpenTheirProductsBySeries() throws Exception {
        TestBackend.signIn("9800000007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBrandActivity.class)
                .putExtra("categoryId", "2").putExtra("categoryName", "Accessories");
        SelectBrandActivity screen = Robolectric.buildActivity(SelectBrandActivity.class, intent).setup().get();
        settle(2000);
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "Volt"));
        assertNotNull(withText(root, "Zing"));
        // A brand from outside category 2 must be absent, which shows the list is filtered by
        // category.
        assertNull(withText(root, "Nova"));

        tap(screen, "Zing");
        Intent products = nextStarted(screen);
        assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("22", products.getStringExtra("brandId"));
        assertEquals("2", products.getStringExtra("categoryId"));
        // The series arrive as a parcelable list; its first entry is the first series of brand 22.
        ArrayList<ProductSeries> series = products.getParcelableArrayListExtra("seriesList");
        assertEquals("Buds", series.get(0).getName());
    }
}
