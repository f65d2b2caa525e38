/*
 * Opens the price-drop screen for Mobiles in 2026 at a chosen month, as an intent with categoryId,
 * year and month would. It then checks the PriceDropFragment month pages the screen holds: the
 * table header, the rise arrow, and PDF export. Export cases grant storage permissions and set the
 * ISSUBSCRIBED preference, which the After hook turns off again so no later case runs as a
 * subscriber. A written PDF is detected by comparing PriceListFragmentTest.pdfs("PriceDrop")
 * before and after the click.
 */
package org.app.mydukan.fragments;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.PriceDropActivity;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The PDF export of a month's price drops, a subscriber's feature (H4). */
@RunWith(RobolectricTestRunner.class)
public class PriceDropFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unsubscribe() {
        // Runs after every case, including those that never subscribed, so that no case can leak
        // the subscription.
        PreferenceUtils.putBoolean2(app, "ISSUBSCRIBED", false);
    }

    @Test
    public void subscriberGetsThePdfInsideTheStorageFolder() throws Exception {
        TestBackend.signIn("9800000007");
        // The storage grants are given before the click, so export goes ahead without stopping at
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Only a test gives a user the subscription.
        PreferenceUtils.putBoolean2(app, "ISSUBSCRIBED", true);
        Intent intent = new Intent(app, PriceDropActivity.class).putExtra("categoryId", "1")
                .putExtra("year", "2026").putExtra("month", "12");
        PriceDropActivity screen = Robolectric.buildActivity(PriceDropActivity.class, intent).setup().get();
        settle(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The snapshot taken first means PDFs left from earlier runs are not counted as new.
        List<File> before = PriceListFragmentTest.pdfs("PriceDrop");
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // Only pages whose table already has rows get the click; pages without loaded rows are
            // skipped.
            if (page instanceof PriceDropFragment && ((PriceDropFragment) page).binding.priceTable.getChildCount() > 0) {
                ((PriceDropFragment) page).binding.downloadButton.performClick();
            }
        }
        settle(4000);

        List<File> written = PriceListFragmentTest.pdfs("PriceDrop");
        // After removing the earlier files, exactly one new, non-empty PDF must remain.
        written.removeAll(before);
        assertEquals(1, written.size());
        assertTrue(written.get(0).length() > 0);
    }

    @Test
    public void theMonthShownFirstLoadsItsTable() throws Exception {
        // Month "1" opens January, which is page position 0.
        PriceDropFragment january = page(open("1"), 0);

        assertNotNull(withText(january.getView(), "DROP/INCREASE"));
    }

    @Test
    public void aRiseIsMarkedWithTheRedUpArrow() throws Exception {
        // Positions are zero-based month indexes, so November, month 11, is position 10.
        PriceDropFragment november = page(open("11"), 10);

        TextView rise = (TextView) withText(november.getView(), "300");
        // Index 2 of getCompoundDrawables is the drawable to the right of the text (the order is
        // left, top, right, bottom).
        assertEquals(R.drawable.ic_up_arrow_red_16, shadowOf(rise.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void downloadingAMonthWithoutDropsWritesNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PreferenceUtils.putBoolean2(app, "ISSUBSCRIBED", true);
        // January is used here because its page is expected to have no drop rows to export.
        PriceDropFragment january = page(open("1"), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<File> before = PriceListFragmentTest.pdfs("PriceDrop");

        january.binding.downloadButton.performClick();
        settle(1000);

        // An equal list of files means the click wrote no PDF.
        assertEquals(before, PriceListFragmentTest.pdfs("PriceDrop"));
    }

    /** Opens Mobiles' price drops of 2026 at the month (1 to 12), as a link does. */
    private PriceDropActivity open(String month) throws Exception {
        // Every case that uses open() is signed in here, since the backend is needed before the
        // screen loads.
        TestBackend.signIn("9800000007");
        Intent intent = new Intent(app, PriceDropActivity.class).putExtra("categoryId", "1")
                .putExtra("year", "2026").putExtra("month", month);
        PriceDropActivity screen = Robolectric.buildActivity(PriceDropActivity.class, intent).setup().get();
        settle(3000);
        return screen;
    }

    /**
     * Finds the page by its position field. It throws an AssertionError naming the position when
     * the fragment manager holds no such page.
     */
    private static PriceDropFragment page(PriceDropActivity screen, int position) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof PriceDropFragment && ((PriceDropFragment) page).position == position) {
                return (PriceDropFragment) page;
            }
        }
        throw new AssertionError("no page " + position);
    }
}
