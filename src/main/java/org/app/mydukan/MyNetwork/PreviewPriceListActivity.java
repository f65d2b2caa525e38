package org.app.mydukan.MyNetwork;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.adapters2.FollowListAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ActivityPreviewPriceListBinding;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.Hashtag;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostVisibility;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * Shows the price list built in CreatePriceListNewActivity ("postRequest" extra) before it is
 * posted, lets the user pick who sees it (everyone, chosen followers or chosen hashtags) and
 * publishes it.
 */
public class PreviewPriceListActivity extends BaseActivity implements View.OnClickListener {

    private static final int VISIBLE_TO_ALL = 0;
    private static final int VISIBLE_TO_USERS = 1;
    private static final int VISIBLE_TO_HASHTAGS = 2;

    private ActivityPreviewPriceListBinding binding;

    private Post2 postRequest;

    private int visibility = VISIBLE_TO_ALL;

    /**
     * The followers shown for selection; the verified flag marks the chosen ones.
     */
    private ArrayList<UserProfile> followers;

    private List<Hashtag> hashtags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_price_list);
        postRequest = getIntent().getParcelableExtra("postRequest");

        binding.titleText.setText(postRequest.getTitle());
        binding.priceList.setLayoutManager(new LinearLayoutManager(this));
        binding.priceList.setAdapter(new ReadOnlyPriceListAdapter(this, postRequest.getPriceLists()));
        binding.visibilityList.setLayoutManager(new LinearLayoutManager(this));

        binding.backButton.setOnClickListener(this);
        binding.publicButton.setOnClickListener(this);
        binding.usersButton.setOnClickListener(this);
        binding.hashtagsButton.setOnClickListener(this);
        binding.publishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.public_button:
                visibility = VISIBLE_TO_ALL;
                binding.visibilityList.setVisibility(View.GONE);
                break;
            case R.id.users_button:
                loadFollowers();
                break;
            case R.id.hashtags_button:
                loadHashtags();
                break;
            case R.id.publish_button:
                publish();
                break;
            default:
                break;
        }
    }

    private String getAuth() {
        return PreferenceUtils.getString2(this, DateUtils.authKey, "");
    }

    private void loadFollowers() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showNoInternetToast(this);
            return;
        }
        showLoadingDialog();
        RetrofitClient.getCachedApi(this).getFollowers(getAuth()).enqueue(new ApiCallback<List<FollowSettings>>(this) {
            @Override
            public void handleResponse(Response<List<FollowSettings>> response, boolean status, String message) {
                hideProgressDialog();
                List<FollowSettings> users = response.body();
                if (!status || users == null || users.size() == 0) {
                    DialogUtils.showToast(PreviewPriceListActivity.this, "No followers found");
                    return;
                }
                followers = new ArrayList<>();
                for (FollowSettings user : users) {
                    // Nothing starts selected.
                    user.getUser().setVerified(false);
                    followers.add(user.getUser());
                }
                visibility = VISIBLE_TO_USERS;
                binding.visibilityList.setAdapter(new FollowListAdapter(PreviewPriceListActivity.this, followers, "follow", "preview_price_list_post_type"));
                binding.visibilityList.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleError(boolean status, String message) {
                hideProgressDialog();
                DialogUtils.showToast(PreviewPriceListActivity.this, message);
            }
        });
    }

    private void loadHashtags() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showNoInternetToast(this);
            return;
        }
        showLoadingDialog();
        RetrofitClient.getCachedApi(this).getUserHashtags(getAuth()).enqueue(new ApiCallback<UserProfile>(this) {
            @Override
            public void handleResponse(Response<UserProfile> response, boolean status, String message) {
                hideProgressDialog();
                UserProfile profile = response.body();
                if (!status || profile == null || profile.getHashtags() == null || profile.getHashtags().size() == 0) {
                    DialogUtils.showToast(PreviewPriceListActivity.this, "You don't have any hash tags to select");
                    return;
                }
                hashtags = profile.getHashtags();
                visibility = VISIBLE_TO_HASHTAGS;
                binding.visibilityList.setAdapter(new FollowListAdapter(PreviewPriceListActivity.this, hashtags, "preview_price_list_post_type"));
                binding.visibilityList.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleError(boolean status, String message) {
                hideProgressDialog();
                DialogUtils.showToast(PreviewPriceListActivity.this, message);
            }
        });
    }

    /**
     * Called by FollowListAdapter when a hashtag row is ticked or unticked.
     */
    public void setHashtagAt(Hashtag hashtag, int position) {
        hashtags.get(position).setSelected(hashtag.isSelected());
    }

    /**
     * Called by FollowListAdapter when a follower row is ticked or unticked.
     */
    public void setFollowerAt(UserProfile user, int position) {
        followers.get(position).setVerified(user.getVerified());
    }

    /**
     * Sets who sees the post, then creates it and returns home.
     */
    private void publish() {
        if (visibility == VISIBLE_TO_USERS) {
            ArrayList<UserProfile> selected = new ArrayList<>();
            for (UserProfile user : followers) {
                if (Boolean.TRUE.equals(user.getVerified())) {
                    selected.add(user);
                }
            }
            if (selected.size() == 0) {
                DialogUtils.showToast(this, "Please Select from the List");
                return;
            }
            PostVisibility postVisibility = new PostVisibility();
            postVisibility.setVisibleToUsers(selected);
            postRequest.setPostVisibility(postVisibility);
            postRequest.setIsPublicPost(false);
            postRequest.setFriendsOnlyPost(false);
            postRequest.setPostVisibleToUsers(true);
        } else if (visibility == VISIBLE_TO_HASHTAGS) {
            List<Hashtag> selected = new ArrayList<>();
            for (Hashtag hashtag : hashtags) {
                if (Boolean.TRUE.equals(hashtag.isSelected())) {
                    selected.add(hashtag);
                }
            }
            if (selected.size() == 0) {
                DialogUtils.showToast(this, "Please Select HashTags from the List");
                return;
            }
            postRequest.setHashtags(selected);
            postRequest.setIsPublicPost(false);
            postRequest.setFriendsOnlyPost(false);
            postRequest.setPostVisibleToUsers(true);
            postRequest.setHashtagOnlyPost(true);
        } else {
            postRequest.setIsPublicPost(true);
            postRequest.setFriendsOnlyPost(false);
            postRequest.setPostVisibleToUsers(false);
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showNoInternetToast(this);
            return;
        }
        showLoadingDialog();
        RetrofitClient.getCachedApi(this).createPost(getAuth(), postRequest).enqueue(new ApiCallback<Post2>(this) {
            @Override
            public void handleResponse(Response<Post2> response, boolean status, String message) {
                hideProgressDialog();
                if (status) {
                    DialogUtils.showToast(PreviewPriceListActivity.this, "Price list posted");
                    launchActivityNewTask(PreviewPriceListActivity.this, HomeActivity.class);
                } else {
                    DialogUtils.showToast(PreviewPriceListActivity.this, message);
                }
            }

            @Override
            public void handleError(boolean status, String message) {
                hideProgressDialog();
                DialogUtils.showToast(PreviewPriceListActivity.this, message);
            }
        });
    }
}
