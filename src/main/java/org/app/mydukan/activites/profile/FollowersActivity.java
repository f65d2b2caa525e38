/*
 * Lists the followers of the user whose id arrives as the "UserId" extra, filters them by name
 * from a SearchView, and follows or unfollows a user when their row is tapped. loadFollowers keeps
 * the full list in followers and shows it through showFollowers. filterFollowers narrows it into
 * shownFollowers and gives that same list to the adapter, which keeps tapped positions and rows in
 * step. A tap changes the row's status in the adapter before any reply arrives.
 */
package org.app.mydukan.activites.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters.FollowersAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.User;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.request.ItemRef;
import org.app.mydukan.user.model.UserDetail;
import org.app.mydukan.user.model.UserSelection;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpacingItemDecoration;

import retrofit2.Call;
import retrofit2.Response;

public class FollowersActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {
    RecyclerView recyclerView;
    ImageView backButton;
    /**
     * The full server list; set only by a non-empty successful load and never changed by
     * filtering.
     */
    List<UserSelection> followers;
    /**
     * Either the full list or the latest filter result.
     */
    List<UserSelection> shownFollowers;
    LinearLayout noDataLayout;
    private int lastClickedId;
    FollowersAdapter adapter;
    private User session;
    String userId;
    SearchView searchView;


    /**
     * Wraps the target user's id in the ItemRef body that follow sends.
     */
    private ItemRef buildFollowRequest(UserDetail user) {
        ItemRef request = new ItemRef();
        request.setId(user.getUserId());
        Log.i("Unfollow user:", request.toString());
        return request;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (lastClickedId == v.getId()) return;
                lastClickedId = v.getId();
                switch (v.getId()) {


                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);
        backButton = (ImageView) findViewById(R.id.btn_back);
        recyclerView = (RecyclerView) findViewById(R.id.followersRecyclerView);
        noDataLayout = (LinearLayout) findViewById(R.id.layout_Nodata);
        noDataLayout.setVisibility(View.GONE);
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        backButton.setOnClickListener(this);
        session = PreferenceUtils.getUserProfile(this);
        // With a missing or blank id nothing loads, so the list stays empty and the no-data layout
        // stays hidden.
        userId = getIntent().getStringExtra("UserId");
        if(!DateUtils.isBlank(userId))
            loadFollowers();
    }

