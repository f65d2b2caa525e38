/*
 * Tests the feed rows on home against the test backend: liking, commenting, paging, reporting,
 * deleting, poll voting, opening media and sharing. It also makes one check on the video helper's
 * ads loader. Each test signs up a fresh user with a complete profile and keeps its login token
 * and a cached API client, which it uses to create posts and to read back what the screen changed.
 * bringToTop reports each post above the first one that matches a predicate, making that post the
 * first row home shows and changing this user's feed for the rest of the test. Home is opened
 * again through HomeActivityTest.openHome after each bringToTop, because rows are loaded when home
 * starts.
 */
package org.app.mydukan.activites.home;

import static org.app.mydukan.Screens.installShareApp;
import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.openDialog;
import static org.app.mydukan.Screens.openPopupWindow;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ui.PlayerView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.WebViewActivity;
import org.app.mydukan.activites.createPolls.PollsActivity;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.ExoPlayerHelper;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** C2, C3, C5: the home feed's row, and what the user does with it: react, share, vote, view its media or table. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * API client got the same way the app gets its own, used to seed posts and to check backend
     * state.
     */
    private ApiService api;
    private String userId;
    private String token;

    @Before
    public void signUp() throws Exception {
        userId = TestBackend.signIn(String.format("97%08d", System.nanoTime() % 100000000L));
        TestBackend.completeProfile(userId);
        // Token stored by sign-in, and every API call here is made as this user.
        token = PreferenceUtils.getString2(RuntimeEnvironment.getApplication(), "loginToken", "");
        api = RetrofitClient.getCachedApi(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anotherUsersPostIsLikedAndCommentedAndItsRowFollows() throws Exception {
        // A post without a poll, so its row has the like and comment controls tested below.
        Post2 first = bringToTop(post -> post.getPolls() == null);
        HomeActivity home = HomeActivityTest.openHome().get();
        // The like and comment must land on another user's post.
        assertNotEquals(userId, first.getUser().getId());

        home.findViewById(R.id.post_like_layout).performClick();
        settle(1000);
        // The row's like count goes up by one at once, and the backend marks the post liked for
        // this token.
        assertEquals(String.valueOf(first.getLikeCount() + 1), text(home, R.id.post_like_count));
        assertTrue(api.getPost(token, first.getId()).execute().body().getLiked());

        home.findViewById(R.id.post_comment_layout).performClick();
        settle(500);
        ((TextView) screen(home).findViewById(R.id.comment_message)).setText("Is the blue one in stock?");
        screen(home).findViewById(R.id.send_comment_msg).performClick();
        settle(1000);
        // The first comment on page 0 is the new one, and closing the popup then raises the row's
        // comment count by one.
        assertEquals("Is the blue one in stock?",
                api.getComments(token, first.getId(), 0).execute().body().get(0).getComment());
        screen(home).findViewById(R.id.close_popup).performClick();
        settle(300);
        assertEquals(String.valueOf(first.getCommentCount() + 1), text(home, R.id.post_comment_count));
    }

    @Test
    public void homeListsTheFeedAndItsNextPageAtTheBottom() throws Exception {
        // Creates posts from the feed's current size up to index 10, so the feed holds at least
        // eleven: a feed of 3 gets 8 more and a second page exists.
        for (int i = feed().size(); i <= 10; i++) {
            Post2 post = new Post2();
            post.setTitle("Chargers in stock " + i);
            api.createPost(token, post).execute();
        }
        List<Post2> feed = feed();
        HomeActivity home = HomeActivityTest.openHome().get();
        android.support.v7.widget.RecyclerView list = home.findViewById(R.id.feed_list);
        // The first page shows ten rows in the same order as the API feed.
        assertEquals(10, list.getChildCount());
        assertNotNull(withText(list.getChildAt(9), feed.get(9).getTitle()));

        android.support.v4.widget.NestedScrollView scroll = home.findViewById(R.id.nested_scroll);
        // Scrolling to the bottom of the scroll view's content loads the next page, after which
        // the list holds up to twenty rows and row 10 shows the eleventh post.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        settle(1000);
        assertEquals(Math.min(feed.size(), 20), list.getChildCount());
        assertNotNull(withText(list.getChildAt(10), feed.get(10).getTitle()));
    }

    @Test
    public void reportedPostLeavesTheReportersFeedOnly() throws Exception {
        Post2 first = bringToTop(post -> post.getPolls() == null);
        HomeActivity home = HomeActivityTest.openHome().get();

        home.findViewById(R.id.menu).performClick();
        // Another user's post shows Report and Share, in that order, as its visible menu items.
        assertMenu("Report", "Share");
        choose(ShadowPopupMenu.getLatestPopupMenu(), "Report");
        settle(1000);

        assertEquals("Report submitted successfully ", ShadowToast.getTextOfLatestToast());
        // After the report the post is no longer first in the reporter's feed, but it is still in
        // the feed fetched for user 7.
        assertNotEquals(first.getId(), feed().get(0).getId());
        assertEquals(first.getId(), api.getPosts("7", 0, 50).execute().body().stream()
                .filter(post -> post.getId().equals(first.getId())).findFirst().get().getId());
    }

    @Test
    public void ownPostIsDeletedFromTheMenu() throws Exception {
        Post2 own = new Post2();
        own.setTitle("Closing early today");
        own.setHtmlTitle("Closing early today");
        own = api.createPost(token, own).execute().body();
        HomeActivity home = HomeActivityTest.openHome().get();
        // The just-created own post is the first row, so the menu acts on it.
        assertEquals("Closing early today", text(home, R.id.post_title));

        home.findViewById(R.id.menu).performClick();
        // An own post shows Edit and Delete instead.
        assertMenu("Edit", "Delete");
        choose(ShadowPopupMenu.getLatestPopupMenu(), "Delete");
        // Delete asks for confirmation, and tapping yes sends the delete.
        tap(home, "yes");
        settle(1500);

        assertEquals("Post Deleted successfully", ShadowToast.getTextOfLatestToast());
        // The backend answers 404 for the deleted post, and the first row now shows another title.
        assertEquals(404, api.getPost(token, own.getId()).execute().code());
        assertNotEquals("Closing early today", text(home, R.id.post_title));
    }

    @Test
    public void pollTakesOneVotePerUserAndShowsItsResults() throws Exception {
        // An open poll: one posted with no expiry date takes no vote.
        Post2 poll = bringToTop(post -> post.getPolls() != null && !DateUtils.isBlank(post.getPollExpiryDate()));
        HomeActivity home = HomeActivityTest.openHome().get();
        // Participants before the vote, which the tap raises by one.
        int before = poll.getTotalParticipants();

        // Tapping the second option's name votes for that option.
        tap(home, poll.getPolls().get(1).getItemName());
        settle(1000);

        Post2 voted = api.getPost(token, poll.getId()).execute().body();
        assertEquals(before + 1, (int) voted.getTotalParticipants());
        assertTrue(voted.getUserVoteStatus());
        assertEquals(before + 1 + " votes", text(home, R.id.poll_votes));
        assertEquals("Ends on 31-Dec-30", text(home, R.id.poll_expiry));
        // A second vote by the same user, on another option, is refused with 400.
        assertEquals(400, api.votePoll(token, request(poll, 0)).execute().code());
        tap(home, "View results");
        // View results starts the polls screen, which is built from that intent and must show the
        // same total and end date.
        PollsActivity results = Robolectric.buildActivity(PollsActivity.class, nextStarted(home)).setup().get();
        settle(1000);
        assertEquals(before + 1 + " votes", ((TextView) results.findViewById(R.id.tv_TotalCount)).getText().toString());
        assertEquals("Ends on 31-Dec-30", ((TextView) results.findViewById(R.id.tv_EndDate)).getText().toString());
    }

    @Test
    public void mediaRowsOpenTheirViewers() throws Exception {
        bringToTop(post -> !DateUtils.isBlank(post.getImageUrl()));
        HomeActivity home = HomeActivityTest.openHome().get();
        // Tapping an image row's picture opens a dialog viewer over the screen.
        home.findViewById(R.id.post_image).performClick();
        settle(500);
        // The viewer opens over the screen with its share overlay.
        assertNotNull(withText(openDialog().getWindow().getDecorView(), "Share"));
        openDialog().dismiss();

        // A video that is not a YouTube link plays in the row's own player view.
        bringToTop(post -> !DateUtils.isBlank(post.getVideoUrl()) && !post.getVideoUrl().contains("youtube"));
        home = HomeActivityTest.openHome().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.player_view).getVisibility());
        // Bound again, as a recycled row is, the row lets its earlier player go.
        RecyclerView feed = home.findViewById(R.id.card_feed);
        int live = livePlayers(home);
        // Binding position 0 again must leave the count of live players unchanged.
        feed.getAdapter().bindViewHolder(feed.findViewHolderForAdapterPosition(0), 0);
        assertEquals(live, livePlayers(home));

        // A post with a body makes its link open the web view with that body as the HyperLink
        // extra.
        Post2 link = bringToTop(post -> !DateUtils.isBlank(post.getBody()));
        home = HomeActivityTest.openHome().get();
        home.findViewById(R.id.post_link).performClick();
        Intent web = nextStarted(home);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link.getBody(), web.getStringExtra("HyperLink"));

        // A request for quotations' table opens its lines.
        Post2 rfq = bringToTop(post -> post.getRequestForQuotations() != null);
        home = HomeActivityTest.openHome().get();
        home.findViewById(R.id.post_feed_table).performClick();
        settle(500);
        // The table's lines show in a popup window, one adapter item for each quotation line.
        RecyclerView lines = openPopupWindow().findViewById(R.id.comments_rv);
        assertEquals(rfq.getRequestForQuotations().size(), lines.getAdapter().getItemCount());
    }

    @Test
    public void youtubeVideoOfTheHomeRowStopsOnceTheRowIsScrolledAway() throws Exception {
        // Registers a package under the YouTube app's name so the device reports it as installed.
        android.content.pm.PackageInfo youtube = new android.content.pm.PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
        Post2 video = new Post2();
        video.setTitle("Launch film");
        video.setVideoUrl("https://www.youtube.com/watch?v=dQw4w9WgXcQ");
        api.createPost(token, video).execute();
        // Reports the posts above the new video so that it becomes the first row.
        bringToTop(post -> "Launch film".equals(post.getTitle()));
        HomeActivity home = HomeActivityTest.openHome().get();
        ((RecyclerView) home.findViewById(R.id.card_feed)).getChildAt(0).performClick();
        settle(500);
        assertTrue(playerShown(home));

        android.view.ViewGroup scroll = home.findViewById(R.id.nested_scroll);
        View feed = home.findViewById(R.id.card_feed);
        // The feed's drawing rect is moved into the scroll view's coordinates, and scrolling one
        // pixel past its bottom takes the row off screen, which must remove the player fragment.
        android.graphics.Rect below = new android.graphics.Rect();
        feed.getDrawingRect(below);
        scroll.offsetDescendantRectToMyCoords(feed, below);
        scroll.scrollTo(0, below.bottom + 1);
        settle(500);

        assertFalse(playerShown(home));
    }

    @Test
    public void videoWithAnAdTagKeepsItsAdsLoaderForPlayback() throws Exception {
        // A plain activity is enough to host the helper outside the home screen.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ExoPlayerHelper video = new ExoPlayerHelper(activity, "https://ads.example/tag");
        video.play(activity, new PlayerView(activity), "https://cdn.example/video.mp4");

        // adsLoader is private, so it is read by reflection, and after play with an ad tag it must
        // not be released.
        java.lang.reflect.Field adsLoader = ExoPlayerHelper.class.getDeclaredField("adsLoader");
        adsLoader.setAccessible(true);
        assertFalse(((ImaAdsLoader) adsLoader.get(video)).isReleased());
    }

    @Test
    public void shareSendsTheFollowLinkWithThePostsTitle() throws Exception {
        installShareApp();
        Post2 first = bringToTop(post -> post.getPolls() == null);
        HomeActivity home = HomeActivityTest.openHome().get();

        // Sharing a text post opens a chooser whose wrapped intent's text holds the title and the
        // follow link.
        home.findViewById(R.id.post_share_layout).performClick();
        settle(1000);

        Intent chooser = shadowOf(home).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(first.getTitle()));
        assertTrue(text.contains(":8443/follow/"));

        // An image post is shared once its image, served by the backend's store, has come.
        Post2 image = bringToTop(post -> post.getImageUrl() != null && post.getImageUrl().contains("/s3/"));
        home = HomeActivityTest.openHome().get();
        home.findViewById(R.id.post_share_layout).performClick();
        // The longer settle lets the image arrive from the backend store before the share starts.
        settle(2000);
        chooser = shadowOf(home).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(image.getTitle()));
    }

    @Test
    public void priceListIsSharedAsAPictureOfItsTable() throws Exception {
        installShareApp();
        bringToTop(post -> post.getPriceLists() != null && !post.getPriceLists().isEmpty());
        HomeActivity home = HomeActivityTest.openHome().get();

        home.findViewById(R.id.post_share_layout).performClick();
        settle(1000);

        Intent chooser = shadowOf(home).getNextStartedActivity();
        // A price list is shared as a stream, and the file at the Uri's path must be non-empty.
        android.net.Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new java.io.File(picture.getPath()).length() > 0);
    }

    /** The user hides the posts above the first that matches, so that home's row shows it. */
    private Post2 bringToTop(java.util.function.Predicate<Post2> wanted) throws Exception {
        // Walks the fetched page in order, reporting each post before the match, which hides it
        // from this user's feed, and throws when nothing in the page matches.
        for (Post2 post : feed()) {
            if (wanted.test(post)) {
                return post;
            }
            api.reportPost(token, post.getId()).execute();
        }
        throw new AssertionError("no such post in the feed");
    }

    private List<Post2> feed() throws Exception {
        // Page 0 of this user's feed, with 50 as the size argument.
        return api.getPosts(userId, 0, 50).execute().body();
    }

    private static boolean playerShown(HomeActivity home) {
        // True while a YouTube player fragment is attached to home.
        return home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof com.google.android.youtube.player.YouTubePlayerSupportFragment);
    }

    private static org.app.mydukan.request.PollRequest request(Post2 poll, int option) {
        org.app.mydukan.request.PollRequest vote = new org.app.mydukan.request.PollRequest();
        // The vote names the option at that index of the poll's option list.
        vote.setPollOption(poll.getPolls().get(option));
        return vote;
    }

    private static void assertMenu(String... titles) {
        android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        StringBuilder shown = new StringBuilder();
        // Joins the titles of visible items with commas, so both the order and any hidden items
        // are checked.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                shown.append(shown.length() > 0 ? "," : "").append(menu.getItem(i).getTitle());
            }
        }
        assertEquals(String.join(",", titles), shown.toString());
    }

    private static void choose(android.widget.PopupMenu menu, String title) throws InterruptedException {
        // Calls the popup's click listener directly for each item with that title, then settles.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
        settle(500);
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int livePlayers(HomeActivity home) throws ReflectiveOperationException {
        java.lang.reflect.Field player = ExoPlayerHelper.class.getDeclaredField("player");
        player.setAccessible(true);
        int live = 0;
        // Counts the helpers in home's accountItems whose private player field is set, that is,
        // those still holding a player.
        for (ExoPlayerHelper helper : home.accountItems) {
            live += player.get(helper) == null ? 0 : 1;
        }
        return live;
    }
}
