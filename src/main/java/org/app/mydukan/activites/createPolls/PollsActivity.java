/*
 * Shows one poll whose id arrives in the "Poll_ID" intent extra. onCreate binds the views, then
 * loadPoll fetches a Post3 through the cached API using the stored auth key. On success, showPoll
 * renders the HTML title, vote total, optional image and expiry text. It then calls showPollItems,
 * which inflates one row per option with a percentage bar and tracks the highest percentage in
 * maxVote. A blank id closes the screen without a request. As a ResultCallback, the activity also
 * opens NetworkProfileActivity for a hashtag passed to onSuccess.
 */
package org.app.mydukan.activites.createPolls;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.PollOption;
import org.app.mydukan.model2.Post3;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ResultCallback;

import retrofit2.Response;

public class PollsActivity extends BaseActivity implements ResultCallback {
    ImageView backButton;
    ImageView pollImage;
    TextView titleText;
    TextView  endDateText;
    /**
     * This is the highest option percentage seen so far. It starts at 0, only grows, and is shown
     * in maxVoteText.
     */
    int maxVote = 0;
    TextView maxVoteText;
    TextView totalCountText;
    LinearLayout itemsLayout;
    /**
     * Stays "" when the intent has no extras, which sends onCreate down the close path.
     */
    String pollId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polls);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pollId = bundle.getString("Poll_ID");
        }

        backButton = findViewById(R.id.img_Back);
        pollImage = findViewById(R.id.img_Polls);
        titleText = findViewById(R.id.tv_PollsTitle);
        endDateText = findViewById(R.id.tv_EndDate);
        maxVoteText = findViewById(R.id.tv_MaxVote);
        totalCountText = findViewById(R.id.tv_TotalCount);
        itemsLayout = findViewById(R.id.ly_PollItems);

        // A blank id closes the screen at once without any network call.
        if (!DateUtils.isBlank(pollId)) {
            loadPoll(pollId);
        } else {
            onBackPressed();
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    private void showPoll(Post3 post) {
            // A null post or blank title renders nothing; loadPoll has already hidden the loading
            // dialog by then.
            if (post==null || DateUtils.isBlank(post.getFormattedTitle())) {
                return;
            }
            setTitleHtml(post.getFormattedTitle());
            totalCountText.setText(post.getTotalParticipants() + " votes");
            showPollItems(post,post.getTotalParticipants());
            // The image stays hidden until Glide reports a loaded resource. Returning false from
            // both listener methods lets Glide go on with its default handling, such as setting
            // the drawable.
            pollImage.setVisibility(View.GONE);
            if (!DateUtils.isBlank(post.getImageUrl())) {
                Glide.with(this)
                        .load(post.getImageUrl())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                pollImage.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                pollImage.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(pollImage);
            } else {
                pollImage.setVisibility(View.GONE);
            }
            if (!DateUtils.isBlank(post.getPollExpiresIn())) {
                endDateText.setText(post.getPollExpiresIn());
            } else {
                endDateText.setText("");
            }



    }
    /**
     * Wraps the rows in a new vertical LinearLayout and appends it to ly_PollItems, so each call
     * adds another block rather than replacing the old one.
     */
    private void showPollItems(Post3 item,int totalParticipants) {
        if (item != null && item.getPollItems() != null && item.getPollItems().size() > 0) {
            LinearLayout itemsLayout = findViewById(R.id.ly_PollItems);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);
            LayoutInflater vi = getLayoutInflater();
            for (PollOption pollOption : item.getPollItems()) {
                // Inflating with the parent and false gives the row its parent's layout params
                // without attaching it; the row is attached to linearLayout below.
                View voteView = vi.inflate(R.layout.item_poll_progress, itemsLayout, false);
                LinearLayout itemLayout = voteView.findViewById(R.id.ly_Item);
                itemLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(PollsActivity.this, R.color.polls_Item_color));
                TextView itemName = voteView.findViewById(R.id.tv_ItemName);
                TextView itemVotePercentage = voteView.findViewById(R.id.tv_VotePercentage);
                TextView btnVote = voteView.findViewById(R.id.btn_vote);

                itemName.setText(pollOption.getItemName());
                if(totalParticipants>0) {
                    // The int cast drops any fraction, so a value of 66.7 displays as 66% and sets
                    // the bar to 66.
                    int participantsPercentage = (int) BaseActivity.percentage(pollOption.getCount(), totalParticipants);
                    itemVotePercentage.setText(participantsPercentage + "%");

                    if (participantsPercentage > maxVote) {
                        maxVote = participantsPercentage;
                    }
                    ProgressBar pgCount = voteView.findViewById(R.id.pg_count);
                    pgCount.setMax(100);
                    pgCount.setProgress(participantsPercentage);
                } else {
                    itemVotePercentage.setText("0%");
                    itemVotePercentage.setVisibility(View.GONE);
                    ProgressBar pgCount = voteView.findViewById(R.id.pg_count);
                    pgCount.setMax(100);
                    pgCount.setProgress(0);
                }



                linearLayout.addView(voteView);
            }
            itemsLayout.addView(linearLayout);
        }
        // maxVoteText keeps its layout text when no option has any votes.
        if (maxVote > 0) {
            maxVoteText.setText( maxVote + "%");
        }
    }

    private void loadPoll(final String pollId) {
        // The dialog is shown before the connectivity check, and every path hides it: success,
        // failed response, error, and offline.
        showLoadingDialog();
        if (NetworkUtils.isConnected(this)) {
            // The auth key is read from preferences, with "" as the default when none is stored.
            RetrofitClient.getCachedApi(this).getPoll(PreferenceUtils.getString2(this, DateUtils.authKey, ""), pollId).enqueue(new ApiCallback<Post3>(this) {
                @Override
                public void handleResponse(Response<Post3> response, boolean isSuccess, String message) {
                    final Post3 item = response.body();
                    if (isSuccess) {
                        hideProgressDialog();
                        showPoll(item);
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    DialogUtils.showToast(PollsActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }
    private void setTitleHtml(String htmlString) {
        try {
            // FROM_HTML_MODE_COMPACT exists from API 24 (N); older versions use the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                titleText.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT));
            } else {
                titleText.setText(Html.fromHtml(htmlString));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            titleText.setText("Poll title not available.");
        }
    }

    @Override
    public void onSuccess(String string) {
        try {
            Intent intent = new Intent(this, NetworkProfileActivity.class);
            intent.putExtra("isHashTagFollow", true);
            intent.putExtra("hashtag", string);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(String string) {

    }
    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so the activity closes even when it is
        // not the task root.
        super.onBackPressed();
        finish();
    }
}
