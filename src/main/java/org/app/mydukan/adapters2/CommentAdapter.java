/*
 * Binds PostComment rows showing the author, text, date, avatar, a like label, and follow, edit
 * and delete controls. Row actions go to the host activity picked by the screen string ("home",
 * "profile" or "price_list"). Follow and unfollow update the UI before the server answers: every
 * comment whose author id matches is flipped and redrawn at once, then the request is sent, and
 * the flag is flipped back if the call is unsuccessful or fails. Tapping the like label sends a
 * like request and colours the label from the liked value the server returns. Own-comment controls
 * depend on matching the stored "userId" preference.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.CreatePriceList.PostListActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.activites.profile.ProfileActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.CommentItemBinding;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostComment;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

import retrofit2.Response;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * Colour source for letter avatars, queried with the author's name as the key.
     */
    ColorGenerator colorGenerator = ColorGenerator.DEFAULT;

    /**
     * Names the host screen. It decides which activity type edit and delete cast to, and
     * "notification" hides the more button.
     */
    String screen ="";

    Activity activity;
    List<PostComment> comments;
    /**
     * Builds the letter avatars used when the comment is not the user's own with a photo, but the
     * author has a name.
     */
    TextDrawable.LetterAvatarBuilder textDrawableBuilder;

    public CommentAdapter(Activity activity, List<PostComment> comments,String screen) {
        this.activity = activity;
        this.comments = comments;
        this.screen = screen;

        this.textDrawableBuilder = TextDrawable.builder().letterAvatar();
    }

    /**
     * Before any network reply, sets follow status 1 on every comment by this user so all their
     * rows show following. It then sends a FollowSettings request authenticated with the stored
     * auth key. When offline, only a toast is shown and no state changes.
     */
    private void followUser(final UserProfile user) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            for(int i=0; i<comments.size() ;i++){
                if(comments.get(i)!=null){
                    UserProfile userP = comments.get(i).getUser();
                    if(userP.getId().equals(user.getId())){
                        userP.setUserFollowStatus(1);
                    }
                }
            }
            notifyDataSetChanged();
            RetrofitClient.getCachedApi(activity)
                    .followUser(PreferenceUtils.getString2(activity, DateUtils.authKey, ""),
                            buildFollowRequest(user))
                    .enqueue(new ApiCallback<FollowSettings>(activity) {
                        @Override
                        public void handleResponse(Response<FollowSettings> response, boolean success, String errorMsg) {
                            // An unsuccessful response resets all matching comments to 0. A
                            // successful one needs nothing more, because the state was already
                            // set.
                            if (!success) {
                                for(int i=0; i<comments.size() ;i++){
                                    if(comments.get(i)!=null){
                                        UserProfile userP = comments.get(i).getUser();
                                        if(userP.getId().equals(user.getId())){
                                            userP.setUserFollowStatus(0);
                                        }
                                    }
                                }
                                notifyDataSetChanged();
                            }
                        }

                        // A transport failure shows a toast and applies the same reset to 0 as an
                        // unsuccessful response.
                        @Override
                        public void handleError(boolean error, String errorMessage) {
                            DialogUtils.showToast(activity, "Couldn't send follow request");
                            for(int i=0; i<comments.size() ;i++){
                                if(comments.get(i)!=null){
                                    UserProfile userP = comments.get(i).getUser();
                                    if(userP.getId().equals(user.getId())){
                                        userP.setUserFollowStatus(0);
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    /**
     * Mirror of followUser: sets status 0 on the author's comments first, sends only the user id,
     * and restores 1 when the call is unsuccessful or fails.
     */
    private void unfollowUser(final UserProfile user) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            for(int i=0; i<comments.size() ;i++){
                if(comments.get(i)!=null){
                    UserProfile userP = comments.get(i).getUser();
                    if(userP.getId().equals(user.getId())){
                        userP.setUserFollowStatus(0);
                    }
                }
            }
            notifyDataSetChanged();
            RetrofitClient.getCachedApi(activity)
                    .unfollowUser(PreferenceUtils.getString2(activity, DateUtils.authKey, ""),
                            user.getId())
                    .enqueue(new ApiCallback<ProductListResponse>(activity) {
                        @Override
                        public void handleResponse(Response<ProductListResponse> response, boolean success, String errorMsg) {
                            if (!success) {
                                for(int i=0; i<comments.size() ;i++){
                                    if(comments.get(i)!=null){
                                        UserProfile userP = comments.get(i).getUser();
                                        if(userP.getId().equals(user.getId())){
                                            userP.setUserFollowStatus(1);
                                        }
                                    }
                                }
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void handleError(boolean error, String errorMessage) {
                            DialogUtils.showToast(activity, "Couldn't send unfollow request");
                            for(int i=0; i<comments.size() ;i++){
                                if(comments.get(i)!=null){
                                    UserProfile userP = comments.get(i).getUser();
                                    if(userP.getId().equals(user.getId())){
                                        userP.setUserFollowStatus(1);
                                    }
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    /**
     * The request body names the followed user and sets approved and blockPostsOfFollowUser to
     * true. The current user is built from the "AccountName" and "userId" preferences.
     */
    private FollowSettings buildFollowRequest(UserProfile user) {
        FollowSettings request = new FollowSettings();
        request.setFollowingUser(user);
            request.setApproved(Boolean.TRUE);
        request.setBlockPostsOfFollowUser(Boolean.TRUE);
        UserProfile user1 = new UserProfile();
        user1.setName(PreferenceUtils.getString2(activity, "AccountName", ""));
        user1.setId(PreferenceUtils.getString2(activity, "userId", ""));
        request.setUser(user1);
        Log.i("Unfollow user:", request.toString());
        return request;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindComment(holder, position);
    }

    /**
     * The server decides the like state. The label turns blue only when the returned comment's
     * liked flag is true, and black_80 when it is false or null. The binding passed in is
     * recoloured directly and the comments list is left as it is. Errors toast the server message;
     * offline shows the no-internet toast.
     */
    public void refreshLikeColor(Long id,CommentItemBinding addCommentContainer) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            RetrofitClient.getCachedApi(activity)
                    .likeComment(PreferenceUtils.getString2(activity, DateUtils.authKey, ""),
                            id)
                    .enqueue(new ApiCallback<PostComment>(activity) {
                        @Override
                        public void handleResponse(Response<PostComment> response, boolean success, String errorMsg) {
                            PostComment postComment = response.body();
                            if (success) {
                                if (postComment.getLiked() != null&&postComment.getLiked())
                                    addCommentContainer.likeText.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                                else
                                    addCommentContainer.likeText.setTextColor(ContextCompat.getColor(activity, R.color.black_80));

                            }
                        }

                        @Override
                        public void handleError(boolean error, String errorMessage) {
                            DialogUtils.showToast(activity, errorMessage);
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    public void bindComment(CommentViewHolder holder, int position) {
        final CommentItemBinding binding = holder.getBinding();
        final PostComment comment = comments.get(position);
        binding.userNameText.setText(comment.getUser().getName());
        binding.commentText.setText(comment.getComment());
        // Wrapped so that a missing user or id hides the follow button instead of crashing the
        // bind. Own comments hide the button. Status 0 shows ic_follow and any other value shows
        // ic_following.
        try {
            if (comment.getUser().getId().equals(PreferenceUtils.getString2(activity, "userId", ""))){
                binding.followButton.setVisibility(View.GONE);
            } else {
                binding.followButton.setVisibility(View.VISIBLE);
                binding.followButton.setImageDrawable(comment.getUser().getUserFollowStatus() == 0 ?
                        ActivityCompat.getDrawable(activity,
                                R.drawable.ic_follow) :
                        ActivityCompat.getDrawable(activity,
                                R.drawable.ic_following));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("userFollowStatus", e.getMessage());
            binding.followButton.setVisibility(View.GONE);
        }

        String accountPhoto = PreferenceUtils.getString2(activity, "AccountPhoto", "");
        // Avatar choice, in order. For the user's own comment with a stored photo URL that is
        // neither empty nor the text "null", Glide loads it cropped to a 50×50 circle. Otherwise,
        // if the author has a non-empty name, a letter avatar of its first character is shown.
        // Otherwise ic_user_pic is used. Other authors' photo URLs are not loaded here.
        if(comment!=null && comment.getUser()!=null && comment.getUser().getId()!=null && comment.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", "")) && accountPhoto != null && !accountPhoto.equalsIgnoreCase("null") && !accountPhoto.equalsIgnoreCase("")) {
            Glide.with(activity)
                    .load(accountPhoto)
                    .centerCrop()
                    .transform(new CircleTransform(activity))
                    .override(50, 50)
                    .into(binding.profileImage);
        }else if(comment!=null && comment.getUser()!=null && comment.getUser().getName()!=null && !comment.getUser().getName().equalsIgnoreCase("")) {
            int color1 = colorGenerator.getColor(comment.getUser().getName());
            TextDrawable drawable1 = textDrawableBuilder.build(String.valueOf(comment.getUser().getName().substring(0,1)), color1);
            binding.profileImage.setImageDrawable(drawable1);
        }else{
            binding.profileImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_user_pic));
        }
        String modifyDateStr = "";
        // If the modify date contains "T", only the part before the first "T" goes to
        // DateUtils.formatDate; otherwise the raw value is used. If formatting throws, the string
        // stays empty and the date is hidden below.
        try {
            if (comment.getModifyDate() != null && comment.getModifyDate().contains("T")) {
                modifyDateStr = DateUtils.formatDate(comment.getModifyDate().split("T")[0]);
            } else {
                modifyDateStr = comment.getModifyDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty date hides both the label and the value. setText still runs in either
        // case.
        if(modifyDateStr == null || "".equals(modifyDateStr)){
            binding.dateLabel.setVisibility(View.GONE);
            binding.dateText.setVisibility(View.GONE);
        }else{
            binding.dateLabel.setVisibility(View.VISIBLE);
            binding.dateText.setVisibility(View.VISIBLE);
        }
        binding.dateText.setText(modifyDateStr);
        // Initial like colour comes from the comment's own liked flag, using the same two colours
        // as refreshLikeColor.
        if (comment.getLiked() != null&&comment.getLiked())
            binding.likeText.setTextColor(ContextCompat.getColor(activity, R.color.blue));
        else
            binding.likeText.setTextColor(ContextCompat.getColor(activity, R.color.black_80));


        // Only the comment's author gets the more button that reveals edit and delete.
        if(comment!=null&& comment.getUser()!=null && comment.getUser().getId()!=null && comment.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", ""))){
            binding.moreButton.setVisibility(View.VISIBLE);

        }else{
            binding.moreButton.setVisibility(View.GONE);
        }

        // The more button swaps itself for the actions layout. Edit, either delete answer, and
        // "No" swap them back.
        binding.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.actionsLayout.setVisibility(View.VISIBLE);
                binding.moreButton.setVisibility(View.GONE);
            }
        });

        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit is dispatched by screen, and the activity must be of the matching type or
                // the cast throws. For an unmatched screen nothing is called, but the actions
                // still collapse.
                if(screen.equalsIgnoreCase("home")) {
                    ((HomeActivity)activity).fillCommentInput(comment);
                }else   if(screen.equalsIgnoreCase("profile")) {
                    ((ProfileActivity)activity).editComment(comment);
                }else   if(screen.equalsIgnoreCase("price_list")) {
                    ((PostListActivity)activity).replyToComment(comment);
                }
                binding.actionsLayout.setVisibility(View.GONE);
                binding.moreButton.setVisibility(View.VISIBLE);
            }
        });

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setMessage("Are you sure, You want to delete the comment?");
                    alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // "yes" hands the comment id to the host activity for this screen. The
                            // adapter does not remove the item from its own list.
                            if(screen.equalsIgnoreCase("home")) {
                                ((HomeActivity)activity).loadCommentsForPost(comment.getId());
                            }else   if(screen.equalsIgnoreCase("profile")) {
                                ((ProfileActivity)activity).refreshComments(comment.getId());
                            }else   if(screen.equalsIgnoreCase("price_list")) {
                                ((PostListActivity)activity).loadPostComments(comment.getId());
                            }
                            binding.actionsLayout.setVisibility(View.GONE);
                            binding.moreButton.setVisibility(View.VISIBLE);                        }
                    });
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        binding.actionsLayout.setVisibility(View.GONE);
                        binding.moreButton.setVisibility(View.VISIBLE);
                    }
                });
                alertDialogBuilder.create().show();
            }
        });

         // The like request is sent with only the comment id, and the label colour changes when
         // the response arrives.
         binding.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostComment comm = new PostComment();
                new Post2().setId(comment.getPost().getId());
                comm.setComment(comment.getComment());
                comm.setId(comment.getId());
                refreshLikeColor(comment.getId(),binding);
            }
        });

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the author's network profile. reveal_start_location carries the row's
                // on-screen x, moved to the row's horizontal centre, and its top y. Passing 0, 0
                // to overridePendingTransition turns off the default window animation. Exceptions,
                // such as a missing user, are printed and ignored.
                try {
                    int[] startingLocation = new int[2];
                    view.getLocationOnScreen(startingLocation);
                    startingLocation[0] += view.getWidth() / 2;

                    Intent intent = new Intent(activity, NetworkProfileActivity.class);
                    intent.putExtra("userProfileId",comment.getUser().getId());
                    intent.putExtra("userName",comment.getUser().getName());
                    intent.putExtra("ProfileImage",comment.getUser().getProfilePhotoUrl());
                    intent.putExtra("reveal_start_location", startingLocation);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Reads the status at click time. After the instant flip, the next click sends the
        // opposite request.
        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (comment.getUser().getUserFollowStatus() == 0) {
                    followUser(comment.getUser());
                } else {
                    unfollowUser(comment.getUser());
                }
            }
        });

        // Runs last, so it overrides the visibility set above. INVISIBLE keeps the button's space
        // in the layout.
        if(screen.equals("notification")){
            binding.moreButton.setVisibility(View.INVISIBLE);
        }
    }

    public CommentViewHolder newViewHolder(ViewGroup parent, int viewType) {
        CommentItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.comment_item, parent, false);
        return new CommentViewHolder(binding);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        CommentItemBinding binding;

        public CommentViewHolder(CommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CommentItemBinding getBinding() {
            return binding;
        }
    }
}
