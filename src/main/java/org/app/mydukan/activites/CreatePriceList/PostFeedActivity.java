/*
 * Requests posts for the stored user when the screen is created and reports the outcome in a
 * dialog. A successful response shows a fixed success message, while an error shows the server's
 * message. Pressing back closes this screen and opens PostListActivity.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ImageListBinding;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class PostFeedActivity extends org.app.mydukan.activites.BaseActivity {

    ImageListBinding binding;

    /**
     * With no network only a message is shown; otherwise posts for the stored userId (default "")
     * are requested with the arguments 0 and 10.
     */
    private void loadFeed() {
        if(!NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showNoNetworkMessage(this);
        }else{
            RetrofitClient.getApiService(this).getPosts(PreferenceUtils.getString(this, "userId", ""), 0, 10).enqueue(new ApiCallback<List<Post2>>(this) {
                @Override
                public void handleResponse(Response<List<Post2>> response, boolean isSuccess, String message) {
                    List<Post2> notificationMessages = response.body();
                    // The success message is shown only when isSuccess is true; a response that is
                    // not a success shows nothing.
                    if (isSuccess){
                        DialogUtils.showMessage(PostFeedActivity.this, "Order Generated Successfully");
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    DialogUtils.showMessage(PostFeedActivity.this, message);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, then PostListActivity is started, so back both closes
        // this screen and opens the list.
        startActivity(new Intent(PostFeedActivity.this, PostListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_feed);

        // Runs once per creation, right after the layout is bound.
        loadFeed();

    }
}
