/*
 * Shows the signed-in user's profile: a header, a bar scoring how complete the business profile
 * is, a paged post list, and popups for a post's comments, likes, price list and model specs.
 * onCreate takes the stored User or fetches it, and bindUserProfile fetches the business profile
 * for that user's type, whose filled fields set the bar. Posts load 500 ms later, and loadMore
 * keeps paging until allLoaded is set. A picked photo waits in pendingImagePath until the
 * change-photo label is tapped, then goes to S3 and its URL to the server. Popups share
 * popupRecycler, popupProgress, postId and popupAllLoaded, and whichever popup opens rebinds them.
 */
package org.app.mydukan.activites.profile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.MyNetwork.OrderPriceListActivity;
import org.app.mydukan.R;
import org.app.mydukan.Services.OnLoadMoreListener;
import org.app.mydukan.activites.CreatePriceList.AddModelsActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.adapters2.CommentAdapter;
import org.app.mydukan.adapters.network.FollowSuggestionAdapter;
import org.app.mydukan.adapters2.FollowUserAdapter2;
import org.app.mydukan.adapters2.PostAdapter;
import org.app.mydukan.adapters2.PostAdapter2;
import org.app.mydukan.adapters2.ProductDetailsAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.customView.RevealBackgroundView;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model.User;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostComment;
import org.app.mydukan.model2.PostPage;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.model.pricing.BrandsResponse;
import org.app.mydukan.model.pricing.ProfileResponse;
import org.app.mydukan.profile.ApiResponse;
import org.app.mydukan.profile.CompanyProfile2;
import org.app.mydukan.profile.Role;
import org.app.mydukan.profile.RoleListResponse;
import org.app.mydukan.profile.ServiceCenterProfileResponse;
import org.app.mydukan.profile.SupplierProfileResponse;
import org.app.mydukan.request.ProfilePhotoRequest;
import org.app.mydukan.utils.AwsClientProvider;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.ExoPlayerHelper;
import org.app.mydukan.utils.ImagePickerActivity;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PasteHelper;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

import retrofit2.Response;

/**
 * Members used here without a declaration come from the superclass chain: imagePath, imageView,
 * capturePickImageDialog, showLoadingDialog, hideProgressDialog, signOut, addBannerAd and
 * getVersionCode. getItems overrides an inherited method by returning the brands field. The three
 * interfaces route three kinds of event to this instance: clicks on the follower, following and
 * hashtag blocks, item clicks, and state changes of the reveal background.
 */
public class ProfileActivity extends ImagePickerActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RevealBackgroundView.OnStateChangeListener {
    /**
     * When a result with this request code comes back with RESULT_OK, onActivityResult reloads the
     * user profile, empties the held posts and requests the post page number currently held.
     */
    public static final int SEND_COMMENT_REQUEST = 11;
    /**
     * Static anchor for every popup shown from this class. It holds the view of the most recently
     * created instance, until that instance is destroyed.
     */
    public static View profilePage;
    /**
     * Shared by every instance. onStart adds one and onStop takes one away, so the value counts
     * the instances between those two callbacks, and isAppVisible reports whether it is above
     * zero.
     */
    static int activeCount = 0;
    /**
     * One decelerating curve is reused by every entrance animation, so each slide starts fast and
     * eases into place.
     */
    private static final Interpolator interpolator = new DecelerateInterpolator();

    // Network,User and Post objects
    ApiResponse retailerProfile;
    /**
     * Only the profile that matches the user's type gets filled, either by its loader in
     * bindUserProfile or by the bundle returned to onActivityResult. supplierProfile serves both
     * the Supplier and the Distributor type. openEditProfile and openProfileDetails pass the
     * matching profile on.
     */
    ServiceCenterProfileResponse serviceCenterProfile;
    SupplierProfileResponse supplierProfile;
    CompanyProfile2 companyProfile;
    /**
     * The account on show. onCreate takes it from preferences and loadUserProfile replaces it with
     * the server copy. openEditProfile and openProfileDetails read its type without a null check,
     * so they expect it to be set.
     */
    User user;
    /**
     * Posts gathered across pages. It stays null until the first page arrives, and loadPosts
     * appends later pages to it. onRestart sets it back to null so the next first page replaces
     * it.
     */
    List<Post2> posts;
    /**
     * userProfile is the server answer from loadUserInfo, and the hashtag click passes it on.
     * userProfileModel receives a copy of some of its fields. selectedUser is the suggestion
     * picked in onItemClick.
     */
    UserProfile userProfile, selectedUser, userProfileModel;
    FollowUserAdapter2 likesAdapter;

    TextView userNameText;
    TextView locationText;
    TextView roleText;
    TextView industryText;
    ImageView profileImage;
    ImageView backButton;
    /**
     * The bar whose layout weight setCompletionProgress sets to the completion percentage.
     */
    View statusBar;
    NestedScrollView parentScroll;
    RecyclerView suggestedUsersRecycler;
    private TabLayout tabLayout;
    RecyclerView postsRecycler;
    public RevealBackgroundView revealBackground;
    LinearLayout rootLayout;
    LinearLayout userDetailsLayout;
    LinearLayout userStatsLayout;
    TextView followersCount;
    TextView followingCount;
    Button viewProfileButton;
    LinearLayout noDataLayout;
    TextView createPostButton;
    TextView noDataText;
    TextView noDataSubtext;
    TextView companyProfileTitle;
    TextView completeProfileText;
    LinearLayout completeProfileLayout;
    LinearLayout followingLayout;
    LinearLayout hashtagLayout;
    TextView hashtagCountText;
    TextView changePhotoText;
    TextView followingCountText;
    TextView followersCountText;
    LinearLayout followersLayout;
    LinearLayout statusBarLayout;
    LinearLayout changePhotoLayout;

    // Posts
    PostAdapter postsAdapter;
    PostAdapter2 postAdapter;
    /**
     * Created once in onCreate and installed by showPosts. loadMore reads its visible positions,
     * so it has to be the manager attached to postsRecycler.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Likes gathered across pages for the open likes popup. showLikesPopup starts it empty and
     * loadLikes appends each page.
     */
    List<FollowSettings> likes;

    // String objects
    String pendingImagePath = "", tempText = "";
    /**
     * Holds the public URL the upload will have. uploadImage sets it before the transfer ends, and
     * UploadProgressListener reads it once the transfer completes.
     */
    private String uploadedImageUrl = "";
    /**
     * The id whose posts loadPosts requests. onCreate first takes it from the intent, then
     * replaces it with the stored user's id when a user is stored; loadUserProfile does the same
     * with the server copy.
     */
    String profileUserId = "", userName;
    String userId;
    /**
     * Photo URL kept in preferences under "AccountPhoto". onCreate reads it once, and a completed
     * upload writes a new value that the next start picks up.
     */
    private String accountPhoto;
    /**
     * Video player helpers, released in onPause and onDestroy. onCreate replaces the list with a
     * new empty one.
     */
    public ArrayList<ExoPlayerHelper> players = new ArrayList<>();
    List<UserProfile> followSuggestions = new ArrayList<>();
    /**
     * Roles fetched by loadRoles. When the user type is blank, the first role's type name becomes
     * the role name passed to the edit screens.
     */
    private List<Role> profileRoles;

    // Integers/Longs
    private int commentPage = 0, likePage = 0, page = 0, avatarSize, followingTotal, followersTotal,
            postCount, hashtagCount;


    /**
     * showPriceListPopup assigns the same commentsPopup field. Both close buttons read the field
     * at click time, so they dismiss whichever of the two popups was opened last.
     */
    private PopupWindow commentsPopup, likesPopup;
    /**
     * Rebound each time a comments or likes popup opens; the price-list popup also rebinds
     * popupProgress. loadComments, loadLikes and refreshComments therefore write into the popup
     * opened last.
     */
    RecyclerView popupRecycler;
    ProgressBar popupProgress;
    /**
     * Marks the end of post paging. loadPosts sets it when a page comes back with no posts,
     * loadMore stops requesting while it is set, and onRestart clears it.
     */
    private boolean allLoaded = false;
    /**
     * Marks the end of paging inside the open popup. It is set on a short or missing page, on a
     * failed request and when offline. It is cleared when a popup opens or a comment is posted.
     */
    private boolean popupAllLoaded = false;
    ImageView closePopupButton;
    EditText commentInput;
    TextView sendCommentButton;
    /**
     * The post whose comments or likes the open popup shows. showCommentsPopup and showLikesPopup
     * set it; the loaders and buildCommentRequest read it.
     */
    Long postId;
    List<PostComment> comments;
    FollowSuggestionAdapter followAdapter;

    // Objects
    AwsClientProvider awsClientProvider;
    TransferUtility transferUtility;
    /**
     * Progress dialog for the photo upload, created anew for each upload. Both the transfer
     * listener and saveProfilePhoto dismiss it.
     */
    ProgressDialog uploadDialog;

    private void prepareAnimation() {
    }

    /**
     * Runs from onStateChange once the reveal reaches state 2. Each block first moves up by its
     * own height, then slides back over 300 ms with start delays of 0, 100 and 200 ms. The stats
     * row fades in from 400 ms over 200 ms. Heights are read at call time, so a view not yet laid
     * out has height 0 and does not visibly slide.
     */
    private void animateEntrance() {
        // Set the starting positions of the animated elements
        rootLayout.setTranslationY(-rootLayout.getHeight());
        profileImage.setTranslationY(-profileImage.getHeight());
        userDetailsLayout.setTranslationY(-userDetailsLayout.getHeight());
        userStatsLayout.setAlpha(0);
        // Animate the elements with a sequence of delays
        int delay = 100;
        rootLayout.animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(interpolator);

        profileImage.animate()
                .translationY(0)
                .setDuration(300)
                .setStartDelay(delay * 1)
                .setInterpolator(interpolator);

        userDetailsLayout.animate()
                .translationY(0)
                .setDuration(300)
                .setStartDelay(delay * 2)
                .setInterpolator(interpolator);

        // The stats row fades instead of sliding. A ViewPropertyAnimator also starts the other
        // three animations without an explicit start call.
        userStatsLayout.animate()
                .alpha(1)
                .setDuration(200)
                .setStartDelay(400)
                .setInterpolator(interpolator)
                .start();

    }

