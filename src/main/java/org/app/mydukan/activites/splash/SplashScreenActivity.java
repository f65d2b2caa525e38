/*
 * Decides which screen the app opens first. onCreate reads the saved login token and group types,
 * then takes one of two paths. An intent with a "title" extra is handled as a push notification
 * and sent through handleNotificationIntent to a post, hashtag, profile, price, scheme or service
 * screen. Otherwise any VIEW deep link is recorded, missing group types are fetched, and a
 * logged-in user starts a home-components fetch plus the categories-then-brands chain that ends in
 * goToHome. Users without a token or user id go to LaunchActivity, and the shared navBundle
 * collects extras from each step before a screen is launched.
 */
package org.app.mydukan.activites.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.PriceDropActivity;
import org.app.mydukan.activites.PriceListActivity;
import org.app.mydukan.activites.ServiceCenterActivity;
import org.app.mydukan.activites.SubscriptionActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.home.PostDetailActivity;
import org.app.mydukan.activites.launch.LaunchActivity;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.activites.schemes.SchemesActivity;
import org.app.mydukan.activites.schemes.SchemesDetailActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.Category;
import org.app.mydukan.model.GroupCriteria;
import org.app.mydukan.model.HomeComponents;
import org.app.mydukan.model.pricing.BrandsResponse;
import org.app.mydukan.model.pricing.CategoriesResponse;
import org.app.mydukan.model.pricing.ProductTypesResponse;
import org.app.mydukan.notifications.NotificationUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ---------------------------------------------------------------------------------------
 * <p>
 * Description -
 * ---------------------------------------------------------------------------------------
 * 1 launch screen
 * 2 collect deep link and open required requested content screen and promote to registion if user not logged in
 * 3 collect the notification data and open required data screen and activities
 *
 * <p>
 * ---------------------------------------------------------------------------------------
 */
public class SplashScreenActivity extends BaseActivity {

    /**
     * Passed to requestPermissions so the location permission result can be told apart from other
     * permission results.
     */
    private static final int REQUEST_CODE_LOCATION = 99;
    /**
     * Filled by handleDeepLink, openNotificationTarget, openSchemeList, openServiceCenter and
     * goToHome, and never cleared, so a "page" key set by a deep link is still present when
     * goToHome hands the bundle to HomeActivity.
     */
    private Bundle navBundle;
    /**
     * An empty string means no saved session; it is sent with the home-components, category and
     * brand requests.
     */
    private String loginToken;
    /**
     * Set only in the loadCategories and loadBrands callbacks, so on the notification path or when
     * offline these are still null when passed to HomeActivity.
     */
    private ArrayList<Category> categories;
    private ArrayList<Brand> brands;
    /**
     * When true, goToHome does not open HomeActivity, because a notification target screen is
     * opened instead.
     */
    private boolean fromNotification = false;
    /**
     * Starts from the copy saved in preferences; loadGroupTypes replaces it only when that copy is
     * null or empty.
     */
    private ArrayList<GroupCriteria> groupTypes;
    /**
     * Defaults to "" rather than null so the equals call in goToHome works when there is no deep
     * link.
     */
    private String deepLinkPage = "";

    // notification data
    private String title;
    private String message;
    private String image;

    // to manage logic to manage like and comment auto call
    Boolean autoFollowUser, autoFollowHashtag, autoLikePost, autoCommentPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Starts the Crashlytics and Answers kits for this app before any other work.
        Fabric.with(this, new Crashlytics(), new Answers());

        // A fresh bundle per launch; every later step adds keys to it.
        navBundle = new Bundle();
        loginToken = PreferenceUtils.getString2(SplashScreenActivity.this, "loginToken", "");
        groupTypes = PreferenceUtils.getGroupsType(this);

