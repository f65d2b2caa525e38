/*
 * Opens the store-price screen for product 1101 and checks three things: the store rows, the link
 * button of a store that has a URL, which starts a view intent for it, and the message shown for a
 * store without one. It then opens the screen for 1103, which no store sells, to check the empty
 * view. The second opening reuses the same intent with its product extras replaced.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Dealer store prices of a product and their links (H8). */
@RunWith(RobolectricTestRunner.class)
public class StorePriceActivityTest {

    @Test
    public void storesShowTheirPricesAndOpenTheirLinks() throws Exception {
        TestBackend.signIn("9800000007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorePriceActivity.class)
                .putExtra("productId", "1101").putExtra("productName", "5G").putExtra("brandName", "Nova");
        StorePriceActivity screen = Robolectric.buildActivity(StorePriceActivity.class, intent).setup().get();
        settle(2000);
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "19200"));
        assertNotNull(withText(root, "Free cover"));
        assertNotNull(withText(root, "19400"));
        // A price that belongs to another product must not appear in this list.
        assertNull(withText(root, "23100"));

        RecyclerView stores = screen.findViewById(R.id.store_list);
        // Rows are read as the list's direct children, so the first two stores must be laid out on
        // screen.
        stores.getChildAt(0).findViewById(R.id.btn_goToStore).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://cityphones.example/nova-5g", link.getDataString());

        // The second store gives no link.
        stores.getChildAt(1).findViewById(R.id.btn_goToStore).performClick();
        // No activity starts for the store without a link; a toast explains instead.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Sorry, Store link is not available ", ShadowToast.getTextOfLatestToast());

        // A product that no store sells shows the empty view.
        intent.putExtra("productId", "1103").putExtra("productName", "5 Lite");
        // A new activity instance is built, because changing the intent's extras does not refresh
        // the screen already open.
        screen = Robolectric.buildActivity(StorePriceActivity.class, intent).setup().get();
        settle(2000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }
}
