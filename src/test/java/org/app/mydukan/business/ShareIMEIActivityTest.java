package org.app.mydukan.business;

import static org.app.mydukan.Screens.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.app.mydukan.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A brand's IMEIs shared with a distributor (L8): the share screen hands the brand to the distributor's form. */
@RunWith(RobolectricTestRunner.class)
public class ShareIMEIActivityTest {

    @Test
    public void opensTheDistributorsFormForTheBrand() throws Exception {
        Plans.freshUser();
        ShareIMEIActivity share = Robolectric.buildActivity(ShareIMEIActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareIMEIActivity.class).putExtra("BRAND_ID", Plans.NOVA)).setup().get();

        share.findViewById(R.id.btn_share_with_distrs).performClick();
        Intent form = nextStarted(share);

        assertEquals(Plans.NOVA, form.getStringExtra("BRAND_ID"));
        assertEquals("price-drop", form.getStringExtra("PAGE"));
        DistributorsDetailsActivity distributor = Robolectric.buildActivity(DistributorsDetailsActivity.class, form).setup().get();
        ((TextView) distributor.findViewById(R.id.et_distributor_name)).setText("Meena Traders");
        ((TextView) distributor.findViewById(R.id.et_distributor_email)).setText("meena@trade");
        distributor.findViewById(R.id.btn_share_distrs_details).performClick();
        assertEquals("Please Enter Valid Email-Id ", ShadowToast.getTextOfLatestToast());
    }
}