    /**
     * Builds a new adapter around items and records them as shownFollowers, so tapped positions
     * map to the same list. The search view is shown only here, once there is data to filter.
     */
    private void showFollowers(List<UserSelection> items) {
        adapter = new FollowersAdapter(this, items,this);
        shownFollowers = items;
        RecyclerView.LayoutManager lManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lManager);
        recyclerView.setAdapter(adapter);
        SpacingItemDecoration decoration = new SpacingItemDecoration(10, 1);
        recyclerView.addItemDecoration(decoration);
        adapter.notifyDataSetChanged();
        searchView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.right_enter, R.anim.left_out);
    }

    @Override
    public void onClick(View view) {
        if (view == null) return;
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked position is looked up in the list currently handed to the adapter.
        if (view == null) return;
        if (shownFollowers != null && shownFollowers.size() > 0) {
            if (shownFollowers.get(i) != null) {
                UserDetail item = shownFollowers.get(i).getUser();

                // Status 0 turns into a follow with the row set to 1; 1 and 2 both turn into an
                // unfollow with the row set to 0; null or any other value ignores the tap.
                if (item.getFollowStatus() != null) {
                    switch (item.getFollowStatus()) {
                        case 0:
                            follow(item, i);
                            /* Update the follow status before the response arrives */
                            adapter.updateFollowStatus(i, 1);
                            break;
                        case 1:
                        case 2:
                            // unfollow reads the item's status before the adapter change below, so
                            // a row tapped at status 2 is put back to 2 if the request fails.
                            unfollow(item, i);
                            adapter.updateFollowStatus(i, 0);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * The loading dialog is hidden on every path. A failed call restores the row to the status it
     * had before the tap.
     */
    private void unfollow(UserDetail user, final int position) {
        // Holds 1 or 2, the status the tap started from.
        final int previousStatus = user.getFollowStatus();
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<ProductListResponse> call = RetrofitClient.getCachedApi(this).unfollowUser(PreferenceUtils.getString2(this, DateUtils.authKey, ""), user.getUserId());
            call.enqueue(new ApiCallback<ProductListResponse>(this) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean success, String message) {
                    // Any response, success or not, only hides the dialog; the row keeps the
                    // status set in onItemClick.
                    hideProgressDialog();
                }

                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showToast(FollowersActivity.this, "Couldn't send unfollow request");
                    hideProgressDialog();
                    adapter.updateFollowStatus(position, previousStatus);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Called only for status 0, so on failure the row is simply set back to 0.
     */
    private void follow(UserDetail user, final int position) {
        showLoadingDialog();
         if(NetworkUtils.isNetworkAvailable(this)){
             Call<Object> call = RetrofitClient.getCachedApi(this).followUser(PreferenceUtils.getString2(this,DateUtils.authKey,""),buildFollowRequest(user));
             call.enqueue(new ApiCallback<Object>(this) {
                 @Override
                 public void handleResponse(Response<Object> response, boolean success, String message) {
                     hideProgressDialog();
                 }

                 @Override
                 public void handleError(boolean success, String message) {
                     DialogUtils.showToast(FollowersActivity.this, "Couldn't send follow request");
                     hideProgressDialog();
                     adapter.updateFollowStatus(position, 0);
                 }
             });
         }else {
             DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
         }
    }

    private void loadFollowers() {
        if(NetworkUtils.isNetworkAvailable(this)){
            Call<List<UserSelection>> call = RetrofitClient.getCachedApi(this).getFollowers(PreferenceUtils.getString2(this,DateUtils.authKey,""),userId);
            call.enqueue(new ApiCallback<List<UserSelection>>(this) {
                @Override
                public void handleResponse(Response<List<UserSelection>> response, boolean success, String message) {
                   try {
                       List<UserSelection> items = response.body();
                       // A non-success response leaves the screen as it is; only success decides
                       // between the list and the no-data layout.
                       if(success){
                           if(items!=null && items.size()>0){
                               noDataLayout.setVisibility(View.GONE);
                               followers = items;
                               showFollowers(items);
                           }else {
                               // A null or empty body shows the no-data layout and hides search,
                               // since there is nothing to filter.
                               noDataLayout.setVisibility(View.VISIBLE);
                               searchView.setVisibility(View.GONE);
                           }
                       }
                   } catch (Exception e) {
                       // Any exception while showing the list falls back to the no-data layout.
                       e.printStackTrace();
                       noDataLayout.setVisibility(View.VISIBLE);
                       searchView.setVisibility(View.GONE);
                   }
                }

                @Override
                public void handleError(boolean success, String message) {
                    // Shows the error message that ApiCallback passes in.
                    DialogUtils.showToast(FollowersActivity.this, message);
                }
            });
        }else {
            DialogUtils.showNoInternetToast(this);
        }

    }

    @Override
    public boolean onQueryTextSubmit(String name) {
        // Returning false lets the SearchView do its default submit action; filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Until a non-empty list has loaded, adapter is still null and there is nothing to filter,
        // so changes are ignored.
        if(followers!=null && followers.size()>0){
            filterFollowers(newText);
        }
        return false;
    }

    /**
     * Case-insensitive substring match on the user's name, lowering both sides with the default
     * locale. For example, "AN" becomes "an" and keeps names such as "Banyan Store" and "ANCHOR";
     * an empty query restores the full list.
     */
    public void filterFollowers(String name) {
        ArrayList<UserSelection> results = new ArrayList<>();
        name = name.toLowerCase(Locale.getDefault());
        if (name.length() == 0) {
            results.addAll(followers);
        } else {
            for (UserSelection dto: followers) {
                if (dto.getUser().getName().toLowerCase(Locale.getDefault()).contains(name)) {
                    results.add(dto);
                }
            }
        }
        // Updated together with the adapter so onItemClick positions refer to the filtered rows.
        shownFollowers = results;
        adapter.setFollowers(results);
    }
}
