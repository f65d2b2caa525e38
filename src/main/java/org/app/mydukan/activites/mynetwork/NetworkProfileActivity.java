/*
 * Shows one of two feeds, chosen once in onCreate from hashTagFollow: a hashtag's posts with a
 * follow or unfollow control and share and create buttons, or a user's profile header with counts,
 * a follow button and that user's posts. readIntentExtras fills the shared request fields from
 * either a VIEW link whose last path segment holds an encoded query or from plain extras. Every
 * network step first checks NetworkUtils.isConnected, enqueues a Retrofit call and updates the
 * bound views in its callback. Post paging is shared state: page, endReached, loadReady,
 * lastItemSeen and loadedCount are read by loadMoreOnScroll, which the outer NestedScrollView
 * drives, and written by the two post loaders and restartPaging. The like, comment and price-list
 * popups reuse the same closeButton, progressBar, recyclerView and popupEndReached fields. Follow
 * state lives in button text ("Follow"/"Following" for users, "+ Follow"/"Unfollow" for hashtags),
 * which the click handlers compare to choose the next request.
 */
package org.app.mydukan.activites.mynetwork;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.MyNetwork.OrderPriceListActivity;
import org.app.mydukan.R;
import org.app.mydukan.Services.OnLoadMoreListener;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.CreatePriceList.AddModelsActivity;
import org.app.mydukan.activites.CreatePriceList.ImagePostActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.profile.FollowersActivity;
import org.app.mydukan.activites.profile.FollowingActivity;
import org.app.mydukan.adapters2.CommentAdapter;
import org.app.mydukan.adapters2.FollowUserAdapter2;
import org.app.mydukan.adapters2.PostAdapter;
import org.app.mydukan.adapters2.ProductDetailsAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.customView.RevealBackgroundView;
import org.app.mydukan.databinding.UserProfileBinding;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model.Hashtag;
import org.app.mydukan.model.ProfileDetails;
import org.app.mydukan.model.User;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.HashtagResponse;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostComment;
import org.app.mydukan.model2.PostPage;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.utils.Base64MonthUtils;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.ExoPlayerHelper;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PasteHelper;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

import retrofit2.Response;

public class NetworkProfileActivity extends BaseActivity implements View.OnClickListener, RevealBackgroundView.OnStateChangeListener {
    /**
     * One decelerating interpolator shared by every entrance animation in animateEntrance.
     */
    private final static Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Counts instances between onStart and onStop; it is static, so it covers every live instance
     * of this screen.
     */
    static int activeCount = 0;
    String userId = "";
    UserProfile userInfo;
    Hashtag hashtagInfo;
    FollowUserAdapter2 userAdapter;
    private PostAdapter postAdapter;
    /**
     * The comment send button posts only while this is 0L.
     */
    Long pendingCommentId = 0L;
    /**
     * Index into posts of the post whose comments popup is open; postComment raises that post's
     * comment count after a comment is sent.
     */
    int commentPosition = 0;
    /**
     * Video player helpers: onPause calls releasePlayer on each one and onDestroy calls release on
     * each one.
     */
    public ArrayList<ExoPlayerHelper> lifecycleItems;
    private UserProfileBinding binding;
    private ProfileDetails profile;
    private int avatarSize;
    /**
     * Size of posts after the last non-empty page; loadMoreOnScroll adds it to the visible child
     * count when deciding whether to fetch the next page.
     */
    private int loadedCount;
    private User currentUser; //Store Current loggged in user.
    private String hashtag = "";
    private String userName;
    private String profileImage;
    private String placeholder = "";
    /**
     * View id of the last tab tapped in tabClickListener; a second tap on the same id is ignored
     * until onStart resets it to 0.
     */
    private int lastClickedId;
    private List<Post2> posts;
    /**
     * Zero-based index of the last post page requested; the loaders build a new adapter only while
     * it is 0 and otherwise notify the existing one.
     */
    private int page = 0;
    boolean hashTagFollow = false;
    private LinearLayoutManager layoutManager;
    /**
     * Highest last-visible position already seen by loadMoreOnScroll; a new load is armed only
     * when the list shows a position beyond it.
     */
    private int lastItemSeen = 0;
    private boolean loadReady = true;
    private boolean endReached = false;
    /**
     * Set once the open likes or comments popup has no more pages, after a short page, an error or
     * no connection, so its scroll listener stops asking.
     */
    private boolean popupEndReached = false;
    private boolean fromBrowser = false;
    private PopupWindow commentPopup;
    private PopupWindow likePopup;
    private int commentPage = 0;
    private List<FollowSettings> likers;
    private int likePage = 0;
    private ImageView closeButton;
    private List<PostComment> comments;
    private RecyclerView recyclerView;
    private Long postId;
    private EditText commentInput;
    private TextView sendButton;
    private ProgressBar progressBar;
    private int followingCount;
    private int followersCount;

    /**
     * True while at least one instance of this screen is between onStart and onStop.
     */
    public static boolean isActive() {
        return activeCount > 0;
    }

