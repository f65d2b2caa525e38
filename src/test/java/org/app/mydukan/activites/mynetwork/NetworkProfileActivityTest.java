/*
 * Robolectric tests for the profile screen of another user and of a hashtag, run against the test
 * backend. Each test signs up a new user with a complete profile and opens the screen through
 * open, which targets NetworkProfileActivity whatever intent it is given and records the
 * controller in opened. After each test, close tears down every recorded controller. Tests tap
 * follow, likes, comments and scrolling, then compare the screen with API reads. Tests that need a
 * second page create eleven posts of their own and delete them in a finally block.
 */
package org.app.mydukan.activites.mynetwork;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openPopupWindow;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.touch;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.profile.FollowersActivity;
import org.app.mydukan.adapters2.PostAdapter;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** F2, F3, F4: another user's and a hashtag's profile with its posts, their follows, and the follow link. */
@RunWith(RobolectricTestRunner.class)
public class NetworkProfileActivityTest {

    /**
     * Application context shared by preference reads, intents and the API client.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open in the current test, in opening order; index 0 is the first
     * screen opened.
     */
    private final List<ActivityController<NetworkProfileActivity>> opened = new ArrayList<>();
    private ApiService api;
    private String token;

    @Before
    public void signUp() throws Exception {
        // The "93" prefix plus eight digits from nanoTime gives each test a new phone number and
        // user. The profile is completed so the user can act on the network screens.
        TestBackend.completeProfile(TestBackend.signIn(String.format("93%08d", System.nanoTime() % 100000000L)));
        token = PreferenceUtils.getString2(app, "loginToken", "");
        // The home screen hands the session to the network screens under this key.
        PreferenceUtils.putString2(app, DateUtils.authKey, token);
        api = RetrofitClient.getCachedApi(app);
    }

    /** The screen counts its open instances, which the feed's rows read; each test closes its own. */
    @After
    public void close() {
        // Runs pause, stop and destroy in that order on each controller, the same order Android
        // uses when a resumed screen is left.
        opened.forEach(profile -> profile.pause().stop().destroy());
    }

    @Test
    public void userProfileShowsItsPostsAndCountsAndIsFollowedAndUnfollowed() throws Exception {
        // Follower count read before the screen opens, so the later checks are relative to it: +1
        // after follow, back to it after unfollow.
        int followers = api.getUserProfile(token, "8").execute().body().getFollowersCount();
        NetworkProfileActivity profile = open(new Intent().putExtra("userProfileId", "8").putExtra("userName", "Meena Traders"));
        assertEquals("Follow", text(profile, R.id.follow_button));
        assertEquals(String.valueOf(followers), text(profile, R.id.followers_count_text));
        // Searches the whole window for the seeded post's title, proving that user 8's posts
        // loaded.
        assertNotNull(withText(profile.getWindow().getDecorView(), "Fresh stock of Nova 5G in all colours"));

        profile.findViewById(R.id.follow_button).performClick();
        settle(1000);
        assertEquals("Following", text(profile, R.id.follow_button));
        // The backend must count the follow too, not just the button label.
        assertEquals(followers + 1, api.getUserProfile(token, "8").execute().body().getFollowersCount());

        profile.findViewById(R.id.follow_button).performClick();
        settle(1000);
        assertEquals("Follow", text(profile, R.id.follow_button));
        assertEquals(followers, api.getUserProfile(token, "8").execute().body().getFollowersCount());

        // A comment on the first post shows in the popup at once.
        touch(profile.findViewById(R.id.post_comment_layout));
        ((TextView) openPopupWindow().findViewById(R.id.comment_message)).setText("Is it on all colours?");
        openPopupWindow().findViewById(R.id.send_comment_msg).performClick();
        settle(1000);
        // The new comment must show in the still-open popup without the popup being reopened.
        assertNotNull(withText(openPopupWindow(), "Is it on all colours?"));
    }

