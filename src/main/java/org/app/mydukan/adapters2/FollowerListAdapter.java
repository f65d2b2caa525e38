/*
 * Shows a list of follower profiles as cards, binding each UserProfile from the supplied list by
 * position. Each card shows the capitalised name, the subtitle, main title and location, and
 * either the profile photo or a coloured letter avatar. The follow button is hidden on the
 * signed-in user's own card; on other cards its icon shows the follow status, and a tap sends the
 * user to HomeActivity. Tapping a card opens ProfileActivity for the signed-in user, or
 * NetworkProfileActivity for anyone else.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.activites.profile.ProfileActivity;
import org.app.mydukan.databinding.FollowUserGridItemBinding;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

public class FollowerListAdapter extends RecyclerView.Adapter {

    Activity activity;
    List<UserProfile> followers;
    public TextDrawable.LetterAvatarBuilder avatarFactory;
    public  ColorGenerator colorGenerator = ColorGenerator.DEFAULT;

    public FollowerListAdapter(List<UserProfile> followers, Activity activity) {
        this.followers = followers;
        this.activity = activity;
        // The avatar builder is created once here and shared by every bind.
        avatarFactory = TextDrawable.getBuilder().getAvatarBuilder();
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFollowerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFollower((FollowerViewHolder) holder, position);
    }

    public class FollowerViewHolder extends RecyclerView.ViewHolder {

        FollowUserGridItemBinding binding;

        public FollowerViewHolder(FollowUserGridItemBinding view) {
            super(view.getRoot());
            this.binding = view;
        }

        public FollowUserGridItemBinding getBinding() {
            return binding;
        }
    }

    public void bindFollower(FollowerViewHolder followerViewHolder, final int position) {
        final FollowUserGridItemBinding binding = followerViewHolder.getBinding();
        String name="";
        // Rows read the caller's list directly, so changes to that list appear only after the
        // caller notifies the adapter.
        final UserProfile user = followers.get(position);

        // Capitalises only the first character, so "asha" becomes "Asha". When the name is
        // missing, name stays "", which later skips the letter avatar.
        if (user.getName() != null && !user.getName().equalsIgnoreCase("") && user.getName().length()>0)
        {
            name = user.getName().substring(0, 1).toUpperCase() + user.getName().substring(1);
            binding.nameText.setText(name);
        }
        else
            binding.nameText.setText(user.getName());
        // A null or empty field leaves the view's text empty.
        binding.subTitleText.setText("");
        binding.mainTitleText.setText("");
        binding.locationText.setText("");
        if (user.getSubTitle() != null)
        {
            if(!user.getSubTitle().equalsIgnoreCase("") && user.getSubTitle().length()>0)
                binding.subTitleText.setText(user.getSubTitle());
        }
        if (user.getMainTitle() != null)
        {
            if(!user.getMainTitle().equalsIgnoreCase("") && user.getMainTitle().length()>0)
                binding.mainTitleText.setText(user.getMainTitle());
        }
        if (user.getLocation() != null)
        {
            if(!user.getLocation().equalsIgnoreCase("") && user.getLocation().length()>0)
                binding.locationText.setText(user.getLocation());
        }

        String userID= user.getId();
        String imageUrl=user.getProfilePhotoUrl();
        try {
            // A missing id or a null or blank photo URL selects the letter avatar. Otherwise Glide
            // loads the photo cropped into a 50x50 circle. Any exception is only printed, so
            // binding goes on.
            if(user == null|| user.getId() == null || imageUrl == null || DateUtils.isBlank(user.getProfilePhotoUrl())) {
                // With a blank name no drawable is set, and the image view keeps whatever it last
                // showed.
                if(!DateUtils.isBlank(name)) {

                    int color = colorGenerator.getColor(name);
                    TextDrawable drawable = avatarFactory.buildAvatar(String.valueOf(name.substring(0, 1)), color);
                    binding.profileImage.setImageDrawable(drawable);
                }
            }else
                Glide.with(activity).load(user.getProfilePhotoUrl()).centerCrop().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(activity)}).override(50, 50).into(binding.profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            assert user != null;
            // Compares against the stored signed-in userId. If getId() returns null, equals
            // throws, and the catch below hides the button for that row.
            if (user.getId().equals(PreferenceUtils.getString2(activity,"userId",""))) {
                binding.followButton.setVisibility(View.GONE);
            }else {
                if(user.getUserFollowStatus()==0){

                    binding.followButton.setImageDrawable(ActivityCompat.getDrawable(activity, R.drawable.ic_follow));

                }else {

                    binding.followButton.setImageDrawable(ActivityCompat.getDrawable(activity, R.drawable.ic_following));

                }
                // Visibility is set back explicitly because a reused holder may have been hidden
                // for the signed-in user's row.
                binding.followButton.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("userFollowStatus",e.getMessage());
            binding.followButton.setVisibility(View.GONE);
        }

        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with follow status 0 calls updateNetworkList; any other status calls
                // refreshNetworkEntry. The activity must be a HomeActivity for the cast to
                // succeed.
                if(user.getUserFollowStatus()==0)
                    ((HomeActivity)activity).updateNetworkList(user);
                else
                    ((HomeActivity)activity).refreshNetworkEntry(user);

            }
        });
        binding.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String userProfileId=null;
                // An empty stored userId leaves userProfileId null, so the check below fails and
                // the card opens NetworkProfileActivity.
                if(!PreferenceUtils.getString2(activity,"userId","").equalsIgnoreCase("")){
                    userProfileId = PreferenceUtils.getString2(activity,"userId","");
                }
                assert userProfileId != null;
                if(userProfileId != null && userProfileId.equals(user.getId())){
                    Intent myProfile=new Intent(activity, ProfileActivity.class);
                    activity.startActivity(myProfile);

                }else {
                    // The reveal point passed to the profile screen is the card's horizontal
                    // centre and top edge, in screen coordinates.
                    int[] startingLocation = new int[2];
                    v.getLocationOnScreen(startingLocation);
                    startingLocation[0] += v.getWidth() / 2;

                    Intent networkProfile = new Intent(activity, NetworkProfileActivity.class);
                    networkProfile.putExtra("userProfileId", user.getId());
                    networkProfile.putExtra("userName", user.getName());
                    networkProfile.putExtra("ProfileImage", user.getProfilePhotoUrl());
                    networkProfile.putExtra("reveal_start_location", startingLocation);
                    activity.startActivity(networkProfile);
                    // Passing 0 for both animations turns off the default window transition.
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
    }

    public FollowerViewHolder createFollowerViewHolder(final ViewGroup parent, final int viewType) {
        final FollowUserGridItemBinding nBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.follow_user_grid_item, parent,
                false);
        return new FollowerViewHolder(nBinding);
    }
}
