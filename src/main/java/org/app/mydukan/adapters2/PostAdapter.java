/*
 * Binds a list of posts and banner ads into a RecyclerView. A null entry in the posts list becomes
 * an ad row, and any other entry becomes a post row built from one data-binding layout. Binding a
 * post row decides which sections to show (poll, price-list or quotation table, image, inline
 * video, link preview), fills them and wires click handlers. Those handlers call the server
 * through the cached Retrofit API, open other activities, or call methods on the host activity
 * chosen by the listType string. Row state lives in the Post2 objects and in the row's views, and
 * the like, follow and vote paths change the screen first, then settle it from the server reply.
 * The field binding points at the last bound row and is read by the poll, reset and share helpers,
 * so they act on that row.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.app.mydukan.R;
import org.app.mydukan.MyNetwork.OrderPriceListActivity;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.CreatePriceList.AddModelsActivity;
import org.app.mydukan.activites.CreatePriceList.ImagePostActivity;
import org.app.mydukan.activites.CreatePriceList.PostListActivity;
import org.app.mydukan.activites.WebViewActivity;
import org.app.mydukan.activites.createPolls.PollsActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.home.HomeListener;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.activites.mynetwork.UserFeedsActivity;
import org.app.mydukan.activites.profile.ProfileActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.customView.fresco.ShareDialog;
import org.app.mydukan.customView.fresco.ShareHelper;
import org.app.mydukan.databinding.PostFeedBinding;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model.VideoPlayerHelper;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.PollOption;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.Post3;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.request.PollRequest;
import org.app.mydukan.utils.Base64MonthUtils;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.ExoPlayerHelper;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;
import org.app.mydukan.utils.ResultCallback;
import org.app.mydukan.utils.SpanUtils;
import org.app.mydukan.utils.TextDrawable;
import org.app.mydukan.utils.YouTubeHelper;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements ResultCallback because the adapter passes itself to SpanUtils when it linkifies
 * titles. A tapped hashtag then arrives in onSuccess, and onError does nothing.
 */