        // Runtime permission requests only exist from API 23 (M), so older devices skip the
        // prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestLocationPermission();
        }

        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");

            // A non-null "title" extra is what marks this launch as a notification; other extras
            // without it fall through to the deep link path.
            if (title != null) {
                message = getIntent().getStringExtra("message");
                image = getIntent().getStringExtra("image");

                // Logged out means the token is empty or the stored "userId" is empty; such users
                // are sent to LaunchActivity with no extras and nothing else runs.
                if (loginToken.equalsIgnoreCase("") || PreferenceUtils.getString2(SplashScreenActivity.this, "userId", "") == null || PreferenceUtils.getString2(SplashScreenActivity.this, "userId", "").equalsIgnoreCase("")) {
                    launchActivityWithExtras(SplashScreenActivity.this, LaunchActivity.class, new Bundle());
                    return;
                }

                if (title != null || message != null) {
                    // Set before dispatching so goToHome, if reached later, will not open
                    // HomeActivity a second time.
                    fromNotification = true;
                    handleNotificationIntent();
                }

                // The notification path ends here, skipping deep link parsing, the language step,
                // group-type loading and the category chain.
                return;

            }
        }


        // Runs before the login check so the deep link page is recorded even for users who are
        // then sent to LaunchActivity.
        handleDeepLink(getIntent());

        // Passes the stored "LANGAUGE" value, or "en" when none is stored, to setLanguage; the key
        // spelling must match wherever else it is read.
        PreferenceUtils.setLanguage(this, "LANGAUGE", PreferenceUtils.getStringPref(this, "LANGAUGE", "en"));

        if (groupTypes == null || groupTypes.size() <= 0) {
            loadGroupTypes();
        }

        if (loginToken.equalsIgnoreCase("") || PreferenceUtils.getString2(SplashScreenActivity.this, "userId", "") == null || PreferenceUtils.getString2(SplashScreenActivity.this, "userId", "").equalsIgnoreCase("")) {
            launchActivityWithExtras(SplashScreenActivity.this, LaunchActivity.class, new Bundle());
            return;
        }

        // Fired without waiting; its result is only saved, and navigation does not depend on it.
        fetchUserProfile();

        // Starts the request chain whose callbacks finally call goToHome.
        loadCategories();
    }

    /**
     * Requests the home components for the login token and saves a non-null body through
     * PreferenceUtils.saveMediaData; when offline it only shows a toast.
     */
    private void fetchUserProfile() {

        if (NetworkUtils.isNetworkAvailable(this)) {

            Call<HomeComponents> call = RetrofitClient.getCachedApi(this).getHomeComponents(loginToken);

            call.enqueue(new ApiCallback<HomeComponents>(this) {

                @Override
                public void handleResponse(Response<HomeComponents> response, boolean isSuccess, String message) {

                    HomeComponents homeParentGridItems = response.body();

                    if (homeParentGridItems != null) {
                        PreferenceUtils.saveMediaData(SplashScreenActivity.this, homeParentGridItems);
                    }

                }

                // Failures are ignored here because the category chain handles navigation on its
                // own.
                @Override
                public void handleError(boolean isSuccess, String message) {
                }
            });

        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Final step of the non-notification path, called from the category and brand callbacks or
     * their offline and error branches.
     */
    private void goToHome() {

        // A deep link whose last path segment is "subscription" skips HomeActivity; the switch in
        // handleDeepLink adds no "page" key for it.
        if (deepLinkPage.equals("subscription")) {
            startActivity(new Intent(this, SubscriptionActivity.class));
            return;
        }

        if (!fromNotification) {
            // The lists are sent as loaded; any of them may be null if its request failed or was
            // never made.
            navBundle.putParcelableArrayList("categoriesParcel", categories);
            navBundle.putParcelableArrayList("brandsParcel", brands);
            navBundle.putParcelableArrayList("grouptypesParcel", groupTypes);
            launchActivityWithExtras(SplashScreenActivity.this, HomeActivity.class, navBundle);
        }

    }

    /**
     * Reads string flags from the notification extras and opens the first target whose flag is
     * true and whose required ids are present; in every other case it opens HomeActivity.
     */
    private void handleNotificationIntent() {

        // The show-only flags are checked only when an "autoFollowUser" extra exists; without it
        // the method goes straight to HomeActivity.
        if (getIntent().hasExtra("autoFollowUser")) {


            String postId, hashTag, customerUserId, customerUserName, categoryId, brandId, year, month, schemeId;

            // Flags arrive as strings: parseBoolean gives true for "true" in any case and false
            // for null or any other text. The branches are tested in order, so if both
            // showOnlyPost and showOnlyUser are "true", only the post branch runs.
            if (Boolean.parseBoolean(getIntent().getStringExtra("showOnlyPost"))) {
                // Both are assigned before openNotificationTarget("postId") runs, which matters
                // because that case unboxes them with putBoolean.
                autoLikePost = Boolean.parseBoolean(getIntent().getStringExtra("autoLikePost"));
                autoCommentPost = Boolean.parseBoolean(getIntent().getStringExtra("autoCommentPost"));

                postId = getIntent().getStringExtra("postId");

                if (!NotificationUtils.isNullOrEmpty(postId)) {
                    openNotificationTarget("postId", postId);
                    return;
                }

            } else if (Boolean.parseBoolean(getIntent().getStringExtra("showOnlyHashtag"))) {
                hashTag = getIntent().getStringExtra("hashtagName");

                if (!NotificationUtils.isNullOrEmpty(hashTag)) {
                    openNotificationTarget("hashtagName", hashTag);
                    return;
                }

            } else if (Boolean.parseBoolean(getIntent().getStringExtra("showOnlyUser"))) {
                customerUserId = getIntent().getStringExtra("senderUserId");
                customerUserName = getIntent().getStringExtra("senderName");

                // The sender name must be present too, since openNotificationTarget passes it on
                // as "userName".
                if ((!NotificationUtils.isNullOrEmpty(customerUserId)) && (!NotificationUtils.isNullOrEmpty(customerUserName))) {
                    openNotificationTarget("senderUserId", customerUserId);
                    return;
                }

            } else if (Boolean.parseBoolean(getIntent().getStringExtra("showOnlyPriceDrop"))) {
                categoryId = getIntent().getStringExtra("categoryId");
                year = getIntent().getStringExtra("year");
                month = getIntent().getStringExtra("month");


                // A price drop needs category, year and month; with any one empty it falls back to
                // HomeActivity.
                if ((!NotificationUtils.isNullOrEmpty(categoryId)) && (!NotificationUtils.isNullOrEmpty(year)) && (!NotificationUtils.isNullOrEmpty(month))) {
                    openNotificationTarget("categoryId", categoryId);
                    return;
                }

            } else if (Boolean.parseBoolean(getIntent().getStringExtra("showOnlyPricelist"))) {
                brandId = getIntent().getStringExtra("brandId");
                categoryId = getIntent().getStringExtra("categoryId");
                year = getIntent().getStringExtra("year");
                month = getIntent().getStringExtra("month");


                if ((!NotificationUtils.isNullOrEmpty(brandId)) && (!NotificationUtils.isNullOrEmpty(categoryId)) && (!NotificationUtils.isNullOrEmpty(year)) && (!NotificationUtils.isNullOrEmpty(month))) {
                    openNotificationTarget("brandId", brandId);
                    return;
                }

            } else if (Boolean.parseBoolean(getIntent().getStringExtra("showOnlySchemelist"))) {
                brandId = getIntent().getStringExtra("brandId");
                categoryId = getIntent().getStringExtra("categoryId");
                year = getIntent().getStringExtra("year");
                month = getIntent().getStringExtra("month");

                if ((!NotificationUtils.isNullOrEmpty(brandId)) && (!NotificationUtils.isNullOrEmpty(categoryId)) && (!NotificationUtils.isNullOrEmpty(year)) && (!NotificationUtils.isNullOrEmpty(month))) {
                    // Scheme lists use their own launcher instead of openNotificationTarget, but
                    // take the same brand, category, year and month keys.
                    openSchemeList(brandId);
                    return;
                }

            } else if (Boolean.parseBoolean(getIntent().getStringExtra("showOnlyServiceCenter"))) {
                brandId = getIntent().getStringExtra("brandId");
                categoryId = getIntent().getStringExtra("categoryId");

                if ((!NotificationUtils.isNullOrEmpty(brandId)) && (!NotificationUtils.isNullOrEmpty(categoryId))) {
                    // The service center screen needs only brand and category; year and month are
                    // not read.
                    openServiceCenter(brandId);
                    return;
                }

            } else if (Boolean.parseBoolean(getIntent().getStringExtra("showOnlyScheme"))) {

                schemeId = getIntent().getStringExtra("schemeId");

                if (!NotificationUtils.isNullOrEmpty(schemeId)) {
                    openNotificationTarget("schemeId", schemeId);
                    return;
                }
            }

        }

        // Reached when there is no "autoFollowUser" extra, no flag is true, or the chosen flag
        // lacks a required id.
        openHomeWithExtras();
    }

    /**
     * Unlike goToHome, this ignores deepLinkPage and fromNotification and always opens
     * HomeActivity.
     */
    private void openHomeWithExtras() {
        navBundle.putParcelableArrayList("categoriesParcel", categories);
        navBundle.putParcelableArrayList("brandsParcel", brands);
        navBundle.putParcelableArrayList("grouptypesParcel", groupTypes);
        launchActivityWithExtras(SplashScreenActivity.this, HomeActivity.class, navBundle);
    }

    /**
     * Fetches brands for one category (the mobile category found by loadCategories) and then
     * always moves on: to goToHome on success, on errors other than an invalid token, and when
     * offline.
     */
    private void loadBrands(String _categoryId) {

        if (NetworkUtils.isNetworkAvailable(this)) {

            Call<BrandsResponse> call = RetrofitClient.getCachedApi(this).getBrands(loginToken, _categoryId);

            call.enqueue(new ApiCallback<BrandsResponse>(this) {

                @Override
                public void handleResponse(Response<BrandsResponse> response, boolean isSuccess, String message) {

                    // A null body leaves brands as it was (null on first load) but still
                    // navigates.
                    BrandsResponse homeParentGridItems = response.body();
                    if (homeParentGridItems != null) {
                        brands = homeParentGridItems.getBrands();
                    }

                    goToHome();

                }

                @Override
                public void handleError(boolean isSuccess, String message) {

                    // An expired or rejected token ends the session through signOut instead of
                    // opening home.
                    if ("Invalid Token".equalsIgnoreCase(message)) {
                        signOut(SplashScreenActivity.this);
                    } else {
                        goToHome();
                    }

                }
            });

        } else {
            // Offline launches still reach home, just without brand data.
            DialogUtils.showNoInternetToast(this);
            goToHome();
        }
    }

    /**
     * Maps the key name chosen in handleNotificationIntent to a screen. Bundle cases go through
     * launchActivityWithExtras; Intent cases call startActivity and finish here.
     */
    private void openNotificationTarget(String targetPage, String targetId) {

        switch (targetPage) {
            case "postId":
                navBundle.putBoolean("isFromSplash", true);
                navBundle.putString("postId", targetId);
                // putBoolean takes a primitive, so the Boolean fields are unboxed here and must
                // already be assigned.
                navBundle.putBoolean("autoCommentPost", autoCommentPost);
                navBundle.putBoolean("autoLikePost", autoLikePost);
                launchActivityWithExtras(SplashScreenActivity.this, PostDetailActivity.class, navBundle);
                break;

            case "hashtagName":
                Intent hashtagIntent = new Intent(this, NetworkProfileActivity.class);
                hashtagIntent.putExtra("isHashTagFollow", true);
                hashtagIntent.putExtra("hashtag", targetId);
                // Read here, not in handleNotificationIntent, because only this case uses it.
                autoFollowHashtag = Boolean.parseBoolean(getIntent().getStringExtra("autoFollowHashtag"));
                hashtagIntent.putExtra("autoFollowHashtag", autoFollowHashtag);
                hashtagIntent.putExtra("isFromSplash", true);
                startActivity(hashtagIntent);
                finish();

                break;

            case "senderUserId":
                Intent userIntent = new Intent(this, NetworkProfileActivity.class);
                userIntent.putExtra("userProfileId", targetId);
                userIntent.putExtra("userName", getIntent().getStringExtra("senderName"));
                userIntent.putExtra("ProfileImage", getIntent().getStringExtra("senderProfilePic"));
                autoFollowUser = Boolean.parseBoolean(getIntent().getStringExtra("autoFollowUser"));
                userIntent.putExtra("autoFollowUser", autoFollowUser);
                userIntent.putExtra("isFromSplash", true);
                startActivity(userIntent);
                finish();
                break;

            // A "categoryId" target opens the price drop screen for that category, year and month.
            case "categoryId":
                navBundle.putString("categoryId", targetId);
                navBundle.putString("year", getIntent().getStringExtra("year"));
                navBundle.putString("month", getIntent().getStringExtra("month"));
                navBundle.putBoolean("isFromSplash", true);
                launchActivityWithExtras(SplashScreenActivity.this, PriceDropActivity.class, navBundle);
                break;

            // A "brandId" target opens the price list, taking category, year and month from the
            // original intent.
            case "brandId":
                navBundle.putString("brandId", targetId);
                navBundle.putString("categoryId", getIntent().getStringExtra("categoryId"));
                navBundle.putString("year", getIntent().getStringExtra("year"));
                navBundle.putString("month", getIntent().getStringExtra("month"));
                navBundle.putBoolean("isFromSplash", true);
                launchActivityWithExtras(SplashScreenActivity.this, PriceListActivity.class, navBundle);
                break;

            case "schemeId":
                Intent schemeDetailIntent = new Intent(this, SchemesDetailActivity.class);
                schemeDetailIntent.putExtra("schemeId", targetId);
                schemeDetailIntent.putExtra("isFromSplash", true);
                startActivity(schemeDetailIntent);
                finish();
                break;
        }
    }


    /**
     * Only VIEW intents with a URI count. The last path segment picks the page: for a URI ending
     * in /network it is "network", so navBundle gets page=network for HomeActivity.
     */
    private void handleDeepLink(Intent intent) {

        String action = intent.getAction();
        Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            deepLinkPage = data.getLastPathSegment();
            // getLastPathSegment returns null for a URI with no path, and switching on a null
            // String throws, so it is replaced with "".
            if (deepLinkPage == null) {
                deepLinkPage = "";
            }

            // Segments other than these three add no "page" key; "subscription" is handled later
            // in goToHome.
            switch (deepLinkPage) {
                case "home": {
                    navBundle.putString("page", "home");
                    break;
                }

                case "network": {
                    navBundle.putString("page", "network");
                    break;
                }

                case "growbiz": {
                    navBundle.putString("page", "growbiz");
                    break;
                }
            }

        }
    }

    /**
     * Opens the schemes list for a brand, copying category, year and month from the notification
     * intent.
     */
    private void openSchemeList(String brandId) {

        navBundle.putString("brandId", brandId);
        navBundle.putString("categoryId", getIntent().getStringExtra("categoryId"));
        navBundle.putString("year", getIntent().getStringExtra("year"));
        navBundle.putString("month", getIntent().getStringExtra("month"));
        navBundle.putBoolean("isFromSplash", true);
        launchActivityWithExtras(SplashScreenActivity.this, SchemesActivity.class, navBundle);
    }

    /**
     * Opens the service center screen for a brand and category taken from the notification intent.
     */
    private void openServiceCenter(String brandId) {

        navBundle.putString("brandId", brandId);
        navBundle.putString("categoryId", getIntent().getStringExtra("categoryId"));
        navBundle.putBoolean("isFromSplash", true);
        launchActivityWithExtras(SplashScreenActivity.this, ServiceCenterActivity.class, navBundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates deepLinkPage and navBundle; this affects navigation only if goToHome has not run
        // yet.
        handleDeepLink(intent);
    }

    /**
     * Fetches active categories and looks for the first named "mobile" or "mobiles",
     * case-insensitive. If found, loadBrands continues the chain and calls goToHome; otherwise
     * goToHome is called here, so home opens exactly once on each branch.
     */
    private void loadCategories() {

        if (NetworkUtils.isNetworkAvailable(this)) {

            Call<CategoriesResponse> call = RetrofitClient.getCachedApi(this).getCategories(loginToken, "active");

            call.enqueue(new ApiCallback<CategoriesResponse>(this) {

                @Override
                public void handleResponse(Response<CategoriesResponse> response, boolean isSuccess, String message) {

                    CategoriesResponse response1 = response.body();
                    boolean mobileCategoryFound = false;
                    if (response1 != null) {
                        categories = response.body().getCategories();
                        // Stops at the first match, so only one brand request is made even if both
                        // names exist.
                        for (int i = 0; i < categories.size(); i++) {
                            Category category = categories.get(i);
                            String name = category.getName();
                            if ("mobiles".equalsIgnoreCase(name) || "mobile".equalsIgnoreCase(name)) {
                                mobileCategoryFound = true;
                                loadBrands(category.getId());
                                break;
                            }
                        }

                    } else {
                        // Runs only when the body is null, so the toast text is always "".
                        DialogUtils.showToast(SplashScreenActivity.this, response1 != null ? response1.getMessage() : "");
                    }

                    // When a mobile category was found, goToHome is left to the brand callback so
                    // home does not open twice.
                    if (!mobileCategoryFound) {
                        goToHome();
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    if ("Invalid Token".equalsIgnoreCase(message)) {
                        signOut(SplashScreenActivity.this);
                    } else {
                        goToHome();
                    }

                }
            });

        } else {
            DialogUtils.showNoInternetToast(this);
            goToHome();
        }
    }

    /**
     * Fetches group types without a login token and saves a non-empty list. This request is not
     * tied to the category chain, so goToHome passes whatever groupTypes holds when it runs.
     */
    private void loadGroupTypes() {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {

                showLoadingDialog();

                Call<ProductTypesResponse> call = RetrofitClient.getCachedApi(this).getProductTypes();

                call.enqueue(new ApiCallback<ProductTypesResponse>(this) {

                    @Override
                    public void handleResponse(Response<ProductTypesResponse> response, boolean isSuccess, String message) {

                        ProductTypesResponse respModel = response.body();
                        // A usable response needs success, a body and at least one type; anything
                        // else leaves groupTypes as it was.
                        if (!isSuccess || respModel == null || respModel.getTypes() == null || respModel.getTypes().size() <= 0) {
                            DialogUtils.showToast(SplashScreenActivity.this, respModel != null ? respModel.getMessage() : "");
                            hideProgressDialog();
                        } else {
                            hideProgressDialog();
                            groupTypes = respModel.getTypes();
                            // Saving here lets later launches skip the request through the check
                            // in onCreate.
                            PreferenceUtils.saveGroupsType(SplashScreenActivity.this, groupTypes);
                        }
                    }

                    @Override
                    public void handleError(boolean isSuccess, String message) {
                        // After signOut the dialog is still hidden and the error text still shown.
                        if ("Invalid Token".equalsIgnoreCase(message)) {
                            signOut(SplashScreenActivity.this);
                        }
                        hideProgressDialog();
                        DialogUtils.showToast(SplashScreenActivity.this, message);
                    }
                });

            } else {
                DialogUtils.showNoInternetToast(this);
            }

            // enqueue returns at once, so this runs before any response arrives.
            hideProgressDialog();

        } catch (Exception e) {
            // Errors thrown while building or enqueuing the request are caught here and shown as a
            // generic toast.
            e.printStackTrace();
            DialogUtils.showToast(this, "Something went Wrong, Please try Later");
            hideProgressDialog();
        }
    }

    /**
     * Asks for fine location only when it is not already granted; the result comes back with
     * REQUEST_CODE_LOCATION.
     */
    public void requestLocationPermission() {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] perms;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    perms = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION};
                } else {
                    perms = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION};
                }
                ActivityCompat.requestPermissions(this, perms, REQUEST_CODE_LOCATION);
            }
        } catch (Exception e) {
            // Any exception from the permission check or request is only printed, so startup
            // carries on.
            e.printStackTrace();
        }
    }
}
