/*
 * Checks app links in two steps. resolve asks the package manager which activity the manifest maps
 * a VIEW intent of the link to, fails unless it is the expected screen, and returns the intent
 * pointed at that screen. Tests then build that screen with the intent to see it act on the link.
 * The routing test only resolves links. The other tests sign in first and check either the splash
 * screen's next screen or the text that a content screen shows.
 */
package org.app.mydukan.activites.splash;

import static org.app.mydukan.Screens.nextStarted;
import static org.app.mydukan.Screens.screen;
import static org.app.mydukan.Screens.settle;
import static org.app.mydukan.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import org.app.mydukan.TestBackend;
import org.app.mydukan.activites.PriceDropActivity;
import org.app.mydukan.activites.PriceListActivity;
import org.app.mydukan.activites.SubscriptionActivity;
import org.app.mydukan.activites.CreatePriceList.CommentPostActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.activites.schemes.SchemesActivity;
import org.app.mydukan.utils.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A3: the manifest sends each app link to its screen, which reads the link. */
@RunWith(RobolectricTestRunner.class)
public class AppLinksTest {

    /** The VIEW intent of the link, sent to the screen that the manifest resolves it to. */
    private static Intent resolve(String link, Class<? extends Activity> screen) {
        // setPackage limits resolution to this app's own manifest entries.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when no intent filter matches, which the next assertion
        // reports with the link.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("nothing opens " + link, target);
        assertEquals(link, screen.getName(), target.activityInfo.name);
        // setClass keeps the link as the intent's data while naming the screen explicitly, so
        // buildActivity starts the screen that resolution picked.
        return view.setClass(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void linksResolveToTheirScreens() throws Exception {
        resolve("https://shop.example/home", SplashScreenActivity.class);
        resolve("https://shop.example/growbiz", SplashScreenActivity.class);
        resolve("https://shop.example/pricelist?categoryId=1&brandId=11", PriceListActivity.class);
        resolve("https://shop.example/pricedrop?categoryId=1", PriceDropActivity.class);
        resolve("https://shop.example/schemes?categoryId=1&brandId=12", SchemesActivity.class);
    }

    @Test
    public void splashLinksOpenTheirPage() throws Exception {
        TestBackend.signIn("9800000007");

        // The network link goes to the home screen with the page extra set to network, not to a
        // separate screen.
        Intent network = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class,
                resolve("https://shop.example/network", SplashScreenActivity.class)).setup().get());
        assertEquals(HomeActivity.class.getName(), network.getComponent().getClassName());
        assertEquals("network", network.getStringExtra("page"));

        Intent subscription = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class,
                resolve("https://shop.example/subscription", SplashScreenActivity.class)).setup().get());
        assertEquals(SubscriptionActivity.class.getName(), subscription.getComponent().getClassName());
    }

    @Test
    public void followAndPostLinksOpenTheirContent() throws Exception {
        TestBackend.signIn("9800000007");

        // The follow link carries its fields as Base64 in the path; NO_WRAP keeps line breaks out
        // of that path segment.
        String follow = Base64.encodeToString(("userName=Meena Traders&userProfileId=8&fromBrowser=true"
                + "&isHashTagFollow=false&ProfileImage=").getBytes(), Base64.NO_WRAP);
        ActivityController<NetworkProfileActivity> screen = Robolectric.buildActivity(NetworkProfileActivity.class,
                resolve("https://shop.example:8443/follow/" + follow, NetworkProfileActivity.class)).setup();
        Activity profile = screen.get();
        // settle gives the profile screen time to load the followed user's name before the text is
        // searched.
        settle(2000);
        assertNotNull(withText(screen(profile), "Meena Traders"));
        // The screen counts itself active while started; other screens' tests ask that count.
        screen.pause().stop().destroy();

        // The home screen keeps the session's token for the feed's calls.
        PreferenceUtils.putString2(profile, "auth", PreferenceUtils.getString2(profile, "loginToken", ""));
        // The post link names post 501, and the test expects that post's text to be shown on the
        // comment screen.
        Activity post = Robolectric.buildActivity(CommentPostActivity.class,
                resolve("https://shop.example:8443/feed?postId=501", CommentPostActivity.class)).setup().get();
        settle(2000);
        assertNotNull(withText(screen(post), "Fresh stock of Nova 5G in all colours"));
    }
}
