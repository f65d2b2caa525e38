/*
 * Robolectric tests that drive the post detail screen and the comments screen against the test
 * backend, then check the outcome both on screen and through the API. Before each test, signUp
 * signs in a new user, stores that user's login token under DateUtils.authKey and gets the cached
 * ApiService. Each test builds the activity from a "postId" extra or from a feed link, waits with
 * settle, taps views, and then reads the backend through api and token. The tests expect posts
 * 501, 502, 503 and 508 to exist on the backend with the titles and content asserted here.
 */
package org.app.mydukan.activites.home;

import static org.app.mydukan.Screens.openPopupWindow;
import static org.app.mydukan.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.Screens;
import org.app.mydukan.TestBackend;
import org.app.mydukan.TestOrders;
import org.app.mydukan.activites.CreatePriceList.CommentPostActivity;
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
import org.robolectric.android.controller.ActivityController;

/** C4: one post in detail, as a push opens it, its link shown and its text shared; and the comments that the post's link opens. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    /**
     * API client used to read the backend directly, so each test can confirm what a tap did
     * without relying on the screen.
     */
    private ApiService api;
    /**
     * Login token of the user signed in for the current test, passed to every API call.
     */
    private String token;

    @Before
    public void signUp() throws Exception {
        // The phone number is "96" plus the last eight digits of nanoTime, zero-padded, so each
        // test signs up a new user. For example, nanoTime 123456789 gives 23456789 and the phone
        // 9623456789.
        TestBackend.signIn(String.format("96%08d", System.nanoTime() % 100000000L));
        // Reads the token that signIn left in preferences; the default is an empty string if none
        // was stored.
        token = PreferenceUtils.getString2(RuntimeEnvironment.getApplication(), "loginToken", "");
        // The home screen hands the session to the post screens under this key.
        PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), DateUtils.authKey, token);
        // The same cached client the app gets, so test reads go to the backend the screens use.
        api = RetrofitClient.getCachedApi(RuntimeEnvironment.getApplication());
    }

    @Test
    public void postShowsWithItsAuthorWhomTheUserFollows() throws Exception {
        // The post id goes in as a String extra, as a push would deliver it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", "501");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        // Waits for the screen's load of the post to finish before reading its views.
        settle(1500);
        assertEquals("Fresh stock of Nova 5G in all colours", text(detail.findViewById(R.id.post_title)));
        assertEquals("Meena Traders", text(detail.findViewById(R.id.user_name)));

        detail.findViewById(R.id.follow_button).performClick();
        settle(1000);

        // Reads the follow back from the backend; 1 is the status the network tests also read once
        // a follow has taken effect.
        assertEquals(1, api.getPost(token, 501L).execute().body().getUser().getUserFollowStatus());
    }

    @Test
    public void linkPostShowsItsLinkAndSharesIt() throws Exception {
        // Installs an app that accepts shares, so the share button has a target to send to.
        Screens.installShareApp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", "502");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        settle(1500);
        assertTrue(detail.findViewById(R.id.more_info_link).isShown());

        detail.findViewById(R.id.share_button).performClick();
        settle(1000);
        // The next started activity is the chooser, and the share intent itself travels inside it
        // under EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Passing the text as the message shows the full shared text if the assertion fails. The
        // link post's description must appear on its own line.
        assertTrue(text, text.contains("\n Our new price sheet for December\n"));
    }

    @Test
    public void commentFromTheDetailReachesThePostAndItsCount() throws Exception {
        // The comment count is taken before the screen opens, so the check holds however many
        // comments earlier runs left on the post.
        int before = api.getPost(token, 503L).execute().body().getCommentCount();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", "503");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        settle(1500);

        detail.findViewById(R.id.comment_button).performClick();
        settle(500);
        ((TextView) openPopupWindow().findViewById(R.id.comment_message)).setText("Orbit, by far");
        // The popup is looked up again for each view, since openPopupWindow returns the popup
        // currently showing.
        openPopupWindow().findViewById(R.id.send_comment_msg).performClick();
        settle(1000);

        // Expects the new comment at index 0 of page 0 of the post's comments.
        assertEquals("Orbit, by far", api.getComments(token, 503L, 0).execute().body().get(0).getComment());
        // The screen's count must rise by one; for example, 4 before gives "5".
        assertEquals(String.valueOf(before + 1), text(detail.findViewById(R.id.comment_count)));
    }

    @Test
    public void feedLinkOpensThePostsCommentsAndTakesOne() throws Exception {
        int before = api.getPost(token, 502L).execute().body().getCommentCount();
        // A VIEW link whose postId query parameter names the post opens the comments screen
        // straight from the feed link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example:8443/feed?postId=502"));
        CommentPostActivity comments = Robolectric.buildActivity(CommentPostActivity.class, link).setup().get();
        settle(1500);
        assertEquals("Our new price sheet for December", text(comments.findViewById(R.id.post_title)));

        ((TextView) comments.findViewById(R.id.comment_input)).setText("Please send the sheet");
        comments.findViewById(R.id.send_button).performClick();
        settle(1500);

        assertEquals("Please send the sheet", api.getComments(token, 502L, 0).execute().body().get(0).getComment());
        assertEquals(String.valueOf(before + 1), text(comments.findViewById(R.id.comment_count)));
    }

    @Test
    public void commentsOfAPostThatIsGoneLeaveNoLoadingDialog() throws Exception {
        // No post has id 999999, so the load fails; the screen must not leave its loading dialog
        // open.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example:8443/feed?postId=999999"));
        Robolectric.buildActivity(CommentPostActivity.class, link).setup();
        settle(1500);

        assertNull(Screens.openDialog());
    }

    @Test
    public void likeFromThePostsCommentsCountsIt() throws Exception {
        // Like count read before the tap, so the expected value is relative.
        int before = api.getPost(token, 502L).execute().body().getLikeCount();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example:8443/feed?postId=502"));
        CommentPostActivity comments = Robolectric.buildActivity(CommentPostActivity.class, link).setup().get();
        settle(1500);

        comments.findViewById(R.id.like_button).performClick();
        settle(1000);

        assertEquals(String.valueOf(before + 1), text(comments.findViewById(R.id.like_count)));
    }

    @Test
    public void secondFeedLinkShowsItsPostInTheOpenComments() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example:8443/feed?postId=502"));
        ActivityController<CommentPostActivity> controller = Robolectric.buildActivity(CommentPostActivity.class, link).setup();
        settle(1500);

        // A second link delivered to the running instance must replace the shown post with 501's
        // and leave no dialog behind.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example:8443/feed?postId=501")));
        settle(1500);

        assertEquals("Fresh stock of Nova 5G in all colours", text(controller.get().findViewById(R.id.post_title)));
        assertNull(Screens.openDialog());
    }

    @Test
    public void anotherUsersPriceListOffersItsOrderBeforeItExpires() throws Exception {
        // A separate seller posts a price list expiring 30 days from today, with one line of two
        // units of model 1101.
        String seller = TestOrders.signIn(TestOrders.newPhone());
        Post2 offer = TestOrders.post(seller, "{\"title\": \"Nova stock\", \"postExpiryDate\": \"" + java.time.LocalDate.now().plusDays(30) + " 23:59\", \"priceLists\": [{\"id\": 91,"
                + " \"phoneModel\": {\"id\": 1101, \"name\": \"Nova 5G\", \"modelName\": \"Nova 5G\", \"brand\": {\"id\": 11, \"name\": \"Nova\"}},"
                + " \"quantity\": 2, \"price\": 15000}]}");
        // Signs in a new user again, so the post belongs to someone else when the screen opens it.
        signUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", String.valueOf(offer.getId()));
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        settle(1500);

        // View more opens the price list popup, whose order button is checked next.
        detail.findViewById(R.id.view_more_button).performClick();
        settle(500);

        assertEquals(android.view.View.VISIBLE, openPopupWindow().findViewById(R.id.order).getVisibility());
    }

    @Test
    public void modelOfARequestForQuotationsOpensItsDetail() throws Exception {
        // Post 508 is expected to list the model "Pulse One"; tapping its name must open a popup
        // with that model's specs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", "508");
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        settle(1500);

        Screens.tap(detail, "Pulse One");

        assertNotNull(Screens.withText(openPopupWindow().findViewById(R.id.model_specs), "Pulse One"));
    }

    /**
     * Casts the view to TextView; any other view type throws ClassCastException.
     */
    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
