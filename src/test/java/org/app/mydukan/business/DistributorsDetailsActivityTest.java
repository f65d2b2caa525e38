/*
 * Tests the distributor form for a brand's price-drop claims. retailer and claim, reused from the
 * claim screen's test, make a retailer and give it one claim. open builds the screen with BRAND_ID
 * and PAGE extras, send fills in name, email and phone and presses share, and sent reads the
 * user's claimsSent array from the backend. On the GrowBiz page the claims go out as a PDF through
 * the share chooser; on the plain price-drop page they are mailed.
 */
package org.app.mydukan.business;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.claim;
import static org.app.mydukan.business.pricedrop.ExpandablePriceDropClaimActivityTest.retailer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import backend.MailServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** K5: a brand's price-drop claims sent to a distributor, by the share sheet or by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class DistributorsDetailsActivityTest {

    @Test
    public void sharesTheClaimsPdfOfTheBrand() throws Exception {
        String id = retailer(27);
        claim("356938035643809", "1201", "2026-11-20");
        // Brand 12 is the brand the claim belongs to, as the second test shows by being refused
        // for brand 11.
        DistributorsDetailsActivity screen = open("12", "price-drop-GrowBiz");

        // The first address is refused with a toast, and the backend has no claimsSent entry for
        // the user; only the second address goes through.
        send(screen, "meena@trade", "9800000008");
        assertEquals("Please Enter Valid Email-Id ", ShadowToast.getTextOfLatestToast());
        assertFalse(TestBackend.get().user(id).has("claimsSent"));
        send(screen, "meena@trade.example", "9800000008");

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The PDF's URI is in EXTRA_STREAM of the intent that the chooser wraps, and its path is
        // read directly as a file.
        Uri pdf = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // ISO_8859_1 maps every byte to one character, so the binary PDF can be searched as text
        // for its header and claim line.
        String text = new String(Files.readAllBytes(Paths.get(pdf.getPath())), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        assertTrue(text.contains("Orbit X2  IMEI 356938035643809  billed 2026-11-20  drop Rs 600  pending"));
        // The shared send is recorded on the backend with the phone number that was typed.
        assertEquals("9800000008", sent(id).get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void mailsTheClaimOfABrandThatHasOne() throws Exception {
        String id = retailer(28);
        claim("356938035643809", "1201", "2026-11-20");

        // Brand 11 has no claim for this retailer, so the send is refused with a toast before
        // anything is mailed.
        send(open("11", "price-drop"), "meena@trade.example", "9800000008");
        assertEquals("No claims of this brand to send", ShadowToast.getTextOfLatestToast());
        send(open("12", "price-drop"), "meena@trade.example", "9800000008");
        assertEquals("Claims sent to meena@trade.example", ShadowToast.getTextOfLatestToast());

        JsonObject mailed = sent(id).get(0).getAsJsonObject();
        assertEquals("12", mailed.get("brandId").getAsString());
        // The mailed record stores a null phone even though a phone was typed, and counts one
        // IMEI.
        assertTrue(mailed.get("phone").isJsonNull());
        assertEquals(1, mailed.get("imeis").getAsInt());
        // The mail itself carries the same claim line that the shared PDF does.
        MailServer.Mail mail = TestBackend.lastMailTo("meena@trade.example");
        assertTrue(mail.data.contains("Orbit X2  IMEI 356938035643809  billed 2026-11-20  drop Rs 600  pending"));
    }

    /**
     * Only BRAND_ID and PAGE are passed; PAGE decides between sharing and mailing.
     */
    private static DistributorsDetailsActivity open(String brandId, String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributorsDetailsActivity.class)
                .putExtra("BRAND_ID", brandId).putExtra("PAGE", page);
        return Robolectric.buildActivity(DistributorsDetailsActivity.class, intent).setup().get();
    }

    /**
     * All three fields are filled in before the click, and settle gives the screen's send time to
     * finish before the caller reads toasts or the backend.
     */
    private static void send(DistributorsDetailsActivity screen, String email, String phone) throws InterruptedException {
        ((TextView) screen.findViewById(R.id.et_distributor_name)).setText("Meena Traders");
        ((TextView) screen.findViewById(R.id.et_distributor_email)).setText(email);
        ((TextView) screen.findViewById(R.id.et_distributor_phone)).setText(phone);
        screen.findViewById(R.id.btn_share_distrs_details).performClick();
        settle(1500);
    }

    private static JsonArray sent(String userId) throws Exception {
        return TestBackend.get().user(userId).getAsJsonArray("claimsSent");
    }
}
