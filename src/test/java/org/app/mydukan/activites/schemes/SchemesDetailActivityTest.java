/*
 * Drives the scheme detail screen under Robolectric against the TestBackend server. Each test
 * signs in a different number and opens the screen through open, which passes a schemeId extra. It
 * then checks views, toasts and the screens started next. The favourite test builds the my-schemes
 * screen afterwards to see the change outside the detail screen. The image test edits a seeded
 * scheme's imageUrl for its own run and puts the seeded value back in finally, so later tests see
 * the seed unchanged.
 */
package org.app.mydukan.activites.schemes;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.SubscriptionActivity;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A scheme's detail (I2): marked favourite it is among my schemes; its image is for subscribers. */
@RunWith(RobolectricTestRunner.class)
public class SchemesDetailActivityTest {

    /**
     * The application supplies the permission shadow, the intents' context and the preferences
     * that the tests write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantStorage() {
        // Both storage permissions are granted before every test, so no test here has to answer a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void favouriteSchemeIsFoundUnderMySchemes() throws Exception {
        TestBackend.signIn("9811000001");
        SchemesDetailActivity detail = open("402");
        assertNotNull(withText(screen(detail), "Orbit exchange offer"));
        assertNotNull(withText(screen(detail), "Rs 1000 more for an old phone on each Orbit X2"));
        // The seed's image of the scheme, which the backend serves.
        assertEquals(TestBackend.get().s3Url() + "schemes/402.png", shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());

        // The toast is read after settle, because the favourite is confirmed only once the
        // screen's call has had time to finish.
        detail.findViewById(R.id.scheme_fav).performClick();
        settle(1500);
        assertEquals("Scheme added to your favourites", ShadowToast.getTextOfLatestToast());

        // This is a fresh screen built after the click, so finding the scheme on it shows that the
        // favourite was stored and not just marked on the detail screen.
        MySchemesActivity mine = Robolectric.buildActivity(MySchemesActivity.class).setup().get();
        settle(1500);
        assertNotNull(withText(screen(mine), "Orbit exchange offer"));
    }

    @Test
    public void imageIsForSubscribersAndAnUnknownSchemeIsToldSoWithNoLoaderLeft() throws Exception {
        TestBackend.signIn("9811000002");
        SchemesDetailActivity detail = open("401");

        // ISSUBSCRIBED is not yet set at this point, so a download goes to the subscription screen
        // instead of loading the image.
        detail.findViewById(R.id.download_schemeDetails).performClick();
        assertEquals(SubscriptionActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        // The not-found toast appears, and openDialog returning null shows that no progress dialog
        // was left open after the failed load.
        SchemesDetailActivity unknown = open("499");
        assertEquals("Scheme not found", ShadowToast.getTextOfLatestToast());
        assertNull(openDialog());
        // A subscriber's download on it, with no scheme loaded, loads no image and leaves the screen running.
        PreferenceUtils.putBoolean(app, "ISSUBSCRIBED", true);
        unknown.findViewById(R.id.download_schemeDetails).performClick();
        assertNull(openDialog());
    }

    @Test
    public void loadedImageShowsTheSchemeNotTheNoDataImage() throws Exception {
        TestBackend.signIn("9811000003");
        // The scheme object is changed in place, and seeded holds its old imageUrl so that finally
        // can restore it even if an assertion fails.
        JsonObject scheme = TestBackend.get().array("schemes").get(1).getAsJsonObject();
        String seeded = scheme.get("imageUrl").getAsString();
        // An image file's name in capitals goes through Glide; the backend keeps a copy of 402's there.
        String url = TestBackend.get().s3Url() + "schemes/402.PNG";
        // The bytes of the lower-case image are read back from the backend so that the same
        // picture can be stored under the capitalised name.
        byte[] png;
        try (InputStream in = new URL(TestBackend.get().s3Url() + "schemes/402.png").openStream()) {
            png = in.readAllBytes();
        }
        // Asserting 200 on the PUT makes the test fail here, at the upload, and not later at the
        // visibility checks with a less clear cause.
        HttpURLConnection put = (HttpURLConnection) new URL(url).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write(png);
        assertEquals(200, put.getResponseCode());
        scheme.addProperty("imageUrl", url);
        try {
            SchemesDetailActivity detail = open("402");
            settle(1500);
            // The item view shown and the no-data view gone means the image load succeeded; a
            // failed load would show the no-data view instead.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.scheme_item).getVisibility());
            assertEquals(View.GONE, detail.findViewById(R.id.view_nodata).getVisibility());
        } finally {
            scheme.addProperty("imageUrl", seeded);
        }
    }

    /**
     * Builds the detail screen with the scheme id as its only extra, then settles 1500 ms so the
     * screen's load can finish before the caller looks at it.
     */
    private SchemesDetailActivity open(String schemeId) throws InterruptedException {
        SchemesDetailActivity detail = Robolectric.buildActivity(SchemesDetailActivity.class,
                new Intent(app, SchemesDetailActivity.class).putExtra("schemeId", schemeId)).setup().get();
        settle(1500);
        return detail;
    }
}
