/*
 * Shows a two-column grid of users in one of four modes chosen by the page extra: follow
 * suggestions, followers, followed users or follow requests. onCreate picks the loader and the
 * header for the mode. Each loader fetches with the stored auth key, hides the loading dialog on
 * every outcome and switches between the grid and an empty view. The three follow-list modes share
 * userList, which removeUser edits after the server confirms a removal. Whichever adapter is
 * current also handles the search box's filtering.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters2.FollowUserAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FollowUserBinding;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class FollowUserActivity extends BaseActivity {
    FollowUserBinding binding;
    /**
     * The mode string read from the intent in onCreate. It decides which loader runs and which
     * header is shown.
     */
    String page = "";
    FollowUserAdapter adapter;
    /**
     * Starts empty and is replaced by the body of each follow-list response. removeUser searches
     * and edits whichever list is held here.
     */
    List<FollowSettings> userList = new ArrayList<>();

    /**
     * Suggestions arrive as profiles rather than follow records. They go to the two-argument
     * adapter constructor and skip the entry filter in showUserList.
     */
    private void loadSuggestions() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(this).getSuggestions(PreferenceUtils.getString2(this, DateUtils.authKey, "")).enqueue(new ApiCallback<List<UserProfile>>(this) {
                @Override
                public void handleResponse(Response<List<UserProfile>> response, boolean Success, String Error) {
                    List<UserProfile> requests = response.body();
                    if (Success) {
                        hideProgressDialog();
                        // When the suggestion list is empty this outer check fails, so neither the
                        // grid nor the empty view changes visibility.
                        if (requests.size() > 0) {
                            if (requests.size() > 0) {
                                binding.usersRecycler.setVisibility(View.VISIBLE);
                                binding.emptyView.setVisibility(View.GONE);
                                showSuggestions(requests, page);
                            } else {
                                binding.usersRecycler.setVisibility(View.GONE);
                                binding.emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    private void showSuggestions(List<UserProfile> list, String page) {
        adapter = new FollowUserAdapter(this, list);
        binding.usersRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        binding.usersRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Walks backward so that a removal does not shift items not yet visited; for example, removing
     * index 3 of five leaves indices 0 to 2 where they were. Entries whose id equals "1", ignoring
     * case, are dropped. This edits the passed list, which is userList for all three callers.
     */
    private void showUserList(List<FollowSettings> list, String page) {
        for(int i=list.size()-1;i>=0;i--){
            if(list.get(i).getEntryId().equalsIgnoreCase("1"))
                list.remove(i);
        }
        // This adapter constructor also receives the mode string, unlike the one used for
        // suggestions.
        adapter = new FollowUserAdapter(this, list, page);
        binding.usersRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        binding.usersRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The three follow-list loaders differ only in the endpoint they call and the mode string they
     * pass to showUserList.
     */
    private void loadRequests() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(this).getRequests(PreferenceUtils.getString2(this, DateUtils.authKey, "")).enqueue(new ApiCallback<List<FollowSettings>>(this) {
                @Override
                public void handleResponse(Response<List<FollowSettings>> response, boolean Success, String Error) {
                    // userList is replaced by the body before the success check, and the size call
                    // below relies on that body being non-null.
                    userList = response.body();
                    if (Success) {
                        hideProgressDialog();
                        if (userList.size() > 0) {
                            binding.usersRecycler.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                            showUserList(userList, "request");
                        } else {
                            binding.usersRecycler.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    private void loadFollowers() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(this).getFollowers(PreferenceUtils.getString2(this, DateUtils.authKey, "")).enqueue(new ApiCallback<List<FollowSettings>>(this) {
                @Override
                public void handleResponse(Response<List<FollowSettings>> response, boolean Success, String Error) {
                    userList = response.body();
                    if (Success) {
                        hideProgressDialog();
                        if (userList.size() > 0) {
                            binding.usersRecycler.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                            showUserList(userList, "followers");
                        } else {
                            binding.usersRecycler.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    private void loadFollowing() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(this).getFollowing(PreferenceUtils.getString2(this, DateUtils.authKey, "")).enqueue(new ApiCallback<List<FollowSettings>>(this) {
                @Override
                public void handleResponse(Response<List<FollowSettings>> response, boolean Success, String Error) {
                    userList = response.body();
                    if (Success) {
                        hideProgressDialog();
                        if (userList.size() > 0) {
                            binding.usersRecycler.setVisibility(View.VISIBLE);
                            binding.emptyView.setVisibility(View.GONE);
                            showUserList(userList, "following");
                        } else {
                            binding.usersRecycler.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Public method that sends the given record to the remove endpoint. On success it drops the
     * matching entry from userList, refreshes the grid and re-checks which of the grid or empty
     * view to show.
     */
    public void removeUser(FollowSettings user){
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(this).removeFollowUser(PreferenceUtils.getString2(this, DateUtils.authKey, ""),user).enqueue(new ApiCallback<FollowSettings>(this) {
                @Override
                public void handleResponse(Response<FollowSettings> response, boolean Success, String Error) {
                    FollowSettings requests = response.body();
                    if (Success) {
                        hideProgressDialog();
                            for(int i=0;i<userList.size();i++){
                                if(userList.get(i).getEntryId()==user.getEntryId()){
                                    userList.remove(i);
                                    // The adapter is notified right after the removal, and the
                                    // view choice follows the new size; for example, removing the
                                    // only entry shows the empty view.
                                    adapter.notifyDataSetChanged();
                                    if(userList.size()>0){
                                        binding.usersRecycler.setVisibility(View.VISIBLE);
                                        binding.emptyView.setVisibility(View.GONE);
                                    }else{
                                        binding.usersRecycler.setVisibility(View.GONE);
                                        binding.emptyView.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follow_user);
        // The page extra has to be present. A value that matches none of the four modes loads
        // nothing and leaves the header as the layout defines it.
        page = getIntent().getStringExtra("page");

        // Only the suggestion mode hides the title text and shows the follow header instead.
        if (page.equalsIgnoreCase("follow")) {
            loadSuggestions();
            binding.titleText.setVisibility(View.GONE);
            binding.followHeader.setVisibility(View.VISIBLE);
        } else if (page.equalsIgnoreCase("followers")) {
            loadFollowers();
            binding.titleText.setVisibility(View.VISIBLE);
            binding.followHeader.setVisibility(View.GONE);
            binding.titleText.setText("Followers");
        } else if (page.equalsIgnoreCase("following")) {
            loadFollowing();
            binding.titleText.setVisibility(View.VISIBLE);
            binding.followHeader.setVisibility(View.GONE);
            binding.titleText.setText("Following Users");
        } else if (page.equalsIgnoreCase("request")) {
            loadRequests();
            binding.titleText.setVisibility(View.VISIBLE);
            binding.followHeader.setVisibility(View.GONE);
            binding.titleText.setText("User Requests");
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
            }
        });

        // The filter runs on every text change, and returning false on submit leaves submission to
        // the search view's default handling. Until a load has built an adapter, typing does
        // nothing.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    adapter.filter(s);
                }
                return false;
            }
        });
    }
}
