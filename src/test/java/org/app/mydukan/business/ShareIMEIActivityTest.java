/*
 * Follows a brand's IMEIs from the share screen to the distributor form and into a mail. The share
 * button starts the form with the brand id and a PAGE of price-drop. The form rejects an email
 * without a dot-separated domain, then sends once the details are valid. The mail must list the
 * IMEI with its billing, drop amount and pending status.
 */
package org.app.mydukan.business;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A brand's IMEIs shared with a distributor (L8): the share screen hands the brand to the distributor's form, which has them mailed. */
@RunWith(RobolectricTestRunner.class)
public class ShareIMEIActivityTest {

    @Test
    public void mailsTheDashboardsClaimsOfTheBrand() throws Exception {
        Plans.freshUser();
        // In stock on 1 December, when the Nova 5G's dealer price dropped by Rs 500.
        Plans.sellIn(Plans.planNova("1101"), "1101", "2026-11-20", "356938035690021");
        ShareIMEIActivity share = Robolectric.buildActivity(ShareIMEIActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareIMEIActivity.class).putExtra("BRAND_ID", Plans.NOVA)).setup().get();

        share.findViewById(R.id.btn_share_with_distrs).performClick();
        // Only the Intent is taken from the share screen, and the form is built from it directly.
        Intent form = nextStarted(share);

        assertEquals(Plans.NOVA, form.getStringExtra("BRAND_ID"));
        assertEquals("price-drop", form.getStringExtra("PAGE"));
        DistributorsDetailsActivity distributor = Robolectric.buildActivity(DistributorsDetailsActivity.class, form).setup().get();
        ((TextView) distributor.findViewById(R.id.et_distributor_name)).setText("Meena Traders");
        ((TextView) distributor.findViewById(R.id.et_distributor_email)).setText("meena@trade");
        distributor.findViewById(R.id.btn_share_distrs_details).performClick();
        // An address without a domain suffix is refused with a toast, and nothing is sent.
        assertEquals("Please Enter Valid Email-Id ", ShadowToast.getTextOfLatestToast());

        ((TextView) distributor.findViewById(R.id.et_distributor_email)).setText("meena@trade.example");
        ((TextView) distributor.findViewById(R.id.et_distributor_phone)).setText("9800000008");
        distributor.findViewById(R.id.btn_share_distrs_details).performClick();
        // Gives the send 1500 ms before the toast and the mail are checked.
        settle(1500);
        assertEquals("Claims sent to meena@trade.example", ShadowToast.getTextOfLatestToast());
        // The mail line combines the model, the IMEI, the billing date, the drop amount of 500 and
        // the status, separated by double spaces.
        assertTrue(TestBackend.lastMailTo("meena@trade.example").data.contains("Nova 5G  IMEI 356938035690021  billed 2026-11-20  drop Rs 500  pending"));
    }
}
