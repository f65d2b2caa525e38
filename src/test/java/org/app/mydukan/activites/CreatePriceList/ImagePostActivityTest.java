/*
 * Robolectric tests for ImagePostActivity, run against the test backend. The first test creates a
 * post with text and a gallery image, which another user sees with the image bytes served back
 * unchanged. It then edits the text while keeping the image. The other tests post to picked
 * followers only, or to one hashtag's followers only, and check that a non-recipient's feed does
 * not start with the post. Every signIn leaves its token both as loginToken and under
 * DateUtils.authKey, so the screen and the direct API calls act for the same user. The open,
 * publish and picker helpers drive the screen, waiting with settle after each step that loads or
 * posts.
 */
package org.app.mydukan.activites.CreatePriceList;

import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.openPopupWindow;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.touch;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.app.mydukan.DeviceMedia;
import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** D1: a post with text and an image, seen by another user with its image served; its edit, which keeps the image; a post for picked followers or a hashtag's. */
@RunWith(RobolectricTestRunner.class)
public class ImagePostActivityTest {

    /**
     * The application context, used for the API client, the session preferences and the intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ApiService api;

    @Before
    public void signUp() throws Exception {
        // The test backend is fetched before the cached API client is built from the context.
        TestBackend.get();
        api = RetrofitClient.getCachedApi(app);
        // DeviceMedia is installed so that DeviceMedia.pick can turn a file path into the data of
        // the gallery result.
        DeviceMedia.install();
        // Camera and storage permissions are granted, so the image flow runs without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void postWithAnImageReachesAnotherUsersFeedAndItsEditShows() throws Exception {
        String authorPhone = String.format("95%08d", System.nanoTime() % 100000000L);
        String author = signIn(authorPhone);
        // An 8×8 PNG is written to a temporary file, and its bytes are later compared with what
        // the server serves.
        File image = File.createTempFile("shop", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImagePostActivity create = open(new Intent(app, ImagePostActivity.class).putExtra("page", "NewPost"));
        // The screen may open the image dialog on its own. If no dialog is open, the select button
        // opens it.
        if (org.app.mydukan.Screens.openDialog() == null) {
            create.findViewById(R.id.select_image).performClick();
            settle(300);
        }
        tap(create, "Choose from Gallery");
        // The gallery activity started for a result is answered with RESULT_OK and the picked
        // image's data.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(DeviceMedia.pick(image.getPath())));
        publish(create, "New stock of Pulse phones");

        // A second user signs in, and the first post of that user's feed is expected to be the
        // author's new one.
        signIn(String.format("94%08d", System.nanoTime() % 100000000L));
        Post2 seen = api.getPosts(PreferenceUtils.getString2(app, "userId", ""), 0, 50).execute().body().get(0);
        assertEquals(author, seen.getUser().getId());
        assertEquals("New stock of Pulse phones", seen.getTitle());
        // The image URL is downloaded and must match the file byte for byte.
        try (InputStream served = new URL(seen.getImageUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), served.readAllBytes());
        }

        // The author signs back in, since the edit screen acts with the session stored under
        // authKey.
        signIn(authorPhone);
        ImagePostActivity edit = open(new Intent(app, ImagePostActivity.class).putExtra("page", "EditPost").putExtra("postId", seen.getId()));
        publish(edit, "New stock of Pulse and Nova phones");
        // The edited post is fetched with the author's loginToken.
        Post2 edited = api.getPost(PreferenceUtils.getString2(app, "loginToken", ""), seen.getId()).execute().body();
        assertEquals("New stock of Pulse and Nova phones", edited.getTitle());
        // No new image was picked: the post keeps its own.
        assertEquals(seen.getImageUrl(), edited.getImageUrl());
    }

    @Test
    public void directPostReachesOnlyTheFollowersPicked() throws Exception {
        // Two followers are made with the same prefix; their nanoTime suffixes keep them apart.
        // Each follows the author through the backend.
        String authorPhone = String.format("95%08d", System.nanoTime() % 100000000L);
        String author = signIn(authorPhone);
        String followerPhone = String.format("94%08d", System.nanoTime() % 100000000L);
        String follower = signIn(followerPhone);
        TestBackend.get().follow(follower, author);
        String otherPhone = String.format("94%08d", System.nanoTime() % 100000000L);
        String other = signIn(otherPhone);
        TestBackend.get().follow(other, author);

        signIn(authorPhone);
        ImagePostActivity create = open(new Intent(app, ImagePostActivity.class).putExtra("page", "NewPost"));
        View picker = picker(create, "Dealer price for my network", R.id.radio_direct);
        // Pressing done with no follower ticked only shows a toast and does not post.
        picker.findViewById(R.id.done).performClick();
        assertEquals("Please Select from the List", ShadowToast.getTextOfLatestToast());
        touch(withText(picker, "Trader " + follower));
        picker.findViewById(R.id.done).performClick();
        // The screen finishing shows that the post went through.
        settle(2500);
        assertTrue(create.isFinishing());

        signIn(followerPhone);
        assertEquals("Dealer price for my network", api.getPosts(follower, 0, 50).execute().body().get(0).getTitle());
        // A follower not picked does not get it.
        signIn(otherPhone);
        // The follower who was not picked has a feed whose first post is not by the author.
        assertNotEquals(author, api.getPosts(other, 0, 50).execute().body().get(0).getUser().getId());
    }

    @Test
    public void hashtagPostReachesTheHashtagsFollowersOnly() throws Exception {
        String authorPhone = String.format("95%08d", System.nanoTime() % 100000000L);
        String author = signIn(authorPhone);
        // The author and the reader both follow the same hashtag id before the post is made.
        api.followHashtag(PreferenceUtils.getString2(app, "loginToken", ""), "603").execute();
        String reader = signIn(String.format("94%08d", System.nanoTime() % 100000000L));
        api.followHashtag(PreferenceUtils.getString2(app, "loginToken", ""), "603").execute();

        signIn(authorPhone);
        ImagePostActivity create = open(new Intent(app, ImagePostActivity.class).putExtra("page", "NewPost"));
        View picker = picker(create, "New chargers in stock", R.id.radio_hashtag);
        ((RecyclerView) picker.findViewById(R.id.user_rv)).getChildAt(0).performClick();
        picker.findViewById(R.id.done).performClick();
        settle(2500);
        assertTrue(create.isFinishing());

        // The post carries its hashtag at the end of its text.
        assertEquals("New chargers in stock\n #accessories ", api.getPosts(reader, 0, 50).execute().body().get(0).getTitle());
        // A new user who follows no hashtag must not have the author's post first.
        String other = signIn(String.format("94%08d", System.nanoTime() % 100000000L));
        assertNotEquals(author, api.getPosts(other, 0, 50).execute().body().get(0).getUser().getId());
    }

    /** Types the text and posts it for the visibility given, whose picker opens. */
    private static View picker(ImagePostActivity screen, String text, int visibility) throws InterruptedException {
        // A dialog the screen opened on entry is dismissed first, so it does not cover the form.
        if (org.app.mydukan.Screens.openDialog() != null) {
            org.app.mydukan.Screens.openDialog().dismiss();
        }
        ((TextView) screen.findViewById(R.id.post_message)).setText(text);
        screen.findViewById(R.id.post).performClick();
        settle(500);
        // The visibility option is clicked in the view that Screens.screen gives for the screen.
        // The popup that then opens is returned.
        screen(screen).findViewById(visibility).performClick();
        settle(1500);
        return openPopupWindow();
    }

