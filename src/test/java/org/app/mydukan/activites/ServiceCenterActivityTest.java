/*
 * Exercises the service-centre screen. A @Before opens it for category 1 after signing in; choose
 * then picks a state and a city through their pickers, and the tests read the centre list that
 * results. One test checks addresses, contacts and a switch to a brand with no centres there. One
 * opens the screen with a brandId in the intent. One checks that the city picker refuses to open
 * before a state is chosen.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Service centres of a brand by state and city (H9). */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterActivityTest {

    /**
     * Built fresh by open before each test; pushedBrandShowsItsCentres replaces it with its own
     * instance.
     */
    private ServiceCenterActivity screen;

    @Before
    public void open() throws Exception {
        TestBackend.signIn("9800000007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceCenterActivity.class)
                .putExtra("categoryId", "1").putExtra("categoryName", "Mobiles");
        screen = Robolectric.buildActivity(ServiceCenterActivity.class, intent).setup().get();
        settle(2000);
    }

    @Test
    public void chosenCityShowsTheBrandsCentresWithTheirContactsAndAddresses() throws Exception {
        choose("Karnataka", "Mysuru");
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "Nova Care Mysuru"));
        assertNull(withText(root, "Nova Care MG Road"));
        assertNotNull(withText(root, "Kiran"));
        // The address joins street, city, state and pin code with line breaks, one part per line.
        assertNotNull(withText(root, "4 Sayyaji Rao Road\nMysuru\nKarnataka\n570001"));
        // The next centre, whose address has no city, shows its own name and number, and the rest of its address.
        ((RecyclerView) screen.findViewById(R.id.service_center_list)).scrollToPosition(1);
        // Gives the scrolled-to row time to bind before its texts are searched for.
        settle(300);
        assertNotNull(withText(root, "Nova Care Irwin Road"));
        assertNotNull(withText(root, "8210000021"));
        assertNotNull(withText(root, "21 Irwin Road\nKarnataka\n570021"));

        // Switching brand drops the old centres; this brand has none in the chosen city, so the
        // empty message shows instead.
        tap(screen, "Orbit");
        settle(1000);
        assertNull(withText(root, "Nova Care Mysuru"));
        assertNull(withText(root, "Orbit Service Hub"));
        assertNotNull(withText(root, "No Results Found !"));
    }

    @Test
    public void pushedBrandShowsItsCentres() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceCenterActivity.class)
                .putExtra("categoryId", "1").putExtra("brandId", "12");
        screen = Robolectric.buildActivity(ServiceCenterActivity.class, intent).setup().get();
        settle(2000);
        choose("Karnataka", "Bengaluru");

        assertNotNull(withText(screen.getWindow().getDecorView(), "Orbit Service Hub"));
        assertNull(withText(screen.getWindow().getDecorView(), "Nova Care MG Road"));
    }

    @Test
    public void cityWaitsForAState() throws Exception {
        screen.findViewById(R.id.city).performClick();

        assertEquals("Please select State", ShadowToast.getTextOfLatestToast());
        // The city label keeps its default text when no state has been chosen.
        assertEquals("Select", ((android.widget.TextView) screen.findViewById(R.id.city)).getText().toString());
    }

    /**
     * Order matters: the city picker refuses a click until a state is set, as cityWaitsForAState
     * shows, so the state is tapped first. Each settle lets a picker or the list appear before the
     * next tap.
     */
    private void choose(String state, String city) throws InterruptedException {
        screen.findViewById(R.id.state).performClick();
        settle(1000);
        tap(screen, state);
        screen.findViewById(R.id.city).performClick();
        settle(1000);
        tap(screen, city);
        settle(1000);
    }
}