public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ResultCallback {

    /**
     * Builds the letter avatar shown when a post's user has a name but no photo URL; listStyle
     * supplies that avatar's colour, derived from the capitalised name.
     */
    public TextDrawable.LetterAvatarBuilder userSession;
    public ColorGenerator listStyle = ColorGenerator.DEFAULT;
    /**
     * The host is cast to HomeActivity, NetworkProfileActivity, ProfileActivity or
     * PostListActivity according to listType, and to BaseActivity in deletePost, so the host's
     * class must match the list type it is given.
     */
    Activity activity;
    /**
     * Indices match adapter positions. A null entry is an ad slot, which getItemViewType maps to
     * VIEW_TYPE_AD and the post-only helpers skip.
     */
    List<Post2> posts;
    /**
     * Set from a capture of the tapped image just before showImageViewer; the overlay listener
     * hands it to the viewer each time the shown image changes.
     */
    private Uri overlayUri;
    /**
     * Holds the image URL of the tapped post; showImageViewer puts it in as the viewer's only
     * item, and the overlay listener also passes it as the share text.
     */
    private String shareText;

    /**
     * Reassigned in every onBindViewHolder call, so it refers to the row bound most recently,
     * which is not necessarily the row the user is touching. bindPoll, resetPostSections,
     * submitPollVote and the fallback in shareImage all read it.
     */
    private PostFeedBinding binding;
    /**
     * When true, a comment tap in the feeds list passes 999 to showCommentsPopup instead of the
     * row's adapter position.
     */
    private boolean useFixedPosition = false;
    /**
     * Shared by every row. onBindViewHolder sets it from the poll expiry date only when that date
     * is not blank, so a poll without a date keeps the value left by the previous poll bind.
     */
    boolean isPollAllowed = false;
    /**
     * Returned by getItemViewType for non-null entries; VIEW_TYPE_AD is returned for null entries,
     * and onCreateViewHolder and onBindViewHolder branch on these two values.
     */
    private int VIEW_TYPE_POST = 1;
    private int VIEW_TYPE_AD = 2;
    /**
     * Built once and reused for every ad row bind.
     */
    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

    /**
     * Replaced whenever a YouTube row is attached or detached, so it refers to the last YouTube
     * helper made; isVideoPlaying and pauseVideo read it.
     */
    VideoPlayerHelper videoPlayer;

    /**
     * Created fresh in each showImageViewer call and reused by the overlay listener for that
     * viewer.
     */
    private ShareHelper imageViewer;


    /**
     * Leaves homeListener null, so after a delete with no matching active activity the home
     * fragment is refreshed instead of the listener being told.
     */
    public PostAdapter(Activity activity, List<Post2> posts, String listType) {
        this.activity = activity;
        userSession = TextDrawable.builder().letterAvatar();
        this.posts = posts;
        this.listType = listType;
    }

    /**
     * Same as the three-argument constructor, but deletePost's fallback path hands removed posts
     * to this listener.
     */
    public PostAdapter(Activity activity, List<Post2> posts, HomeListener postItemActionListener, String listType) {
        this.activity = activity;
        userSession = TextDrawable.builder().letterAvatar();
        this.posts = posts;
        this.homeListener = postItemActionListener;
        this.listType = listType;
    }



    /**
     * Compared case-insensitively against "feeds", "network", "user", "price_list" and
     * "feedsImage"; any other value makes most host-dependent taps do nothing.
     */
    String listType;

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size. A view with zero width or
     * height, such as one not laid out yet, gives null.
     */
    public static Bitmap captureView(View view) {
        Bitmap bmp = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            //Get the view's background
            Drawable bgDrawable = view.getBackground();
            // The background is drawn before the view itself because view.draw does not draw it
            // onto this canvas here; a view without one gets white so the PNG has no transparent
            // areas.
            if (bgDrawable != null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            } else {
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
        }
        return bmp;
    }

    /**
     * Runs when the dynamic-link task finishes. On success, the share text is the subject string,
     * the post title and the short link, each on its own line. A failed task only closes the
     * progress dialog; showError has told the user.
     */
    private void shareDynamicLink(Intent intent, Post2 post, Uri uri, com.google.android.gms.tasks.Task task) {
        // The success branch closes the progress dialog, reads the short link from the result and
        // fills the share intent.
        if (task.isSuccessful()) {
            ProgressDialogUtils.dismissProgress(activity);
            Uri shortLink = ((com.google.firebase.dynamiclinks.ShortDynamicLink) task.getResult()).getShortLink();
            ((com.google.firebase.dynamiclinks.ShortDynamicLink) task.getResult()).getPreviewLink();
            // Example: subject "Check this", title "New stock" and a short link give three lines,
            // the second and third each starting with a space after the newline.
            intent.putExtra(Intent.EXTRA_TEXT, "" + activity.getResources().getString(R.string.share_msg_subject) + "\n " + post.getTitle() + "\n " + shortLink);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType(uri != null ? "*/*" : "text/plain");
            activity.startActivity(Intent.createChooser(intent, "Share link using"));
        } else {
            ProgressDialogUtils.dismissProgress(activity);
        }
    }

    /**
     * Compares the stored userId with the post author's id, ignoring case. The user's own posts
     * open ProfileActivity; other authors open NetworkProfileActivity with their id, name, photo
     * and the tap point for the reveal animation.
     */
    private void openUserProfile(View userControl, Post2 post) {

        if (!PreferenceUtils.getString2(activity, "userId", "").equalsIgnoreCase(post.getUser().getId())) {
            if (post != null && post.getUser() != null && !DateUtils.isBlank(post.getUser().getId())) {
                try {
                    // When a NetworkProfileActivity is active the host is cast to it; if
                    // isOtherUser returns true for the author, nothing opens. If the host is of
                    // another class the cast throws and the catch block below opens the profile
                    // the same way.
                    if (NetworkProfileActivity.isActive()) {
                        if (((NetworkProfileActivity) activity).isOtherUser(post.getUser().getId())) {
                            return;
                        }

                        String toUser = post.getUser().getId();

                        int[] startingLocation = new int[2];
                        userControl.getLocationOnScreen(startingLocation);
                        // Only x is moved, to the horizontal centre of the tapped view; y stays at
                        // its top. Example: a view at x 100 with width 40 gives 120.
                        startingLocation[0] += userControl.getWidth() / 2;

                        Intent intent = new Intent(activity, NetworkProfileActivity.class);
                        intent.putExtra("userProfileId", post.getUser().getId());
                        intent.putExtra("userName", post.getUser().getName());
                        intent.putExtra("ProfileImage", post.getUser().getProfilePhotoUrl());
                        intent.putExtra("reveal_start_location", startingLocation);
                        activity.startActivity(intent);
                        // Passing 0 and 0 turns off the default activity transition, so the
                        // profile can run its own reveal from reveal_start_location.
                        activity.overridePendingTransition(0, 0);
                    } else {
                        String toUser = post.getUser().getId();

                        int[] startingLocation = new int[2];
                        userControl.getLocationOnScreen(startingLocation);
                        startingLocation[0] += userControl.getWidth() / 2;

                        Intent intent = new Intent(activity, NetworkProfileActivity.class);
                        intent.putExtra("userProfileId", post.getUser().getId());
                        intent.putExtra("userName", post.getUser().getName());
                        intent.putExtra("ProfileImage", post.getUser().getProfilePhotoUrl());
                        intent.putExtra("reveal_start_location", startingLocation);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String toUser = post.getUser().getId();

                    int[] startingLocation = new int[2];
                    userControl.getLocationOnScreen(startingLocation);
                    startingLocation[0] += userControl.getWidth() / 2;

                    Intent intent = new Intent(activity, NetworkProfileActivity.class);
                    intent.putExtra("userProfileId", post.getUser().getId());
                    intent.putExtra("userName", post.getUser().getName());
                    intent.putExtra("ProfileImage", post.getUser().getProfilePhotoUrl());
                    intent.putExtra("reveal_start_location", startingLocation);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                }
            }
        } else {
            Intent intentProf = new Intent(this.activity, ProfileActivity.class);
            activity.startActivity(intentProf);
        }
    }

    /**
     * Runs from the dynamic-link failure listener; it closes the progress dialog before the toast
     * so the spinner does not stay over the message.
     */
    private void showError(Exception e) {
        ProgressDialogUtils.dismissProgress(activity);
        DialogUtils.showToast(activity, "Could not create the share link");
    }

    /**
     * Sends the report with the auth key from preferences. On success the reply body is not used;
     * the toast shows and all rows are redrawn. Errors show the server message, and without a
     * network nothing is sent.
     */
    private void reportPost(Long postId) {
        if (NetworkUtils.isConnected(activity)) {
            RetrofitClient.getCachedApi(activity).reportPost(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), postId).enqueue(new ApiCallback<List<Post2>>(activity) {
                @Override
                public void handleResponse(Response<List<Post2>> response, boolean isSuccess, String responseMsg) {
                    List<Post2> posts = response.body();
                    if (isSuccess) {
                        DialogUtils.showToast(activity, "Report submitted successfully ");
                        PostAdapter.this.notifyDataSetChanged();
                    }
                }

                @Override
                public void handleError(boolean isError, String errorMsg) {
                    DialogUtils.showToast(activity, errorMsg);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    /**
     * Called after the row has already been flipped by flipShownLike, so the reply handler
     * compares that shown state with the server's answer instead of assuming the tap's direction.
     */
    private void likePost(Long postId, PostFeedBinding postBinding, int position) {
        if (NetworkUtils.isConnected(activity)) {
            Post2 likeRequest = new Post2();
            try {

                JSONObject data = new JSONObject();
                JSONObject post = new JSONObject();
                post.put("id", postId);
                data.put("post", post);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request carries only the post id and auth key; the server decides whether this
            // is a like or an unlike.
            RetrofitClient.getCachedApi(activity).likePost(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), postId).enqueue(new ApiCallback<Post2>(activity) {
                @Override
                public void handleResponse(Response<Post2> response, boolean isSuccess, String responseMsg) {
                    Post2 post = response.body();
                    if (isSuccess) {
                        // The reply decides the final colours. The +1 or -1 here is applied only
                        // when the row does not already show the state the reply gives.
                        if (post != null && post.getLiked() != null && post.getLiked()) {
                            if (postBinding.likeText.getCurrentTextColor() != android.support.v4.content.ContextCompat.getColor(activity, R.color.blue)) {
                                postBinding.likeCount.setText(String.valueOf(Integer.parseInt(postBinding.likeCount.getText().toString()) + 1));
                            }
                            postBinding.likeIcon.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.blue));
                            postBinding.likeText.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.blue));
                        } else {
                            // Example: the row shows blue (liked) with 6, the reply says not
                            // liked, so the count drops to 5 and both views turn share_color.
                            if (postBinding.likeText.getCurrentTextColor() != android.support.v4.content.ContextCompat.getColor(activity, R.color.share_color)) {
                                postBinding.likeCount.setText(String.valueOf(Integer.parseInt(postBinding.likeCount.getText().toString()) - 1));
                            }
                            postBinding.likeIcon.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.share_color));
                            postBinding.likeText.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.share_color));
                        }

                        // The server's likeCount, when the reply carries one, replaces the +1 or
                        // -1 estimate. Example: the text shows 5, the tap made it 6, the reply
                        // marks the post liked, as the row already shows, and carries likeCount
                        // 6, so the row ends at 6.
                        if (post != null && post.getLikeCount() != null) {
                            postBinding.likeCount.setText(String.valueOf(post.getLikeCount()));
                        }
                        // Copies the server count into the model so that a later rebind of this
                        // row shows the same number the reply set.
                        if (posts != null && posts.size() >= position && posts.get(position) != null) {
                            posts.get(position).setLikeCount(post.getLikeCount());
                        }
                    }
                }

                @Override
                public void handleError(boolean isError, String errorMsg) {
                    // The row is switched back, undoing the state the tap set.
                    flipShownLike(postBinding);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    /**
     * Does nothing for a blank URL; otherwise opens the address in the app's own WebViewActivity
     * under the extra "HyperLink".
     */
    public static void openLink(String linkUrl, Context context) {
        if (DateUtils.isBlank(linkUrl)) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("HyperLink", linkUrl);
        context.startActivity(intent);
    }

    /**
     * Builds the price-list table (postListType 0) or the quotation table (any other value) for
     * the post at position inside feedTable. removeAllViews runs first because a recycled row
     * would otherwise keep the rows from its previous post.
     */
    private void bindPostDetails(PostFeedBinding binding, int position, int postListType) {
        binding.feedTable.setVisibility(View.VISIBLE);
        binding.playerView.setVisibility(View.GONE);
        binding.postImage.setVisibility(View.GONE);
        binding.videoItem.videoLayout.setVisibility(View.GONE);
        binding.feedTable.removeAllViews();
        // The call button shows only when the post allows its contact to be seen and the list is
        // not the price_list screen.
        if (posts != null && posts.get(position) != null && posts.get(position).getContactVisible() && !listType.equalsIgnoreCase("price_list")) {
            binding.callButton.setVisibility(View.VISIBLE);
        } else {
            binding.callButton.setVisibility(View.GONE);
        }
        int color = randomColor();
        // Colour codes "1" to "6" pick color1 to color6 for both the table and the price info
        // strip; a blank code uses color1.
        if (posts != null && posts.size() > 0 && !DateUtils.isBlank(posts.get(position).getColor())) {
            if (posts == null || posts.size() <= 0 || DateUtils.isBlank(posts.get(position).getColor()) || posts.get(position).getColor().equalsIgnoreCase("")) {
                binding.feedTable.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color1));
                binding.priceInfoLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color1));
            } else {
                // A code outside "1" to "6" hits default and leaves both backgrounds as they were,
                // which on a recycled row is the colour of an earlier bind.
                switch (posts.get(position).getColor()) {
                    case "1":
                        binding.feedTable.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color1));
                        binding.priceInfoLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color1));
                        break;
                    case "2":
                        binding.feedTable.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color2));
                        binding.priceInfoLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color2));
                        break;
                    case "3":
                        binding.feedTable.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color3));
                        binding.priceInfoLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color3));
                        break;
                    case "4":
                        binding.feedTable.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color4));
                        binding.priceInfoLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color4));
                        break;
                    case "5":
                        binding.feedTable.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color5));
                        binding.priceInfoLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color5));
                        break;
                    case "6":
                        binding.feedTable.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color6));
                        binding.priceInfoLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color6));
                        break;
                    default:
                        break;
                }
            }
        } else {
            binding.feedTable.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color1));
            binding.priceInfoLayout.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.color1));
        }
        TableRow tblrw = new TableRow(activity);
        tblrw.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        // Cells have width 0, so TableRow shares the row by weight: 2, 1, 1.5 and 2, total 6.5.
        // Example: the model column gets 2/6.5, about 31% of the width, and the price column about
        // 23%.
        TableRow.LayoutParams param = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.WRAP_CONTENT, 2);
        TableRow.LayoutParams param1 = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, 1);
        TableRow.LayoutParams param2 = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, 1.5f);
        TableRow.LayoutParams param3 = new TableRow.LayoutParams(0,
                TableRow.LayoutParams.MATCH_PARENT, 2);

        TextView model = new TextView(activity);
        model.setLayoutParams(param);
        model.setSingleLine();
        model.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
        model.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.greish_brown));
        model.setPadding(10, 10, 10, 10);
        model.setTextSize(15);
        model.setText("Model");
        tblrw.addView(model);

        TextView qty = new TextView(activity);
        qty.setLayoutParams(param1);
        qty.setSingleLine();
        qty.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
        qty.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.greish_brown));
        qty.setPadding(10, 10, 10, 10);
        qty.setTextSize(15);
        qty.setText("Qty.");
        tblrw.addView(qty);

        TextView price = new TextView(activity);
        price.setLayoutParams(param2);
        price.setSingleLine();
        price.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
        price.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.greish_brown));
        price.setPadding(10, 10, 10, 10);
        price.setTextSize(15);
        // The price header is the rupee sign followed by "/Unit".
        price.setText("\u20b9/Unit");
        tblrw.addView(price);

        TextView desc = new TextView(activity);
        desc.setLayoutParams(param3);
        desc.setSingleLine();
        desc.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
        desc.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.greish_brown));
        desc.setPadding(10, 10, 10, 10);
        desc.setTextSize(15);
        desc.setText("Description");
        tblrw.addView(desc);

        binding.feedTable.addView(tblrw);

        // Mode 0 reads getPriceLists and mode 1 reads getRequestForQuotations; onBindViewHolder
        // passes 0 or 1 according to which list is non-empty.
        if (postListType == 0) {
            if (posts.get(position).getPriceLists().size() > 0 && posts.get(position) != null) {
                int postlength = 0;
                // At most ten price entries are drawn in the row, and showMore opens the full
                // post. Example: 14 entries draw the first 10 and show the button; 7 entries draw
                // all 7 and hide it.
                if (posts.get(position).getPriceLists().size() > 10) {
                    binding.showMore.setVisibility(View.VISIBLE);
                    postlength = 10;
                } else {
                    postlength = posts.get(position).getPriceLists().size();
                    binding.showMore.setVisibility(View.GONE);
                }

                // Brand names come from all entries, not only the drawn ten, with blanks and
                // repeats skipped, in first-seen order. A brand whose entries all lie past the
                // tenth still gets a header row, with no item rows under it.
                List<String> brandNames = new ArrayList<>();

                for (int i = 0; i < posts.get(position).getPriceLists().size(); i++) {
                    if (posts.get(position).getPriceLists().get(i).getPhoneModel() != null && posts.get(position).getPriceLists().get(i).getPhoneModel().getBrand() != null) {
                        if (!DateUtils.isBlank(posts.get(position).getPriceLists().get(i).getPhoneModel().getBrand().getName()) && !brandNames.contains(posts.get(position).getPriceLists().get(i).getPhoneModel().getBrand().getName())) {
                            brandNames.add(posts.get(position).getPriceLists().get(i).getPhoneModel().getBrand().getName());
                        }
                    }

                }

                // For each brand a bold header row is added, then every drawn entry of that brand,
                // so the table is grouped by brand while keeping entry order within each group.
                for (int i = 0; i < brandNames.size(); i++) {
                    TableRow tblrow = new TableRow(activity);
                    tblrow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));

                    TextView brandName = new TextView(activity);
                    brandName.setLayoutParams(param);
                    brandName.setSingleLine();
                    brandName.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.greish_brown));
                    brandName.setPadding(10, 10, 10, 10);
                    brandName.setTextSize(15);
                    brandName.setTypeface(brandName.getTypeface(), Typeface.BOLD);
                    brandName.setText(brandNames.get(i));
                    tblrow.addView(brandName);
                    binding.feedTable.addView(tblrow);

                    for (int j = 0; j < postlength; j++) {
                        // Brand matching ignores case, so "Acme" and "ACME" entries fall under the
                        // same header.
                        if (posts.get(position).getPriceLists().get(j).getPhoneModel() != null && posts.get(position).getPriceLists().get(j).getPhoneModel().getBrand() != null
                                && brandNames.get(i).equalsIgnoreCase(posts.get(position).getPriceLists().get(j).getPhoneModel().getBrand().getName())) {
                            TableRow tblRow = new TableRow(activity);
                            tblRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));

                            TextView model1 = new TextView(activity);
                            String modelDesc = "";
                            model1.setLayoutParams(param);
                            model1.setSingleLine();
                            model1.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
                            model1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.greish_brown));
                            model1.setPadding(10, 10, 10, 10);
                            model1.setTextSize(15);
                            if (posts.get(position).getPriceLists().get(j).getPhoneModel().getName() != null)
                                if (!posts.get(position).getPriceLists().get(j).getPhoneModel().getName().equalsIgnoreCase("")) {
                                    modelDesc = posts.get(position).getPriceLists().get(j).getPhoneModel().getName();
                                }
                            model1.setText(posts.get(position).getPriceLists().get(j).getPhoneModel().getName());
                            // The post's index is stored as the view id so the click handler can
                            // find its post again without capturing extra state.
                            model1.setId(position);
                            tblRow.addView(model1);

                            model1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On a tap, the first price entry whose model name equals the
                                    // cell text, ignoring case, is passed to the host's
                                    // showModelDetail, chosen by listType; feedsImage and unknown
                                    // types do nothing.
                                    if (posts.get(model1.getId()).getPriceLists() != null && posts.get(model1.getId()).getPriceLists().size() > 0) {
                                        for (int i = 0; i < posts.get(model1.getId()).getPriceLists().size(); i++) {
                                            if (posts.get(model1.getId()).getPriceLists().get(i).getPhoneModel().getName() != null && posts.get(model1.getId()).getPriceLists().get(i).getPhoneModel().getName().equalsIgnoreCase(model1.getText().toString())) {
                                                if (listType.equalsIgnoreCase("feeds")) {
                                                    ((HomeActivity) activity).showModelDetail(posts.get(model1.getId()).getPriceLists().get(i));
                                                } else if (listType.equalsIgnoreCase("user")) {
                                                    ((ProfileActivity) activity).showModelDetail(posts.get(model1.getId()).getPriceLists().get(i));
                                                } else if (listType.equalsIgnoreCase("network")) {
                                                    ((NetworkProfileActivity) activity).showModelDetail(posts.get(model1.getId()).getPriceLists().get(i));
                                                } else if (listType.equalsIgnoreCase("price_list")) {
                                                    ((PostListActivity) activity).showModelDetail(posts.get(model1.getId()).getPriceLists().get(i));
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            });

                            // The quantity cell is a RelativeLayout so a 15 by 15 green square can
                            // sit in its bottom-right corner over the number.
                            RelativeLayout rl = new RelativeLayout(activity);
                            rl.setLayoutParams(param1);
                            rl.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));

                            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(15, 15);
                            parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            ImageView arrow = new ImageView(activity);
                            arrow.setLayoutParams(parms);
                            arrow.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.bg_store_green));
                            arrow.setPadding(10, 10, 10, 10);

                            rl.addView(arrow);

                            TextView qty1 = new TextView(activity);
                            qty1.setSingleLine();
                            qty1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.greish_brown));
                            qty1.setPadding(10, 10, 10, 10);
                            qty1.setTextSize(15);

                            // A null or zero quantity shows "0"; the price below follows the same
                            // rule.
                            String quantityNumber = "0";
                            if (posts.get(position).getPriceLists().get(j).getQuantity() != null && posts.get(position).getPriceLists().get(j).getQuantity() != 0) {
                                quantityNumber = String.valueOf(posts.get(position).getPriceLists().get(j).getQuantity());
                            }
                            qty1.setText(quantityNumber);
                            rl.addView(qty1);
                            tblRow.addView(rl);

                            TextView price1 = new TextView(activity);
                            price1.setLayoutParams(param2);
                            price1.setSingleLine();
                            price1.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
                            price1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.greish_brown));
                            price1.setPadding(10, 10, 10, 10);
                            price1.setTextSize(15);

                            String priceNumber = "0";
                            if (posts.get(position).getPriceLists().get(j).getPrice() != null && posts.get(position).getPriceLists().get(j).getPrice() != 0) {
                                priceNumber = String.valueOf(posts.get(position).getPriceLists().get(j).getPrice());
                            }
                            price1.setText(priceNumber);
                            tblRow.addView(price1);

                            TextView desc1 = new TextView(activity);
                            desc1.setLayoutParams(param3);
                            desc1.setSingleLine();
                            desc1.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
                            desc1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.greish_brown));
                            desc1.setPadding(10, 10, 10, 10);
                            desc1.setTextSize(15);

                            String description = "";
                            if (posts.get(position).getPriceLists().get(j).getDescription() != null && !posts.get(position).getPriceLists().get(j).getDescription().equalsIgnoreCase("")) {
                                description = posts.get(position).getPriceLists().get(j).getDescription();
                            }
                            desc1.setText(description);
                            tblRow.addView(desc1);

                            binding.feedTable.addView(tblRow);

                            // The green square shows only when the post has at least one
                            // quantity-price scheme or value scheme; tapping it checks again and
                            // opens OrderPriceListActivity with the whole post.
                            if (posts.get(position) != null && posts.get(position).getQuantityPriceSchemes() != null && posts.get(position).getQuantityPriceSchemes().size() > 0 ||
                                    posts.get(position) != null && posts.get(position).getValueSchemes() != null && posts.get(position).getValueSchemes().size() > 0) {
                                arrow.setVisibility(View.VISIBLE);
                            } else {
                                arrow.setVisibility(View.GONE);
                            }

                            arrow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (posts.get(position) != null && posts.get(position).getQuantityPriceSchemes() != null && posts.get(position).getQuantityPriceSchemes().size() > 0 ||
                                            posts.get(position) != null && posts.get(position).getValueSchemes() != null && posts.get(position).getValueSchemes().size() > 0) {
                                        Intent ip = new Intent(activity, OrderPriceListActivity.class);
                                        ip.putExtra("postRequest", posts.get(position));
                                        activity.startActivity(ip);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } else {
            // Quotation posts draw at most five entries and have no show-more button. Example: 8
            // quotations draw the first 5.
            if (posts.get(position).getRequestForQuotations().size() > 0 && posts.get(position) != null) {
                int postlength = 0;
                if (posts.get(position).getRequestForQuotations().size() > 5) {
                    postlength = 5;
                } else {
                    postlength = posts.get(position).getRequestForQuotations().size();
                }

                List<String> brandNames = new ArrayList<>();
                // Brands are gathered from every quotation in first-seen order.
                for (int i = 0; i < posts.get(position).getRequestForQuotations().size(); i++) {
                    if (!brandNames.contains(posts.get(position).getRequestForQuotations().get(i).getPhoneModel().getBrand().getName())) {
                        brandNames.add(posts.get(position).getRequestForQuotations().get(i).getPhoneModel().getBrand().getName());
                    }
                }
                for (int i = 0; i < brandNames.size(); i++) {
                    TableRow tblRow = new TableRow(activity);
                    tblRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT));

                    TextView brandName = new TextView(activity);
                    brandName.setLayoutParams(param);
                    brandName.setSingleLine();
                    // Quotation rows use black text, while price-list rows use greish_brown.
                    brandName.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.black));
                    brandName.setPadding(10, 10, 10, 10);
                    brandName.setTextSize(15);
                    brandName.setTypeface(brandName.getTypeface(), Typeface.BOLD);
                    brandName.setText(brandNames.get(i));
                    tblRow.addView(brandName);
                    binding.feedTable.addView(tblRow);

                    for (int j = 0; j < postlength; j++) {
                        if (brandNames.get(i).equalsIgnoreCase(posts.get(position).getRequestForQuotations().get(j).getPhoneModel().getBrand().getName())) {
                            TableRow tblRow1 = new TableRow(activity);
                            tblRow1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT));

                            TextView model1 = new TextView(activity);
                            String modelDesc = "";
                            model1.setLayoutParams(param);
                            model1.setSingleLine();
                            model1.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
                            model1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.black));
                            model1.setPadding(10, 10, 10, 10);
                            model1.setTextSize(15);
                            if (posts.get(position).getRequestForQuotations().get(j).getPhoneModel().getName() != null)
                                if (!posts.get(position).getRequestForQuotations().get(j).getPhoneModel().getName().equalsIgnoreCase("")) {
                                    modelDesc = posts.get(position).getRequestForQuotations().get(j).getPhoneModel().getName();
                                }
                            model1.setText(posts.get(position).getRequestForQuotations().get(j).getPhoneModel().getName());
                            model1.setId(position);
                            tblRow1.addView(model1);

                            model1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (posts.get(model1.getId()).getPriceLists() != null && posts.get(model1.getId()).getPriceLists().size() > 0) {
                                        for (int i = 0; i < posts.get(model1.getId()).getPriceLists().size(); i++) {
                                            if (posts.get(model1.getId()).getPriceLists().get(i).getPhoneModel().getName() != null && posts.get(model1.getId()).getPriceLists().get(i).getPhoneModel().getName().equalsIgnoreCase(model1.getText().toString())) {
                                                if (listType.equalsIgnoreCase("feeds")) {
                                                    ((HomeActivity) activity).showModelDetail(posts.get(model1.getId()).getPriceLists().get(i));
                                                } else if (listType.equalsIgnoreCase("price_list")) {
                                                    ((PostListActivity) activity).showModelDetail(posts.get(model1.getId()).getPriceLists().get(i));
                                                } else if (listType.equalsIgnoreCase("network")) {
                                                    ((NetworkProfileActivity) activity).showModelDetail(posts.get(model1.getId()).getPriceLists().get(i));
                                                } else if (listType.equalsIgnoreCase("user")) {
                                                    ((ProfileActivity) activity).showModelDetail(posts.get(model1.getId()).getPriceLists().get(i));
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            });

                            // Unlike the price-list table, the quotation quantity cell is a plain
                            // TextView with no scheme marker.
                            TextView qty1 = new TextView(activity);
                            qty1.setLayoutParams(param1);
                            qty1.setSingleLine();
                            qty1.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
                            qty1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.black));
                            qty1.setPadding(10, 10, 10, 10);
                            qty1.setTextSize(15);

                            String quantityNumber = "0";
                            if (posts.get(position).getRequestForQuotations().get(j).getQuantity() != null && posts.get(position).getRequestForQuotations().get(j).getQuantity() != 0) {
                                quantityNumber = String.valueOf(posts.get(position).getRequestForQuotations().get(j).getQuantity());
                            }
                            qty1.setText(quantityNumber);
                            tblRow1.addView(qty1);

                            TextView price1 = new TextView(activity);
                            price1.setLayoutParams(param2);
                            price1.setSingleLine();
                            price1.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
                            price1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.black));
                            price1.setPadding(10, 10, 10, 10);
                            price1.setTextSize(15);

                            String priceNumber = "0";
                            // The price column shows the expected price, with null or zero shown
                            // as "0".
                            if (posts.get(position).getRequestForQuotations().get(j).getExpectedPrice() != null && posts.get(position).getRequestForQuotations().get(j).getExpectedPrice() != 0) {
                                priceNumber = String.valueOf(posts.get(position).getRequestForQuotations().get(j).getExpectedPrice());
                            }
                            price1.setText(priceNumber);
                            tblRow1.addView(price1);

                            TextView desc1 = new TextView(activity);
                            desc1.setLayoutParams(param3);
                            desc1.setSingleLine();
                            desc1.setBackground(android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.border_table));
                            desc1.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.black));
                            desc1.setPadding(10, 10, 10, 10);
                            desc1.setTextSize(15);
                            String description = "";
                            if (posts.get(position).getRequestForQuotations().get(j).getDescription() != null && !posts.get(position).getRequestForQuotations().get(j).getDescription().equalsIgnoreCase("")) {
                                description = posts.get(position).getRequestForQuotations().get(j).getDescription();
                            }
                            desc1.setText(description);
                            tblRow1.addView(desc1);

                            binding.feedTable.addView(tblRow1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks every loaded post by this user as followed and redraws before the request is sent, so
     * all their rows change at once. An unsuccessful reply or an error sets the status back to 0
     * and redraws again. Example: three posts by one author all show the following icon right
     * after the tap.
     */
    private void followUser(UserProfile user) {
        if (NetworkUtils.isConnected(activity)) {
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i) != null) {
                    UserProfile u = posts.get(i).getUser();
                    if (u.getId().equals(user.getId())) {
                        u.setUserFollowStatus(1);
                    }
                }
            }
            notifyDataSetChanged();

            // The body is built by buildFollowRequest, pairing the signed-in account with the
            // followed user.
            RetrofitClient.getCachedApi(activity).followUser(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), buildFollowRequest(user)).enqueue(new ApiCallback<FollowSettings>(activity) {
                @Override
                public void handleResponse(Response<FollowSettings> response, boolean isSuccess, String responseMsg) {
                    if (!isSuccess) {
                        for (int i = 0; i < posts.size(); i++) {
                            if (posts.get(i) != null) {
                                UserProfile u = posts.get(i).getUser();
                                if (u.getId().equals(user.getId())) {
                                    u.setUserFollowStatus(0);
                                }
                            }
                        }
                        PostAdapter.this.notifyDataSetChanged();
                    }
                }

                @Override
                public void handleError(boolean isError, String errorMsg) {
                    DialogUtils.showToast(activity, "Couldn't send follow request");
                    for (int i = 0; i < posts.size(); i++) {
                        if (posts.get(i) != null) {
                            UserProfile u = posts.get(i).getUser();
                            if (u.getId().equals(user.getId())) {
                                u.setUserFollowStatus(0);
                            }
                        }
                    }
                    PostAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    /**
     * Sends one vote, using the row held in the binding field when the call is made; bindPoll sets
     * that field to the tapped row just before calling. The progress indicator is hidden on both
     * the reply and the error paths.
     */
    private void submitPollVote(PollRequest pollRequest, Long postId,
                                Integer position, Post2 post, int i) {
        if (NetworkUtils.isConnected(activity)) {

            final PostFeedBinding pollBinding = binding;
            pollBinding.pollFeedTemplate.pollProgress.setVisibility(View.VISIBLE);
            RetrofitClient.getCachedApi(activity).votePoll(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), pollRequest).enqueue(new ApiCallback<Post3>(activity) {
                @Override
                public void handleResponse(Response<Post3> response, boolean isSuccess, String responseMsg) {
                    Post3 post3 = response.body();
                    pollBinding.pollFeedTemplate.pollProgress.setVisibility(View.GONE);
                    if (isSuccess && post3 != null) {
                        // A successful vote updates the model, not the views: participants go up
                        // by one and the chosen option is marked. Example: 12 becomes 13, and
                        // notifyItemChanged rebinds the row from these values.
                        posts.get(position).setUserVoteStatus(true);
                        posts.get(position).setTotalParticipants(post.getTotalParticipants() + 1);
                        posts.get(position).getPolls().get(i).setUserVoted(true);
                        PostAdapter.this.notifyItemChanged(position);
                    } else {
                        // A reply that fails or has no body disables the option group and shows
                        // the server's message, or a default text when there is no body.
                        pollBinding.pollFeedTemplate.pollOptions.setEnabled(false);
                        DialogUtils.showToast(activity, post3 != null ? post3.getMessage() : "You have already participated.");
                    }
                }

                @Override
                public void handleError(boolean isError, String errorMsg) {
                    DialogUtils.showToast(activity, errorMsg);
                    // Rebinding from the unchanged model rebuilds the options, undoing the
                    // disabling and the vote count bindPoll changed before the request.
                    PostAdapter.this.notifyItemChanged(position);
                    pollBinding.pollFeedTemplate.pollProgress.setVisibility(View.GONE);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    /**
     * The viewer calls this on each image change; it refreshes the share text, the title and, when
     * a capture exists, the overlay image. showOverlay is forwarded to setTitle.
     */
    private ShareDialog.ShareDialogListener buildOverlayListener(boolean showOverlay) {
        return new ShareDialog.ShareDialogListener() {
            @Override
            public void onImageChange(int position) {
                imageViewer.setShareText(shareText);
                imageViewer.setTitle(shareTitle, showOverlay);
                if (overlayUri != null) {
                    imageViewer.setoverlayViewURL(overlayUri);
                }
            }
        };
    }

    /**
     * Title of the tapped post, set together with shareText before the image viewer opens.
     */
    private String shareTitle;

    /**
     * Opens the full price-list view through the host chosen by listType; only PostListActivity
     * also receives the list type.
     */
    private void openPostDetail(Post2 post) {
        if (listType.equalsIgnoreCase("feeds")) {
            ((HomeActivity) activity).showPriceListPopup(post);
        } else if (listType.equalsIgnoreCase("network")) {
            ((NetworkProfileActivity) activity).showPriceListPopup(post);
        } else if (listType.equalsIgnoreCase("user")) {
            ((ProfileActivity) activity).showPriceListPopup(post);
        } else if (listType.equalsIgnoreCase("price_list")) {
            ((PostListActivity) activity).showPriceListPopup(post, listType);
        }
    }

    /**
     * Opens the comments popup for the post through the host chosen by listType. feedsImage rows
     * do nothing, and in feeds useFixedPosition replaces the position with 999.
     */
    private void openPostAtPosition(Post2 post, int position) {
        if (listType.equalsIgnoreCase("feedsImage")) {

        } else {
            if (listType.equalsIgnoreCase("feeds")) {
                if (useFixedPosition) {
                    ((HomeActivity) activity).showCommentsPopup(post.getId(), post.getCommentCount(), 999);
                } else {
                    ((HomeActivity) activity).showCommentsPopup(post.getId(), post.getCommentCount(), position);
                }
            } else if (listType.equalsIgnoreCase("network")) {
                ((NetworkProfileActivity) activity).showCommentsPopup(post.getId(), post.getCommentCount(), position);
            } else if (listType.equalsIgnoreCase("user")) {
                ((ProfileActivity) activity).showCommentsPopup(post.getId(), post.getCommentCount(), position);
            } else if (listType.equalsIgnoreCase("price_list")) {
                ((PostListActivity) activity).showCommentsPopup(post.getId(), post.getCommentCount(), position);
            }
        }

    }

    /**
     * Mirror of followUser: sets status 0 on all of the user's loaded posts first, then restores 1
     * if the reply is unsuccessful or the call fails.
     */
    private void unfollowUser(UserProfile user) {
        if (NetworkUtils.isConnected(activity)) {
            for (int i = 0; i < posts.size(); i++) {
                if (posts.get(i) != null) {
                    UserProfile u = posts.get(i).getUser();
                    if (u.getId().equals(user.getId())) {
                        u.setUserFollowStatus(0);
                    }
                }
            }
            notifyDataSetChanged();
            RetrofitClient.getCachedApi(activity).unfollowUser(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), user.getId()).enqueue(new ApiCallback<ProductListResponse>(activity) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean isSuccess, String responseMsg) {
                    if (!isSuccess) {
                        for (int i = 0; i < posts.size(); i++) {
                            if (posts.get(i) != null) {
                                UserProfile u = posts.get(i).getUser();
                                if (u.getId().equals(user.getId())) {
                                    u.setUserFollowStatus(1);
                                }
                            }
                        }
                        PostAdapter.this.notifyDataSetChanged();
                    }
                }

                @Override
                public void handleError(boolean isError, String errorMsg) {
                    DialogUtils.showToast(activity, "Couldn't send unfollow request");
                    for (int i = 0; i < posts.size(); i++) {
                        if (posts.get(i) != null) {
                            UserProfile u = posts.get(i).getUser();
                            if (u.getId().equals(user.getId())) {
                                u.setUserFollowStatus(1);
                            }
                        }
                    }
                    PostAdapter.this.notifyDataSetChanged();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    /**
     * The followed user is the post author; the follower is the signed-in account, rebuilt from
     * the stored "AccountName" and "userId". The request is sent already approved and with
     * blockPostsOfFollowUser set to true.
     */
    private FollowSettings buildFollowRequest(UserProfile user) {
        FollowSettings followRequest = new FollowSettings();
        followRequest.setFollowingUser(user);
        followRequest.setApproved(true);
        followRequest.setBlockPostsOfFollowUser(true);
        UserProfile followingUser = new UserProfile();
        followingUser.setName(PreferenceUtils.getString2(activity, "AccountName", ""));
        followingUser.setId(PreferenceUtils.getString2(activity, "userId", ""));
        followRequest.setUser(followingUser);
        return followRequest;
    }

    /**
     * Each channel is drawn from 0 to 155 with full alpha. Example: draws of 40, 120 and 155 give
     * an opaque colour no channel of which exceeds 155.
     */
    private int randomColor() {
        Random random = new Random();
        int red = random.nextInt(156);
        int green = random.nextInt(156);
        int blue = random.nextInt(156);
        return Color.argb(255, red, green, blue);
    }

    /**
     * Flips the row between liked and not liked: the colours and the count by one. The like state
     * is read from the like text colour, where share_color means not liked.
     */
    private void flipShownLike(PostFeedBinding binding) {
        // Example: grey text (share_color) with count 5 turns blue with 6; blue text with 6 turns
        // grey with 5.
        if (binding.likeText.getCurrentTextColor() == android.support.v4.content.ContextCompat.getColor(activity, R.color.share_color)) {
            binding.likeIcon.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.blue));
            binding.likeText.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.blue));
            binding.likeCount.setText(String.valueOf(parseCount(binding.likeCount.getText()) + 1));
        } else {
            binding.likeIcon.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.share_color));
            binding.likeText.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.share_color));
            binding.likeCount.setText(String.valueOf(parseCount(binding.likeCount.getText()) - 1));
        }
    }

    /**
     * Text that is not a number, such as an empty count or "null", counts as 0. Example: "null"
     * followed by a like flip shows 1.
     */
    private int parseCount(CharSequence text) {
        try {
            return Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Fills the poll section of the row held in the binding field, which onBindViewHolder set just
     * before calling. It rebuilds the option radio buttons from the post, sets which are checked
     * and enabled, and installs the vote listener.
     */
    private void bindPoll(Post2 post, int position) {
        List<PollOption> options = post.getPolls();
        final PostFeedBinding pollBinding = binding;
        // Shows the stored participant total, for example "12 votes"; the vote listener raises the
        // text by one before the server answers.
        binding.pollFeedTemplate.pollVotes.setText(post.getTotalParticipants() + " votes");
        binding.pollFeedTemplate.pollImage.setVisibility(View.GONE);
        // Old options are removed first because the row may be recycled from another poll.
        if (binding.pollFeedTemplate.pollOptions != null && binding.pollFeedTemplate.pollOptions.getChildCount() > 0) {
            binding.pollFeedTemplate.pollOptions.removeAllViews();
        }

        if (!DateUtils.isBlank(post.getImageUrl())) {
            // The poll image becomes visible only once the load succeeds and is hidden on failure;
            // returning false lets the library still place the result into the view.
            com.bumptech.glide.Glide.with(activity).load(post.getImageUrl())
                    .listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                        @Override
                        public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model,
                                         com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            pollBinding.pollFeedTemplate.pollImage.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target,
                                         boolean isFirstResource) {
                            pollBinding.pollFeedTemplate.pollImage.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(binding.pollFeedTemplate.pollImage);
        } else {
            binding.pollFeedTemplate.pollImage.setVisibility(View.GONE);
        }

        if (!DateUtils.isBlank(post.getPollExpiresIn())) {
            binding.pollFeedTemplate.pollExpiry.setText(post.getPollExpiresIn());
        } else {
            binding.pollFeedTemplate.pollExpiry.setText("");
        }
        // A user who has voted sees the status text and the results link; otherwise the status
        // text is hidden.
        if (post.getUserVoteStatus()) {
            binding.pollFeedTemplate.pollStatus.setText("You have already participated in this Poll");
            binding.pollFeedTemplate.pollStatus.setVisibility(View.VISIBLE);
            binding.pollFeedTemplate.pollResults.setVisibility(View.VISIBLE);
        } else {
            binding.pollFeedTemplate.pollStatus.setVisibility(View.GONE);
        }


        if (options != null && options.size() > 0) {
            binding.pollFeedTemplate.pollOptions.setVisibility(View.VISIBLE);
            RadioButton rbn;
            List<RadioButton> rbs = new ArrayList<>();

            // Each option gets the view id equal to its index, and it starts checked when the
            // server marked it as the user's vote. Example: three options get ids 0, 1 and 2.
            for (int i = 0; i < options.size(); i++) {
                rbn = new RadioButton(activity);
                rbn.setText(options.get(i).getItemName());
                rbn.setTextSize(14);
                rbn.setId(i);
                rbn.setPadding(2, 2, 2, 2);
                rbs.add(rbn);
                if (options.get(i).getUserVoted()) {
                    rbn.setChecked(true);
                } else {
                    rbn.setChecked(false);
                }
                if (post.getUserVoteStatus()) {
                    rbn.setEnabled(false);
                }

                // An option is disabled when the user has voted or the poll is not open.
                if (!isPollAllowed) {
                    rbn.setEnabled(false);
                }
                binding.pollFeedTemplate.pollOptions.addView(rbn);
            }

            // For a closed poll every child is disabled again and the results link is shown.
            if (!isPollAllowed) {
                for (int i = 0; i < binding.pollFeedTemplate.pollOptions.getChildCount(); i++) {
                    binding.pollFeedTemplate.pollOptions.getChildAt(i).setEnabled(false);
                }
                binding.pollFeedTemplate.pollResults.setVisibility(View.VISIBLE);
            }
        }

        // The results link opens PollsActivity with the poll id as a string when results may be
        // shown; otherwise it becomes INVISIBLE, keeping its space.
        if (post.getShowResults()) {
            binding.pollFeedTemplate.pollResults.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PollsActivity.class);
                    intent.putExtra("Poll_ID", String.valueOf(post.getId()));
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                }
            });
        } else {
            binding.pollFeedTemplate.pollResults.setVisibility(View.INVISIBLE);
        }
        // The poll is treated as open only if its expiry date is set and lies in the future,
        // checked at the moment of the tap. Any check change disables every option, so a second
        // tap cannot send another vote.
        binding.pollFeedTemplate.pollOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                boolean pollActive = false;
                if (!DateUtils.isBlank(post.getPollExpiryDate())) {
                    pollActive = DateUtils.isFutureDateTime(post.getPollExpiryDate());
                }
                if (pollActive && !post.getUserVoteStatus()) {
                    checkedId = group.getCheckedRadioButtonId();
                    int index = group.indexOfChild(group.findViewById(checkedId));
                    for (int i = 0; i < group.getChildCount(); i++) {
                        group.getChildAt(i).setEnabled(false);
                    }
                    // A cleared selection gives -1, and nothing is sent.
                    if (checkedId == -1) {
                        return;
                    } else {
                        // The index comes from the child's position in the group; an option
                        // already marked as voted is not sent again.
                        if (options.get(index) != null && !options.get(index).getUserVoted()) {
                            PollRequest pollRequest = new PollRequest();
                            pollRequest.setPollOption(options.get(index));
                            pollBinding.pollFeedTemplate.pollVotes.setText((post.getTotalParticipants() + 1) + " votes");
                            // Points the shared field back at this row, because later binds may
                            // have moved it, and submitPollVote reads it for its progress
                            // indicator.
                            binding = pollBinding;
                            submitPollVote(pollRequest, post.getId(), position, post, index);
                        }
                    }
                } else {
                    for (int i = 0; i < group.getChildCount(); i++) {
                        group.getChildAt(i).setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Ad rows inflate the banner layout; all other rows inflate the post layout through data
     * binding and keep the binding in the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_AD) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_banner_ad_post_feed, parent, false);
            return new AdViewHolder(itemView);
        } else {
            PostFeedBinding binding =
                    android.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.network_post_item, parent, false);
            return new PostViewHolder(binding);
        }
    }

    /**
     * Sets the starting visibility for a poll row before bindPoll runs. It acts on the binding
     * field, so it must be called after onBindViewHolder has pointed that field at the row.
     */
    private void resetPostSections() {
        binding.commentLayout.setVisibility(View.GONE);
        binding.postHeaderLayout.setVisibility(View.VISIBLE);
        binding.likeContainer.setVisibility(View.GONE);
        binding.commentContainer.setVisibility(View.GONE);
        binding.pollFeedTemplate.pollContainer.setVisibility(View.VISIBLE);
        binding.postImage.setVisibility(View.GONE);
        binding.likeContainer.setVisibility(View.GONE);
        binding.feedTable.setVisibility(View.GONE);
    }

    public void updateLikeCount(int position, int likeCount) {
        if (posts != null && posts.size() > 0 && posts.get(position) != null) {
            posts.get(position).setCommentCount(likeCount);
            notifyItemChanged(position);
        }
    }

    /**
     * Opens a full-screen viewer with the single image in shareText, with zoom and
     * swipe-to-dismiss, and a ShareHelper overlay tied to the post. The background is a random
     * dark colour.
     */
    protected void showImageViewer(int position, Post2 post, boolean showOverLay) {
        final List<String> imageUris = new ArrayList<>();
        imageUris.add(shareText);
        ShareDialog.ShareDialogBuilder<String> builder =
                new ShareDialog.ShareDialogBuilder<>(activity, imageUris);
        builder.setStartPosition(position);
        builder.allowZooming(true);
        builder.allowSwipeToDismiss(true);
        builder.hideStatusBar(true);
        imageViewer = new ShareHelper(activity);
        imageViewer.setPost(post, this);
        builder.setOverlayView(imageViewer);
        builder.setImageChangeListener(buildOverlayListener(showOverLay));
        builder.setBackgroundColor(randomColor());
        builder.show();
    }

    /**
     * Builds a follow link for the signed-in user and asks the dynamic-link service for a short
     * form. Completion hands the link to shareDynamicLink, which opens the chooser. An exception
     * while setting up closes the progress dialog shown here.
     */
    public void sharePost(Uri uri, Post2 post) {
        try {
            // The VM policy is replaced by one built from a new builder with no checks or
            // penalties added.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            String userId = PreferenceUtils.getString2(activity, "userId", "");
            // The follow link carries the sharing user's profile data, encoded.
            String base64String = Base64MonthUtils.encodeBase64("userName=" + PreferenceUtils.getString2(activity, "AccountName", "") + "&userProfileId=" + userId + "&fromBrowser=true&isHashTagFollow=false&ProfileImage=" + PreferenceUtils.getString2(activity, "AccountPhoto", ""));
            // The link is the app host on port 8443 with the encoded string as the last path
            // segment.
            String shareUrlLink = "https://" + activity.getResources().getString(R.string.app_link) + ":8443/follow/" + base64String;
            String feedUrlLink = "https://" + activity.getResources().getString(R.string.app_link) + ":8443/feed?postId=" + post.getId();
            ProgressDialogUtils.showProgress(activity);
            // Failure shows the error and success closes the progress dialog; the completion
            // listener, bound to the activity's lifecycle, runs in both cases and only shares when
            // the task succeeded.
            com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(shareUrlLink))
                    .setDynamicLinkDomain("https://share.example")
                    .buildShortDynamicLink()
                    .addOnFailureListener((com.google.android.gms.tasks.OnFailureListener) e -> showError(e))
                    .addOnSuccessListener(result -> ProgressDialogUtils.dismissProgress(activity))
                    .addOnCompleteListener(activity, (com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.dynamiclinks.ShortDynamicLink>) task -> shareDynamicLink(intent, post, uri, task));
        } catch (Exception e) {
            ProgressDialogUtils.dismissProgress(activity);
        }
    }

    /**
     * Post rows are bound from the holder's adapter position. A null entry at a post-typed holder
     * is skipped, and ad rows only load the shared ad request.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_POST) {
            if (posts.get(holder.getAdapterPosition()) != null) {
                PostViewHolder postViewHolder = (PostViewHolder) holder;
                PostFeedBinding binding = postViewHolder.binding;
                // Updates the shared field so that the helpers called below (resetPostSections,
                // bindPoll) act on this row.
                this.binding = postViewHolder.binding;
                Post2 post = posts.get(postViewHolder.getAdapterPosition());
                // When getPostType is true the row is a regular post: the poll section is hidden
                // and the like and comment controls are shown. When it is false the row is a poll
                // and bindPoll fills it.
                if (post.getPostType()) {
                    binding.postHeaderLayout.setVisibility(View.GONE);
                    binding.pollFeedTemplate.pollContainer.setVisibility(View.GONE);
                    binding.likeContainer.setVisibility(View.VISIBLE);
                    binding.commentContainer.setVisibility(View.VISIBLE);
                    if (listType.equalsIgnoreCase("feedsImage")) {
                        binding.commentLayout.setVisibility(View.GONE);
                        binding.reactionLayout.setVisibility(View.GONE);
                    } else {
                        binding.commentLayout.setVisibility(View.VISIBLE);
                        binding.reactionLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Polls may name their author only through createdBy, which is copied into
                    // user so the header and follow code below can use it.
                    if (post.getUser() == null && post.getCreatedBy() != null) {
                        post.setUser(post.getCreatedBy());
                    }

                    if (!DateUtils.isBlank(post.getPollExpiryDate())) {
                        isPollAllowed = DateUtils.isFutureDateTime(post.getPollExpiryDate());
                    }
                    resetPostSections();
                    bindPoll(post, postViewHolder.getAdapterPosition());
                    // A tap on the poll card opens the results only when options are shown. For an
                    // open poll the user must have voted first; for a closed one the results open
                    // directly.
                    binding.pollFeedTemplate.pollContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isPollAllowed) {
                                if (binding.pollFeedTemplate.pollOptions != null && binding.pollFeedTemplate.pollOptions.isShown() && binding.pollFeedTemplate.pollOptions.getChildCount() > 0) {
                                    if (!post.getUserVoteStatus()) {
                                        DialogUtils.showToast(activity, "You have to participate to show the Poll Details.");
                                        return;
                                    } else {
                                        Intent intent = new Intent(activity, PollsActivity.class);
                                        intent.putExtra("Poll_ID", String.valueOf(post.getId()));
                                        activity.startActivity(intent);
                                        activity.overridePendingTransition(0, 0);
                                    }
                                } else {
                                    return;
                                }
                            } else {
                                if (binding.pollFeedTemplate.pollOptions != null && binding.pollFeedTemplate.pollOptions.isShown() && binding.pollFeedTemplate.pollOptions.getChildCount() > 0) {
                                    Intent intent = new Intent(activity, PollsActivity.class);
                                    intent.putExtra("Poll_ID", String.valueOf(post.getId()));
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(0, 0);
                                } else {
                                    return;
                                }
                            }
                        }
                    });
                }

                // The follow icon is hidden on the user's own posts and otherwise shows follow or
                // following by status 0 or 1. Any exception here, such as a missing id, also hides
                // it.
                if (post.getUser() != null) {
                    try {
                        if (post.getUser().getId().equals(PreferenceUtils.getString2(activity, "userId", ""))) {
                            binding.followUserIcon.setVisibility(View.GONE);
                        } else {
                            if (post.getUser().getUserFollowStatus() == 0) {
                                binding.followUserIcon.setImageDrawable(android.support.v4.app.ActivityCompat.getDrawable(activity, R.drawable.ic_follow));
                            } else {
                                binding.followUserIcon.setImageDrawable(android.support.v4.app.ActivityCompat.getDrawable(activity, R.drawable.ic_following));
                            }
                            binding.followUserIcon.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.followUserIcon.setVisibility(View.GONE);
                    }

                    if (post.getUser().getName() != null && !post.getUser().getName().equalsIgnoreCase("") && post.getUser().getName().length() > 0) {
                        // Only the first letter is upper-cased, so "abc shop" shows as "Abc shop".
                        String capsName = post.getUser().getName().substring(0, 1).toUpperCase() + post.getUser().getName().substring(1);
                        binding.userName.setText(capsName);

                        String imgUrl = post.getUser().getProfilePhotoUrl();
                        if (!DateUtils.isBlank(imgUrl)) {
                            com.bumptech.glide.Glide.with(activity)
                                    .load(imgUrl)
                                    .centerCrop()
                                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(activity)})
                                    .override(50, 50)
                                    .into(binding.userPic);
                        } else {
                            // Without a photo, a letter avatar of the first letter is drawn in a
                            // colour derived from the name, so the same name gets the same colour.
                            int color1 = listStyle.getColor(capsName);
                            TextDrawable drawable = userSession.build(String.valueOf(capsName.substring(0, 1)), color1);
                            binding.userPic.setImageDrawable(drawable);
                        }
                    } else {
                        binding.userName.setText(post.getUser().getName());
                    }

                    if (post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", ""))) {
                        binding.order.setVisibility(View.GONE);
                    }
                }

                // A null count shows as the text "null", which parseCount later reads as 0.
                binding.likeCount.setText(String.valueOf(post.getLikeCount()));

                // Regular posts show the HTML title and polls the plain title. Both are parsed as
                // HTML (compact mode from Android N), then tags are highlighted in the link colour
                // and linkified with this adapter as the callback. If that throws, posts fall back
                // to the raw title and polls show a fixed message.
                if (post.getPostType()) {
                    try {
                        int linkColor = binding.postTitle.getLinkTextColors().getDefaultColor();
                        Spannable spannable;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.postTitle.setText(Html.fromHtml(post.getHtmlTitle(), Html.FROM_HTML_MODE_COMPACT));
                            spannable = SpanUtils.highlightTags(new SpannableString(
                                    Html.fromHtml(post.getHtmlTitle(), Html.FROM_HTML_MODE_COMPACT)), linkColor, this);
                        } else {
                            binding.postTitle.setText(Html.fromHtml(post.getHtmlTitle()));
                            spannable = SpanUtils.highlightTags(new SpannableString(
                                    Html.fromHtml(post.getHtmlTitle().trim())), linkColor, this);
                        }
                        SpanUtils.linkify(binding.postTitle, spannable, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        int linkColor = binding.postTitle.getLinkTextColors().getDefaultColor();
                        Spannable spannable = SpanUtils.highlightTags(new SpannableString(
                                post.getTitle()), linkColor, this);
                        SpanUtils.linkify(binding.postTitle, spannable, this);
                    }
                } else {
                    try {
                        int linkColor = binding.postTitle.getLinkTextColors().getDefaultColor();
                        Spannable spannable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.postTitle.setText(Html.fromHtml(post.getTitle(), Html.FROM_HTML_MODE_COMPACT));
                            spannable = SpanUtils.highlightTags(new SpannableString(
                                    Html.fromHtml(post.getTitle(), Html.FROM_HTML_MODE_COMPACT)), linkColor, this);
                        } else {
                            binding.postTitle.setText(Html.fromHtml(post.getTitle()));
                            spannable = SpanUtils.highlightTags(new SpannableString(
                                    Html.fromHtml(post.getTitle().trim())), linkColor, this);
                        }
                        SpanUtils.linkify(binding.postTitle, spannable, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        binding.postTitle.setText("Poll title not available.");
                    }
                }

                // The image-only list hides the comment and reaction bars for both posts and
                // polls.
                if (listType.equalsIgnoreCase("feedsImage")) {
                    binding.commentLayout.setVisibility(View.GONE);
                    binding.reactionLayout.setVisibility(View.GONE);
                } else {
                    binding.commentLayout.setVisibility(View.VISIBLE);
                    binding.reactionLayout.setVisibility(View.VISIBLE);
                }

                // Opens the dialer with the author's number for the feeds, network and user lists;
                // with no number it opens the dialer with an empty "tel:" address. Other list
                // types do nothing.
                binding.callButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (listType.equalsIgnoreCase("feeds")) {
                                String contact = "";
                                if (post != null && post.getUser() != null && post.getUser().getContactNumber() != null) {
                                    contact = post.getUser().getContactNumber();
                                } else {
                                    contact = "";
                                }
                                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact)));
                            } else if (listType.equalsIgnoreCase("network")) {
                                String contact = "";
                                if (post != null && post.getUser() != null && post.getUser().getContactNumber() != null) {
                                    contact = post.getUser().getContactNumber();
                                } else {
                                    contact = "";
                                }
                                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact)));
                            } else if (listType.equalsIgnoreCase("user")) {
                                String contact = "";
                                if (post != null && post.getUser() != null && post.getUser().getContactNumber() != null) {
                                    contact = post.getUser().getContactNumber();
                                } else {
                                    contact = "";
                                }
                                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The likes popup opens only when the shown count is above zero; this reads the
                // row's text, which already includes any pending like flip.
                binding.likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!DateUtils.isBlank(String.valueOf(binding.likeCount.getText()))) {
                                if (Integer.parseInt(String.valueOf(binding.likeCount.getText())) > 0) {
                                    if (listType.equalsIgnoreCase("feeds")) {
                                        ((HomeActivity) activity).showLikesPopup(post.getId());
                                    } else if (listType.equalsIgnoreCase("network")) {
                                        ((NetworkProfileActivity) activity).showLikesPopup(post.getId());
                                    } else if (listType.equalsIgnoreCase("user")) {
                                        ((ProfileActivity) activity).showLikesPopup(post.getId());
                                    } else if (listType.equalsIgnoreCase("feedsImage")) {
                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            if (post.getLikeCount() > 0) {
                                if (listType.equalsIgnoreCase("feeds")) {
                                    ((HomeActivity) activity).showLikesPopup(post.getId());
                                } else if (listType.equalsIgnoreCase("network")) {
                                    ((NetworkProfileActivity) activity).showLikesPopup(post.getId());
                                } else if (listType.equalsIgnoreCase("user")) {
                                    ((ProfileActivity) activity).showLikesPopup(post.getId());
                                } else if (listType.equalsIgnoreCase("feedsImage")) {
                                }
                            }
                        }
                    }
                });
                binding.commentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPostAtPosition(post, postViewHolder.getAdapterPosition());
                    }
                });

                // Uses the part of the creation timestamp before "T" and formats it. Without a "T"
                // it tries the modify date the same way, and otherwise shows the modify date as
                // stored.
                String postDate = "";

                try {
                    if (post.getCreateDate() != null && post.getCreateDate().contains("T")) {
                        String[] date = post.getCreateDate().split("T");
                        postDate = date[0];
                        postDate = DateUtils.formatDate(postDate);
                    } else {
                        if (post.getModifyDate() != null && post.getModifyDate().contains("T")) {
                            String[] date = post.getModifyDate().split("T");
                            postDate = date[0];
                            postDate = DateUtils.formatDate(postDate);
                        } else {
                            postDate = post.getModifyDate();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The user line is hidden when no date could be found.
                if (postDate != null && !"".equals(postDate)) {
                    binding.postUser.setVisibility(View.VISIBLE);
                } else {
                    binding.postUser.setVisibility(View.GONE);
                }

                binding.postTime.setText(postDate);
                String body = post.getBody();

                // The preview card stays hidden until the crawler reports a usable title and
                // description.
                binding.linkCard.setVisibility(View.GONE);
                if (DateUtils.isBlank(body)) {
                    binding.postLink.setVisibility(View.GONE);
                } else {
                    // The fallback link text is set now, so it can be shown if no preview arrives.
                    binding.postLink.setText(Html.fromHtml("To get more information <b><font color='red'>Click Here</font></b> "));
                    // The crawler answers later, when this holder may show another post. onPos
                    // returns early unless the holder still has a position and that position holds
                    // this same Post2 object.
                    new com.leocardz.link.preview.library.TextCrawler().makePreview(new com.leocardz.link.preview.library.LinkPreviewCallback() {
                        @Override
                        public void onPre() {

                        }

                        @Override
                        public void onPos(com.leocardz.link.preview.library.SourceContent sourceContent, boolean isNull) {
                            try {
                                int boundPosition = postViewHolder.getAdapterPosition();
                                if (boundPosition == RecyclerView.NO_POSITION || posts.get(boundPosition) != post) {
                                    return;
                                }
                                // Without both a title and a description, the plain "Click Here"
                                // link is shown instead of the card.
                                if (sourceContent == null || DateUtils.isBlank(sourceContent.getTitle()) || DateUtils.isBlank(sourceContent.getDescription())) {
                                    binding.postLink.setVisibility(View.VISIBLE);
                                    binding.linkCard.setVisibility(View.GONE);
                                    return;
                                }

                                binding.linkCard.setVisibility(View.VISIBLE);

                                if (!DateUtils.isBlank(sourceContent.getTitle())) {
                                    binding.title.setText(sourceContent.getTitle());
                                }
                                if (!DateUtils.isBlank(sourceContent.getDescription())) {
                                    binding.description.setText(sourceContent.getDescription());
                                }
                                if (!DateUtils.isBlank(sourceContent.getUrl())) {
                                    binding.url.setText(sourceContent.getUrl());
                                    binding.url.setVisibility(View.VISIBLE);
                                } else {
                                    binding.url.setVisibility(View.GONE);
                                }
                                if (!DateUtils.isBlank(sourceContent.getCannonicalUrl())) {
                                    binding.shortUrl.setText(sourceContent.getCannonicalUrl());
                                }
                                // The card image is hidden when the preview has no first image
                                // URL; otherwise the first image is loaded.
                                if (sourceContent.getImages() == null || sourceContent.getImages().size() <= 0 || DateUtils.isBlank(sourceContent.getImages().get(0))) {
                                    binding.postImageView.setVisibility(View.GONE);
                                } else {
                                    com.bumptech.glide.Glide.with(activity)
                                            .load(sourceContent.getImages().get(0))
                                            .fitCenter()
                                            .into(binding.postImageView);
                                }

                                // Tapping the card opens the preview's URL in the in-app web view.
                                binding.linkCard.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openLink(sourceContent.getUrl(), activity);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                binding.postLink.setVisibility(View.VISIBLE);
                                binding.linkCard.setVisibility(View.GONE);
                            }
                        }
                    }, body);
                }

                if (post.getUser() != null && post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", ""))) {
                    binding.order.setVisibility(View.GONE);
                }

                binding.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCommentMenu(binding, post, postViewHolder.getAdapterPosition());
                    }
                });

                binding.postLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLink(post.getBody(), activity);
                    }
                });

                // Table posts share a capture of the footer, image posts download and share the
                // full image, and the rest share a footer capture too.
                binding.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((post.getPriceLists() != null && post.getPriceLists().size() > 0)
                                || (post.getRequestForQuotations() != null && post.getRequestForQuotations().size() > 0)) {
                            Bitmap bitmap = captureView(binding.footerLayout);
                            Uri uri = saveBitmap(bitmap);
                            sharePost(uri, post);
                        } else if (post.getImageUrl() != null && !post.getImageUrl().equalsIgnoreCase("")) {
                            shareImage(post);
                        } else {
                            if (post.getVideoUrl() != null && !post.getVideoUrl().equalsIgnoreCase("")) {
                                if (post.getVideoUrl().contains("youtube")) {

                                }
                            }
                            Bitmap bitmap = captureView(binding.footerLayout);
                            Uri uri = saveBitmap(bitmap);
                            sharePost(uri, post);
                        }
                    }
                });

                binding.userName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserProfile(v, post);
                    }
                });

                binding.userPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserProfile(v, post);
                    }
                });

                // Like colours here are the state that flipShownLike and likePost later read back:
                // blue means liked, share_color means not liked.
                binding.commentCount.setText(String.valueOf(post.getCommentCount()));

                if (post.getLiked() != null && post.getLiked()) {
                    binding.likeIcon.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.blue));
                    binding.likeText.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.blue));
                } else {
                    binding.likeIcon.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.share_color));
                    binding.likeText.setTextColor(android.support.v4.content.ContextCompat.getColor(activity, R.color.share_color));
                }

                // The info strip appears only when the post has a condition name. The expiry date
                // is shown as its part before the first space, formatted; when the date has no
                // space, the expiry text is left unchanged.
                if (post.getPostCondition() != null && post.getPostCondition().getName() != null && !post.getPostCondition().getName().equalsIgnoreCase("")) {
                    binding.statusPost.setText("Condition: " + post.getPostCondition().getName());
                    if (post.getPostExpiryDate() != null && post.getPostExpiryDate().contains(" ")) {
                        String date1 = DateUtils.formatDate(post.getPostExpiryDate().split(" ")[0]);
                        binding.pricelistExpiry.setText("Valid till: " + date1);
                    }
                    binding.priceInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.priceInfoLayout.setVisibility(View.GONE);
                }

                // A post with price entries is drawn as a price table (mode 0); one with
                // quotations as a quotation table (mode 1) with the order button hidden.
                if (post.getPriceLists() != null && post.getPriceLists().size() > 0) {
                    if (!post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", ""))) {
                        if (!DateUtils.isBlank(post.getPostExpiryDate())) {
                            DateUtils.isDateNotPast(post.getPostExpiryDate());
                            binding.order.setText("Order");
                            binding.order.setVisibility(View.GONE);
                        }
                    }
                    bindPostDetails(binding, postViewHolder.getAdapterPosition(), 0);
                } else if (post.getRequestForQuotations() != null && post.getRequestForQuotations().size() > 0) {
                    if (!post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", ""))) {
                        binding.order.setText("Submit Quotation");
                        binding.order.setVisibility(View.GONE);
                    }
                    binding.order.setVisibility(View.GONE);
                    bindPostDetails(binding, postViewHolder.getAdapterPosition(), 1);
                } else if (post.getImageUrl() != null && !post.getImageUrl().equalsIgnoreCase("")) {
                    binding.feedTable.setVisibility(View.GONE);
                    binding.order.setVisibility(View.GONE);
                    binding.playerView.setVisibility(View.GONE);
                    binding.postImage.setVisibility(View.VISIBLE);
                    binding.showMore.setVisibility(View.GONE);
                    binding.videoItem.videoLayout.setVisibility(View.GONE);
                    new com.bumptech.glide.load.model.LazyHeaders.Builder()
                            .addHeader("Authorization", PreferenceUtils.getString2(activity, "loginToken", ""))
                            .build();
                    PointF point = new PointF(0.5f, 0.5f);
                    binding.postImage.getHierarchy().setActualImageFocusPoint(point);
                    binding.postImage.setImageURI(post.getImageUrl());
                } else {
                    binding.feedTable.setVisibility(View.GONE);
                    binding.postImage.setVisibility(View.GONE);
                }

                // Only non-YouTube URLs play inline here; YouTube links are handled by the attach
                // and detach methods. Each bind builds a new ExoPlayerHelper with the ad tag and
                // adds it to the host activity's collection; playing on the row's view releases the
                // helper that it held from an earlier bind. In any other host, no list keeps the player.
                if (post.getVideoUrl() != null && !post.getVideoUrl().equalsIgnoreCase("")) {
                    if (post.getVideoUrl() != null && !post.getVideoUrl().equalsIgnoreCase("") && !post.getVideoUrl().contains("youtube")) {
                        binding.feedTable.setVisibility(View.GONE);
                        binding.order.setVisibility(View.GONE);
                        binding.postImage.setVisibility(View.GONE);
                        binding.playerView.setVisibility(View.VISIBLE);
                        binding.showMore.setVisibility(View.GONE);
                        binding.videoItem.videoLayout.setVisibility(View.GONE);
                        try {
                            ExoPlayerHelper exoPlayer = new ExoPlayerHelper(activity, activity.getString(R.string.ad_tag_url));
                            if (activity != null) {
                                exoPlayer.play(activity, binding.playerView, post.getVideoUrl());
                                if (activity instanceof HomeActivity) {
                                    ((HomeActivity) activity).accountItems.add(exoPlayer);
                                } else if (activity instanceof NetworkProfileActivity) {
                                    ((NetworkProfileActivity) activity).lifecycleItems.add(exoPlayer);
                                } else if (activity instanceof ProfileActivity) {
                                    ((ProfileActivity) activity).players.add(exoPlayer);
                                } else if (activity instanceof PostListActivity) {
                                    ((PostListActivity) activity).items3.add(exoPlayer);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Tapping the table or the show-more button opens the full price list through the
                // host.
                binding.feedTable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPostDetail(post);
                    }
                });

                binding.showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPostDetail(post);
                    }
                });

                binding.commentContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPostAtPosition(post, postViewHolder.getAdapterPosition());
                    }
                });

                // Captures the image as shown into a file for the overlay, then opens the viewer
                // on the post's image URL; regular posts open without the overlay title, polls
                // with it.
                binding.postImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareText = post.getImageUrl();
                        shareTitle = post.getTitle();
                        Bitmap bitmap = captureView(binding.postImage);
                        overlayUri = saveBitmap(bitmap);
                        if (post.getPostType()) {
                            showImageViewer(0, post, false);
                        } else {
                            showImageViewer(0, post, true);
                        }
                    }
                });

                binding.pollFeedTemplate.pollImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareText = post.getImageUrl();
                        shareTitle = post.getTitle();
                        Bitmap bitmap = captureView(binding.pollFeedTemplate.pollImage);
                        overlayUri = saveBitmap(bitmap);
                        showImageViewer(0, post, true);
                    }
                });

                // The row is flipped first so the tap shows at once; likePost then settles colours
                // and count from the reply, or flips back on error.
                binding.likeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flipShownLike(binding);
                        likePost(post.getId(), binding, postViewHolder.getAdapterPosition());
                    }
                });
                // Opens OrderPriceListActivity with the whole post as the "postRequest" extra.
                binding.order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<CartItem> cartItemList = new ArrayList<>();
                        if (post.getPriceLists() != null && post.getPriceLists().size() > 0) {
                            for (int i = 0; i < post.getPriceLists().size(); i++) {
                                CartItem cartItem = new CartItem();
                                cartItem.setModelId(post.getPriceLists().get(i).getPhoneModel().getId());
                                cartItem.setModel(post.getPriceLists().get(i).getPhoneModel().getName());
                                cartItem.setPrice(String.valueOf(post.getPriceLists().get(i).getPrice()));
                                cartItem.setQty(String.valueOf(post.getPriceLists().get(i).getQuantity()));
                                cartItem.setBrand(post.getPriceLists().get(i).getPhoneModel().getBrand().getName());
                                cartItem.setDesc("");
                                cartItemList.add(cartItem);
                            }

                        } else if (post.getRequestForQuotations() != null && post.getRequestForQuotations().size() > 0) {
                            for (int j = 0; j < post.getRequestForQuotations().size(); j++) {
                                CartItem cartItem1 = new CartItem();
                                cartItem1.setModel(post.getRequestForQuotations().get(j).getPhoneModel().getName());
                                cartItem1.setPrice(String.valueOf(post.getRequestForQuotations().get(j).getExpectedPrice()));
                                cartItem1.setQty(String.valueOf(post.getRequestForQuotations().get(j).getQuantity()));
                                cartItem1.setBrand(post.getRequestForQuotations().get(j).getPhoneModel().getBrand().getName());
                                cartItem1.setDesc("");
                                cartItemList.add(cartItem1);
                            }
                        }

                        Intent intentt = new Intent(activity, OrderPriceListActivity.class);
                        intentt.putExtra("postRequest", post);
                        activity.startActivity(intentt);
                    }
                });

                // Status 0 follows the author and any other value unfollows; both update every
                // loaded post by that author.
                binding.followUserIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (post.getUser().getUserFollowStatus() == 0) {
                            followUser(post.getUser());
                        } else {
                            unfollowUser(post.getUser());
                        }
                    }
                });
            }
        } else if (holder.getItemViewType() == VIEW_TYPE_AD) {
            PostAdapter.AdViewHolder adViewHolder = (PostAdapter.AdViewHolder) holder;
            adViewHolder.adView.loadAd(adRequest);
        }


    }

    /**
     * Reports whether the last YouTube helper is in full screen; false when none exists.
     */
    public boolean isVideoPlaying() {
        boolean isPlaying = false;
        if (videoPlayer != null)
            isPlaying = videoPlayer.isFullscreen();
        return isPlaying;
    }

    public void pauseVideo() {
        if (null != videoPlayer) {
            videoPlayer.exitFullscreen();
        }
    }

    /**
     * Handles a tapped hashtag. An active NetworkProfileActivity filters by the tag in place;
     * otherwise, or if the host cannot be cast, a new NetworkProfileActivity opens with the
     * hashtag extras.
     */
    @Override
    public void onSuccess(String value) {
        try {
            if (NetworkProfileActivity.isActive()) {
                ((NetworkProfileActivity) activity).applyHashtagFilter(true, value);
            } else {
                Intent intent = new Intent(activity, NetworkProfileActivity.class);
                intent.putExtra("isHashTagFollow", true);
                intent.putExtra("hashtag", value);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(activity, NetworkProfileActivity.class);
            intent.putExtra("isHashTagFollow", true);
            intent.putExtra("hashtag", value);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Writes the bitmap as PNG to the app's external pictures folder under a name with the current
     * milliseconds, so each call makes a new file. Returns a file Uri, or null if writing fails;
     * the quality value has no effect for PNG.
     */
    public Uri saveBitmap(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * Runs when a row is attached to the window. For a YouTube address with a readable video id it
     * hides the other media views, shows the video card and puts a thumbnail, built from that id,
     * into it.
     */
    public void loadYoutubeThumbnail(PostViewHolder postViewHolder, Post2 post) {
        if (post.getVideoUrl() != null && !post.getVideoUrl().equalsIgnoreCase("")) {
            if (post.getVideoUrl().contains("youtube") || post.getVideoUrl().contains("https://you")) {
                String videoId = new YouTubeHelper().getVideoId(post.getVideoUrl());
                if (!DateUtils.isBlank(videoId)) {
                    postViewHolder.getBinding().feedTable.setVisibility(View.GONE);
                    postViewHolder.getBinding().order.setVisibility(View.GONE);
                    postViewHolder.getBinding().postImage.setVisibility(View.GONE);
                    postViewHolder.getBinding().playerView.setVisibility(View.GONE);
                    postViewHolder.getBinding().showMore.setVisibility(View.GONE);
                    postViewHolder.getBinding().videoItem.videoLayout.setVisibility(View.VISIBLE);
                    videoPlayer = new VideoPlayerHelper(videoId);
                    videoPlayer.setImageUri("" + "https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg");
                    videoPlayer.showThumbnail(postViewHolder.itemView, activity, postViewHolder.getAdapterPosition(), postViewHolder.getBinding().videoItem.videoView);

                } else {
                    // A YouTube address with no readable id hides the video card.
                    postViewHolder.binding.videoItem.videoLayout.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Shows the post menu. Other users' posts offer report (unless already reported) and share;
     * the user's own posts offer edit and delete. Polls offer only share.
     */
    public void showCommentMenu(PostFeedBinding bindings, Post2 post, int position) {
        PopupMenu popup = new PopupMenu(activity, bindings.menu);
        popup.getMenuInflater().inflate(R.menu.comment_menu, popup.getMenu());
        MenuItem report_comment = popup.getMenu().findItem(R.id.report_comment);
        MenuItem edit_comment = popup.getMenu().findItem(R.id.edit_comment);
        MenuItem delete_comment = popup.getMenu().findItem(R.id.delete_comment);
        MenuItem share_comment = popup.getMenu().findItem(R.id.share_comment);

        if (post != null && post.getUser() != null && !post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", ""))) {
            if (post != null && post.getReported()) {
                report_comment.setVisible(false);
            } else {
                report_comment.setVisible(true);
            }
            edit_comment.setVisible(false);
            delete_comment.setVisible(false);
        } else {
            report_comment.setVisible(false);
            edit_comment.setVisible(true);
            delete_comment.setVisible(true);
            share_comment.setVisible(false);
        }

        if (!post.getPostType()) {
            report_comment.setVisible(false);
            edit_comment.setVisible(false);
            delete_comment.setVisible(false);
            share_comment.setVisible(true);
        }


        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.report_comment:
                        reportPost(post.getId());
                        break;
                    case R.id.edit_comment:
                        Intent intent = null;
                        // Table posts are edited in AddModelsActivity and image posts in
                        // ImagePostActivity; any other post leaves the menu without opening
                        // anything.
                        if (post != null && ((post.getRequestForQuotations() != null && post.getRequestForQuotations().size() > 0)
                                || (post.getPriceLists() != null && post.getPriceLists().size() > 0))) {
                            intent = new Intent(activity, AddModelsActivity.class);
                        } else if (post.getImageUrl() != null) {
                            intent = new Intent(activity, ImagePostActivity.class);
                        } else {
                            break;
                        }
                        intent.putExtra("page", "EditPost");
                        intent.putExtra("postId", post.getId());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.left_out, R.anim.right_enter);
                        break;
                    case R.id.delete_comment:
                        // Deletion waits for the user's yes; no just closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Are you sure, You want to delete the Comment?");
                        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deletePost(post, position);
                            }
                        });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        break;

                    case R.id.share_comment:
                        Bitmap bitmap = captureView(bindings.footerLayout);
                        Uri uri = saveBitmap(bitmap);
                        sharePost(uri, post);
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Downloads the full image as a bitmap, saves it and shares it, keeping the progress dialog up
     * during the download. A failed load only closes the dialog. With no image URL, the footer of
     * the row in the binding field is captured instead.
     */
    public void shareImage(Post2 post) {
        if (post.getImageUrl() != null && !post.getImageUrl().isEmpty()) {
            ProgressDialogUtils.showProgress(activity);
            com.bumptech.glide.Glide.with(activity).load(post.getImageUrl()).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> c) {
                    Uri bmpUri = saveBitmap(bitmap);
                    ProgressDialogUtils.dismissProgress(activity);
                    sharePost(bmpUri, post);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    ProgressDialogUtils.dismissProgress(activity);
                }
            });
        } else {
            Bitmap bitmap = captureView(binding.footerLayout);
            Uri uri = saveBitmap(bitmap);
            sharePost(uri, post);
        }
    }

    /**
     * Set only by the four-argument constructor; deletePost uses it when no known activity
     * matches.
     */
    HomeListener homeListener;

    /**
     * Shows the host's loading dialog, sends the delete and hides the dialog on every path. On
     * success the reply's post list and the position go to the first match among an active
     * NetworkProfileActivity, ProfileActivity, PostListActivity and UserFeedsActivity. Otherwise
     * they go to the home listener, or the home fragment is refreshed when no listener was given.
     */
    public void deletePost(Post2 post, int position) {
        ((BaseActivity) activity).showLoadingDialog();
        if (NetworkUtils.isConnected(activity)) {
            RetrofitClient.getCachedApi(activity).deletePost(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), post.getId()).enqueue(new ApiCallback<List<Post2>>(activity) {
                @Override
                public void handleResponse(Response<List<Post2>> response, boolean isSuccess, String responseMsg) {
                    List<Post2> posts = response.body();
                    if (isSuccess) {
                        ((BaseActivity) activity).hideProgressDialog();
                        Toast.makeText(activity, "Post Deleted successfully", Toast.LENGTH_SHORT).show();
                        if (NetworkProfileActivity.isActive()) {
                            ((NetworkProfileActivity) activity).removePost(posts, position);
                        } else if (ProfileActivity.isAppVisible(activity)) {
                            ((ProfileActivity) activity).removePost(posts, position);
                        } else if (PostListActivity.isAnyActivityStarted(activity)) {
                            ((PostListActivity) activity).removePriceListAt(posts, position);
                        } else if (UserFeedsActivity.isActive(activity)) {
                            ((UserFeedsActivity) activity).removePost(posts, position);
                        } else {
                            if (homeListener == null) {
                                try {
                                    ((HomeActivity) activity).refreshHomeFragment();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                homeListener.removePost(posts, position);
                            }
                        }
                    } else {
                        ((BaseActivity) activity).hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean isError, String errorMsg) {
                    DialogUtils.showToast(activity, "Your Post is not deleted,Please try later");
                    ((BaseActivity) activity).hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(activity);
            ((BaseActivity) activity).hideProgressDialog();
        }
    }


    /**
     * Counts ad slots too, since they are null entries in the same list.
     */
    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (posts.get(position) == null) {
            return VIEW_TYPE_AD;
        } else {
            return VIEW_TYPE_POST;
        }
    }

    /**
     * Runs when a row leaves the window: for a YouTube post it makes a helper for the video id and
     * releases the player on the row's video view, replacing videoPlayer.
     */
    public void loadYoutubeVideo(PostViewHolder postViewHolder, Post2 post) {
        if (post != null && postViewHolder != null && post.getVideoUrl() != null && !post.getVideoUrl().equalsIgnoreCase("")) {
            if (post.getVideoUrl().contains("youtube") || post.getVideoUrl().contains("https://you")) {
                String videoId = new YouTubeHelper().getVideoId(post.getVideoUrl());
                if (!DateUtils.isBlank(videoId)) {
                    videoPlayer = new VideoPlayerHelper(videoId);
                    videoPlayer.releasePlayer(postViewHolder.getBinding().videoItem.videoView, activity);
                }
            }
        }
    }

    /**
     * Holders that have lost their position are skipped, since there is no post to read.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder.getItemViewType() == VIEW_TYPE_POST) {
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            final int position = postViewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            Post2 post2 = posts.get(position);

            if (post2 != null) {
                loadYoutubeThumbnail(postViewHolder, post2);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder.getItemViewType() == VIEW_TYPE_POST) {

            PostViewHolder postViewHolder = (PostViewHolder) holder;
            final int position = postViewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;

            if (posts != null && posts.size() > 0 && posts.get(position) != null) {
                Post2 post2 = posts.get(position);
                loadYoutubeVideo(postViewHolder, post2);
            }
        }
    }

    public void decrementLikeCount(int position) {
        if (posts != null && posts.size() > 0 && posts.get(position) != null) {
            posts.get(position).setCommentCount(posts.get(position).getCommentCount() - 1);
            notifyItemChanged(position);
        }
    }

    /**
     * Errors from the hashtag callback are ignored.
     */
    @Override
    public void onError(String value) {
    }


    /**
     * Holds the data binding of one post row; container keeps the root post container view.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {

        PostFeedBinding binding;
        View container;

        public PostViewHolder(PostFeedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            container = binding.postContainer;
        }

        public PostFeedBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holds the banner view from the ad row layout so each bind can load the shared ad request
     * into it.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        AdView adView;

        public AdViewHolder(View adItemView) {
            super(adItemView);
            adView = (AdView) adItemView.findViewById(R.id.post_ad_view);
        }
    }

}
