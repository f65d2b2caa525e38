/*
 * Adapts a list of Post2 feed posts into network_post_item rows for a RecyclerView, filling each
 * row through its generated PostFeedBinding. bindPost writes the author, date, counts and status,
 * then picks one media area per post in a fixed priority: a brand-grouped table from price lists,
 * a table from quotation requests, a Glide-loaded image, or a video played by ExoPlayerHelper.
 * Taps go to the hosting activity (cast to a concrete class chosen by profileType), to the static
 * itemClickListener for comments, or to Retrofit calls for liking, reporting and deleting. Sharing
 * saves a bitmap taken from the row as a PNG and hands its Uri to a chooser. posts, activity,
 * profileType, avatarFactory and colorProvider are read while binding, so they must be set before
 * the first row is bound.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.MyNetwork.OrderPriceListActivity;
import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.CreatePriceList.AddModelsActivity;
import org.app.mydukan.activites.CreatePriceList.ImagePostActivity;
import org.app.mydukan.activites.WebViewActivity;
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
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.ExoPlayerHelper;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Every row uses the same layout: viewType is passed on to inflateViewHolder but never consulted,
 * so the adapter has a single view type.
 */
public class PostAdapter2 extends RecyclerView.Adapter<PostAdapter2.PostViewHolder> implements View.OnClickListener {
    /**
     * Backing list, indexed directly by adapter position in getItemCount, in binds and in click
     * handlers; handlers that captured a position call posts.get(position) again when tapped, so
     * they see whatever post sits at that index at tap time.
     */
    List<Post2> posts;


    /**
     * Host activity, used as the Context for views, Glide, preferences and Retrofit calls, and
     * cast to ProfileActivity, UserFeedsActivity, NetworkProfileActivity or BaseActivity in
     * handlers; its runtime class has to match profileType or those casts throw
     * ClassCastException.
     */
    Activity activity;
    /**
     * Builds the letter avatar shown for authors whose stored account photo is not used.
     */
    public TextDrawable.LetterAvatarBuilder avatarFactory;
    /**
     * Supplies the avatar background colour for a given capitalized author name.
     */
    public ColorGenerator colorProvider;

    /**
     * Set to the tapped post's title by the postImage handler and shared as the link when a share
     * target is chosen.
     */
    private String shareUrl;
    /**
     * Set to the tapped post's image URL; it is both the single entry of the share dialog list and
     * the share text. Both share fields keep the values of the last image tapped.
     */
    private String shareText;
    /**
     * Replaced on each showShareDialog call; the listener created in that same call reads this
     * field when a target is picked.
     */
    private ShareHelper shareHelper;
    /**
     * Static, so one listener serves every instance of the adapter; comment taps call it with a
     * null parent, the tapped view, the row position and the view id, and it must be set before
     * such a tap happens.
     */
    private static AdapterView.OnItemClickListener itemClickListener;
    // 1 = image post, 2 = price table, 3 = video post
    int mediaMode;
    /**
     * Compared case-insensitively with "feeds", "user" and "network" to decide which activity
     * class the host is cast to and whether author names open a profile.
     */
    String profileType;
    /**
     * Told about a successful delete with the server's returned list and the deleted row's
     * position; when null the delete still goes through but nothing is notified.
     */
    HomeListener homeListener;


