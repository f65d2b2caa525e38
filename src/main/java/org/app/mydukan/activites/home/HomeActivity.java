/*
 * Runs the main signed-in screen: onCreate fetches the user's profile, and only an approved user
 * whose profile status is set gets setupHome, which wires the bottom tabs and avatar, starts the
 * version check and places the first fragment. A user without that status gets a details dialog
 * whose answers, after an optional pin code lookup, are saved before HomeActivity restarts itself.
 * Tabs swap fragments in one container by class-name tag, with selectedTab filtering repeat taps.
 * The likes and comments popups share the recyclerView, progressBar, postId and allItemsLoaded
 * fields, so paging state belongs to the popup opened last.
 */
package org.app.mydukan.activites.home;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.MyNetwork.OrderPriceListActivity;
import org.app.mydukan.Services.OnLoadMoreListener;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.SearchActivity;
import org.app.mydukan.activites.launch.LaunchActivity;
import org.app.mydukan.activites.mynetwork.UserProfileFragment;
import org.app.mydukan.activites.profile.ProfileActivity;
import org.app.mydukan.adapters2.CommentAdapter;
import org.app.mydukan.adapters2.FollowUserAdapter2;
import org.app.mydukan.adapters2.ProductDetailsAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.business.pricedrop.GrowBusinessHomeFragment;
import org.app.mydukan.fragments.CategoryListFragment;
import org.app.mydukan.databinding.ActivityHomeBinding;
import org.app.mydukan.mail.SendMailTask;
import org.app.mydukan.model.AddressComponent;
import org.app.mydukan.model.AppVersionInfo;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model.Category;
import org.app.mydukan.model.ContactForm;
import org.app.mydukan.model.User;
import org.app.mydukan.model.UserSubscription;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostComment;
import org.app.mydukan.model2.PushRegistration;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.model.pricing.PincodeResponse;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model.pricing.ProfileResponse;
import org.app.mydukan.model.pricing.UsersResponse;
import org.app.mydukan.model.pricing.VersionResponse;
import org.app.mydukan.model.profile.ExtendedProfileResponse;
import org.app.mydukan.request.Address2;
import org.app.mydukan.request.EmptyRequest;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.ExoPlayerHelper;
import org.app.mydukan.utils.KeyboardUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PasteHelper;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;
import org.app.mydukan.utils.TopicSubscriber;
import org.app.mydukan.utils.UserGroupHelper;
import org.app.mydukan.utils.ValidationUtils;

import retrofit2.Response;

public class HomeActivity extends BaseActivity implements View.OnClickListener, MallFragment.OnBackToHomeListener {
    /**
     * Binding for activity_home, assigned in onCreate before loadUserProfile starts; the tab icons
     * and labels, the search bar, the avatar view and the root view that every popup anchors to
     * are all reached through it.
     */
    public ActivityHomeBinding binding;
    /**
     * Pin code lookup result that loadUserAddress builds and buildAddressRequest reads back; it
     * stays null until a lookup answers or fails, and the success handlers of submitProfile and
     * submitRegistration store whatever it holds at that moment.
     */
    ContactForm userAddress = null;
    /**
     * Taken from the FROM_ACTIVITY extra in setupHome and read in onBackPressed.
     */
    boolean fromActivity = false;
    /**
     * Round letter-avatar builder created in setupHome; setupAccountViews and loadAccountAvatar
     * both draw with it, which is why setupHome creates it before calling setupAccountViews and
     * why loadAccountAvatar runs after setupHome.
     */
    public TextDrawable.LetterAvatarBuilder avatarGenerator;
    public ColorGenerator colorPicker = ColorGenerator.DEFAULT;
    /**
     * Replaced by setupLikeAdapter each time a likes page arrives, and then wraps the whole
     * accumulated likes list, not just the new page.
     */
    FollowUserAdapter2 likeAdapter;
    /**
     * Replaced by setupPostAdapter on every comment load, reload or new comment; each call builds
     * a new adapter over the list it is given.
     */
    public CommentAdapter commentsAdapter;
    public boolean isPendingApproval;
    public ArrayList<ExoPlayerHelper> accountItems;
    private ArrayList<Brand> brands;
    /**
     * Id of the tab view treated as current; tabClickListener compares it with the tapped view's
     * id to ignore repeat taps. showNetworkTab and showCategoriesTab add one to it, so afterwards
     * it no longer equals that tab's id and the next tap on the same tab rebuilds it: with an id
     * of 100, the stored 101 differs from 100 and the tap proceeds.
     */
    private int selectedTab;
    private ArrayList<Category> categories;
    /**
     * Version records from the last successful checkForceUpdate; checkAppVersion reads only the
     * first of them.
     */
    private ArrayList<AppVersionInfo> appVersions;
    /**
     * Google Sign-In client requesting the email scope, built and connected in setupAccountViews;
     * signOut asks it to sign out of Google first, but only once it reports a finished connection.
     */
    private GoogleApiClient googleApiClient3;
    /**
     * These four flags are each copied from a field of the first version record in
     * checkAppVersion; there updateRequired, taken from isLogoutUser, signs the user out, and
     * updateAvailable is written to the debug log.
     */
    boolean forceUpdateFlag;
    boolean updateRequired;
    boolean updateAvailable;
    boolean updateOptional;
    /**
     * Push broadcast receiver; onResume registers a fresh instance each time and onPause
     * unregisters it, so it receives only between those two callbacks.
     */
    private MessageReceiver pushReceiver;
    String updateUrl;
    String updateMessage;
    /**
     * Filled from the version record's id in checkAppVersion and added to the failed-login report
     * in loginWithCredentials; it is still null there if no version check has answered yet.
     */
    String appVersion;
    String latestVersion;
    /**
     * userId is refreshed from the userId preference by the token, extended-profile and profile
     * calls and is attached to analytics events; fcmToken is the push token read in setupHome.
     */
    String userId, fcmToken;
    private boolean isDestroyed;
    /**
     * Accumulated likes for the open likes popup; showLikesPopup replaces it with an empty list
     * and loadLikes appends each page to it.
     */
    private List<FollowSettings> likes;
    /**
     * Value of the "page" extra; openInitialPage maps "home", "network" and "growbiz" to a tab.
     */
    private String initialPage;
    /**
     * Copy of the ISTOKENREFRESHED preference taken in setupHome; when true the current push token
     * is sent to the server, and a successful send clears the preference so later runs skip it.
     */
    private boolean tokenRefreshed = false;
    EmptyRequest emptyRequest = new EmptyRequest();
    /**
     * Likes popup, handed to FollowUserAdapter2 and dismissed by its own close button.
     */
    private PopupWindow likesPopup;
    /**
     * Holds whichever of the comments popup or the price-list popup was opened last, since both
     * openers assign it.
     */
    private PopupWindow commentsPopup;
    private ImageView closeButton;
    /**
     * closeButton, progressBar and recyclerView are reassigned by each popup opener; loadComments,
     * loadLikes, onMonthSelected, loadCommentsForPost and the adapter setters all use whichever
     * popup set them last.
     */
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Id of the post whose likes or comments are open, set by the two popup openers before their
     * first load and sent by loadComments, loadLikes and buildCommentRequest.
     */
    private Long postId;
    /**
     * Text input of the comments popup; fillCommentInput, the send handlers and
     * loadCommentsForPost expect the comments popup to have been opened so that it is set.
     */
    private EditText commentEdit;
    private TextView sendCommentButton;
    /**
     * Comments shown in the comments popup: showCommentsPopup starts a new list, loadComments
     * appends pages, onMonthSelected puts a new comment first and reloadComments empties it.
     */
    private List<PostComment> comments;

