/*
 * Builds a screen with two hashtag lists: the hashtags in the signed-in user's profile, which the
 * search box filters as the user types, and a server-paged list of suggestions. onCreateView binds
 * the views, installs a scroll listener and starts both requests. The profile response fills
 * allHashtags for filtering. Each suggestions page is appended to the shared hashtags list that
 * the suggestion adapter was built on. Scrolling the outer NestedScrollView to its bottom calls
 * loadNextPage, which uses page, readyToLoad, maxVisiblePosition and reachedEnd to decide whether
 * to request another page.
 */
package org.app.mydukan.fragments;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.profile.FollowingActivity;
import org.app.mydukan.adapters.HashtagAdapter;
import org.app.mydukan.adapters.HashtagAdapter2;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.Hashtag;
import org.app.mydukan.model2.HashtagResponse;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;

/**
 * Shows the hashtags the user follows and a paged list of hashtag suggestions.
 */
public class HashtagsFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    View rootView;
    RecyclerView suggestionsRecycler, userHashTagsRecycler;
    TextView suggestionsLabel;
    SearchView searchView;
    NestedScrollView parentScrollView;

    HashtagAdapter userHashTagAdapter;
    UserProfile userHashTagData;
    HashtagAdapter2 suggestionAdapter;
    View noDataLayout;
    /**
     * hashtags holds every suggestions page loaded so far and is the same list object the
     * suggestion adapter reads; allHashtags and suggestions both point at the profile's hashtag
     * list.
     */
    List<Hashtag> hashtags, allHashtags, suggestions;
    String type;

    /**
     * Index of the last suggestions page requested, starting at 0; loadNextPage pre-increments it,
     * so the first scroll-triggered load asks for page 1.
     */
    private int page = 0;
    /**
     * Set once a page comes back empty; from then on loadNextPage stops requesting pages.
     */
    private boolean reachedEnd = false;
    /**
     * Only added to the child count in loadNextPage's load test; the request itself passes a
     * literal 20 as the page size.
     */
    private int pageSize = 20;
    /**
     * Highest last-visible suggestion position recorded when a load was armed; a new load is armed
     * only when the last visible position grows past it.
     */
    private int maxVisiblePosition = 0;
    /**
     * True while waiting for the list to scroll past maxVisiblePosition; loadNextPage clears it to
     * arm a request and sets it again once the request decision is made.
     */
    private boolean readyToLoad = true;
    /**
     * Created once in onCreateView and reused by setupSuggestions, so loadNextPage reads visible
     * positions from the manager the recycler actually uses.
     */
    private LinearLayoutManager suggestionLayoutManager;


    /**
     * Builds a fresh adapter on each call, so every profile re-fetch replaces the whole followed
     * list; nested scrolling is off so the NestedScrollView parent does all the scrolling.
     */
    private void showUserHashTags(List<Hashtag> userHashTags) {
        userHashTagAdapter = new HashtagAdapter(getActivity(), userHashTags, "USERHASHTAGS", this);
        userHashTagsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        userHashTagsRecycler.setAdapter(userHashTagAdapter);
        userHashTagsRecycler.setNestedScrollingEnabled(false);
        userHashTagAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the user's profile with the saved auth key and shows its hashtag list, or the
     * no-data layout when that list is null or empty. A failed response or a null body leaves the
     * current views as they are, and handleError shows the server message as a toast.
     */
    private void fetchUserHashTags() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            Call<UserProfile> call = RetrofitClient.getCachedApi(getActivity()).getUserProfile(
                    PreferenceUtils.getString2(getActivity(), DateUtils.authKey, ""));

            call.enqueue(new ApiCallback<UserProfile>(getActivity()) {
                @Override
                public void handleResponse(retrofit2.Response<UserProfile> response, boolean success, String data) {
                    final UserProfile model = response.body();

                    if (success && model != null) {
                        userHashTagData = model;
                        try {
                            if (userHashTagData != null && userHashTagData.getHashtags() != null && userHashTagData.getHashtags().size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                userHashTagsRecycler.setVisibility(View.VISIBLE);
                                // Kept as the unfiltered source for filterHashTags, since the
                                // adapter may later hold only a filtered copy.
                                allHashtags = userHashTagData.getHashtags();
                                suggestions = userHashTagData.getHashtags();
                                showUserHashTags(suggestions);
                            } else {
                                userHashTagsRecycler.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void handleError(boolean isRetry, String data) {
                    DialogUtils.showToast(getActivity(), data);
                }
            });

        } else {
            DialogUtils.showToast(getActivity(), "Please check the internet connection and try again");
        }
    }

    /**
     * Requests one suggestions page of 20 items and appends it to hashtags. When page is 0 and the
     * list is non-empty, setupSuggestions builds the adapter on that list. For later pages the
     * existing adapter is only notified, which works because it holds the same list object that
     * addAll grows. The progress view is shown for the request and hidden on every outcome.
     */
    private void fetchHashtags(int pageNumber) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            rootView.findViewById(R.id.page_progress).setVisibility(View.VISIBLE);
            RetrofitClient.getCachedApi(getActivity()).getHashtags(PreferenceUtils.getString2(getActivity(), DateUtils.authKey, ""), pageNumber, 20).enqueue(new ApiCallback<List<Hashtag>>(getActivity()) {
                @Override
                public void handleResponse(retrofit2.Response<List<Hashtag>> response, boolean success, String data) {
                    Log.e("hashResponse=> ", new Gson().toJson(response.body()));

                    // Appending keeps the list object the adapter already holds; only when nothing
                    // has been loaded yet does the response list become the backing list.
                    if (hashtags != null && hashtags.size() > 0) {
                        hashtags.addAll(response.body());
                    } else {
                        hashtags = response.body();
                    }

                    if (success) {
                        rootView.findViewById(R.id.page_progress).setVisibility(View.GONE);

                        // An empty page marks the end: if pages 0 and 1 return 20 items each and
                        // page 2 returns none, no further page is requested.
                        if (response.body().size() == 0) {
                            reachedEnd = true;
                        }
                        if (hashtags != null && hashtags.size() > 0) {
                            if (page == 0) {
                                suggestionsLabel.setVisibility(View.VISIBLE);
                                setupSuggestions();
                            } else {
                                // An empty page adds nothing, so no refresh is sent for it.
                                if (!reachedEnd) {
                                    suggestionAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        rootView.findViewById(R.id.page_progress).setVisibility(View.GONE);
                    }
                }

                @Override
                public void handleError(boolean isRetry, String data) {
                    DialogUtils.showToast(getActivity(), data);
                    rootView.findViewById(R.id.page_progress).setVisibility(View.GONE);
                }
            });
        } else {
            DialogUtils.showToast(getActivity());
            rootView.findViewById(R.id.page_progress).setVisibility(View.GONE);
        }
    }

    /**
     * Binds a new adapter to the current hashtags list and the shared layout manager; it runs only
     * for page 0, so later pages reuse this adapter.
     */
    private void setupSuggestions() {
        suggestionAdapter = new HashtagAdapter2(getActivity(), hashtags, "HASHTAG_SUGGESTATION", this);
        suggestionsRecycler.setLayoutManager(suggestionLayoutManager);
        suggestionsRecycler.setAdapter(suggestionAdapter);
        suggestionsRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_hashtags, container, false);
        suggestionsRecycler = rootView.findViewById(R.id.rv_HashTags);
        userHashTagsRecycler = rootView.findViewById(R.id.rv_UserHashTags);
        suggestionsLabel = rootView.findViewById(R.id.tv_Suggestions);
        suggestionLayoutManager = new LinearLayoutManager(getActivity());
        suggestionLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noDataLayout = rootView.findViewById(R.id.layout_Nodata);
        searchView = rootView.findViewById(R.id.search_HashTags);
        parentScrollView = rootView.findViewById(R.id.ly_ParentView);
        searchView.setOnQueryTextListener(this);
        // The cast requires the host to be a FollowingActivity; any other host throws
        // ClassCastException here.
        FollowingActivity followingActivity = (FollowingActivity) getActivity();
        type = followingActivity.userId;

        // Pagination for suggestions
        parentScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The last child of the scroll view is its content; without it there is nothing to
            // measure.
            if (v.getChildAt(v.getChildCount() - 1) != null) {

                // Fires at the bottom of the content while scrolling down: with content 3000 px
                // tall in a 1200 px view it fires once scrollY reaches 1800, and only when scrollY
                // grew since the previous event.
                if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                        scrollY > oldScrollY) {
                    HashtagsFragment.this.loadNextPage();
                }
            }
        });

        // Both requests are enqueued asynchronously and update separate views, so their callbacks
        // may complete in either order.
        fetchUserHashTags();
        fetchHashtags(page);
        return rootView;
    }

    /**
     * Removes a hashtag on the server by id. For either of the two recognised adapter types, once
     * suggestions have been loaded, it hides the no-data layout, shows the suggestions label and
     * re-fetches the profile list. Any other adapterType, a failed response or a null body changes
     * nothing on screen.
     */
    public void deleteHashTag(String hashtagId, String adapterType, int position) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            Call<HashtagResponse> call = RetrofitClient.getCachedApi(getActivity()).removeHashtag(
                    PreferenceUtils.getString2(getActivity(), DateUtils.authKey, ""), hashtagId);

            call.enqueue(new ApiCallback<HashtagResponse>(getActivity()) {
                @Override
                public void handleResponse(retrofit2.Response<HashtagResponse> response, boolean success, String data) {
                    final HashtagResponse model = response.body();

                    if (success && model != null) {
                        model.getHashtagDtos();
                        if (adapterType.equalsIgnoreCase("USERS_ADAPTER")) {
                            if (hashtags != null && hashtags.size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                suggestionsLabel.setVisibility(View.VISIBLE);
                                fetchUserHashTags();
                            }
                        } else if (adapterType.equalsIgnoreCase("SUGGESTATION_ADAPTER")) {
                            if (hashtags != null && hashtags.size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                suggestionsLabel.setVisibility(View.VISIBLE);
                                fetchUserHashTags();
                            }
                        }
                    }
                }

                @Override
                public void handleError(boolean isRetry, String data) {
                    DialogUtils.showToast(getActivity(), data);
                }
            });

        } else {
            DialogUtils.showToast(getActivity());
        }
    }

    /**
     * Sends a follow toggle for a hashtag to the server. For the "suggestion" type it shows the
     * suggestions label when the response carries hashtags. For "following" it re-fetches the
     * profile list so the followed section reflects the change.
     */
    public void changeFollowState(String hashtagId, String adapterType, String followType, int position) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            Call<HashtagResponse> call = RetrofitClient.getCachedApi(getActivity()).updateHashtagFollow(
                    PreferenceUtils.getString2(getActivity(), DateUtils.authKey, ""), hashtagId);

            call.enqueue(new ApiCallback<HashtagResponse>(getActivity()) {
                @Override
                public void handleResponse(retrofit2.Response<HashtagResponse> response, boolean success, String data) {
                    final HashtagResponse model = response.body();

                    if (success && model != null) {
                        if (adapterType.equalsIgnoreCase("suggestion")) {
                            if (model != null && model.getHashtagDtos() != null && model.getHashtagDtos().size() > 0) {
                                suggestionsLabel.setVisibility(View.VISIBLE);
                            }
                        } else if (adapterType.equalsIgnoreCase("following")) {
                            fetchUserHashTags();
                        }
                    }
                }

                @Override
                public void handleError(boolean isRetry, String data) {
                    DialogUtils.showToast(getActivity(), data);
                }
            });

        } else {
            DialogUtils.showToast(getActivity(), "Please check the internet connection.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does nothing until a successful followed-hashtag response has set allHashtags and
     * userHashTagAdapter. Both sides are lower-cased in the default locale, and an empty query
     * restores the full list.
     */
    public void filterHashTags(String text) {
        String queryText;
        ArrayList<Hashtag> filteredList = new ArrayList<>();
        if (allHashtags == null || userHashTagAdapter == null) {
            return;
        }
        queryText = text.toLowerCase();
        if (queryText.length() == 0) {
            filteredList.addAll(allHashtags);
        } else {
            for (Hashtag item : allHashtags) {
                // Substring test on lower-cased text, so the query "and" matches both "android"
                // and "brand".
                if (item.getHashtag().toLowerCase(Locale.getDefault()).contains(queryText)) {
                    filteredList.add(item);
                }
            }
        }
        // The adapter receives a new list on each call, leaving allHashtags untouched for the next
        // query.
        userHashTagAdapter.setHashtags(filteredList);
    }

    /**
     * Load the next page of the retrieved results and setup the items/pager
     */
    public void loadNextPage() {
        // visibleItemCount holds the last visible position and totalItemCount the number of
        // attached child views, not the adapter's item count.
        int firstVisibleItem = suggestionLayoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = suggestionLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = suggestionLayoutManager.getChildCount();

        // Arms a load when the last visible position passes the highest recorded one: with
        // maxVisiblePosition 0 and position 5 visible, it arms and records 5.
        if (readyToLoad && visibleItemCount > maxVisiblePosition) {
            // we scrolled to next page, reset the maxVisiblePosition and state
            readyToLoad = false;
            maxVisiblePosition = visibleItemCount;
        }

        // With pageSize 20 the right side is at least 20, so once armed this usually passes: for
        // first 3, last 8 and 6 children, 5 <= 26.
        if (!readyToLoad && (visibleItemCount - firstVisibleItem) <= (totalItemCount + pageSize)) {
            if (!reachedEnd) {
                // page advances before the response arrives, so it counts pages requested, not
                // pages loaded.
                fetchHashtags(++page);
            }
            // Reset even when reachedEnd blocked the request, so a later scroll past
            // maxVisiblePosition can arm again.
            readyToLoad = true;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Filters on every keystroke; returning false leaves the SearchView's default handling in
        // place.
        filterHashTags(s);
        return false;
    }
}
