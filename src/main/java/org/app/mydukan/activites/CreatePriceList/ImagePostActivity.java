/*
 * Lets a user write a rich-text post with an optional image, video link and web link, then create
 * it or, when opened with page "EditPost", update an existing one. The post button checks the
 * message and link, then opens VisibilityDialogFragment. Its callback, onVisibilityChanged, goes
 * through applyVisibility to publish at once, to fetch friends for a user picker, or to fetch the
 * profile's hashtags for a hashtag picker. Publishing goes through uploadImageAndPublish, which
 * sends a picked image to S3 and calls submitPost only when the transfer completes, or calls it at
 * once with "" when no image is set. Every step fills the one Post2 in postData, which buildPost
 * completes just before the request is sent; on success the task is cleared and HomeActivity
 * opens.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.app.mydukan.R;
import org.app.mydukan.adapters2.FollowListAdapter;
import org.app.mydukan.activites.createPolls.CreatePollsActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.CreatePostBinding;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.Hashtag;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostVisibility;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.AwsClientProvider;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.ImagePickerActivity;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpanUtils;
import org.app.mydukan.utils.StoragePermissionUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Extends ImagePickerActivity for image picking and for the imagePath and imageView fields it
 * reads and sets. It also receives the visibility choice made in VisibilityDialogFragment.
 */
public class ImagePostActivity extends ImagePickerActivity implements VisibilityDialogFragment.OnVisibilityChangedListener {

    /**
     * Full-screen user or hashtag picker created by showUserPicker; onBackPressed checks it to
     * decide whether Back closes the picker or the screen.
     */
    private PopupWindow popupWindow;
    CreatePostBinding binding;
    /**
     * Hashtags to attach: rebuilt from the ticked rows when the hashtag picker's Done is pressed,
     * then extended in buildPost with tags extracted from the message html.
     */
    private ArrayList<Hashtag> selectedHashtags;
    private VisibilityDialogFragment pickerDialog;
    private AwsClientProvider uploadHelper;
    private TransferUtility transferUtility;
    private ProgressDialog progressDialog2;
    /**
     * S3 URL of the image being uploaded; set as soon as the upload starts and read by
     * UploadListener when the transfer completes.
     */
    private String uploadedImageUrl;
    Post2 post;
    /**
     * Id of the post being edited, read from the "postId" extra, 0 when the extra is absent.
     */
    Long postId;
    /**
     * The single Post2 that receives the visibility flags, visible users, hashtags and finally the
     * form fields before it is sent.
     */
    private Post2 postData;
    /**
     * Local path of the picked image; null means the post goes out with no image.
     */
    String imagePath2 = null;
    String tag = "";
    /**
     * The "page" extra: "EditPost" edits, and "NewPost" creates and may prefill a tag. onCreate
     * calls equalsIgnoreCase on it, so the extra must be present.
     */
    String pageType;
    /**
     * Users offered in the direct picker; the verified flag of each entry serves as its ticked
     * state.
     */
    public ArrayList<UserProfile> selectedUsers;
    /**
     * Hashtags offered in the hashtag picker, with their selected flags updated through
     * setHashtagSelected.
     */
    public List<Hashtag> hashtags;
    /**
     * Set when the hashtag picker's Done is pressed; buildPost appends #tags to the message only
     * when it is true.
     */
    boolean hashtagsSelected = false;
    boolean shouldGoHome = false;