    /**
     * Reads ISSUBSCRIBED, treating a missing value as subscribed, and when it is false posts
     * initAds to run 10,000 ms later on the calling thread's looper. loadUserProfile calls it
     * right after enqueuing the profile request, so it sees the value stored by an earlier run,
     * not the one the pending response is about to write.
     */
    private void scheduleSubscriptionCheck() {
        try {
            if (!PreferenceUtils.getBoolean2(HomeActivity.this, "ISSUBSCRIBED", true)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAds(HomeActivity.this);
                    }
                }, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the home screen once loadUserProfile has accepted the user: shows the bottom bar,
     * stores the push and auth tokens, reads the launch extras, wires the tab and avatar views,
     * then starts the extended-profile check, the version check and group saving before placing
     * the first fragment.
     */
    private void setupHome() {
        binding.bottomNavigation.setVisibility(View.VISIBLE);
        avatarGenerator = TextDrawable.builder().round();
        // The token can be null while it is still being generated; that value is stored and logged
        // as it is.
        fcmToken = FirebaseInstanceId.getInstance().getToken();
        PreferenceUtils.putString2(HomeActivity.this, "FcmToken", fcmToken);
        Log.e("ShopApp", "Refreshed token: " + fcmToken);
        // Copies the login token into the authKey preference, which the comment, like and
        // comment-post calls read as their token argument.
        PreferenceUtils.putString2(HomeActivity.this, DateUtils.authKey, PreferenceUtils.getString2(HomeActivity.this, "loginToken", ""));

        tokenRefreshed = PreferenceUtils.getBoolean2(HomeActivity.this, "ISTOKENREFRESHED", false);
        if (tokenRefreshed) {
            // Re-registers the push token only when the flag says it changed; a successful send
            // clears the flag, so the next setupHome skips this call.
            updateFcmToken(fcmToken);
        }

        Bundle bundle = getIntent().getExtras();

        // Without extras, brands, categories and initialPage stay null, so openInitialPage shows
        // the home fragment and the price list tab receives null lists.
        if (bundle != null) {
            initialPage = bundle.getString("page", "");
            brands = bundle.getParcelableArrayList("brandsParcel");
            categories = bundle.getParcelableArrayList("categoriesParcel");
            fromActivity = bundle.getBoolean("FROM_ACTIVITY", false);
            // The same brands and categories fields are later returned by getItems and getOrders.
            setItems(brands);
            setOrders(categories);
        }
        // Home is marked current before the first fragment is placed, so a tap on home right after
        // launch counts as a repeat; openInitialPage overrides this for the network and growBiz
        // pages.
        selectedTab = binding.layoutHome.getId();
        ImageView newIcon = (ImageView) findViewById(R.id.new_icon_iv);
        // Glide loads the badge resource into a drawable view target, which starts playback when
        // the loaded drawable is animated.
        com.bumptech.glide.request.target.GlideDrawableImageViewTarget imageViewSimpleTarget = new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(newIcon);
        Glide.with(HomeActivity.this)
                .load(Integer.valueOf(R.drawable.ic_new))
                .into(imageViewSimpleTarget);
        // Needs avatarGenerator, created above, because the letter-avatar fallback builds with it.
        setupAccountViews();
        System.out.println("USER ID: " + PreferenceUtils.getString2(HomeActivity.this, "userId", ""));

        binding.userSearch.setOnClickListener(this);

        // loadUserProfile assigns userProfile just before calling setupHome, so on that path this
        // check passes.
        if (userProfile != null) {
            checkExtendedProfile(userProfile);
        }
        // checkForceUpdate enqueues its request and returns at once, so any update prompt appears
        // over the first fragment placed below.
        checkForceUpdate();
        initHelper();
        openInitialPage();
    }

    /**
     * Places the first fragment from initialPage. Null, empty or "home" in any letter case shows
     * HomeFragment; "network" and "growbiz", matched exactly in lower case, select and open those
     * tabs; any other value matches no case, so no fragment is placed here.
     */
    private void openInitialPage() {
        if (initialPage == null || initialPage.isEmpty() || initialPage.equalsIgnoreCase("home")) {
            replaceFragment(new HomeFragment(), R.id.framelayout, HomeFragment.class.getSimpleName());
        } else {
            // Example: initialPage "growbiz" gives position 2, which marks the growBiz tab as
            // current and shows GrowBusinessHomeFragment.
            int position = -1;
            switch (initialPage) {
                case "home":
                    position = 0;
                    break;
                case "network":
                    position = 1;
                    break;
                case "growbiz":
                    position = 2;
                    break;
                default:
                    position = -1;
            }
            switch (position) {
                case 2:
                    // showPriceDropTab sets the same value again itself, since other callers reach
                    // it without going through here.
                    selectedTab = binding.layoutGrowBiz.getId();
                    showPriceDropTab();
                    break;
                case 1:
                    selectedTab = binding.layoutNetwork.getId();
                    showNetworkTab();
                    break;
                case 0:
                    selectedTab = binding.layoutHome.getId();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Looks up zipCodeValue with the pincode service and, when it returns at least one post
     * office, turns the first entry into userAddress and calls submitProfile. ContactForm works as
     * a carrier whose fields buildAddressRequest reads back under other meanings: the name saved
     * with setPhone becomes the city and the email id becomes the state.
     */
    private void loadUserAddress() {
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            showLoadingDialog();
            RetrofitClient.getCachedApi(HomeActivity.this).getPincodeDetails(zipCodeValue).
                    enqueue(new ApiCallback<PincodeResponse>(HomeActivity.this) {
                        @Override
                        public void handleResponse(Response<PincodeResponse> response, boolean success, String message) {
                            // A null body or a status other than "Success" in any letter case
                            // leaves userAddress empty and submits nothing; only the progress
                            // dialog is hidden.
                            PincodeResponse pincodeResponse = response.body();
                            hideProgressDialog();
                            // A fresh form is made on every answer, so values from an earlier
                            // lookup never carry over.
                            userAddress = new ContactForm();
                            if (pincodeResponse != null && pincodeResponse.getStatus().equalsIgnoreCase("Success")) {

                                // Only the first post office entry is used, even when the service
                                // returns several.
                                if (pincodeResponse.getPostOffice().size() > 0) {
                                    List<AddressComponent> addresses = pincodeResponse.getPostOffice();
                                    String primaryName = "";
                                    String secondaryName = "";
                                    String primaryAddress = "";
                                    String zipcode = zipCodeValue;
                                    String company = "";
                                    AddressComponent address = addresses.get(0);
                                    // The primary name wins over the secondary one; when both are
                                    // blank the field later sent as the city stays unset.
                                    if (!DateUtils.isBlank(address.getPrimaryName())) {
                                        primaryName = address.getPrimaryName();
                                        userAddress.setPhone(address.getPrimaryName());
                                    } else if (!DateUtils.isBlank(address.getSecondaryName())) {
                                        primaryName = address.getSecondaryName();
                                        userAddress.setPhone(address.getSecondaryName());
                                    }

                                    if (!DateUtils.isBlank(address.getEmailId())) {
                                        secondaryName = address.getEmailId();
                                        userAddress.setEmail(address.getEmailId());
                                    }

                                    if (!DateUtils.isBlank(address.getCompany())) {
                                        company = address.getCompany();
                                        userAddress.setCompany(address.getCompany());
                                    }

                                    // Same primary-then-secondary choice for the address, which
                                    // buildAddressRequest sends as the district.
                                    if (!DateUtils.isBlank(address.getPrimaryAddress())) {
                                        primaryAddress = address.getPrimaryAddress();
                                        userAddress.setAddress(address.getPrimaryAddress());
                                    } else if (!DateUtils.isBlank(address.getSecondaryAddress())) {
                                        primaryAddress = address.getSecondaryAddress();
                                        userAddress.setAddress(address.getSecondaryAddress());
                                    }

                                    // Space-joined summary saved as firstName, which
                                    // buildAddressRequest sends as address line one; blank parts
                                    // are empty strings but still keep their separating spaces.
                                    String combinedAddress = primaryName + " " + primaryAddress + " "
                                            + primaryAddress + " " + secondaryName + " " + company + " " + zipcode;
                                    userAddress.setFirstName(combinedAddress);
                                    // Overwrites the company taken from the lookup:
                                    // buildAddressRequest sends company as the country, so on this
                                    // path the country is always "India".
                                    userAddress.setCompany("India");
                                    // The title field carries the pin code, which
                                    // buildAddressRequest sends as the pincode.
                                    userAddress.setTitle(zipCodeValue);

                                    // Submission happens only on this path; the not-found and
                                    // error branches fill the form but submit nothing, leaving the
                                    // details dialog up for another try.
                                    submitProfile(PreferenceUtils.getString2(HomeActivity.this, "loginToken", ""));
                                } else {
                                    // Pin Code Not Found..!
                                    userAddress.setCompany("India");
                                    userAddress.setTitle(zipCodeValue);
                                }

                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            hideProgressDialog();
                            // After a failed lookup only the pin code is kept in the new form.
                            userAddress = new ContactForm();
                            userAddress.setTitle(zipCodeValue);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(HomeActivity.this);
        }
    }

    /**
     * Turns userAddress into the request body for saveProfile; userAddress must already exist, as
     * loadUserAddress guarantees by building it before calling submitProfile. Notes and fax are
     * sent as latitude and longitude, and loadUserAddress never fills those two fields.
     */
    private Address2 buildAddressRequest() {
        Address2 address = new Address2();
        address.setAddressLineOne(userAddress.getFirstName());
        address.setAddressLineTwo(userAddress.getLastName());
        address.setDistrict(userAddress.getAddress());
        address.setCity(userAddress.getPhone());
        address.setState(userAddress.getEmail());
        // A blank company falls back to "India" as the country.
        address.setCountry(DateUtils.isBlank(userAddress.getCompany()) ? "India" : userAddress.getCompany());
        address.setPincode(userAddress.getTitle());
        address.setLatitude(userAddress.getNotes());
        address.setLongitude(userAddress.getFax());
        return address;
    }

    /**
     * Builds the Google Sign-In client, attaches the bottom-bar listeners and draws the account
     * avatar from the stored photo URL, else the stored name's first letter, else a default icon.
     */
    private void setupAccountViews() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleApiClient3 = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // connect() returns at once; signOut checks isConnected, so a sign-out before the
        // connection finishes skips the Google step and only clears local data.
        googleApiClient3.connect();
        // The profile view is handled by the activity's onClick, which starts ProfileActivity; the
        // other five bottom-bar views go through tabClickListener.
        binding.layoutPricelist.setOnClickListener(tabClickListener);
        binding.layoutHome.setOnClickListener(tabClickListener);
        binding.layoutProfile.setOnClickListener(this);
        binding.layoutGrowBiz.setOnClickListener(tabClickListener);
        binding.layoutNetwork.setOnClickListener(tabClickListener);
        binding.layoutMall.setOnClickListener(tabClickListener);
        String profileImageUrl = PreferenceUtils.getString2(HomeActivity.this, "AccountPhoto", "");
        String name = PreferenceUtils.getString2(HomeActivity.this, "AccountName", "");
        // Both the text "null" and the empty string count as having no photo.
        if (profileImageUrl != null && !profileImageUrl.equalsIgnoreCase("null") &&
                !profileImageUrl.equalsIgnoreCase("")) {
            Glide
                    .with(this)
                    .load(profileImageUrl)
                    .centerCrop()
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                    .override(50, 50)
                    .into(binding.userImage);
        } else if (name != null && !name.equalsIgnoreCase("null") &&
                !name.equalsIgnoreCase("")) {
            // Example: a stored name "Star Mobiles" draws a round "S" in the colour colorPicker
            // picks for that name.
            int color = colorPicker.getColor(name);
            TextDrawable drawable = avatarGenerator.build(String.valueOf(name.substring(0, 1)), color);
            binding.userImage.setImageDrawable(drawable);
        } else {
            binding.userImage.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_user_pic));
        }
    }

    /**
     * Clears every key in the MyDukanPref preference file, logs the logout with the current
     * userId, then opens LaunchActivity.
     */
    private void logout() {
        showToast(HomeActivity.this, "Logged Out Successfully..!");
        SharedPreferences sharedPreferences = HomeActivity.this.getSharedPreferences("MyDukanPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously, so the cleared values are saved before the launch screen
        // starts; apply would write in the background.
        editor.commit();

        CustomEvent customEvent = new CustomEvent("HomePage_LOGOUT").putCustomAttribute("USER_ID/ USER_Email:", userId);
        Answers.getInstance().logCustom(customEvent);

        launchActivityWithExtras(HomeActivity.this, LaunchActivity.class, new Bundle());
    }

    /**
     * Handles taps on the home, mall, growBiz, price list and network tabs; anything a tab method
     * throws is caught and printed here.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Re-selecting the current tab does nothing, except for the mall tab
                if (selectedTab == v.getId() && v.getId() != R.id.layout_mall) {
                    return;
                } else {
                    // Stored before switching, so a tab method that adjusts selectedTab afterwards
                    // has the last word.
                    selectedTab = v.getId();
                }
                switch (v.getId()) {
                    case R.id.layout_home:
                        showHomeTab();// this invokes fragment replacements...
                        break;

                    case R.id.layout_mall:
                        showMallTab();// this invokes fragment replacements...
                        break;

                    case R.id.layout_growBiz:
                        showPriceDropTab();
                        break;

                    case R.id.layout_pricelist:
                        // The price list tab turns the search bar on here, because
                        // showCategoriesTab leaves its visibility as it was.
                        binding.searchLayout.setVisibility(View.VISIBLE);
                        showCategoriesTab();
                        Answers.getInstance().logCustom(new CustomEvent("HOME_PriceList_Btn"));
                        break;

                    case R.id.layout_network:
                        showNetworkTab();
                        break;
                    default:
                        break;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Hides search, greys the other four tabs and swaps in a new MallFragment; unlike the other
     * tabs it is rebuilt even on a repeat tap.
     */
    private void showMallTab() {
        binding.searchLayout.setVisibility(View.GONE);
        binding.growBizIcon.setImageResource(R.drawable.ic_grow_grey);
        binding.growBizText.setTextColor(getResources().getColor(R.color.text_grey));
        binding.homeIcon.setImageResource(R.drawable.ic_home_grey);
        binding.homeText.setTextColor(getResources().getColor(R.color.text_grey));
        binding.pricelistIcon.setImageResource(R.drawable.ic_pricelist_grey);
        binding.pricelistText.setTextColor(getResources().getColor(R.color.text_grey));
        binding.networkIcon.setImageResource(R.drawable.ic_network_grey);
        binding.networkText.setTextColor(getResources().getColor(R.color.text_grey));

        // Each call makes a fresh fragment, so the previous instance's state is dropped.
        replaceFragment(new MallFragment(), R.id.framelayout, MallFragment.class.getSimpleName());
    }

    /**
     * Restores the home tab look and swaps in a new HomeFragment. selectedTab is not changed here:
     * tabClickListener sets it before calling, while onBackPressed and navigateHome call this
     * without setting it.
     */
    private void showHomeTab() {
        // Search is shown on the home tab and hidden on the mall, growBiz and network tabs.
        binding.searchLayout.setVisibility(View.VISIBLE);
        binding.homeIcon.setImageResource(R.drawable.ic_home_icon);
        binding.homeText.setTextColor(getResources().getColor(R.color.blue_purple));
        binding.pricelistIcon.setImageResource(R.drawable.ic_pricelist_grey);
        binding.pricelistText.setTextColor(getResources().getColor(R.color.text_grey));
        binding.networkIcon.setImageResource(R.drawable.ic_network_grey);
        binding.networkText.setTextColor(getResources().getColor(R.color.text_grey));
        binding.growBizIcon.setImageResource(R.drawable.ic_grow_grey);
        binding.growBizText.setTextColor(getResources().getColor(R.color.text_grey));
        replaceFragment(new HomeFragment(), R.id.framelayout, HomeFragment.class.getSimpleName());
    }

    /**
     * Highlights the network tab and shows UserProfileFragment with page "network"; its class-name
     * tag is what updateNetworkList, refreshNetworkEntry and onBackPressed look it up by.
     */
    private void showNetworkTab() {
        binding.searchLayout.setVisibility(View.GONE);
        try {
            binding.homeIcon.setImageResource(R.drawable.ic_home_grey);
            binding.homeText.setTextColor(getResources().getColor(R.color.text_grey));
            binding.pricelistIcon.setImageResource(R.drawable.ic_pricelist_grey);
            binding.pricelistText.setTextColor(getResources().getColor(R.color.text_grey));
            binding.networkIcon.setImageResource(R.drawable.network_purple);
            binding.networkText.setTextColor(getResources().getColor(R.color.blue_purple));
            binding.growBizIcon.setImageResource(R.drawable.ic_grow_grey);
            binding.growBizText.setTextColor(getResources().getColor(R.color.text_grey));
            // Adding one makes the stored value differ from the network tab's id, so a second tap
            // on that tab passes the repeat check and rebuilds the fragment.
            selectedTab = selectedTab + 1;
            UserProfileFragment profileFragment = new UserProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("page", "network");
            profileFragment.setArguments(bundle);
            replaceFragment(profileFragment, R.id.framelayout, UserProfileFragment.class.getSimpleName());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the input as a reply for commentParentId, which fillCommentInput makes non-zero, then
     * reloads every comment from page 0 whether the call succeeds or fails, and clears the input.
     */
    private void sendComment() {
        // The loading dialog is shown before the online check, so the offline branch hides it as
        // well.
        showLoadingDialog();
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            // A non-zero parent id goes into the request's own id field, and the post id comes
            // from postId.
            PostComment request = buildCommentRequest(commentParentId);
            RetrofitClient.getCachedApi(HomeActivity.this)
                    .postComment(PreferenceUtils.getString2(HomeActivity.this, DateUtils.authKey, ""), request)
                    .enqueue(new ApiCallback<PostComment>(HomeActivity.this) {
                        @Override
                        public void handleResponse(Response<PostComment> response, boolean success, String message) {
                            PostComment comment = response.body();
                            if (success) {
                                hideProgressDialog();
                                // The shown comments are cleared and page 0 is requested again.
                                reloadComments();

                            } else {
                                hideProgressDialog();
                            }
                            commentEdit.setText("");
                            hideKeyboard();
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            hideProgressDialog();
                            reloadComments();
                            commentEdit.setText("");
                            hideKeyboard();
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(HomeActivity.this);
            hideProgressDialog();
        }
    }

    /**
     * Time of the last accepted open, from the monotonic elapsedRealtime clock, which changes to
     * the wall clock do not move.
     */
    private long lastClickTime = 0;

    /**
     * Opens BasicProfileDialog with the brand list, ignoring calls within 2000 ms of the last
     * accepted one: calls at 0 ms and 1500 ms open it once, and a third at 2100 ms opens it again
     * because only accepted calls move lastClickTime.
     */
    private void openBasicProfileDialog() {
        // Preventing multiple clicks, using threshold of 2 seconds
        try {
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            BasicProfileDialog basicProfileDialog = new BasicProfileDialog();
            Bundle bundle = new Bundle();
            // brands is null when HomeActivity started without extras, and the dialog then gets a
            // null list.
            bundle.putParcelableArrayList("brandsParcel", getItems());
            basicProfileDialog.setArguments(bundle);
            basicProfileDialog.show(getSupportFragmentManager(), BasicProfileDialog.class.getSimpleName());
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    /**
     * Creates a UserGroupHelper on this activity and has it save group ids, once per setupHome.
     */
    private void initHelper() {
        UserGroupHelper helper = new UserGroupHelper(HomeActivity.this);
        helper.saveGroupIds();
    }

    /**
     * Passes the profile's country and city, each only when non-null and non-empty, to
     * TopicSubscriber.subscribe; any exception is logged and printed rather than raised.
     */
    private void logUserAddress() {
        try {
            if (userProfile != null && userProfile.getAddress() != null) {
                String countryCode = userProfile.getAddress().getCountry();
                if (countryCode != null && !countryCode.isEmpty()) {
                    TopicSubscriber.subscribe(countryCode);
                }
                String city = userProfile.getAddress().getCity();
                if (city != null && !city.isEmpty()) {
                    TopicSubscriber.subscribe(city);
                }
            }
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Checks the details dialog fields in order, toasting the first failure and returning false:
     * the email_ed view must hold a valid email, the name_ed view must not be empty, and the pin
     * code is checked only when isPinCodeRequired. Values are trimmed first, so spaces alone count
     * as empty.
     */
    private Boolean validateInputs(AppCompatEditText emailInput, AppCompatEditText nameInput,
                                   AppCompatEditText zipInput,
                                   Boolean isPinCodeRequired) {
        if (!ValidationUtils.isValidEmail(emailInput.getText().toString().trim())) {
            DialogUtils.showToast(HomeActivity.this, getString(R.string.error_email));
            return false;
        }
        if (ValidationUtils.isEmpty(nameInput.getText().toString().trim())) {
            DialogUtils.showToast(HomeActivity.this, getString(R.string.error_name));
            return false;
        }
        // isPinCodeRequired is a Boolean that is unboxed here; showDetailsDialog passes only the
        // literals true and false, so it is never null.
        if (isPinCodeRequired && !ValidationUtils.isSixDigitCode(zipInput.getText().toString().trim())) {
            DialogUtils.showToast(HomeActivity.this, getString(R.string.error_zipcode));
            return false;
        }
        return true;
    }

    /**
     * Builds the login form map: email as given, password as the Base64 of the password's bytes in
     * the platform charset, and contactNumber as the raw password. Example: a password of "12" is
     * sent as "MTI=" alongside contactNumber "12".
     */
    private HashMap<String, String> buildLoginParams(String userType, String email, String password) {
        HashMap<String, String> loginInput = new HashMap<>();
        loginInput.put("email", email);
        loginInput.put("password", io.fabric.sdk.android.services.network.HttpRequest.Base64.encodeBytes(password.getBytes()));
        loginInput.put("contactNumber", password);
        return loginInput;
    }

    /**
     * Replaces the container's fragment without a back stack entry, so back presses reach
     * onBackPressed's own tab logic. commitAllowingStateLoss lets the swap run from network
     * callbacks even after the state is saved, at the cost that such a change can be lost if the
     * activity is later restored.
     */
    private void replaceFragment(Fragment fragment, int container, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Allows one automatic re-login per activity instance: loadUserProfile's error handler tries
     * loginWithCredentials only while this is true, and both of them clear it.
     */
    boolean isFirstAttempt = true;
    /**
     * Values entered in the details dialog, kept for loadUserAddress, submitProfile and
     * submitRegistration, which read them in later callbacks.
     */
    private String zipCodeValue = "";
    private String emailValue = "";
    private String phoneNumberValue = "";
    /**
     * After validation, emailValue takes the name_ed text and phoneNumberValue the email_ed text;
     * with a required pin code the lookup runs and submits the profile, otherwise the registration
     * is sent straight away.
     */
    private void saveDetailsAndContinue(AppCompatEditText emailInput, AppCompatEditText nameInput,
                                        AppCompatEditText zipInput, Boolean isPinCodeRequired, View v) {
        if (validateInputs(emailInput, nameInput, zipInput, isPinCodeRequired)) {
            emailValue = nameInput.getText().toString().trim();
            phoneNumberValue = emailInput.getText().toString().trim();

            if (isPinCodeRequired) {
                zipCodeValue = zipInput.getText().toString().trim();
                loadUserAddress();
            } else {
                submitRegistration(PreferenceUtils.getString2(HomeActivity.this, "loginToken", ""));
            }
        }
    }

    /**
     * Shows a non-cancellable dialog for the details; its submit button runs validation and
     * submission on every press, and nothing here dismisses it, so it stays up after a failed
     * attempt until a successful save restarts HomeActivity.
     */
    private void showDetailsDialog(Boolean isPinCodeRequired) {
        AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
        LayoutInflater inflater = (LayoutInflater) HomeActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View dialogView = inflater.inflate(R.layout.alert_go_to_page, null, false);
        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);

        AppCompatEditText mobileInput = (AppCompatEditText) dialogView.findViewById(R.id.email_ed);
        // Field names and view ids differ: mobileInput holds email_ed and emailInput holds
        // name_ed, and they are passed on by position as shown.
        AppCompatEditText emailInput = (AppCompatEditText) dialogView.findViewById(R.id.name_ed);
        AppCompatEditText zipCodeInput = (AppCompatEditText) dialogView.findViewById(R.id.zipcode_ed);
        Button submitBtn = (Button) dialogView.findViewById(R.id.btn_submit);
        // Without a required pin code the zip field is hidden, and validateInputs then does not
        // read it.
        if (!isPinCodeRequired) {
            zipCodeInput.setVisibility(View.GONE);
        }
        submitBtn.setOnClickListener(v -> {

            saveDetailsAndContinue(mobileInput, emailInput, zipCodeInput, isPinCodeRequired, v);
        });

        alertDialog.show();
    }

    /**
     * Sends the push token with the stored userId and login token; nothing happens without a
     * stored userId. A success clears ISTOKENREFRESHED, and an "Invalid Token" error signs the
     * user out through the Context form of signOut.
     */
    private void updateFcmToken(String refreshedToken) {
        if (!PreferenceUtils.getString2(HomeActivity.this, "userId", "").equalsIgnoreCase("")) {
            userId = PreferenceUtils.getString2(HomeActivity.this, "userId", "");
            String loginToken = PreferenceUtils.getString2(HomeActivity.this, "loginToken", "");
            PushRegistration registration = new PushRegistration();
            registration.setGcmToken(refreshedToken);
            registration.setUserId(userId);

            try {
                if (NetworkUtils.isOnline(HomeActivity.this)) {
                    // enqueue returns at once, so the hide call after this block runs before the
                    // response arrives and the dialog is gone while the request is still pending.
                    showLoadingDialog();
                    RetrofitClient.getCachedApi(HomeActivity.this)
                            .registerPush(loginToken, registration)
                            .enqueue(new ApiCallback<ProductListResponse>(HomeActivity.this) {
                                @Override
                                public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                                    if (success) {
                                        PreferenceUtils.putBoolean2(HomeActivity.this, "ISTOKENREFRESHED", false);
                                    }
                                }

                                @Override
                                public void handleError(boolean success, String message) {
                                    // Compared case-insensitively; any other error message only
                                    // produces a toast.
                                    if ("Invalid Token".equalsIgnoreCase(message)) {
                                        signOut(HomeActivity.this);
                                    }
                                    hideProgressDialog();
                                    DialogUtils.showToast(HomeActivity.this, message);
                                }
                            });
                } else {
                    DialogUtils.showNoInternetToast(HomeActivity.this);
                }
                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
            }
        }
    }

    /**
     * Logs in again, spending the one automatic attempt. On status 200 with a user list it stores
     * the first user's access token as both loginToken and authKey, stores the userId and reruns
     * loadUserProfile. A null body or an empty user list throws inside the try, which shows a
     * failure toast and mails a report with the email, the message and appVersion.
     */
    private void loginWithCredentials(String emailStr, String phStr) {
        isFirstAttempt = false;
        RetrofitClient
                .getCachedApi(HomeActivity.this)
                .login(buildLoginParams("retailer", emailStr, phStr))
                .enqueue(new ApiCallback<UsersResponse>(HomeActivity.this) {
                    @Override
                    public void handleResponse(Response<UsersResponse> response, boolean success, String message) {
                        hideProgressDialog();
                        UsersResponse usersResponse = new UsersResponse();
                        try {
                            usersResponse = response.body();
                            // Success case
                            if (usersResponse.getStatus() == 200 && usersResponse.getUsers() != null) {
                                // get(0) on an empty list throws here and lands in the catch
                                // below.
                                PreferenceUtils.putString2(HomeActivity.this, "loginToken", usersResponse.getUsers().get(0).getAccessToken());
                                PreferenceUtils.putString2(HomeActivity.this, "userId", usersResponse.getUsers().get(0).getUserId());
                                PreferenceUtils.putString2(HomeActivity.this, DateUtils.authKey, usersResponse.getUsers().get(0).getAccessToken());
                                // Reloading the profile with the new token reruns the whole
                                // accepted-user path, including setupHome.
                                loadUserProfile();
                            }
                        } catch (Exception ex) {
                            DialogUtils.showToast(HomeActivity.this, "Login failed.. Please try again");
                            try {
                                String emailBody = "Login details: *** & " + emailStr +
                                        " error:" + (message == null ? "N/A" : message) +
                                        "AppVersion:" + appVersion + ex.getMessage();
                                String emailSubject = "Login Failed";
                                SendMailTask email = new SendMailTask(HomeActivity.this);
                                email.execute("reports@shopapp.example", emailSubject, emailBody);

                            } catch (Exception e) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void handleError(boolean success, String message) {
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Appends one horizontal row to layout with "title:" on the left and the value on the right,
     * each with width 0 and weight 0.5 so they split the row evenly; padding is 10 raw pixels and
     * the text size 15 sp. Example: ("RAM", "4 GB") shows "RAM:" beside "4 GB".
     */
    private void addDetailRow(String title, String value, LinearLayout layout) {
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout specLayout = new LinearLayout(HomeActivity.this);
        specLayout.setOrientation(LinearLayout.HORIZONTAL);
        specLayout.setLayoutParams(titleParams);
        specLayout.setPadding(10, 10, 10, 10);

        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        TextView titleLabel = new TextView(HomeActivity.this);
        titleLabel.setText(title + ":");
        titleLabel.setTextSize(15);
        titleLabel.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.black));
        titleLabel.setLayoutParams(labelParams);
        titleLabel.setGravity(Gravity.LEFT);
        specLayout.addView(titleLabel);

        TextView textValue = new TextView(HomeActivity.this);
        textValue.setText(value);
        textValue.setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.black));
        textValue.setTextSize(15);
        textValue.setLayoutParams(labelParams);
        specLayout.addView(textValue);
        layout.addView(specLayout);

    }

    /**
     * Wraps the given list in a new CommentAdapter tagged "home" and sets it on the given
     * RecyclerView.
     */
    private void setupPostAdapter(List<PostComment> comments, RecyclerView recyclerView) {
        commentsAdapter = new CommentAdapter(HomeActivity.this,
                comments, "home");
        recyclerView.setAdapter(commentsAdapter);
        commentsAdapter.notifyDataSetChanged();
    }

    /**
     * Called from onResume once a profile is loaded, so the notice reappears on each return to the
     * foreground for as long as this userProfile stays locked or deleted. Locked is tested first;
     * both dialogs close open popups first, button 0 opens a mail composer with a subject and
     * button 1 signs out.
     */
    private void checkAccountStatus(User userInfo) {
        try {
            if (userInfo.isLocked()) {
                dismissPopups();
                DialogUtils.showConfirmDialogWithTitle(HomeActivity.this,
                        "Your Account is Locked, please contact ShopApp Admin on 9000000000 or " +
                                "mail to contact@shopapp.example", "Send Email", "Okay", new DialogUtils.ButtonClickListener() {
                            @Override
                            public void onButtonClick(int index) {
                                switch (index) {
                                    case 0:
                                        String packageName = getPackageName();
                                        try {
                                            // A mailto view intent lets the user pick a mail app;
                                            // ActivityNotFoundException is thrown when none can
                                            // handle it and is only printed and logged.
                                            Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@shopapp.example"));
                                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "ShopApp Account Related");
                                            startActivity(emailIntent);
                                        } catch (ActivityNotFoundException anfe) {
                                            anfe.printStackTrace();
                                            LogUtils.logError(anfe.getMessage());
                                        }
                                        break;
                                    case 1:
                                        signOut();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            } else if (userInfo.isDeleted()) {
                dismissPopups();
                DialogUtils.showActionDialog(HomeActivity.this, "ShopApp",
                        "Your Account is Deleted, please contact ShopApp Admin on 9000000000 or " +
                                "mail to contact@shopapp.example", "Send Email", "Okay", new DialogUtils.ButtonClickListener() {
                            @Override
                            public void onButtonClick(int index) {
                                switch (index) {
                                    case 0:
                                        String packageName = getPackageName();
                                        try {
                                            Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:contact@shopapp.example"));
                                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "ShopApp Account Related");
                                            startActivity(emailIntent);
                                        } catch (ActivityNotFoundException anfe) {

                                        }
                                        break;
                                    case 1:
                                        signOut();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the whole likes list in a new FollowUserAdapter2 that also gets the likes popup, and
     * sets it on the shared recyclerView.
     */
    private void setupLikeAdapter(List<FollowSettings> likeUsers) {
        likeAdapter = new FollowUserAdapter2(HomeActivity.this,
                likeUsers, likesPopup);
        recyclerView.setAdapter(likeAdapter);
        likeAdapter.notifyDataSetChanged();
    }

    /**
     * Body of the last profile response, kept on the activity; checkExtendedProfile declares a
     * local of the same name that hides this field inside its callback.
     */
    ProfileResponse userResponse;

    /**
     * Asks for the extended profile by userType. When onboarding is complete it stores
     * isAddressComplete, then either records PROFILE_ISCOMPLETED or opens the basic profile
     * dialog; when onboarding is not complete nothing is stored or opened. A failed body toasts
     * its message, and an "Invalid Token" error signs out.
     */
    private void checkExtendedProfile(User userInfo) {

        try {
            userId = PreferenceUtils.getString2(HomeActivity.this, "userId", "");
            String loginToken = PreferenceUtils.getString2(HomeActivity.this, "loginToken", "");
            if (NetworkUtils.isOnline(HomeActivity.this)) {
                showLoadingDialog();
                RetrofitClient
                        .getCachedApi(HomeActivity.this)
                        .getExtendedProfile(loginToken, userId, userInfo.getUserType())
                        .enqueue(new ApiCallback<ExtendedProfileResponse>(HomeActivity.this) {
                            @Override
                            public void handleResponse(Response<ExtendedProfileResponse> response, boolean success, String message) {
                                ExtendedProfileResponse userResponse = response.body();
                                if (success && userResponse != null && userResponse.getProfile() != null) {
                                    if (userResponse.getOnboardCompleted().isCompleted()) {
                                        PreferenceUtils.putBoolean2(HomeActivity.this, "isAddressComplete", true);
                                        if (userResponse.getProfile().isCompleted()) {
                                            PreferenceUtils.putBoolean2(HomeActivity.this, "PROFILE_ISCOMPLETED", true);
                                        } else {
                                            //Basic Profile Page
                                            openBasicProfileDialog();
                                        }
                                    }
                                } else {
                                    // A null body toasts an empty string.
                                    DialogUtils.showToast(HomeActivity.this, userResponse != null? userResponse.getMessage(): "");
                                    hideProgressDialog();

                                }
                            }

                            @Override
                            public void handleError(boolean success, String message) {
                                if ("Invalid Token".equalsIgnoreCase(message)) {
                                    signOut(HomeActivity.this);
                                }
                                hideProgressDialog();
                                DialogUtils.showToast(HomeActivity.this, message);
                            }
                        });
            } else {
                DialogUtils.showNoInternetToast(HomeActivity.this);
            }

            // As in updateFcmToken, this runs right after enqueue, before any answer.
            hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("ERROR: can't able to get the Extended Profile flag Info");
        }
    }

    /**
     * Builds the comment body from the raw, untrimmed input text and the current postId.
     * onMonthSelected passes 0, which leaves the comment id unset; sendComment passes
     * commentParentId, so a value such as 42 is set as the comment's own id.
     */
    private PostComment buildCommentRequest(Long parentId) {
        PostComment comment = new PostComment();
        comment.setComment(commentEdit.getText().toString());

        Post2 postInfo = new Post2();
        postInfo.setId(postId);

        if (parentId != 0) {
            comment.setId(parentId);
        }
        comment.setPost(postInfo);

        return comment;
    }

    /**
     * Reads only the first version record and ignores it when its appVersion is blank.
     * latestVersion is parsed as a Double and compared with getVersionCode's integer: "25" against
     * 24 gives 25.0 > 24, and if the record's force-update flag is set the update dialog opens. A
     * non-numeric value such as "1.2.3" throws before either branch and is only logged, so neither
     * the prompt nor the sign-out happens.
     */
    private void checkAppVersion(ArrayList<AppVersionInfo> versions){
        try {
            if (versions != null && versions.size() > 0) {
                AppVersionInfo newVersion = versions.get(0);
                if (newVersion != null && !DateUtils.isBlank(newVersion.getAppVersion())) {
                    updateUrl = newVersion.getCreatedOn();
                    forceUpdateFlag = newVersion.isDeleteData();
                    updateAvailable = newVersion.isForceUpdate();
                    updateOptional = newVersion.isActive();
                    updateRequired = newVersion.isLogoutUser();
                    updateMessage = newVersion.getLastUpdatedOn();
                    LogUtils.logDebug(String.valueOf(updateAvailable));
                    appVersion =  newVersion.getVersionId();
                    latestVersion = newVersion.getAppVersion();
                    int versionCode = getVersionCode(HomeActivity.this);
                    Double lastVersion = Double.valueOf(latestVersion);
                    // updateRequired comes from the record's isLogoutUser and takes precedence
                    // over the update prompt.
                    if (updateRequired) {
                        signOut();
                    } else if (lastVersion > (double) versionCode
                            && newVersion.isForceUpdate()) {
                        DialogUtils.showActionDialog(HomeActivity.this,
                                "New version available", "Please, update app to new version",
                                "UPDATE",
                                "NO, THANKS",
                                new DialogUtils.ButtonClickListener() {
                                    @Override
                                    public void onButtonClick(int index) {

                                        switch (index) {
                                            case 0:
                                                String packageName = getPackageName();
                                                try {
                                                    // The store app's details page is tried first; when
                                                    // no app handles that scheme, the browser page opens
                                                    // instead.
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.app.mydukan")));
                                                } catch (ActivityNotFoundException anfe) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.app.mydukan")));
                                                }
                                                break;
                                            // Any button index other than 0 does nothing here.
                                            default:
                                                break;
                                        }
                                    }
                                });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }

    /** Clears the shown comments and loads them again from page 0. */
    private void reloadComments() {
        // loadComments only appends, so clearing first keeps pages already shown from appearing
        // twice, and resetting allItemsLoaded lets scrolling fetch later pages again.
        comments.clear();
        commentPageIndex = 0;
        allItemsLoaded = false;
        loadComments(0);
    }

    /**
     * Adds the requested page to the shared comments list. allItemsLoaded is set when the
     * returned page holds fewer than 20 items, and also after an error or when offline.
     * onLoadMore checks it before requesting more.
     */
    private void loadComments(int pageIndex) {
        // progressBar belongs to whichever popup was opened last.
        progressBar.setVisibility(View.VISIBLE);
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            RetrofitClient.getCachedApi(HomeActivity.this)
                    .getComments(PreferenceUtils.getString2(HomeActivity.this, DateUtils.authKey, ""), postId, pageIndex)
                    .enqueue(new ApiCallback<List<PostComment>>(HomeActivity.this) {
                        @Override
                        public void handleResponse(Response<List<PostComment>> response, boolean success, String message) {
                            List<PostComment> page = response.body();
                            if (page != null) {
                                comments.addAll(page);
                            }
                            // Example: a page of 20 items keeps paging open, while a page of 7
                            // closes it.
                            if (page == null || page.size() < 20) {
                                allItemsLoaded = true;
                            }
                            progressBar.setVisibility(View.GONE);
                            // The adapter is rebuilt over the whole accumulated list, not just the
                            // new page.
                            if (success) {
                                setupPostAdapter(comments, recyclerView);
                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            allItemsLoaded = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            allItemsLoaded = true;
            DialogUtils.showNoInternetToast(HomeActivity.this);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same paging scheme as loadComments but for likes, appending to likes and also toasting the
     * error message; it shares allItemsLoaded with comment paging, which is why showLikesPopup
     * resets that flag.
     */
    private void loadLikes(int pageIndex) {
        progressBar.setVisibility(View.VISIBLE);
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            RetrofitClient.getCachedApi(HomeActivity.this)
                    .getLikes(PreferenceUtils.getString2(HomeActivity.this, DateUtils.authKey, ""), postId, pageIndex)
                    .enqueue(new ApiCallback<List<FollowSettings>>(HomeActivity.this) {
                        @Override
                        public void handleResponse(Response<List<FollowSettings>> response, boolean success, String message) {
                            List<FollowSettings> page = response.body();
                            if (page != null) {
                                likes.addAll(page);
                            }
                            if (page == null || page.size() < 20) {
                                allItemsLoaded = true;
                            }

                            progressBar.setVisibility(View.GONE);
                            if (success) {
                                setupLikeAdapter(likes);
                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            allItemsLoaded = true;
                            DialogUtils.showToast(HomeActivity.this, message);
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            allItemsLoaded = true;
            DialogUtils.showNoInternetToast(HomeActivity.this);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 0 means the next send is a new comment through onMonthSelected; fillCommentInput sets it to
     * a chosen comment's id, after which sends go through sendComment.
     */
    Long commentParentId = 0L;
    /**
     * Feed position of the post whose comments are open, passed to HomeFragment so it can update
     * that row.
     */
    int commentPosition = 0;
    /**
     * Last requested page numbers; the scroll listeners pre-increment them, so after the first
     * page 0 the next request is page 1.
     */
    private int commentPageIndex = 0;
    private int likePageIndex = 0;
    /**
     * Shared stop flag for comment and like paging; a short page, an error or no network sets it
     * and ends the list.
     */
    private boolean allItemsLoaded = false;

    /**
     * On success it stores userAddress and restarts HomeActivity without
     * extras, so the new instance opens on home with no brands or categories, and finish() closes
     * this one.
     */
    private void submitProfile(String loginToken) {
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            showLoadingDialog();
            RetrofitClient.getCachedApi(HomeActivity.this)
                    .saveProfile(
                            loginToken,
                            PreferenceUtils.getString2(HomeActivity.this, "userId", ""),
                            emailValue,
                            phoneNumberValue,
                            buildAddressRequest())
                    .enqueue(new ApiCallback<ProductListResponse>(HomeActivity.this) {
                        @Override
                        public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                            hideProgressDialog();
                            ProductListResponse listResponse = response.body();
                            if (success) {
                                // Runs only on success; on the single path that reaches
                                // submitProfile, loadUserAddress has built userAddress just
                                // before.
                                PreferenceUtils.saveUserInfo(HomeActivity.this, userAddress);
                                DialogUtils.showToast(HomeActivity.this, listResponse != null ?listResponse.getMessage() :"");
                                Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                hideProgressDialog();
                                DialogUtils.showToast(HomeActivity.this, listResponse != null ? listResponse.getMessage(): "");

                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            hideProgressDialog();
                            DialogUtils.showToast(HomeActivity.this, message);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(HomeActivity.this);
        }
    }

    /**
     * Sends userId, emailValue and phoneNumberValue without an address; on success it stores
     * userAddress and restarts HomeActivity as submitProfile does. No lookup runs on this path, so
     * userAddress is whatever an earlier lookup left, or null.
     */
    private void submitRegistration(String loginToken) {
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            showLoadingDialog();
            RetrofitClient.getCachedApi(HomeActivity.this)
                    .registerUser(loginToken, PreferenceUtils.getString2(HomeActivity.this, "userId", ""), emailValue, phoneNumberValue)
                    .enqueue(new ApiCallback<ProductListResponse>(HomeActivity.this) {
                        @Override
                        public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                            hideProgressDialog();
                            ProductListResponse listResponse = response.body();
                            if (success) {
                                PreferenceUtils.saveUserInfo(HomeActivity.this, userAddress);
                                DialogUtils.showToast(HomeActivity.this, listResponse != null ? listResponse.getMessage(): "");
                                Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                hideProgressDialog();
                                DialogUtils.showToast(HomeActivity.this, listResponse != null ? listResponse.getMessage() : "");

                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            hideProgressDialog();
                            DialogUtils.showToast(HomeActivity.this, message);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(HomeActivity.this);
        }
    }

    /**
     * Fetches the app version list; a successful non-null body is stored in appVersions and passed
     * to checkAppVersion. Errors only log analytics events, with extra events for "Invalid Token"
     * and "Unauthorized", and do not sign out here.
     */
    public void checkForceUpdate() {
        try {
            if (NetworkUtils.isOnline(HomeActivity.this)) {
                showLoadingDialog();
                RetrofitClient
                        .getCachedApi(HomeActivity.this)
                        .getAppVersions()
                        .enqueue(new ApiCallback<VersionResponse>(HomeActivity.this) {
                            @Override
                            public void handleResponse(Response<VersionResponse> response, boolean success, String message) {

                                VersionResponse appVersions = response.body();
                                if (success) {
                                    hideProgressDialog();
                                    // A successful call with an empty body stops here, after the
                                    // dialog is already hidden.
                                    if (appVersions == null) return;

                                    HomeActivity.this.appVersions = appVersions.getVersion();

                                    checkAppVersion(HomeActivity.this.appVersions);

                                } else {
                                    // A failed response toasts the body's message, or an empty
                                    // string when there is no body.
                                    DialogUtils.showToast(HomeActivity.this, appVersions != null ? appVersions.getMessage() : "");
                                }
                                hideProgressDialog();
                            }

                            @Override
                            public void handleError(boolean success, String message) {
                                if ("Invalid Token".equalsIgnoreCase(message)){
                                    CustomEvent errorEvent3 = new CustomEvent("ForceUpdate_Error_InvalidToken");
                                    Answers.getInstance().logCustom(errorEvent3);
                                }

                                // An "Unauthorized" message logs two extra events, the second
                                // carrying userId.
                                if ("Unauthorized".equalsIgnoreCase(message)) {
                                    CustomEvent errorEvent3 = new CustomEvent("HOME_Page");
                                    Answers.getInstance().logCustom(errorEvent3);
                                    errorEvent3 = new CustomEvent("Unauthorized_logout").putCustomAttribute("USER_ID/ USER_Email:", userId);
                                    Answers.getInstance().logCustom(errorEvent3);
                                }
                                // Logged for every error, after any of the specific events above.
                                CustomEvent errorEvent3 = new CustomEvent("ForceUpdate_Error");
                                Answers.getInstance().logCustom(errorEvent3);

                                hideProgressDialog();
                            }
                        });
            } else {
                DialogUtils.showNoInternetToast(HomeActivity.this);
            }
            // As in the other callers, this hides the dialog before the response arrives.
            hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    /**
     * Set only in loadUserProfile for an approved user whose profile status is true; it gates the
     * profile screen, the extended-profile check and checkAccountStatus.
     */
    private User userProfile;

    /**
     * Marks the growBiz tab as the selected one, restyles the bar and swaps the fragment. Home's
     * features and shortcuts open it too, so the home tab's next tap is not a re-selection.
     */
    public void showPriceDropTab() {
        selectedTab = binding.layoutGrowBiz.getId();
        binding.searchLayout.setVisibility(View.GONE);
        binding.growBizIcon.setImageResource(R.drawable.ic_grow_purple);
        binding.growBizText.setTextColor(getResources().getColor(R.color.blue_purple));
        binding.homeIcon.setImageResource(R.drawable.ic_home_grey);
        binding.homeText.setTextColor(getResources().getColor(R.color.text_grey));
        binding.pricelistIcon.setImageResource(R.drawable.ic_pricelist_grey);
        binding.pricelistText.setTextColor(getResources().getColor(R.color.text_grey));
        binding.networkIcon.setImageResource(R.drawable.ic_network_grey);
        binding.networkText.setTextColor(getResources().getColor(R.color.text_grey));
        // The class-name tag lets onBackPressed find this fragment when deciding whether back
        // returns home.
        replaceFragment(new GrowBusinessHomeFragment(), R.id.framelayout, GrowBusinessHomeFragment.class.getSimpleName());
    }

    /**
     * Highlights the price list tab and shows CategoryListFragment with the categories and brands
     * from the launch extras, which are null when there were none. Search visibility is left as it
     * was; tabClickListener sets it before calling.
     */
    public void showCategoriesTab() {
        try {
            binding.homeIcon.setImageResource(R.drawable.ic_home_grey);
            binding.homeText.setTextColor(getResources().getColor(R.color.text_grey));
            binding.pricelistIcon.setImageResource(R.drawable.ic_pricelist_icon);
            binding.pricelistText.setTextColor(getResources().getColor(R.color.blue_purple));
            binding.networkIcon.setImageResource(R.drawable.ic_network_grey);
            binding.networkText.setTextColor(getResources().getColor(R.color.text_grey));
            binding.growBizIcon.setImageResource(R.drawable.ic_grow_grey);
            binding.growBizText.setTextColor(getResources().getColor(R.color.text_grey));
            // Same offset as in showNetworkTab: the stored value then differs from the price list
            // tab's id, so tapping that tab again rebuilds the list.
            selectedTab = selectedTab + 1;
            CategoryListFragment nameSearchFragment = new CategoryListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("categoriesParcel", categories);
            bundle.putParcelableArrayList("brandsParcel", brands);
            nameSearchFragment.setArguments(bundle);
            replaceFragment(nameSearchFragment, R.id.framelayout, CategoryListFragment.class.getSimpleName());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the home fragment to refresh if one is attached under its tag; otherwise does nothing.
     */
    public void refreshHomeFragment() {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getSimpleName());
        if (fragment != null) {
            ((HomeFragment) fragment).refresh();
        }
    }

    /**
     * Callback from MallFragment's OnBackToHomeListener; switches to the home tab without changing
     * selectedTab.
     */
    @Override
    public void navigateHome() {
        showHomeTab();
    }

    /**
     * Hides the soft keyboard through the field's window token; HIDE_NOT_ALWAYS leaves a keyboard
     * that was shown with SHOW_FORCED in place. A null field is ignored.
     */
    public void hideKeyboard(EditText editText) {
        if(editText!=null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens a full-screen likes popup above the bottom of the root view for postId and loads page
     * 0. It resets the likes list, the page index and the shared stop flag and reassigns the
     * shared views, so any comment paging state is replaced.
     */
    public void showLikesPopup(Long postId) {
        likes = new ArrayList<FollowSettings>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_post_like, null);
        allItemsLoaded = false;
        closeButton = (ImageView) popupView.findViewById(R.id.close_popup);
        progressBar = (ProgressBar) popupView.findViewById(R.id.page_progress);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.user_list_like_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
        FollowUserAdapter2 adapter = new FollowUserAdapter2();
        likePageIndex = 0;
        // Example: the first scroll to the end requests page 1, the next page 2, until a short
        // page sets allItemsLoaded.
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!allItemsLoaded){
                    loadLikes(++likePageIndex);
                }

            }
        });

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Built without the focusable flag, unlike the comments popup, which needs focus for its
        // text input.
        likesPopup = new PopupWindow(popupView, width, height);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screen_height = metrics.heightPixels;
        int screen_width = metrics.widthPixels;
        likesPopup.setAnimationStyle(R.style.PopupAnimation);
        // With Gravity.BOTTOM, a y of 100 lifts the popup 100 pixels from the bottom edge.
        likesPopup.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 100);
        // postId is set before the first load reads it.
        this.postId = postId;
        loadLikes(likePageIndex);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likesPopup.dismiss();
            }
        });
    }

    /**
     * Opens the comments popup for postId, resetting the list, page index and stop flag and
     * reassigning the shared views. With commentCount 0 no request is made and the empty list
     * shows. The send button ignores blank text and then posts either a new comment or, when
     * commentParentId is set, a reply.
     */
    public void showCommentsPopup(Long postId, int commentCount, int position) {
        comments = new ArrayList<PostComment>();
        commentPosition = position;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        commentPageIndex = 0;
        allItemsLoaded = false;
        View popupView = inflater.inflate(R.layout.popup_comment_layout, null, false);
        LinearLayout headerLayout = (LinearLayout) popupView.findViewById(R.id.headerLayout);
        closeButton = (ImageView) popupView.findViewById(R.id.close_popup);
        progressBar = (ProgressBar) popupView.findViewById(R.id.page_progress);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.comments_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
        commentEdit = (EditText) popupView.findViewById(R.id.comment_message);
        sendCommentButton = (TextView) popupView.findViewById(R.id.send_comment_msg);
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!allItemsLoaded){
                    loadComments(++commentPageIndex);
                }
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        this.postId = postId;
        if (commentCount > 0) {
            loadComments(commentPageIndex);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        int width = deviceWidth;
        int height = deviceHeight;
        height = height - 50;
        // Focusable so the comment field can take keyboard input, and INPUT_METHOD_NEEDED keeps
        // the popup usable together with the keyboard; the height given here is replaced by
        // WRAP_CONTENT just below.
        commentsPopup = new PopupWindow(popupView, width, height, true);
        commentsPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        commentsPopup.setAnimationStyle(R.style.PopupAnimation);
        // Placed like the likes popup, 100 pixels up from the bottom of the root view.
        commentsPopup.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 100);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentsPopup != null) {
                    commentsPopup.dismiss();
                }
            }
        });

        sendCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentEdit.getText() == null ||
                        DateUtils.isBlank(commentEdit.getText().toString())) {
                    return;
                }
                // commentCount here is the value captured when the popup opened, and it is passed
                // on to HomeFragment.
                if (commentParentId ==0){
                    onMonthSelected(commentCount);
                }else {
                    sendComment();
                }

            }
        });

        commentEdit.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                PasteHelper.showPasteMenu(HomeActivity.this, commentEdit);
                // Returning false leaves the event unconsumed, so the field's normal long-press
                // handling runs as well as the paste menu.
                return false;
            }
        });
    }

    /**
     * Hands a new post list to the attached home fragment; without one the list is dropped.
     */
    public void updateHomeList(List<Post2> posts) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getSimpleName());
        if (fragment != null) {
            ((HomeFragment) fragment).showFeed(posts);
        }
    }

    /**
     * Copies the chosen comment's text into the input and makes its id the parent for the next
     * send, routing it through sendComment; the comments popup must be open so commentEdit is set.
     */
    public void fillCommentInput(PostComment comment) {
        commentEdit.setText(comment.getComment());
        commentEdit.requestFocus();
        commentParentId = comment.getId();
    }

    /**
     * Opens a full-screen popup listing a post's price list or Rfq items, stored in commentsPopup
     * and the shared close and progress views, so it replaces the comments popup reference.
     * page_name is "priceList" when the post has price entries, "Rfq" when it has Rfq items
     * instead, and empty otherwise.
     */
    public void showPriceListPopup(Post2 post) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_pricelist_layout, null, false);
        LinearLayout headerLayout = (LinearLayout) popupView.findViewById(R.id.headerLayout);
        closeButton = (ImageView) popupView.findViewById(R.id.close_popup);
        progressBar = (ProgressBar) popupView.findViewById(R.id.page_progress);
        RecyclerView listView = (RecyclerView) popupView.findViewById(R.id.comments_rv);

        TextView orderBtn = (TextView) popupView.findViewById(R.id.order);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        int width = deviceWidth;
        int height = deviceHeight;
        commentsPopup = new PopupWindow(popupView, width, height, true);
        commentsPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentsPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        commentsPopup.setAnimationStyle(R.style.PopupAnimation);
        String page_name = "";
        if (post.getPriceList() != null && post.getPriceList().size() > 0) {
            page_name = "priceList";
            // The order button's visibility changes only for another user's price-list post that
            // has an expiry date; isDateNotPast picks hidden or shown, and every other case keeps
            // the layout's setting.
            if (!post.getPostedBy().getUserId().equalsIgnoreCase(PreferenceUtils.getString2(HomeActivity.this, "userId", ""))) {
                if (!DateUtils.isBlank(post.getExpiryDate())) {
                    if (DateUtils.isDateNotPast(post.getExpiryDate())) {
                        orderBtn.setVisibility(View.GONE);
                    } else {
                        orderBtn.setVisibility(View.VISIBLE);

                    }
                }
            }
        } else if (post.getRfqItems() != null && post.getRfqItems().size() > 0) {
            page_name = "Rfq";
        }
        ProductDetailsAdapter adapter = new ProductDetailsAdapter(HomeActivity.this, page_name, post, listView);
        listView.setLayoutManager(new LinearLayoutManager(HomeActivity.this));
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // With Gravity.CENTER, a y of 100 moves the popup 100 pixels down from the centre.
        commentsPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 100);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentsPopup != null) {
                    commentsPopup.dismiss();
                }
            }
        });

        // The intent carries the post itself; "page" is set to "order" only when the button text
        // reads "Order" in any letter case.
        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CartItem> cartItems = new ArrayList<>();
                if (post.getPriceList() != null && post.getPriceList().size() > 0) {
                    for (int i = 0; i<post.getPriceList().size(); i++){
                        CartItem cartItem = new CartItem();
                        cartItem.setModel(post.getPriceList().get(i).getModel().getModelId());
                        cartItem.setModel(post.getPriceList().get(i).getModel().getModelName());
                        cartItem.setPrice(String.valueOf(post.getPriceList().get(i).getPrice()));
                        cartItem.setOfferPrice(String.valueOf(post.getPriceList().get(i).getOfferPrice()));
                        cartItem.setBrandName(post.getPriceList().get(i).getModel().getBrand().getName());
                        cartItem.setNotes("");
                        cartItems.add(cartItem);
                    }
                }
                Intent intent = new Intent(HomeActivity.this, OrderPriceListActivity.class);
                if (orderBtn.getText().toString().equalsIgnoreCase("Order")){
                    intent.putExtra("page", "order");
                }
                intent.putExtra("postRequest", post);
                startActivity(intent);
            }
        });
    }

    /**
     * Passes a followed profile to the attached network fragment's followUser, if that fragment is
     * attached.
     */
    public void updateNetworkList(UserProfile updatedProfile) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(UserProfileFragment.class.getSimpleName());
        if (fragment != null) {
            ((UserProfileFragment) fragment).followUser(updatedProfile);
        }
    }


    /**
     * Shows a full-screen, centred popup for one phone model: a 50 by 50 image or a default phone
     * icon, then a row per known spec in a fixed order. Text values are skipped when null or empty
     * and numbers when null or 0, so ram 4 gives "RAM: 4 GB" while ram 0 gives no RAM row.
     */
    public void showModelDetail(PhoneOffer modelInfo) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popViewLayout = inflater.inflate(R.layout.model_detail, null);
        ImageView close = (ImageView) popViewLayout.findViewById(R.id.close_popup);
        ImageView modelImv = (ImageView) popViewLayout.findViewById(R.id.model_image);
        LinearLayout specsLayout = (LinearLayout) popViewLayout.findViewById(R.id.model_specs);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        final PopupWindow popupWindow = new PopupWindow(popViewLayout, width, height);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screen_height = metrics.heightPixels;
        int screen_width = metrics.widthPixels;

        // Not focusable, and only its close button dismisses it.
        popupWindow.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
        if (modelInfo != null && modelInfo.getModel() != null &&
                modelInfo.getModel().getImageUrl() != null && !modelInfo.getModel().getImageUrl().equalsIgnoreCase("")) {
            Glide
                    .with(HomeActivity.this)
                    .load(modelInfo.getModel().getImageUrl())
                    .centerCrop()
                    .override(50, 50)
                    .into(modelImv);
        } else {
            modelImv.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_mobile));
        }

        if (modelInfo != null && modelInfo.getModel() != null) {
            PhoneModel2 modelInfo1 = modelInfo.getModel();
            if (modelInfo1.getBrand() != null && modelInfo1.getBrand().getName() != null &&
                    !modelInfo1.getBrand().getName().equalsIgnoreCase("")) {
                addDetailRow("Brand", modelInfo1.getBrand().getName(), specsLayout);
            }
            if (modelInfo1.getModelName() != null && !modelInfo1.getModelName().equalsIgnoreCase("")) {
                addDetailRow("Model", modelInfo1.getModelName(), specsLayout);
            }
            if (modelInfo1.getSeries() != null && !modelInfo1.getSeries().equalsIgnoreCase("")) {
                addDetailRow("Series", modelInfo1.getSeries(), specsLayout);
            }
            // The null test comes first because comparing a null boxed number with 0 would throw.
            if (modelInfo1.getScreenSize() != null && modelInfo1.getScreenSize() != 0) {
                addDetailRow("Screen Size", String.valueOf(modelInfo1.getScreenSize()), specsLayout
                );
            }
            if (modelInfo1.getProcessor() != null && !modelInfo1.getProcessor().equalsIgnoreCase("")) {
                addDetailRow("Processor Frequency", modelInfo1.getProcessor(), specsLayout);
            }
            if (modelInfo1.getRearCamera() != null && modelInfo1.getRearCamera() != 0) {
                addDetailRow("Rear Camera", String.valueOf(modelInfo1.getRearCamera()) + " MP", specsLayout);
            }
            if (modelInfo1.getFrontCamera() != null && modelInfo1.getFrontCamera() != 0) {
                addDetailRow("Front Camera", String.valueOf(modelInfo1.getFrontCamera()) + " MP", specsLayout);
            }
            if (modelInfo1.getOperatingSystem() != null && !modelInfo1.getOperatingSystem().equalsIgnoreCase("")) {
                addDetailRow("Operarting System", modelInfo1.getOperatingSystem(), specsLayout);
            }
            if (modelInfo1.getRam() != null && modelInfo1.getRam() != 0) {
                addDetailRow("RAM", String.valueOf(modelInfo1.getRam()) + " GB", specsLayout);
            }
            if (modelInfo1.getBattery() != null && modelInfo1.getBattery() != 0) {
                addDetailRow("Battery", String.valueOf(modelInfo1.getBattery()) + " MAH", specsLayout);
            }
            if (modelInfo1.getInternalStorage() != null && modelInfo1.getInternalStorage() != 0) {
                addDetailRow("Internal Storage", String.valueOf(modelInfo1.getInternalStorage()) + " GB", specsLayout);
            }

            if (modelInfo1.getColor() != null && !modelInfo1.getColor().equalsIgnoreCase("")) {
                addDetailRow("Color", modelInfo1.getColor(), specsLayout);
            }
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Fetches page 0 from getCommentsForPost, shows it on the shared recyclerView and asks the
     * home fragment to refresh the row at commentPosition. The fetched list goes to the adapter
     * directly; the local list hides the comments field, which stays as it was.
     */
    public void loadCommentsForPost(Long postId) {

        showLoadingDialog();
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            RetrofitClient.getCachedApi(HomeActivity.this)
                    .getCommentsForPost(PreferenceUtils.getString2(HomeActivity.this, DateUtils.authKey, ""), postId, 0)
                    .enqueue(new ApiCallback<List<PostComment>>(HomeActivity.this) {
                        @Override
                        public void handleResponse(Response<List<PostComment>> response, boolean success, String message) {


                            List<PostComment> comments = response.body();
                            if (success) {
                                hideProgressDialog();
                                setupPostAdapter(comments, recyclerView);
                                try {
                                    Fragment fragment = getSupportFragmentManager()
                                            .findFragmentByTag(HomeFragment.class.getSimpleName());
                                    if (fragment != null) {
                                        ((HomeFragment) fragment).refreshComments(commentPosition);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                hideProgressDialog();
                                // Only the failed-response branch clears the input.
                                commentEdit.setText("");
                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            DialogUtils.showToast(HomeActivity.this, message);
                            hideProgressDialog();
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(HomeActivity.this);
            hideProgressDialog();
        }

    }

    /**
     * Passes a profile to the attached network fragment's unfollowUser, if that fragment is
     * attached.
     */
    public void refreshNetworkEntry(UserProfile networkInfo) {
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(UserProfileFragment.class.getSimpleName());
        if (fragment != null) {
            ((UserProfileFragment) fragment).unfollowUser(networkInfo);
        }
    }
    /**
     * Posts the input as a new comment, parent 0, for postId. On success the returned comment goes
     * first in the list, the adapter is rebuilt and the home fragment gets commentPosition and the
     * commentCount captured when the popup opened. On a network error the list reloads from page 0
     * and the count is still passed on; a failed response only clears the input.
     */
    public void onMonthSelected(int commentCount) {
        hideKeyboard(commentEdit);
        progressBar.setVisibility(View.VISIBLE);
        if (NetworkUtils.isOnline(HomeActivity.this)) {
            RetrofitClient.getCachedApi(HomeActivity.this)
                    .postComment(PreferenceUtils.getString2(HomeActivity.this, DateUtils.authKey, ""), buildCommentRequest(0L))
                    .enqueue(new ApiCallback<PostComment>(HomeActivity.this) {
                        @Override
                        public void handleResponse(Response<PostComment> response, boolean success, String message) {
                            PostComment comment = response.body();
                            if (success) {
                                progressBar.setVisibility(View.GONE);
                                // Index 0 puts the new comment on top without refetching the list.
                                comments.add(0, comment);
                                setupPostAdapter(comments, recyclerView);
                                commentEdit.setText("");
                                Fragment fragment = getSupportFragmentManager()
                                        .findFragmentByTag(HomeFragment.class.getSimpleName());
                                if (fragment != null) {
                                    ((HomeFragment) fragment).updateCommentCount(commentPosition, commentCount);
                                }
                            } else {
                                progressBar.setVisibility(View.GONE);
                                commentEdit.setText("");
                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            progressBar.setVisibility(View.GONE);
                            reloadComments();
                            commentEdit.setText("");
                            Fragment fragment = getSupportFragmentManager()
                                    .findFragmentByTag(HomeFragment.class.getSimpleName());
                            if (fragment != null) {
                                ((HomeFragment) fragment).updateCommentCount(commentPosition, commentCount);
                            }
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(HomeActivity.this);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the bar avatar as setupAccountViews does, but falls back to the profile's name when
     * no AccountName is stored; it needs avatarGenerator, which setupHome creates before
     * loadUserProfile calls this.
     */
    public void loadAccountAvatar() {
        String profileImageUrl = PreferenceUtils.getString2(HomeActivity.this, "AccountPhoto", "");
        String name = PreferenceUtils.getString2(HomeActivity.this, "AccountName", "");

            if (DateUtils.isBlank(name) && userProfile != null && !DateUtils.isBlank(userProfile.getName())) {
                name = userProfile.getName();
            }

            if (profileImageUrl != null && !profileImageUrl.equalsIgnoreCase("null") &&
                    !profileImageUrl.equalsIgnoreCase("")) {
                Glide.with(HomeActivity.this)
                        .load(profileImageUrl)

                        .centerCrop()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(HomeActivity.this)})
                        .override(50, 50)
                        .into(binding.userImage);
            } else if (name != null && !name.equalsIgnoreCase("null") &&
                    !name.equalsIgnoreCase("")) {
                int color = colorPicker.getColor(name);
                TextDrawable drawable = avatarGenerator.build(String.valueOf(name.substring(0, 1)),
                        color);
                binding.userImage.setImageDrawable(drawable);
            } else {
                binding.userImage.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this, R.drawable.ic_user_pic));
            }
    }

    /**
     * Starts the screen: with a stored userId it fetches the active profile. An approved user with
     * profile status set is stored, the subscription flag and topics are updated, and setupHome
     * and the avatar follow; an unapproved user gets a toast; a user without profile status gets
     * the details dialog with the bottom bar hidden. "Invalid Token" or "Unauthorized" triggers at
     * most one re-login through loginWithCredentials.
     */
    public void loadUserProfile() {
        showLoadingDialog();
        if (!PreferenceUtils.getString2(HomeActivity.this, "userId", "").equalsIgnoreCase("")) {
            userId = PreferenceUtils.getString2(HomeActivity.this, "userId", "");
            String loginToken = PreferenceUtils.getString2(HomeActivity.this, "loginToken", "");
            if (NetworkUtils.isOnline(HomeActivity.this)) {
                RetrofitClient
                        .getCachedApi(HomeActivity.this)
                        .getUserProfile(loginToken, userId, "active", true, true , true, true)
                        .enqueue(new ApiCallback<ProfileResponse>(HomeActivity.this) {
                            @Override
                            public void handleResponse(Response<ProfileResponse> response, boolean success, String message) {
                                // Logs the HTTP status code before anything else, for every
                                // response.
                                Log.e("userResponse=> ", String.valueOf(response.code()));
                                userResponse = response.body();
                                hideProgressDialog();
                                if (success) {
                                    try {
                                        if (userResponse != null && userResponse.getUser() != null) {

                                            Log.e("userProfileStatus=>", Boolean.toString(userResponse.getUser().getUserProfileStatus()));
                                            if (userResponse.getUser().getUserProfileStatus()) {

                                                if (userResponse.getUser().isApproved() && userResponse.getUser().isApproved()) {

                                                    userProfile = userResponse.getUser();

                                                    // AccountName is stored here so loadAccountAvatar,
                                                    // called a few steps later, can read it.
                                                    PreferenceUtils.putString2(HomeActivity.this, "AccountName", userProfile.getName());
                                                    PreferenceUtils.saveUserProfile(HomeActivity.this, userResponse.getUser());
                                                    // Subscription status
                                                    try {

                                                        if (userProfile != null && userProfile.getSubscriptions() != null) {
                                                            if (userProfile.getSubscriptions() != null && userProfile.getSubscriptions().size() > 0) {
                                                                try {
                                                                    UserSubscription userSubscription = new UserSubscription();
                                                                    // The last active entry in list order wins; when
                                                                    // none is active the freshly constructed
                                                                    // subscription is tested instead.
                                                                    for (UserSubscription subscription : userProfile.getSubscriptions()) {
                                                                        if (subscription.isActive()) {
                                                                            userSubscription = subscription;
                                                                        }
                                                                    }
                                                                    // ISSUBSCRIBED becomes true only when that entry is
                                                                    // active and DateUtils.isDateInFuture says its end
                                                                    // date is not in the future; the other branches and
                                                                    // the inner catch store false.
                                                                    if (userSubscription != null && userSubscription.isActive()
                                                                            && !DateUtils.isDateInFuture(userSubscription.getEndDate())) {
                                                                        PreferenceUtils.putBoolean2(HomeActivity.this, "ISSUBSCRIBED", true);
                                                                    } else {
                                                                        PreferenceUtils.putBoolean2(HomeActivity.this, "ISSUBSCRIBED", false);
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    PreferenceUtils.putBoolean2(HomeActivity.this, "ISSUBSCRIBED", false);
                                                                }
                                                            } else {
                                                                PreferenceUtils.putBoolean2(HomeActivity.this, "ISSUBSCRIBED", false);
                                                            }

                                                        } else {
                                                            PreferenceUtils.putBoolean2(HomeActivity.this, "ISSUBSCRIBED", false);
                                                        }

                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // Topics are subscribed before setupHome builds the
                                                    // screen.
                                                    logUserAddress();
                                                    // setupHome runs before loadAccountAvatar so that
                                                    // the avatar builder exists when the avatar is
                                                    // drawn.
                                                    setupHome();

                                                    loadAccountAvatar();

                                                    CustomEvent customEvent1 = null;
                                                    // Only the first matching case logs, and all four
                                                    // log the same event: no address, a blank pin code,
                                                    // a pin code of "not found", or a blank city or
                                                    // country.
                                                    if (userProfile != null && userProfile.getAddress() == null) {
                                                        customEvent1 = new CustomEvent("HomePage_NO_UserAddress")
                                                                .putCustomAttribute("USER_ID/ USER_Email:", userId);
                                                        Answers.getInstance().logCustom(customEvent1);
                                                    } else if (userProfile.getAddress() != null && DateUtils.isBlank(userProfile.getAddress().getPincode())) {
                                                        customEvent1 = new CustomEvent("HomePage_NO_UserAddress")
                                                                .putCustomAttribute("USER_ID/ USER_Email:", userId);
                                                        Answers.getInstance().logCustom(customEvent1);
                                                    } else if (userProfile.getAddress() != null && userProfile.getAddress() != null
                                                            && !DateUtils.isBlank(userProfile.getAddress().getPincode())
                                                            && userProfile.getAddress().getPincode().equalsIgnoreCase("not found")) {
                                                        customEvent1 = new CustomEvent("HomePage_NO_UserAddress")
                                                                .putCustomAttribute("USER_ID/ USER_Email:", userId);
                                                        Answers.getInstance().logCustom(customEvent1);
                                                    } else if ((userProfile.getAddress() != null && DateUtils.isBlank(userProfile.getAddress().getCity())) ||
                                                            DateUtils.isBlank(userProfile.getAddress().getCountry())) {
                                                        customEvent1 = new CustomEvent("HomePage_NO_UserAddress")
                                                                .putCustomAttribute("USER_ID/ USER_Email:", userId);
                                                        Answers.getInstance().logCustom(customEvent1);
                                                    }

                                                } else {
                                                    // The unapproved user gets neither setupHome nor the
                                                    // details dialog, only this toast and an analytics
                                                    // event.
                                                    DialogUtils.showToast(HomeActivity.this, "You are not a approved user of ShopApp.");

                                                    CustomEvent customEvent = new CustomEvent("HomePage_NOT_Approved_User")
                                                            .putCustomAttribute("USER_ID/ USER_Email:", userId);
                                                    Answers.getInstance().logCustom(customEvent);
                                                }

                                            } else {
                                                // On this path setupHome, which shows the bottom
                                                // bar, does not run, so the tabs stay hidden behind
                                                // the details dialog.
                                                binding.bottomNavigation.setVisibility(View.GONE);
                                                // No address or a blank country asks for the pin
                                                // code too, while an address with a non-empty
                                                // country hides it; example: country "India" gives
                                                // the dialog without the pin field.
                                                if (userResponse.getUser().getAddress() == null) {
                                                    showDetailsDialog(true);
                                                } else if (userResponse.getUser().getAddress().getCountry() != null &&
                                                        !userResponse.getUser().getAddress().getCountry().equals("")) {
                                                    showDetailsDialog(false);
                                                } else {
                                                    showDetailsDialog(true);
                                                }

                                            }

                                        }
                                    } catch (Exception e) {
                                        LogUtils.logError(e.getMessage());
                                        e.printStackTrace();
                                        hideProgressDialog();

                                        CustomEvent customEvent = new CustomEvent("HomePage_Error_UserAPI")
                                                .putCustomAttribute("USER_ID/ USER_Email:", userId);
                                        Answers.getInstance().logCustom(customEvent);

                                    }
                                } else {
                                    // A failed response toasts the body's message, or an empty
                                    // string when there is no body.
                                    hideProgressDialog();
                                    DialogUtils.showToast(HomeActivity.this, userResponse != null ? userResponse.getMessage() : "");
                                }

                            }

                            @Override
                            public void handleError(boolean success, String message) {
                                hideProgressDialog();
                                if ("Invalid Token".equalsIgnoreCase(message)) {
                                    // The stored phone number is sent as the password with an
                                    // empty email; a successful login reruns loadUserProfile, and
                                    // since isFirstAttempt is then false, a second failure only
                                    // toasts.
                                    if (isFirstAttempt) {
                                        String phNumber = null;
                                        try {
                                            phNumber = PreferenceUtils.getString2(HomeActivity.this, "USER_PHONE_NUMBER", "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        loginWithCredentials("", phNumber);
                                        isFirstAttempt = false;
                                    }
                                    CustomEvent errorEvent3 = new CustomEvent("HOME_Page");
                                    Answers.getInstance().logCustom(errorEvent3);
                                    errorEvent3 = new CustomEvent("Invalid Token").putCustomAttribute("USER_ID/ USER_Email:", userId);
                                    Answers.getInstance().logCustom(errorEvent3);

                                }

                                // Same single re-login for "Unauthorized"; a message cannot match
                                // both tests, so at most one login starts per failure.
                                if ("Unauthorized".equalsIgnoreCase(message)) {

                                    if (isFirstAttempt) {
                                        String phNumber = null;
                                        try {
                                            phNumber = PreferenceUtils.getString2(HomeActivity.this, "USER_PHONE_NUMBER", "");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        loginWithCredentials("", phNumber);
                                        isFirstAttempt = false;
                                    }
                                }
                                // Every error toasts, using an empty string when the message is
                                // null.
                                DialogUtils.showToast(HomeActivity.this, message == null ? "" : message);

                                CustomEvent customEvent = new CustomEvent("HomePage_Error_UserAPI").putCustomAttribute("USER_ID/ USER_Email:", userId);
                                Answers.getInstance().logCustom(customEvent);

                            }
                        });
            } else {
                hideProgressDialog();
                DialogUtils.showNoInternetToast(HomeActivity.this);
            }

        }
        // Runs right after the request is enqueued, before its answer updates ISSUBSCRIBED.
        scheduleSubscriptionCheck();
    }

    /**
     * Signs out of Google first when the client is connected and clears local data through logout
     * in the callback; otherwise logs out directly. googleApiClient3 is created in
     * setupAccountViews, which setupHome runs.
     */
    public void signOut(){
        if (googleApiClient3.isConnected()) {
            Auth.GoogleSignInApi.signOut(googleApiClient3).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    logout();
                }
            });
        } else {
            logout();
        }
    }

    /**
     * When the network, growBiz, mall or price list fragment is resumed, back returns to the home
     * tab instead of leaving; otherwise the default handling runs, and since tab swaps add no back
     * stack entries it closes the activity.
     */
    @Override
    public void onBackPressed() {

        Fragment categoryFragment = getSupportFragmentManager().findFragmentByTag(CategoryListFragment.class.getSimpleName());
        Fragment networkFragment = getSupportFragmentManager().findFragmentByTag(UserProfileFragment.class.getSimpleName());
        Fragment growFragment = getSupportFragmentManager().findFragmentByTag(GrowBusinessHomeFragment.class.getSimpleName());
        Fragment mallFragment = getSupportFragmentManager().findFragmentByTag(MallFragment.class.getSimpleName());
        if ((networkFragment != null && networkFragment.isResumed()) ||
                (growFragment != null && growFragment.isResumed()) ||
                (mallFragment != null && mallFragment.isResumed()) ||
                (categoryFragment != null && categoryFragment.isResumed())) {
            showHomeTab();
        } else {
            if (fromActivity) {
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Returns the brands from the launch extras, null if none came; openBasicProfileDialog passes
     * them on.
     */
    @Override
    public ArrayList<Brand> getItems() {
        return brands;
    }

    /**
     * Returns the categories from the launch extras, null if none came.
     */
    @Override
    public ArrayList<Category> getOrders() {
        return categories;
    }

    /**
     * Handles the two views registered with the activity itself: search opens SearchActivity on
     * its "products" page, and profile opens ProfileActivity only once userProfile is loaded. Both
     * log an analytics event, the profile one even when nothing opens.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_search:
                Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                intent.putExtra("page", "products");
                startActivity(intent);
                try {
                    CustomEvent customEvent = new CustomEvent("HOME_Search_view");
                    Answers.getInstance().logCustom(customEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_profile:

                try {
                    if (userProfile != null) {
                        Intent intent1 = new Intent(HomeActivity.this, ProfileActivity.class);
                        startActivity(intent1);
                    }
                    CustomEvent customEvent = new CustomEvent("HOME_UserProfileBtn");
                    Answers.getInstance().logCustom(customEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * enableSecureMode runs before the layout is set; everything else waits for loadUserProfile's
     * answer, so the bottom bar has no listeners until setupHome runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.enableSecureMode();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        loadUserProfile();
    }

    /**
     * Hiding the dialog here keeps it from outliving the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        hideProgressDialog();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example when registration failed in onResume; that case is printed and ignored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(pushReceiver);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The fragments' own requests (the network tab's contacts) go on to them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 121 is handled here; a granted first permission shows a toast.
        switch (requestCode) {
            case 121:
                // grantResults can be empty when the request is cancelled, hence the length test
                // before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "You can call the number by clicking on the button", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Registers a new push receiver for the "push_notification_received" action, rechecks the
     * loaded profile's lock and delete flags, and hides the keyboard for the search view; each
     * step's exception is printed and ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            pushReceiver = new MessageReceiver();
            // Paired with the unregister in onPause, so a receiver is registered once per
            // foreground period.
            registerReceiver(pushReceiver, new IntentFilter("push_notification_received"));
            if(userProfile!=null) {
                checkAccountStatus(userProfile);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // The search view only opens SearchActivity on click, so the keyboard is hidden for it
            // on every resume.
            KeyboardUtils.hideKeyboardFor(this, binding.userSearch);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
