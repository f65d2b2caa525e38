/*
 * Tests of changing the profile photo from the gallery on the profile screen. Each test signs in
 * through ProfileActivityTest.open, writes a small image with galleryImage and builds
 * ProfileActivity. It then chooses the gallery option and returns a picked URI through
 * receiveResult, as the picker would. The first test also saves and checks the uploaded URL on the
 * backend. The second passes a MediaStore row URI and checks it is accepted too.
 */
package org.app.mydukan.activites.profile;

import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.app.mydukan.DeviceMedia;
import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.utils.DateUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** G2: a photo from the gallery becomes the profile's photo. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {

    @Test
    public void aPhotoFromTheGalleryIsUploadedAndStoredOnTheProfile() throws Exception {
        // A fixed number, separate from the other profile tests' users.
        String userId = ProfileActivityTest.open("9800000721");
        File image = ProfileActivityTest.galleryImage();
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = screen.get();
        // Waits for the profile to load before its photo button is used.
        settle(2000);

        profile.findViewById(R.id.tv_changePhoto).performClick();
        settle(300);
        tap(profile, "Choose from Gallery");
        // The picker started by "Choose from Gallery" is answered with the file's URI from
        // DeviceMedia.pick.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(DeviceMedia.pick(image.getPath())));
        // The button's label changes to "Save changes" once a photo is picked; a second click
        // uploads it.
        assertEquals("Save changes", ProfileActivityTest.text(profile, R.id.tv_changePhoto));
        profile.findViewById(R.id.tv_changePhoto).performClick();
        settle(3000);

        // The label returns to "Change photo" after a successful upload.
        assertEquals("Change photo", ProfileActivityTest.text(profile, R.id.tv_changePhoto));
        String url = TestBackend.get().user(userId).get("profilePhotoUrl").getAsString();
        assertTrue(url, url.contains("/s3/" + DateUtils.postImageKey + "/"));
        // No dialog is left open after saving.
        assertNull(openDialog());
        screen.pause().stop().destroy();
    }

    @Test
    public void aPhotoThatTheGalleryGivesAsAMediaRowIsTakenToo() throws Exception {
        ProfileActivityTest.open("9800000722");
        File image = ProfileActivityTest.galleryImage();
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = screen.get();
        settle(2000);

        profile.findViewById(R.id.tv_changePhoto).performClick();
        settle(300);
        tap(profile, "Choose from Gallery");
        // The greedy pattern strips everything up to the last colon, so a last segment of
        // "image:42" gives "42".
        String row = DeviceMedia.pick(image.getPath()).getLastPathSegment().replaceFirst(".*:", "");
        // The MediaStore images URI with that row appended is the second form of URI a gallery can
        // return.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row)));

        // The label change shows the row URI was accepted as a photo.
        assertEquals("Save changes", ProfileActivityTest.text(profile, R.id.tv_changePhoto));
        screen.pause().stop().destroy();
    }
}