    /**
     * Fetches the post by postId and fills the message, link and image preview from it. The
     * loading dialog is hidden on success, on error and when there is no network.
     */
    private void loadPost() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            String token = PreferenceUtils.getString2(this, DateUtils.authKey, "");
            RetrofitClient.getCachedApi(this).getPost(token, postId).enqueue(new ApiCallback<Post2>(this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean isSuccess, String message) {

                    post = response.body();
                    if (isSuccess) {
                        assert post != null;
                        binding.postMessageInput.setText(post.getMessage());
                        // A null or empty image URL hides the preview and sets the toggle label to
                        // "Add Image". The image button's click handler reads that label to choose
                        // between picking and removing.
                        if (post.getImageUrl() != null && !post.getImageUrl().equalsIgnoreCase("")) {
                            binding.imagePost.setVisibility(View.VISIBLE);
                            binding.selectImageText.setText("Remove Image");
                        } else {
                            binding.imagePost.setVisibility(View.GONE);
                            binding.selectImageText.setText("Add Image");
                        }

                        if (post.getLink() != null && !post.getLink().equalsIgnoreCase("")) {
                            binding.postLinkInput.setText(post.getLink());
                        } else {
                            binding.postLinkInput.setText("");
                        }

                        // Loads the existing image into the preview as a 100 by 100 circle.
                        Glide.with(ImagePostActivity.this)
                                .load(post.getImageUrl())
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(ImagePostActivity.this)})
                                .override(100, 100)
                                .into(binding.imagePost);

                    }
                    hideProgressDialog();
                }

                @Override
                public void handleError(boolean success, String errorMessage) {
                    hideProgressDialog();
                }

            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }

    }

    /**
     * With no picked image the post is submitted at once with an empty image URL; otherwise
     * submission waits until UploadListener sees the transfer complete.
     */
    private void uploadImageAndPublish() {
        if (imagePath2 == null) {
            submitPost("");
        } else {
            this.uploadHelper = new AwsClientProvider();
            this.transferUtility = uploadHelper.getTransferUtility(ImagePostActivity.this);
            progressDialog2 = createProgressDialog();
            if (progressDialog2 != null) {
                progressDialog2.show();
            }
            // The object key is built from the current time and a random id with a .png suffix.
            String keyParts = DateUtils.uniqueImageKey();
            System.out.println("key >>>>>" + keyParts);
            File file = new File(imagePath2);

            // Uploads into the DateUtils.postImageKey bucket with public-read access, so the
            // resource URL computed below can be stored in the post and viewed by others.
            transferUtility.upload(DateUtils.postImageKey, keyParts, file, CannedAccessControlList.PublicRead)
                    .setTransferListener(new ImagePostActivity.UploadListener());
            // The URL comes from the bucket and key alone, so it is known before the upload
            // finishes and is handed to submitPost on completion.
            this.uploadedImageUrl = uploadHelper.getS3Client(this).getResourceUrl(DateUtils.postImageKey, keyParts);

        }

    }

    /**
     * Uses the horizontal style so UploadListener can show percent done. It is not cancelable, so
     * the user cannot dismiss it while the upload and post request run.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please wait.. Sharing the post");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Adds bold, italic, underline and strikethrough tools to the toolbar and binds it to the
     * message editor. buildPost sends the editor's getHtml output as the post html.
     */
    private void setupEditor() {
        com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold boldFormat = new com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold();
        com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic italicFormat = new com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic();
        com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline underlineFormat = new com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline();
        com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough strikeThroughFormat = new com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough();
        binding.areToolbar.addToolbarItem(boldFormat);
        binding.areToolbar.addToolbarItem(italicFormat);
        binding.areToolbar.addToolbarItem(underlineFormat);
        binding.areToolbar.addToolbarItem(strikeThroughFormat);
        binding.postMessageInput.setToolbar(binding.areToolbar);
    }

    /**
     * Sets exactly one of public, private or direct on postData, then continues. Public and
     * private publish at once, and DIRECT loads friends for a user picker. Any other type also
     * marks the post direct, but loads the user's hashtags for a hashtag picker.
     */
    private void applyVisibility(PostType type) {
        switch (type) {
            case PUBLIC: {
                if (postData != null) {
                    postData.setPublic(true);
                    postData.setPrivate(false);
                    postData.setDirect(false);
                }
                uploadImageAndPublish();
                return;
            }
            case PRIVATE: {

                if (postData != null) {
                    postData.setPublic(false);
                    postData.setPrivate(true);
                    postData.setDirect(false);
                }
                uploadImageAndPublish();
                return;
            }
            case DIRECT: {
                if (postData != null) {
                    postData.setPublic(false);
                    postData.setPrivate(false);
                    postData.setDirect(true);
                }

                loadFriends("direct");
                return;
            }
            default: {
                if (postData != null) {
                    postData.setPublic(false);
                    postData.setPrivate(false);
                    postData.setDirect(true);
                }
                loadHashtags();
            }
        }
    }

    /**
     * Completes postData from the form just before sending and returns that same object. The
     * public checkbox below sets isPublic again, replacing the flag applyVisibility wrote.
     */
    private Post2 buildPost(String uploadedImageUrl) {

        String postText = binding.postMessageInput.getText().toString().trim();
        String postHtml = binding.postMessageInput.getHtml();

        // Collect the tags found in the message html
        try {
            // Runs extractMentions on the html, up to three times, and adds its result to
            // selectedHashtags. Any exception here or in the merge below is printed, and the post
            // continues without those tags.
            if (SpanUtils.extractMentions(new SpannableString(postHtml)) != null && SpanUtils.extractMentions(new SpannableString(postHtml)).size() > 0) {
                selectedHashtags.addAll(SpanUtils.extractMentions(new SpannableString(postHtml)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (selectedHashtags != null && selectedHashtags.size() > 0) {
            try {
                // Copying through a LinkedHashSet drops duplicates, as judged by Hashtag's equals
                // and hashCode, and keeps first-seen order.
                LinkedHashSet set = new LinkedHashSet();
                set.addAll(selectedHashtags);
                selectedHashtags.clear();
                selectedHashtags.addAll(set);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        postData.setImageUrl(uploadedImageUrl);
        postData.setVideoUrl(binding.videoLinkInput.getText().toString().trim());
        postData.setLink(binding.postLinkInput.getText().toString().trim());

        // For edits the id is read again from the intent, so the update request targets the same
        // post.
        if (pageType.equalsIgnoreCase("EditPost")) {
            postId = getIntent().getLongExtra("postId", 0);
            postData.setPostId(postId);
        }

        // Promotional posts send option flag 1, all others 0.
        if (binding.promotionalCheck.isChecked()) {
            postData.setOptionFlag(1);
        } else {
            postData.setOptionFlag(0);
        }
        if (binding.publicCheck.isChecked()) {
            postData.setPublic(true);
        } else {
            postData.setPublic(false);
        }
        if (hashtagsSelected) {

            // Runs only after hashtags were picked. Example: the message "Sale today" with picked
            // tag offers becomes "Sale today\n #offers ". A tag whose name already occurs anywhere
            // in the text is not appended again.
            if (hashtags != null && hashtags.size() > 0) {

                try {
                    for (int i = 0; i < selectedHashtags.size(); i++) {
                        LogUtils.logError("old=> " + selectedHashtags.get(i).getName());

                    }

                    // A second order-preserving dedup after the mentions were merged; the logs
                    // before and after show both versions of the list.
                    selectedHashtags = removeDuplicates(selectedHashtags);

                    for (int i = 0; i < selectedHashtags.size(); i++) {
                        LogUtils.logError("new=> " + selectedHashtags.get(i).getName());
                    }
                    // The same suffix goes into both the plain text and the html so the two
                    // versions stay in step.
                    postText = postText + "\n ";
                    postHtml = postHtml + "\n ";
                    for (int j = 0; j < selectedHashtags.size(); j++) {

                        if (!postText.contains(selectedHashtags.get(j).getName())) {
                            Hashtag hashtag = selectedHashtags.get(j);
                            postText = postText + "#" + hashtag.getName() + " ";
                            postHtml = postHtml + "#" + hashtag.getName() + " ";
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                postData.setHashtags(selectedHashtags);
                postData.setHasHashtags(true);
            }
        }
        postData.setMessage(postText);
        postData.setHtml(postHtml);

        return postData;

    }


    private void showHashtagPicker() {
        pickerDialog = VisibilityDialogFragment.newInstance();
        pickerDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * imageUrl is the uploaded image URL, or "" when there is none. pageType "EditPost" updates the post,
     * any other value creates one.
     */
    public void submitPost(String imageUrl) {
        // buildPost runs here, so the post reflects the form at request time; for image posts that
        // is after the upload finished.
        if (NetworkUtils.isNetworkAvailable(this)) {
            String token = PreferenceUtils.getString2(this, DateUtils.authKey, "");
            Call<Post2> createPostCall;
            if (pageType.equalsIgnoreCase("EditPost")) {
                createPostCall = RetrofitClient.getCachedApi(this).updatePost(token, buildPost(imageUrl));
            } else {
                createPostCall = RetrofitClient.getCachedApi(this).createPost(token, buildPost(imageUrl));
            }
            createPostCall.enqueue(new ApiCallback<Post2>(this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean isSuccess, String message) {
                    // Both the upload dialog and the loading dialog close on success and on
                    // failure; only success leaves for home.
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    Post2 createPost = response.body();
                    if (isSuccess) {
                        hideProgressDialog();
                        openHome();
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean success, String errorMessage) {
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                    DialogUtils.showToast(ImagePostActivity.this, errorMessage);
                    hideProgressDialog();
                }

            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Shows a full-screen popup listing users (type "follow") or hashtags (any other type). Its
     * Done button checks the ticks and, if there are any, publishes and closes the popup. Stores
     * the hashtags argument in the hashtags field, which therefore becomes null when the popup is
     * opened for users.
     */
    public void showUserPicker(final String type, List<Hashtag> hashtags, ArrayList<UserProfile> followSettings) {

        LayoutInflater layoutInflater = (LayoutInflater)getSystemService( LAYOUT_INFLATER_SERVICE );
        this.hashtags = hashtags;
        View popupView = layoutInflater.inflate(R.layout.user_list_followers, null, false);
        final TextView done = (TextView) popupView.findViewById(R.id.done);
        final RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.user_rv);
        final TextView title = (TextView) popupView.findViewById(R.id.title);
        final Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Sized to the display, then the height is forced to MATCH_PARENT; the popup is focusable
        // so the list can take input.
        popupWindow = new PopupWindow(popupView, width, height, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        //follow type popup window settings
        FollowListAdapter adapter;
        // The adapter is built with a different constructor for each type.
        if (type != null && type.equalsIgnoreCase("follow")) {
            title.setText("Select Users");
            adapter = new FollowListAdapter(this, followSettings,"follow","normal_post_type");
        } else {
            title.setText("Select HashTag");
            adapter = new FollowListAdapter(this, hashtags,"normal_post_type");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Centered over the root layout with a 100 pixel y offset.
        popupWindow.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 100);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (popupWindow != null) {

                    // Each Done press rebuilds the hashtag selection from the ticked flags.
                    selectedHashtags = new ArrayList<>();
                    ArrayList<UserProfile> mSelectedUsers = new ArrayList<>();

                    // For users, the ticked users become the visibility list, and publishing
                    // starts only if at least one user is ticked.
                    if (type.equalsIgnoreCase("follow")) {
                        // When no users were loaded, Done does nothing and shows no toast.
                        if (selectedUsers != null && selectedUsers.size() > 0) {
                            if (selectedUsers != null && selectedUsers.size() > 0) {

                                for (UserProfile mySelectedUsers : selectedUsers) {
                                    // getVerified serves as the tick flag here;
                                    // Boolean.TRUE.equals counts a null flag as not ticked.
                                    if (Boolean.TRUE.equals(mySelectedUsers.getVerified())) {
                                        mSelectedUsers.add(mySelectedUsers);
                                    }
                                }
                                if (mSelectedUsers.size() > 0) {
                                    PostVisibility postVisibility = new PostVisibility();
                                    postVisibility.setVisibleToUsers(mSelectedUsers);
                                    // Only the ticked users can see the post.
                                    postData.setPostVisibility(postVisibility);
                                    uploadImageAndPublish();
                                    popupWindow.dismiss();
                                } else {
                                    DialogUtils.showToast(ImagePostActivity.this, "Please Select from the List");
                                }
                            } else {
                                DialogUtils.showToast(ImagePostActivity.this, "Please Select from the List");
                            }
                        }
                    } else {

                        // The selected hashtags are written to postData and hashtagsSelected is
                        // set even when none are ticked. In that case the toast asks for a choice
                        // and the popup stays open.
                        if (ImagePostActivity.this.hashtags != null && ImagePostActivity.this.hashtags.size() > 0) {
                            for (Hashtag hashtag : ImagePostActivity.this.hashtags) {
                                if (hashtag.isSelected()) {
                                    selectedHashtags.add(hashtag);
                                }
                            }
                            postData.setHashtags(selectedHashtags);
                            hashtagsSelected = true;
                            if (selectedHashtags != null && selectedHashtags.size() > 0) {
                                uploadImageAndPublish();
                                popupWindow.dismiss();
                            } else {
                                DialogUtils.showToast(ImagePostActivity.this, "Please Select from the List");
                            }

                        } else {
                            DialogUtils.showToast(ImagePostActivity.this, "Please Select from the List");
                        }

                    }

                }
            }
        });

    }

    /**
     * Closes the visibility dialog, then acts on the choice through applyVisibility.
     */
    @Override
    public void onVisibilityChanged(PostType type) {
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
        applyVisibility(type);
    }



    /**
     * Copies one hashtag row's ticked state into hashtags by list position. A null or empty list
     * gets the hashtag appended instead, so once the list holds entries, position must point at an
     * existing one.
     */
    public void setHashtagSelected(Hashtag hashtag, int position) {
        if (hashtags == null) {
            hashtags = new ArrayList<>();
        }
        if (hashtags.size() > 0 && hashtags.get(position) != null) {
            hashtags.get(position).setSelected(hashtag.isSelected());
        } else {
            hashtags.add(hashtag);
        }
    }

    /**
     * Works like setHashtagSelected for users, copying the row's verified flag, which the Done
     * handler treats as ticked.
     */
    public void setFollowerSelected(UserProfile followSettings, int position) {
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        if (selectedUsers.size() > 0 && selectedUsers.get(position) != null) {
            selectedUsers.get(position).setVerified(followSettings.getVerified());
        } else {
            selectedUsers.add(followSettings);
        }
    }

    /**
     * Returns a new list without duplicates, in first-seen order; the argument is left unchanged.
     */
    public ArrayList<Hashtag> removeDuplicates(ArrayList<Hashtag> arrList) {
        Set<Hashtag> set = new LinkedHashSet<>(arrList);
        return new ArrayList<Hashtag>(set);
    }

    /**
     * Fetches friends and maps each FollowSettings to its user. "followers" makes the post visible
     * to all of them at once, and "direct" lets the user choose them in showUserPicker. Any other
     * type does nothing with the list.
     */
    public void loadFriends(final String type) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String token = PreferenceUtils.getString2(this, DateUtils.authKey, "");
            RetrofitClient.getCachedApi(this).getFriends(token).enqueue(new ApiCallback<List<FollowSettings>>(this) {
                @Override
                public void handleResponse(Response<List<FollowSettings>> response, boolean isSuccess, String message) {
                    if (isSuccess) {
                        List<FollowSettings> followSettings = response.body();
                        // A null or empty friend list shows a toast and changes nothing.
                        if (followSettings != null && followSettings.size() > 0) {
                            ArrayList<UserProfile> users = new ArrayList<>();
                            PostVisibility postVisibility = new PostVisibility();
                            for (int i = 0; i < followSettings.size(); i++) {
                                users.add(followSettings.get(i).getUser());
                            }
                            if (type != null && type.equalsIgnoreCase("followers")) {
                                PostVisibility postVisibility1 = new PostVisibility();
                                postVisibility1.setVisibleToUsers(users);
                                postData.setPostVisibility(postVisibility1);

                            } else {
                                if (type != null && type.equalsIgnoreCase("direct")) {
                                    selectedUsers = users;
                                    showUserPicker("follow", null, users);
                                }
                            }


                        } else {
                            Toast.makeText(ImagePostActivity.this, "No Friends found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    // Shows the error message; nothing is posted.
                    DialogUtils.showToast(ImagePostActivity.this, message);
                }

            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK leaves HomeActivity as the only activity, so Back cannot
     * return to this form.
     */
    public void openHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        this.overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    /**
     * Fetches the profile for its hashtags and shows the hashtag picker. A profile with no
     * hashtags shows a toast, and nothing is posted.
     */
    public void loadHashtags() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            String token = PreferenceUtils.getString2(this, DateUtils.authKey, "");
            RetrofitClient.getCachedApi(this).getProfile(token).enqueue(new ApiCallback<UserProfile>(this) {
                @Override
                public void handleResponse(Response<UserProfile> response, boolean isSuccess, String message) {
                    hideProgressDialog();
                    if (isSuccess) {
                        UserProfile hashtags = response.body();
                        if (hashtags.getHashtags() != null && hashtags.getHashtags().size() > 0) {
                            showUserPicker("hashtag", hashtags.getHashtags(), null);
                        } else {
                            Toast.makeText(ImagePostActivity.this, "You don't have any hashtags to select", Toast.LENGTH_SHORT).show();
                        }
                    }

                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    hideProgressDialog();
                }

            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * For both request codes, the path the picker stored in imagePath is copied into imagePath2,
     * which uploadImageAndPublish reads. Only the second code also switches the label to "Remove
     * Image".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if ((imagePath) != null) {

                imagePath2 = imagePath;

                binding.imagePost.setVisibility(View.VISIBLE);
            }
        }
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            if (imagePath != null) {
                try {
                    imagePath2 = imagePath;
                    binding.imagePost.setVisibility(View.VISIBLE);
                    binding.selectImageText.setText("Remove Image");
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to get the file from the given URI.  See error log for details", Toast.LENGTH_LONG).show();
                    LogUtils.logError("Unable to upload file from the given uri: " + e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When a picker is open, Back closes it and reopens the visibility dialog so another
     * visibility can be chosen.
     */
    @Override
    public void onBackPressed() {
        // dismiss popup window on back press,if it visible
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            showHashtagPicker();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Sets up the form; posting is reached only through the post button and the visibility dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_post);
        postData = new Post2();

        pageType = getIntent().getStringExtra("page");
        tag = getIntent().getStringExtra("Tag");
        if (pageType.equalsIgnoreCase("EditPost")) {
            postId = getIntent().getLongExtra("postId", 0);
            loadPost();
        }
        // A new post opened with a tag starts with "#tag" in the message.
        if (pageType.equalsIgnoreCase("NewPost") && !DateUtils.isBlank(tag)) {
            binding.postMessageInput.setText("#" + tag);
        }
        // Tags are colored with the editor's link color once for any prefilled text, then again
        // after every edit.
        final int linkColor = binding.postMessageInput.getLinkTextColors().getDefaultColor();
        SpanUtils.colorTags(binding.postMessageInput.getText(), linkColor);
        binding.postMessageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                SpanUtils.colorTags(s, linkColor);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.createPollText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImagePostActivity.this, CreatePollsActivity.class);
                intent.putExtra("page", "NewPost");
                startActivity(intent);
                overridePendingTransition(R.anim.right_enter, R.anim.left_out);
            }
        });
        binding.selectImageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state. "Add Image" opens the picker with imagePost as its
                // target view; any other label clears the image so none is uploaded.
                if (binding.selectImageText.getText().toString().equalsIgnoreCase("Add Image")) {
                    imageView = binding.imagePost;
                    capturePickImageDialog();
                } else {
                    binding.selectImageText.setText("Add Image");
                    binding.imagePost.setVisibility(View.GONE);
                    imagePath2 = null;

                }
            }
        });
        // An empty message, or a non-empty link that URLUtil rejects, stops here with an error on
        // that field; an empty link is allowed.
        binding.postText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.postMessageInput.getText().toString().trim().equalsIgnoreCase("")) {
                    binding.postMessageInput.setError("Please enter message");
                    binding.postMessageInput.requestFocus();
                    return;
                }
                String s = binding.postLinkInput.getText().toString().trim();
                if (!s.isEmpty() && !URLUtil.isValidUrl(s)) {
                    binding.postLinkInput.setError("Enter valid URL");
                    binding.postLinkInput.requestFocus();
                    return;
                }

                hideKeyboard();
                // Posting goes through the visibility dialog; onVisibilityChanged continues from there.
                showHashtagPicker();

            }
        });
        binding.addVideoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the video link field; buildPost reads the field either way.
                if (binding.videoLinkInput.getVisibility() == View.VISIBLE) {
                    binding.videoLinkInput.setVisibility(View.GONE);
                } else {
                    binding.videoLinkInput.setVisibility(View.VISIBLE);
                }
            }
        });
        // While a touch is on the message field the parent may not intercept it, so the editor can
        // scroll its own text. ACTION_UP hands scrolling back, and returning false leaves normal
        // touch handling to the editor.
        binding.postMessageInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.post_message) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        setupEditor();
    }


    /**
     * Requests storage permission when the device needs it at runtime; otherwise it makes sure the
     * external storage directory exists. If shouldGoHome is set, resuming leaves for home.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StoragePermissionUtils.requiresRuntimePermission(this)) {
            StoragePermissionUtils.requestStoragePermission(ImagePostActivity.this);
        } else {
            new File(StoragePermissionUtils.externalStoragePath).mkdirs();
        }
        if (shouldGoHome) {
            openHome();
        }
    }

    /**
     * Receives upload events. Only the COMPLETED state leads to submitPost, so a failed upload
     * closes the dialog with a toast and sends nothing.
     */
    private class UploadListener implements TransferListener {

        @Override
        public void onError(int id, Exception e) {
            LogUtils.logError("Error during upload: " + id + e.getLocalizedMessage());
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            }
            DialogUtils.showToast(ImagePostActivity.this, "Image upload failed, please try again");
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
            LogUtils.logDebug(String.format("onProgressChanged: %d, total: %d, current: %d", id, total, current));
            // Percent done, computed in double and then truncated: 512 of 2048 bytes gives 25.
            int progress = (int) (current * 100.0 / total);
            progressDialog2.setProgress(progress);
        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            LogUtils.logDebug("onStateChanged: " + id + ", " + state);
            if (TransferState.COMPLETED == state) {
                submitPost(uploadedImageUrl);
            }
        }

    }

}
