/*
 * Shows the user's posts that have no image and links to screens that create new posts: two titled
 * tabs that lead to model selection, a poll screen and an image-post screen. onCreate sets the
 * bound layout first, then starts an asynchronous fetch of the post page using the stored auth
 * key, then wires the click handlers. The fetch's callback filters the page in place and hands it
 * to a list adapter only if anything is left. Every forward navigation starts the next screen and
 * finishes this one, so going back from there does not return here.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters2.UserPostAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ActivityCreatePostBinding;
import org.app.mydukan.model2.PostPage;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class CreatePostActivity extends BaseActivity {
    /**
     * Holds the fetched post page. The callback trims its content list in place, and showPosts
     * hands this same object to the adapter.
     */
    PostPage postList;
    UserPostAdapter adapter;
    ActivityCreatePostBinding binding;

    /**
     * Shows the loading dialog first. It then either enqueues the request or, when offline, shows
     * a toast and hides the dialog at once. The success, failure and error branches below also
     * hide the dialog.
     */
    private void loadPosts() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(CreatePostActivity.this)) {
            // The auth key is read from preferences with an empty-string default, and the call
            // goes through the cached API client. The result arrives later on the callback, not
            // here.
            RetrofitClient.getCachedApi(CreatePostActivity.this).getPostPage(PreferenceUtils.getString2(CreatePostActivity.this, DateUtils.authKey, "")).enqueue(new ApiCallback<PostPage>(CreatePostActivity.this) {
                @Override
                public void handleResponse(Response<PostPage> response, boolean Success, String Error) {
                    // The body is assigned before the success check, so postList is replaced even
                    // when the response is not a success.
                    postList = response.body();
                    if (Success) {
                        hideProgressDialog();
                        // Keep only posts without an image
                        for (int i = 0; postList != null && postList.getContent() != null && i < postList.getContent().size(); i++) {
                            if (postList != null && postList.getContent() != null && postList.getContent().get(i) != null && postList.getContent().get(i).getImageUrl() != null && !postList.getContent().get(i).getImageUrl().equalsIgnoreCase("")) {
                                postList.getContent().remove(i);
                                // Stepping the index back after a removal makes the loop re-check
                                // the same slot, which now holds the next item. For example,
                                // removing index 2 of five moves old index 3 into slot 2; without
                                // the step back it would be skipped.
                                i--;
                            }
                        }
                        // The list is shown only when at least one post survives the filter.
                        // Otherwise no adapter is attached to the recycler.
                        if (postList != null && postList.getContent() != null && postList.getContent().size() > 0) {
                            showPosts();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String message) {
                    DialogUtils.showToast(CreatePostActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(CreatePostActivity.this);
            hideProgressDialog();
        }
    }

    /**
     * Builds a new adapter over the whole postList each time it is called and attaches a vertical
     * linear layout.
     */
    private void showPosts() {
        adapter = new UserPostAdapter(this, postList);
        binding.postsRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.postsRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        finish();
        // The reverse slide pair here mirrors the left_out/right_enter pair used on every forward
        // navigation below.
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadPosts and the listeners below, because both reach
        // their views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_post);
        loadPosts();

        binding.firstAddModelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreatePostActivity.this, AddModelsActivity.class);
                // The ternary yields the typed title, or an empty string when the field is empty,
                // so the extra always holds the field's text.
                intent.putExtra("title", !binding.firstTitle.getText().toString().equalsIgnoreCase("") ? binding.firstTitle.getText().toString() : "");
                // The first tab's button sends postCall 1 with its title; the second tab's button
                // sends 2 with its own title.
                intent.putExtra("postCall", 1);
                intent.putExtra("page", "NewPost");
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so backing out of the
                // next screen does not land here again.
                finish();
                overridePendingTransition(R.anim.left_out, R.anim.right_enter);
            }
        });

        binding.pollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreatePostActivity.this, CreatePollActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_out, R.anim.right_enter);
            }
        });



        binding.imagePostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreatePostActivity.this, ImagePostActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_out, R.anim.right_enter);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
            }
        });

        binding.secondAddModelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreatePostActivity.this, AddModelsActivity.class);
                intent.putExtra("title", !binding.secondTitle.getText().toString().equalsIgnoreCase("") ? binding.secondTitle.getText().toString() : "");
                intent.putExtra("postCall", 2);
                intent.putExtra("page", "NewPost");
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.left_out, R.anim.right_enter);
            }
        });

        // The two tab handlers mirror each other. Each shows its own content, hides the other,
        // darkens its own label, greys the other label and moves focus to its own title field.
        binding.firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.firstTabContent.setVisibility(View.VISIBLE);
                binding.secondTabContent.setVisibility(View.GONE);
                binding.firstTabLabel.setTextColor( ContextCompat.getColor(CreatePostActivity.this, R.color.black));
                binding.secondTabLabel.setTextColor( ContextCompat.getColor(CreatePostActivity.this, R.color.text_grey));
                binding.firstTitle.requestFocus();
            }
        });

        binding.secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.firstTabContent.setVisibility(View.GONE);
                binding.secondTabContent.setVisibility(View.VISIBLE);
                binding.firstTabLabel.setTextColor( ContextCompat.getColor(CreatePostActivity.this, R.color.text_grey));
                binding.secondTabLabel.setTextColor( ContextCompat.getColor(CreatePostActivity.this, R.color.black));
                binding.secondTitle.requestFocus();
            }
        });
    }
}
