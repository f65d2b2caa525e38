/*
 * Tests of the business-details form, whose fields depend on the signed-in user's type. Each test
 * signs in through ProfileActivityTest.open, sets the user's type on the backend if needed and
 * opens and closes home so it stores that user. It then reaches ProfileDetailsActivity through
 * openDetails. After a save, the form is destroyed and opened again to show the stored card loads
 * back. The backend's "profile" object is checked as well.
 */
package org.app.mydukan.activites.profile;

import static org.app.mydukan.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.app.mydukan.DeviceMedia;
import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.home.HomeActivityTest;
import org.app.mydukan.utils.DateUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** G5: the business card by role (outlet, company, service centre) is saved and shows when the details reopen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsActivityTest {

    @Test
    public void theOutletItsRoleAndShopPhotoAreSavedAndShowOnReopening() throws Exception {
        // A fixed number other than the seeded user's, so open fills it out as a Retailer and the
        // outlet form is shown.
        String userId = ProfileActivityTest.open("9800000751");
        File image = ProfileActivityTest.galleryImage();
        // Home stores the signed-in user, whose type chooses the form.
        HomeActivityTest.openHome().pause().stop().destroy();

        ActivityController<ProfileDetailsActivity> details = openDetails();
        ProfileDetailsActivity form = details.get();
        ((EditText) form.findViewById(R.id.tv_OutletName)).setText("Kiran Mobiles");
        ((Spinner) form.findViewById(R.id.spinner2)).setSelection(1);
        // The photo click starts a picker for a result; receiveResult hands back a gallery URI as
        // if the user chose the image.
        form.findViewById(R.id.img_Profile).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(DeviceMedia.pick(image.getPath())));
        // Saving uploads the photo and the card, so 2 s are allowed before the form is closed.
        form.findViewById(R.id.tvSave).performClick();
        settle(2000);
        details.pause().stop().destroy();

        JsonObject card = TestBackend.get().user(userId).getAsJsonObject("profile");
        assertEquals("Kiran Mobiles", card.get("outletName").getAsString());
        // Spinner position 1 is stored as role id "12" and shows as "Store manager" on reopening.
        assertEquals("12", card.get("typeRoleId").getAsString());
        // The stored photo URL has the upload path under DateUtils.postImageKey.
        assertTrue(card.get("shopPhotoImgUrl").getAsString().contains("/s3/" + DateUtils.postImageKey + "/"));
        details = openDetails();
        assertEquals("Kiran Mobiles", ProfileActivityTest.text(details.get(), R.id.tv_OutletName));
        assertEquals("Store manager", ((Spinner) details.get().findViewById(R.id.spinner2)).getSelectedItem());
        details.pause().stop().destroy();
    }

    @Test
    public void anOutletWithoutItsNameIsNotSaved() throws Exception {
        String userId = ProfileActivityTest.open(String.format("95%08d", System.nanoTime() % 100000000L));
        HomeActivityTest.openHome().pause().stop().destroy();
        ActivityController<ProfileDetailsActivity> details = openDetails();
        // Save is clicked with the outlet name still empty.
        details.get().findViewById(R.id.tvSave).performClick();
        settle(1000);
        assertEquals("Please add outlet name", ((EditText) details.get().findViewById(R.id.tv_OutletName)).getError().toString());
        // No "profile" key on the backend shows nothing was sent.
        assertFalse(TestBackend.get().user(userId).has("profile"));
        details.pause().stop().destroy();
    }

    @Test
    public void companyCardAndServiceCentreAreSavedAndShowOnReopening() throws Exception {
        String userId = ProfileActivityTest.open(String.format("96%08d", System.nanoTime() % 100000000L));
        // The type is changed before home runs so home stores the company user.
        TestBackend.get().user(userId).addProperty("userType", "Company or Brand");
        HomeActivityTest.openHome().pause().stop().destroy();
        ActivityController<ProfileDetailsActivity> details = openDetails();
        ((EditText) details.get().findViewById(R.id.tv_OutletName)).setText("Area sales manager");
        ((EditText) details.get().findViewById(R.id.tv_email)).setText("sales@nova.example");
        ((Spinner) details.get().findViewById(R.id.spinner_Brands)).setSelection(1);
        // The card's image shows on the company form, which hides the shop photo.
        assertTrue(details.get().findViewById(R.id.img_BusinessPIc).isShown());
        // The card image is picked the same way as the shop photo.
        details.get().findViewById(R.id.img_BusinessPIc).performClick();
        shadowOf(details.get()).receiveResult(shadowOf(details.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(DeviceMedia.pick(ProfileActivityTest.galleryImage().getPath())));
        details.get().findViewById(R.id.tvSave).performClick();
        settle(2000);
        details.pause().stop().destroy();
        details = openDetails();
        assertEquals("Area sales manager", ProfileActivityTest.text(details.get(), R.id.tv_OutletName));
        assertEquals("sales@nova.example", ProfileActivityTest.text(details.get(), R.id.tv_email));
        // The brand is read back by position, 1 as chosen.
        assertEquals(1, ((Spinner) details.get().findViewById(R.id.spinner_Brands)).getSelectedItemPosition());
        assertTrue(TestBackend.get().user(userId).getAsJsonObject("profile").get("bizCardImgUrl").getAsString().contains("/s3/"));
        details.pause().stop().destroy();

        // A second new user, typed ServiceCenter, checks the third form with only its name filled
        // in.
        userId = ProfileActivityTest.open(String.format("96%08d", System.nanoTime() % 100000000L));
        TestBackend.get().user(userId).addProperty("userType", "ServiceCenter");
        HomeActivityTest.openHome().pause().stop().destroy();
        details = openDetails();
        ((EditText) details.get().findViewById(R.id.tv_OutletName)).setText("Quick Fix Care");
        details.get().findViewById(R.id.tvSave).performClick();
        settle(2000);
        details.pause().stop().destroy();
        details = openDetails();
        assertEquals("Quick Fix Care", ProfileActivityTest.text(details.get(), R.id.tv_OutletName));
        details.pause().stop().destroy();
    }

    /** Opens the business details from the profile screen, as its complete-profile bar does. */
    private static ActivityController<ProfileDetailsActivity> openDetails() throws Exception {
        // The profile screen is built fresh each time and destroyed once the intent is taken.
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        // The details open once the brands and the business card have come back; until then a tap
        // only asks for them again.
        Intent next = null;
        // Up to 50 rounds of 200 ms; each round clicks and then reads every intent started so far.
        for (int i = 0; i < 50 && next == null; i++) {
            settle(200);
            screen.get().findViewById(R.id.tv_completeProfile).performClick();
            for (Intent started; (started = shadowOf(screen.get()).getNextStartedActivity()) != null; ) {
                // Only an intent for ProfileDetailsActivity is kept; others started by the clicks
                // are ignored.
                next = started.getComponent() != null && started.getComponent().getClassName().equals(ProfileDetailsActivity.class.getName()) ? started : next;
            }
        }
        screen.pause().stop().destroy();
        // The details screen is built from the captured intent and given 1 s to load the saved
        // card.
        ActivityController<ProfileDetailsActivity> details = Robolectric.buildActivity(ProfileDetailsActivity.class, next).setup();
        settle(1000);
        return details;
    }
}
