/*
 * Shows the users the signed-in user follows, fetched for the userId taken from the hosting
 * FollowingActivity, with a search box that narrows the list by name. loadFollowers stores the
 * server list in followers and hands it to showFollowers. filterFollowers builds filtered copies
 * from followers and keeps filteredFollowers matching what the adapter shows. onItemClick reads
 * the tapped row from filteredFollowers, sends a follow or unfollow request and changes the row's
 * state at once; each request's error handler reverts that change.
 */
package org.app.mydukan.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.profile.FollowingActivity;
import org.app.mydukan.adapters.FollowingAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.User;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.request.ItemRef;
import org.app.mydukan.user.model.FollowingWrapper;
import org.app.mydukan.user.model.UserSummary;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpacingItemDecoration;

import retrofit2.Call;

/**
 * Lists the followed users with search and follow/unfollow toggling.
 */
public class PeopleFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        SearchView.OnQueryTextListener {

    RecyclerView followersRecycler;
    LinearLayout noDataLayout;
    SearchView searchView;
    String tabType;

    /**
     * Full server list kept as the filter source; filteredFollowers is what the adapter currently
     * shows, so tapped row positions index into it.
     */
    List<FollowingWrapper> followers;
    FollowingAdapter followersAdapter;

    private User currentUser;
    List<FollowingWrapper> filteredFollowers;

    /**
     * Builds the follow request body; only the user's id is set on it.
     */
    private ItemRef createRequest(UserSummary product) {
        ItemRef request = new ItemRef();
        request.setId(product.getUserId());

        Log.i("Unfollow user:", request.toString());
        return request;
    }

    /**
     * Builds the adapter on the given list and adds spacing between rows; loadFollowers calls it
     * on each successful, non-empty load.
     */
    private void showFollowers(List<FollowingWrapper> followingUsers) {
        followersAdapter = new FollowingAdapter(getActivity(), followingUsers, this);

        followersRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        followersRecycler.setAdapter(followersAdapter);
        SpacingItemDecoration itemDecorator = new SpacingItemDecoration(10, 1);
        followersRecycler.addItemDecoration(itemDecorator);
        followersAdapter.notifyDataSetChanged();
    }

