/*
 * Tests the product screen, opened as the products list would open it: open fetches the product
 * from the API, puts it in the intent and settles. The tests walk the tabs for prices,
 * specification, price-drop history and comparison. They feed the comparison a result shaped like
 * the one the search screen returns, and they measure the history graph's bars. pass moves the
 * main looper's clock on for work the screen posts for later.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.adapters2.PriceDropGraphAdapter;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.Product;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** A product: its prices, specifications, price-drop history and comparison (H7). */
@RunWith(RobolectricTestRunner.class)
public class SpecificationActivityTest {

    /**
     * Application context that open uses for the API client and the stored login token.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        TestBackend.signIn("9800000007");
    }

    @Test
    public void pricesSpecificationsHistoryAndComparison() throws Exception {
        SpecificationActivity screen = open("1101");
        View root = screen.getWindow().getDecorView();
        // The three prices of product 1101 show with the rupee sign and no digit grouping.
        assertNotNull(withText(root, "₹ 18000"));
        assertNotNull(withText(root, "₹ 19000"));
        assertNotNull(withText(root, "₹ 21999"));

        tap(screen, "Specification");
        // The tab's content is posted for later, so the clock is moved on with pass rather than
        // only settled.
        pass(1000);
        assertNotNull(withText(root, "6.5 inch"));
        assertNotNull(withText(root, "Internal Storage"));

        // Only this year's drops make the history.
        tap(screen, "Price Drops History");
        settle(2000);
        assertNotNull(withText(root, "Last 2 months comparison"));
        assertNotNull(withText(root, "Dec'26"));

        // The tab label is spelled as the screen spells it; tapping it starts the search screen
        // for a result.
        tap(screen, "Comparision");
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("comparison", search.intent.getStringExtra("page"));
        // Returns the pair that the search screen gives back on compare, with request code 1, as
        // if product 1201 had been picked for the right side.
        shadowOf(screen).receiveResult(search.intent, 1,
                new Intent().putExtra("left_product", "1101").putExtra("right_product", "1201"));
        pass(2000);
        // The right product's name, price and specs appear once its details have loaded.
        assertNotNull(withText(root, "Orbit X2"));
        assertNotNull(withText(root, "₹ 22000"));
        assertNotNull(withText(root, "6.4 inch"));
        assertNotNull(withText(root, "6 GB"));
        // The left product, fetched again for the comparison, lists each of its two stores once.
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.leftStorePrices)).getChildCount());
    }

    @Test
    public void comparisonShowsStoreRatesInRupeesAndTheNewLeftProductsSpecs() throws Exception {
        SpecificationActivity screen = open("1101");
        tap(screen, "Comparision");
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(search.intent, 1,
                new Intent().putExtra("left_product", "1101").putExtra("right_product", "1201"));
        pass(2000);
        View stores = screen.findViewById(R.id.leftStorePrices);
        assertNotNull(withText(stores, "City Phones"));
        // Store rates in the comparison use the Rs. prefix, not the rupee sign of the prices tab.
        assertNotNull(withText(stores, "Rs. 19200"));

        // The left side then gets a product that has neither prices nor specs: nothing to compare.
        screen.findViewById(R.id.leftSelector).performClick();
        // The left selector starts the search again; its result replaces the left product with
        // 1202.
        search = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(search.intent, 1,
                new Intent().putExtra("left_product", "1202").putExtra("right_product", "1201"));
        pass(2000);
        // With nothing on one side, no specification rows are added at all.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.specsContainer)).getChildCount());
    }

    @Test
    public void productWithoutDropsHasNoHistory() throws Exception {
        // Product 1102 has no price drops, so the history tab shows its empty image and no
        // comparison heading.
        SpecificationActivity screen = open("1102");

        tap(screen, "Price Drops History");
        settle(1000);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data_iv).getVisibility());
        assertNull(withText(screen.getWindow().getDecorView(), "Last 2 months comparison"));
    }

    @Test
    public void historyBarsRiseToTheirOwnHighestPrice() throws Exception {
        SpecificationActivity screen = open("1101");
        tap(screen, "Price Drops History");
        settle(2000);

        RecyclerView graph = screen.findViewById(R.id.graph_rv);
        // Measures and lays out the graph by hand at 2000 by 2000 px so its rows are created and
        // their bar heights set.
        graph.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        graph.layout(0, 0, 2000, 2000);
        // Tracks the tallest dealer-price bar and the tallest MOP bar across all the laid-out
        // rows.
        int dp = 0, mop = 0;
        for (int i = 0; i < graph.getChildCount(); i++) {
            dp = Math.max(dp, graph.getChildAt(i).findViewById(R.id.dop_line_view).getLayoutParams().height);
            mop = Math.max(mop, graph.getChildAt(i).findViewById(R.id.mop_line_view).getLayoutParams().height);
        }
        // November's dealer price and MOP are both the highest of their own series: full bars.
        int full = (int) PriceDropGraphAdapter.dpToPx(200, screen);
        assertEquals(full, dp);
        assertEquals(full, mop);
    }

    /** Opens the product as its row in the products list does. */
    private SpecificationActivity open(String productId) throws Exception {
        // Fetches the product's details with the stored login token and takes the first product in
        // the answer, so the intent carries the same object the list row holds.
        Product product = RetrofitClient.getCachedApi(app).getProductDetails(
                PreferenceUtils.getString2(app, "loginToken", ""), productId, "").execute().body().getProducts().get(0);
        // The intent carries the id, the primary name and the product itself.
        Intent intent = new Intent(app, SpecificationActivity.class).putExtra("productId", productId)
                .putExtra("modelName", product.getPrimaryName()).putExtra("model", product);
        SpecificationActivity screen = Robolectric.buildActivity(SpecificationActivity.class, intent).setup().get();
        settle(2000);
        return screen;
    }

    /** Lets the device's clock move on, for what the screen posts for later. */
    private static void pass(long millis) throws InterruptedException {
        // Moves the main looper's clock on by the given time so delayed posts run, then settles
        // 200 ms for whatever they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle(200);
    }
}
