/*
 * Shows the signed-in user's network screen: a header with avatar, name, and follower, following
 * and hashtag counts, a paged two-column grid of pending follow requests, and a full-screen popup
 * for finding users by name or phone. onCreateView wires the click handlers, starts the profile
 * load and the first request page, and installs a scroll listener that fetches further pages into
 * the shared users list. Search results are kept in followList, so followUser and unfollowUser can
 * update the matching entry in either the request grid or the search grid, and adjust the
 * following count in the header. Every server call reads the auth token from preferences and first
 * checks connectivity, stopping with a toast when offline. Contacts sync runs once, as recorded by
 * a stored flag, and on newer platforms only after the contacts permission is granted.
 */
package org.app.mydukan.activites.mynetwork;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.app.mydukan.R;
import org.app.mydukan.Services.SyncContactsIntentService;
import org.app.mydukan.activites.CreatePriceList.FollowUserActivity;
import org.app.mydukan.activites.CreatePriceList.OrderCartActivity;
import org.app.mydukan.activites.profile.FollowingActivity;
import org.app.mydukan.adapters2.FollowUserAdapter;
import org.app.mydukan.adapters2.FollowerListAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.UserProfileBinding2;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.model.ComponentsMap;
import org.app.mydukan.data.model.DisplayText;
import org.app.mydukan.model2.ContentPage;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.user.model.ContentResponse;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.InviteDialog;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PasteHelper;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;
import org.app.mydukan.utils.KeyboardUtils;

import retrofit2.Response;

