/*
 * Checks that the app's messaging service turns one data message into exactly one posted
 * notification, with the pushed title and text, whose tap starts the screen that the data names.
 * push builds a "com.google.firebase.MESSAGING_EVENT" intent carrying the data as extras and runs
 * the service on it under Robolectric. It then reads the posted notification from the shadow
 * NotificationManager and returns the intent saved in the notification's PendingIntent. Each test
 * signs in through TestBackend first, then pushes several messages in a row and checks each
 * returned intent's activity class and extras.
 */
package org.app.mydukan.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.PriceDropActivity;
import org.app.mydukan.activites.PriceListActivity;
import org.app.mydukan.activites.ServiceCenterActivity;
import org.app.mydukan.activites.home.PostDetailActivity;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.activites.schemes.SchemesActivity;
import org.app.mydukan.activites.schemes.SchemesDetailActivity;
import org.app.mydukan.activites.splash.SplashScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A2: a data push posts a notification whose tap opens the pushed content's screen. */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessageServiceTest {

    /**
     * The application's own NotificationManager; shadowOf(manager) later lists what the service
     * posted to it.
     */
    private final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    /** Hands the app's messaging service a message with that data map; gives what its notification opens. */
    private Intent push(String title, String... data) {
        // Clears notifications from earlier pushes in the same test, so that the check for exactly
        // one notification counts only this push.
        manager.cancelAll();
        // Title and message are always sent, and message is the title plus " text" (for example
        // "Post text"), which the checks on the notification's title and text rely on.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", title)
                .putExtra("message", title + " text");
        // The varargs are read as key and value pairs: ("showOnlyHashtag", "true", "hashtagName",
        // "offers") adds two extras. An odd count would make data[i + 1] throw on the last key.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        // Runs the service's onCreate and then onStartCommand with the message intent, flags 0 and
        // start id 1, so the notification is posted before the next line reads it.
        Robolectric.buildService(AppFirebaseMessageService.class, message).create().startCommand(0, 1);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(title, posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(title + " text", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one the PendingIntent was built around, which is what a tap on
        // the notification would start.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // Requires an activity PendingIntent, so a tap opens a screen directly rather than going
        // through a broadcast or a service.
        assertTrue(shadowOf(posted.get(0).contentIntent).isActivityIntent());
        // From SDK 31 on, the platform refuses a PendingIntent without a mutability flag, which the shadow lets by.
        assertTrue(RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion < 31
                || (shadowOf(posted.get(0).contentIntent).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
        return opens;
    }

    @Test
    public void pushesOfPostsAndPeopleOpenTheirScreens() throws Exception {
        // Both tests push only after signing in with the same ten-digit number.
        TestBackend.signIn("9800000007");

        // autoCommentPost is not pushed, yet getBooleanExtra with a default of true must give
        // false, so the service has to write that extra as false itself.
        Intent post = push("Post", "showOnlyPost", "true", "postId", "501", "autoLikePost", "true");
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("501", post.getStringExtra("postId"));
        assertTrue(post.getBooleanExtra("autoLikePost", false));
        assertFalse(post.getBooleanExtra("autoCommentPost", true));

        // The pushed hashtagName must arrive under the extra "hashtag", and isHashTagFollow must
        // be true although the push does not send it.
        Intent hashtag = push("Tag", "showOnlyHashtag", "true", "hashtagName", "offers");
        assertEquals(NetworkProfileActivity.class.getName(), hashtag.getComponent().getClassName());
        assertEquals("offers", hashtag.getStringExtra("hashtag"));
        assertTrue(hashtag.getBooleanExtra("isHashTagFollow", false));

        // senderUserId and senderName are expected to be renamed to userProfileId and userName on
        // the profile screen's intent.
        Intent user = push("User", "showOnlyUser", "true", "senderUserId", "8", "senderName", "Meena Traders");
        assertEquals(NetworkProfileActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("8", user.getStringExtra("userProfileId"));
        assertEquals("Meena Traders", user.getStringExtra("userName"));

        // A post flag without a postId is expected to open the splash screen, carrying the pushed
        // title along.
        Intent other = push("Hello", "showOnlyPost", "true");
        assertEquals(SplashScreenActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("Hello", other.getStringExtra("title"));
    }

    @Test
    public void pushesOfPricesSchemesAndServiceCentresOpenTheirScreens() throws Exception {
        TestBackend.signIn("9800000007");

        // year is pushed but not checked here; only categoryId and month are.
        Intent drop = push("Drop", "showOnlyPriceDrop", "true", "categoryId", "1", "year", "2026", "month", "12");
        assertEquals(PriceDropActivity.class.getName(), drop.getComponent().getClassName());
        assertEquals("1", drop.getStringExtra("categoryId"));
        assertEquals("12", drop.getStringExtra("month"));

        // The same brand, category and period go to both the price list and the scheme list, each
        // with its own flag put in front by concat.
        String[] period = {"brandId", "11", "categoryId", "1", "year", "2026", "month", "12"};
        Intent list = push("List", concat(new String[]{"showOnlyPricelist", "true"}, period));
        assertEquals(PriceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("11", list.getStringExtra("brandId"));
        assertEquals("2026", list.getStringExtra("year"));

        Intent schemes = push("Schemes", concat(new String[]{"showOnlySchemelist", "true"}, period));
        assertEquals(SchemesActivity.class.getName(), schemes.getComponent().getClassName());
        assertEquals("1", schemes.getStringExtra("categoryId"));

        Intent scheme = push("Scheme", "showOnlyScheme", "true", "schemeId", "401");
        assertEquals(SchemesDetailActivity.class.getName(), scheme.getComponent().getClassName());
        assertEquals("401", scheme.getStringExtra("schemeId"));

        Intent centre = push("Centre", "showOnlyServiceCenter", "true", "brandId", "12", "categoryId", "1");
        assertEquals(ServiceCenterActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("12", centre.getStringExtra("brandId"));
    }

    /**
     * Gives a's items followed by b's: the two-item flag array plus the eight-item period array
     * makes ten items, still an even count of pairs for push.
     */
    private static String[] concat(String[] a, String[] b) {
        String[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
