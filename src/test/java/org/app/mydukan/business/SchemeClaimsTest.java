/*
 * Covers scheme earnings on three screens: tracking and partly settling them, sending a claim to a
 * distributor by mail, and uploading a scheme document with an image. The earnings setup runs
 * before every test and sells in and sells out two units under one plan, which the screens report
 * as 400 earned. The claim-sending tests first clear the locally stored schemes and then open the
 * dashboard, because the claim screen reads schemes the dashboard stores. Results are checked
 * through the API, the TestBackend's stored user JSON and its recorded mail.
 */
package org.app.mydukan.business;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.business.Plans.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.app.mydukan.DeviceMedia;
import org.app.mydukan.R;
import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.TestBackend;
import org.app.mydukan.utils.DateUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Scheme claims (L7): tracked and settled, sent to a distributor, and a scheme's document uploaded. */
@RunWith(RobolectricTestRunner.class)
public class SchemeClaimsTest {

    /**
     * This is the id returned by Plans.freshUser in the setup, and it is used to look up the
     * user's stored records in TestBackend.
     */
    private String userId;

    /** Two Nova 5G sold out under the year-end bonus: Rs 400 earned. */
    @Before
    public void earnings() throws Exception {
        userId = Plans.freshUser();
        String planId = Plans.planNova("1101");
        Plans.sellIn(planId, "1101", "2026-12-03", "356938035700001", "356938035700002");
        // Selling out the same two IMEIs produces the pending 400 the tests expect.
        Plans.sellOut("1101", "2026-12-10", "356938035700001", "356938035700002");
    }

    @Test
    public void settlesPartOfASchemesEarnings() throws Exception {
        SchemeTrackClaimActivity track = Robolectric.buildActivity(SchemeTrackClaimActivity.class).setup().get();
        later(0);
        tap(track, "Nova");
        later(0);
        // Opening a brand shows its pending total: both units together come to 400.
        assertEquals("Pending: 400", text(track, R.id.status_text));

        // Moving to settled asks for the amount, which must be above Rs 100.
        track.findViewById(R.id.settle_button).performClick();
        ((TextView) track.findViewById(R.id.amount_input)).setText("50");
        // The first settle click opens amount_input and this second click submits it. An amount of
        // 50 is rejected because it is not above 100.
        track.findViewById(R.id.settle_button).performClick();
        assertEquals("Please enter amount greater than 100", ((TextView) track.findViewById(R.id.amount_input)).getError().toString());
        // An amount above the pending one is brought down to it.
        ((TextView) track.findViewById(R.id.amount_input)).setText("900");
        // Typing 900 is capped to the pending 400 as soon as the text changes, before any click.
        assertEquals("400", text(track, R.id.amount_input));
        ((TextView) track.findViewById(R.id.amount_input)).setText("150");
        // Submits 150, which lies between the floor of 100 and the cap of 400.
        track.findViewById(R.id.settle_button).performClick();
        later(0);

        // The settled amount is stored on the first claim of the first daily transaction. A delta
        // of 0 requires exactly 150.0.
        assertEquals(150.0, Plans.api().getDailyTransactions(Plans.token(), userId).execute().body().getDailyTransactions()
                .get(0).getClaims().get(0).getSchemeClaimedAmount(), 0);
        track.findViewById(R.id.btn_settled).performClick();
        later(0);
        // The settled tab shows the 150 just settled.
        assertEquals("Settled: 150", text(track, R.id.status_text));
        track.findViewById(R.id.btn_pending).performClick();
        later(0);
        // The pending tab drops from 400 to 250, that is 400 minus 150.
        assertEquals("Pending: 250", text(track, R.id.status_text));
    }

