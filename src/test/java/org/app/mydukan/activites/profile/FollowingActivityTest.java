/*
 * Robolectric tests that drive the following screen against TestBackend and check both its lists
 * and what the backend stored. Each test signs in a new user and copies its login token under
 * DateUtils.authKey. It then builds FollowingActivity with a "page" extra and waits with settle so
 * the screen's calls finish before views are read. Stored follows are read back through the cached
 * Retrofit API, so a change must show on screen and on the server to pass. The names helper turns
 * a following list into display names for those checks.
 */
package org.app.mydukan.activites.profile;

import static org.app.mydukan.Screens.openPopupWindow;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.TestBackend;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.request.ItemRef;
import org.app.mydukan.user.model.FollowingWrapper;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** F4: the followed hashtags: a suggestion's or a search result's follow button follows it, the followed one's button unfollows it. */
@RunWith(RobolectricTestRunner.class)
public class FollowingActivityTest {

    /**
     * The Robolectric application, used for preferences, intents and the cached API in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void suggestedHashtagIsFollowedAndUnfollowedFromTheLists() throws Exception {
        // A new number per run gives a user who follows nothing yet: "89" plus nanoTime's last
        // eight digits, zero-padded, so nanoTime 123456789012 gives "8956789012".
        String userId = TestBackend.signIn(String.format("89%08d", System.nanoTime() % 100000000L));
        TestBackend.completeProfile(userId);
        String token = PreferenceUtils.getString2(app, "loginToken", "");
        // The token is copied from "loginToken" to DateUtils.authKey so code reading either key
        // gets the same session.
        PreferenceUtils.putString2(app, DateUtils.authKey, token);
        ApiService api = RetrofitClient.getCachedApi(app);
        // The "HashTags" page is the one holding rv_HashTags and rv_UserHashTags, which are read
        // below.
        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class, new Intent(app, FollowingActivity.class)
                .putExtra("UserId", userId).putExtra("page", "HashTags")).setup().get();
        // Gives the screen's loading calls 1.5 s to finish before the lists are searched.
        settle(1500);

        View suggestions = following.findViewById(R.id.rv_HashTags);
        // withText finds the "#accessories" label in the suggestions; its grandparent is the row,
        // and that row's follow button is the one clicked.
        View accessories = withText(suggestions, "#accessories");
        ((View) accessories.getParent().getParent()).findViewById(R.id.btn_Follow).performClick();
        settle(1500);
        // A followed hashtag moves from the suggestions to the user's list, and the backend stores
        // it without its '#'.
        assertNull(withText(suggestions, "#accessories"));
        assertNotNull(withText(following.findViewById(R.id.rv_UserHashTags), "#accessories"));
        assertEquals("accessories", api.getUserProfile(token).execute().body().getHashtags().get(0).getHashtag());

        // findViewById returns the first following button in the user's list, which at this point
        // holds only accessories.
        following.findViewById(R.id.rv_UserHashTags).findViewById(R.id.btn_Following).performClick();
        settle(1500);
        // An empty hashtag list on the profile confirms the unfollow reached the backend.
        assertEquals(0, api.getUserProfile(token).execute().body().getHashtags().size());

        // The search popup's buttons follow and unfollow the hashtag found.
        following.findViewById(R.id.search_hashtag).performClick();
        // openPopupWindow gives the search popup opened by the tap; "acc" is a prefix of the only
        // hashtag checked.
        View popup = openPopupWindow();
        ((TextView) popup.findViewById(R.id.search_user)).setText("acc");
        settle(1500);
        // The first follow button in the popup belongs to the result found for "acc".
        popup.findViewById(R.id.btn_Follow).performClick();
        settle(1000);
        assertEquals("accessories", api.getUserProfile(token).execute().body().getHashtags().get(0).getHashtag());
        // Once the hashtag is followed, the same row shows btn_Following, whose click unfollows
        // it.
        popup.findViewById(R.id.btn_Following).performClick();
        settle(1000);
        assertEquals(0, api.getUserProfile(token).execute().body().getHashtags().size());
    }

    @Test
    public void searchingBeforeAnyHashtagIsFollowedKeepsTheSuggestions() throws Exception {
        // A separate "88" prefix keeps this user apart from the other tests' users.
        String userId = TestBackend.signIn(String.format("88%08d", System.nanoTime() % 100000000L));
        TestBackend.completeProfile(userId);
        PreferenceUtils.putString2(app, DateUtils.authKey, PreferenceUtils.getString2(app, "loginToken", ""));
        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class, new Intent(app, FollowingActivity.class)
                .putExtra("UserId", userId).putExtra("page", "HashTags")).setup().get();
        // With no hashtag followed, filtering by "acc" must still leave the matching suggestion in
        // rv_HashTags.
        settle(1500);

        ((SearchView) following.findViewById(R.id.search_HashTags)).setQuery("acc", false);
        settle(500);

        assertNotNull(withText(following.findViewById(R.id.rv_HashTags), "#accessories"));
    }

    @Test
    public void followButtonOfASearchedRowUnfollowsThatUser() throws Exception {
        String userId = TestBackend.signIn(String.format("87%08d", System.nanoTime() % 100000000L));
        TestBackend.completeProfile(userId);
        String token = PreferenceUtils.getString2(app, "loginToken", "");
        PreferenceUtils.putString2(app, DateUtils.authKey, token);
        ApiService api = RetrofitClient.getCachedApi(app);
        // Users "8" and "11" are followed through the API before the screen opens, so the
        // following page starts with two rows.
        for (String followed : new String[]{"8", "11"}) {
            ItemRef ref = new ItemRef();
            ref.setId(followed);
            api.followUser(token, ref).execute();
        }
        // The "following" page lists followed users in followersRecyclerView and filters them with
        // search_view.
        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class, new Intent(app, FollowingActivity.class)
                .putExtra("UserId", userId).putExtra("page", "following")).setup().get();
        settle(1500);

        // The user searches for the second of the two and taps its row's button.
        String wanted = names(api.getFollowingUsers(token, userId).execute().body()).get(1);
        ((SearchView) following.findViewById(R.id.search_view)).setQuery(wanted, false);
        // The name searched is the second entry the backend returns, so the row tapped is not
        // simply the first one loaded.
        settle(500);
        // The row's grandparent holds the button; on this page btn_Follow unfollows the user
        // shown.
        View row = withText(following.findViewById(R.id.followersRecyclerView), wanted);
        ((View) row.getParent().getParent()).findViewById(R.id.btn_Follow).performClick();
        settle(1500);

        List<String> left = names(api.getFollowingUsers(token, userId).execute().body());
        // One user left, and not the searched one, shows the button acted on the filtered row and
        // not on whatever row the list first held.
        assertEquals(1, left.size());
        assertNotEquals(wanted, left.get(0));
    }

    /**
     * Keeps the backend's order, which the test relies on when taking index 1.
     */
    private static List<String> names(List<FollowingWrapper> users) {
        List<String> names = new ArrayList<>();
        for (FollowingWrapper user : users) {
            names.add(user.getFollowingUser().getName());
        }
        return names;
    }
}