    @Test
    public void followingShowsEachPostOnce() throws Exception {
        // Size of user 8's first page of posts (page 0, size 10), the count the list should keep.
        int posts = api.getUserPosts(token, "8", 0, 10).execute().body().getContent().size();
        NetworkProfileActivity profile = open(new Intent().putExtra("userProfileId", "8").putExtra("userName", "Meena Traders"));
        profile.findViewById(R.id.follow_button).performClick();
        settle(1000);
        // After following, the list must not hold the posts twice; for example, 3 posts stay 3,
        // not 6.
        assertEquals(posts, ((RecyclerView) profile.findViewById(R.id.posts_list)).getAdapter().getItemCount());
    }

    @Test
    public void followersOpenAgainAfterComingBack() throws Exception {
        NetworkProfileActivity profile = open(new Intent().putExtra("userProfileId", "8").putExtra("userName", "Meena Traders"));
        profile.findViewById(R.id.followers_Layout).performClick();
        // Reads the intent the tap started and compares its target class name.
        assertEquals(FollowersActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
        // Back from the followers screen, the same tap opens it again.
        opened.get(0).pause().stop().restart().resume();
        // A second tap after the restart and resume must start the followers screen again.
        profile.findViewById(R.id.followers_Layout).performClick();
        assertEquals(FollowersActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
    }

    @Test
    public void newIntentShowsTheOtherUser() throws Exception {
        open(new Intent().putExtra("userProfileId", "8").putExtra("userName", "Meena Traders"));
        // A notification's or a row's intent reaches the running screen (singleTop).
        opened.get(0).newIntent(new Intent(app, NetworkProfileActivity.class)
                .putExtra("userProfileId", "7").putExtra("userName", "Ravi Mobiles"));
        // Waits for the new user's profile and posts to load into the same instance.
        settle(2000);
        NetworkProfileActivity profile = opened.get(0).get();
        assertEquals("Ravi Mobiles", text(profile, R.id.user_name_text));
        // User 8's post must be gone, so the list was replaced rather than appended to.
        assertNull(withText(profile.getWindow().getDecorView(), "Fresh stock of Nova 5G in all colours"));
    }

    @Test
    public void likesPopupLeavesThePostsNextPageToLoad() throws Exception {
        // The signed-in user's own id, saved in preferences by signIn.
        String me = PreferenceUtils.getString2(app, "userId", "");
        List<Long> made = postEleven("Covers in stock %d");
        try {
            // Likes the first post of the user's own first page, so the likes popup shows exactly
            // one liker.
            api.likePost(token, api.getUserPosts(token, me, 0, 10).execute().body().getContent().get(0).getId()).execute();
            NetworkProfileActivity profile = open(new Intent().putExtra("userProfileId", me).putExtra("userName", "Trader " + me));
            RecyclerView list = profile.findViewById(R.id.posts_list);
            // Only the first page of 10 loads before any scrolling.
            assertEquals(10, list.getAdapter().getItemCount());

            // The likes popup holds one liker, fewer than a page; the posts still have a next page.
            touch(profile.findViewById(R.id.like_layout));
            settle(1000);
            openPopupWindow().findViewById(R.id.close_popup).performClick();
            NestedScrollView scroll = profile.findViewById(R.id.scroll_view);
            // Scrolling to the height of the scroll view's child reaches the bottom, which asks
            // for the next page.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            settle(1000);
            // The eleventh post arrives with page two, so the likes popup did not use up the
            // posts' paging.
            assertEquals(11, list.getAdapter().getItemCount());
        } finally {
            // Deletes in finally, so the posts are removed even when an assertion fails.
            delete(made);
        }
    }

    @Test
    public void hashtagProfileShowsItsPostsAndTheFollowLinkFollowsIt() throws Exception {
        NetworkProfileActivity hashtag = open(new Intent().putExtra("hashtag", "offers").putExtra("isHashTagFollow", true));
        assertEquals("#offers", text(hashtag, R.id.hashtag_name_text));
        // The hashtag profile offers a button for creating an image post.
        assertTrue(hashtag.findViewById(R.id.create_image_post_button).isShown());
        assertNotNull(withText(hashtag.getWindow().getDecorView(), "Rs 500 off on every Nova 5G this week #offers"));
        hashtag.findViewById(R.id.hashtag_follow_button).performClick();
        settle(1000);
        // After the tap, the button offers to unfollow, showing that the follow took effect.
        assertEquals("Unfollow", text(hashtag, R.id.hashtag_follow_button));

        // The follow link carries its parameters Base64-encoded with NO_WRAP, so no line breaks
        // end up in the URL path.
        String link = Base64.encodeToString("hashtag=nova5g&fromBrowser=true&isHashTagFollow=true".getBytes(), Base64.NO_WRAP);
        NetworkProfileActivity linked = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example:8443/follow/" + link)));
        // Opening the link with isHashTagFollow follows nova5g, so its button also reads
        // "Unfollow".
        assertEquals("Unfollow", text(linked, R.id.hashtag_follow_button));
        // The new user now follows two hashtags: offers from the tap and nova5g from the link.
        assertEquals(2, api.getUserProfile(token).execute().body().getHashtags().size());
        // Page 0 of the hashtag list, size 20, must not contain "offers" once the user follows it.
        assertTrue(api.getHashtags(token, 0, 20).execute().body().stream().noneMatch(tag -> "offers".equals(tag.getHashtag())));
    }

    @Test
    public void tappedHashtagShowsItsPostsFromTheFirstPage() throws Exception {
        // Each title carries both tags, so the same eleven posts show under accessories and under
        // offers.
        List<Long> made = postEleven("Cases in stock %d #accessories #offers");
        try {
            NetworkProfileActivity hashtag = open(new Intent().putExtra("hashtag", "accessories").putExtra("isHashTagFollow", true));
            RecyclerView list = hashtag.findViewById(R.id.posts_list);
            NestedScrollView scroll = hashtag.findViewById(R.id.scroll_view);
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            settle(1000);
            // The second page of accessories loads one more post: 10 + 1 = 11.
            assertEquals(11, list.getAdapter().getItemCount());

            // The list's adapter is the callback that a hashtag in a post's title reports to.
            ((PostAdapter) list.getAdapter()).onSuccess("offers");
            settle(1000);
            // Switching tags resets the list to the new tag's first page of 10 instead of adding
            // to the old list.
            assertEquals(10, list.getAdapter().getItemCount());
            // The new tag's list is scrolled down from its top, as it may open at the bottom.
            scroll.scrollTo(0, 0);
            // Scrolling to the top and then the bottom makes a real move to the end, which loads
            // the next page.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            settle(1000);
            // 12 is the eleven new posts plus one other offers post already on the backend.
            assertEquals(12, list.getAdapter().getItemCount());
        } finally {
            delete(made);
        }
    }

    @Test
    public void unknownHashtagShowsNoHashtagInfo() throws Exception {
        NetworkProfileActivity hashtag = open(new Intent().putExtra("hashtag", "nosuchtag").putExtra("isHashTagFollow", true));
        assertEquals(View.GONE, hashtag.findViewById(R.id.hashtag_info_layout).getVisibility());
        // The screen reports the unknown tag with this toast text.
        assertEquals("Hashtag not found", ShadowToast.getTextOfLatestToast());
    }

    private NetworkProfileActivity open(Intent intent) throws InterruptedException {
        ActivityController<NetworkProfileActivity> profile = Robolectric.buildActivity(NetworkProfileActivity.class,
                intent.setClass(app, NetworkProfileActivity.class)).setup();
        // Recorded before settle, so close tears this screen down even if the wait is interrupted.
        opened.add(profile);
        // Waits for the profile and its first page of posts before the screen is returned.
        settle(2000);
        return profile.get();
    }

    private static String text(NetworkProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Eleven posts of the signed-in user, one more than a page, titled with their number. */
    private List<Long> postEleven(String title) throws Exception {
        List<Long> made = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            Post2 post = new Post2();
            // Formats the title with i from 0 to 10; a title without %d would give eleven
            // identical titles.
            post.setTitle(String.format(title, i));
            // Keeps each new post's id from the create response for deletion.
            made.add(api.createPost(token, post).execute().body().getId());
        }
        return made;
    }

    /** Other tests read the public feed, where these posts would push the seeded ones out. */
    private void delete(List<Long> made) throws Exception {
        for (Long id : made) {
            // The delete response is not checked; each id is tried in turn.
            api.deletePost(token, id).execute();
        }
    }
}