    @Test
    public void sendsASchemesClaimToADistributor() throws Exception {
        // Clears the stored schemes so that only those written by the dashboard below are read.
        new SchemeService(RuntimeEnvironment.getApplication()).clearSchemes();
        // The dashboard keeps the month's schemes on the phone, where the claim screen reads them.
        MyDashboardActivityTest.open("Dec");
        SchemeClaimActivity claim = Robolectric.buildActivity(SchemeClaimActivity.class).setup().get();
        tap(claim, "Nova");
        // The profit shown is the 400 earned in the setup, formatted as a double.
        assertEquals("₹400.0", text(claim, R.id.profit_amount_text));

        claim.findViewById(R.id.details_button).performClick();
        // The distributor form is built from the Intent the claim screen started, so it gets
        // whatever extras that screen passed.
        DistributorsDetailsActivity distributor = Robolectric.buildActivity(DistributorsDetailsActivity.class,
                nextStarted(claim)).setup().get();
        ((TextView) distributor.findViewById(R.id.et_distributor_name)).setText("Meena Traders");
        ((TextView) distributor.findViewById(R.id.et_distributor_email)).setText("meena@trade.example");
        ((TextView) distributor.findViewById(R.id.et_distributor_phone)).setText("9800000008");
        distributor.findViewById(R.id.btn_share_distrs_details).performClick();
        later(0);

        assertEquals("Scheme claim sent to meena@trade.example", ShadowToast.getTextOfLatestToast());
        // Checks the backend's schemeClaimsSent entry, which carries the scheme id and the 400
        // amount.
        JsonObject sent = TestBackend.get().user(userId).getAsJsonArray("schemeClaimsSent").get(0).getAsJsonObject();
        assertEquals("401", sent.get("schemeId").getAsString());
        assertEquals(400.0, sent.get("amount").getAsDouble(), 0);
        String mail = TestBackend.lastMailTo("meena@trade.example").data;
        // In the mail body, the model line holds the sell-in and sell-out counts and the amount.
        // Each IMEI follows on its own line, with CRLF line breaks.
        assertTrue(mail.contains("Nova 5G  sold in 2, sold out 2  Rs 400.0\r\n  IMEI 356938035700001\r\n  IMEI 356938035700002"));
    }

    @Test
    public void trackScreenOpensOnThePendingEarnings() throws Exception {
        SchemeTrackClaimActivity track = Robolectric.buildActivity(SchemeTrackClaimActivity.class).setup().get();
        later(0);
        assertEquals("Pending: 400", text(track, R.id.status_text));
    }

    @Test
    public void settlingAClearedAmountAsksForOne() throws Exception {
        SchemeTrackClaimActivity track = Robolectric.buildActivity(SchemeTrackClaimActivity.class).setup().get();
        later(0);
        tap(track, "Nova");
        later(0);
        track.findViewById(R.id.settle_button).performClick();
        ((TextView) track.findViewById(R.id.amount_input)).setText("");
        track.findViewById(R.id.settle_button).performClick();
        assertEquals("Please enter amount greater than 100", ((TextView) track.findViewById(R.id.amount_input)).getError().toString());
    }

    @Test
    public void claimScreenOpensOnTheFirstBrandsSchemes() throws Exception {
        new SchemeService(RuntimeEnvironment.getApplication()).clearSchemes();
        MyDashboardActivityTest.open("Dec");
        SchemeClaimActivity claim = Robolectric.buildActivity(SchemeClaimActivity.class).setup().get();
        // No brand is tapped, so the profit comes from the brand the screen opens on.
        assertEquals("₹400.0", text(claim, R.id.profit_amount_text));
    }

    @Test
    public void uploadsASchemeDocumentWithItsImage() throws Exception {
        SchemeUploadActivity upload = Robolectric.buildActivity(SchemeUploadActivity.class).setup().get();
        upload.findViewById(R.id.upload_scheme).performClick();
        // Uploading without a title sets an error on the title field and does not proceed.
        assertEquals("Please Enter Scheme Title", ((TextView) upload.findViewById(R.id.scheme_title)).getError().toString());

        ((TextView) upload.findViewById(R.id.scheme_title)).setText("Orbit festive payout");
        // Camera and storage permissions are granted before the image step, so that step runs with
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceMedia.install();
        File image = File.createTempFile("scheme", ".png");
        // Writes four bytes, which is the same length checked on the stored copy at the end.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        upload.findViewById(R.id.add_image).performClick();
        later(0);
        tap(upload, "Choose from Gallery");
        // Answers the gallery pick with RESULT_OK and a content Uri from DeviceMedia that points
        // at the temp file.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(DeviceMedia.pick(image.getPath())));
        upload.findViewById(R.id.upload_scheme).performClick();
        // The upload is given 2000 ms before its dialogs are checked.
        later(2000);

        assertEquals("Scheme is uploaded successfully, We will add the scheme in 24 hours",
                ((TextView) openDialog().findViewById(R.id.alert_message)).getText().toString());
        // Every shown ProgressDialog must be closed by the time the success message is up.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the upload's progress closes", shown instanceof ProgressDialog && shown.isShowing());
        }
        JsonObject document = TestBackend.get().user(userId).getAsJsonArray("schemeDocuments").get(0).getAsJsonObject();
        assertEquals("Orbit festive payout", document.get("title").getAsString());
        String url = document.get("schemeDocument").getAsString();
        // The stored URL must contain /s3/ followed by DateUtils.postImageKey as a path segment.
        // The URL is included in the failure message.
        assertTrue(url, url.contains("/s3/" + DateUtils.postImageKey + "/"));
        // Fetches the stored file back over its URL to check that the image bytes were actually
        // saved.
        try (InputStream stored = new URL(url).openStream()) {
            assertEquals(4, stored.readAllBytes().length);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
