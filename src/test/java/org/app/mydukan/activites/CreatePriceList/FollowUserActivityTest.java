/*
 * Robolectric tests for the follow screens, run against the test backend. Users are signed up with
 * phone numbers that are new on each run. In the first test an asker follows an owner whose
 * profile is closed and also follows a fresh user through the API. The owner then declines the
 * request in FollowUserActivity's request grid and follows the asker back from FollowersActivity.
 * In the second test one of two followers is found with the search view and followed back. Each
 * sign-in overwrites the stored loginToken, so every token is read right after the sign-in it
 * belongs to.
 */
package org.app.mydukan.activites.CreatePriceList;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.touch;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.profile.FollowersActivity;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** F5, F6: the grid of requests, declined by removing one; a user's followers list, whose follower is followed back. */
@RunWith(RobolectricTestRunner.class)
public class FollowUserActivityTest {

    /**
     * The Robolectric application, used both for the preferences that hold the session and for the
     * cached API client.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void requestIsDeclinedFromTheGridAndFollowersListShowsTheFollower() throws Exception {
        // Each phone is a two-digit prefix plus the last eight digits of nanoTime, so a nanoTime
        // of 123456789012 gives 56789012 and the phone 9256789012. The different prefixes keep the
        // owner, the followed user and the asker apart.
        String ownerPhone = String.format("92%08d", System.nanoTime() % 100000000L);
        String ownerId = TestBackend.signIn(ownerPhone);
        // With openFollow off, the asker's follow of the owner is expected to become a request,
        // which the grid later lists.
        TestBackend.completeProfile(ownerId).addProperty("openFollow", false);
        // A fresh user to be followed, so that the asker is the only row of its followers list.
        String followedId = TestBackend.signIn(String.format("96%08d", System.nanoTime() % 100000000L));
        // The asker signs in last, so the loginToken read below belongs to the asker and not to
        // the owner.
        String askerId = TestBackend.signIn(String.format("91%08d", System.nanoTime() % 100000000L));
        TestBackend.completeProfile(askerId);
        ApiService api = RetrofitClient.getCachedApi(app);
        String askerToken = PreferenceUtils.getString2(app, "loginToken", "");
        UserProfile owner = new UserProfile();
        owner.setId(ownerId);
        FollowSettings follow = new FollowSettings();
        follow.setFollowingUser(owner);
        // A single FollowSettings object is reused: after this call its followingUser is swapped
        // to the second user for the next follow.
        api.followUser(askerToken, follow).execute();
        UserProfile followed = new UserProfile();
        followed.setId(followedId);
        follow.setFollowingUser(followed);
        api.followUser(askerToken, follow).execute();

        // The owner signs in again with the same phone to replace the asker's session. The owner's
        // token is then copied under DateUtils.authKey before the screens are built.
        TestBackend.signIn(ownerPhone);
        String ownerToken = PreferenceUtils.getString2(app, "loginToken", "");
        PreferenceUtils.putString2(app, DateUtils.authKey, ownerToken);
        // The "request" page opens the grid of pending follow requests.
        FollowUserActivity grid = Robolectric.buildActivity(FollowUserActivity.class,
                new Intent(app, FollowUserActivity.class).putExtra("page", "request")).setup().get();
        // This gives the screen's asynchronous load time to fill the grid before it is inspected.
        settle(1500);
        assertNotNull(withText(grid.getWindow().getDecorView(), "Trader " + askerId));
        assertTrue(grid.findViewById(R.id.followButton).isShown());
        // The only request is declined with the follow button. That leaves the grid empty, and the
        // backend confirms no request is left.
        touch(grid.findViewById(R.id.followButton));
        settle(1000);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.empty_view).getVisibility());
        assertEquals(0, api.getRequests(ownerToken).execute().body().size());
        // A removal sent with an empty FollowSettings is expected to answer 404.
        assertEquals(404, api.removeFollowUser(ownerToken, new FollowSettings()).execute().code());

        // The followers of the fresh user hold only the asker, so the asker's row is found by its
        // name.
        FollowersActivity followers = Robolectric.buildActivity(FollowersActivity.class,
                new Intent(app, FollowersActivity.class).putExtra("UserId", followedId)).setup().get();
        settle(1500);
        View asker = withText(followers.getWindow().getDecorView(), "Trader " + askerId);
        assertNotNull(asker);
        // The owner follows the follower back from the list.
        ((View) asker.getParent().getParent()).findViewById(R.id.btn_Follow).performClick();
        settle(1000);
        // The owner followed nobody before this, so the first entry of the owner's following list
        // is the asker.
        assertEquals(askerId, api.getFollowing(ownerToken).execute().body().get(0).getFollowingUser().getId());
    }

    @Test
    public void theFollowerFoundBySearchIsTheOneFollowedBack() throws Exception {
        // A different prefix from the first test keeps this owner distinct.
        String ownerPhone = String.format("93%08d", System.nanoTime() % 100000000L);
        UserProfile owner = new UserProfile();
        owner.setId(TestBackend.signIn(ownerPhone));
        FollowSettings follow = new FollowSettings();
        follow.setFollowingUser(owner);
        String followerId = null;
        // Two followers are signed up in turn, and each follows the owner with its own fresh
        // token. After the loop, followerId holds the second of them, the one searched for.
        for (String prefix : new String[]{"94", "95"}) {
            followerId = TestBackend.signIn(String.format(prefix + "%08d", System.nanoTime() % 100000000L));
            TestBackend.completeProfile(followerId);
            RetrofitClient.getCachedApi(app).followUser(PreferenceUtils.getString2(app, "loginToken", ""), follow).execute();
        }
        // The owner's session replaces the last follower's, both in loginToken and under authKey.
        TestBackend.signIn(ownerPhone);
        String ownerToken = PreferenceUtils.getString2(app, "loginToken", "");
        PreferenceUtils.putString2(app, DateUtils.authKey, ownerToken);
        FollowersActivity followers = Robolectric.buildActivity(FollowersActivity.class,
                new Intent(app, FollowersActivity.class).putExtra("UserId", owner.getId())).setup().get();
        settle(1500);
        ((SearchView) followers.findViewById(R.id.search_view)).setQuery("Trader " + followerId, false);
        settle(500);
        View found = withText(followers.getWindow().getDecorView(), "Trader " + followerId);
        ((View) found.getParent().getParent()).findViewById(R.id.btn_Follow).performClick();
        settle(1000);
        // The owner's first following entry must be the follower found by search, not the other
        // one.
        assertEquals(followerId, RetrofitClient.getCachedApi(app).getFollowing(ownerToken).execute().body().get(0).getFollowingUser().getId());
    }
}
