/*
 * Starts screens directly by intent and checks that each comes up: the charts, the product list
 * and the category picker; a user's feed and following that user; and the price-list category
 * screen with the share screen. The feed test signs in a fresh clock-based phone number so the
 * follow starts unset, copies the login token into the key the network screens read, and destroys
 * each feed instance, the last one in finally.
 */
package org.app.mydukan.activites;

import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.tap;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.app.mydukan.R;
import org.app.mydukan.MyNetwork.SharePriceListActivity;
import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.mynetwork.UserFeedsActivity;
import org.app.mydukan.activites.productList.ProductListActivity;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens that nothing in the app opens run when started by intent. */
@RunWith(RobolectricTestRunner.class)
public class StrayScreensTest {

    @Test
    public void chartsProductListAndCategoryPickerRun() throws Exception {
        TestBackend.signIn("9800000007");
        // Only a known label on screen is checked; the charts need no data.
        Activity charts = Robolectric.buildActivity(ChartsActivity.class).setup().get();
        assertNotNull(withText(charts.getWindow().getDecorView(), "Bar Chart"));
        Activity products = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        settle(1500);
        // The product list must not finish itself after loading.
        assertFalse(products.isFinishing());
        Activity categories = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        assertNotNull(withText(categories.getWindow().getDecorView(), "Select Category"));
    }

    @Test
    public void userFeedShowsTheUsersPostsAndTheFollow() throws Exception {
        // The phone number comes from the clock's nanoseconds, so each run gets a new user who
        // follows nobody yet.
        TestBackend.signIn(String.format("97%08d", System.nanoTime() % 100000000L));
        // Home hands the session on to the network screens.
        PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), DateUtils.authKey,
                PreferenceUtils.getString2(RuntimeEnvironment.getApplication(), "loginToken", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFeedsActivity.class)
                .putExtra("userProfileId", "8").putExtra("userName", "Meena Traders");
        ActivityController<UserFeedsActivity> screen = Robolectric.buildActivity(UserFeedsActivity.class, intent).setup();
        try {
            Activity feed = screen.get();
            settle(2000);
            RecyclerView posts = feed.findViewById(R.id.userPostList);
            String token = PreferenceUtils.getString2(feed, "loginToken", "");
            // Compares the list size with the API's own count of that user's posts, read with the
            // same token, so the test does not depend on a fixed number of posts.
            assertEquals(RetrofitClient.getCachedApi(feed).getUserPosts(token, "8").execute().body().getContent().size(),
                    posts.getAdapter().getItemCount());
            assertNotNull(withText(posts, "Meena Traders"));
            // Following swaps the follow button for the unfollow one.
            feed.findViewById(R.id.followUser).performClick();
            settle(1000);
            assertEquals(View.VISIBLE, feed.findViewById(R.id.unFollowUser).getVisibility());
            // Ends the first instance before reopening; the finally block ends the second.
            screen.pause().stop().destroy();
            // Reopened, the feed knows the user follows Meena.
            screen = Robolectric.buildActivity(UserFeedsActivity.class, intent).setup();
            settle(2000);
            assertEquals(View.GONE, screen.get().findViewById(R.id.followUser).getVisibility());
            assertEquals(View.VISIBLE, screen.get().findViewById(R.id.unFollowUser).getVisibility());
        } finally {
            // The screen counts itself active while started; the feed's rows of other tests ask that count.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void categoryListForAPriceListAndTheShareScreenRun() throws Exception {
        TestBackend.signIn("9800000007");
        Activity create = Robolectric.buildActivity(CreatePriceListActivity.class).setup().get();
        settle(1500);
        // Tapping a category toasts its id; Accessories is category 2 here as in the brand test.
        tap(create, "Accessories");
        assertEquals("2", ShadowToast.getTextOfLatestToast());
        assertNotNull(withText(create.getWindow().getDecorView(), "Appliances"));
        Activity share = Robolectric.buildActivity(SharePriceListActivity.class).setup().get();
        // Only that the share screen stays open is checked.
        assertFalse(share.isFinishing());
    }
}
