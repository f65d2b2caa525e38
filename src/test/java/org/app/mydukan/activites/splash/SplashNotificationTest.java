/*
 * Checks how the splash screen routes notification data. open builds the splash screen with a
 * title, autoFollowUser set to false and the given key/value extras. It takes the screen that the
 * splash starts and requires isFromSplash on it. One signed-in test then goes through each
 * showOnly flag and checks the target screen and the extras handed on to it, some of which are
 * renamed on the way.
 */
package org.app.mydukan.activites.splash;

import static org.app.mydukan.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.PriceDropActivity;
import org.app.mydukan.activites.PriceListActivity;
import org.app.mydukan.activites.ServiceCenterActivity;
import org.app.mydukan.activites.home.PostDetailActivity;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.activites.schemes.SchemesActivity;
import org.app.mydukan.activites.schemes.SchemesDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A2: the splash screen, opened with a notification's extras, opens the notified content. */
@RunWith(RobolectricTestRunner.class)
public class SplashNotificationTest {

    /** Opens the splash screen with a notification's data as extras; gives the screen it opens. */
    private static Intent open(String... data) throws Exception {
        // Every notification gets these two base extras, so each case below adds only its own
        // keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("title", "News").putExtra("autoFollowUser", "false");
        // The varargs are read in pairs, key then value; an odd count makes data[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        Intent next = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get());
        // Every screen reached from a notification must carry isFromSplash as true.
        assertTrue(next.getBooleanExtra("isFromSplash", false));
        return next;
    }

    @Test
    public void notificationExtrasOpenTheirScreens() throws Exception {
        TestBackend.signIn("9800000007");

        // autoCommentPost arrives as the string true but is read back as a boolean, so the splash
        // screen converts it before handing it on.
        Intent post = open("showOnlyPost", "true", "postId", "501", "autoCommentPost", "true");
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("501", post.getStringExtra("postId"));
        assertTrue(post.getBooleanExtra("autoCommentPost", false));

        // hashtagName is handed on under the key hashtag.
        Intent hashtag = open("showOnlyHashtag", "true", "hashtagName", "nova5g");
        assertEquals(NetworkProfileActivity.class.getName(), hashtag.getComponent().getClassName());
        assertEquals("nova5g", hashtag.getStringExtra("hashtag"));

        // senderUserId becomes userProfileId, and senderName becomes userName.
        Intent user = open("showOnlyUser", "true", "senderUserId", "8", "senderName", "Meena Traders");
        assertEquals(NetworkProfileActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("8", user.getStringExtra("userProfileId"));
        assertEquals("Meena Traders", user.getStringExtra("userName"));

        // The price-drop case checks only that the month is passed through; year and categoryId
        // are sent but not asserted.
        Intent drop = open("showOnlyPriceDrop", "true", "categoryId", "1", "year", "2026", "month", "12");
        assertEquals(PriceDropActivity.class.getName(), drop.getComponent().getClassName());
        assertEquals("12", drop.getStringExtra("month"));

        Intent list = open("showOnlyPricelist", "true", "brandId", "11", "categoryId", "1", "year", "2026", "month", "12");
        assertEquals(PriceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("11", list.getStringExtra("brandId"));
        assertEquals("1", list.getStringExtra("categoryId"));

        // The scheme list uses the same brand, category, year and month keys as the price list,
        // but ends on a different screen.
        Intent schemes = open("showOnlySchemelist", "true", "brandId", "12", "categoryId", "1", "year", "2026", "month", "12");
        assertEquals(SchemesActivity.class.getName(), schemes.getComponent().getClassName());
        assertEquals("12", schemes.getStringExtra("brandId"));

        Intent scheme = open("showOnlyScheme", "true", "schemeId", "402");
        assertEquals(SchemesDetailActivity.class.getName(), scheme.getComponent().getClassName());
        assertEquals("402", scheme.getStringExtra("schemeId"));

        // The service centre case passes brand and category but no year or month.
        Intent centre = open("showOnlyServiceCenter", "true", "brandId", "13", "categoryId", "1");
        assertEquals(ServiceCenterActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("13", centre.getStringExtra("brandId"));
    }
}
