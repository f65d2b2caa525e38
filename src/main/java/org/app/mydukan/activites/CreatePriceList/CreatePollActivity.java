/*
 * Collects a poll title and up to two options from the form, posts them with createPoll and
 * returns to HomeActivity on success. Everything starts at the submit button. submitPoll builds
 * its request through buildPollRequest at click time, so the request holds the field text as it is
 * when the button is pressed.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.CreatePollBinding;
import org.app.mydukan.model2.Post;
import org.app.mydukan.model2.PollOption;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

import static org.app.mydukan.utils.Constants.AUTH_KEY;

public class CreatePollActivity extends BaseActivity {

    CreatePollBinding binding;

    /**
     * Shows the loading dialog, checks the network and enqueues createPoll with the stored auth
     * key. Success opens HomeActivity and finishes with no toast. An unsuccessful response only
     * closes the dialog, while an error or no network also shows a toast.
     */
    private void submitPoll() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<Post> call = RetrofitClient.getCachedApi(this).createPoll(PreferenceUtils.getString2(CreatePollActivity.this, AUTH_KEY, ""), buildPollRequest());
            call.enqueue(new ApiCallback<Post>(this) {
                @Override
                public void handleResponse(Response<Post> response, boolean isSuccess, String message) {
                    Post post = response.body();
                    if (isSuccess) {
                        hideProgressDialog();
                        Intent intent = new Intent(CreatePollActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String errorMessage) {
                    DialogUtils.showToast(CreatePollActivity.this, errorMessage);
                    hideProgressDialog();
                }
            });

        } else {
            DialogUtils.showNoInternetToast(CreatePollActivity.this);
            hideProgressDialog();
        }

    }

    /**
     * Each option is added only when its field text is non-empty, so the list holds zero, one or
     * two options in field order. Whitespace-only text still counts as an option, because only the
     * empty string is rejected. The title is copied as typed, even when empty.
     */
    private Post buildPollRequest() {
        Post post = new Post();
        List<PollOption> pollOptions = new ArrayList<PollOption>();
        if(binding.optionOne != null && !binding.optionOne.getText().toString().equalsIgnoreCase("")) {
            PollOption pollOption = new PollOption();
            pollOption.setItemName(binding.optionOne.getText().toString());
            pollOptions.add(pollOption);
        }

        if(binding.optionTwo != null && !binding.optionTwo.getText().toString().equalsIgnoreCase("")) {
            PollOption pollOption1 = new PollOption();
            pollOption1.setItemName(binding.optionTwo.getText().toString());
            pollOptions.add(pollOption1);
        }

        post.setPollItems(pollOptions);
        post.setTitle(binding.pollTitle.getText().toString());

        return post;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(CreatePollActivity.this, R.layout.activity_create_poll);


        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPoll();
            }
        });
    }

}
