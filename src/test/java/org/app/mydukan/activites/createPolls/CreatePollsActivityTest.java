/*
 * Drives the poll-creation screen after signing in a fresh user and copying the login token into
 * the auth key. The posting test makes a second user follow the author, fills the question and two
 * options, and chooses followers-only in the choice that the first post click brings up. It then
 * posts and checks through the API that the follower's feed shows the poll and a third user's feed
 * does not. The other test checks the field errors, and options walks the poll area to find the
 * option fields.
 */
package org.app.mydukan.activites.createPolls;

import static org.app.mydukan.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.Screens;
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

import java.util.ArrayList;
import java.util.List;

/** D2: a followers-only poll with its question and options, seen in the followers' feeds only; a missing question or option is asked for. */
@RunWith(RobolectricTestRunner.class)
public class CreatePollsActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private String userId;
    /**
     * Clock-based phone number, so each test instance signs in a new user with no followers.
     */
    private final String phone = String.format("93%08d", System.nanoTime() % 100000000L);
    /**
     * Opened by open before each test while the author is signed in.
     */
    private CreatePollsActivity screen;

    @Before
    public void open() throws Exception {
        userId = TestBackend.signIn(phone);
        PreferenceUtils.putString2(app, DateUtils.authKey, PreferenceUtils.getString2(app, "loginToken", ""));
        screen = Robolectric.buildActivity(CreatePollsActivity.class).setup().get();
        settle(500);
    }

    @Test
    public void followersOnlyPollIsPostedWithItsOptionsForTheFollowers() throws Exception {
        String follower = TestBackend.signIn(String.format("93%08d", System.nanoTime() % 100000000L));
        TestBackend.get().follow(follower, userId);
        // Signs the author back in, since signing in the follower switched the stored session.
        TestBackend.signIn(phone);
        ((TextView) screen.findViewById(R.id.tx_Title)).setText("Which charger sells best?");
        List<EditText> options = options();
        options.get(0).setText("Volt 20W");
        options.get(1).setText("Zing 30W");

        // The first post click brings up the audience choice; the second, after followers-only is
        // picked, posts.
        screen.findViewById(R.id.tv_Post).performClick();
        settle(500);
        // Finds the followers-only choice through Screens.screen, since it is not among the
        // activity's own views.
        Screens.screen(screen).findViewById(R.id.radio_private).performClick();
        settle(300);
        screen.findViewById(R.id.tv_Post).performClick();
        settle(2000);

        ApiService api = RetrofitClient.getCachedApi(app);
        // The newest of the author's first 50 posts is the poll just made.
        Post2 poll = api.getPosts(userId, 0, 50).execute().body().get(0);
        assertEquals(userId, poll.getUser().getId());
        // A false post type is what this test expects for a followers-only post.
        assertFalse(poll.getPostType());
        assertEquals("Zing 30W", poll.getPolls().get(1).getItemName());
        assertEquals(poll.getId(), api.getPosts(follower, 0, 50).execute().body().get(0).getId());
        String other = TestBackend.signIn(String.format("93%08d", System.nanoTime() % 100000000L));
        // A user who follows nobody must not find the poll among their first 50 posts.
        assertFalse(api.getPosts(other, 0, 50).execute().body().stream().anyMatch(post -> post.getId().equals(poll.getId())));
    }

    @Test
    public void missingQuestionOrOptionIsAskedFor() throws Exception {
        screen.findViewById(R.id.tv_Post).performClick();
        // Posting with an empty question sets an error on the question field and goes no further.
        assertEquals("Please add the Title", ((TextView) screen.findViewById(R.id.tx_Title)).getError().toString());

        ((TextView) screen.findViewById(R.id.tx_Title)).setText("Which charger sells best?");
        options().get(0).setText("Volt 20W");
        screen.findViewById(R.id.tv_Post).performClick();
        // With only the first option filled, the error moves to the second, empty option.
        assertEquals("Add Option", options().get(1).getError().toString());
    }

    private List<EditText> options() {
        List<EditText> found = new ArrayList<>();
        collect(screen.findViewById(R.id.ly_Polls), found);
        return found;
    }

    /**
     * Depth-first walk that keeps every view with the option-field id in tree order, so indexes 0
     * and 1 are the first two options.
     */
    private static void collect(View view, List<EditText> found) {
        if (view.getId() == R.id.tv_item) {
            found.add((EditText) view);
        }
        // The loop condition also stops at views that are not groups, which have no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
