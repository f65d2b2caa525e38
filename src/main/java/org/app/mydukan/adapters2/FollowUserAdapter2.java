/*
 * Shows a list of follow records as rows, each displaying the profile returned by getUser() with
 * its name, avatar, titles, location and a follow toggle. Tapping the toggle calls followUser or
 * unfollowUser, which flip the profile's follow status at once, redraw the list and send the
 * request. If the callback reports a logged-out user or an error, they set the status back.
 * Tapping elsewhere on a row opens that profile in NetworkProfileActivity and closes the hosting
 * popup. The round letter-avatar builder is created in createFollowViewHolder and used later by
 * bindFollowItem.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FollowUserItemBinding;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

import retrofit2.Response;

public  class FollowUserAdapter2 extends RecyclerView.Adapter {

    private List<FollowSettings> follows;
    /**
     * Set in createFollowViewHolder and read in bindFollowItem, which relies on RecyclerView
     * creating a holder before it binds one.
     */
    private TextDrawable.LetterAvatarBuilder drawableBuilder;
    private ColorGenerator colorGenerator = ColorGenerator.INSTANCE;
    private Activity activity;
    /**
     * Optional popup the list is shown in; a row tap dismisses it only if it is non-null and
     * showing.
     */
    private PopupWindow popup;


    /**
     * Leaves the list, activity and popup null, and getItemCount and the bind code read them, so
     * the three-argument constructor is the one that gives a working adapter.
     */
    public FollowUserAdapter2() {
    }

    public FollowUserAdapter2(Activity activity, List<FollowSettings> follows, PopupWindow popup) {
        this.activity = activity;
        // The caller's list is stored as given, so later edits to it appear after a notify call.
        this.follows = follows;
        this.popup=popup;
    }
    /**
     * Optimistic follow: with a network, status 1 is set and drawn before the request is sent, and
     * the callback undoes it. Offline, only a toast is shown and the status is unchanged.
     */
    private  void followUser(final UserProfile user) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            user.setUserFollowStatus(1);
            notifyDataSetChanged();
            // The auth key is read from preferences under DateUtils.authKey, and an empty string
            // is passed if it is absent.
            RetrofitClient.getCachedApi(activity).follow(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), buildFollowRequest(user))
                    .enqueue(new ApiCallback<FollowSettings>(activity) {
                @Override
                public void handleResponse(Response<FollowSettings> response, boolean isLoggedIn, String message) {
                    // A reply for a logged-out session undoes the optimistic change. Other replies
                    // keep status 1.
                    if (!isLoggedIn) {
                        user.setUserFollowStatus(0);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String errorMessage) {
                    DialogUtils.showToast(activity,"Couldn't send follow request");
                    // On failure the toast is shown and the status goes back to 0 (not followed),
                    // so the icon matches the server again.
                    user.setUserFollowStatus(0);
                    notifyDataSetChanged();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }
    }
    /**
     * Mirror of followUser: status 0 is shown at once, only the user id is sent, and the status
     * goes back to 1 on a logged-out reply or an error.
     */
    private  void unfollowUser(final UserProfile user) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            user.setUserFollowStatus(0);
            notifyDataSetChanged();
            RetrofitClient.getCachedApi(activity).unfollow(PreferenceUtils.getString2(activity, DateUtils.authKey, ""), user.getId())
                    .enqueue(new ApiCallback<ProductListResponse>(activity) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean isLoggedIn, String message) {
                    if (!isLoggedIn) {
                        user.setUserFollowStatus(1);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void handleError(boolean isFailure, String errorMessage) {
                    DialogUtils.showToast(activity,"Couldn't send unfollow request");
                    user.setUserFollowStatus(1);
                    notifyDataSetChanged();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(activity);
        }

    }
    /**
     * Builds the follow body: the target goes in followingUser, approved and
     * blockPostsOfFollowUser are both true, and the requester is a new profile holding only the
     * stored name and id.
     */
    private FollowSettings buildFollowRequest(UserProfile followUser) {
        FollowSettings followSettings = new FollowSettings();
        followSettings.setFollowingUser(followUser);
        followSettings.setApproved(true);
        followSettings.setBlockPostsOfFollowUser(true);
        UserProfile currentUser = new UserProfile();
        currentUser.setName(PreferenceUtils.getString2(activity, "AccountName", ""));
        currentUser.setId(PreferenceUtils.getString2(activity, "userId", ""));
        followSettings.setUser(currentUser);
        Log.i("Unfollow user:",followSettings.toString());
        return followSettings;
    }

    @Override
    public int getItemCount() {
        return follows.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFollowViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFollowItem((FollowUserViewHolder) holder, position);
    }
    public void bindFollowItem(FollowUserViewHolder holder, int position) {
        final FollowUserItemBinding binding = holder.getBinding();
        binding.contentLayout.setVerticalGravity(View.GONE);
        binding.actionLayout.setVisibility(View.GONE);
        // Each record shows its getUser() profile. That object is what the follow toggle later
        // mutates, so the change shows on the next redraw.
        final UserProfile user = follows.get(position).getUser();
        try {
            int userFollowStatus = user.getUserFollowStatus();
            // The current user's own row hides the toggle, because they cannot follow themselves.
            if (user.getId().equals(PreferenceUtils.getString2(activity, "userId", ""))) {
                binding.followImage.setVisibility(View.GONE);
            } else {
                binding.followImage.setVisibility(View.VISIBLE);
                // Status 0 shows the follow icon and any other value shows the following icon,
                // matching the test in the toggle's click listener.
                if (userFollowStatus == 0) {
                    binding.followImage.setImageDrawable(ActivityCompat.getDrawable(activity, R.drawable.ic_follow));
                } else binding.followImage.setImageDrawable(ActivityCompat.getDrawable(activity, R.drawable.ic_following));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("userFollowStatus", ex.getMessage());
            binding.followImage.setVisibility(View.GONE);
        }
        String name = "";

        if (user.getName() != null && !user.getName().equalsIgnoreCase("") && user.getName().length() > 0) {
            // Upper-cases only the first character, for example "ravi" becomes "Ravi".
            name = user.getName().substring(0, 1).toUpperCase() + user.getName().substring(1);
            binding.nameText.setText(name);
            String imageUrl = PreferenceUtils.getString2(activity, "AccountPhoto", "");
            // The stored account photo is loaded only for the current user's own row, and only if
            // its URL is not empty or the literal text "null". Every other row gets a letter
            // avatar.
            if (user.getId().equalsIgnoreCase(PreferenceUtils.getString2(activity, "userId", "")) && (imageUrl != null && !imageUrl.equalsIgnoreCase("") && !imageUrl.equalsIgnoreCase("null"))) {
                Glide.with(activity)
                        .load(imageUrl)
                        .centerCrop()
                        .transform(new CircleTransform(activity))
                        .override(50, 50)
                        .into(binding.profileImage);
            } else {
                // The color comes from the capitalised name, so a given name always gets the same
                // avatar color.
                int color = colorGenerator.getColor(name);
                TextDrawable drawable = drawableBuilder.buildDrawable(String.valueOf(name.substring(0, 1)), color);
                binding.profileImage.setImageDrawable(drawable);
            }
        } else {
            // With a null or empty name the raw value is shown and the avatar is not set, so the
            // image view keeps whatever it held before.
            binding.nameText.setText(user.getName());
        }
        // Subtitle, main title and location are set only when non-empty. Otherwise the view keeps
        // its previous text.
        if (user.getSubTitle() != null && !user.getSubTitle().equalsIgnoreCase("") && user.getSubTitle().length() > 0) {
            binding.subTitleText.setText(user.getSubTitle());
        }
        if (user.getMainTitle() != null && !user.getMainTitle().equalsIgnoreCase("") && user.getMainTitle().length() > 0) {
            binding.mainTitleText.setText(user.getMainTitle());
        }
        if (user.getLocation() != null && !user.getLocation().equalsIgnoreCase("") && user.getLocation().length() > 0) {
            binding.locationText.setText(user.getLocation());
        }
        binding.getRoot().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                int[] startingLocation = new int[2];
                v.getLocationOnScreen(startingLocation);
                // Moves x to the horizontal center of the row. For example, a left edge at 0 with
                // width 720 gives 360, and this point is passed as reveal_start_location.
                startingLocation[0] += v.getWidth() / 2;
                Intent intent = new Intent(activity, NetworkProfileActivity.class);
                intent.putExtra("userProfileId", user.getId());
                intent.putExtra("userName", user.getName());
                intent.putExtra("ProfileImage", user.getProfilePhotoUrl());
                intent.putExtra("reveal_start_location", startingLocation);
                activity.startActivity(intent);
                // Passing 0, 0 turns off the default activity transition.
                activity.overridePendingTransition(0, 0);
                if (popup!= null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });
        binding.followImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Reads the status when tapped, not when bound, so a change from an earlier tap is
                // honoured.
                if (user.getUserFollowStatus() == 0)
                {
                    followUser(user);
                }
                 else{
                    unfollowUser(user);
                }
            }
        });


    }

    public FollowUserViewHolder createFollowViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Rebuilt on every holder creation; bindFollowItem needs it for the letter avatars.
        drawableBuilder = TextDrawable.builder().round();
        FollowUserItemBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.follow_user_list_item, parent, false);
        return new FollowUserViewHolder(itemBinding);

    }


    public class FollowUserViewHolder extends RecyclerView.ViewHolder {


        FollowUserItemBinding binding;

        public FollowUserViewHolder(FollowUserItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public FollowUserItemBinding getBinding() {
            return binding;
        }

    }

}