public class UserProfileFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Host activity captured in onCreateView. Every network call, preference read and intent uses
     * it, so the methods here assume the view has been created.
     */
    private Activity activity;
    /**
     * Popup currently open from showSearchPopup. Its close area dismisses it through this field.
     */
    private PopupWindow searchPopup;
    /**
     * Pending follow requests accumulated across all loaded pages. loadRequests appends each page,
     * and follow and unfollow change entries in place.
     */
    List<UserProfile> users;
    /**
     * Adapter for the requests grid. It is created for page 0 and handed the grown list by
     * setFollowList on later pages.
     */
    FollowUserAdapter userAdapter;
    /**
     * Adapter for the search popup's grid. It is replaced on every search.
     */
    FollowerListAdapter gridAdapter;
    UserProfileBinding2 binding;
    /**
     * Profile of the signed-in user, assigned when loadProfile succeeds with a body. The header
     * click handlers read its id.
     */
    UserProfile currentUser;
    private int itemCount;
    /**
     * Most recent search page, by name or phone. follow and unfollow scan its content to update
     * the search grid.
     */
    ContentPage followList;
    /**
     * Last profile body received. Its following count is adjusted locally after follow and
     * unfollow rather than reloaded.
     */
    UserProfile profileUser;
    /**
     * Header counts cached from the profile. The followers and following taps only open a list
     * when the matching count is above zero.
     */
    private int followingCount;
    private int followersCount;
    String pageType = "";
    private LinearLayoutManager layoutManager;

    /**
     * Page number of the last requested page of follow requests, starting at 0.
     */
    private int pageIndex = 0;
    /**
     * Size of the last non-empty page, used in the scroll threshold that decides when to load the
     * next one.
     */
    private int lastPageSize;
    /**
     * Highest last-visible position recorded when the scroll listener armed a load.
     */
    private int maxPosition = 0;
    /**
     * True while waiting for the list to scroll past maxPosition. It is cleared when that happens
     * and set again after a load check, so one arrival at the bottom starts at most one request.
     */
    private boolean awaitingScroll = true;
    /**
     * Set once a page comes back empty. After that, the scroll listener stops requesting pages.
     */
    private boolean reachedEnd = false;

    /**
     * Searches users by name and shows the returned page in the given grid. The body is stored in
     * followList before the success check, so later follow updates scan these entries.
     */
    private void searchUsers(String query, final RecyclerView recyclerView) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtils.showNoInternetToast(activity);
            return;
        }
        String auth = PreferenceUtils.getString2(activity, DateUtils.authKey, "");
        RetrofitClient.getCachedApi(activity).searchUsersByName(auth, query)
                .enqueue(new ApiCallback<ContentPage>(activity) {
                    @Override
                    public void handleResponse(Response<ContentPage> response, boolean isSuccess, String message) {
                        followList = response.body();
                        if (isSuccess) {
                            showSearchResults(followList.getContent(), recyclerView);
                        }
                    }

                    @Override
                    public void handleError(boolean isNetworkError, String message) {
                        DialogUtils.showToast(activity, "Couldn't send follow request");
                    }
                });
    }

    /**
     * Builds a fresh adapter over the given list in a two-column grid, replacing whatever the
     * popup showed before. followUser and unfollowUser change entries of followList's content and
     * then call notifyDataSetChanged on this adapter.
     */
    private void showSearchResults(List<UserProfile> contents, RecyclerView recyclerView) {
        gridAdapter = new FollowerListAdapter(contents, activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();
    }


    /**
     * Attaches a new request adapter to the requests grid using the shared layoutManager.
     * onCreateView assigns that manager before any response can be delivered.
     */
    private void showPendingList(final List<UserProfile> items, String type) {
        userAdapter = new FollowUserAdapter(activity, items);
        binding.requestsRecyclerView.setLayoutManager(layoutManager);
        binding.requestsRecyclerView.setAdapter(userAdapter);
    }

    /**
     * Fetches the signed-in user's profile and fills the header. Errors are ignored, so the header
     * keeps the name and avatar drawn from preferences.
     */
    private void loadProfile() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtils.showNoInternetToast(activity);
            return;
        }

        String auth = PreferenceUtils.getString2(activity, DateUtils.authKey, "");
        RetrofitClient.getCachedApi(activity).getUserProfile(auth)
                .enqueue(new ApiCallback<UserProfile>(activity) {
                    @Override
                    public void handleResponse(Response<UserProfile> response, boolean isSuccess, String message) {
                        profileUser = response.body();

                        if (isSuccess) {
                            // A successful call without a body leaves the header unchanged and
                            // currentUser unset.
                            if (profileUser == null) {
                                return;
                            }

                            currentUser = profileUser;
                            try {

                                // A non-blank photo URL is stored as AccountPhoto before
                                // loadAvatar runs, because loadAvatar reads the URL back from
                                // preferences rather than from the profile.
                                if (!DateUtils.isBlank(profileUser.getProfilePhotoUrl())) {
                                    PreferenceUtils.putString2(activity, "AccountPhoto", profileUser.getProfilePhotoUrl());
                                    loadAvatar();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // These counts gate the followers and following taps, and they are the
                            // base that the follow and unfollow handlers adjust.
                            followersCount = profileUser.getFollowersCount();
                            binding.followersCountText.setText(followersCount + "");

                            followingCount = profileUser.getFollowingCount();
                            binding.followingCountText.setText(followingCount + "");


                            // A null hashtag list leaves the hashtag row as the layout defines it.
                            // Otherwise the row is shown with the list size: three entries show 3,
                            // and an empty list shows 0.
                            if (profileUser.getHashtags() != null) {
                                itemCount = profileUser.getHashtags().size();
                                if (profileUser.getHashtags().size() > 0) {
                                    binding.hashtagsLayout.setVisibility(View.VISIBLE);
                                    binding.hashtagsCountText.setText("" + itemCount);
                                } else {
                                    binding.hashtagsLayout.setVisibility(View.VISIBLE);
                                    binding.hashtagsCountText.setText("" + 0);
                                }
                            }
                        }

                    }

                    @Override
                    public void handleError(boolean isNetworkError, String message) {
                    }
                });
    }

    /**
     * Starts the contacts sync service unless the sync_contacts flag records that a sync already
     * completed.
     */
    private void syncContacts() {
        // From Android 6.0 the contacts permission is granted at run time. Without it, the
        // permission is requested with code 100, and onRequestPermissionsResult starts the
        // service. Older versions grant it at install, so only the flag is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 100);

            } else {
                if (!PreferenceUtils.getBoolean2(activity, "sync_contacts", false)) {
                    activity.startService(new Intent(activity, SyncContactsIntentService.class));
                } else {
                    LogUtils.logError("Already Contacts SYnc completed");
                }
            }
        } else {
            if (!PreferenceUtils.getBoolean2(activity, "sync_contacts", false)) {
                activity.startService(new Intent(activity, SyncContactsIntentService.class));
            } else {
                LogUtils.logError("Already Contacts SYnc completed");
            }
        }
    }

    /**
     * Same flow as searchUsers, but queries by phone. It returns early when the fragment has no
     * activity, since every later step needs one.
     */
    private void searchUsersByPhone(String phone, final RecyclerView recyclerView) {
        if (activity == null) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtils.showNoInternetToast(activity);
            return;
        }
        String auth = PreferenceUtils.getString2(activity, DateUtils.authKey, "");
        retrofit2.Call<ContentPage> responseCall = RetrofitClient.getCachedApi(activity).searchUsersByPhone(auth, phone);
        responseCall.enqueue(new ApiCallback<ContentPage>(activity) {
            @Override
            public void handleResponse(Response<ContentPage> response, boolean isSuccess, String message) {
                followList = response.body();
                if (isSuccess) {
                    showSearchResults(followList.getContent(), recyclerView);
                }
            }

            @Override
            public void handleError(boolean isNetworkError, String message) {
                DialogUtils.showToast(activity, "Couldn't send follow request");
            }
        });
    }


    /**
     * Sends a follow request for usr. On success it marks the user as followed (status 1) wherever
     * the user appears in the request list or the search results, and raises the header's
     * following count once for each match. The progress indicator is hidden on every path:
     * offline, error, failure or success.
     */
    public void followUser(final UserProfile usr) {
        showProgress();
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtils.showNoInternetToast(activity);
            hideProgress();
            return;
        }

        String auth = PreferenceUtils.getString2(activity, DateUtils.authKey, "");
        FollowSettings followSettings = buildFollowRequest(usr);
        RetrofitClient.getCachedApi(activity).followUser(auth, followSettings)
                .enqueue(new ApiCallback<FollowSettings>(activity) {
                    @Override
                    public void handleResponse(Response<FollowSettings> response, boolean isSuccess, String message) {
                        FollowSettings fs = response.body();
                        if (isSuccess) {
                            hideProgress();
                            for (int i = 0; i < users.size(); i++) {
                                // Ids are matched ignoring case against every loaded request.
                                if (usr.getId().equalsIgnoreCase(users.get(i).getId())) {
                                    users.get(i).setUserFollowStatus(1);
                                    userAdapter.notifyDataSetChanged();
                                    if (profileUser != null) {
                                        // Example: a following count of 4 becomes 5, and the
                                        // header shows 5. The profile object and the cached field
                                        // are kept equal.
                                        if (profileUser.getFollowingCount() >= 0) {
                                            int currentCount = profileUser.getFollowingCount() + 1;
                                            profileUser.setFollowingCount(currentCount);
                                            followingCount = profileUser.getFollowingCount();
                                            binding.followingCountText.setText(followingCount + "");
                                        }
                                    }
                                }
                            }

                            // The search results are checked separately from the requests. A user
                            // listed in both gets both entries marked, and the count is raised for
                            // each match.
                            if (followList != null) {
                                if (followList.getContent() != null) {
                                    if (followList.getContent().size() > 0) {
                                        for (int i = 0; i < followList.getContent().size(); i++) {
                                            if (usr.getId().equalsIgnoreCase(followList.getContent().get(i).getId())) {
                                                followList.getContent().get(i).setUserFollowStatus(1);
                                                gridAdapter.notifyDataSetChanged();
                                                if (profileUser != null) {
                                                    if (profileUser.getFollowingCount() >= 0) {
                                                        int currentCount = profileUser.getFollowingCount() + 1;
                                                        profileUser.setFollowingCount(currentCount);
                                                        followingCount = profileUser.getFollowingCount();
                                                        binding.followingCountText.setText(followingCount + "");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                        } else {
                            hideProgress();
                        }
                    }

                    @Override
                    public void handleError(boolean isNetworkError, String message) {
                        DialogUtils.showToast(activity, "Couldn't send follow request");
                        hideProgress();
                    }
                });
    }

    /**
     * Builds the follow body. It holds the target as followingUser, approved and
     * blockPostsOfFollowUser both set true, and a minimal sender profile with only the name and id
     * stored under AccountName and userId.
     */
    private FollowSettings buildFollowRequest(UserProfile user) {
        FollowSettings fs = new FollowSettings();
        fs.setFollowingUser(user);
        fs.setApproved(true);
        fs.setBlockPostsOfFollowUser(true);
        UserProfile u = new UserProfile();
        u.setName(PreferenceUtils.getString2(activity, "AccountName", ""));
        u.setId(PreferenceUtils.getString2(activity, "userId", ""));
        fs.setUser(u);
        return fs;
    }

    /**
     * Loads page pNo of pending follow requests, DateUtils.maxLimit at a time. The progress bar
     * stays visible until a response or error arrives.
     */
    private void loadRequests(int pNo) {
        binding.progressBar.setVisibility(View.VISIBLE);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            binding.progressBar.setVisibility(View.GONE);
            DialogUtils.showNoInternetToast(activity);
            return;
        }

        String authKey = PreferenceUtils.getString2(activity, DateUtils.authKey, "");
        RetrofitClient.getCachedApi(activity)
                .getFollowRequests(authKey, pNo, DateUtils.maxLimit)
                .enqueue(new ApiCallback<ContentResponse>(activity) {
                    @Override
                    public void handleResponse(Response<ContentResponse> response, boolean isSuccess, String message) {
                        ContentResponse cResp = response.body();

                        if (isSuccess) {
                            binding.progressBar.setVisibility(View.GONE);
                            // An empty page marks the end of the list, so the scroll listener
                            // requests no more pages.
                            if (response.body().getContent().size() == 0) {
                                reachedEnd = true;
                            }
                            if (response.body().getContent().size() > 0) {
                                // lastPageSize only changes on a non-empty page, while users grows
                                // by every page. For example, pages of 10 and 7 leave 17 entries
                                // and lastPageSize 7.
                                lastPageSize = response.body().getContent().size();
                                users.addAll(response.body().getContent());
                                // Only page 0 creates the adapter. Later pages pass the grown list
                                // to the existing adapter, so page 0 must have been shown first.
                                if (pageIndex == 0) {
                                    showPendingList(users, "pending");
                                }else {
                                    userAdapter.setFollowList(users);
                                }
                            } else {
                                reachedEnd = true;
                            }
                        } else {
                            binding.progressBar.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void handleError(boolean isNetworkError, String message) {
                        binding.progressBar.setVisibility(View.GONE);
                        // The callback's error message is shown as given.
                        DialogUtils.showToast(activity, message);
                    }
                });

    }


    /**
     * Inflates the profile layout, resets paging, and draws the header from cached preferences. It
     * then wires the click handlers, starts contact sync, begins the profile and first-page loads,
     * and installs the paging scroll listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_user_profile, container, false);
        users = new ArrayList<>();
        // A new view starts the requests from their first page, into a new adapter.
        pageIndex = 0;
        maxPosition = 0;
        reachedEnd = false;

        String accountPhoroUrl = PreferenceUtils.getString2(activity, "AccountPhoto", "");
        String accountName = PreferenceUtils.getString2(activity, "AccountName", "");

        syncContacts();
        // The page argument is required: the fragment must be created with a Bundle that holds it.
        pageType = getArguments().getString("page");

        // Only the request page marks the requests row clickable at this point.
        if (pageType.equalsIgnoreCase("request")) {
            binding.requestsLayout.setClickable(true);
        }


        // && binds tighter than ||, so the letter tile is used when the URL is null, the text
        // null, or empty with a non-empty name. An empty URL together with an empty name falls
        // through to Glide.
        if (accountPhoroUrl == null || "null".equals(accountPhoroUrl) || "".equals(accountPhoroUrl) && (accountName != null && !accountName.equalsIgnoreCase(""))) {
            ColorGenerator generator = ColorGenerator.DEFAULT;
            TextDrawable.IConfigBuilder builder = TextDrawable.builder().configure();
            // The tile color is derived from the name, so the same name keeps the same color. The
            // tile shows the first character: a name starting with M gives M.
            int color = generator.getColor(accountName);
            int length = 0;
            if (accountName.length() > 0) {
                TextDrawable drawable = builder.build(String.valueOf(accountName.substring(length, 1)), color);
                binding.profileImage.setImageDrawable(drawable);
            }

        } else {
            // The remote photo is center-cropped into a circle at 50 by 50 pixels.
            Glide.with(activity)
                    .load(accountPhoroUrl)
                    .centerCrop()
                    .transform(new CircleTransform(activity))
                    .override(50, 50)
                    .into(binding.profileImage);
        }

        binding.userNameText.setText(accountName);

        // Nested scrolling is off so the requests grid moves with the outer NestedScrollView,
        // whose scroll listener drives paging.
        binding.requestsRecyclerView.setNestedScrollingEnabled(false);

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchPopup();
            }
        });

        binding.requestsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full requests list in FollowUserActivity with page set to request.
                Intent intent = new Intent(activity, FollowUserActivity.class);
                intent.putExtra("page", "request");
                startActivity(intent);
            }
        });

        binding.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteDialog inviteDialog = new InviteDialog();
                inviteDialog.showInviteDialog(activity);
            }
        });


        // Both loads are asynchronous; their results reach the header and grid after onCreateView
        // returns.
        loadProfile();
        loadRequests(pageIndex);


        binding.followersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counts are zero until loadProfile succeeds, so taps before then do nothing.
                if (followersCount > 0) {
                    Intent intent = new Intent(activity, FollowUserActivity.class);
                    intent.putExtra("page", "followers");
                    startActivity(intent);
                }
            }
        });

        binding.followingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // followingCount is first set in loadProfile's success path, right after
                // currentUser is assigned there. That id is passed on here.
                if (followingCount > 0) {
                    Intent intent = new Intent(activity, FollowUserActivity.class);
                    Bundle b = new Bundle();
                    b.putString("UserId", currentUser.getId());
                    b.putString("page", "following");
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });

        binding.hashtagsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentUser stays unset until the profile loads. The try block catches any
                // exception from building or starting the intent.
                try {
                    Intent intent = new Intent(activity, FollowingActivity.class);
                    Bundle b = new Bundle();
                    b.putString("UserId", currentUser.getId());
                    b.putString("page", "HashTags");
                    // The whole profile is passed as a Parcelable, alongside its id.
                    b.putParcelable("userprofile", currentUser);
                    intent.putExtras(b);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.orderCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderCartActivity.class);
                startActivity(intent);
            }
        });


        binding.syncContactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button starts the sync service directly, without the permission check or
                // the sync_contacts flag used by syncContacts.
                activity.startService(new Intent(activity, SyncContactsIntentService.class));
            }
        });

        // Two-column grid shared by the requests list and the scroll listener. It is set here,
        // before either asynchronous load can answer.
        layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Pages the requests grid when the outer scroll view reaches its bottom while moving down.
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = v.getChildAt(v.getChildCount() - 1);
                int distanceToEnd = 0;
                if (view != null) {
                    // distanceToEnd is the largest scrollY the content allows: child height minus
                    // viewport height. For example, 2400 minus 1600 gives 800, so reaching 800
                    // while scrolling down counts as the bottom.
                    distanceToEnd = view.getMeasuredHeight() - v.getMeasuredHeight();
                    // sliding down
                    if (scrollY >= distanceToEnd && scrollY > oldScrollY) {
                        int firstVisible = layoutManager.findFirstVisibleItemPosition();
                        int childCount = layoutManager.getChildCount();
                        int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // A load is armed only when the last visible position passes the highest
                        // one recorded. Repeated bottom hits on the same items therefore start
                        // nothing new.
                        if (awaitingScroll) {
                            if (firstVisibleItem > maxPosition) {
                                awaitingScroll = false;
                                maxPosition = firstVisibleItem;
                            }
                        }

                        int pageSize = lastPageSize;
                        if (!awaitingScroll) {
                            // Example: first visible 0, last visible 9, lastPageSize 10 and 10
                            // children. Since 9 minus 0 is 9, which is at most 20, the next page
                            // is requested unless reachedEnd is set.
                            if (firstVisibleItem - firstVisible <= pageSize + childCount) {
                                if (!reachedEnd) {
                                    pageIndex++;
                                    loadRequests(pageIndex);
                                }
                                // The flag is set again even at the end of the list, so later
                                // scrolls must pass maxPosition again before this check runs.
                                awaitingScroll = true;
                            }
                        }
                    }

                }
            }
        });

        return binding.getRoot();
    }

    /**
     * The whole input must match: a first digit from 6 to 9, then at least two more digits. So 987
     * and 9876543210 match, while 98, 5123 and +9198 do not.
     */
    public boolean isPhoneNumber(CharSequence target) {
        String phoneNo = "[6-9][0-9][0-9]+";
        Pattern pattern = Pattern.compile(phoneNo);
        return pattern.matcher(target).matches();
    }


    /**
     * Mirror of followUser: on success the matching entries get status 0. The following count
     * drops by one per match, but only while it is above zero, so it never goes negative.
     */
    public void unfollowUser(final UserProfile usr) {
        showProgress();
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            DialogUtils.showNoInternetToast(activity);
            hideProgress();
            return;
        }

        String auth = PreferenceUtils.getString2(activity, DateUtils.authKey, "");
        // The unfollow call sends only the target's id, with no request body.
        RetrofitClient.getCachedApi(activity).unfollowUser(auth, usr.getId())
                .enqueue(new ApiCallback<ProductListResponse>(activity) {
                    @Override
                    public void handleResponse(Response<ProductListResponse> response, boolean isSuccess, String message) {
                        if (isSuccess) {
                            hideProgress();
                            for (int i = 0; i < users.size(); i++) {
                                if (usr.getId().equalsIgnoreCase(users.get(i).getId())) {
                                    users.get(i).setUserFollowStatus(0);
                                    userAdapter.notifyDataSetChanged();
                                    if (profileUser != null) {
                                        if (profileUser.getFollowingCount() > 0) {
                                            int currentCount = profileUser.getFollowingCount() - 1;
                                            profileUser.setFollowingCount(currentCount);
                                            followingCount = profileUser.getFollowingCount();
                                            binding.followingCountText.setText(followingCount + "");
                                        }
                                    }
                                }
                            }

                            if (followList != null) {
                                if (followList.getContent() != null) {
                                    if (followList.getContent().size() > 0) {
                                        for (int i = 0; i < followList.getContent().size(); i++) {
                                            if (usr.getId().equalsIgnoreCase(followList.getContent().get(i).getId())) {
                                                followList.getContent().get(i).setUserFollowStatus(0);
                                                gridAdapter.notifyDataSetChanged();
                                                if (profileUser != null) {
                                                    if (profileUser.getFollowingCount() > 0) {
                                                        int currentCount = profileUser.getFollowingCount() - 1;
                                                        profileUser.setFollowingCount(currentCount);
                                                        followingCount = profileUser.getFollowingCount();
                                                        binding.followingCountText.setText(followingCount + "");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                        } else {
                            hideProgress();
                        }
                    }

                    @Override
                    public void handleError(boolean isNetworkError, String message) {
                        DialogUtils.showToast(activity, "Couldn't send unfollow request");
                        hideProgress();
                    }
                });
    }

    /**
     * Shows a one-time highlight over the invite button. Its title and text come from string
     * resources unless the cached media data supplies invite dialog texts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String text1 = activity.getString(R.string.text1);
        String text2 = activity.getString(R.string.text2);
         try {
             // Any exception while reading the cached texts is caught, leaving the resource
             // defaults in place.
             ComponentsMap map = PreferenceUtils.getMediaData(activity).getComponentsMap();
             List<DisplayText> list = map.getInviteDialog();
             if (map != null) {
                 if (list != null) {
                     if (list.size() > 0) {
                         // Only the first configured entry is used: its text becomes the title and
                         // its subText the body.
                         text1 = list.get(0).getText();
                         text2 = list.get(0).getSubText();
                     }
                 }
             }
         }catch (Exception e){
             e.printStackTrace();
         }

        // singleShot keys the showcase by this id, so the library shows it once and skips it on
        // later visits.
        new com.github.amlcurran.showcaseview.ShowcaseView.Builder(activity)
                .withMaterialShowcase()
                .setStyle(R.style.CustomShowcaseTheme2)
                .setTarget(new com.github.amlcurran.showcaseview.targets.ViewTarget(binding.inviteButton))
                .hideOnTouchOutside()
                .setContentTitle(text1)
                .setContentText(text2)
                .singleShot(222222222L)
                .build();
    }

    /**
     * Redraws the header avatar from the photo URL and name in preferences. It uses the same
     * condition as onCreateView: a letter tile or the circular remote image.
     */
    public void loadAvatar(){
        String accountPhoroUrl = PreferenceUtils.getString2(activity, "AccountPhoto", "");
        String accountName = PreferenceUtils.getString2(activity, "AccountName", "");

        if (accountPhoroUrl == null || "null".equals(accountPhoroUrl) || "".equals(accountPhoroUrl) && (accountName != null && !accountName.equalsIgnoreCase(""))) {
            ColorGenerator generator = ColorGenerator.DEFAULT;
            TextDrawable.IConfigBuilder builder = TextDrawable.builder().configure();
            int color = generator.getColor(accountName);
            TextDrawable drawable = builder.build(String.valueOf(accountName.substring(0, 1)), color);
            binding.profileImage.setImageDrawable(drawable);
        } else {
            Glide.with(activity)
                    .load(accountPhoroUrl)
                    .centerCrop()
                    .transform(new CircleTransform(activity))
                    .override(50, 50)
                    .into(binding.profileImage);
        }
    }

    /**
     * Opens a screen-sized popup with a search box and a results grid. Every text change runs a
     * search into that grid.
     */
    public void showSearchPopup() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_network_user_search_layout, null, false);
        LinearLayout popupWindow = popupView.findViewById(R.id.close_popup);
        final RecyclerView recyclerView = popupView.findViewById(R.id.user_rv);
        final EditText input = popupView.findViewById(R.id.search_user);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // The popup is focusable so the EditText can receive input. It is kept in searchPopup for
        // the close handler.
        final PopupWindow popup = searchPopup = new PopupWindow(popupView, width, height, true);
        // INPUT_METHOD_NEEDED lets the soft keyboard be shown together with the popup.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popup.setAnimationStyle(R.style.PopupAnimation);
        // The popup is centered on the root layout and shifted 100 pixels down.
        popup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 100);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a request. Phone-shaped input goes to the phone search, and
                // other input goes to the name search from two characters on. For example, 987
                // searches by phone, ab searches by name, and a single letter searches nothing.
                CharSequence query = s.toString();
                if (isPhoneNumber(query)) {
                    searchUsersByPhone(query.toString(), recyclerView);
                } else {
                    if (query.length() >= 2) {
                        searchUsers(query.toString(), recyclerView);
                    }
                }


            }
        });


        popupWindow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (searchPopup != null) {
                    if (activity != null) {
                        // The keyboard is hidden before dismissing, so it does not stay open over
                        // the profile.
                        KeyboardUtils.hideKeyboardFor(activity, input);
                    }
                    searchPopup.dismiss();
                }
            }
        });

        input.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PasteHelper.showPasteMenu(activity, input);
                // Returning false leaves the long click unconsumed, so the default handling also
                // runs.
                return false;
            }
        });

        if (activity != null) {
            // Toggles the soft keyboard once the popup is shown.
            KeyboardUtils.toggleKeyboard(activity);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (v == null) {
            return;
        }

        switch (v.getId()) {

        }
    }

    /**
     * Handles code 100 from syncContacts. The service starts only when the first result is a
     * grant; an empty result array counts as refused.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 100) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The sync_contacts flag is not checked on this path.
                activity.startService(new Intent(activity, SyncContactsIntentService.class));
            } else {
                LogUtils.logError("Access denied");
            }
            return;
        }
    }
}