    /**
     * Sends a follow request for the user; onItemClick has already switched the row to followed.
     * onItemClick passes the row position as followStatus, so the error path calls
     * updateFollowStatus with that position and 0, setting the row back to not followed.
     */
    private void sendFollow(UserSummary product, int followStatus) {
        showProgress();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            Call<Object> call = RetrofitClient.getCachedApi(getActivity()).followUser(
                    PreferenceUtils.getString2(getActivity(), DateUtils.authKey, ""), createRequest(product));

            call.enqueue(new ApiCallback<Object>(getActivity()) {
                @Override
                public void handleResponse(retrofit2.Response<Object> response, boolean success, String data) {

                    // The response body is not read; any completed response only hides the
                    // progress view.
                    hideProgress();
                }

                @Override
                public void handleError(boolean isRetry, String data) {
                    DialogUtils.showToast(getActivity(), "Couldn't send follow request");
                    hideProgress();
                    // revert the optimistic follow state
                    followersAdapter.updateFollowStatus(followStatus, 0);
                }
            });

        } else {
            DialogUtils.showToast(getActivity());
            hideProgress();
        }
    }

    /**
     * previousStatus is read at call time, and onItemClick calls this before changing the row, so
     * it captures the 1 or 2 that the error path restores. As with sendFollow, followStatus
     * carries the row position.
     */
    private void sendUnfollow(UserSummary product, int followStatus) {
        final int previousStatus = product.getFollowStatus();
        showProgress();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            Call<ProductListResponse> call = RetrofitClient.getCachedApi(getActivity()).unfollowUser(
                    PreferenceUtils.getString2(getActivity(), DateUtils.authKey, ""), product.getUserId());

            call.enqueue(new ApiCallback<ProductListResponse>(getActivity()) {
                @Override
                public void handleResponse(retrofit2.Response<ProductListResponse> response, boolean success, String data) {

                    hideProgress();
                }

                @Override
                public void handleError(boolean isRetry, String data) {
                    followersAdapter.updateFollowStatus(followStatus, previousStatus);
                    DialogUtils.showToast(getActivity(), "Couldn't send unfollow request");
                    hideProgress();
                }
            });

        } else {
            DialogUtils.showToast(getActivity());
            hideProgress();
        }
    }

    /**
     * Fetches the followed users for tabType. A non-empty result hides the no-data layout, shows
     * the search box and builds the list. A null or empty result shows the no-data layout.
     * Progress is hidden on every path.
     */
    private void loadFollowers() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<List<FollowingWrapper>> call;
            showProgress();

            call = RetrofitClient.getCachedApi(getActivity()).getFollowingUsers(
                        PreferenceUtils.getString2(getActivity(), DateUtils.authKey, ""), tabType);

            call.enqueue(new ApiCallback<List<FollowingWrapper>>(getActivity()) {
                @Override
                public void handleResponse(retrofit2.Response<List<FollowingWrapper>> response, boolean success, String data) {
                    followers = response.body();

                    if (success) {
                        hideProgress();
                        if (followers != null && followers.size() > 0) {
                            noDataLayout.setVisibility(View.GONE);
                            // Both fields point at the same list until the first search replaces
                            // filteredFollowers with a filtered copy.
                            filteredFollowers = followers;
                            searchView.setVisibility(View.VISIBLE);
                            showFollowers(filteredFollowers);
                        } else {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        hideProgress();
                    }
                }

                @Override
                public void handleError(boolean isRetry, String data) {
                    DialogUtils.showToast(getActivity(), data);
                    hideProgress();
                }
            });

        } else {
            DialogUtils.showToast(getActivity());
            hideProgress();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_people, container, false);
        noDataLayout = view.findViewById(R.id.layout_Nodata);
        followersRecycler = view.findViewById(R.id.followersRecyclerView);
        // Stays hidden until loadFollowers reports an empty result.
        noDataLayout.setVisibility(View.GONE);
        searchView = view.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        currentUser = PreferenceUtils.getUserProfile(getActivity());
        // The cast requires the host to be a FollowingActivity; any other host throws
        // ClassCastException here.
        FollowingActivity followingActivity = (FollowingActivity) getActivity();
        tabType = followingActivity.userId;

        loadFollowers();
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Case-insensitive substring match on each followed user's name; an empty query copies the
     * whole list back. It reads followers and followersAdapter, so it needs a completed non-empty
     * load first.
     */
    public void filterFollowers(String text) {
        String queryText;
        ArrayList<FollowingWrapper> filteredList = new ArrayList<>();
        queryText = text.toLowerCase();
        if (queryText.length() == 0) {
            filteredList.addAll(followers);
        } else {
            for (FollowingWrapper item : followers) {
                if (item.getFollowingUser().getName().toLowerCase(Locale.getDefault()).contains(queryText)) {
                    filteredList.add(item);
                }
            }
        }
        // The adapter and filteredFollowers both receive the filtered list.
        filteredFollowers = filteredList;
        followersAdapter.setFollowingItems(filteredList);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke; returning false keeps the SearchView's default handling.
        filterFollowers(newText);
        return false;
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Reacts only to taps on the follow button. position indexes filteredFollowers, the list the
     * adapter shows, so it matches the tapped row while a search is active.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view == null) {
            return;
        }
        if (view.getId() == R.id.btn_Follow) {
            if (filteredFollowers != null && filteredFollowers.size() > 0 && filteredFollowers.get(position) != null) {

                UserSummary product = filteredFollowers.get(position).getFollowingUser();

                // A null status is ignored, so the tap sends nothing.
                if (product.getFollowStatus() != null) {

                    // 0: not followed, 1 and 2: followed or requested
                    switch (product.getFollowStatus()) {
                        // The adapter row is changed right after the request is enqueued; the
                        // callback runs later, so its error path can revert the change.
                        case 0:
                            sendFollow(product, position);
                            followersAdapter.updateFollowStatus(position, 1);
                            break;
                        case 1:
                            sendUnfollow(product, position);
                            followersAdapter.updateFollowStatus(position, 0);
                            break;
                        case 2:
                            sendUnfollow(product, position);
                            followersAdapter.updateFollowStatus(position, 0);
                            break;
                    }
                }

            }
        }
    }
}
