/*
 * Shows one feed post with its comments and lets the user like, share, comment on, edit, delete or
 * report it. onCreate and onNewIntent read the post id, either from a view intent's "postId" query
 * parameter or from a long extra. loadPost then fetches the post, fills the header, picks a share
 * mode and a body (an orders table built by onMonthSelected, an image, or nothing) and ends by
 * calling loadComments, which hands the list to a CommentAdapter. The fields post, postId,
 * shareMode and editingId are shared by the button handlers, so those handlers only behave as
 * intended once loadPost has succeeded. Every request goes through RetrofitClient with the auth
 * key from preferences, and its result comes back through ApiCallback's handleResponse or
 * handleError.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.app.AlertDialog;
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
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.MyNetwork.OrderPriceListActivity;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.WebViewActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.adapters2.CommentAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ActivityCommentPostBinding;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostComment;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CommentPostActivity extends BaseActivity{

    /**
     * Generated from activity_comment_post and set first in onCreate; every view in this class is
     * reached through it, so no listener or callback may run before it is assigned.
     */
    ActivityCommentPostBinding binding;
    /**
     * The last body returned by getPost. It is null until the first load answers, and it is
     * reassigned before the success check, so code that reads it (the action button,
     * buildCommentRequest, openLink, the menu) depends on a successful load.
     */
    Post2 post;
    /**
     * Set by readPostIdFromIntent; it is 0 when a non-view intent carries no "postId" extra, and
     * that 0 is then sent to the server as is.
     */
    Long postId;
    /**
     * Replaced by a new instance on every showComments call rather than updated in place.
     */
    CommentAdapter adapter;
    /**
     * Builds the one-letter fallback avatars for both the current user and the post author.
     */
    TextDrawable.LetterAvatarBuilder avatarFactory;

    /**
     * Chosen by loadPost. Its default 0 equals MODE_NONE, which has no case in the share handler,
     * so the share button does nothing until a post with a table or an image has loaded.
     */
    int shareMode;
    /**
     * Share modes read by the share button's switch: only MODE_IMAGE and MODE_ORDERS have a case
     * there, and posts with price lists and posts with quotations both use MODE_ORDERS.
     */
    private final int MODE_NONE = 0;
    private final int MODE_IMAGE = 1;
    private final int MODE_ORDERS = 2;
    private final int MODE_QUOTE = 3;

    /**
     * The send button uses this to choose its action: 0 means a new comment through addComment,
     * any other value means updateComment sends an edit carrying this id.
     */
    Long editingId = (long) 0;
    /**
     * Supplies the background colour of a letter avatar, chosen from the name passed to getColor.
     */
    ColorGenerator colorGenerator = ColorGenerator.DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil both inflates the layout as the content view and returns the binding
        // that every later line uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_post);
        avatarFactory = TextDrawable.builder().asLetterAvatar();
        // With nested scrolling off, the comments RecyclerView hands its scroll gestures to its
        // parent, so the list moves together with the post above it.
        binding.commentsList.setNestedScrollingEnabled(false);
        // The id has to be read before loadPost, because loadPost sends postId in the getPost
        // request.
        readPostIdFromIntent(getIntent());
        loadPost();
        binding.commentsList.setNestedScrollingEnabled(false);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This only moves focus to the comment field; the text is sent by the send button.
                binding.commentInput.requestFocus();

            }
        });

        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPostMenu();
            }
        });

        // The current user's avatar is the stored photo URL when that value is non-empty and not
        // the literal text "null". Otherwise it is a letter avatar from the stored account name;
        // with neither, the view keeps its layout image.
        String profilePic = PreferenceUtils.getString2(this, "AccountPhoto", "");
        String userName = PreferenceUtils.getString2(this, "AccountName", "");
        if(profilePic != null && !profilePic.equalsIgnoreCase("") && !profilePic.equalsIgnoreCase("null")) {
            // Glide loads the photo, center-crops it, clips it to a circle with CircleTransform
            // and scales it to 50 by 50 pixels.
            Glide.with(CommentPostActivity.this).load(profilePic).centerCrop().transform(new BitmapTransformation[]{new CircleTransform(CommentPostActivity.this)})
                    .override(50, 50).into(binding.userAvatar);
        }else {
            if(userName != null && !userName.equalsIgnoreCase("")) {
                int color = colorGenerator.getColor(userName);
                // substring(0, 1) takes the first character, so a name starting with K gives a K
                // avatar; the empty check above keeps substring from throwing on an empty name.
                TextDrawable drawable = avatarFactory.build(String.valueOf(userName.substring(0, 1)), color);
                binding.userAvatar.setImageDrawable(drawable);
            }
        }

        binding.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // likePost toggles the like state. The server's answer, not the current icon,
                // decides whether the screen then shows liked or unliked.
                likePost(postId);
            }
        });

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mode was set by loadPost from the kind of post, and any mode without a case
                // here ignores the tap.
                switch (shareMode){

                    case MODE_IMAGE:
                        // For an image post the drawable shown in postImage is saved to a PNG. A
                        // null URI, returned when the drawable is not a bitmap or the write
                        // failed, means nothing is shared. hideProgressDialog is called again
                        // after the if, so the dialog is closed on both paths.
                        showLoadingDialog();
                        Uri imageUri = getImageUri(binding.postImage);
                        if (imageUri != null) {
                            hideProgressDialog();
                            shareImage(imageUri);
                        }
                        hideProgressDialog();
                        break;
                    case MODE_ORDERS:
                        // For table posts the whole post content view is drawn into a bitmap,
                        // written as a PNG, and its file URI is passed to the share chooser.
                        Bitmap bitmap = addAdView(binding.postContent);
                        Uri  uri = saveBitmapToFile(bitmap);
                        shareImage(uri);
                        break;

                }
            }
        });

        binding.moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post body is treated as a link; openLink returns without doing anything when
                // the body is blank.
                openLink(post);
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;
                // The label set by loadPost picks the target: "Orders" for price-list posts and
                // "Submit Quotation" for quotation posts. Any other label returns before
                // startActivity, so no intent is started.
                if(binding.actionButton.getText().toString().equalsIgnoreCase("Orders")) {

                    List<CartItem> temp2s = new ArrayList<>();
                    for(int i =0; i< post.getPriceLists().size(); i++){
                        CartItem temp1 = new CartItem();
                        temp1.setModel(post.getPriceLists().get(i).getProduct().getName());
                        temp1.setPrice(String.valueOf(post.getPriceLists().get(i).getPrice()));
                        temp1.setQty(String.valueOf(post.getPriceLists().get(i).getQuantity()));
                        temp1.setDesc("");
                        temp2s.add(temp1);

                    }
                    intent = new Intent(CommentPostActivity.this, OrderPriceListActivity.class);
                    // The whole post travels as the "postRequest" extra, which needs Post2 to be
                    // Serializable or Parcelable for this putExtra overload to compile.
                    intent.putExtra("postRequest",post);


                }
                else if(binding.actionButton.getText().toString().equalsIgnoreCase("Submit Quotation")){

                    // AddModelsActivity is opened for quoting on this post, with the post id, page
                    // "Feeds", postCall 1 and the post title as extras.
                    intent = new Intent(CommentPostActivity.this, AddModelsActivity.class);
                    intent.putExtra("postId",postId);
                    intent.putExtra("page","Feeds");
                    intent.putExtra("postCall",1);
                    intent.putExtra("title",post.getTitle());

                }else {
                    return;
                }
                startActivity(intent);
            }
        });

        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 0 is the "not editing" marker, so only a non-zero editingId routes the text to
                // updateComment.
                if(editingId == 0){

                    addComment();

                }else {

                    updateComment();
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // The post of the new intent's id is loaded in place of the shown one.
        super.onNewIntent(intent);
        readPostIdFromIntent(intent);
        loadPost();
    }

    /**
     * A VIEW intent with data takes the id from the URI's "postId" query parameter, so a link
     * ending in ?postId=42 gives 42. Long.parseLong throws NumberFormatException when that
     * parameter is absent or not a number. Any other intent uses the long extra "postId", which
     * defaults to 0.
     */
    private void readPostIdFromIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            postId = Long.parseLong(data.getQueryParameter("postId"));
        }else {
            postId = intent.getLongExtra("postId", 0);
        }
    }

    /**
     * Fetches the post by postId and sets everything that depends on it: the header, the
     * owner-only controls, the action button label, the table or image, shareMode and the More
     * Info line. Comments are requested only after all of this succeeds.
     */
    private void loadPost() {

        // On a successful load, this dialog is dismissed by loadComments, which runs at the end of
        // the success branch; a failed load or no network dismisses it here.
        showLoadingDialog();

        if (NetworkUtils.isConnected(this)) {

            // Every request in this class sends the key stored under DateUtils.authKey as its
            // first argument; an empty string goes out when none is stored.
            RetrofitClient.getCachedApi(this).getPost(PreferenceUtils.getString2(this, DateUtils.authKey, ""),postId).enqueue(new ApiCallback<Post2>(this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean success, String message) {
                    // post is replaced before success is checked, so a failed response can leave
                    // it holding whatever the body was.
                    post = response.body();
                    if (success) {

                        binding.likeCount.setText(String.valueOf(post.getLikeCount()));
                        binding.authorName.setText(post.getUser().getName());
                        binding.postTitle.setText(post.getTitle());

                        // Owner check: the author id is compared case-insensitively with the
                        // stored userId. The owner sees the menu (edit, delete, report) and not
                        // the order or quotation button; every other viewer sees the reverse.
                        if(post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(CommentPostActivity.this,"userId",""))){

                            binding.menuButton.setVisibility(View.VISIBLE);
                            binding.actionButton.setVisibility(View.GONE);
                        }else {

                            binding.menuButton.setVisibility(View.GONE);
                            binding.actionButton.setVisibility(View.VISIBLE);
                        }

                        // Only the part before the first T is formatted, so a value shaped like
                        // day-part T time-part loses its time. The create date is preferred and
                        // the modify date is the fallback; when neither contains a T, the raw
                        // modify date is shown as is. If anything in here throws, date stays ""
                        // and the row is hidden below.
                        String date = "";
                        try {
                            if(post.getCreateDate() != null && post.getCreateDate().contains("T")) {
                                String rawDate = post.getCreateDate().split("T")[0];
                                date = DateUtils.formatDate(rawDate);
                            }else if(post.getModifyDate() != null && post.getModifyDate().contains("T")) {
                                String rawDate = post.getModifyDate().split("T")[0];
                                date = DateUtils.formatDate(rawDate);
                            }else {
                                date = post.getModifyDate();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null or empty date hides the date view rather than leaving stale text
                        // from an earlier post.
                        if(date != null && !"".equals(date)) {
                            binding.postDate.setText(date);
                            binding.postDate.setVisibility(View.VISIBLE);
                        } else {
                            binding.postDate.setVisibility(View.GONE);
                        }

                        // Price lists take precedence over quotations, so a post with both shows
                        // the price table. onMonthSelected gets 0 for price lists and 1 for
                        // quotations, and both branches use MODE_ORDERS, so sharing renders the
                        // table view.
                        if (post.getPriceLists() != null && post.getPriceLists().size() > 0) {

                            binding.actionButton.setText("Orders");
                            onMonthSelected(0);
                            shareMode = MODE_ORDERS;
                        } else if (post.getRequestForQuotations() != null && post.getRequestForQuotations().size() > 0) {

                            binding.actionButton.setText("Submit Quotation");
                            onMonthSelected(1);
                            shareMode = MODE_ORDERS;

                        } else {
                            // A post with neither list falls back to its image when the URL is
                            // non-empty. With no image either, the table, the image and the action
                            // button are all hidden.
                            if (post != null && post.getImageUrl() != null && !post.getImageUrl().equalsIgnoreCase("")) {

                                binding.ordersTable.setVisibility(View.GONE);
                                binding.actionButton.setVisibility(View.GONE);
                                binding.postImage.setVisibility(View.VISIBLE);
                                shareMode = MODE_IMAGE;
                                LazyHeaders headers = new LazyHeaders.Builder()
                                        .addHeader("Authorization", PreferenceUtils.getString2(CommentPostActivity.this, "loginToken", ""))
                                        .build();

                                // Glide fills postImage asynchronously, so the image share path
                                // only finds a bitmap once this load has finished.
                                Glide.with(CommentPostActivity.this)
                                        .load(post.getImageUrl())
                                        .into(binding.postImage);
                            } else {
                                binding.ordersTable.setVisibility(View.GONE);
                                binding.actionButton.setVisibility(View.GONE);
                                binding.postImage.setVisibility(View.GONE);
                            }
                        }

                        // The author avatar uses the viewer's own stored photo only when the post
                        // is theirs. Other authors get a letter avatar from their name, and an
                        // author without a name gets the stock ic_user_pic drawable.
                        String accountPhoto = PreferenceUtils.getString2(CommentPostActivity.this, "AccountPhoto", "");
                        if(post != null && post.getUser() != null && post.getUser().getId() != null && post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(CommentPostActivity.this, "userId","")) && (accountPhoto != null && !accountPhoto.equalsIgnoreCase("null") && !accountPhoto.equalsIgnoreCase(""))){
                            Glide.with(CommentPostActivity.this).load(accountPhoto).centerCrop().transform(new BitmapTransformation[]{new CircleTransform(CommentPostActivity.this)})
                                    .override(50, 50).into(binding.authorAvatar);
                        } else if(post != null && post.getUser() != null && post.getUser().getName() != null && !post.getUser().getName().equalsIgnoreCase("")){
                            int color = colorGenerator.getColor(post.getUser().getName());
                            TextDrawable drawable = avatarFactory.build(String.valueOf(post.getUser().getName().substring(0, 1)), color);
                            binding.authorAvatar.setImageDrawable(drawable);
                        } else {
                            binding.authorAvatar.setImageDrawable(ContextCompat.getDrawable(CommentPostActivity.this, R.drawable.ic_user_pic));
                        }

                        // The label is set only when the server sends a count. addComment and
                        // updateComment later parse this text as an integer to bump it.
                        if(post.getCommentCount() != null){
                            binding.commentCount.setText(String.valueOf(post.getCommentCount()));
                        }

                        // A null liked flag is treated as not liked: grey text and the plain icon,
                        // the same pair likePost uses for an unlike.
                        if(post.getLiked() != null && post.getLiked()){
                            binding.likeIcon.setImageDrawable(ContextCompat.getDrawable(CommentPostActivity.this, R.drawable.ic_action_uplike));
                            binding.likeText.setTextColor(ContextCompat.getColor(CommentPostActivity.this,R.color.blue));
                        }else {
                            binding.likeIcon.setImageDrawable(ContextCompat.getDrawable(CommentPostActivity.this, R.drawable.ic_action_like));
                            binding.likeText.setTextColor(ContextCompat.getColor(CommentPostActivity.this,R.color.black_80));
                        }

                        // The body holds the link that the More Info line opens, so a blank body
                        // hides the line and openLink would return early anyway.
                        if(DateUtils.isBlank(post.getBody())){

                            binding.moreInfo.setVisibility(View.GONE);
                        }else {
                            binding.moreInfo.setVisibility(View.VISIBLE);
                            // Html.fromHtml renders the bold red "Click Here" span inside the
                            // fixed prompt text.
                            binding.moreInfo.setText(Html.fromHtml("To get more information <b><font color='red'>Click Here</font></b> "));
                        }
                        // Called last, because loadComments is what closes the loading dialog
                        // opened at the start of loadPost on the success path.
                        loadComments();

                    }
                }

                @Override
                public void handleError(boolean error, String message) {
                    // The toast shows the message ApiCallback passes in; the loading dialog is
                    // closed here because loadComments is never reached on this path.
                    DialogUtils.showToast(CommentPostActivity.this,message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Fetches the comments of postId with a third argument of 0 and rebuilds the list through
     * showComments. Every branch closes the loading dialog, so callers such as loadPost may leave
     * one open before calling it. On a failed response the old list stays shown.
     */
    private void  loadComments() {

        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).getComments(PreferenceUtils.getString2(this, DateUtils.authKey, ""),postId,0).enqueue(new ApiCallback<List<PostComment>>(this) {
                @Override
                public void handleResponse(Response<List<PostComment>> response, boolean success, String message) {
                    List<PostComment> comments = response.body();
                    if (success) {
                        hideProgressDialog();
                        showComments(comments);
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean error, String message) {
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Sends the input text as an edit of comment editingId through the same saveComment call
     * addComment uses; buildCommentRequest puts the id into the request. Both the success path and
     * handleError reload the list, clear the input, bump the shown count and hide the keyboard.
     */
    private void updateComment() {

        showLoadingDialog();

        if (NetworkUtils.isConnected(this)) {

            RetrofitClient.getCachedApi(this).saveComment(PreferenceUtils.getString2(this, DateUtils.authKey, ""), buildCommentRequest(editingId)).enqueue(new ApiCallback<PostComment>(this) {

                @Override
                public void handleResponse(Response<PostComment> response, boolean success, String message) {
                    PostComment postComment = response.body();

                    if (success) {

                        hideProgressDialog();
                        loadComments();
                        binding.commentInput.setText("");

                            // The count is read back from its label and incremented, so that text
                            // must be an integer: 4 becomes 5, while any non-numeric label makes
                            // Integer.parseInt throw NumberFormatException.
                            binding.commentCount.setText(String.valueOf(Integer.parseInt(binding.commentCount.getText().toString())+1));


                    } else {
                        hideProgressDialog();
                        binding.commentInput.setText("");
                    }
                   hideKeyboard();
                }

                @Override
                public void handleError(boolean error, String message) {
                    hideProgressDialog();
                    loadComments();
                    binding.commentInput.setText("");

                        // The same reload, clear and increment as the success path, so the screen
                        // changes the same way whichever callback runs.
                        binding.commentCount.setText(String.valueOf(Integer.parseInt(binding.commentCount.getText().toString())+1));

                    hideKeyboard();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Reports the post with no loading dialog. Success shows a fixed confirmation toast, an error
     * shows the callback's message, and a non-success response shows nothing.
     */
    private void reportPost() {

        if (NetworkUtils.isConnected(this)) {

            RetrofitClient.getCachedApi(this).reportPost(PreferenceUtils.getString2(this, DateUtils.authKey, ""),postId).enqueue(new ApiCallback<List<Post2>>(this) {
                @Override
                public void handleResponse(Response<List<Post2>> response, boolean success, String message) {
                    List<Post2> postReports = response.body();

                    if (success) {

                        DialogUtils.showToast(CommentPostActivity.this,"Report submitted successfully ");
                    }

                }

                @Override
                public void handleError(boolean error, String message) {
                    DialogUtils.showToast(CommentPostActivity.this,message);

                }
            });
        } else {

            DialogUtils.showNoInternetToast(this);

        }

    }

    /**
     * Builds the popup from comment_menu anchored to the menu button. The report item is shown
     * only when the viewer owns the post and it is not yet reported; for everyone else it is
     * hidden. Delete and edit keep the visibility set in the menu resource.
     */
    public void showPostMenu(){

        PopupMenu menu = new PopupMenu(this, binding.menuButton);
        menu.getMenuInflater().inflate(R.menu.comment_menu, menu.getMenu());
        MenuItem reportItem = menu.getMenu().findItem(R.id.report_comment);
        if(post != null && post.getUser() != null && post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(this, "userId", ""))){
            if(post == null || !post.isReported()){
                reportItem.setVisible(true);
            }else {
                reportItem.setVisible(false);
            }
        }else {
            reportItem.setVisible(false);
        }

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Delete goes through a yes/no dialog; "No" has an empty handler, so the button
                // only closes the dialog and deletePost runs only on "yes".
                if(itemId == R.id.delete_comment){

                    AlertDialog.Builder builder = new AlertDialog.Builder(CommentPostActivity.this);
                    builder.setMessage("Are you sure, You want to delete the post?");
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deletePost();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();

                }else if(itemId == R.id.edit_comment){

                    // Editing reuses AddModelsActivity with page "EditPost" and the post id, and
                    // plays the left_out and right_enter transition.
                    Intent intent = new Intent(CommentPostActivity.this, AddModelsActivity.class);
                    intent.putExtra("page","EditPost");
                    intent.putExtra("postId",postId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_out, R.anim.right_enter);

                }else if(itemId == R.id.report_comment){

                    reportPost();
                }
                // Returning true marks every click as handled, including ids that match none of
                // the three branches.
                return true;
            }
        });
        menu.show();
    }

    /**
     * Deletes postId behind a loading dialog. On success it opens HomeActivity and finishes this
     * screen, because the shown post no longer exists; a failure or error only closes the dialog,
     * and the error also shows its message.
     */
    public void deletePost(){

        showLoadingDialog();

        if (NetworkUtils.isConnected(this)) {
            RetrofitClient.getCachedApi(this).deletePost(PreferenceUtils.getString2(this, DateUtils.authKey, ""),postId).enqueue(new ApiCallback<List<Post2>>(this) {
                @Override
                public void handleResponse(Response<List<Post2>> response, boolean success, String message) {
                    List<Post2> postRequests = response.body();
                    if (success) {
                        hideProgressDialog();

                        Toast.makeText(CommentPostActivity.this, "Post Deleted successfully", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(CommentPostActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                            hideProgressDialog();
                    }
                }
                @Override
                public void handleError(boolean error, String message) {

                    DialogUtils.showToast(CommentPostActivity.this,message);
                    hideProgressDialog();

                }
            });
        }else{

            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Posts the input text as a new comment. buildCommentRequest(0L) leaves the id unset and
     * attaches the loaded post. As in updateComment, both success and handleError reload the list,
     * clear the input, add one to the label and hide the keyboard.
     */
    public void addComment(){

        showLoadingDialog();

        if (NetworkUtils.isConnected(this)) {

            RetrofitClient.getCachedApi(this).saveComment(PreferenceUtils.getString2(this, DateUtils.authKey, ""), buildCommentRequest(0L)).enqueue(new ApiCallback<PostComment>(this) {
                @Override
                public void handleResponse(Response<PostComment> response, boolean success, String message) {
                    PostComment postComment = response.body();

                    if (success) {
                        hideProgressDialog();
                        loadComments();
                        binding.commentInput.setText("");

                        // Adds one to the label text rather than reading the server count, so a
                        // label showing 9 becomes 10 before the reloaded list arrives.
                        binding.commentCount.setText(String.valueOf(Integer.parseInt(binding.commentCount.getText().toString())+1));
                    } else {
                        hideProgressDialog();
                        binding.commentInput.setText("");
                    }
                    hideKeyboard();
                }

                @Override
                public void handleError(boolean error, String message) {
                    hideProgressDialog();
                    loadComments();
                    binding.commentInput.setText("");

                        binding.commentCount.setText(String.valueOf(Integer.parseInt(binding.commentCount.getText().toString())+1));

                    hideKeyboard();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * The parameter shadows the field and is passed the field's value by the like button. The
     * response, not the icon shown now, decides the outcome: a liked body turns the icon and text
     * blue and adds one to the count, anything else restores the grey state and subtracts one.
     */
    private void likePost(Long postId) {

        showLoadingDialog();

        if (NetworkUtils.isConnected(CommentPostActivity.this)) {
            new Post2();
            try {
                JSONObject object = new JSONObject();
                JSONObject object1 = new JSONObject();
                object1.put("id", postId);
                object.put("post", object1);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RetrofitClient.getCachedApi(CommentPostActivity.this).likePost(PreferenceUtils.getString2(CommentPostActivity.this, DateUtils.authKey, ""), postId).enqueue(new ApiCallback<Post2>(CommentPostActivity.this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean success, String message) {
                    Post2 body = response.body();
                    if (success) {
                        hideProgressDialog();
                        // A null liked flag is treated as an unlike, so the else branch runs and
                        // one is subtracted from the label.
                        if(body.getLiked() != null && body.getLiked()) {
                            binding.likeIcon.setImageDrawable(ContextCompat.getDrawable(CommentPostActivity.this, R.drawable.ic_action_uplike));
                            binding.likeText.setTextColor(ContextCompat.getColor(CommentPostActivity.this,R.color.blue));
                            binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString())+1));

                            DialogUtils.showToast(CommentPostActivity.this, "Liked");

                        }else {

                            binding.likeIcon.setImageDrawable(ContextCompat.getDrawable(CommentPostActivity.this, R.drawable.ic_action_like));
                            binding.likeText.setTextColor(ContextCompat.getColor(CommentPostActivity.this,R.color.black_80));
                            binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString())-1));

                            DialogUtils.showToast(CommentPostActivity.this, "Unliked");
                        }
                        // When the response carries a like count, it replaces the value computed
                        // just above: a label of 7 first becomes 8 locally and is then overwritten
                        // with the server's number.
                        if (body != null && body.getLikeCount() != null)
                            binding.likeCount.setText(String.valueOf(body.getLikeCount()));

                    } else {
                        hideProgressDialog();
                    }
                }
                @Override
                public void handleError(boolean error, String message) {
                    hideProgressDialog();
                }
            });
        }else {
           DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Each call builds a new CommentAdapter with the "home" argument and resets the layout
     * manager, so the whole list is redrawn from the given comments.
     */
    private void showComments(List<PostComment> comments) {
        adapter = new CommentAdapter(CommentPostActivity.this,comments,"home");
        binding.commentsList.setLayoutManager(new LinearLayoutManager(CommentPostActivity.this));
        binding.commentsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * commentId is unboxed for the != 0 test, so it must not be null. 0 leaves the id unset, as
     * addComment needs, and any other value is set as the id, as updateComment needs. The current
     * post object is attached, so it must already be loaded.
     */
    private PostComment buildCommentRequest(Long commentId){

        PostComment request = new PostComment();
        request.setComment(binding.commentInput.getText().toString());
        if(commentId != 0) {
            request.setId(commentId);
        }
        request.setPost(post);
        return request;
    }

    /**
     * The body string is passed as the "HyperLink" extra to WebViewActivity; a blank body returns
     * before any intent is built.
     */
    private void openLink(Post2 post){

        String dynamicUrl = post.getBody();
        if(DateUtils.isBlank(dynamicUrl)) return;
        Intent intent = new Intent(CommentPostActivity.this, WebViewActivity.class);
        intent.putExtra("HyperLink", dynamicUrl);
        startActivity(intent);

    }

    // Draws the view, over its background or white, into a new bitmap
    public static Bitmap addAdView (View view){

        // The bitmap takes the view's current size, and Bitmap.createBitmap throws
        // IllegalArgumentException when either side is 0, so the view must already be laid out.
        final Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(returnedBitmap);
        // The background is painted first so the view's content draws on top of it. A view without
        // a background gets white, so its transparent areas do not stay transparent in the PNG.
        final Drawable bgDrawable = view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Writes the bitmap as a PNG into the app's external Pictures directory under a
     * millisecond-stamped name such as share_image_<millis>.png, so repeated shares do not
     * overwrite each other. The 90 quality value has no effect for PNG, which is lossless. An
     * IOException is printed and null is returned instead of a URI.
     */
    private Uri saveBitmapToFile(Bitmap bitmap){

        FileOutputStream out = null;
        Uri uri = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            // The stream is closed before the URI is built, so the file is complete before the
            // share intent uses it.
            out.close();
            uri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    // Returns the URI path to the Bitmap displayed in specified ImageView
    public Uri getImageUri(ImageView imageView) {

        Bitmap bitmap = null;
        Drawable drawable = imageView.getDrawable();

        // Both a plain BitmapDrawable and Glide's GlideBitmapDrawable expose getBitmap. Any other
        // drawable, or none, returns null without writing a file, and the share button then shares
        // nothing.
        if(drawable instanceof BitmapDrawable){
            bitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
        }else if(drawable instanceof com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable){
            bitmap = ((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable)imageView.getDrawable()).getBitmap();
        }else {
            return null;
        }

        return saveBitmapToFile(bitmap);

    }

    public void shareImage(Uri uri) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg_text)+"\n https://play.google.com/store/apps/details?id=org.app.mydukan");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Rebuilds ordersTable from scratch: removeAllViews runs first so a reload does not stack
     * rows. A header row (Model, Qty., Price, Description) comes next, then one bold row per
     * distinct brand, each followed by that brand's items. The parameter shadows the field: 0
     * reads post.getPriceLists(), any other value reads post.getRequestForQuotations().
     */
    private void onMonthSelected(int shareMode) {

        binding.ordersTable.removeAllViews();

        TableRow header = new TableRow(this);
        TableRow.LayoutParams lparams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT ,
                TableRow.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(lparams);

        // Width 0 plus a weight splits each row by weight: 2, 1, 1.5 and 2 add up to 6.5, so Model
        // gets about 31% of the width, Qty. about 15%, Price about 23% and Description about 31%.
        TableRow.LayoutParams paramsHeader2x = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT,
                2f);

        TableRow.LayoutParams paramsHeader1x = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT,
                1f);

        TableRow.LayoutParams paramsHeader1_5x = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT,
                1.5f);

        TableRow.LayoutParams paramsHeader4x = new TableRow.LayoutParams(
                0,
                TableRow.LayoutParams.WRAP_CONTENT,
                2f);



        TextView theadbrand = new TextView(this);
        theadbrand.setLayoutParams(paramsHeader2x);
        theadbrand.setSingleLine();
        theadbrand.setBackground(ContextCompat.getDrawable(this,R.drawable.border_table));
        theadbrand.setTextColor(ContextCompat.getColor(CommentPostActivity.this,R.color.blue_purple));
        theadbrand.setPadding(10, 10, 10, 10);
        theadbrand.setTextSize(15);
        theadbrand.setText("Model");
        header.addView(theadbrand);

        TextView theadQty = new TextView(this);
        theadQty.setLayoutParams(paramsHeader1x);
        theadQty.setSingleLine();
        theadQty.setBackground(ContextCompat.getDrawable(this,R.drawable.border_table));
        theadQty.setTextColor(ContextCompat.getColor(CommentPostActivity.this,R.color.blue_purple));
        theadQty.setPadding(10, 10, 10, 10);
        theadQty.setTextSize(15);
        theadQty.setText("Qty.");
        header.addView(theadQty);

        TextView theadprice = new TextView(this);
        theadprice.setLayoutParams(paramsHeader1_5x);
        theadprice.setSingleLine();
        theadprice.setBackground(ContextCompat.getDrawable(this,R.drawable.border_table));
        theadprice.setTextColor(ContextCompat.getColor(CommentPostActivity.this,R.color.blue_purple));
        theadprice.setPadding(10, 10, 10, 10);
        theadprice.setTextSize(15);
        theadprice.setText("Price");
        header.addView(theadprice);

        TextView theadRemark = new TextView(this);
        theadRemark.setLayoutParams(paramsHeader2x);
        theadRemark.setSingleLine();
        theadRemark.setBackground(ContextCompat.getDrawable(this,R.drawable.border_table));
        theadRemark.setTextColor(ContextCompat.getColor(CommentPostActivity.this,R.color.blue_purple));
        theadRemark.setPadding(10, 10, 10, 10);
        theadRemark.setTextSize(15);
        theadRemark.setText("Description");
        header.addView(theadRemark);


        binding.ordersTable.addView(header);


        // Only the price-list branch gives each quantity cell a scheme marker; the quotation
        // branch below builds plain cells.
        if(shareMode == 0){

            if (post.getPriceLists().size() > 0) {

                // Brand names are collected once each, by exact match, in the order they first
                // appear in the list; items are matched to a brand below ignoring case.
                List<String> brand = new ArrayList<>();
                for (int i = 0; i < post.getPriceLists().size(); i++) {

                    if (!brand.contains(post.getPriceLists().get(i).getProduct().getBrand().getName())) {
                        brand.add(post.getPriceLists().get(i).getProduct().getBrand().getName());
                    }
                }

                // For each brand, a bold brand row is added and then the whole list is scanned for
                // its items, so the work grows with brands times items.
                for (int i = 0; i < brand.size(); i++) {

                    TableRow headerBrand = new TableRow(this);
                    TableRow.LayoutParams lparams1 = new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT);
                    headerBrand.setLayoutParams(lparams1);


                    TextView headbrand = new TextView(this);
                    headbrand.setLayoutParams(paramsHeader2x);
                    headbrand.setSingleLine();
                    headbrand.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                    headbrand.setPadding(10, 10, 10, 10);
                    headbrand.setTextSize(15);
                    headbrand.setTypeface(headbrand.getTypeface(), Typeface.BOLD);
                    headbrand.setText(brand.get(i));
                    headerBrand.addView(headbrand);

                    binding.ordersTable.addView(headerBrand);

                    for (int j = 0; j < post.getPriceLists().size(); j++) {

                        if (brand.get(i).equalsIgnoreCase(post.getPriceLists().get(j).getProduct().getBrand().getName())) {
                            TableRow rowH = new TableRow(this);
                            TableRow.LayoutParams rparams = new TableRow.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT);
                            rowH.setLayoutParams(rparams);

                            //===================================================

                            TextView brandRow = new TextView(this);
                            brandRow.setLayoutParams(paramsHeader2x);
                            brandRow.setSingleLine();
                            brandRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            brandRow.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                            brandRow.setPadding(10, 10, 10, 10);
                            brandRow.setTextSize(15);
                            String model;
                            if (post.getPriceLists().get(j).getProduct().getName() != null && !post.getPriceLists().get(j).getProduct().getName().equalsIgnoreCase("")) {
                                model = post.getPriceLists().get(j).getProduct().getName();
                            } else {
                                model = post.getPriceLists().get(j).getProduct().getName();
                            }
                            brandRow.setText(model);
                            rowH.addView(brandRow);

                            //===================================================

                            RelativeLayout layout = new RelativeLayout(this);
                            layout.setLayoutParams(paramsHeader1x);
                            layout.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(15, 15);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            ImageView imageView  = new ImageView(this);
                            imageView.setLayoutParams(params);
                            imageView.setBackgroundColor(ContextCompat.getColor(CommentPostActivity.this, R.color.bg_store_green));
                            imageView.setPadding(10, 10, 10, 10);
                            layout.addView(imageView);


                            //===================================================
                            TextView qtyRow = new TextView(this);
                            qtyRow.setSingleLine();
                            qtyRow.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                            qtyRow.setPadding(10, 10, 10, 10);
                            qtyRow.setTextSize(15);
                            String qty = "";
                            // A null or zero quantity is shown as "0"; any other value is printed
                            // with String.valueOf.
                            if (post.getPriceLists().get(j).getQuantity() != null && post.getPriceLists().get(j).getQuantity() != 0) {
                                qty = String.valueOf(post.getPriceLists().get(j).getQuantity());
                            } else {
                                qty = "0";
                            }
                            qtyRow.setText(qty);



                            layout.addView(qtyRow);
                            rowH.addView(layout);

                            //===================================================
                            TextView priceRow = new TextView(this);
                            priceRow.setLayoutParams(paramsHeader1_5x);
                            priceRow.setSingleLine();
                            priceRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            priceRow.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                            priceRow.setPadding(10, 10, 10, 10);
                            priceRow.setTextSize(15);
                            String price;
                            // The same rule as quantity: a null or zero price is shown as "0".
                            if (post.getPriceLists().get(j).getPrice() != null && post.getPriceLists().get(j).getPrice() != 0) {
                                price = String.valueOf(post.getPriceLists().get(j).getPrice());
                            } else {
                                price = "0";
                            }
                            priceRow.setText(price);
                            rowH.addView(priceRow);
                            //===================================================
                            TextView descRow = new TextView(this);
                            descRow.setLayoutParams(paramsHeader2x);
                            descRow.setSingleLine();
                            descRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            descRow.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                            descRow.setPadding(10, 10, 10, 10);
                            descRow.setTextSize(15);
                            String desc;
                            // A null or empty description becomes an empty cell, so every row
                            // keeps all four cells and the columns stay aligned.
                            if (post.getPriceLists().get(j).getDescription() != null && !post.getPriceLists().get(j).getDescription().equalsIgnoreCase("")) {
                                desc = post.getPriceLists().get(j).getDescription();
                            } else {
                                desc = "";
                            }
                            descRow.setText(desc);
                            rowH.addView(descRow);
                            //===================================================
                            binding.ordersTable.addView(rowH);

                            // The marker is shown only when the post has both value schemes and
                            // quantity-price schemes; if either list is missing or empty it is
                            // GONE.
                            if(post.getValueSchemes() != null && post.getValueSchemes().size() > 0 && post.getQuantityPriceSchemes() != null && post.getQuantityPriceSchemes().size() > 0){

                                imageView.setVisibility(View.VISIBLE);
                            }else {

                                imageView.setVisibility(View.GONE);
                            }

                            // Tapping the marker opens OrderPriceListActivity with the whole post,
                            // the same target as the "Orders" button.
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(CommentPostActivity.this,OrderPriceListActivity.class);
                                    intent.putExtra("postRequest",post);
                                    startActivity(intent);

                                }
                            });
                        }
                    }
                }
            }

        }else {

            // Quotation rows mirror the price-list layout, but the quantity cell is a plain
            // TextView with its own border and weight and has no scheme marker.
            if (post.getRequestForQuotations().size() > 0) {

                // Brands are again collected once each by exact match in first-seen order, and the
                // rows below are matched to them ignoring case.
                List<String> brand = new ArrayList<>();
                for (int i = 0; i < post.getRequestForQuotations().size(); i++) {

                    if (!brand.contains(post.getRequestForQuotations().get(i).getProduct().getBrand().getName())) {
                        brand.add(post.getRequestForQuotations().get(i).getProduct().getBrand().getName());
                    }
                }

                for (int i = 0; i < brand.size(); i++) {

                    TableRow headerBrand = new TableRow(this);
                    TableRow.LayoutParams lparams1 = new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT);
                    headerBrand.setLayoutParams(lparams1);


                    TextView headbrand = new TextView(this);
                    headbrand.setLayoutParams(paramsHeader2x);
                    headbrand.setSingleLine();
                    headbrand.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                    headbrand.setPadding(10, 10, 10, 10);
                    headbrand.setTextSize(15);
                    headbrand.setTypeface(headbrand.getTypeface(), Typeface.BOLD);
                    headbrand.setText(brand.get(i));
                    headerBrand.addView(headbrand);

                    binding.ordersTable.addView(headerBrand);

                    for (int j = 0; j < post.getRequestForQuotations().size(); j++) {

                        if (brand.get(i).equalsIgnoreCase(post.getRequestForQuotations().get(j).getProduct().getBrand().getName())) {
                            TableRow rowH = new TableRow(this);
                            TableRow.LayoutParams rparams = new TableRow.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT);
                            rowH.setLayoutParams(rparams);

                            //===================================================

                            TextView brandRow = new TextView(this);
                            brandRow.setLayoutParams(paramsHeader2x);
                            brandRow.setSingleLine();
                            brandRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            brandRow.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                            brandRow.setPadding(10, 10, 10, 10);
                            brandRow.setTextSize(15);
                            String model;
                            if (post.getRequestForQuotations().get(j).getProduct().getName() != null && !post.getRequestForQuotations().get(j).getProduct().getName().equalsIgnoreCase("")) {
                                model = post.getRequestForQuotations().get(j).getProduct().getName();
                            } else {
                                model = post.getRequestForQuotations().get(j).getProduct().getName();
                            }
                            brandRow.setText(model);
                            rowH.addView(brandRow);

                            //===================================================
                            TextView qtyRow = new TextView(this);
                            qtyRow.setLayoutParams(paramsHeader1x);
                            qtyRow.setSingleLine();
                            qtyRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            qtyRow.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                            qtyRow.setPadding(10, 10, 10, 10);
                            qtyRow.setTextSize(15);
                            String qty = "";
                            // As in the price table, a null or zero quantity is shown as "0".
                            if (post.getRequestForQuotations().get(j).getQuantity() != null && post.getRequestForQuotations().get(j).getQuantity() != 0) {
                                qty = String.valueOf(post.getRequestForQuotations().get(j).getQuantity());
                            } else {
                                qty = "0";
                            }
                            qtyRow.setText(qty);
                            rowH.addView(qtyRow);
                            //===================================================
                            TextView priceRow = new TextView(this);
                            priceRow.setLayoutParams(paramsHeader1_5x);
                            priceRow.setSingleLine();
                            priceRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            priceRow.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                            priceRow.setPadding(10, 10, 10, 10);
                            priceRow.setTextSize(15);
                            String price;
                            // A null or zero quoted price is shown as "0".
                            if (post.getRequestForQuotations().get(j).getPrice() != null && post.getRequestForQuotations().get(j).getPrice() != 0) {
                                price = String.valueOf(post.getRequestForQuotations().get(j).getPrice());
                            } else {
                                price = "0";
                            }
                            priceRow.setText(price);
                            rowH.addView(priceRow);
                            //===================================================
                            TextView descRow = new TextView(this);
                            descRow.setLayoutParams(paramsHeader2x);
                            descRow.setSingleLine();
                            descRow.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                            descRow.setTextColor(ContextCompat.getColor(CommentPostActivity.this, R.color.black));
                            descRow.setPadding(10, 10, 10, 10);
                            descRow.setTextSize(15);
                            String desc;
                            // A null or empty description gives an empty fourth cell, keeping the
                            // columns aligned with the header.
                            if (post.getRequestForQuotations().get(j).getDescription() != null && !post.getRequestForQuotations().get(j).getDescription().equalsIgnoreCase("")) {
                                desc = post.getRequestForQuotations().get(j).getDescription();
                            } else {
                                desc = "";
                            }
                            descRow.setText(desc);
                            rowH.addView(descRow);

                            binding.ordersTable.addView(rowH);
                        }
                    }
                }
            }
        }
    }
}