    /** A fresh user with a session, as home leaves it for the post screens. */
    private String signIn(String phone) throws Exception {
        // completeProfile follows the sign-in. Copying loginToken under authKey gives the post
        // screens the session they read.
        String userId = TestBackend.signIn(phone);
        TestBackend.completeProfile(userId);
        PreferenceUtils.putString2(app, DateUtils.authKey, PreferenceUtils.getString2(app, "loginToken", ""));
        return userId;
    }

    /**
     * Builds the screen and waits a second for its load before it is used.
     */
    private static ImagePostActivity open(Intent intent) throws InterruptedException {
        ImagePostActivity screen = Robolectric.buildActivity(ImagePostActivity.class, intent).setup().get();
        settle(1000);
        return screen;
    }

    /** Types the text, makes the post public and posts it, picking Public in the visibility dialog. */
    private static void publish(ImagePostActivity screen, String text) throws InterruptedException {
        if (org.app.mydukan.Screens.openDialog() != null) {
            org.app.mydukan.Screens.openDialog().dismiss();
        }
        ((TextView) screen.findViewById(R.id.post_message)).setText(text);
        ((CheckBox) screen.findViewById(R.id.public_check)).setChecked(true);
        screen.findViewById(R.id.post).performClick();
        settle(500);
        screen(screen).findViewById(R.id.radio_public).performClick();
        settle(2500);
        // The screen finishing shows that the post was sent.
        assertTrue(screen.isFinishing());
    }
}
