/*
 * Drives the search screen under Robolectric against the signed-in test backend: each test opens
 * it by intent through open, feeds text through type, and reads the rows, started intents or
 * result intent that follow. The products page hands a tapped result on to SpecificationActivity
 * and keeps it among recent searches, which is checked by opening a second screen. The comparison
 * page returns both product ids to whatever started it.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.model.Product2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

/** Product search from home's search bar, with recent searches (C6). */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void signIn() throws Exception {
        // Signs in before each test, so every backend request the screen makes carries a session
        // for the same user.
        TestBackend.signIn("9800000007");
    }

    /** Measured with real text, as on a phone, so the recent searches keep room on the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void foundProductOpensAndStaysAmongRecentSearches() throws Exception {
        SearchActivity search = open(new Intent().putExtra("page", "products"));
        type(search, "nova 5");
        View root = search.getWindow().getDecorView();
        assertNotNull(withText(root, "Nova 5G"));
        assertNotNull(withText(root, "Nova 5 Lite"));
        assertNull(withText(root, "Orbit X2"));

        // Tapping the row starts the product screen; nextStarted reads that intent, and its
        // productId carries the tapped product's id.
        tap(search, "Nova 5 Pro");
        Intent product = nextStarted(search);
        assertEquals(SpecificationActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1102", product.getStringExtra("productId"));

        // Cleared text shows the recent searches again.
        type(search, "");
        assertEquals(View.VISIBLE, search.findViewById(R.id.recent_search).getVisibility());
        // A new screen on the same page must still list the tapped product, so recent searches
        // outlive the first activity instance.
        SearchActivity again = open(new Intent().putExtra("page", "products"));
        assertNotNull(withText(again.findViewById(R.id.recent_search_list), "Nova 5 Pro"));
    }

    @Test
    public void comparisonGivesBackBothProducts() throws Exception {
        // The comparison page receives the products already shown as a parcelable list; here it
        // holds only the left one, 1101.
        ArrayList<Product2> shown = new ArrayList<>();
        shown.add(new Product2("Nova", "5G", "1101", "product", false));
        // With position set to right, the picked product is expected back as right_product and the
        // passed productId as left_product.
        SearchActivity search = open(new Intent().putExtra("page", "comparison").putExtra("productId", "1101")
                .putExtra("name", "Nova 5G").putExtra("position", "right").putParcelableArrayListExtra("products", shown));
        type(search, "orbit");

        tap(search, "Orbit X2");
        // The result intent is read only after the compare click, not after the row tap.
        search.findViewById(R.id.comparison).performClick();

        Intent result = shadowOf(search).getResultIntent();
        assertEquals("1101", result.getStringExtra("left_product"));
        assertEquals("1201", result.getStringExtra("right_product"));
    }

    /**
     * Points the intent at SearchActivity, runs it through create, start and resume with setup,
     * then settles for 500 ms so the first load lands before the caller asserts.
     */
    private static SearchActivity open(Intent intent) throws InterruptedException {
        intent.setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        settle(500);
        return search;
    }

    /** Types into the search field; the screen searches half a second later. */
    private static void type(SearchActivity search, String text) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search_text)).setText(text);
        // Moves the main looper's clock on by 600 ms, past the half-second delay, so the posted
        // search runs; settle then lets its results arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle(1500);
    }
}
