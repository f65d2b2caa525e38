/*
 * Reaches a brand's products the way a user does: the brand list is opened, a brand is tapped, and
 * the intent it starts is replayed into the products screen. Names are read from the product list
 * after it is measured and laid out at a fixed size, so the RecyclerView has bound its rows. The
 * tests cover series tabs, the popular sort, a network filter, applying with nothing chosen, and
 * filters kept in preferences filling the panel.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.touch;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A brand's products by series, with sort and filter (H6). */
@RunWith(RobolectricTestRunner.class)
public class ProductsActivityTest {

    /**
     * Set before each test, and rebuilt inside one of them, so shownProducts always reads the
     * current instance.
     */
    private ProductsActivity screen;

    @Before
    public void openNova() throws Exception {
        TestBackend.signIn("9800000007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBrandActivity.class)
                .putExtra("categoryId", "1").putExtra("categoryName", "Mobiles");
        SelectBrandActivity brands = Robolectric.buildActivity(SelectBrandActivity.class, intent).setup().get();
        settle(2000);
        tap(brands, "Nova");
        // Replaying the started intent gives the products screen exactly the extras the brand list
        // sets for the tapped brand.
        screen = Robolectric.buildActivity(ProductsActivity.class, nextStarted(brands)).setup().get();
        settle(2000);
    }

    @Test
    public void seriesSortAndFilterPickTheProducts() throws Exception {
        // The first series, by position, holds Nova's three 5-series phones.
        assertEquals(Arrays.asList("5 Lite", "5 Pro", "5G"), shownProducts());
        tap(screen, "Nova 3");
        assertEquals(Arrays.asList("3 Mini"), shownProducts());

        screen.findViewById(R.id.sort_layout).performClick();
        // The sort options sit in a PopupWindow, reached as the latest one shown for the
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sort_popular_rb).performClick();
        settle(2000);
        assertEquals(Arrays.asList("5G", "5 Lite", "5 Pro"), shownProducts());

        screen.findViewById(R.id.filter_layout).performClick();
        // idleFor runs main-looper tasks posted up to one second ahead, so the panel's sections
        // exist before Network is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(screen, "Network");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The value's checkbox takes the tap as its row does.
        touch(((View) withText(screen(screen), "5G").getParent()).findViewById(R.id.cbSelected));
        screen.findViewById(R.id.apply_filter).performClick();
        settle(2000);
        // The filter result is not limited to the series tab chosen earlier: it includes a model
        // from neither series shown before.
        assertEquals(Arrays.asList("5G", "5 Pro", "X2"), shownProducts());
    }

    @Test
    public void applyingNoFilterKeepsThePanelOpen() throws Exception {
        screen.findViewById(R.id.filter_layout).performClick();
        screen.findViewById(R.id.apply_filter).performClick();
        settle(500);

        // With nothing chosen, applying leaves the panel visible and the list in its unfiltered
        // order.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.filter_container).getVisibility());
        assertEquals(Arrays.asList("5 Lite", "5 Pro", "5G"), shownProducts());
    }

    @Test
    public void keptFiltersFillThePanel() throws Exception {
        // The categories menu keeps a category's filters; the screen then shows them without asking.
        PreferenceUtils.saveList(screen, RetrofitClient.getCachedApi(screen).getFilters(PreferenceUtils.getString2(screen,
                "loginToken", ""), "1", true).execute().body().getFilters().get(0).getFilters(), "1");
        // A new instance from the same intent reads the kept list as it starts.
        screen = Robolectric.buildActivity(ProductsActivity.class, screen.getIntent()).setup().get();
        settle(2000);

        screen.findViewById(R.id.filter_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(screen, "Network");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A value from the kept filters shows under Network without the panel asking the server.
        assertNotNull(withText(screen(screen), "4G"));
    }

    private List<String> shownProducts() {
        RecyclerView list = screen.findViewById(R.id.productList);
        // Measuring at exactly 320 by 5000 and laying out makes the RecyclerView bind every row
        // that fits; without a layout it would have no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 5000);
        List<String> names = new ArrayList<>();
        // Children are read in their laid-out order, which is the order the assertions compare.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.product_name)).getText().toString());
        }
        return names;
    }
}