    /**
     * Fetches the profile summary with the stored auth key and fills the counts, hashtag block,
     * industry and role. onCreate and onRestart both call it. A failed request toasts the server
     * message; when offline it shows the no-internet toast instead.
     */
    private void loadUserInfo() {
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this)
                    .getProfileInfo(PreferenceUtils.getString2(this,
                            DateUtils.authKey, ""))
                    .enqueue(new ApiCallback<UserProfile>(this) {

                        @Override
                        public void handleResponse(Response<UserProfile> response, boolean success, String message) {
                            UserProfile responseBody = response.body();
                            if (success && responseBody != null) {
                                userProfile = responseBody;

                                // userProfileModel must already exist here, which is why onCreate
                                // creates it before calling this method.
                                userProfileModel.setId(userProfile.getId());
                                userProfileModel.setEmail(userProfile.getEmail());
                                userProfileModel.setPhone(userProfile.getPhone());
                                userProfileModel.setFollowersCount(userProfile.getFollowersCount());
                                userProfileModel.setFollowingCount(userProfile.getFollowingCount());
                                userProfileModel.setDesignation(userProfile.getDesignation());
                                userProfileModel.setIndustry(userProfile.getIndustry());
                                userProfileModel.setName(userProfile.getName());
                                userProfileModel.setCreatedDate(userProfile.getCreatedDate());



                                // The totals are kept in fields as well as shown, because both
                                // counts are written to two text fields below.
                                followersTotal = userProfile.getFollowersCount();
                                followingTotal = userProfile.getFollowingCount();


                                // A null hashtag list leaves the block as laid out. A list of any
                                // size, even empty, makes the block visible with its size: three
                                // tags show "3" and an empty list shows "0".
                                if (userProfile.getHashTags() != null) {
                                    hashtagCount = userProfile.getHashTags().size();
                                    if (userProfile.getHashTags().size() > 0) {
                                        hashtagLayout.setVisibility(View.VISIBLE);
                                        hashtagCountText.setText(hashtagCount + "");
                                    } else {
                                        hashtagLayout.setVisibility(View.VISIBLE);
                                        hashtagCountText.setText("0");
                                    }
                                }

                                followersCount.setText(followersTotal + "");
                                followingCount.setText(followingTotal + "");
                                followingLayout.setVisibility(View.VISIBLE);
                                followersLayout.setVisibility(View.VISIBLE);


                                industryText.setText(userProfile.getIndustry());
                                roleText.setText(userProfile.getRole());
                                // onCreate binds followersCountText and followingCountText to the
                                // same view ids as followersCount and followingCount, so these
                                // lines set the same views a second time.
                                followersCountText.setText(followersTotal + "");
                                followingCountText.setText(followingTotal + "");

                            }
                        }

                        @Override
                        public void handleError(boolean requestCompleted, String errMessage) {
                            DialogUtils.showToast(ProfileActivity.this, errMessage);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
        }

    }

    /**
     * Opens the edit screen only once brands holds at least one brand. The bundle carries the
     * brands, the role list, a role name and the business profile for the user's type; the role
     * name comes from the user type or, when that is blank, from the first role. Without brands it
     * starts the missing load: an empty brand list reloads brands, otherwise an empty role list
     * for a non-service type reloads roles. Either way the user must tap again after the load
     * returns. A null brand list with null roles starts nothing.
     */
    public void openEditProfile() {
        if (brands != null && brands.size() > 0) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("brandsParcel", brands);

            String userRoleName;
            if (!DateUtils.isBlank(user.getUserType())) {
                userRoleName = user.getUserType();
                args.putString("USERROLENAME", userRoleName);
            } else {
                if (profileRoles != null && profileRoles.size() > 0 && !DateUtils.isBlank(profileRoles.get(0).getRoleType().getName()) && (user.getUserType() == null || !user.getUserType().contains("Service"))) {
                    userRoleName = profileRoles.get(0).getRoleType().getName();
                    args.putString("USERROLENAME", userRoleName);
                }
            }


            // putParcelableArrayList takes an ArrayList, so the List field is cast. It carries
            // null when roles have not loaded.
            args.putParcelableArrayList("PROFILE_ROLES", (ArrayList) profileRoles);

            // A null user type is switched on as an empty string, because switching on a null
            // String throws NullPointerException. The bundle keys must match the ones read back in
            // onActivityResult for request 1. "ServiceCenter" is stored under "Service Center".
            switch (user.getUserType() == null ? "" : user.getUserType()) {
                case "Company or Brand":
                    args.putParcelable("Company or Brand", companyProfile);
                    break;
                case "Retailer":
                    args.putParcelable("Retailer", retailerProfile);
                    break;
                case "Supplier":
                    args.putParcelable("Supplier", supplierProfile);
                    break;
                case "Distributor":
                    args.putParcelable("Distributor", supplierProfile);
                    break;
                case "ServiceCenter":
                    args.putParcelable("Service Center", serviceCenterProfile);
                    break;
            }
            Intent i = new Intent(this, EditProfileActivity.class);
            i.putExtras(args);
            // Request code 1 brings the edited profile back to onActivityResult, which reads it
            // under the same bundle keys and rescores the completion bar.
            startActivityForResult(i, 1);
            overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            // Logs a custom analytics event for the profile button through Answers.
            Answers.getInstance().logCustom(new CustomEvent("HOME_UserProfileBtn"));
        } else {
            if (brands != null && brands.isEmpty()) {
                loadBrands();
            } else if (profileRoles != null && profileRoles.isEmpty() && !user.getUserType().contains("Service")) {
                loadRoles(user.getUserTypeId());
            }
        }
    }

