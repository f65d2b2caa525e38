/*
 * Robolectric tests for the network tab of the home screen, run against the test backend. Each
 * test signs up a new user with a complete profile, opens home through HomeActivityTest.openHome,
 * taps the network tab and waits for it to load. The first test searches by name and by phone,
 * follows a user and runs the contacts sync after granting permission. The other two switch
 * between users with TestBackend.signIn to set up follow requests to a private profile. Every UI
 * step is then checked against API reads made with the right user's token.
 */
package org.app.mydukan.activites.mynetwork;

import static org.app.mydukan.Screens.openPopupWindow;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.touch;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import org.app.mydukan.Launcher;
import org.app.mydukan.R;
import org.app.mydukan.Services.SyncContactsIntentService;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.home.HomeActivityTest;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** F1, F2: the network tab: counts, search by name and phone, follows, requests and the contacts sync. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    /**
     * Application context for preferences, permissions and started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiService api;
    /**
     * Id of the user signed up in signUp; the requests list shows this user as "Trader " followed
     * by this id.
     */
    private String userId;
    private String token;

    @Before
    public void signUp() throws Exception {
        // The "95" prefix plus eight digits from nanoTime gives a new ten-digit phone for each
        // test.
        userId = TestBackend.signIn(String.format("95%08d", System.nanoTime() % 100000000L));
        TestBackend.completeProfile(userId);
        token = PreferenceUtils.getString2(app, "loginToken", "");
        // API client shared with the app, used to check the backend after UI steps.
        api = RetrofitClient.getCachedApi(app);
    }

    @Test
    public void userFindsPeopleByNameAndPhoneFollowsOneAndSyncsContacts() throws Exception {
        HomeActivity home = HomeActivityTest.openHome().get();
        home.findViewById(R.id.layout_network).performClick();
        settle(1500);
        // A new user follows nobody, so the following count starts at "0".
        assertEquals("0", text(home.findViewById(R.id.followingCountText)));

        home.findViewById(R.id.searchButton).performClick();
        ((TextView) openPopupWindow().findViewById(R.id.search_user)).setText("Meena");
        settle(1000);
        assertNotNull(withText(openPopupWindow(), "Meena Traders"));
        // findViewById returns the first follow button in the popup, which belongs to the first
        // result.
        touch(openPopupWindow().findViewById(R.id.followButton));
        settle(1000);
        assertEquals("1", text(home.findViewById(R.id.followingCountText)));
        // The backend's following list must contain user 8, whom the search found under "Meena".
        assertTrue(api.getFollowing(token).execute().body().stream()
                .anyMatch(follow -> "8".equals(follow.getFollowingUser().getId())));

        ((TextView) openPopupWindow().findViewById(R.id.search_user)).setText("9800000011");
        settle(1000);
        assertNotNull(withText(openPopupWindow(), "Anita Telecom"));

        // Granting the tab's request for the contacts starts the sync.
        Launcher.DeviceContacts.add("Anita", "+919800000011");
        // The tab asked for READ_CONTACTS when it opened; this reads back that request and its
        // request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Clears services started earlier, so the next started service is the one the grant
        // starts.
        shadowOf(app).clearStartedServices();
        // Delivers the grant to the activity, as the system would after the user allows it.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncContactsIntentService.class.getName(), started.getComponent().getClassName());
        // Creates the sync service and runs it with flags 0 and startId 1, so the sync actually
        // executes in the test.
        Robolectric.buildService(SyncContactsIntentService.class, started).create().startCommand(0, 1);
        settle(1500);
        // The contact added above matches Anita Telecom's number, which makes that user the first
        // suggestion.
        assertEquals("Anita Telecom", api.getSuggestions(token).execute().body().get(0).getName());
        assertTrue(PreferenceUtils.getBoolean2(app, "sync_contacts", false));
    }

    @Test
    public void privateProfilesFollowIsARequestThatFollowingBackAccepts() throws Exception {
        // The "94" prefix keeps the owner's phone apart from the requester's "95" number made in
        // signUp.
        String ownerPhone = String.format("94%08d", System.nanoTime() % 100000000L);
        String ownerId = TestBackend.signIn(ownerPhone);
        // With openFollow set to false, the follow below becomes a request: status 2 and no
        // follower yet.
        TestBackend.completeProfile(ownerId).addProperty("openFollow", false);
        // Saved now, because the next signIn overwrites loginToken in preferences.
        String ownerToken = PreferenceUtils.getString2(app, "loginToken", "");

        // Sent with the requester's token, so this follow comes from the user of signUp.
        api.followUser(token, follow(ownerId)).execute();
        assertEquals(2, api.getUserProfile(token, ownerId).execute().body().getUserFollowStatus());
        assertEquals(0, api.getUserProfile(token, ownerId).execute().body().getFollowersCount());

        // The owner sees the request on the network tab and follows the requester back.
        TestBackend.signIn(ownerPhone);
        HomeActivity home = HomeActivityTest.openHome().get();
        home.findViewById(R.id.layout_network).performClick();
        settle(1500);
        View request = home.findViewById(R.id.requestsRecyclerView);
        assertNotNull(withText(request, "Trader " + userId));
        // Following the requester back from the request row accepts the request.
        touch(request.findViewById(R.id.followButton));
        settle(1000);

        assertEquals("1", text(home.findViewById(R.id.followingCountText)));
        // Accepting gives the owner one follower and the requester status 1, and leaves no pending
        // requests.
        assertEquals(1, (int) api.getUserProfile(ownerToken).execute().body().getFollowersCount());
        assertEquals(1, api.getUserProfile(token, ownerId).execute().body().getUserFollowStatus());
        assertEquals(0, api.getFollowRequests(ownerToken, 0, 20).execute().body().getContent().size());
        // The owner following their own profile is rejected with HTTP 400.
        assertEquals(400, api.followUser(ownerToken, follow(ownerId)).execute().code());
    }

    @Test
    public void requestsShowAgainWhenTheNetworkTabIsAttachedAfterPaging() throws Exception {
        String ownerPhone = String.format("93%08d", System.nanoTime() % 100000000L);
        // A second private owner, given its own "93" prefix number.
        String ownerId = TestBackend.signIn(ownerPhone);
        TestBackend.completeProfile(ownerId).addProperty("openFollow", false);
        api.followUser(token, follow(ownerId)).execute();
        // A third user, with a "92" number, also asks to follow, so the owner has two requests.
        TestBackend.completeProfile(TestBackend.signIn(String.format("92%08d", System.nanoTime() % 100000000L)));
        api.followUser(PreferenceUtils.getString2(app, "loginToken", ""), follow(ownerId)).execute();

        // The owner scrolls the two requests to their end, which asks for the next, empty page.
        TestBackend.signIn(ownerPhone);
        HomeActivity home = HomeActivityTest.openHome().get();
        home.findViewById(R.id.layout_network).performClick();
        settle(1500);
        NestedScrollView scroll = home.findViewById(R.id.scrollView);
        // Scrolling to the bottom of two requests asks for a next page, which comes back empty.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        settle(1000);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(UserProfileFragment.class.getSimpleName());
        // Detaching and reattaching rebuilds the tab's view; commitNow applies each step at once
        // and in order.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        settle(1500);

        // After the empty page, the rebuilt tab must still list the first requester.
        assertNotNull(withText(home.findViewById(R.id.requestsRecyclerView), "Trader " + userId));
    }

    /**
     * Builds a follow body with only the target user's id set.
     */
    private static FollowSettings follow(String targetId) {
        UserProfile target = new UserProfile();
        target.setId(targetId);
        FollowSettings follow = new FollowSettings();
        follow.setFollowingUser(target);
        return follow;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