    /**
     * Gets the bitmap behind the ImageView's current drawable and saves it for sharing. Only
     * BitmapDrawable and Glide's GlideBitmapDrawable are handled; a drawable of any other class,
     * or no drawable at all since instanceof is false for null, returns null so the caller can
     * abort the share.
     */
    public Uri getImageUri(ImageView view) {
        Bitmap bm = null;
        if (view.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) view.getDrawable());
            bm = bitmapDrawable.getBitmap();
        } else if (view.getDrawable() instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) {
            com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable glideDrawable = ((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) view.getDrawable());
            bm = glideDrawable.getBitmap();
        } else {
            return null;
        }

        return saveShareImage(bm);
    }

    /**
     * Writes the bitmap to a new file named share_image_ plus the current time in milliseconds
     * inside getExternalFilesDir(DIRECTORY_PICTURES) and returns a file Uri for it. The timestamp
     * keeps successive shares from overwriting each other. On IOException the stack trace is
     * printed and null is returned.
     */
    private Uri saveShareImage(Bitmap bitmap) {
        File pictureFile = null;
        Uri shareUri = null;
        try {
            pictureFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
            shareUri = Uri.fromFile(pictureFile);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return shareUri;
    }
    /**
     * Sends an abuse report for postId with the auth key stored in preferences; without a
     * connection it only shows the no-internet toast and sends nothing.
     */
    private  void reportPost(Long postId) {
        if (NetworkUtils.isConnected(activity)) {

            RetrofitClient.getCachedApi(activity)
                    .reportPostAbuse(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), postId)
                    .enqueue(new ApiCallback<List<Post2>>(activity) {

                        @Override
                        public void handleResponse(Response<List<Post2>> response, boolean success, String message) {
                            List<Post2> responseBody = response.body();
                            if (success) {
                                DialogUtils.showToast(activity, "Report submitted successfully ");
                                // Rebinds every row after a successful report; a response with
                                // success false produces no message from this handler.
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            // Request errors surface only as a toast of the message supplied by
                            // ApiCallback.
                            DialogUtils.showToast(activity, message);
                        }

                    });
        } else {

            DialogUtils.showNoInternetToast(activity);
        }
    }

    /** Flips the row between liked and not liked: the colours and the count by one. */
    private void flipShownLike(PostFeedBinding binding) {
        // The like state is read back from the label colour rather than from the post: share_color
        // means not liked, so the row turns blue and the count rises by one; any other colour is
        // taken as liked and reverted. Example: a grey label with count 4 becomes blue with 5, and
        // a second call returns it to grey with 4.
        if (binding.likeLabel.getCurrentTextColor() == ContextCompat.getColor(activity, R.color.share_color)) {
            binding.likeIcon.setTextColor(ContextCompat.getColor(activity, R.color.blue));
            binding.likeLabel.setTextColor(ContextCompat.getColor(activity, R.color.blue));
            // parseInt assumes likeCount holds a plain integer. Any other text throws
            // NumberFormatException.
            binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString()) + 1));
        } else {
            binding.likeIcon.setTextColor(ContextCompat.getColor(activity, R.color.share_color));
            binding.likeLabel.setTextColor(ContextCompat.getColor(activity, R.color.share_color));
            binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString()) - 1));
        }
    }

    /**
     * Sends the like toggle for postId and reconciles the row with the server's answer. It runs
     * after flipShownLike has already changed the row, so the colours and count normally already
     * show the expected result by the time the response arrives.
     */
    private void togglePostLike(Long postId, PostFeedBinding binding) {
        if (NetworkUtils.isConnected(this.activity)) {

            Post2 post = new Post2();
            try {
                JSONObject jsObj = new JSONObject();
                JSONObject postObj = new JSONObject();
                postObj.put("id", postId);
                jsObj.put("post", postObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RetrofitClient.getCachedApi(this.activity)
                    .likePost(PreferenceUtils.getString2(this.activity, DateUtils.authKey, ""), postId)
                    .enqueue(new ApiCallback<Post2>(this.activity) {
                        @Override
                        public void handleResponse(Response<Post2> response, boolean success, String message) {
                            Post2 post1 = response.body();
                            if (success) {
                                // A null body or a liked flag that is null counts as not liked.
                                if (post1 != null && post1.getLiked() != null && post1.getLiked()) {
                                    // The count moves only when the shown colour disagrees with
                                    // the server, so a row the tap already flipped is not counted
                                    // twice. Example: the tap turns grey 4 into blue 5, the server
                                    // says liked, the label is already blue, and the count stays
                                    // 5.
                                    if (binding.likeLabel.getCurrentTextColor() != ContextCompat.getColor(activity, R.color.blue)) {
                                        binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString()) + 1));
                                    }
                                    binding.likeIcon.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                                    binding.likeLabel.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                                } else {
                                    // Mirror case for unliked: one is taken off only if the label
                                    // is not already share_color.
                                    if (binding.likeLabel.getCurrentTextColor() != ContextCompat.getColor(activity, R.color.share_color)) {
                                        binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString()) - 1));
                                    }
                                    binding.likeIcon.setTextColor(ContextCompat.getColor(activity, R.color.share_color));
                                    binding.likeLabel.setTextColor(ContextCompat.getColor(activity, R.color.share_color));
                                }
                                // A server count, when present, replaces whatever the local
                                // arithmetic produced.
                                if (post1 != null && post1.getLikeCount() != null) {
                                    binding.likeCount.setText(String.valueOf(post1.getLikeCount()));
                                }
                            }
                        }

                        // On failure the row is switched back, undoing the state the tap set.
                        @Override
                        public void handleError(boolean success, String message) {
                            flipShownLike(binding);
                        }
                    });
        } else {

            // Offline, only the toast is shown and no request is sent.
            DialogUtils.showNoInternetToast(this.activity);
        }

    }

    /**
     * Holds the inflated row binding so bindPost can reach every view by field instead of by
     * findViewById; the holder's own onClick does nothing.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        View container;
        /**
         * Generated binding for network_post_item; its root becomes the holder's itemView.
         */
        PostFeedBinding binding;

        public PostViewHolder(PostFeedBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
            container = itemView.postContainer;
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Adds one to the comment count, not the like count, of the post at position1 and rebinds just
     * that row. A null or empty list makes it a no-op; a position1 outside the list throws
     * IndexOutOfBoundsException.
     */
    public void incrementLikes(int position1) {
        if (posts != null && posts.size() > 0) {
            posts.get(position1).setCommentCount(posts.get(position1).getCommentCount() + 1);
            notifyItemChanged(position1);
        }
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if posts has not been set.
        return posts.size();
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        bindPost(holder, position);
    }

    /**
     * Rebuilds the row's feedTable from scratch and makes it the only visible media area. type 0
     * reads the post's price lists and shows model, stock quantity, price and description; any
     * other type reads its quotation requests under the same four headings. Items are grouped
     * under bold brand header rows, and at most the first five items are listed.
     */
    private void buildOrderTable(PostFeedBinding binding, int position, int type) {
        // Clearing first matters because a recycled row still holds the previous post's table
        // rows.
        binding.feedTable.removeAllViews();
        binding.feedTable.setVisibility(View.VISIBLE);
        binding.postImage.setVisibility(View.GONE);
        binding.playerView.setVisibility(View.GONE);
        TableRow tableRowCart = new TableRow(activity);
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        tableRowCart.setLayoutParams(params);

        // Columns are sized by weight with zero width: model 2, quantity 1, price 1.5, description
        // 2, out of 6.5 in all. Example: a 650-pixel row gives cells of 200, 100, 150 and 200
        // pixels. The same parameter objects are reused for the heading and every data row so the
        // columns line up.
        TableRow.LayoutParams lpText1 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
        TableRow.LayoutParams lpText2 = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        TableRow.LayoutParams lp2Text = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.5f);
        TableRow.LayoutParams lp3Text = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f);

        //tv model
        TextView tvValue1 = new TextView(activity);
        tvValue1.setLayoutParams(lpText1);
        tvValue1.setSingleLine();
        tvValue1.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
        tvValue1.setTextColor(ContextCompat.getColor(activity, R.color.blue_purple));
        tvValue1.setPadding(10, 10, 10, 10);
        tvValue1.setTextSize(15);
        tvValue1.setText("Model");
        tableRowCart.addView(tvValue1);

        TextView tvValue2= new TextView(activity);
        tvValue2.setLayoutParams(lpText2);
        tvValue2.setSingleLine();
        tvValue2.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
        tvValue2.setTextColor(ContextCompat.getColor(activity, R.color.blue_purple));
        tvValue2.setPadding(10, 10, 10, 10);
        tvValue2.setTextSize(15);
        tvValue2.setText("Qty.");
        tableRowCart.addView(tvValue2);

        //tv price
        TextView tvPrice= new TextView(activity);
        tvPrice.setLayoutParams(lp2Text);
        tvPrice.setSingleLine();
        tvPrice.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
        tvPrice.setTextColor(ContextCompat.getColor(activity, R.color.blue_purple));
        tvPrice.setPadding(10, 10, 10, 10);
        tvPrice.setTextSize(15);
        tvPrice.setText("Price");
        tableRowCart.addView(tvPrice);
        //tv description

        TextView tvValue3 = new TextView(activity);
        tvValue3.setLayoutParams(lp3Text);
        tvValue3.setSingleLine();
        tvValue3.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
        tvValue3.setTextColor(ContextCompat.getColor(activity, R.color.blue_purple));
        tvValue3.setPadding(10, 10, 10, 10);
        tvValue3.setTextSize(15);
        tvValue3.setText("Description");
        tableRowCart.addView(tvValue3);

        // The heading row is added before any data rows, so it always sits first in the table.
        binding.feedTable.addView(tableRowCart);
        // count caps the rows at five: a list of 3 items gives count 3, a list of 8 gives count 5.
        // An empty list skips everything below and leaves only the heading row.
        int count = 5;
        if (type == 0) {
            if (posts.get(position).getPriceLists().size() > 0) {
                if (posts.get(position).getPriceLists().size() <= 5) {
                    count = posts.get(position).getPriceLists().size();
                }

                // Brand names are gathered from every item, in first-seen order, using exact
                // case-sensitive matching; the row filter below compares them ignoring case.
                List<String> brands = new ArrayList<String>();
                for (int i = 0; i < posts.get(position).getPriceLists().size(); i++) {
                    if (!brands.contains(posts.get(position).getPriceLists().get(i).getPhoneModel().getBrand().getName())) {
                        brands.add(posts.get(position).getPriceLists().get(i).getPhoneModel().getBrand().getName());
                    }
                }

                // item index, restarted for each brand group
                int t = 0;
                // For each brand, a header row without a border is added, then items 0 to count-1
                // are scanned and those of that brand are added beneath it. Example: items A-x,
                // B-y, A-z give header A with rows x and z, then header B with row y.
                for (int k = 0; k < brands.size(); k++) {

                    TableRow tableRow1 = new TableRow(activity);
                    TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tableRow1.setLayoutParams(params1);

                    TextView tvBrand = new TextView(activity);
                    tvBrand.setLayoutParams(lpText1);
                    tvBrand.setSingleLine();
                    tvBrand.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    tvBrand.setPadding(10, 10, 10, 10);
                    tvBrand.setTextSize(15);
                    tvBrand.setTypeface(tvBrand.getTypeface(), Typeface.BOLD);
                    tvBrand.setText(brands.get(k));
                    tableRow1.addView(tvBrand);
                    binding.feedTable.addView(tableRow1);
                    for (t = 0; t < count; t++) {
                        // Brand names are compared ignoring case, so an item whose brand differs
                        // only in case still lands under this header.
                        if (brands.get(k).equalsIgnoreCase(posts.get(position).getPriceLists().get(t).getPhoneModel().getBrand().getName())) {
                            TableRow tableRow = new TableRow(activity);
                            TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                            tableRow.setLayoutParams(params2);

                            //model
                            TextView tvModel = new TextView(activity);
                            tvModel.setLayoutParams(lpText1);
                            tvModel.setSingleLine();
                            tvModel.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
                            tvModel.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            tvModel.setPadding(10, 10, 10, 10);
                            tvModel.setTextSize(15);
                            if (posts.get(position).getPriceLists().get(t).getPhoneModel().getName() != null) {
                                posts.get(position).getPriceLists().get(t).getPhoneModel().getName().equalsIgnoreCase("");
                            }

                            tvModel.setText(posts.get(position).getPriceLists().get(t).getPhoneModel().getName());
                            // The view id carries the adapter position so the click handler can
                            // find the post again; every model cell of the same post gets the same
                            // id.
                            tvModel.setId(position);
                            tableRow.addView(tvModel);
                            tvModel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tapped cell is matched to the first price-list item
                                    // whose model name equals the cell text ignoring case, so two
                                    // items with the same model name both open the first one; the
                                    // loop breaks after one activity call.
                                    if (posts.get(tvModel.getId()).getPriceLists() != null && posts.get(tvModel.getId()).getPriceLists().size() > 0) {
                                        for (int k = 0; k < posts.get(tvModel.getId()).getPriceLists().size(); k++) {
                                            if (posts.get(tvModel.getId()).getPriceLists().get(k).getPhoneModel().getName() != null && posts.get(tvModel.getId()).getPriceLists().get(k).getPhoneModel().getName().equalsIgnoreCase(tvModel.getText().toString())) {

                                                // The cast follows profileType: feeds goes to
                                                // ProfileActivity, user to UserFeedsActivity and
                                                // network to NetworkProfileActivity; any other value
                                                // does nothing.
                                                if (profileType.equalsIgnoreCase("feeds")) {
                                                    ((ProfileActivity) activity).showModelDetail(posts.get(tvModel.getId()).getPriceLists().get(k));
                                                } else if (profileType.equalsIgnoreCase("user")) {
                                                    ((UserFeedsActivity) activity).showDeviceDetail(posts.get(tvModel.getId()).getPriceLists().get(k));
                                                } else if (profileType.equalsIgnoreCase("network")) {
                                                    ((NetworkProfileActivity) activity).showModelDetail(posts.get(tvModel.getId()).getPriceLists().get(k));
                                                }
                                                break;
                                            }
                                        }
                                    }

                                }
                            });
                            //stockPrice
                            RelativeLayout rlStockPrice = new RelativeLayout(activity);
                            // The quantity cell is a RelativeLayout so a small marker square can
                            // sit in its bottom-right corner beside the number.
                            rlStockPrice.setLayoutParams(lpText2);
                            rlStockPrice.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));

                            // RelativeLayout.LayoutParams take pixels, so the marker is 15 by 15
                            // pixels whatever the screen density.
                            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(15, 15);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            ImageView view = new ImageView(activity);
                            view.setLayoutParams(rlParams);
                            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_store_green));
                            view.setPadding(10, 10, 10, 10);

                            rlStockPrice.addView(view);

                            TextView tvStock = new TextView(activity);
                            tvStock.setSingleLine();
                            tvStock.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            tvStock.setPadding(10, 10, 10, 10);
                            tvStock.setTextSize(15);
                            // A null quantity and a zero quantity both show as "0".
                            tvStock.setText(posts.get(position).getPriceLists().get(t).getQuantity() != null && posts.get(position).getPriceLists().get(t).getQuantity() != 0 ? String.valueOf(posts.get(position).getPriceLists().get(t).getQuantity()) : "0");
                            rlStockPrice.addView(tvStock);
                            tableRow.addView(rlStockPrice);
                            //price
                            TextView tvPrice1 = new TextView(activity);
                            tvPrice1.setLayoutParams(lp2Text);
                            tvPrice1.setSingleLine();
                            tvPrice1.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
                            tvPrice1.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            tvPrice1.setPadding(10, 10, 10, 10);
                            tvPrice1.setTextSize(15);
                            // Price follows the same rule: null or zero shows "0".
                            tvPrice1.setText(posts.get(position).getPriceLists().get(t).getPrice() != null && posts.get(position).getPriceLists().get(t).getPrice() != 0 ? String.valueOf(posts.get(position).getPriceLists().get(t).getPrice()) : "0");
                            tableRow.addView(tvPrice1);

                            //description
                            TextView tvValue21 = new TextView(activity);
                            tvValue21.setLayoutParams(lp3Text);
                            tvValue21.setSingleLine();
                            tvValue21.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
                            tvValue21.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            tvValue21.setPadding(10, 10, 10, 10);
                            tvValue21.setTextSize(15);
                            // A null or empty description shows as an empty cell.
                            tvValue21.setText(posts.get(position).getPriceLists().get(t).getDescription() != null && !posts.get(position).getPriceLists().get(t).getDescription().equalsIgnoreCase("") ? posts.get(position).getPriceLists().get(t).getDescription() : "");
                            tableRow.addView(tvValue21);

                            binding.feedTable.addView(tableRow);

                            // The marker shows only when the post has quantity-price schemes or
                            // value schemes; the check depends on the post alone, so every row of
                            // the same post gets the same result.
                            if ((posts.get(position) != null && posts.get(position).getQuantityPriceSchemes() != null && posts.get(position).getQuantityPriceSchemes().size() > 0) || (posts.get(position) != null && posts.get(position).getValueSchemes() != null && posts.get(position).getValueSchemes().size() > 0)) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The condition is checked again at tap time against whatever
                                    // post is then at position, and that whole post goes to
                                    // OrderPriceListActivity under the "postRequest" extra.
                                    if ((posts.get(position) != null && posts.get(position).getQuantityPriceSchemes() != null && posts.get(position).getQuantityPriceSchemes().size() > 0) || (posts.get(position) != null && posts.get(position).getValueSchemes() != null && posts.get(position).getValueSchemes().size() > 0)) {
                                        Intent intent = new Intent(activity, OrderPriceListActivity.class);
                                        intent.putExtra("postRequest", posts.get(position));
                                        activity.startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } else {
            // Quotation requests follow the same brand grouping and five-row cap, but the quantity
            // and price cells are plain bordered text with no scheme marker.
            if (posts.get(position).getRequestForQuotations().size() > 0) {
                if (posts.get(position).getRequestForQuotations().size() <= 5) {
                    count = posts.get(position).getRequestForQuotations().size();
                }

                List<String> brands = new ArrayList<String>();
                for (int i = 0; i < posts.get(position).getRequestForQuotations().size(); i++) {
                    if (!brands.contains(posts.get(position).getRequestForQuotations().get(i).getPhoneModel().getBrand().getName())) {
                        brands.add(posts.get(position).getRequestForQuotations().get(i).getPhoneModel().getBrand().getName());
                    }
                }

                // item index, restarted for each brand group
                int t = 0;
                for (int k = 0; k < brands.size(); k++) {

                    TableRow tableRow1 = new TableRow(activity);
                    TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                    tableRow1.setLayoutParams(params1);

                    TextView tvBrand = new TextView(activity);
                    tvBrand.setLayoutParams(lpText1);
                    tvBrand.setSingleLine();
                    tvBrand.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    tvBrand.setPadding(10, 10, 10, 10);
                    tvBrand.setTextSize(15);
                    tvBrand.setTypeface(tvBrand.getTypeface(), Typeface.BOLD);
                    tvBrand.setText(brands.get(k));
                    tableRow1.addView(tvBrand);
                    binding.feedTable.addView(tableRow1);

                    for (t = 0; t < count; t++) {
                        // Same case-insensitive brand match as in the price-list branch.
                        if (brands.get(k).equalsIgnoreCase(posts.get(position).getRequestForQuotations().get(t).getPhoneModel().getBrand().getName())) {
                            TableRow tableRow = new TableRow(activity);
                            TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                            tableRow.setLayoutParams(params2);

                            //model
                            TextView tvModel = new TextView(activity);
                            tvModel.setLayoutParams(lpText1);
                            tvModel.setSingleLine();
                            tvModel.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
                            tvModel.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            tvModel.setPadding(10, 10, 10, 10);
                            tvModel.setTextSize(15);
                            if (posts.get(position).getRequestForQuotations().get(t).getPhoneModel().getName() != null) {
                                posts.get(position).getRequestForQuotations().get(t).getPhoneModel().getName().equalsIgnoreCase("");
                            }

                            tvModel.setText(posts.get(position).getRequestForQuotations().get(t).getPhoneModel().getName());
                            tvModel.setId(position);
                            tableRow.addView(tvModel);
                            tvModel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (posts.get(tvModel.getId()).getPriceLists() != null && posts.get(tvModel.getId()).getPriceLists().size() > 0) {
                                        for (int k = 0; k < posts.get(tvModel.getId()).getPriceLists().size(); k++) {
                                            if (posts.get(tvModel.getId()).getPriceLists().get(k).getPhoneModel().getName() != null && posts.get(tvModel.getId()).getPriceLists().get(k).getPhoneModel().getName().equalsIgnoreCase(tvModel.getText().toString())) {

                                                ((ProfileActivity) activity).showModelDetail(posts.get(tvModel.getId()).getPriceLists().get(k));
                                                break;
                                            }
                                        }
                                    }

                                }
                            });
                            //qty

                            TextView tvPrice1 = new TextView(activity);
                            // This cell holds the quantity and takes the narrow weight-1 column
                            // that the heading labels Qty.
                            tvPrice1.setLayoutParams(lpText2);
                            tvPrice1.setSingleLine();
                            tvPrice1.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
                            tvPrice1.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            tvPrice1.setPadding(10, 10, 10, 10);
                            tvPrice1.setTextSize(15);
                            // A null or zero quantity shows "0"; the price cell below applies the
                            // same rule.
                            tvPrice1.setText(posts.get(position).getRequestForQuotations().get(t).getQuantity() != null && posts.get(position).getRequestForQuotations().get(t).getQuantity() != 0 ? String.valueOf(posts.get(position).getRequestForQuotations().get(t).getQuantity()) : "0");
                            tableRow.addView(tvPrice1);

                            //price
                            TextView tvStock = new TextView(activity);
                            tvStock.setLayoutParams(lp2Text);
                            tvStock.setSingleLine();
                            tvStock.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
                            tvStock.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            tvStock.setPadding(10, 10, 10, 10);
                            tvStock.setTextSize(15);
                            tvStock.setText(posts.get(position).getRequestForQuotations().get(t).getPrice() != null && posts.get(position).getRequestForQuotations().get(t).getPrice() != 0 ? String.valueOf(posts.get(position).getRequestForQuotations().get(t).getPrice()) : "0");
                            tableRow.addView(tvStock);


                            //description
                            TextView tvValue21 = new TextView(activity);
                            tvValue21.setLayoutParams(lp3Text);
                            tvValue21.setSingleLine();
                            tvValue21.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_table));
                            tvValue21.setTextColor(ContextCompat.getColor(activity, R.color.black));
                            tvValue21.setPadding(10, 10, 10, 10);
                            tvValue21.setTextSize(15);
                            tvValue21.setText(posts.get(position).getRequestForQuotations().get(t).getDescription() != null && !posts.get(position).getRequestForQuotations().get(t).getDescription().equalsIgnoreCase("") ? posts.get(position).getRequestForQuotations().get(t).getDescription() : "");
                            tableRow.addView(tvValue21);

                            binding.feedTable.addView(tableRow);
                        }
                    }
                }
            }
        }
    }


    /**
     * Treats the post body as a URL and opens it in WebViewActivity under the "HyperLink" extra. A
     * body that DateUtils.isBlank rejects returns without starting anything. Being static, it
     * needs only a post and a Context.
     */
    public static void openPostLink(Post2 post1, Context cxt) {
        String url = post1.getBody();
        if (DateUtils.isBlank(url)) return;
        Intent http = new Intent(cxt, WebViewActivity.class);
        http.putExtra("HyperLink", url);
        cxt.startActivity(http);
    }

    public void sharePostImage(Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_msg_text) + "\n https://play.google.com/store/apps/details?id=org.app.mydukan");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Fills one row for the post at position. Order matters in places: the order button is shown
     * or hidden by author first and later hidden again for image and video posts, and the like
     * colours set here are the state flipShownLike reads on the next tap. Listeners are set again
     * on each bind and capture post1, binding and position, so a recycled row's handlers are
     * replaced wherever this method sets a new one.
     */
    public void bindPost(PostViewHolder holder, final int position) {
        final PostFeedBinding binding = holder.binding;
        final Post2 post1 = posts.get(position);

        //bindUsernames

        if (post1.getUser().getName() != null && !post1.getUser().getName().equalsIgnoreCase("") && post1.getUser().getName().length() > 0) {
            // A name that is non-null and non-empty is capitalized and gets an avatar.
            String firstName = post1.getUser().getName();
            // Only the first letter is upper-cased: "shop one" becomes "Shop one".
            String capitalizedFirstName = firstName.substring(0, 1).toUpperCase() + firstName.substring(1);
            binding.userName.setText(capitalizedFirstName);
            String imagePro = PreferenceUtils.getString2(this.activity, "AccountPhoto", "");
            // The stored account photo is used only for the signed-in user's own posts, matched by
            // comparing the author id with the stored userId ignoring case, and only when a photo
            // is stored.
            if ((post1.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(this.activity, "userId", "")) && !DateUtils.isBlank(imagePro))) {
                // Glide loads the photo, crops it to the centre, rounds it with CircleTransform
                // and decodes it at 50 by 50 pixels.
                Glide.with(this.activity)
                        .load(imagePro)
                        .centerCrop()
                        .transform(new CircleTransform(activity))
                        .override(50, 50)
                        .into(binding.userPic);
            } else {
                // Other authors get a letter avatar: the first letter of the capitalized name on a
                // colour that colorProvider picks from that name.
                int color1 = colorProvider.getColor(capitalizedFirstName);
                TextDrawable drawable1 = avatarFactory.build(String.valueOf(capitalizedFirstName.substring(0, 1)), color1);
                binding.userPic.setImageDrawable(drawable1);
            }
        } else {
            // A null or empty name is shown as it is, and no avatar is set for it.
            binding.userName.setText(post1.getUser().getName());
        }

        // The count is written as text here, and flipShownLike and togglePostLike later parse that
        // same text back with Integer.parseInt.
        binding.likeCount.setText(String.valueOf(post1.getLikeCount()));

        binding.postTitle.setText(post1.getTitle());

        binding.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the like area opens the list of likers only when the count is above
                // zero, and only feeds and network hosts have such a popup; user hosts do nothing.
                if (post1.getLikeCount() > 0) {
                    if (profileType.equalsIgnoreCase("feeds")) {
                        ((ProfileActivity) activity).showLikesPopup(post1.getId());
                    } else if (profileType.equalsIgnoreCase("network")) {
                        ((NetworkProfileActivity) activity).showLikesPopup(post1.getId());
                    } else if (profileType.equalsIgnoreCase("user")) {
                    }
                }
            }
        });
        // Comment taps are forwarded to the shared itemClickListener; the receiver can tell the
        // comment button from the comment container by the view id passed as the last argument.
        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(null, v, position, v.getId());
            }
        });


        // The shown date prefers createDate, then modifyDate, each only if it contains a T; the
        // part before the first T is formatted by DateUtils.formatDate, and a formatting exception
        // leaves dateStr empty. With neither date holding a T, the raw modifyDate is shown as it
        // is.
        String dateStr = "";
        if (post1.getCreateDate() != null && post1.getCreateDate().contains("T")) {
            String[] date = post1.getCreateDate().split("T");

            try {
                dateStr = DateUtils.formatDate(date[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (post1.getModifyDate() != null && post1.getModifyDate().contains("T")) {
            String[] date = post1.getModifyDate().split("T");

            try {
                dateStr = DateUtils.formatDate(date[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dateStr = post1.getModifyDate();
        }
        // A null or empty date hides the whole postUser area rather than showing a blank time.
        if (dateStr == null || "".equals(dateStr)) {
            binding.postUser.setVisibility(View.GONE);
        } else {
            binding.postUser.setVisibility(View.VISIBLE);
        }
        binding.postTime.setText(dateStr);
        // The link line appears only for a non-blank body, with a fixed HTML prompt rendered
        // through Html.fromHtml; the body itself is the URL that openPostLink opens.
        if (DateUtils.isBlank(post1.getBody())) {
            binding.postLink.setVisibility(View.GONE);
        } else {
            binding.postLink.setVisibility(View.VISIBLE);
            String link = "To get more information <b><font color='red'>Click Here</font></b> ";
            binding.postLink.setText(Html.fromHtml(link));
        }

        // The order button is hidden on the signed-in user's own posts, matched by author id;
        // image and video posts hide it again further down whoever wrote them.
        if (post1.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(this.activity, "userId", ""))) {
            binding.order.setVisibility(View.GONE);
        } else {
            binding.order.setVisibility(View.VISIBLE);
        }
        binding.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPostMenu(binding, post1, position);
            }
        });
        binding.postLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPostLink(post1, activity);
            }
        });

        binding.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri;
                // Mode 1 shares the bitmap currently shown in postImage. Mode 2 renders
                // footerLayout into an image. Any other mode, including video, shares nothing.
                // The mode is worked out from this row's post when the tap happens.
                int rowMode = (post1.getPriceLists() != null && post1.getPriceLists().size() > 0) || (post1.getRequestForQuotations() != null && post1.getRequestForQuotations().size() > 0) ? 2 : (post1.getImageUrl() != null && !post1.getImageUrl().equalsIgnoreCase("") ? 1 : 3);
                switch (rowMode) {
                    case 1: {
                        uri = getImageUri(binding.postImage);
                        // Null means the image is not held in a supported bitmap drawable, so the
                        // share is dropped without a message.
                        if (uri == null) {
                            return;
                        }
                        break;
                    }
                    case 2: {
                        // captureView needs footerLayout to be laid out with a non-zero size,
                        // because Bitmap.createBitmap throws IllegalArgumentException for a zero
                        // width or height.
                        Bitmap bitmap = captureView(binding.footerLayout);
                        uri = saveShareImage(bitmap);
                        break;
                    }
                    default:
                        return;
                }

                sharePostImage(uri);
            }
        });

        // Only feed hosts make the author name tappable. Tapping another user's name opens
        // NetworkProfileActivity with that user's id, name and profile image plus a reveal start
        // point; tapping one's own name does nothing.
        if (profileType.equalsIgnoreCase("feeds")) {
            binding.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!PreferenceUtils.getString2(activity, "userId", "").equalsIgnoreCase(post1.getUser().getId())) {
                        if (post1 != null && post1.getUser() != null && !DateUtils.isBlank(post1.getUser().getId())) {

                            String userId = post1.getUser().getId();

                            int[] startingLocation = new int[2];
                            view.getLocationOnScreen(startingLocation);
                            // The start point is the horizontal centre and top edge of the name
                            // view on screen: a view at x 100 that is 200 pixels wide gives 200.
                            startingLocation[0] += view.getWidth() / 2;
                            Intent intent = new Intent(activity, NetworkProfileActivity.class);
                            intent.putExtra("userProfileId", post1.getUser().getId());
                            intent.putExtra("userName", post1.getUser().getName());
                            intent.putExtra("ProfileImage", post1.getUser().getProfileImage());
                            intent.putExtra("reveal_start_location", startingLocation);
                            activity.startActivity(intent);
                            // Passing 0 and 0 turns off the default window animation for this
                            // start.
                            activity.overridePendingTransition(0, 0);
                        }

                    }
                }
            });
        }


        binding.commentCount.setText(String.valueOf(post1.getCommentCount()));
        // Liked true gives blue, while null or false gives share_color. These two colours are the
        // only states flipShownLike and togglePostLike test, so a new colour here would have to be
        // handled there too.
        if (post1.getLiked() != null && post1.getLiked()) {
            binding.likeIcon.setTextColor(ContextCompat.getColor(activity, R.color.blue));
            binding.likeLabel.setTextColor(ContextCompat.getColor(activity, R.color.blue));
        } else {
            binding.likeIcon.setTextColor(ContextCompat.getColor(activity, R.color.share_color));
            binding.likeLabel.setTextColor(ContextCompat.getColor(activity, R.color.share_color));
        }

        // The status label is shown only for a non-empty condition text and hidden otherwise, so a
        // recycled row does not keep an old status.
        if (post1.getPostCondition() != null && post1.getPostCondition().getText() != null && !post1.getPostCondition().getText().equalsIgnoreCase("")) {

            binding.statusPost.setText(post1.getPostCondition().getText());
            binding.statusPost.setVisibility(View.VISIBLE);
        } else {

            binding.statusPost.setVisibility(View.GONE);
        }

        // Media priority is fixed: price lists, then quotation requests, then an image URL, then a
        // video URL. mediaMode is one field for the whole adapter and ends up holding the mode of
        // the last row bound, which is why the share handler works out its own mode per row.
        if (post1.getPriceLists() != null && post1.getPriceLists().size() > 0) {
            // Price-list posts label the button Order and quotation posts Submit Quotation; either
            // way the tap opens the same order screen with the whole post.
            binding.order.setText("Order");
            buildOrderTable(binding, position, 0);
            mediaMode = 2;
        } else {
            if (post1.getRequestForQuotations() != null && post1.getRequestForQuotations().size() > 0) {
                binding.order.setText("Submit Quotation");
                buildOrderTable(binding, position, 1);
                mediaMode = 2;
            } else {
                // An image post shows only postImage, hides the order button, and lets Glide load
                // the URL into it; getImageUri later reads the drawable that Glide sets.
                if (post1.getImageUrl() != null && !post1.getImageUrl().equalsIgnoreCase("")){
                    binding.feedTable.setVisibility(View.GONE);
                    binding.order.setVisibility(View.GONE);
                    binding.playerView.setVisibility(View.GONE);
                    binding.postImage.setVisibility(View.VISIBLE);
                    mediaMode = 1;
                    new com.bumptech.glide.load.model.LazyHeaders.Builder()
                            .addHeader("Authorization", PreferenceUtils.getString2(activity, "loginToken", ""))
                            .build();
                    Glide.with(this.activity)
                            .load(post1.getImageUrl())
                            .into(binding.postImage);

                } else if (post1.getVideoUrl() != null && !post1.getVideoUrl().equalsIgnoreCase("")){
                    // A video post shows only playerView and hides the order button.
                    binding.feedTable.setVisibility(View.GONE);
                    binding.order.setVisibility(View.GONE);
                    binding.postImage.setVisibility(View.GONE);
                    binding.playerView.setVisibility(View.VISIBLE);
                    mediaMode = 3;
                    // Every bind of a video post creates a new helper and starts playback at once.
                    // Playing on the row's view releases the helper that it held from an earlier bind.
                    ExoPlayerHelper exoPlayerHelper = new ExoPlayerHelper(activity, activity.getString(R.string.ad_tag_url));
                    if(activity != null) {
                        exoPlayerHelper.play(activity, binding.playerView, post1.getVideoUrl());
                        // The helper is added to the host's players list for ProfileActivity, and
                        // to lifecycleItems for any other host, which is then cast to
                        // NetworkProfileActivity.
                        if (activity instanceof ProfileActivity) {
                            ((ProfileActivity) activity).players.add(exoPlayerHelper);
                        } else {
                            ((NetworkProfileActivity) activity).lifecycleItems.add(exoPlayerHelper);
                        }
                    }
                }


            }
        }
        binding.commentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(null, v, position, v.getId());
            }
        });
        // Tapping the image stores its URL as the share text and the title as the share link, then
        // opens the share dialog at index 0, its only entry.
        binding.postImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareText = post1.getImageUrl();
                shareUrl = post1.getTitle();
                showShareDialog(0);
            }
        });

        binding.likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row flips at once on tap; togglePostLike then corrects it from the server's
                // reply or flips it back on error.
                flipShownLike(binding);
                togglePostLike(post1.getId(), binding);
            }
        });

        binding.order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CartItem> cartItems = new ArrayList<>();

                if (post1.getPriceLists() != null && post1.getPriceLists().size() > 0) {

                    for (int i = 0; i < post1.getPriceLists().size(); i++) {
                        CartItem p = new CartItem();

                        p.setId(post1.getPriceLists().get(i).getPhoneModel().getId());
                        p.setName(post1.getPriceLists().get(i).getPhoneModel().getName());
                        p.setPrice(String.valueOf(post1.getPriceLists().get(i).getPrice()));
                        p.setQuantity(String.valueOf(post1.getPriceLists().get(i).getQuantity()));
                        p.setBrand(post1.getPriceLists().get(i).getPhoneModel().getBrand().getName());
                        p.setDescription("");
                        cartItems.add(p);
                    }
                } else if (post1.getRequestForQuotations() != null && post1.getRequestForQuotations().size() > 0) {
                    for (int i = 0; i < post1.getRequestForQuotations().size(); i++) {
                        CartItem p = new CartItem();

                        p.setName(post1.getRequestForQuotations().get(i).getPhoneModel().getName());
                        p.setPrice(String.valueOf(post1.getRequestForQuotations().get(i).getPrice()));
                        p.setQuantity(String.valueOf(post1.getRequestForQuotations().get(i).getQuantity()));
                        p.setBrand(post1.getRequestForQuotations().get(i).getPhoneModel().getBrand().getName());
                        p.setDescription("");
                        cartItems.add(p);
                    }
                }
                // The order screen receives the whole post under "postRequest", the same extra the
                // stock marker passes.
                Intent intent = new Intent(activity, OrderPriceListActivity.class);
                intent.putExtra("postRequest", post1);
                activity.startActivity(intent);
            }
        });

    }


    @Override
    public PostAdapter2.PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    /**
     * Inflates network_post_item with attachToParent false, since RecyclerView adds the row view
     * itself; viewType is not used.
     */
    public PostViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        PostFeedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.network_post_item, parent, false);
        return new PostViewHolder(binding);
    }

    /**
     * Shows a ShareDialog whose list holds only shareText, starting at the given index, with
     * title, link and image shown. A fresh ShareHelper is made on every call and given to both the
     * builder and, through the field, the listener.
     */
    protected void showShareDialog(int position) {
        List<String> listTypes = new ArrayList<>();
        listTypes.add(shareText);

        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder<>(activity, listTypes).setStartIndex(position);
        builder.setShowTitle(true);
        builder.setShowLink(true);
        builder.setShowImage(true);
        shareHelper = new ShareHelper(activity);
        builder.setShareHelper(shareHelper);
        builder.setListener(createShareListener());
        builder.show();
    }

    private ShareDialog.ShareDialogListener createShareListener() {
        return new ShareDialog.ShareDialogListener() {
            @Override
            public void onShareSelected(int mode) {
                // The chosen mode is not consulted: every choice sets the share text and shares
                // shareUrl with false as the second argument.
                shareHelper.setShareText(shareText);
                shareHelper.shareLink(shareUrl, false);
            }
        };
    }


    /**
     * Shows the overflow menu for a post, reusing the comment menu resource and its report, edit
     * and delete items.
     */
    public void showPostMenu(PostFeedBinding binding, Post2 post1, int position) {

        PopupMenu popup = new PopupMenu(activity, binding.menu);
        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate(R.menu.comment_menu, popup.getMenu());
        MenuItem reportPost = popup.getMenu().findItem(R.id.report_comment);
        MenuItem edit = popup.getMenu().findItem(R.id.edit_comment);
        MenuItem delete = popup.getMenu().findItem(R.id.delete_comment);


        // Someone else's post offers only report, and hides that too once the post is already
        // reported; the author's own post offers only edit and delete.
        if (post1 != null && post1.getUser() != null && !post1.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", ""))) {
            edit.setVisible(false);
            delete.setVisible(false);
            if (post1 != null && post1.getReported()) {
                reportPost.setVisible(false);
            } else {
                reportPost.setVisible(true);
            }
        } else {
            reportPost.setVisible(false);
            edit.setVisible(true);
            delete.setVisible(true);
        }

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    // Report sends the abuse request straight away, without a confirmation step.
                    case R.id.report_comment:
                        reportPost(post1.getId());
                        break;
                    case R.id.edit_comment:
                        Intent editIntent = null;
                        // Table posts, with quotation requests or price lists, are edited in
                        // AddModelsActivity; other posts with a non-null image URL in
                        // ImagePostActivity; any other post closes the menu without opening an
                        // editor.
                        if(post1 != null && ((post1.getRequestForQuotations() != null && post1.getRequestForQuotations().size()>0) ||(post1.getPriceLists() != null && post1.getPriceLists().size()>0))){
                            editIntent = new Intent(activity, AddModelsActivity.class);
                        } else {
                            if(post1.getImageUrl() != null) {
                                editIntent = new Intent(activity, ImagePostActivity.class);
                            } else {
                                return true;
                            }
                        }

                        // Both editors receive page "EditPost" and the post id.
                        editIntent.putExtra("page", "EditPost");
                        editIntent.putExtra("postId", post1.getId());
                        activity.startActivity(editIntent);
                        activity.overridePendingTransition(R.anim.left_out, R.anim.right_enter);
                        break;
                    case R.id.delete_comment:
                        // Delete needs confirmation: yes calls deletePost with the post and its
                        // row position, while no just closes the dialog.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                        dialogBuilder.setMessage("Are you sure, You want to delete the post?");
                        dialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deletePost(post1, position);
                            }
                        });
                        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        });
                        AlertDialog b = dialogBuilder.create();
                        b.show();
                        break;

                }
                // Returning true marks every item click as handled.
                return true;
            }
        });
        popup.show();//showing popup menu
    }

    /**
     * Shows the host's loading dialog before anything else, so each path below hides it again:
     * success, server failure, request error and no connection. The adapter does not remove the
     * post itself; after a successful delete it passes the server's list and the position to
     * homeListener.
     */
    public void deletePost(Post2 post1, int position) {
        ((BaseActivity) activity).showLoadingDialog();
        if (NetworkUtils.isConnected(activity)) {
            RetrofitClient.getCachedApi(activity)
                    .deletePost(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), post1.getId())
                    .enqueue(new ApiCallback<List<Post2>>(activity) {
                        @Override
                        public void handleResponse(Response<List<Post2>> response, boolean success, String message) {
                            List<Post2> responseBody = response.body();
                            if (success) {
                                ((BaseActivity) activity).hideProgressDialog();
                                Toast.makeText(activity, "Post Deleted successfully", Toast.LENGTH_SHORT).show();
                                // Without homeListener the list and rows stay as they are after a
                                // successful delete.
                                if (homeListener != null) {
                                    homeListener.onPostsChanged(responseBody, position);
                                }

                            } else {
                                ((BaseActivity) activity).hideProgressDialog();
                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            DialogUtils.showToast(activity, message);
                            ((BaseActivity) activity).hideProgressDialog();
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(activity);
            ((BaseActivity) activity).hideProgressDialog();
        }

    }
    @Override
    public void onClick(View view) {

    }

    /**
     * Renders a view into a new ARGB_8888 bitmap the size of its current width and height: first
     * its background, or plain white when it has none, then the view itself on top, so transparent
     * areas come out white. At four bytes a pixel, a 1080 by 600 view takes 2,592,000 bytes.
     */
    public static Bitmap captureView(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(c);
        else
            c.drawColor(Color.WHITE);
        view.draw(c);
        return b;
    }

}
