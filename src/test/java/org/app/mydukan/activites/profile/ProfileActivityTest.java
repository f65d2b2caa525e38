/*
 * Tests of the profile and edit-profile screens, with static helpers that the other profile tests
 * reuse. Each test signs in through open and builds ProfileActivity with a controller. It always
 * pauses, stops and destroys that controller in finally. The profile's completion is read from the
 * layout weight of status_bar; tests poll it until it reaches 70 because the outlet's data arrives
 * after the user's. editIntent clicks view-profile twice and returns the intent the screen starts.
 * The edit screen built from that intent is then checked for what it shows and what it saves.
 */
package org.app.mydukan.activites.profile;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openPopupWindow;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.app.mydukan.DeviceMedia;
import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostComment;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;


/** G1: my profile with its completion bar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Test
    public void profileShowsTheUserAndTheCompletionOfTheOutlet() throws Exception {
        // "9800000007" signs in the seeded user "7", so open leaves that user's stored details as
        // they are.
        open("9800000007");
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = screen.get();
        // The loop polls at most 50 times 200 ms, about 10 s, and stops as soon as the weight is
        // 70.
        try {
            // The outlet's profile comes back after the user's.
            for (int i = 0; i < 50 && completion(profile) != 70f; i++) {
                settle(200);
            }

            assertEquals("Ravi Mobiles", text(profile, R.id.tv_UserName));
            assertEquals("Bengaluru", text(profile, R.id.tv_Location));
            assertEquals("Retailer", text(profile, R.id.tv_Role));
            // The outlet's name gives 50, the user's email and name 10 each.
            assertEquals(70f, completion(profile), 0f);
            // A weight of 70 shows as the bar taking 70% of its parent's width, checked within
            // 0.01.
            android.view.View bar = profile.findViewById(R.id.status_bar);
            assertEquals(0.7f, bar.getWidth() / (float) ((android.view.View) bar.getParent()).getWidth(), 0.01f);
            assertEquals("Complete your business profile", text(profile, R.id.companyProfile));
            assertEquals("Complete profile", text(profile, R.id.tv_completeProfile));
        } finally {
            // The screen counts itself visible while started; other screens' tests ask that count.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void editProfileShowsTheFetchedUserWhileNoneIsCachedAndKeepsItsEmailForAMalformedOne() throws Exception {
        // Nothing is cached here, so the edit screen has to fetch the user itself.
        open("9800000007");
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = screen.get();
        try {
            EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, editIntent(profile)).setup().get();
            settle(1500);
            // The user's name comes from the fetch, which shows the edit screen filled in without
            // a cached user.
            assertNotNull(editor.findViewById(R.id.tvViewProfile));
            assertEquals("Ravi Mobiles", text(editor, R.id.edit_user_name));

            // The malformed email gives way to the stored one, so the save goes through and home opens.
            ((TextView) editor.findViewById(R.id.edit_email)).setText("not-an-email");
            editor.findViewById(R.id.tvSave).performClick();
            // nextStarted gives the intent the editor started; opening home shows the save went
            // through.
            assertEquals(HomeActivity.class.getName(), nextStarted(editor).getComponent().getClassName());
            // The backend keeps the seeded email, not the malformed text typed.
            assertEquals("ravi@shop.example", TestBackend.get().user("7").get("email").getAsString());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void viewProfileOnTheEditScreenOpensTheDetailsOfAUserWithNoRole() throws Exception {
        // Home caches the user; the seeded retailer has a type but no role.
        cacheUser(open("9800000007"));
        // The edit screen is reached through the profile, as a user would reach it.
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        try {
            EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, editIntent(screen.get())).setup().get();
            settle(1500);
            editor.findViewById(R.id.tvViewProfile).performClick();

            // With no role, view-profile still opens the details screen.
            assertEquals(ProfileDetailsActivity.class.getName(), nextStarted(editor).getComponent().getClassName());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void viewProfileOnTheEditScreenWaitsForTheUser() throws Exception {
        // A fresh "97" number gives a user that open fills out as a retailer.
        String userId = open(String.format("97%08d", System.nanoTime() % 100000000L));
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        try {
            // The intent is taken while the user is still approved, so the profile loads normally.
            Intent edit = editIntent(screen.get());
            // The edit screen's fetch of the user is turned down.
            TestBackend.get().user(userId).addProperty("approved", false);
            // The approval flag is off only for the edit screen's own fetch.
            EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
            settle(1500);
            editor.findViewById(R.id.tvViewProfile).performClick();

            // No activity started: view-profile waits for a user that never arrives.
            assertNull(shadowOf(editor).getNextStartedActivity());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void editProfileAsksACachedUserWithNoAddressForIt() throws Exception {
        // The address is removed before caching, so the cached copy has none.
        String userId = open(String.format("96%08d", System.nanoTime() % 100000000L));
        TestBackend.get().user(userId).remove("address");
        cacheUser(userId);
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        try {
            EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, editIntent(screen.get())).setup().get();

            // A user with no address is offered to add one, and the location field is left empty.
            assertEquals("ADD ADDRESS DETAILS", text(editor, R.id.tv_updateAddress));
            assertEquals("", text(editor, R.id.user_location));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void postingACommentLeavesEachCommentOnceInThePopup() throws Exception {
        // Home caches the user, so the profile asks for the user's posts by id.
        cacheUser(open(String.format("96%08d", System.nanoTime() % 100000000L)));
        ApiService api = RetrofitClient.getCachedApi(RuntimeEnvironment.getApplication());
        String token = PreferenceUtils.getString2(RuntimeEnvironment.getApplication(), "loginToken", "");
        Post2 post = new Post2();
        post.setTitle("Chargers in stock");
        // The id the backend gives is set on the local post so the comment and the cleanup use it.
        post.setId(api.createPost(token, post).execute().body().getId());
        PostComment asked = new PostComment();
        asked.setComment("How many?");
        asked.setPost(post);
        // One comment exists before the screen opens; after one more is sent the popup must hold
        // exactly two.
        api.addComment(token, asked).execute();
        ActivityController<ProfileActivity> screen = Robolectric.buildActivity(ProfileActivity.class).setup();
        try {
            // The loop waits up to about 10 s for the post's comment area to be drawn.
            for (int i = 0; i < 50 && screen.get().findViewById(R.id.post_comment_layout) == null; i++) {
                settle(200);
            }
            touch(screen.get().findViewById(R.id.post_comment_layout));
            settle(1000);
            ((TextView) openPopupWindow().findViewById(R.id.comment_message)).setText("Twenty");
            // openPopupWindow is asked again each time so the current popup is used.
            openPopupWindow().findViewById(R.id.send_comment_msg).performClick();
            settle(1000);
            // Two items means the sent comment was added once and the earlier one was not
            // repeated.
            assertEquals(2, ((RecyclerView) openPopupWindow().findViewById(R.id.comments_rv)).getAdapter().getItemCount());
        } finally {
            screen.pause().stop().destroy();
            // Other tests read the public feed.
            api.deletePost(token, post.getId()).execute();
        }
    }

    /** Waits for the profile, taps its edit button and gives the edit screen's intent. */
    static Intent editIntent(ProfileActivity profile) throws InterruptedException {
        // Same wait as the completion test, so the profile has loaded before its button is used.
        for (int i = 0; i < 50 && completion(profile) != 70f; i++) {
            settle(200);
        }
        // The first tap loads the brands that the edit screen is handed.
        profile.findViewById(R.id.tvViewProfile).performClick();
        settle(1500);
        // The second click, after the brands have arrived, is the one that starts the edit screen.
        profile.findViewById(R.id.tvViewProfile).performClick();
        return nextStarted(profile);
    }

    /**
     * The weight cast requires status_bar to sit in a LinearLayout.
     */
    static float completion(ProfileActivity profile) {
        return ((LinearLayout.LayoutParams) profile.findViewById(R.id.status_bar).getLayoutParams()).weight;
    }

    /** Caches the user as the backend gives it, as home does. */
    static void cacheUser(String userId) throws Exception {
        // Fetches the user with the stored token, "active" and four true flags, and caches the
        // body's user under the app's saved profile.
        PreferenceUtils.saveUserProfile(RuntimeEnvironment.getApplication(), RetrofitClient.getCachedApi(RuntimeEnvironment.getApplication())
                .getUserProfile(PreferenceUtils.getString2(RuntimeEnvironment.getApplication(), "loginToken", ""), userId, "active", true, true, true, true)
                .execute().body().getUser());
    }

    /** Signs the user in and hands the session to the profile screens, as home does. */
    static String open(String phone) throws Exception {
        // signIn returns the user id; the seeded number gives "7".
        String userId = TestBackend.signIn(phone);
        // Any user but "7" gets a completed profile as a Retailer (type id "1") with a Bengaluru
        // address and pincode 560001.
        if (!userId.equals("7")) {
            JsonObject user = TestBackend.completeProfile(userId);
            user.addProperty("userType", "Retailer");
            user.addProperty("userTypeId", "1");
            JsonObject address = new JsonObject();
            address.addProperty("city", "Bengaluru");
            address.addProperty("pincode", "560001");
            user.add("address", address);
        }
        // The token is copied to DateUtils.authKey as in the following tests.
        PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), DateUtils.authKey,
                PreferenceUtils.getString2(RuntimeEnvironment.getApplication(), "loginToken", ""));
        return userId;
    }

    /** An image in the device's gallery, which the app may read. */
    static File galleryImage() throws IOException {
        // The camera and storage permissions are granted so the screens can start the picker and
        // read the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceMedia.install();
        File image = File.createTempFile("shop", ".png");
        // The file holds only the four bytes that begin a PNG signature, which is enough for the
        // picker tests.
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return image;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