    /**
     * Builds the same bundle as openEditProfile but opens the profile details screen. It uses the
     * same request code 1, so a profile returned from there also updates the stored profile and
     * the completion bar. The same missing-data fallbacks apply.
     */
    public void openProfileDetails() {
        if (brands != null && brands.size() > 0) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("brandsParcel", brands);
            String userRoleName;
            if (!DateUtils.isBlank(user.getUserType())) {
                userRoleName = user.getUserType();
                args.putString("USERROLENAME", userRoleName);
            } else {
                if (profileRoles != null && profileRoles.size() > 0 && !DateUtils.isBlank(profileRoles.get(0).getRoleType().getName()) && (user.getUserType() == null || !user.getUserType().contains("Service"))) {
                    userRoleName = profileRoles.get(0).getRoleType().getName();
                    args.putString("USERROLENAME", userRoleName);
                }
            }


            args.putParcelableArrayList("PROFILE_ROLES", (ArrayList) profileRoles);
            switch (user.getUserType() == null ? "" : user.getUserType()) {
                case "Company or Brand":
                    args.putParcelable("Company or Brand", companyProfile);
                    break;
                case "Retailer":
                    args.putParcelable("Retailer", retailerProfile);
                    break;
                case "Supplier":
                    args.putParcelable("Supplier", supplierProfile);
                    break;
                case "Distributor":
                    args.putParcelable("Distributor", supplierProfile);
                    break;
                case "ServiceCenter":
                    args.putParcelable("Service Center", serviceCenterProfile);
                    break;
            }
            Intent i = new Intent(this, ProfileDetailsActivity.class);
            i.putExtras(args);
            startActivityForResult(i, 1);
            overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            Answers.getInstance().logCustom(new CustomEvent("HOME_UserProfileBtn"));
        } else {
            if (brands != null && brands.isEmpty()) {
                loadBrands();
            } else if (profileRoles != null && profileRoles.isEmpty() && !user.getUserType().contains("Service")) {
                loadRoles(user.getUserTypeId());
            }
        }
    }

    private final View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        // Repeat taps on the same view are ignored until a different view routed here is clicked
        // or the screen is started again. After returning from profile details, that view works again.
        private int lastClickedId;
        private int lastStartCount;

        @Override
        public void onClick(View v) {
            try {

                // Example: with startCount 1, a first tap on the complete-profile layout opens
                // details and records its id. A second tap before leaving is dropped. After
                // returning, onStart raises startCount to 2 and the same tap works again.
                if (lastClickedId == v.getId() && lastStartCount == startCount) {

                    return;
                } else {
                    lastClickedId = v.getId();
                    lastStartCount = startCount;
                    // Only the two complete-profile views and the create-post button act here.
                    // changePhotoLayout is also routed to this listener; it matches no case but
                    // still becomes lastClickedId. A tap on it therefore unblocks a following tap
                    // on a complete-profile view.
                    switch (lastClickedId) {
                        case R.id.layout_completeProfile:
                        case R.id.tv_completeProfile:
                            openProfileDetails();
                            break;
                        case R.id.create_new_post1:
                            if (user != null) {
                                // Opens the post composer. The new post shows after returning
                                // because onRestart reloads posts from page 0.
                                profileUserId = user.getId();
                                Intent edit = new Intent(ProfileActivity.this, AddModelsActivity.class);
                                edit.putExtra("postCall", 1);
                                edit.putExtra("page", "NewPost");
                                startActivity(edit);
                            }


                            break;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    };

    /**
     * The horizontal style lets the transfer listener set progress from 0 to 100. Because the
     * dialog cannot be cancelled, it stays up until the listener or saveProfilePhoto dismisses it.
     */
    private ProgressDialog createUploadDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait..Uploading Image");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The listener is set first so that state changes reach onStateChange. On a fresh start the
     * reveal waits for the first pre-draw, when the view has a size. It removes its listener so it
     * runs once, then grows from the screen point sent in the intent as "reveal_start_location".
     * On a recreated screen it jumps straight to the finished frame.
     */
    private void setupRevealBackground(Bundle savedInstanceState) {
        revealBackground.setOnStateChangeListener(this);
        if (savedInstanceState == null) {
            final int[] startLocation = getIntent().getIntArrayExtra("reveal_start_location");
            revealBackground.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    revealBackground.getViewTreeObserver().removeOnPreDrawListener(this);
                    revealBackground.startFromLocation(startLocation);
                    return true;
                }
            });
        } else {
            revealBackground.setToFinishedFrame();
        }
    }

    /**
     * Adds one label-and-value row to detailsLayout. Both cells have zero width and weight 0.5, so
     * they split the row in half. The label gets a trailing colon, so "RAM" with "4 GB" shows as
     * "RAM:" beside "4 GB".
     */
    private void addDetailRow(String criteria, String value, LinearLayout detailsLayout) {
        LinearLayout progressLayout;
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        progressLayout = new LinearLayout(ProfileActivity.this);
        progressLayout.setOrientation(LinearLayout.HORIZONTAL);
        progressLayout.setLayoutParams(rootLayoutParams);
        progressLayout.setPadding(10, 10, 10, 10);

        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        // Criteria name
        TextView criteriaName = new TextView(ProfileActivity.this);
        criteriaName.setText(criteria + ":");
        criteriaName.setTextSize(15);
        criteriaName.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.black));
        criteriaName.setLayoutParams(cellParams);
        criteriaName.setGravity(Gravity.LEFT);
        progressLayout.addView(criteriaName);
        // Criteria value
        TextView criteriaValue = new TextView(ProfileActivity.this);
        criteriaValue.setText(value);

        criteriaValue.setTextColor(ContextCompat.getColor(ProfileActivity.this, R.color.black));

        criteriaValue.setTextSize(15);
        criteriaValue.setLayoutParams(cellParams);
        progressLayout.addView(criteriaValue);


        detailsLayout.addView(progressLayout);

    }



    /**
     * Builds a new comment adapter in "profile" mode for the given list and replaces whatever
     * adapter the recycler had. The list shown is the one passed in, not a merge with the previous
     * one.
     */
    private void setupCommentAdapter(List<PostComment> commentList, RecyclerView commentsRecycler) {
        CommentAdapter commentAdapter = new CommentAdapter(ProfileActivity.this, commentList, "profile");
        commentsRecycler.setLayoutManager(new LinearLayoutManager(ProfileActivity.this));
        commentsRecycler.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the header from the user, then starts the business-profile loader whose case matches
     * the user type. It loads roles unless the type contains "Service", and loads brands when none
     * are held. The switch uses the same type strings as openEditProfile and onActivityResult, and
     * Distributor shares the supplier loader.
     */
    private void bindUserProfile(User user) {
        userNameText.setText(user.getName());
        if (user != null && user.getAddress() != null && user.getAddress().getCity() != null) {
            locationText.setText(user.getAddress().getCity());
        }
        if (user != null && user.getUserType() != null) {
            roleText.setText(user.getUserType());
        }

        if (user != null && user.getIndustries() != null && !user.getIndustries().isEmpty() && user.getIndustries().get(0) != null && user.getIndustries().get(0).getName() != null) {
            industryText.setText(user.getIndustries().get(0).getName());
        }
        try {
            if (!DateUtils.isBlank(user.getUserType())) {
                switch (user.getUserType()) {
                    case "Company or Brand":
                        loadCompanyProfile();
                        break;
                    case "Retailer":
                        loadRetailerProfile();
                        break;
                    case "Supplier":
                        loadSupplierProfile();
                        break;
                    case "ServiceCenter":
                        loadServiceCenterProfile();
                        break;
                    case "Distributor":
                        loadSupplierProfile();
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Roles and brands load only when the user has a type id, and roles are requested with
        // that type id.
        if (user != null && !DateUtils.isBlank(user.getUserTypeId())) {
            if (!user.getUserType().contains("Service")) {
                loadRoles(user.getUserTypeId());
            }
            if (brands == null || brands.size() <= 0) {
                loadBrands();
            }

        }
    }

    /**
     * Scores a company profile from a base of 30. A logo URL sets the score to 50. Street,
     * website, description and email then add 20, 10, 10 and 10. A logo with an email gives 60;
     * every field but the logo gives 80; only all five reach 100, the value at which
     * setCompletionProgress renames the title. Without a profile the bar shows 30.
     */
    private void updateCompletionFromCompany(CompanyProfile2 cResponse) {
        int percentage = 30;
        if (cResponse != null && cResponse.getProfile() != null) {
            if ((cResponse.getProfile().getLogo() != null && !DateUtils.isBlank((cResponse.getProfile().getLogo().getUrl())))) {
                percentage = 50;
            }
            if ((cResponse.getProfile().getAddress() != null && cResponse.getProfile().getAddress().getStreet() != null && !cResponse.getProfile().getAddress().getStreet().equalsIgnoreCase(""))) {
                percentage = percentage + 20;
            }
            if ((cResponse.getProfile().getWebsite() != null && !cResponse.getProfile().getWebsite().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((cResponse.getProfile().getDescription() != null && !cResponse.getProfile().getDescription().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((cResponse.getProfile().getEmail() != null && !cResponse.getProfile().getEmail().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
        }

        setCompletionProgress(percentage);
    }

    /**
     * Scores a retailer profile from a base of 30. A shop name sets it to 50, then street, GST
     * number, email, owner name and description add 10 each. All six reach 100, and a shop name
     * plus a GST number gives 60.
     */
    private void updateCompletionFromRetailer(ApiResponse cResponse) {
        int percentage = 30;
        if (cResponse != null && cResponse.getProfile() != null) {
            if ((!DateUtils.isBlank(cResponse.getProfile().getShopName()))) {
                percentage = 50;
            }
            if ((cResponse.getProfile().getAddress() != null && cResponse.getProfile().getAddress().getStreet() != null && !cResponse.getProfile().getAddress().getStreet().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((cResponse.getProfile().getGstNumber() != null && !cResponse.getProfile().getGstNumber().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((cResponse.getProfile().getEmail() != null && !cResponse.getProfile().getEmail().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((cResponse.getProfile().getOwnerName() != null && !cResponse.getProfile().getOwnerName().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((cResponse.getProfile().getDescription() != null && !cResponse.getProfile().getDescription().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
        }
        setCompletionProgress(percentage);
    }

    /**
     * Scores a service-center profile from a base of 20. Any brand sets it to 40, then website,
     * description, contact name, email, timings and street add 10 each. All seven reach 100; with
     * no brands, a website and an email give 40.
     */
    private void updateCompletionFromServiceCenter(ServiceCenterProfileResponse sResponse) {
        int percentage = 20;
        if (sResponse != null && sResponse.getProfile() != null) {
            if ((sResponse.getProfile().getBrands() != null && sResponse.getProfile().getBrands().size() > 0)) {
                percentage = 40;
            }
            if ((sResponse.getProfile().getWebsite() != null && !sResponse.getProfile().getWebsite().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((sResponse.getProfile().getDescription() != null && !sResponse.getProfile().getDescription().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((sResponse.getProfile().getContactName() != null && !sResponse.getProfile().getContactName().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((sResponse.getProfile().getEmail() != null && !sResponse.getProfile().getEmail().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((sResponse.getProfile().getTimings() != null && !sResponse.getProfile().getTimings().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((sResponse.getProfile().getAddress() != null && sResponse.getProfile().getAddress().getStreet() != null && !sResponse.getProfile().getAddress().getStreet().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
        }
        setCompletionProgress(percentage);
    }

    /**
     * Scores a supplier or distributor profile from a base of 30. A company name sets it to 40,
     * any brand adds 20, and description, email, street and website add 10 each. All six reach
     * 100; a company name and brands alone give 60.
     */
    private void updateCompletionFromSupplier(SupplierProfileResponse sResponse) {
        int percentage = 30;
        if (sResponse != null && sResponse.getProfile() != null) {
            if ((sResponse.getProfile().getCompanyName() != null && !DateUtils.isBlank((sResponse.getProfile().getCompanyName())))) {
                percentage = 40;
            }
            if ((sResponse.getProfile().getBrands() != null && sResponse.getProfile().getBrands().size() > 0)) {
                percentage = percentage + 20;
            }
            if ((sResponse.getProfile().getDescription() != null && !sResponse.getProfile().getDescription().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((sResponse.getProfile().getEmail() != null && !sResponse.getProfile().getEmail().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((sResponse.getProfile().getAddress() != null && sResponse.getProfile().getAddress().getStreet() != null && !sResponse.getProfile().getAddress().getStreet().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
            if ((sResponse.getProfile().getWebsite() != null && !sResponse.getProfile().getWebsite().equalsIgnoreCase(""))) {
                percentage = percentage + 10;
            }
        }
        setCompletionProgress(percentage);
    }

    /**
     * Fetches the company profile with the stored login token and user id. Unlike the other
     * loaders, it shows the loading dialog and hides it on every path. A body with a profile is
     * stored and scored; a body without one sets the bar to 30; an unsuccessful answer changes
     * nothing.
     */
    private void loadCompanyProfile() {
        showLoadingDialog();
        if (NetworkUtils.isConnected(ProfileActivity.this)) {
            RetrofitClient.getCachedApi(ProfileActivity.this)
                    .getCompanyProfile(PreferenceUtils.getString2(ProfileActivity.this,
                            "loginToken", ""), PreferenceUtils.getString2(this,
                            "userId", ""))
                    .enqueue(new ApiCallback<CompanyProfile2>(this) {

                        @Override
                        public void handleResponse(Response<CompanyProfile2> response, boolean success, String message) {
                            hideProgressDialog();
                            CompanyProfile2 cResponse = response.body();
                            if (success && cResponse != null) {
                                if (cResponse != null && cResponse.getProfile() != null) {
                                    companyProfile = cResponse;
                                    updateCompletionFromCompany(cResponse);
                                } else {
                                    setCompletionProgress(30);
                                }
                            }
                        }

                        @Override
                        public void handleError(boolean requestCompleted, String errMessage) {
                            hideProgressDialog();
                            DialogUtils.showToast(ProfileActivity.this, errMessage);
                        }
                    });
        } else {
            hideProgressDialog();
            DialogUtils.showNoInternetToast(ProfileActivity.this);
        }
    }

    /**
     * Same flow as loadCompanyProfile for the retailer profile, but without a loading dialog. A
     * body with no profile sets the bar to the retailer base of 30.
     */
    private void loadRetailerProfile() {
        if (NetworkUtils.isConnected(ProfileActivity.this)) {
            RetrofitClient.getCachedApi(ProfileActivity.this)
                    .getRetailerProfile(PreferenceUtils.getString2(ProfileActivity.this,
                            "loginToken", ""), PreferenceUtils.getString2(this,
                            "userId", ""))
                    .enqueue(new ApiCallback<ApiResponse>(this) {

                        @Override
                        public void handleResponse(Response<ApiResponse> response, boolean success, String message) {
                            ApiResponse cResponse = response.body();
                            if (success && cResponse != null) {
                                if (cResponse != null && cResponse.getProfile() != null) {
                                    retailerProfile = cResponse;
                                    updateCompletionFromRetailer(cResponse);
                                } else {
                                    setCompletionProgress(30);
                                }
                            }
                        }

                        @Override
                        public void handleError(boolean requestCompleted, String errMessage) {
                            DialogUtils.showToast(ProfileActivity.this, errMessage);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Same flow for the supplier profile, which distributors also use. The fallback bar of 30
     * matches the supplier base score.
     */
    private void loadSupplierProfile() {
        if (NetworkUtils.isConnected(ProfileActivity.this)) {
            RetrofitClient.getCachedApi(ProfileActivity.this)
                    .getSupplierProfile(PreferenceUtils.getString2(ProfileActivity.this,
                            "loginToken", ""), PreferenceUtils.getString2(this,
                            "userId", ""))
                    .enqueue(new ApiCallback<SupplierProfileResponse>(this) {
                        @Override
                        public void handleResponse(Response<SupplierProfileResponse> response, boolean success, String message) {
                            SupplierProfileResponse cResponse = response.body();
                            if (success && cResponse != null) {
                                if (cResponse != null && cResponse.getProfile() != null) {
                                    supplierProfile = cResponse;
                                    updateCompletionFromSupplier(cResponse);
                                } else {
                                    setCompletionProgress(30);
                                }
                            }
                        }

                        @Override
                        public void handleError(boolean requestCompleted, String errMessage) {
                            DialogUtils.showToast(ProfileActivity.this, errMessage);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Same flow for the service-center profile. Its fallback of 20 matches the lower base that
     * updateCompletionFromServiceCenter starts from.
     */
    private void loadServiceCenterProfile() {
        if (NetworkUtils.isConnected(ProfileActivity.this)) {
            RetrofitClient.getCachedApi(ProfileActivity.this)
                    .getServiceCenterProfile(PreferenceUtils.getString2(ProfileActivity.this,
                            "loginToken", ""), PreferenceUtils.getString2(this,
                            "userId", ""))
                    .enqueue(new ApiCallback<ServiceCenterProfileResponse>(this) {
                        @Override
                        public void handleResponse(Response<ServiceCenterProfileResponse> response, boolean success, String message) {
                            ServiceCenterProfileResponse cResponse = response.body();
                            if (success && cResponse != null) {
                                if (cResponse != null && cResponse.getProfile() != null) {
                                    serviceCenterProfile = cResponse;
                                    updateCompletionFromServiceCenter(serviceCenterProfile);
                                } else {
                                    setCompletionProgress(20);
                                }
                            }
                        }

                        @Override
                        public void handleError(boolean requestCompleted, String errMessage) {
                            DialogUtils.showToast(ProfileActivity.this, errMessage);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Set once a photo upload completes. It makes the back action open the home screen and finish
     * this one instead of returning to the previous screen.
     */
    boolean navigateHomeOnBack;

    /**
     * Ignores its argument and reports whether any instance of this class is between onStart and
     * onStop.
     */
    public static boolean isAppVisible(final Activity context) {
        return activeCount > 0;
    }

    /**
     * The follower is built from the account name and user id in preferences, not from the user
     * field, so the request can be built before the profile has loaded.
     */
    private FollowSettings buildFollowRequest(UserProfile prof) {
        FollowSettings settings = new FollowSettings();
        settings.setFollowedUser(prof);
        settings.setFollowing(true);
        settings.setActive(true);
        UserProfile userProfile = new UserProfile();
        userProfile.setName(PreferenceUtils.getString2(this, "AccountName", ""));
        userProfile.setId(PreferenceUtils.getString2(this, "userId", ""));
        settings.setFollower(userProfile);
        return settings;
    }

    /**
     * Sends a follow request for the given profile with the stored auth key. On success it toasts,
     * removes the entry whose id matches (ignoring case) from followSuggestions and refreshes the
     * suggestion adapter. The failure and offline paths toast and hide the loading dialog.
     */
    public void followUser(UserProfile user) {
        try {
            showLoadingDialog();
            if (NetworkUtils.isConnected(ProfileActivity.this)) {
                RetrofitClient.getCachedApi(ProfileActivity.this)
                        .followUser(PreferenceUtils.getString2(ProfileActivity.this,
                                DateUtils.authKey, ""), buildFollowRequest(user))
                        .enqueue(new ApiCallback<FollowSettings>(ProfileActivity.this) {
                            @Override
                            public void handleResponse(Response<FollowSettings> response, boolean success, String message) {
                                hideProgressDialog();
                                FollowSettings follow = response.body();
                                if (success) {
                                    DialogUtils.showToast(ProfileActivity.this, "Follow request sent");
                                    for (int i = 0; i < followSuggestions.size(); i++) {
                                        if (user.getId().equalsIgnoreCase(followSuggestions.get(i).getId())) {
                                            followSuggestions.remove(i);
                                            followAdapter.notifyDataSetChanged();
                                        }
                                    }


                                } else {
                                    hideProgressDialog();
                                }
                            }

                            @Override
                            public void handleError(boolean requestCompleted, String errMessage) {
                                DialogUtils.showToast(ProfileActivity.this, "Couldn't send follow request");
                                hideProgressDialog();
                            }
                        });
            } else {
                DialogUtils.showNoInternetToast(ProfileActivity.this);
                hideProgressDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The adapter receives the likes popup along with the list. Each loaded page replaces the
     * previous adapter with a new one over the whole list.
     */
    private void setupFollowAdapter(List<FollowSettings> settings) {
        likesAdapter = new FollowUserAdapter2(ProfileActivity.this, settings, likesPopup);
        popupRecycler.setLayoutManager(new LinearLayoutManager(this));
        popupRecycler.setAdapter(likesAdapter);
        likesAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the comment body from the input text and a post carrying only the id in postId. An id
     * of 0 leaves the comment without an id, which is what postComment sends with 0L; any other
     * value is set as the comment's id.
     */
    private PostComment buildCommentRequest(Long editCommentId) {
        PostComment comment = new PostComment();
        comment.setComment(commentInput.getText().toString());
        Post2 post = new Post2();
        post.setId(postId);

        if (editCommentId != 0) {
            comment.setId(editCommentId);
        }
        comment.setPost(post);
        return comment;
    }

    /**
     * Requests page number page of the posts of profileUserId, 10 per page. Example: page 0
     * returns 10 posts, so posts holds 10 and showPosts installs the list. Page 1 returns 4, so
     * posts holds 14 and the adapter is notified. Page 2 returns none, so allLoaded is set,
     * nothing is notified and loadMore stops asking. An empty first page shows the no-data layout.
     */
    private void loadPosts(int page) {
        if (NetworkUtils.isConnected(ProfileActivity.this)) {
            RetrofitClient.getCachedApi(ProfileActivity.this).getUserPosts(PreferenceUtils.getString2(this, DateUtils.authKey, ""),
                    profileUserId, page, 10).enqueue(new ApiCallback<PostPage>(ProfileActivity.this) {
                @Override
                public void handleResponse(Response<PostPage> response, boolean success, String message) {
                    PostPage page = response.body();
                    // A missing body returns before touching posts, so neither the list nor
                    // allLoaded changes.
                    if (page == null) {
                        return;
                    }
                    // Pages are merged before success is checked.
                    if (posts != null && posts.size() > 0) {
                        posts.addAll(page.getPosts());
                    } else {
                        posts = page.getPosts();
                    }
                    if (success) {
                        if (page.getPosts().size() == 0) {
                            allLoaded = true;
                        }
                        if (posts != null && posts.size() > 0) {
                            postCount = posts.size();
                            // The response local named page hides both the parameter and the
                            // field, so the field is reached through the outer instance. Only a
                            // field value of 0 installs a fresh adapter.
                            if (ProfileActivity.this.page == 0) {
                                noDataLayout.setVisibility(View.GONE);
                                postsRecycler.setVisibility(View.VISIBLE);
                                showPosts(posts);
                            } else {
                                if (!allLoaded) {
                                    postsAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                            postsRecycler.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void handleError(boolean requestCompleted, String errMessage) {
                    DialogUtils.showToast(ProfileActivity.this, errMessage);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Each call makes a new adapter in "user" mode over the given list. The second layout manager
     * call replaces the first, leaving the shared layoutManager that loadMore reads. Nested
     * scrolling is off so the outer NestedScrollView scrolls the whole page, and its scroll
     * listener drives paging.
     */
    public void showPosts(List<Post2> postList) {
        postsAdapter = new PostAdapter(this, postList, "user");
        postsRecycler.setLayoutManager(new LinearLayoutManager(this));
        postsRecycler.setLayoutManager(layoutManager);
        postsRecycler.setAdapter(postsAdapter);
        postsRecycler.setNestedScrollingEnabled(false);
        postsAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the progress according to the % completion.
     */
    private void setCompletionProgress(int percentage) {
        // Only exactly 100 renames the title and button. A lower score later does not restore the
        // earlier labels.
        if (percentage == 100) {
            companyProfileTitle.setText("Business Profile");
            completeProfileText.setText("Edit");
        }
        completeProfileLayout.setVisibility(View.VISIBLE);

        // The bar gets zero width, a fixed height of 20 px and the percentage as its weight, so
        // its drawn width depends on how the parent row splits weights. The label row below gets a
        // 16 px top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 20, percentage);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, 16, 0, 0);

        statusBar.setLayoutParams(params);
        statusBarLayout.setLayoutParams(textParams);
    }

    /**
     * Shows the page spinner and requests page pageNumber of likes for postId. Each returned page
     * is appended to likes, and on success a new adapter is installed over the whole list. Errors
     * toast, hide the spinner and stop paging; offline does the same with the no-internet toast.
     */
    private void loadLikes(int pageNumber) {
        popupProgress.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(ProfileActivity.this)) {
            RetrofitClient.getCachedApi(ProfileActivity.this).getPostLikes(PreferenceUtils.getString2(this, DateUtils.authKey, ""),
                    postId, pageNumber).enqueue(new ApiCallback<List<FollowSettings>>(ProfileActivity.this) {
                @Override
                public void handleResponse(Response<List<FollowSettings>> response, boolean success, String message) {
                    List<FollowSettings> pageLikes = response.body();
                    if (pageLikes != null) {
                        likes.addAll(pageLikes);
                    }
                    popupProgress.setVisibility(View.GONE);
                    // The size of this page is compared with 20. A missing or short page ends
                    // paging.
                    if (pageLikes == null || pageLikes.size() < 20) {
                        popupAllLoaded = true;
                    }
                    if (success) {
                        setupFollowAdapter(likes);

                    }
                }

                @Override
                public void handleError(boolean requestCompleted, String errMessage) {
                    DialogUtils.showToast(ProfileActivity.this, errMessage);
                    popupProgress.setVisibility(View.GONE);
                    popupAllLoaded = true;
                }
            });
        } else {
            popupAllLoaded = true;
            DialogUtils.showNoInternetToast(this);
            popupProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads the file at filePath with public-read access to the bucket named by
     * DateUtils.postImageKey, and returns its URL. A null path toasts and returns the URL of the
     * previous upload. The client and transfer utility are created again on each call. The
     * progress dialog shows before the transfer starts so the listener can update it.
     */
    private String uploadImage(String filePath) {
        if (filePath == null) {
            Toast.makeText(this, "Could not find the filepath of the selected file",
                    Toast.LENGTH_LONG).show();
            return uploadedImageUrl;
        }
        awsClientProvider = new AwsClientProvider();
        transferUtility = awsClientProvider.getTransferUtility(this);
        uploadDialog = createUploadDialog();
        if (uploadDialog != null) {
            uploadDialog.show();
        }
        // The object key comes from the current time plus a random UUID, so no two uploads share
        // a key.
        CharSequence currentDate = DateUtils.uniqueImageKey();
        System.out.println("key >>>>>" + currentDate);
        File file = new File(filePath);
        TransferObserver observer = transferUtility.upload(
                DateUtils.postImageKey,     /* The bucket to upload to */
                (String) currentDate,    /* The key for the uploaded object */
                file,        /* The file where the data to upload exists */
                CannedAccessControlList.PublicRead
        );
        observer.setTransferListener(new UploadProgressListener());
        // The URL is derived from bucket and key right away, before the transfer finishes, and
        // stored in the field that UploadProgressListener reads on completion.
        uploadedImageUrl = awsClientProvider.getS3Client(this).getResourceUrl(DateUtils.postImageKey, (String) currentDate);
        return uploadedImageUrl;
    }

    /**
     * Reports on the transfer started by uploadImage. Errors are logged and close the dialog,
     * progress moves the dialog bar, and completion stores and shows the new photo before saving
     * it to the server.
     */
    private class UploadProgressListener implements TransferListener {
        @Override
        public void onError(int id, Exception e) {
            LogUtils.logError("Error during upload: " + id + e.getLocalizedMessage());
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            LogUtils.logDebug(String.format("onProgressChanged: %d, total: %d, current: %d", id, total, current));
            // Progress is the share sent, in percent: 512 of 2048 bytes gives 25. A total of 0
            // gives NaN, which the int cast turns into 0.
            uploadDialog.setProgress((int) ((double) current * 100.0 / (double) total));
        }

        @Override
        public void onStateChanged(int id, TransferState newState) {
            LogUtils.logDebug("onStateChanged: " + id + ", " + newState);
            // States other than COMPLETED are only logged.
            if (TransferState.COMPLETED == newState) {
                uploadDialog.dismiss();
                changePhotoText.setText(getString(R.string.change_photo));
                try {
                    if (!DateUtils.isBlank(uploadedImageUrl)) {
                        // The URL goes to preferences under "AccountPhoto", which onCreate reads
                        // on the next start to show the photo.
                        PreferenceUtils.putString2(ProfileActivity.this, "AccountPhoto", uploadedImageUrl);
                        Glide.with(ProfileActivity.this).load(uploadedImageUrl).centerCrop().into(profileImage);
                        HomeActivity activity = new HomeActivity();
                        navigateHomeOnBack = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The server call runs only after the transfer completes, and it runs even when
                // the URL is blank.
                saveProfilePhoto(uploadedImageUrl);
            }
        }

    }

    /**
     * Shows the page spinner and requests page pageNumber of comments for postId. The page is
     * merged into comments, and on success a new adapter is installed over the list. Unlike
     * loadLikes, a failed request shows no toast.
     */
    private void loadComments(int pageNumber) {
        popupProgress.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(ProfileActivity.this)) {
            RetrofitClient.getCachedApi(ProfileActivity.this).getPostComments(PreferenceUtils.getString2(this, DateUtils.authKey, ""),
                    postId, pageNumber).enqueue(new ApiCallback<List<PostComment>>(ProfileActivity.this) {
                @Override
                public void handleResponse(Response<List<PostComment>> response, boolean success, String message) {
                    List<PostComment> pageComments = response.body();
                    if (pageComments != null) {
                        // Page 0 starts the list again, so a reload replaces the comments held.
                        if (pageNumber == 0) comments.clear();
                        comments.addAll(pageComments);
                    }

                    popupProgress.setVisibility(View.GONE);
                    // Same 20-item rule as loadLikes: a missing or short page ends paging.
                    if (pageComments == null || pageComments.size() < 20) {
                        popupAllLoaded = true;
                    }
                    if (success) {

                        setupCommentAdapter(comments, popupRecycler);

                    }
                }

                @Override
                public void handleError(boolean requestCompleted, String errMessage) {
                    popupAllLoaded = true;
                    popupProgress.setVisibility(View.GONE);
                }
            });
        } else {
            popupAllLoaded = true;
            DialogUtils.showNoInternetToast(this);
            popupProgress.setVisibility(View.GONE);
        }
    }

    private ProfilePhotoRequest buildProfilePhotoRequest(String uploadedImageUrl) {
        ProfilePhotoRequest request = new ProfilePhotoRequest();
        request.setProfilePhotoUrl(uploadedImageUrl);
        return request;
    }

    /**
     * Sends the uploaded URL to the server with the stored auth key. Both outcomes close the
     * upload dialog if it is still shown and hide the loading dialog; a failure also toasts the
     * server message.
     */
    public void saveProfilePhoto(String uploadedImageurl) {
        showLoadingDialog();

        if (NetworkUtils.isConnected(ProfileActivity.this)) {
            RetrofitClient.getCachedApi(ProfileActivity.this).updateProfilePhoto(PreferenceUtils.getString2(this, DateUtils.authKey, ""),
                    buildProfilePhotoRequest(uploadedImageurl)).enqueue(new ApiCallback<Object>(ProfileActivity.this) {
                @Override
                public void handleResponse(Response<Object> response, boolean success, String message) {
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    if (success) {
                        hideProgressDialog();
                        DialogUtils.showToast(ProfileActivity.this, "Porofile Image Uploaded Successfully");
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean requestCompleted, String errMessage) {
                    if (uploadDialog != null) {
                        uploadDialog.dismiss();
                    }
                    DialogUtils.showToast(ProfileActivity.this, errMessage);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Shows the current photo with three buttons. When text is not blank, it is shown and also set
     * as the text view's error, which draws the error marker. The upload button shows only for a
     * non-blank url with fullImage true, and it uploads pendingImagePath, not url. The edit button
     * closes the dialog and opens the gallery picker; the cancel button closes it. Errors while
     * building are printed and no dialog shows.
     */
    public void showProfileImageDialog(Activity activity, boolean fullImage, String url, String text) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.template_imgprofile);
            final TextView textDialog = (TextView) dialog.findViewById(R.id.text_dialog);
            if (!DateUtils.isBlank(text)) {
                textDialog.setText(text);
                textDialog.setError(text);
            }
            Button uploadImage = (Button) dialog.findViewById(R.id.actionButton);
            ImageButton imgCancel = (ImageButton) dialog.findViewById(R.id.img_Cancel);
            ImageView imgProfile = (ImageView) dialog.findViewById(R.id.img_Profile);
            Button editProfile = (Button) dialog.findViewById(R.id.btnEdit);
            try {
                if (!DateUtils.isBlank(url)) {
                    if (fullImage) {
                        uploadImage.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(url).centerCrop().override(100, 100).into(imgProfile);
                    } else {
                        uploadImage.setVisibility(View.GONE);
                        Glide.with(activity).load(url).centerCrop().override(100, 100).into(imgProfile);
                    }

                } else {
                    uploadImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            uploadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The dialog closes once the upload starts, not when it ends; the upload
                        // progress dialog takes over from there.
                        uploadImage(pendingImagePath);
                        textDialog.setVisibility(View.GONE);
                        dialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dialog.dismiss();
                    }
                }
            });
            editProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                        textDialog.setVisibility(View.GONE);
                        pickProfileImage();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dialog.dismiss();
                    }
                }
            });
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();


                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
            });
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Dispatches results by request code. Code 1 reads the profile back from the bundle key that
     * openEditProfile used for the user type, stores it and rescores the bar. SEND_COMMENT_REQUEST
     * reloads the profile and posts. Codes 111 and 112 keep the image path set by the superclass
     * in pendingImagePath and switch the photo label to the save text, so the next tap on the
     * label uploads it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    switch (user.getUserType()) {
                        case "Company or Brand":
                            companyProfile = data.getExtras().getParcelable("Company or Brand");
                            updateCompletionFromCompany(companyProfile);
                            break;
                        case "Retailer":
                            retailerProfile = data.getExtras().getParcelable("Retailer");
                            updateCompletionFromRetailer(retailerProfile);
                            break;
                        case "Supplier":
                            supplierProfile = data.getExtras().getParcelable("Supplier");
                            updateCompletionFromSupplier(supplierProfile);
                            break;
                        case "Distributor":
                            supplierProfile = data.getExtras().getParcelable("Distributor");
                            updateCompletionFromSupplier(supplierProfile);
                            break;
                        case "ServiceCenter":
                            // The service-center profile travels under "Service Center", with a
                            // space, matching the key that openEditProfile writes.
                            serviceCenterProfile = data.getExtras().getParcelable("Service Center");
                            updateCompletionFromServiceCenter(serviceCenterProfile);
                            break;
                    }
                }
                break;
            case SEND_COMMENT_REQUEST:
                if (resultCode == RESULT_OK) {
                    loadUserProfile();
                    // The list is emptied rather than set to null, so loadPosts replaces it with
                    // the first result. The page number is not reset here.
                    if (posts != null && posts.size() > 0) {
                        posts.clear();
                    }
                    loadPosts(page);
                }
                break;

            case 111:
                if (resultCode == RESULT_OK && imagePath != null) {
                    try {
                        pendingImagePath = imagePath;
                        changePhotoText.setText(getString(R.string.save_changes));

                    } catch (Exception e) {
                        Toast.makeText(this, "Unable to pick image.", Toast.LENGTH_LONG).show();
                        LogUtils.logError("Unable to upload file from the given uri: " + e);
                        e.printStackTrace();
                    }
                }
                break;
            case 112:
                if (resultCode == RESULT_OK && imagePath != null) {

                    try {
                        pendingImagePath = imagePath;
                        changePhotoText.setText(getString(R.string.save_changes));

                    } catch (Exception e) {
                        Toast.makeText(this, "Unable to pick image.", Toast.LENGTH_LONG).show();
                        LogUtils.logError("Unable to upload file from the given uri: " + e);
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Runs only when a user id is stored. It asks for the active user with the stored login token
     * and four true flags. An approved user is stored and bound, and profileUserId points at it.
     * An unapproved user or a missing body toasts and signs out, and an "Invalid Token" error also
     * signs out.
     */
    private void loadUserProfile() {
        showLoadingDialog();
        if (!PreferenceUtils.getString2(ProfileActivity.this,
                "userId", "").equalsIgnoreCase("")) {

            userId = PreferenceUtils.getString2(ProfileActivity.this,
                    "userId", "");
            String loginToken = PreferenceUtils.getString2(ProfileActivity.this,
                    "loginToken", "");

            if (NetworkUtils.isConnected(ProfileActivity.this)) {
                RetrofitClient.getCachedApi(ProfileActivity.this).getUser(loginToken,
                        userId, "active", true, true, true, true).enqueue(new ApiCallback<ProfileResponse>(ProfileActivity.this) {

                    @Override
                    public void handleResponse(Response<ProfileResponse> response, boolean success, String message) {
                        hideProgressDialog();
                        ProfileResponse user = response.body();
                        if (success) {
                            try {

                                // A null body also takes the sign-out branch. An exception while
                                // binding toasts a help message instead.
                                if (user != null && user.getUser().isApproved()) {
                                    ProfileActivity.this.user = user.getUser();
                                    ProfileActivity.this.profileUserId = ProfileActivity.this.user.getId();
                                    bindUserProfile(ProfileActivity.this.user);


                                } else {
                                    DialogUtils.showToast(ProfileActivity.this, "You are not a approved user of ShopLink.");

                                    signOut(ProfileActivity.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                DialogUtils.showToast(ProfileActivity.this, "could not able to open this page now, please contact ShopLink and get the help");
                            }
                        } else {
                            DialogUtils.showToast(ProfileActivity.this, user != null ? user.getMessage() : "");
                        }
                    }

                    @Override
                    public void handleError(boolean requestCompleted, String errMessage) {
                        hideProgressDialog();
                        if ("Invalid Token".equalsIgnoreCase(errMessage)) {
                            signOut(ProfileActivity.this);
                        }
                        DialogUtils.showToast(ProfileActivity.this, errMessage == null ? "" : errMessage);
                    }
                });
            } else {
                hideProgressDialog();
                DialogUtils.showNoInternetToast(ProfileActivity.this);
            }
        }
    }

    /**
     * Requests the brand list with the stored login token and a fixed id argument, and stores it
     * on success; an "Invalid Token" error signs out. The trailing hideProgressDialog runs as soon
     * as the request is queued, and the callbacks hide the dialog again when the answer comes.
     */
    private void loadBrands() {
        if (NetworkUtils.isConnected(ProfileActivity.this)) {
            RetrofitClient.getCachedApi(ProfileActivity.this)
                    .getBrands(PreferenceUtils.getString2(ProfileActivity.this,
                            "loginToken", ""), "345876588")
                    .enqueue(new ApiCallback<BrandsResponse>(this) {
                        @Override
                        public void handleResponse(Response<BrandsResponse> response, boolean success, String message) {
                            hideProgressDialog();
                            BrandsResponse brandsResponse = response.body();
                            if (success) {
                                if (brandsResponse != null && brandsResponse.getBrands() != null) {
                                    brands = brandsResponse.getBrands();

                                }
                            } else {
                                DialogUtils.showToast(ProfileActivity.this, brandsResponse != null ? brandsResponse.getMessage() : "");
                                hideProgressDialog();
                            }
                        }

                        @Override
                        public void handleError(boolean requestCompleted, String errMessage) {
                            hideProgressDialog();

                            if ("Invalid Token".equalsIgnoreCase(errMessage)) {
                                signOut(ProfileActivity.this);
                            }
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(ProfileActivity.this);
        }
        hideProgressDialog();
    }

    /**
     * Requests the role list for the given id, which callers here pass as the user's type id, and
     * stores it on success. It runs only when a user id is stored, and an "Invalid Token" error
     * signs out.
     */
    private void loadRoles(String brandId) {
        if (!DateUtils.isBlank(PreferenceUtils.getString2(this, "userId", ""))) {
            userId = PreferenceUtils.getString2(this, "userId", "");
            String loginToken = PreferenceUtils.getString2(this,
                    "loginToken", "");
            if (NetworkUtils.isConnected(this)) {
                RetrofitClient.getCachedApi(this).getRoles(loginToken,
                        brandId)
                        .enqueue(new ApiCallback<RoleListResponse>(this) {
                            @Override
                            public void handleResponse(Response<RoleListResponse> response, boolean success, String message) {
                                hideProgressDialog();
                                RoleListResponse roleListResponse = response.body();
                                if (success) {
                                    try {
                                        if (roleListResponse != null && roleListResponse.getRoles() != null) {
                                            profileRoles = roleListResponse.getRoles();
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        LogUtils.logError(ex.getMessage());
                                    }

                                } else {
                                    hideProgressDialog();
                                    DialogUtils.showToast(ProfileActivity.this, roleListResponse != null ? roleListResponse.getMessage() : "");
                                }
                            }

                            @Override
                            public void handleError(boolean requestCompleted, String errMessage) {
                                hideProgressDialog();

                                if ("Invalid Token".equalsIgnoreCase(errMessage)) {
                                    signOut(ProfileActivity.this);
                                }
                                DialogUtils.showToast(ProfileActivity.this, errMessage == null ? "" : errMessage);
                            }
                        });
            } else {
                hideProgressDialog();
                DialogUtils.showNoInternetToast(ProfileActivity.this);
            }
        }
    }

    /**
     * If the post adapter reports a playing video, a back press only pauses it and stays on the
     * screen. Otherwise, after a completed photo upload, the home screen opens and this one
     * finishes; in every other case the default back behavior runs. An error while asking about
     * the video counts as not playing.
     */
    @Override
    public void onBackPressed() {
        getSupportFragmentManager().findFragmentByTag(PendingUserInfoFragment.class.getSimpleName());
        getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        getSupportFragmentManager().findFragmentByTag(com.google.android.youtube.player.YouTubePlayerSupportFragment.class.getSimpleName());
        boolean rootVisible = false;
        try {
            if (postsAdapter != null) {
                rootVisible = postsAdapter.isVideoPlaying();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (rootVisible) {
            try {
                postsAdapter.pauseVideo();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        } else if (navigateHomeOnBack) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the followers, following or hashtag list. Followers and following need user to be set
     * and send its id. The hashtag list sends profileUserId and the userProfile answer from
     * loadUserInfo, which is null until that request succeeds.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view != null) {
            Intent i;
            switch (view.getId()) {
                case R.id.ly_followers:
                    if (user != null) {
                        profileUserId = user.getId();
                        i = new Intent(ProfileActivity.this, FollowersActivity.class);
                        i.putExtra("UserId", profileUserId);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    }
                    break;
                case R.id.ly_following:
                    if (user != null) {
                        profileUserId = user.getId();
                        i = new Intent(ProfileActivity.this, FollowingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("UserId", profileUserId);
                        bundle.putString("page", "following");
                        i.putExtras(bundle);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    }
                    break;
                case R.id.ly_HashTag:
                    try {
                        i = new Intent(ProfileActivity.this, FollowingActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("UserId", profileUserId);
                        bundle.putString("page", "HashTags");
                        bundle.putParcelable("userprofile", userProfile);
                        i.putExtras(bundle);
                        startActivity(i);

                        overridePendingTransition(R.anim.left_enter, R.anim.right_out);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    /**
     * The order of steps matters. layoutManager exists before any post list is shown, every view
     * is bound before bindUserProfile writes to it, userProfileModel exists before loadUserInfo
     * copies into it, and the reveal listener is set before the reveal starts. The first post page
     * is posted to run 500 ms later on the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile2);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        userNameText = (TextView) findViewById(R.id.tv_UserName);
        locationText = (TextView) findViewById(R.id.tv_Location);
        roleText = (TextView) findViewById(R.id.tv_Role);
        industryText = (TextView) findViewById(R.id.tv_Industry);
        changePhotoLayout = (LinearLayout) findViewById(R.id.ly_changePhoto);
        profileImage = (ImageView) findViewById(R.id.ivUserProfilePhoto);
        backButton = (ImageView) findViewById(R.id.back);
        parentScroll = (NestedScrollView) findViewById(R.id.ly_ParentView);
        suggestedUsersRecycler = (RecyclerView) findViewById(R.id.rvSuggestesUsers);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        postsRecycler = (RecyclerView) findViewById(R.id.rvUserProfile);
        revealBackground = (RevealBackgroundView) findViewById(R.id.vRevealBackground);
        rootLayout = (LinearLayout) findViewById(R.id.vUserProfileRoot);
        userDetailsLayout = (LinearLayout) findViewById(R.id.vUserDetails);
        userStatsLayout = (LinearLayout) findViewById(R.id.vUserStats);
        followersCount = (TextView) findViewById(R.id.followers_count_tv);
        followingCount = (TextView) findViewById(R.id.following_count_tv);
        viewProfileButton = (Button) findViewById(R.id.tvViewProfile);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_img);
        createPostButton = (TextView) findViewById(R.id.create_new_post1);
        noDataText = (TextView) findViewById(R.id.tvNoData);
        noDataSubtext = (TextView) findViewById(R.id.tv_NoDataText);
        companyProfileTitle = (TextView) findViewById(R.id.companyProfile);
        completeProfileText = (TextView) findViewById(R.id.tv_completeProfile);
        completeProfileLayout = (LinearLayout) findViewById(R.id.layout_completeProfile);
        followingLayout = (LinearLayout) findViewById(R.id.ly_following);
        hashtagLayout = (LinearLayout) findViewById(R.id.ly_HashTag);
        hashtagCountText = (TextView) findViewById(R.id.tv_HashTagCount);
        changePhotoText = (TextView) findViewById(R.id.tv_changePhoto);
        // following_count_tv and followers_count_tv are each bound twice, so each pair of fields
        // names the same view.
        followingCountText = (TextView) findViewById(R.id.following_count_tv);
        followersCountText = (TextView) findViewById(R.id.followers_count_tv);
        followersLayout = (LinearLayout) findViewById(R.id.ly_followers);
        // Overwrites the shared popup anchor with this instance's view.
        profilePage = findViewById(R.id.layout_ProfilePage);
        statusBar = findViewById(R.id.status_bar);
        statusBarLayout = (LinearLayout) findViewById(R.id.status_bar_ll);

        completeProfileLayout.setOnClickListener(toolbarClickListener);
        completeProfileText.setOnClickListener(toolbarClickListener);
        profileImage.setOnClickListener(toolbarClickListener);
        changePhotoLayout.setOnClickListener(toolbarClickListener);
        followingLayout.setOnClickListener(this);
        followersLayout.setOnClickListener(this);
        createPostButton.setOnClickListener(toolbarClickListener);
        hashtagLayout.setOnClickListener(this);
        // Calls loadMore when the view is scrolled down to the bottom. With a last child 3000 px
        // tall in a 1200 px view, any downward move reaching scrollY 1800 or more triggers it;
        // scrolling up does not.
        parentScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        //code to fetch more data for endless scrolling
                        loadMore();
                    }
                }
            }
        });
        // The stored user, when present, fills the header at once, without waiting for the
        // network.
        user = PreferenceUtils.getUserProfile(ProfileActivity.this);
        players = new ArrayList<>();
        avatarSize = getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size);
        profileUserId = getIntent().getStringExtra("userProfileId");
        userName = getIntent().getStringExtra("userName");
        userProfileModel = new UserProfile();
        Bundle bundle = getIntent().getExtras();
        // Brands sent by the caller let openEditProfile proceed without a brand request, and
        // bindUserProfile requests brands only when none came.
        if (bundle != null) {
            brands = bundle.getParcelableArrayList("brandsParcel");
        }

        try {
            // Shows a banner ad unless the subscription flag in preferences is set. An error while
            // adding it is printed and ignored.
            if (!PreferenceUtils.getBoolean2(ProfileActivity.this, "ISSUBSCRIBED", false)) {
                addBannerAd();

            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        getVersionCode(this);

        accountPhoto = PreferenceUtils.getString2(ProfileActivity.this, "AccountPhoto", "");

        if (user != null) {
            profileUserId = user.getId();
            bindUserProfile(user);
        } else {
            loadUserProfile();
        }

        // The string "null" also counts as no photo. Without a photo, a user with a name gets a
        // round letter avatar: the first letter of the name on a color that ColorGenerator picks
        // from the name.
        if (accountPhoto != null && !"null".equals(accountPhoto) && !"".equals(accountPhoto)) {
            Glide.with(this).load(accountPhoto).centerCrop().into(profileImage);
        } else {

            if (user != null && user.getName() != null && !"".equals(user.getName())) {
                userNameText.setText(user.getName());
                String name = user.getName();
                ColorGenerator generator = ColorGenerator.DEFAULT;
                TextDrawable drawable = TextDrawable.builder().round()
                        .build(name.substring(0, 1),
                                generator.getColor(name));


                profileImage.setImageDrawable(drawable);
            }
        }

        // A view holds one click listener, so this replaces the toolbarClickListener set on the
        // image earlier. Tapping the image sets the inherited imageView and opens the inherited
        // capture-or-pick dialog.
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                imageView = profileImage;
                capturePickImageDialog();
            }
        });
        // The label doubles as a state flag. When it shows the save text, a picked image is
        // waiting in pendingImagePath and a tap uploads it; any other text opens the picker.
        // onActivityResult sets the save text, and a completed upload restores the change-photo
        // text.
        changePhotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (changePhotoText.getText().toString().trim().equals(getString(R.string.save_changes))) {
                    uploadImage(pendingImagePath);

                } else {
                    capturePickImageDialog();
                }

            }
        });

        try {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditProfile();
            }
        });
        setupRevealBackground(savedInstanceState);
        loadUserInfo();

        //Initialize data
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Loads the first post page half a second after creation, once the reveal and
                // header requests have already been started.
                loadPosts(page);
            }
        }, 500);

    }

    /**
     * The position indexes followSuggestions, and only the follow button view sends a follow
     * request. An out-of-range position is caught and printed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view == null) return;

        try {
            selectedUser = followSuggestions.get(position);
            switch (view.getId()) {

                case R.id.followButton:
                    followUser(selectedUser);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only state value 2 makes the post list and root layout visible and runs the entrance
     * animation.
     */
    @Override
    public void onStateChange(int state) {
        if (2 == state) {
            postsRecycler.setVisibility(View.VISIBLE);

            rootLayout.setVisibility(View.VISIBLE);
            prepareAnimation();
            animateEntrance();
        }
    }

    /**
     * Pages through posts on scroll events. While canLoadMore is true, a last visible position
     * beyond maxScrollPosition is recorded and clears canLoadMore. A cleared flag plus
     * shouldStartFetch then requests the next page unless allLoaded is set, and sets the flag
     * again. Example: first 0, last 9, 10 visible children, postCount 10 and maxScrollPosition 0
     * give 9 > 0, then 9 <= 20, so page 1 is requested. A repeat call with last still 9 fetches
     * nothing until last passes 9.
     */
    public void loadMore() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int visible = layoutManager.getChildCount();

        if (canLoadMore && last > maxScrollPosition) {
            canLoadMore = false;
            maxScrollPosition = last;
        }

        int totalItem = postCount;
        boolean shouldStartFetch = ((last - first) <= (visible + totalItem));

        if (!canLoadMore && shouldStartFetch) {
            if (!allLoaded) {
                // The field is raised before the request, so it stays raised even if the request
                // fails or comes back empty.
                loadPosts(++page);
            }
            canLoadMore = true;
        }

    }

    /**
     * Scroll paging state for loadMore; onRestart sets maxScrollPosition back to 0.
     */
    private boolean canLoadMore = true;
    private int maxScrollPosition = 0;

    /**
     * Opens the comments popup for one post. It starts a new comments list at page 0 with paging
     * open, binds the shared popup fields to the new layout and adds a load-more listener for
     * later pages. Page 0 loads only when hasInvitations is above zero; otherwise the spinner
     * hides and the list stays empty. The popup is focusable so the comment input can take the
     * keyboard. Its height then switches to wrap content, and it shows at the bottom of
     * profilePage, 100 px up.
     */
    public void showCommentsPopup(Long postId, int hasInvitations, int position) {
        //Load the Comment Layout
        comments = new ArrayList<>();
        // Kept for postComment, whose error path passes it to updateLikes.
        commentPosition = position;
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        commentPage = 0;
        // popupAllLoaded tracks paging for the popup lists only, apart from post paging.
        popupAllLoaded = false;
        View layout = inflater.inflate(R.layout.popup_comment_layout, null, false);

        LinearLayout headerLayout = (LinearLayout) layout.findViewById(R.id.headerLayout);
        closePopupButton = (ImageView) layout.findViewById(R.id.close_popup);
        popupProgress = (ProgressBar) layout.findViewById(R.id.page_progress);
        popupRecycler = (RecyclerView) layout.findViewById(R.id.comments_rv);
        popupRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentInput = (EditText) layout.findViewById(R.id.comment_message);
        sendCommentButton = (TextView) layout.findViewById(R.id.send_comment_msg);
        popupRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!popupAllLoaded) {
                    loadComments(++commentPage);
                }
            }
        });


        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        DisplayMetrics metrics1 = getResources().getDisplayMetrics();
        int realwidth = metrics1.widthPixels;
        int realheight = metrics1.heightPixels;
        this.postId = postId;
        if (hasInvitations > 0) {
            loadComments(commentPage);
        } else {
            popupProgress.setVisibility(View.GONE);
        }
        // Creating the PopupWindow, 50px shorter than the screen
        commentsPopup = new PopupWindow(layout, realwidth, (realheight - 50), true);
        // INPUT_METHOD_NEEDED lets the keyboard open over the popup for the comment field.
        commentsPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentsPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        commentsPopup.setAnimationStyle(R.style.PopupAnimation);
        commentsPopup.showAtLocation(profilePage, Gravity.BOTTOM, 0, 100);
        closePopupButton.setOnClickListener(new View.OnClickListener() {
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
                if (commentInput.getText() == null || DateUtils.isBlank(commentInput.getText().toString())) {
                    DialogUtils.showToast(ProfileActivity.this, "Please write something to post comment");
                } else {
                    // A blank input is refused with a toast, and text is sent only while
                    // editCommentId is null or 0.
                    if (editCommentId == null || editCommentId == 0) {
                        postComment();
                    }
                }
            }
        });

        // A long press opens the paste menu. Returning false leaves the event unconsumed, so the
        // default long-press handling also runs.
        commentInput.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                PasteHelper.showPasteMenu(ProfileActivity.this, commentInput);
                return false;
            }
        });


    }



    /**
     * Set by editComment from the comment chosen for editing; the send button posts only while it
     * is null or 0.
     */
    Long editCommentId;
    int commentPosition;

    /**
     * Hides the keyboard, shows the spinner and sends the input as a new comment, passing 0L so no
     * comment id is set. On failure it reloads the current comment page, clears the input and
     * passes commentPosition to updateLikes. When offline it only toasts and hides the spinner.
     */
    public void postComment() {
        hideKeyboard(commentInput);
        popupProgress.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this)
                    .addComment(PreferenceUtils.getString2(this, DateUtils.authKey, ""),
                            buildCommentRequest(0L))
                    .enqueue(new ApiCallback<PostComment>(ProfileActivity.this) {
                        @Override
                        public void handleResponse(Response<PostComment> response, boolean success, String message) {
                            PostComment comment = response.body();

                            if (success) {
                                popupProgress.setVisibility(View.GONE);
                                // The reload is asynchronous, so the new comment is inserted at
                                // the head first. Paging restarts, and the reloaded first page,
                                // which holds the new comment, replaces the list when it arrives.
                                commentPage = 0;
                                popupAllLoaded = false;
                                loadComments(commentPage);
                                comments.add(0, comment);
                                commentInput.setText("");
                            } else {
                                popupProgress.setVisibility(View.GONE);
                                commentInput.setText("");
                            }
                        }

                        @Override
                        public void handleError(boolean requestCompleted, String errMessage) {
                            popupProgress.setVisibility(View.GONE);
                            loadComments(commentPage);
                            commentInput.setText("");
                            updateLikes(commentPosition);
                        }
                    });


        } else {
            DialogUtils.showNoInternetToast(this);
            popupProgress.setVisibility(View.GONE);
        }
    }

    /**
     * HIDE_NOT_ALWAYS closes the keyboard unless the user opened it explicitly. A null field is
     * skipped.
     */
    public void hideKeyboard(EditText inputText) {
        if (inputText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens the likes popup for one post. It starts a new likes list at page 0 with paging open,
     * binds the shared popup fields to the new layout, adds a load-more listener for later pages
     * and loads page 0 right away. Built with only a width and a height, the popup is not
     * focusable. It shows at the bottom of profilePage, 100 px up.
     */
    public void showLikesPopup(Long postId) {
        likes = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_post_like, null);
        // Popup paging flag, as in showCommentsPopup. It does not affect post paging.
        popupAllLoaded = false;
        closePopupButton = (ImageView) layout.findViewById(R.id.close_popup);
        popupProgress = (ProgressBar) layout.findViewById(R.id.page_progress);
        popupRecycler = (RecyclerView) layout.findViewById(R.id.user_list_like_rv);
        popupRecycler.setLayoutManager(new LinearLayoutManager(this));
        FollowUserAdapter2 adapter = new FollowUserAdapter2();
        likePage = 0;
        popupRecycler.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!popupAllLoaded) {
                    loadLikes(++likePage);
                }
            }
        });
        likesPopup = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        likesPopup.setAnimationStyle(R.style.PopupAnimation);
        likesPopup.showAtLocation(profilePage, Gravity.BOTTOM, 0, 100);

        this.postId = postId;

        loadLikes(likePage);

        closePopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likesPopup.dismiss();
            }
        });
    }


    /**
     * Returning to the screen refreshes the counts and restarts posts: posts is set to null, page
     * to 0, allLoaded to false and maxScrollPosition to 0. The first result then goes through
     * showPosts, so a post made in the meantime appears.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadUserInfo();
        posts = null;
        page = 0;
        allLoaded = false;
        maxScrollPosition = 0;
        loadPosts(page);
    }

    /**
     * Shows a post's offers in a full-size focusable popup. A post with price lists uses view type
     * "priceList", one with only quotation requests uses "Rfq", and any other gets an empty type.
     * For another user's price list with a non-blank expiry date, the order button hides when
     * isDateNotPast holds and shows otherwise; every other case keeps the layout's visibility.
     * Ordering opens the order screen with the whole post under "postRequest".
     */
    public void showPriceListPopup(Post2 post) {

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_pricelist_layout, null, false);

        LinearLayout headerLayout = (LinearLayout) layout.findViewById(R.id.headerLayout);
        closePopupButton = (ImageView) layout.findViewById(R.id.close_popup);
        popupProgress = (ProgressBar) layout.findViewById(R.id.page_progress);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.comments_rv);
        TextView orderButton = (TextView) layout.findViewById(R.id.order);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        DisplayMetrics metrics1 = getResources().getDisplayMetrics();
        int realwidth = metrics1.widthPixels;
        int realheight = metrics1.heightPixels;
        String viewTye = "";
        if (post.getPriceLists() != null && post.getPriceLists().size() > 0) {
            viewTye = "priceList";
            // The owner check compares the post's user id with the stored user id, ignoring case,
            // so a user's own price list keeps the layout's button visibility.
            if (!post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(ProfileActivity.this, "userId", ""))) {
                if (!DateUtils.isBlank(post.getPostExpiryDate())) {
                    if (DateUtils.isDateNotPast(post.getPostExpiryDate())) {
                        orderButton.setVisibility(View.GONE);
                    } else {
                        orderButton.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (post.getRequestForQuotations() != null && post.getRequestForQuotations().size() > 0) {
            viewTye = "Rfq";

        }
        ProductDetailsAdapter commentAdapter = new ProductDetailsAdapter(ProfileActivity.this, viewTye, post, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();

        // Creating the PopupWindow
        commentsPopup = new PopupWindow(layout, realwidth, realheight, true);
        commentsPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentsPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        commentsPopup.setAnimationStyle(R.style.PopupAnimation);
        commentsPopup.showAtLocation(profilePage, Gravity.CENTER, 0, 100);
        closePopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentsPopup != null) {
                    commentsPopup.dismiss();
                }
            }
        });
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CartItem> items = new ArrayList<>();
                if (post.getPriceLists() != null && post.getPriceLists().size() > 0) {
                    for (int i = 0; i < post.getPriceLists().size(); i++) {
                        PhoneOffer offer = post.getPriceLists().get(i);
                        CartItem item = new CartItem();
                        item.setModelId(offer.getPhoneModel().getId());
                        item.setModelName(offer.getPhoneModel().getName());
                        item.setPrice(String.valueOf(offer.getPrice()));
                        item.setQuantity(String.valueOf(offer.getQuantity()));
                        item.setBrandName(offer.getPhoneModel().getPhoneBrand().getName());
                        item.setRemarks("");
                        items.add(item);
                    }
                }
                Intent i = new Intent(ProfileActivity.this, OrderPriceListActivity.class);
                i.putExtra("postRequest", post);
                ProfileActivity.this.startActivity(i);
            }
        });
    }

    /**
     * Shows a phone model's details in a non-focusable full-screen popup centered on profilePage.
     * The model image loads as a 50 px circle when a URL exists, and as a phone icon otherwise. A
     * row is added for each field that is set and not empty or zero, with units added: RAM of 4
     * shows "RAM:" beside "4 GB", and a battery of 4000 shows "4000 MAH".
     */
    public void showModelDetail(PhoneOffer mOffer) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.model_detail, null);
        ImageView closePopup = (ImageView) layout.findViewById(R.id.close_popup);
        ImageView modelImage = (ImageView) layout.findViewById(R.id.model_image);
        LinearLayout specLayout = (LinearLayout) layout.findViewById(R.id.model_specs);
        // Creating the PopupWindow
        PopupWindow modelPopup = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        modelPopup.showAtLocation(profilePage, Gravity.CENTER, 0, 0);
        if (mOffer != null && mOffer.getPhoneModel() != null && mOffer.getPhoneModel().getUrl() != null && !mOffer.getPhoneModel().getUrl().equalsIgnoreCase("")) {
            Glide.with(this)
                    .load(mOffer.getPhoneModel().getUrl())
                    .centerCrop().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                    .override(50, 50).into(modelImage);

        } else {
            modelImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mobile));
        }
        if (mOffer != null && mOffer.getPhoneModel() != null) {
            PhoneModel2 modelDetail = mOffer.getPhoneModel();

            if (modelDetail.getPhoneBrand() != null && modelDetail.getPhoneBrand().getName() != null && !modelDetail.getPhoneBrand().getName().equalsIgnoreCase("")) {
                addDetailRow("Brand", modelDetail.getPhoneBrand().getName(), specLayout);
            }
            if (modelDetail.getName() != null && !modelDetail.getName().equalsIgnoreCase("")) {
                addDetailRow("Model", modelDetail.getName(), specLayout);
            }
            if (modelDetail.getSeries() != null && !modelDetail.getSeries().equalsIgnoreCase("")) {
                addDetailRow("Series", modelDetail.getSeries(), specLayout);
            }
            if (modelDetail.getScreenSize() != null && modelDetail.getScreenSize() != 0) {
                addDetailRow("Screen Size", String.valueOf(modelDetail.getScreenSize()), specLayout);
            }
            if (modelDetail.getProcessorFrequency() != null && !modelDetail.getProcessorFrequency().equalsIgnoreCase("")) {
                addDetailRow("Processor Frequency", modelDetail.getProcessorFrequency(), specLayout);
            }
            if (modelDetail.getRearCameraMP() != null && modelDetail.getRearCameraMP() != 0) {
                addDetailRow("Rear Camera", modelDetail.getRearCameraMP() + " MP", specLayout);
            }
            if (modelDetail.getFrontCameraMP() != null && modelDetail.getFrontCameraMP() != 0) {
                addDetailRow("Front Camera", modelDetail.getFrontCameraMP() + " MP", specLayout);
            }
            if (modelDetail.getOperatingSystem() != null && !modelDetail.getOperatingSystem().equalsIgnoreCase("")) {
                addDetailRow("Operarting System", modelDetail.getOperatingSystem(), specLayout);
            }
            if (modelDetail.getRamInGB() != null && modelDetail.getRamInGB() != 0) {
                addDetailRow("RAM", modelDetail.getRamInGB() + " GB", specLayout);
            }
            if (modelDetail.getBatteryCapacity() != null && modelDetail.getBatteryCapacity() != 0) {
                addDetailRow("Battery", modelDetail.getBatteryCapacity() + " MAH", specLayout);
            }
            if (modelDetail.getInternalStorage() != null && modelDetail.getInternalStorage() != 0) {
                addDetailRow("Internal Storage", modelDetail.getInternalStorage() + " GB", specLayout);
            }
            if (modelDetail.getColor() != null && !modelDetail.getColor().equalsIgnoreCase("")) {
                addDetailRow("Color", modelDetail.getColor(), specLayout);
            }

        }

        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelPopup.dismiss();
            }
        });
    }

    /**
     * Removes the item at position from the held posts and refreshes the adapter. An out-of-range
     * position throws, and the exception is caught and printed.
     */
    public void removePost(List<Post2> post, int position) {
        try {
            if (posts != null && posts.size() > 0) {

                posts.remove(position);
                postsAdapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts the comment text into the input, focuses it and stores the comment's id in
     * editCommentId, which the send button checks.
     */
    public void editComment(PostComment comment) {
        commentInput.setText(comment.getComment());
        commentInput.requestFocus();
        editCommentId = comment.getId();

    }

    /**
     * Reloads page 0 of a post's comments through getComments and installs that list directly on
     * popupRecycler, leaving the comments field untouched. A failed answer hides the loading
     * dialog and clears the input; an error toasts and hides the dialog.
     */
    public void refreshComments(Long postId) {
        showLoadingDialog();
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).getComments(PreferenceUtils.getString2(this, DateUtils.authKey, ""),
                    postId, 0).enqueue(new ApiCallback<List<PostComment>>(ProfileActivity.this) {
                @Override
                public void handleResponse(Response<List<PostComment>> response, boolean success, String message) {
                    List<PostComment> commentList = response.body();
                    if (success) {
                        hideProgressDialog();
                        setupCommentAdapter(commentList, popupRecycler);
                    } else {
                        hideProgressDialog();
                        commentInput.setText("");
                    }
                }

                @Override
                public void handleError(boolean requestCompleted, String errMessage) {
                    DialogUtils.showToast(ProfileActivity.this, errMessage);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls releasePlayer on each video helper whenever the screen pauses.
        if (players != null && players.size() > 0) {
            for (int i = 0; i < players.size(); i++) {
                players.get(i).releasePlayer();
            }
        }
    }

    /**
     * Calls release on each helper, then clears the shared popup anchor only if it still points at
     * this instance's view. Destroying an older instance therefore leaves a newer instance's
     * anchor in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (players != null && players.size() > 0) {
            for (int i = 0; i < players.size(); i++) {
                players.get(i).release();
            }
        }
        if (profilePage != null && profilePage == findViewById(R.id.layout_ProfilePage)) {
            profilePage = null;
        }
    }


    /**
     * Opens the system picker for images in internal storage with request code 201.
     */
    public void pickProfileImage() {
        Intent imageChooseIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        startActivityForResult(imageChooseIntent, 201);
    }

    /**
     * Handles permission results by request code. Code 121 toasts when the permission is granted.
     * Code 201 opens the photo dialog with the stored photo and fullImage false, so its upload
     * button stays hidden; a denial is only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 121:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    Toast.makeText(this, "You can call the number by clicking on the button", Toast.LENGTH_SHORT).show();
                }
                break;
            case 201:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("permission", "granted");
                    showProfileImageDialog(ProfileActivity.this, false, accountPhoto, "");
                } else {
                    Log.i("permission", "revoked");
                }
                break;
        }

    }

    /**
     * Gives inherited code the current brand list, which may be null until it loads.
     */
    @Override
    public ArrayList<Brand> getItems() {
        return brands;
    }

    /**
     * Brand list from the intent or from loadBrands. openEditProfile and openProfileDetails
     * proceed only when it holds at least one brand.
     */
    ArrayList<Brand> brands;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Forwards to postAdapter when one is set; otherwise nothing happens.
     */
    public void incrementLikes(int position) {
        if (postAdapter != null) {
            postAdapter.incrementLikes(position);
        }
    }

    /**
     * activeCount is shared across instances, while startCount belongs to this one. The raised
     * startCount lets toolbarClickListener accept a repeated tap after the screen returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        ++activeCount;
        ++startCount;
    }

    private int startCount;

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the increment in onStart.
        --activeCount;

    }
    /**
     * Any position other than 999 is passed to incrementLikes; 999 is skipped.
     */
    public void updateLikes(int position) {
        if (position != 999) {
            incrementLikes(position);
        }
    }

    /**
     * On a touch down while an EditText has focus, compares the raw screen point with the field's
     * visible bounds. A point outside, say 500,300 against a field spanning 0,900 to 1080,1000,
     * clears focus, hides the keyboard and hides the cursor; a point inside keeps the cursor. In
     * every case the event then goes on to normal dispatch, and errors are printed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent touchEvent) {


        try {
            if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
                View view = getCurrentFocus();
                if (view instanceof EditText) {
                    EditText v = (EditText) view;
                    Rect outRect = new Rect();
                    v.getGlobalVisibleRect(outRect);
                    Boolean isKeyBoard = !outRect.contains((int) touchEvent.getRawX(), (int) touchEvent.getRawY());
                    System.out.print("Is Keyboard? " + isKeyBoard);
                    if (isKeyBoard) {
                        System.out.print("Entro al IF");
                        v.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    v.setCursorVisible(!isKeyBoard);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return super.dispatchTouchEvent(touchEvent);
    }

}