    /**
     * Hides the follow button and the empty state on the signed-in user's own profile, comparing
     * userId with the stored "userId" preference; any other profile shows the empty state. If
     * userId is null, equals throws and the catch leaves the views as they were.
     */
    private void updateOwnProfileView() {
        try {
            if (userId.equals(PreferenceUtils.getString2(this, "userId", ""))) {
                binding.followButton.setVisibility(View.GONE);
                binding.emptyStateLayout.setVisibility(View.GONE);
            } else {
                binding.emptyStateLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a follow request whose body comes from buildUnfollowRequest. On success both follow
     * buttons read "Following". Paging is restarted and the list is cleared before page 0 is
     * loaded again, so the response takes the page-0 path and builds a fresh adapter. The loading
     * dialog is hidden on every path, including no connection.
     */
    private void follow() {
        showLoadingDialog();
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).followUser(PreferenceUtils.getString2(this, DateUtils.authKey, ""), buildUnfollowRequest()).enqueue(new ApiCallback<FollowSettings>(this) {
                @Override
                public void handleResponse(Response<FollowSettings> response, boolean success, String msg) {
                    if (success) {
                        hideProgressDialog();
                        binding.followButton.setText("Following");
                        binding.emptyFollowButton.setText("Following");
                        // restartPaging must run before loadUserPosts(page): it sets page back to
                        // 0, which is the value passed here and the value the callback checks.
                        restartPaging();
                        posts.clear();
                        loadUserPosts(page);
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    DialogUtils.showToast(NetworkProfileActivity.this, "Couldn't send follow request");
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Sends an unfollow request for userInfo's id, which only loadProfile's response fills in. On
     * success both buttons go back to "Follow"; the posts list is not reloaded.
     */
    private void unfollow() {
        showLoadingDialog();
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).unfollowUser(PreferenceUtils.getString2(this, DateUtils.authKey, ""), userInfo.getId()).enqueue(new ApiCallback<ProductListResponse>(this) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean success, String msg) {
                    if (success) {
                        hideProgressDialog();
                        binding.followButton.setText("Follow");
                        binding.emptyFollowButton.setText("Follow");
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    DialogUtils.showToast(NetworkProfileActivity.this, "Couldn't send unfollow request");
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Builds the FollowSettings body sent by follow(): the viewed profile as followingUser,
     * approved and blockPostsOfFollowUser both true, and the signed-in account, rebuilt from the
     * "AccountName" and "userId" preferences, as user.
     */
    private FollowSettings buildUnfollowRequest() {
        FollowSettings request = new FollowSettings();
        request.setFollowingUser(userInfo);
        request.setApproved(true);
        request.setBlockPostsOfFollowUser(true);
        UserProfile current = new UserProfile();
        current.setName(PreferenceUtils.getString2(this, "AccountName", ""));
        current.setId(PreferenceUtils.getString2(this, "userId", ""));
        request.setUser(current);
        Log.i("Unfollow user:", request.toString());
        return request;
    }

    /**
     * Fetches the viewed user's details and copies them into userInfo, which onCreate created
     * empty. It then fills the header and counts and sets both follow buttons from the follow
     * status. It can also trigger a follow when the screen was opened from a link or with the
     * autoFollowUser extra.
     */
    private void loadProfile() {
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).getUserProfile(PreferenceUtils.getString2(this, DateUtils.authKey, ""), userId).enqueue(new ApiCallback<ProfileDetails>(this) {
                @Override
                public void handleResponse(Response<ProfileDetails> response, boolean success, String msg) {
                    if (success) {
                        profile = response.body();
                        if (profile != null) {
                            userInfo.setId(profile.getId());
                            userInfo.setEmail(profile.getEmail());
                            userInfo.setContactNumber(profile.getContactNumber());
                            userInfo.setFollowersCount(profile.getFollowersCount());
                            userInfo.setFollowingCount(profile.getFollowingCount());
                            userInfo.setLocation(profile.getLocation());
                            userInfo.setMainTitle(profile.getMainTitle());
                            userInfo.setName(profile.getName());
                            userInfo.setOpenFollow(profile.isOpenFollow());
                            binding.followersLayout.setVisibility(View.VISIBLE);
                            binding.followingLayout.setVisibility(View.VISIBLE);
                            followersCount = profile.getFollowersCount();
                            followingCount = profile.getFollowingCount();
                            // The followers and following rows become clickable only for a count
                            // above zero; with 0 followers the followers row keeps its
                            // layout-defined clickability.
                            if (followersCount > 0) {
                                binding.followersLayout.setClickable(true);
                            }
                            if (followingCount > 0) {
                                binding.followingLayout.setClickable(true);
                            }
                            binding.followersCountText.setText("" + followersCount);
                            binding.followingCountText.setText("" + followingCount);
                            binding.mainTitleText.setText(profile.getMainTitle());
                            binding.subTitleText.setText(profile.getSubTitle());
                            binding.locationText.setText(profile.getLocation());
                            // Status 0 maps to "Follow" and 1 or 2 to "Following"; any other value
                            // leaves the button text unchanged. The click handlers and
                            // followIfNeeded read that text.
                            switch (profile.getUserFollowStatus()) {
                                case 0:
                                    binding.followButton.setText("Follow");
                                    binding.emptyFollowButton.setText("Follow");
                                    break;
                                case 1:
                                case 2:
                                    binding.followButton.setText("Following");
                                    binding.emptyFollowButton.setText("Following");
                                    break;
                            }
                        }
                        // For a screen opened from a link, a user not yet followed is followed at
                        // once by clicking the follow button, which runs its onCreate listener and
                        // so calls follow().
                        if (fromBrowser) {
                            if (profile.getUserFollowStatus() == 0) {
                                binding.followButton.performClick();
                            }
                        }
                        try {
                            // The autoFollowUser extra calls followIfNeeded, which runs after the
                            // switch above has set the button text it checks.
                            boolean autoFollowUser = getIntent().getBooleanExtra("autoFollowUser", false);
                            if (autoFollowUser)
                                followIfNeeded();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    DialogUtils.showToast(NetworkProfileActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    private void initViews() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Puts a three-column vertical staggered grid on the posts list; setupPostList later replaces
     * it with the shared linear layoutManager when the first page arrives. The scroll listener
     * attached here does nothing.
     */
    private void setupGrid() {
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        binding.postsList.setLayoutManager(layoutManager);
        binding.postsList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    private void prepareReveal() {

    }

    /**
     * Moves the header, avatar and details up by their own heights and hides the stats, then
     * slides each back in over 300 ms, staggered at 0, 100 and 200 ms, and fades the stats in over
     * 200 ms after 400 ms. It needs laid-out views, because a height of 0 gives no offset.
     */
    private void animateEntrance() {
        binding.profileHeader.setTranslationY(-binding.profileHeader.getHeight());
        binding.avatarImage.setTranslationY(-binding.avatarImage.getHeight());
        binding.userDetailsLayout.setTranslationY(-binding.userDetailsLayout.getHeight());
        binding.userStatsLayout.setAlpha(0);

        binding.profileHeader.animate().translationY(0).setDuration(300).setInterpolator(interpolator);
        binding.avatarImage.animate().translationY(0).setDuration(300).setStartDelay(100).setInterpolator(interpolator);
        binding.userDetailsLayout.animate().translationY(0).setDuration(300).setStartDelay(200).setInterpolator(interpolator);
        binding.userStatsLayout.animate().alpha(1).setDuration(200).setStartDelay(400).setInterpolator(interpolator).start();
    }

    /**
     * Follows only when the follow button still reads "Follow", compared without case, so an
     * already followed user is left alone.
     */
    private void followIfNeeded() {
        if (binding.followButton.getText().toString().equalsIgnoreCase("Follow"))
            follow();
    }

    /**
     * Registers this screen for reveal state changes. On a fresh start it waits for the first
     * pre-draw, when the view has its size, then starts the reveal from the
     * "reveal_start_location" extra. The listener removes itself so the reveal starts once. A
     * restored screen calls show() instead.
     */
    private void initReveal(Bundle savedInstanceState) {
        binding.revealBackground.setOnStateChangeListener(this);
        if (savedInstanceState == null) {
            final int location[] = getIntent().getIntArrayExtra("reveal_start_location");
            binding.revealBackground.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    binding.revealBackground.getViewTreeObserver().removeOnPreDrawListener(this);
                    binding.revealBackground.startFromLocation(location);
                    return true;
                }
            });
        } else {
            binding.revealBackground.show();
        }
    }

    /**
     * Builds a new FollowUserAdapter2 over the whole likers list, tied to likePopup, each time a
     * page arrives.
     */
    private void bindLikers(RecyclerView recyclerView, List<FollowSettings> users) {
        userAdapter = new FollowUserAdapter2(this, users, likePopup);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Loads one page of a post's likers into the likers list and rebinds the popup list. Paging
     * stops once the accumulated list holds fewer than 20, and also on an error or with no
     * connection. The body is appended before success is checked.
     */
    private void loadLikers(final ProgressBar progressBar, final RecyclerView recyclerView, Long postId, int page) {
        progressBar.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).getPostLikes(PreferenceUtils.getString2(this, DateUtils.authKey, ""), postId, page).enqueue(new ApiCallback<List<FollowSettings>>(this) {
                @Override
                public void handleResponse(Response<List<FollowSettings>> response, boolean success, String msg) {
                    likers.addAll(response.body());
                    if (likers.size() < 20) {
                        popupEndReached = true;
                    }
                    progressBar.setVisibility(View.GONE);
                    if (success) {
                        bindLikers(recyclerView, likers);
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    popupEndReached = true;
                    DialogUtils.showToast(NetworkProfileActivity.this, message);
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            popupEndReached = true;
            DialogUtils.showNoInternetToast(this);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a horizontal label and value row to the given layout. Both TextViews share one
     * LayoutParams with width 1 and weight .5, so the weights split the row into equal halves.
     * Example: ("RAM", "4 GB") shows "RAM:" in black on the left and "4 GB" in black_10 on the
     * right, both at size 15.
     */
    private void addInfoRow(String label, String value, LinearLayout layout) {
        LinearLayout.LayoutParams rootLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout modelInfo = new LinearLayout(this);
        modelInfo.setOrientation(LinearLayout.HORIZONTAL);
        modelInfo.setLayoutParams(rootLayout);
        modelInfo.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT, .5f);
        TextView modelDetail = new TextView(this);
        modelDetail.setText(label + ":");
        modelDetail.setTextSize(15);
        modelDetail.setTextColor(ContextCompat.getColor(this, R.color.black));
        modelDetail.setLayoutParams(textLayoutParams);
        modelInfo.addView(modelDetail);
        TextView modelDetailVal = new TextView(this);
        modelDetailVal.setText(value);
        modelDetailVal.setTextColor(ContextCompat.getColor(this, R.color.black_10));
        modelDetailVal.setTextSize(15);
        modelDetailVal.setLayoutParams(textLayoutParams);
        modelInfo.addView(modelDetailVal);
        layout.addView(modelInfo);
    }

    /**
     * Rebuilds the comments list with a new CommentAdapter over the whole comments list, tagged
     * "home".
     */
    private void bindComments(List<PostComment> comments, RecyclerView recyclerView) {
        CommentAdapter adapter = new CommentAdapter(this, comments, "home");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the body for a new comment from the input text and a Post2 carrying only the open
     * popup's postId. The id is set only for a non-zero commentId; postComment passes 0L, so its
     * request has none.
     */
    private PostComment buildCommentRequest(Long commentId) {
        PostComment commentRequest = new PostComment();
        commentRequest.setComment(commentInput.getText().toString());
        Post2 p = new Post2();
        p.setId(postId);
        if (commentId != 0)
            commentRequest.setId(commentId);
        commentRequest.setPost(p);
        return commentRequest;
    }

    /**
     * Fills hashtag, hashTagFollow, userId, userName and profileImage from either kind of intent.
     * For a VIEW intent with data, Base64MonthUtils.decodeBase64 turns the last path segment into
     * a query string. That string is appended to an https URL built from the app_link resource so
     * Uri can parse its parameters. Example: a segment decoding to
     * "hashtag=x&fromBrowser=true&isHashTagFollow=true", as the share button encodes it, gives
     * hashtag "x", hashTagFollow true and a null userId.
     */
    private void readIntentExtras(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String encodedData = Base64MonthUtils.decodeBase64(data.getLastPathSegment());
            String base = "https://" + getResources().getString(R.string.app_link) + ":8443/follow?" + encodedData;
            Uri normalized = Uri.parse(base);
            hashtag = normalized.getQueryParameter("hashtag");
            // In the link form a missing fromBrowser parameter counts as true; in the extras form
            // fromBrowser is not touched here, because onCreate reads it before this call.
            fromBrowser = normalized.getBooleanQueryParameter("fromBrowser", true);
            hashTagFollow = normalized.getBooleanQueryParameter("isHashTagFollow", false);
            userId = normalized.getQueryParameter("userProfileId");
            userName = normalized.getQueryParameter("userName");
            profileImage = normalized.getQueryParameter("ProfileImage");
        } else {
            hashTagFollow = intent.getBooleanExtra("isHashTagFollow", false);
            hashtag = intent.getStringExtra("hashtag");
            userId = intent.getStringExtra("userProfileId");
            userName = intent.getStringExtra("userName");
            profileImage = intent.getStringExtra("ProfileImage");
        }
    }

    /**
     * Loads page `page` of the current hashtag's posts, 10 per page. Into a non-empty list it
     * appends only non-empty pages; an empty list is replaced by the page's own content list. An
     * empty page sets endReached. The later branch checks the field page, not the argument: at 0
     * it shows the list and builds the adapter, otherwise it notifies unless the end is reached.
     */
    private void loadHashtagPosts(int page) {
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).getHashtagPosts(PreferenceUtils.getString2(this, DateUtils.authKey, ""), hashtag, page, 10).enqueue(new ApiCallback<PostPage>(this) {
                @Override
                public void handleResponse(Response<PostPage> response, boolean success, String msg) {
                    PostPage pages = response.body();
                    if (posts != null && posts.size() > 0) {
                        if (pages != null && pages.getContent() != null && pages.getContent().size() > 0) {
                            posts.addAll(pages.getContent());
                        }
                    } else {
                        posts = pages.getContent();
                    }
                    if (success) {
                        if (pages.getContent().size() == 0) {
                            endReached = true;
                        }
                        if (posts != null && posts.size() > 0) {
                            loadedCount = posts.size();
                            if (NetworkProfileActivity.this.page == 0) {
                                binding.emptyStateLayout.setVisibility(View.GONE);
                                binding.postsList.setVisibility(View.VISIBLE);
                                setupPostList(posts);
                            } else {
                                if (!endReached)
                                    postAdapter.notifyDataSetChanged();
                            }
                        } else {
                            updateOwnProfileView();
                            binding.postsList.setVisibility(View.GONE);
                        }
                    } else {
                        updateOwnProfileView();
                        binding.postsList.setVisibility(View.GONE);
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    DialogUtils.showToast(NetworkProfileActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Loads page `page` of userId's posts, 10 per page, merging pages the same way as
     * loadHashtagPosts but appending even an empty page. With no posts at all, the empty view
     * depends on the follow button text. With "Follow" a follow prompt and the empty follow button
     * are shown. With "UnFollow", compared without case, a no-posts message and the create link
     * are shown. Any other text leaves those views as they were.
     */
    private void loadUserPosts(int page) {
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).getUserPosts(PreferenceUtils.getString2(this, DateUtils.authKey, ""), userId, page, 10).enqueue(new ApiCallback<PostPage>(this) {
                @Override
                public void handleResponse(Response<PostPage> response, boolean success, String msg) {
                    PostPage pages = response.body();
                    if (posts != null && posts.size() > 0) {
                        posts.addAll(pages.getContent());
                    } else {
                        posts = pages.getContent();
                    }
                    if (success) {
                        if (pages.getContent().size() == 0) {
                            endReached = true;
                        }
                        if (posts != null && posts.size() > 0) {
                            loadedCount = posts.size();
                            if (NetworkProfileActivity.this.page == 0) {
                                binding.emptyStateLayout.setVisibility(View.GONE);
                                binding.postsList.setVisibility(View.VISIBLE);
                                setupPostList(posts);
                            } else {
                                postAdapter.notifyDataSetChanged();
                            }
                        } else {
                            binding.postsList.setVisibility(View.GONE);
                            updateOwnProfileView();
                            if (binding.followButton.getText().toString().equalsIgnoreCase("Follow")) {
                                binding.noPostsText.setVisibility(View.GONE);
                                binding.emptyPostsView.setVisibility(View.GONE);
                                binding.createNewPostText.setVisibility(View.GONE);
                                binding.followPromptView.setVisibility(View.VISIBLE);
                                binding.emptyFollowButton.setVisibility(View.VISIBLE);
                            } else if (binding.followButton.getText().toString().equalsIgnoreCase("UnFollow")) {
                                binding.noPostsText.setText("No Price Lists/Posts Available");
                                binding.noPostsText.setVisibility(View.VISIBLE);
                                binding.emptyPostsView.setVisibility(View.VISIBLE);
                                binding.createNewPostText.setVisibility(View.VISIBLE);
                                binding.followPromptView.setVisibility(View.GONE);
                                binding.emptyFollowButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    DialogUtils.showToast(NetworkProfileActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Loads one page of comments for the field postId, appends it and rebinds the list. Unlike
     * loadLikers, paging ends when this page alone holds fewer than 20: a page of 12 sets
     * popupEndReached. An error or no connection also ends paging.
     */
    private void loadComments(int page) {
        progressBar.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).getPostComments(PreferenceUtils.getString2(this, DateUtils.authKey, ""), postId, page).enqueue(new ApiCallback<List<PostComment>>(this) {
                @Override
                public void handleResponse(Response<List<PostComment>> response, boolean success, String msg) {
                    comments.addAll(response.body());
                    if (response.body().size() < 20) {
                        popupEndReached = true;
                    }
                    progressBar.setVisibility(View.GONE);
                    if (success) {
                        bindComments(comments, recyclerView);
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    popupEndReached = true;
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            popupEndReached = true;
            DialogUtils.showNoInternetToast(this);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches details for the field hashtag; the parameter is not used, so callers set the field
     * first, as applyHashtagFilter does. With an id, it shows the name as "#name", a followers
     * line only when the count is above 0 (for example "12 Followers"), and the follow button
     * labelled by the following flag. Without an id, or on any exception, the info layout is
     * hidden.
     */
    private void loadHashtagInfo(String hashtag) {
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).getHashtagDetails(PreferenceUtils.getString2(this, DateUtils.authKey, ""), this.hashtag).enqueue(new ApiCallback<Hashtag>(this) {
                @Override
                public void handleResponse(Response<Hashtag> response, boolean success, String msg) {
                    hashtagInfo = response.body();
                    try {
                        if (hashtagInfo != null && hashtagInfo.getId() != null) {
                            binding.hashtagInfoLayout.setVisibility(View.VISIBLE);
                            if (!DateUtils.isBlank(hashtagInfo.getHashtag())) {
                                binding.hashtagNameText.setText("#" + hashtagInfo.getHashtag());
                            }

                            binding.hashtagFollowersText.setText(hashtagInfo.getCount() > 0 ? hashtagInfo.getCount() + " Followers" : "");
                            if (hashtagInfo.getFollowing()) {
                                binding.hashtagFollowButton.setVisibility(View.VISIBLE);
                                binding.hashtagFollowButton.setText("Unfollow");
                            } else {
                                binding.hashtagFollowButton.setVisibility(View.VISIBLE);
                                binding.hashtagFollowButton.setText("+ Follow");
                            }
                            // A link-opened screen follows a hashtag not yet followed by clicking
                            // the button; its onCreate listener flips the text to "Unfollow" and
                            // calls followHashtag.
                            if (fromBrowser) {
                                if (!hashtagInfo.getFollowing()) {
                                    binding.hashtagFollowButton.performClick();
                                }
                            }
                        } else {
                            binding.hashtagInfoLayout.setVisibility(View.GONE);
                        }
                        try {
                            // The autoFollowHashtag extra follows only if the button still reads
                            // "+ Follow". The text is flipped first, so it already reads
                            // "Unfollow" before the response arrives.
                            boolean actionFollow = getIntent().getBooleanExtra("autoFollowHashtag", false);
                            if (actionFollow) {
                                if (binding.hashtagFollowButton.getText().toString().equalsIgnoreCase("+ Follow")) {
                                    binding.hashtagFollowButton.setText("Unfollow");
                                    followHashtag(String.valueOf(hashtagInfo.getId()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.hashtagInfoLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    DialogUtils.showToast(NetworkProfileActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Hides the soft keyboard for the given field; a null field is ignored.
     */
    public void hideKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Opens a full-screen likes popup at the bottom with a 100 px offset and loads page 0 of
     * likers. It resets likers, likePage and popupEndReached and points the shared closeButton,
     * progressBar and recyclerView fields at this popup's views, so a popup opened later takes
     * those fields over.
     */
    public void showLikesPopup(final Long postId) {
        likers = new ArrayList<>();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.popup_post_like, null);
        popupEndReached = false;
        closeButton = (ImageView) customView.findViewById(R.id.close_popup);
        progressBar = (ProgressBar) customView.findViewById(R.id.page_progress);
        recyclerView = (RecyclerView) customView.findViewById(R.id.user_list_like_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(NetworkProfileActivity.this));
        FollowUserAdapter2 userAdapter = new FollowUserAdapter2();
        likePage = 0;
        // Scrolling near the end asks for the next likers page; likePage is raised before the
        // call, so the first scroll load requests page 1.
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!popupEndReached)
                    loadLikers(progressBar, recyclerView, postId, ++likePage);
            }
        });
        likePopup = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        likePopup.setAnimationStyle(R.style.PopupAnimation);
        likePopup.showAtLocation(binding.postsList, Gravity.BOTTOM, 0, 100);
        loadLikers(progressBar, recyclerView, postId, likePage);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likePopup.dismiss();
            }
        });
    }

    /**
     * Opens the comments popup for a post at the given list position. It resets comments,
     * commentPage and popupEndReached and rebinds the shared view fields. The first page is loaded
     * only when commentCount is above 0; otherwise the spinner is just hidden.
     */
    public void showCommentsPopup(final Long postId, int commentCount, int position) {
        comments = new ArrayList<>();
        commentPosition = position;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        commentPage = 0;
        popupEndReached = false;
        View customView = layoutInflater.inflate(R.layout.popup_comment_layout, null, false);
        LinearLayout layout = (LinearLayout) customView.findViewById(R.id.headerLayout);
        closeButton = (ImageView) customView.findViewById(R.id.close_popup);
        progressBar = (ProgressBar) customView.findViewById(R.id.page_progress);
        recyclerView = (RecyclerView) customView.findViewById(R.id.comments_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(NetworkProfileActivity.this));
        commentInput = (EditText) customView.findViewById(R.id.comment_message);
        sendButton = (TextView) customView.findViewById(R.id.send_comment_msg);
        recyclerView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!popupEndReached) {
                    loadComments(++commentPage);
                }
            }
        });
        android.graphics.Point size = new android.graphics.Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // postId must be stored before loadComments runs, because loadComments and
        // buildCommentRequest read the field rather than a parameter.
        this.postId = postId;
        if (commentCount > 0) {
            loadComments(commentPage);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // The popup is created focusable and with INPUT_METHOD_NEEDED so the comment field can
        // take the keyboard. Its height is then changed from screen height minus 50 to
        // WRAP_CONTENT.
        commentPopup = new PopupWindow(customView, width, height - 50, true);
        commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        commentPopup.setAnimationStyle(R.style.PopupAnimation);
        commentPopup.showAtLocation(binding.postsList, Gravity.BOTTOM, 0, 100);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentPopup != null) {
                    commentPopup.dismiss();
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or missing text gives a toast instead of a request; with text, a comment
                // is posted only while pendingCommentId is 0L.
                if (commentInput.getText() != null && !DateUtils.isBlank(commentInput.getText().toString())) {
                    if (pendingCommentId == 0L) {
                        postComment();
                    }
                } else {
                    DialogUtils.showToast(NetworkProfileActivity.this, "Please write something to post comment");
                }
            }
        });

        commentInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false lets the field's own long-click handling run after the paste
                // menu is shown.
                PasteHelper.showPasteMenu(NetworkProfileActivity.this, commentInput);
                return false;
            }
        });
    }

    /**
     * Sends a follow for the hashtag id. A successful response with a body sets the button to
     * "Unfollow"; callers in this screen have usually set that text already.
     */
    public void followHashtag(String tagId) {
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).followHashtag(PreferenceUtils.getString2(this, DateUtils.authKey, ""), tagId).enqueue(new ApiCallback<HashtagResponse>(this) {
                @Override
                public void handleResponse(Response<HashtagResponse> response, boolean success, String msg) {
                    HashtagResponse newHashtag = response.body();
                    if (success && newHashtag != null) {
                        binding.hashtagFollowButton.setText("Unfollow");
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    DialogUtils.showToast(NetworkProfileActivity.this, message);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Builds a PostAdapter over the given list, tagged "network". The list must use the shared
     * layoutManager field, because loadMoreOnScroll reads visible positions from that instance.
     * Nested scrolling is turned off so the outer NestedScrollView does the scrolling, and its
     * scroll listener drives paging.
     */
    public void setupPostList(List<Post2> posts) {
        postAdapter = new PostAdapter(this, posts, "network");
        binding.postsList.setLayoutManager(new LinearLayoutManager(this));
        binding.postsList.setLayoutManager(layoutManager);
        binding.postsList.setNestedScrollingEnabled(false);
        binding.postsList.setAdapter(postAdapter);
        postAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the post at position from this screen's own posts list, not from the list argument,
     * and refreshes the adapter. An empty list is left alone, and exceptions such as an
     * out-of-range position are caught.
     */
    public void removePost(List<Post2> posts, int position) {
        try {
            if (this.posts != null && this.posts.size() > 0) {
                this.posts.remove(position);
                postAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen popup listing a post's price list or quotation items, stored in the
     * commentPopup field so the shared close handling applies. The adapter type is "priceList"
     * when price lists exist, "Rfq" when only quotations exist, and "" otherwise.
     */
    public void showPriceListPopup(Post2 post) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.popup_pricelist_layout, null, false);
        LinearLayout layout = (LinearLayout) customView.findViewById(R.id.headerLayout);
        closeButton = (ImageView) customView.findViewById(R.id.close_popup);
        progressBar = (ProgressBar) customView.findViewById(R.id.page_progress);
        RecyclerView recyclerView = (RecyclerView) customView.findViewById(R.id.comments_rv);
        final TextView orderBtn = (TextView) customView.findViewById(R.id.order);
        android.graphics.Point size = new android.graphics.Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        commentPopup = new PopupWindow(customView, width, height, true);
        commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setAnimationStyle(R.style.PopupAnimation);
        String type = "";
        if (post.getPriceLists() != null && post.getPriceLists().size() > 0) {
            type = "priceList";
            // The order button's visibility is set only for price lists from another user that
            // have a non-blank expiry date. It is hidden while isDateNotPast is true and shown
            // otherwise; in every other case the layout's own visibility stays.
            if (!post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(this, "userId", "")) && !DateUtils.isBlank(post.getPostExpiryDate())) {
                if (DateUtils.isDateNotPast(post.getPostExpiryDate())) {
                    orderBtn.setVisibility(View.GONE);
                } else {
                    orderBtn.setVisibility(View.VISIBLE);
                }
            }

        } else if (post.getRequestForQuotations() != null && post.getRequestForQuotations().size() > 0) {
            type = "Rfq";
        }
        ProductDetailsAdapter adapter = new ProductDetailsAdapter(this, type, post, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        commentPopup.showAtLocation(binding.postsList, Gravity.CENTER, 0, 100);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentPopup != null) {
                    commentPopup.dismiss();
                }
            }
        });
        orderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each price-list entry is copied into a CartItem with model id, name, brand
                // hashtag, price and quantity as strings. The order screen is started with only
                // the post, under "postRequest".
                List<CartItem> productItems = new ArrayList<>();
                if (post.getPriceLists() != null && post.getPriceLists().size() > 0) {
                    for (int i = 0; i < post.getPriceLists().size(); i++) {
                        CartItem items = new CartItem();
                        items.setModelId(post.getPriceLists().get(i).getPhoneModel().getId());
                        items.setModel(post.getPriceLists().get(i).getPhoneModel().getName());
                        items.setPrice(String.valueOf(post.getPriceLists().get(i).getPrice()));
                        items.setQty(String.valueOf(post.getPriceLists().get(i).getQuantity()));
                        items.setBrand(post.getPriceLists().get(i).getPhoneModel().getPhoneBrand().getHashtag());
                        items.setDesc("");
                        productItems.add(items);
                    }
                }

                Intent iOrderList = new Intent(NetworkProfileActivity.this, OrderPriceListActivity.class);
                iOrderList.putExtra("postRequest", post);
                startActivity(iOrderList);
            }
        });
    }

    /**
     * Shows a full-screen popup for one phone offer with the model image and one row per known
     * spec. The image is loaded at 50x50 from a non-empty URL; a missing or empty URL uses the
     * ic_mobile drawable.
     */
    public void showModelDetail(PhoneOffer modelOffer) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.model_detail, null);
        ImageView closeButton = (ImageView) customView.findViewById(R.id.close_popup);
        ImageView modelImage = (ImageView) customView.findViewById(R.id.model_image);
        LinearLayout model_specs = (LinearLayout) customView.findViewById(R.id.model_specs);
        PopupWindow popUpModel = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        popUpModel.showAtLocation(binding.postsList, Gravity.CENTER, 0, 0);
        if (modelOffer != null && modelOffer.getPhoneModel() != null && modelOffer.getPhoneModel().getUrl() != null && !modelOffer.getPhoneModel().getUrl().equalsIgnoreCase("")) {
            Glide
                    .with(this)
                    .load(modelOffer.getPhoneModel().getUrl())
                    .centerCrop()
                    .override(50, 50)
                    .into(modelImage);
        } else {
            modelImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mobile));
        }

        // A row is added only for non-empty text or non-zero numbers, in a fixed order. Example: a
        // model with name "X", 4 GB RAM and battery 0 gets only "Model: X" and "RAM: 4 GB".
        if (modelOffer != null && modelOffer.getPhoneModel() != null) {
            PhoneModel2 model = modelOffer.getPhoneModel();
            if (model.getPhoneBrand() != null && model.getPhoneBrand().getHashtag() != null && !model.getPhoneBrand().getHashtag().equalsIgnoreCase("")) {
                addInfoRow("Brand", model.getPhoneBrand().getHashtag(), model_specs);
            }

            if (model.getName() != null && !model.getName().equalsIgnoreCase("")) {
                addInfoRow("Model", model.getName(), model_specs);
            }

            if (model.getSeries() != null && !model.getSeries().equalsIgnoreCase("")) {
                addInfoRow("Series", model.getSeries(), model_specs);
            }

            if (model.getScreenSize() != null && model.getScreenSize() != 0) {
                addInfoRow("Screen Size", String.valueOf(model.getScreenSize()), model_specs);
            }
            if (model.getProcessorFrequency() != null && !model.getProcessorFrequency().equalsIgnoreCase("")) {
                addInfoRow("Processor Frequency", model.getProcessorFrequency(), model_specs);
            }
            if (model.getRearCameraMP() != null && model.getRearCameraMP() != 0) {
                addInfoRow("Rear Camera", model.getRearCameraMP() + " MP", model_specs);
            }
            if (model.getFrontCameraMP() != null && model.getFrontCameraMP() != 0) {
                addInfoRow("Front Camera", model.getFrontCameraMP() + " MP", model_specs);
            }
            if (model.getOperatingSystem() != null && !model.getOperatingSystem().equalsIgnoreCase("")) {
                addInfoRow("Operarting System", model.getOperatingSystem(), model_specs);
            }
            if (model.getRamInGB() != null && model.getRamInGB() != 0) {
                addInfoRow("RAM", model.getRamInGB() + " GB", model_specs);
            }
            if (model.getBatteryCapacity() != null && model.getBatteryCapacity() != 0) {
                addInfoRow("Battery", model.getBatteryCapacity() + " MAH", model_specs);
            }
            if (model.getInternalStorage() != null && model.getInternalStorage() != 0) {
                addInfoRow("Internal Storage", model.getInternalStorage() + " GB", model_specs);
            }
            if (model.getColor() != null && !model.getColor().equalsIgnoreCase("")) {
                addInfoRow("Color", model.getColor(), model_specs);
            }
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUpModel.dismiss();
            }
        });
    }

    /**
     * Switches the screen to another hashtag. A blank tag does nothing. Any other tag sets
     * hashTagFollow and hides the profile header, even when the tag is unchanged. Only a different
     * tag clears the list, restarts paging, loads page 0 and refetches the info; the info layout
     * stays hidden until that response arrives.
     */
    public void applyHashtagFilter(boolean fromNotification, String hashtag) {
        if (!DateUtils.isBlank(hashtag)) {
            hashTagFollow = fromNotification;
            binding.profileHeader.setVisibility(View.GONE);
            if (this.hashtag.equals(hashtag))
                return;
            if (posts != null && posts.size() > 0)
                posts.clear();

            this.hashtag = hashtag;
            restartPaging();
            loadHashtagPosts(page);
            binding.hashtagTitleText.setText("#" + this.hashtag);
            binding.hashtagInfoLayout.setVisibility(View.GONE);
            loadHashtagInfo(this.hashtag);
        }
    }

    @Override
    public void onStateChange(int state) {
        // When the reveal view reports state 2, the list and header are shown, the posts adapter
        // is built and the entrance animation runs; any other state keeps both invisible.
        if (2 == state) {
            binding.postsList.setVisibility(View.VISIBLE);
            binding.profileHeader.setVisibility(View.VISIBLE);
            setupPostList(posts);
            prepareReveal();
            animateEntrance();
        } else {
            binding.postsList.setVisibility(View.INVISIBLE);
            binding.profileHeader.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the screen from its intent, in order: the binding and empty lists, then fromBrowser
     * and the other request fields. Link-opened screens also initialize Fresco and Fabric with
     * Crashlytics and Answers. Then the shared layoutManager is created, either the hashtag or the
     * user branch is wired and loaded, and the common scroll, back and tab listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSecureMode();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_user_profile);
        lifecycleItems = new ArrayList<>();
        avatarSize = getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size);
        posts = new ArrayList<>();

        // fromBrowser is read from the extras first; readIntentExtras replaces it only for a VIEW
        // link.
        fromBrowser = getIntent().getBooleanExtra("fromBrowser", false);
        readIntentExtras(getIntent());
        if (fromBrowser) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(this);
            io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics(), new com.crashlytics.android.answers.Answers());
        }
        // The shared linear layoutManager is created before either branch starts loading, since
        // setupPostList and loadMoreOnScroll both use it.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (hashTagFollow) {
            if (posts != null && posts.size() > 0) {
                posts.clear();
            }
            binding.profileHeader.setVisibility(View.GONE);
            loadHashtagPosts(page);
            loadHashtagInfo(hashtag);

            binding.hashtagTitleText.setText("#" + hashtag);
            // The hashtag button flips its text before the request: "Unfollow" becomes "+ Follow"
            // and calls unfollowHashtag, and "+ Follow" becomes "Unfollow" and calls
            // followHashtag. Without loaded hashtag info, or on an exception, the button is hidden
            // instead.
            binding.hashtagFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (hashtagInfo != null && hashtagInfo.getId() != null) {
                            if (binding.hashtagFollowButton.getText().toString().equalsIgnoreCase("Unfollow")) {
                                binding.hashtagFollowButton.setText("+ Follow");
                                unfollowHashtag(String.valueOf(hashtagInfo.getId()));
                            } else if (binding.hashtagFollowButton.getText().toString().equalsIgnoreCase("+ Follow")) {
                                binding.hashtagFollowButton.setText("Unfollow");
                                followHashtag(String.valueOf(hashtagInfo.getId()));
                            }
                        } else {
                            binding.hashtagFollowButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.hashtagFollowButton.setVisibility(View.GONE);
                    }
                }
            });

            binding.shareHashtagButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (hashTagFollow) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // The share link carries the hashtag plus fromBrowser=true and
                        // isHashTagFollow=true. The query is encoded with
                        // Base64MonthUtils.encodeBase64 and appended as the last path segment,
                        // which is the form readIntentExtras decodes.
                        String params = "hashtag=" + hashtag + "&"
                                + "fromBrowser=true&isHashTagFollow=true";
                        String appLink = Base64MonthUtils.encodeBase64(params);
                        String link = "https://" + getResources().getString(R.string.app_link) + ":8443/follow" + "/" +
                                appLink;
                        showLoadingDialog();
                        // Firebase Dynamic Links shortens the link. The loading dialog is hidden
                        // on failure, on success and again on completion. Only a successful task
                        // puts the short link into the share text and opens the chooser.
                        FirebaseDynamicLinks.getInstance().createDynamicLink()
                                .setLink(Uri.parse(link))
                                .setDynamicLinkDomain("https://tradehub.example").buildShortDynamicLink().addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                hideProgressDialog();
                                DialogUtils.showToast(NetworkProfileActivity.this, "Could not create the share link");
                            }
                        }).addOnSuccessListener(result -> hideProgressDialog()).addOnCompleteListener(NetworkProfileActivity.this, new OnCompleteListener<ShortDynamicLink>() {
                            @Override
                            public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                                if (task.isSuccessful()) {
                                    hideProgressDialog();
                                    Uri shortLink = task.getResult().getShortLink();
                                    Uri flowchartLink = task.getResult().getPreviewLink();
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Please Click this link to follow #" + hashtag + " on TradeHub to get updated posts & price lists" + "\n\n" + shortLink);
                                    startActivity(Intent.createChooser(sendIntent, "Share link using"));
                                } else {
                                    hideProgressDialog();
                                }
                            }
                        });
                    }
                }
            });

            binding.createImagePostButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both create buttons pass the current hashtag as "Tag" to the post screens.
                    Intent i = new Intent(NetworkProfileActivity.this, ImagePostActivity.class);
                    i.putExtra("page", "NewPost");
                    i.putExtra("Tag", hashtag);
                    startActivity(i);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                }
            });

            binding.createPriceListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent iPriceList = new Intent(NetworkProfileActivity.this, AddModelsActivity.class);
                    iPriceList.putExtra("postCall", 1);
                    iPriceList.putExtra("page", "NewPost");
                    iPriceList.putExtra("Tag", hashtag);
                    startActivity(iPriceList);
                    overridePendingTransition(R.anim.right_enter, R.anim.left_out);
                }
            });
        } else {
            binding.profileHeader.setVisibility(View.VISIBLE);
            binding.hashtagInfoLayout.setVisibility(View.GONE);
            binding.userNameText.setText(userName);
            userInfo = new UserProfile();
            // A missing image, the literal "null" or an empty string gets a round letter avatar.
            // Its colour comes from ColorGenerator for the name, and the first character of
            // userName is the letter. An empty name sets no avatar; a null userName throws at
            // getColor or length.
            if (profileImage == null || "null".equals(profileImage) || "".equals(profileImage)) {
                final ColorGenerator generator = ColorGenerator.instance;
                TextDrawable.LetterAvatarBuilder tDrawable = TextDrawable.builder().round();
                int color = generator.getColor(userName);
                if (userName.length() > 0) {
                    TextDrawable letterDrawable = tDrawable.buildRound(String.valueOf(userName.substring(0, 1)), color);
                    binding.avatarImage.setImageDrawable(letterDrawable);
                }
            } else {
                Glide.with(this)
                        .load(profileImage)
                        .placeholder(R.drawable.circle_white)
                        .centerCrop()
                        .transform(new CircleTransform(this))
                        .override(50, 50)
                        .into(binding.avatarImage);
            }
            // Both follow buttons act on their own text, compared without case: "Follow" calls
            // follow() and "Following" calls unfollow(), while any other text does nothing.
            binding.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (binding.followButton.getText().toString().equalsIgnoreCase("Follow")) {
                        follow();
                    } else if (binding.followButton.getText().toString().equalsIgnoreCase("Following")) {
                        unfollow();
                    }
                }
            });

            binding.emptyFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (binding.emptyFollowButton.getText().toString().equalsIgnoreCase("Follow")) {
                        follow();
                    } else if (binding.emptyFollowButton.getText().toString().equalsIgnoreCase("Following")) {
                        unfollow();
                    }
                }
            });
            // Order in the user branch: the grid and reveal are set up, then the profile and page
            // 0 of posts are requested. updateOwnProfileView runs straight away, without waiting
            // for either response.
            initViews();
            setupGrid();
            initReveal(savedInstanceState);
            loadProfile();
            loadUserPosts(page);
            updateOwnProfileView();
        }
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Loads more once the scroll reaches the bottom while moving down: scrollY must
                // reach the last child's height minus the viewport height. Example: content of
                // 3000 px in an 1800 px viewport triggers at scrollY 1200 or more, but not when
                // scrolling up.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        loadMoreOnScroll();
                    }
                }
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // tabClickListener, set afterwards, replaces this listener; both open
            // AddModelsActivity with postCall 1 and page "NewPost".
            binding.createNewPostText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent iPriceList = new Intent(NetworkProfileActivity.this, AddModelsActivity.class);
                    iPriceList.putExtra("postCall", 1);
                    iPriceList.putExtra("page", "NewPost");
                    startActivity(iPriceList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.createNewPostText.setOnClickListener(tabClickListener);
        binding.followersLayout.setOnClickListener(tabClickListener);
        binding.followingLayout.setOnClickListener(tabClickListener);
    }

    @Override
    public void onBackPressed() {
        // Without the isFromSplash extra, a playing video is paused and the back press goes no
        // further. If postAdapter does not exist yet, the exception is caught and the screen
        // closes normally.
        if (!getIntent().hasExtra("isFromSplash")) {
            try {
                boolean playing = postAdapter.isVideoPlaying();
                if (playing) {
                    try {
                        postAdapter.pauseVideo();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An isFromSplash extra of true opens HomeActivity and finishes this screen with a
            // transition. A false value behaves like a missing extra.
            boolean fromSplash = getIntent().getBooleanExtra("isFromSplash", false);
            if (fromSplash) {
                startActivity(new Intent(this,HomeActivity.class));
                this.finishWithTransition();
                return;
            }else{
                try {
                    boolean playing = postAdapter.isVideoPlaying();
                    if (playing) {
                        try {
                            postAdapter.pauseVideo();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // readIntentExtras runs here on the new intent, and onCreate reads the same values again
        // after recreate.
        readIntentExtras(intent);
        // onCreate sets the whole screen up (hashtag or user) from the screen's intent, so the new
        // request is copied into that intent and the screen is built again for it.
        getIntent().setAction(intent.getAction()).setData(intent.getData()).replaceExtras(intent);
        recreate();
    }

    /**
     * True only when both ids are non-blank and differ. Example: "a" against this screen's "b" is
     * true; a blank argument or a blank userId gives false.
     */
    public boolean isOtherUser(String userId) {
        return !DateUtils.isBlank(userId) && !DateUtils.isBlank(this.userId) && !userId.equals(this.userId);
    }

    /**
     * Sends an unfollow for the hashtag id; a successful response with a body sets the button to
     * "+ Follow". With no connection it shows its own toast text rather than the shared
     * no-internet toast.
     */
    public void unfollowHashtag(String tagId) {
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).unfollowHashtag(PreferenceUtils.getString2(this, DateUtils.authKey, ""), tagId).enqueue(new ApiCallback<HashtagResponse>(this) {
                @Override
                public void handleResponse(Response<HashtagResponse> response, boolean success, String msg) {
                    HashtagResponse updatedSettings = response.body();
                    if (success && updatedSettings != null) {
                        binding.hashtagFollowButton.setText("+ Follow");
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    DialogUtils.showToast(NetworkProfileActivity.this, message);
                }
            });
        } else {
            DialogUtils.showToast(this, "Please check the internet connection.");
        }
    }

    /**
     * Sends the typed comment for the open popup's post. On success the returned comment goes to
     * the top of the list, the list is rebound and the input cleared. The comment count of
     * posts[commentPosition] then rises by one and only that row is refreshed. On a non-success
     * response only the spinner and input are cleared.
     */
    public void postComment() {
        hideKeyboard(commentInput);
        progressBar.setVisibility(View.VISIBLE);
        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).addComment(PreferenceUtils.getString2(this, DateUtils.authKey, ""), buildCommentRequest(0L)).enqueue(new ApiCallback<PostComment>(this) {
                @Override
                public void handleResponse(Response<PostComment> response, boolean success, String msg) {
                    PostComment comment = response.body();
                    if (success) {
                        progressBar.setVisibility(View.GONE);
                        comments.add(0, comment);
                        bindComments(comments, recyclerView);
                        commentInput.setText("");
                        int currentCount = posts.get(commentPosition).getCommentCount() + 1;
                        posts.get(commentPosition).setCommentCount(currentCount);
                        postAdapter.notifyItemChanged(commentPosition);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        commentInput.setText("");
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    // On a call error the current comment page is loaded again, appending to the
                    // list. The post's comment count is still raised by one.
                    progressBar.setVisibility(View.GONE);
                    loadComments(commentPage);
                    int currentCount = posts.get(commentPosition).getCommentCount() + 1;
                    posts.get(commentPosition).setCommentCount(currentCount);
                    postAdapter.notifyItemChanged(commentPosition);
                    commentInput.setText("");
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            progressBar.setVisibility(View.GONE);
        }
    }

    /** Starts the posts' paging again from the first page. */
    private void restartPaging() {
        page = 0;
        endReached = false;
        lastItemSeen = 0;
    }

    /**
     * Loads the next post page in two steps. First, while ready, a last visible position beyond
     * lastItemSeen arms it by clearing loadReady and recording that position. Then, when armed, a
     * span no larger than the child count plus loadedCount requests page + 1, unless endReached,
     * and becomes ready again. Example: first 0, last 9, 10 children and 10 loaded gives 9 <= 20,
     * so the next page is fetched.
     */
    public void loadMoreOnScroll() {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        if (loadReady) {
            if (lastVisibleItem > lastItemSeen) {
                loadReady = false;
                lastItemSeen = lastVisibleItem;
            }
        }
        if (!loadReady && (lastVisibleItem - firstVisibleItem) <= (visibleItemCount + loadedCount)) {
            if (!endReached) {
                // page is raised before the call, so the loaders see the new page number and take
                // the append path rather than building a new adapter.
                if (hashTagFollow)
                    loadHashtagPosts(++page);
                else
                    loadUserPosts(++page);
            }
            loadReady = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each player helper releases its player when the screen is paused; onDestroy does the
        // fuller release.
        if (lifecycleItems != null && lifecycleItems.size() > 0) {
            for (int i = 0; i < lifecycleItems.size(); i++) {
                lifecycleItems.get(i).releasePlayer();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 121 is handled: a toast when the first permission was granted. Other
        // codes and denials are ignored.
        switch (requestCode) {
            case 121:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "You can call the number by clicking on the button", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks one more live instance for isActive.
        activeCount++;
        // Back from the followers or following screen, the same item can be tapped again.
        lastClickedId = 0;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Undoes the onStart increment, so isActive turns false once every instance has stopped.
        activeCount--;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each player helper is released when the screen is destroyed.
        if (lifecycleItems != null && lifecycleItems.size() > 0) {
            for (int i = 0; i < lifecycleItems.size(); i++) {
                lifecycleItems.get(i).release();
            }
        }
    }

    /**
     * Opens the followers, following or new-post screen for the tapped view. A second tap on the
     * same view is ignored until onStart clears lastClickedId, so a double tap cannot open two
     * screens. Any Throwable is caught.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (lastClickedId == v.getId()) {
                    return;
                }
                lastClickedId = v.getId();

                switch (lastClickedId) {
                    case R.id.followers_Layout:
                        // With a blank userId the stored signed-in profile is used instead, and
                        // its id also replaces the field userId.
                        if (!DateUtils.isBlank(userId)) {
                            Intent iFollowers = new Intent(NetworkProfileActivity.this, FollowersActivity.class);
                            iFollowers.putExtra("UserId", userId);
                            startActivity(iFollowers);
                            overridePendingTransition(R.anim.left_enter, R.anim.right_out);

                        } else {
                            try {
                                currentUser = PreferenceUtils.getUserProfile(NetworkProfileActivity.this);
                                if (currentUser != null) {
                                    userId = currentUser.getId();
                                    Intent i = new Intent(NetworkProfileActivity.this, FollowersActivity.class);
                                    i.putExtra("UserId", userId);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case R.id.following_Layout:
                        if (!DateUtils.isBlank(userId)) {
                            // The following screen gets the id and page "following" in a Bundle;
                            // the fallback path below passes only UserId.
                            Intent intent = new Intent(NetworkProfileActivity.this, FollowingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("UserId", userId);
                            bundle.putString("page", "following");
                            intent.putExtras(bundle);
                            startActivity(intent);

                            overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                        } else {
                            try {
                                currentUser = PreferenceUtils.getUserProfile(NetworkProfileActivity.this);
                                if (currentUser != null) {
                                    userId = currentUser.getId();
                                    Intent i = new Intent(NetworkProfileActivity.this, FollowingActivity.class);
                                    i.putExtra("UserId", userId);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case R.id.tv_CreateNewPost:
                        try {
                            Intent i = new Intent(NetworkProfileActivity.this, AddModelsActivity.class);
                            i.putExtra("postCall", 1);
                            i.putExtra("page", "NewPost");
                            startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    };
}
