/*
 * Covers the price-list PDF export and the viewer for downloaded files. Before each case it signs
 * in and grants storage and camera permissions; after each case it clears the subscription
 * preference. openPriceList opens December 2026 for Mobiles, and shownPage picks the month page
 * whose table has rows, which the download and header checks act on. pdfs lists the storage
 * folder's PDFs by name prefix; PriceDropFragmentTest also uses it to detect newly written files.
 */
package org.app.mydukan.fragments;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.DisplayDownloadNotificationDetailActivity;
import org.app.mydukan.activites.PriceListActivity;
import org.app.mydukan.activites.SubscriptionActivity;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.StoragePermissionActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The PDF export of a price list, a subscriber's feature (H4). */
@RunWith(RobolectricTestRunner.class)
public class PriceListFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        TestBackend.signIn("9800000007");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void unsubscribe() {
        PreferenceUtils.putBoolean2(app, "ISSUBSCRIBED", false);
    }

    @Test
    public void subscriberGetsThePdfThatTheNotificationOpens() throws Exception {
        // Only a test gives a user the subscription.
        PreferenceUtils.putBoolean2(app, "ISSUBSCRIBED", true);
        PriceListActivity screen = openPriceList();

        // The snapshot lets files from earlier runs be subtracted from the later listing.
        List<File> before = pdfs("Price List");
        shownPage(screen).getView().findViewById(R.id.download_pricelist).performClick();
        settle(4000);

        List<File> written = pdfs("Price List");
        written.removeAll(before);
        assertEquals(1, written.size());
        assertTrue(written.get(0).length() > 0);
        // The export posts a notification; its content intent is read back to find where it
        // points.
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The notification must view the very file just written, matched by path.
        assertEquals(written.get(0).getPath(), open.getData().getPath());

        // The app's viewer shows the file's page, as wide and tall as the table.
        Intent detail = new Intent(app, DisplayDownloadNotificationDetailActivity.class)
                .putExtra("filePath", open.getData().getPath()).putExtra("fileType", 1);
        // The viewer is opened with the same path that the notification carried.
        DisplayDownloadNotificationDetailActivity viewer =
                Robolectric.buildActivity(DisplayDownloadNotificationDetailActivity.class, detail).setup().get();
        Bitmap page = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.downloadedImageView)).getDrawable()).getBitmap();
        assertFalse(viewer.isFinishing());
        // The rendered page must have the same width and height as the on-screen price table that
        // was exported.
        assertEquals(shownPage(screen).binding.priceTable.getWidth(), page.getWidth());
        assertEquals(shownPage(screen).binding.priceTable.getHeight(), page.getHeight());
    }

    @Test
    public void theLastColumnIsHeadedMrp() throws Exception {
        View header = shownPage(openPriceList()).binding.headerTable;

        assertNotNull(withText(header, "MRP"));
        assertNull(withText(header, "NLC"));
    }

    @Test
    public void exportStaysLockedWithoutASubscription() throws Exception {
        PriceListActivity screen = openPriceList();
        // An empty prefix matches every PDF, so any file written by this case would show up.
        List<File> before = pdfs("");

        shownPage(screen).getView().findViewById(R.id.download_pricelist).performClick();

        // Without a subscription, the tap opens SubscriptionActivity instead of exporting.
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        settle(1000);
        // After waiting, the folder must still hold exactly the PDFs it had before.
        assertEquals(before, pdfs(""));
    }

    @Test
    public void storageDeniedForGoodOffersTheAppSettings() throws Exception {
        PriceListActivity screen = openPriceList();
        // The user has since taken the storage permission back in the settings.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        shownPage(screen).getView().findViewById(R.id.download_pricelist).performClick();
        // The last permission request the screen made supplies the request code and permission
        // names to answer.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // One denial is given for each of the two storage permissions revoked above.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle(300);

        // The denial must lead to a dialog offering the app settings, found by its title text.
        assertNotNull(withText(screen(screen), "Permissions Required"));
    }

    @Test
    public void aMissingFileIsToldSo() throws Exception {
        // No file is written at this path, so the viewer has nothing to open.
        Intent detail = new Intent(app, DisplayDownloadNotificationDetailActivity.class)
                .putExtra("filePath", new File(Environment.getExternalStorageDirectory(), "gone.pdf").getPath())
                .putExtra("fileType", 1);
        DisplayDownloadNotificationDetailActivity viewer =
                Robolectric.buildActivity(DisplayDownloadNotificationDetailActivity.class, detail).setup().get();

        // The viewer reports the missing file in a toast and finishes itself.
        assertEquals("File not found.", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }

    /**
     * Opens the list with isFromSplash set and a fixed month, then waits and idles the looper so
     * that shownPage finds a table with rows.
     */
    private PriceListActivity openPriceList() throws InterruptedException {
        // A link's or notification's month: the seed's, December 2026.
        Intent intent = new Intent(app, PriceListActivity.class).putExtra("categoryId", "1")
                .putExtra("isFromSplash", true).putExtra("year", "2026").putExtra("month", "12");
        PriceListActivity screen = Robolectric.buildActivity(PriceListActivity.class, intent).setup().get();
        settle(3000);
        // The device's clock moves on, so the table is laid out with its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return screen;
    }

    /** The PDFs in the app's storage folder whose names start so. */
    static List<File> pdfs(String prefix) {
        // File.listFiles returns null when the folder does not exist or cannot be read; the line
        // below turns that into an empty list.
        File[] files = new File(StoragePermissionActivity.externalStoragePath)
                .listFiles((dir, name) -> name.startsWith(prefix) && name.endsWith(".pdf"));
        // Arrays.asList has a fixed size, so it is copied into an ArrayList; callers call
        // removeAll on the result.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /** The month page whose price table has rows. */
    private static PriceListFragment shownPage(PriceListActivity screen) {
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // A page counts as shown once its table has child rows. If no page has rows, the
            // AssertionError below fails the case.
            if (page instanceof PriceListFragment && ((PriceListFragment) page).binding.priceTable.getChildCount() > 0) {
                return (PriceListFragment) page;
            }
        }
        throw new AssertionError("no month shows prices");
    }
}
