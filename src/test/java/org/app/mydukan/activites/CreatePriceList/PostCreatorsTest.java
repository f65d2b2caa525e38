/*
 * Robolectric tests for the other post creators, run against the test backend. CreatePostActivity
 * lists an author's posts and starts CreatePollActivity, whose poll another user then sees in
 * order. DescriptionPostActivity hands back its text and flags as a result.
 * SelectFollowersActivity returns the ticked followers, and the test reads them after a trip
 * through a Parcel. Before each test a fresh author signs in. The signIn helper stores each new
 * session both as loginToken and under DateUtils.authKey, so a later signIn replaces the author's
 * session until the author signs in again.
 */
package org.app.mydukan.activites.CreatePriceList;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.user.model.UserSelection;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The other post creators: the create-post screen and its poll, the description step, the follower picker. */
@RunWith(RobolectricTestRunner.class)
public class PostCreatorsTest {

    /**
     * The application context, used for the session preferences, the API client and the intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ApiService api;
    /**
     * Kept so the author can sign back in after another user's sign-in.
     */
    private String authorPhone;
    private String author;

    @Before
    public void signUp() throws Exception {
        // The "90" prefix with the last eight digits of nanoTime gives a new phone on each run.
        authorPhone = String.format("90%08d", System.nanoTime() % 100000000L);
        author = signIn(authorPhone);
        api = RetrofitClient.getCachedApi(app);
    }

    @Test
    public void createPostListsTheTextPostsAndItsPollReachesAnotherUser() throws Exception {
        String token = PreferenceUtils.getString2(app, "loginToken", "");
        api.createPost(token, post("Open till nine", null)).execute();
        // One post has only text and the other has an image URL. The screen's list is expected to
        // hold one of them.
        api.createPost(token, post("Our shop front", "http://127.0.0.1/front.png")).execute();
        CreatePostActivity create = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
        settle(1500);
        RecyclerView posts = create.findViewById(R.id.posts_recycler);
        assertEquals(1, posts.getAdapter().getItemCount());

        create.findViewById(R.id.poll_button).performClick();
        // The poll screen is built from the intent the create screen started.
        CreatePollActivity poll = Robolectric.buildActivity(CreatePollActivity.class, nextStarted(create)).setup().get();
        ((EditText) poll.findViewById(R.id.poll_title)).setText("Best seller this month?");
        ((EditText) poll.findViewById(R.id.option_two)).setText("Orbit X2");
        poll.findViewById(R.id.submit_button).performClick();
        settle(1000);
        // With only the second option filled, submitting shows a toast and does not post.
        assertEquals("At least two options are required", ShadowToast.getTextOfLatestToast());
        ((EditText) poll.findViewById(R.id.option_one)).setText("Nova 5 Pro");
        poll.findViewById(R.id.submit_button).performClick();
        settle(1000);
        // A complete poll sends the user on to HomeActivity.
        assertEquals(HomeActivity.class.getName(), nextStarted(poll).getComponent().getClassName());

        signIn(String.format("90%08d", System.nanoTime() % 100000000L));
        Post2 seen = api.getPosts(PreferenceUtils.getString2(app, "userId", ""), 0, 50).execute().body().get(0);
        assertEquals(author, seen.getUser().getId());
        assertEquals("Best seller this month?", seen.getTitle());
        // The options come back in the order they were entered, the first option first.
        assertEquals("Nova 5 Pro", seen.getPolls().get(0).getItemName());
        assertEquals("Orbit X2", seen.getPolls().get(1).getItemName());
    }

    @Test
    public void descriptionStepHandsBackTheTextAndTheTappedFlag() throws Exception {
        Intent intent = new Intent(app, DescriptionPostActivity.class)
                .putExtra("description", "New Launch").putExtra("postCall", 1).putExtra("position", 2);
        DescriptionPostActivity step = Robolectric.buildActivity(DescriptionPostActivity.class, intent).setup().get();
        // The text field is found by the plain view id 1, and the flag toggled below by view id 3.
        EditText field = step.findViewById(1);
        assertEquals("New Launch", field.getText().toString());
        field.setText("Limited stock");
        step.findViewById(3).performClick();

        step.findViewById(R.id.done_button).performClick();
        Intent result = shadowOf(step).getResultIntent();
        // The result uses the activity's own resultCode constant, not RESULT_OK.
        assertEquals(DescriptionPostActivity.resultCode, shadowOf(step).getResultCode());
        assertEquals("Limited stock", result.getStringExtra("description"));
        assertTrue(result.getBooleanExtra("ltd_time", false));
        // Reading with a default of true makes the check fail if ltd_qty is missing, so the extra
        // must be present and false.
        assertEquals(false, result.getBooleanExtra("ltd_qty", true));
        assertEquals(2, result.getIntExtra("position", 0));
    }

    /**
     * The picked list is read from an untyped serializable extra.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void followerPickerHandsBackTheTickedFollowers() throws Exception {
        // The follower follows the author, and then the author's session is restored for the
        // picker.
        String follower = signIn(String.format("90%08d", System.nanoTime() % 100000000L));
        TestBackend.get().follow(follower, author);
        signIn(authorPhone);

        SelectFollowersActivity picker = Robolectric.buildActivity(SelectFollowersActivity.class,
                new Intent(app, SelectFollowersActivity.class).putExtra("UserId", author)).setup().get();
        settle(1500);
        TextView name = (TextView) withText(picker.getWindow().getDecorView(), "Trader " + follower);
        assertNotNull(name);
        ((View) name.getParent().getParent()).findViewById(R.id.check).performClick();
        picker.findViewById(R.id.btn_Share).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result goes to the calling screen as a parcel, as between processes.
        Parcel parcel = Parcel.obtain();
        shadowOf(picker).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        List<UserSelection> picked = (List<UserSelection>) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("result");
        // Exactly one follower was ticked, and that one comes back with its name.
        assertEquals(1, picked.size());
        assertEquals("Trader " + follower, picked.get(0).getUser().getName());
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
     * Builds a post whose title and HTML title are the same text. The image URL may be null for a
     * text-only post.
     */
    private static Post2 post(String title, String imageUrl) {
        Post2 post = new Post2();
        post.setTitle(title);
        post.setHtmlTitle(title);
        post.setImageUrl(imageUrl);
        return post;
    }
}
