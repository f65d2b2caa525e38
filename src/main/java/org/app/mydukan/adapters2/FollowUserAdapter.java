/*
 * Shows a list of user cards in one of several modes chosen by listType. The first constructor
 * takes UserProfile objects ("Follow" mode) and keeps an unfiltered copy in allUsers so that
 * filter() can narrow the visible list by name and later restore it. The second constructor takes
 * FollowSettings entries for the "request", "following" or other modes, and the mode decides which
 * user of each entry a row shows. bindFollowItem fills each row's text and avatar and sets up its
 * follow button. Button taps go to HomeActivity or FollowUserActivity, and taps on the card open
 * NetworkProfileActivity for that row's user.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.CreatePriceList.FollowUserActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.databinding.FollowUserGridItemBinding;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.TextDrawable;

public class FollowUserAdapter  extends RecyclerView.Adapter {

    Activity activity;
    List<UserProfile> followList;
    /**
     * Starts as an empty list, so in "Follow" mode it is never null even though nothing is added
     * to it.
     */
    List<FollowSettings> requestList=new ArrayList<>();
    /**
     * Only connectionType gets the "" initializer; each constructor sets listType. When
     * connectionType equals "connect", follow-button taps go to itemClickListener instead of
     * HomeActivity.
     */
    String listType,connectionType="";

    private ColorGenerator colorGenerator = ColorGenerator.DEFAULT;
    /**
     * Assigned in createFollowViewHolder. RecyclerView creates a holder before it binds that
     * holder, so bindFollowItem finds the builder already set.
     */
    private TextDrawable.LetterAvatarBuilder avatarFactory;
    public FollowUserAdapter(Activity activity, List<UserProfile> followList) {
        this.activity=activity;
        // The caller's list is kept by reference, so filter() later clears and refills that same
        // list. allUsers is declared further down, but its initializer runs before this
        // constructor body, so the copy below always has a list to go into.
        this.followList=followList;
        this.listType="Follow";
        // This is the unfiltered copy that filter() rebuilds from. This constructor fills it,
        // and setFollowList replaces its contents.
        allUsers.addAll(followList);
    }
    /**
     * followList stays unset here. getItemCount therefore reads requestList for every listType
     * except "follow", compared without regard to case.
     */
    public FollowUserAdapter(Activity activity, List<FollowSettings> followList,String listType) {
        this.activity=activity;
        this.requestList=followList;
        this.listType=listType;
    }

    @Override
    public int getItemCount() {
        return (listType.equalsIgnoreCase("follow")?followList.size():requestList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFollowViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFollowItem((FollowUserViewHolder) holder, position);
    }

    private static AdapterView.OnItemClickListener itemClickListener;

    public class FollowUserViewHolder extends RecyclerView.ViewHolder {

        FollowUserGridItemBinding binding;

        public FollowUserViewHolder(FollowUserGridItemBinding view) {
            super(view.getRoot());
            this.binding = view;
        }

        public FollowUserGridItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holds every user last supplied by the first constructor or setFollowList. It stays separate
     * from followList so the clear() in filter() does not lose data.
     */
    ArrayList<UserProfile> allUsers = new ArrayList<UserProfile>();

    //filter list
    public void filter(String text1)
    {
        // The query and each name are lowercased with the same default locale, so the match
        // ignores case. For example, "AM" becomes "am", which keeps "Ram" and drops "Sita".
        String charText = text1.toLowerCase(Locale.getDefault());
        followList.clear();
        // An empty query restores the full list from allUsers.
        if (charText.length() == 0) {
            followList.addAll(allUsers);
        }
        else
        {
            for (UserProfile wp : allUsers)
            {
                String userName = wp.getName();
                // A user is kept when the lowercased name contains the query anywhere. Users with
                // a null name never match.
                if (userName != null && (wp.getName().toLowerCase(Locale.getDefault()).contains(charText) || wp.getName().toLowerCase(Locale.getDefault()).contains(charText) ||userName.toLowerCase(Locale.getDefault()).contains(charText)))
                {
                    followList.add(wp);
                }
            }
        }
        // Rebinds every row after followList has been rebuilt in place.
        notifyDataSetChanged();
    }
    public void setFollowList(List<UserProfile> followList) {
        // Takes the new list by reference and copies it into allUsers, so later filter() calls
        // start from this data and clear this new list.
        this.followList = followList;
        allUsers.clear();
        allUsers.addAll(followList);
        notifyDataSetChanged();
    }

    public void bindFollowItem(FollowUserViewHolder followViewHolder, final int position) {
        FollowUserGridItemBinding binding = followViewHolder.getBinding();
        UserProfile clickUser;
        // Holders are reused, so these three fields are blanked first. A null or empty value then
        // leaves the field empty instead of showing the previous row's text.
        binding.subTitleText.setText("");
        binding.mainTitleText.setText("");
        binding.locationText.setText("");
        // Request rows take their text from the entry's getUser(). No profile image is set for
        // them in this branch.
        if(listType.equalsIgnoreCase("request")){
            FollowSettings follow= requestList.get(position);

            if (follow.getUser().getName() != null && !follow.getUser().getName().equalsIgnoreCase("") && follow.getUser().getName().length()>0)
            {
                // Upper-cases the first character only, so "ravi" becomes "Ravi". The check above
                // guarantees at least one character for substring.
                String name = follow.getUser().getName().substring(0, 1).toUpperCase() + follow.getUser().getName().substring(1);
                binding.nameText.setText(name);
            }
            else
                binding.nameText.setText(follow.getUser().getName());
            if (follow.getUser().getSubTitle() != null)
            {
                if(!follow.getUser().getSubTitle().equalsIgnoreCase("") && follow.getUser().getSubTitle().length()>0)
                    binding.subTitleText.setText(follow.getUser().getSubTitle());
            }
            if (follow.getUser().getMainTitle() != null)
            {
                if(!follow.getUser().getMainTitle().equalsIgnoreCase("") && follow.getUser().getMainTitle().length()>0)
                    binding.mainTitleText.setText(follow.getUser().getMainTitle());
            }
            if (follow.getUser().getLocation() != null)
            {
                if(!follow.getUser().getLocation().equalsIgnoreCase("") && follow.getUser().getLocation().length()>0)
                    binding.locationText.setText(follow.getUser().getLocation());
            }
        }
        // Picks the user for the follow button and card tap: followList in "Follow" mode,
        // getFollowingUser() in "following" mode, and getUser() for every other type.
        if(listType.equalsIgnoreCase("Follow")){
            clickUser= followList.get(position);
        }else if(listType.equalsIgnoreCase("following")) {
            clickUser = requestList.get(position).getFollowingUser();
        }
        else
        {
            clickUser=requestList.get(position).getUser();
        }
        UserProfile user = clickUser;
        // Request rows were already filled from getUser() above, so this block is skipped for them.
        if (!listType.equalsIgnoreCase("request") && user != null) {

            if (user.getName() != null && !user.getName().equalsIgnoreCase("") && user.getName().length()>0)
            {
                String name = user.getName().substring(0, 1).toUpperCase() + user.getName().substring(1);
                binding.nameText.setText(name);
                // The stored account photo is used only when this row's id equals the stored
                // userId and the stored URL is neither empty nor the text "null". It is loaded
                // circular at 50x50. Other users get a letter avatar from the first letter of the
                // capitalised name.
                String imageUrl= PreferenceUtils.getString2(activity,"AccountPhoto","");
                if(user.getId().equalsIgnoreCase(PreferenceUtils.getString2(activity,"userId","")) && imageUrl!=null && !imageUrl.equalsIgnoreCase("") && !imageUrl.equalsIgnoreCase("null")){
                    Glide.with(activity).load(imageUrl).centerCrop().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(activity)}).override(50, 50).into(binding.profileImage);
                }else{
                    int color = colorGenerator.getColor(name);
                    TextDrawable drawable = avatarFactory.buildAvatar(String.valueOf(name.substring(0, 1)), color);
                    binding.profileImage.setImageDrawable(drawable);
                }
            }
            else
                binding.nameText.setText(user.getName());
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
        }
        // "follow" and "pending" rows show the button. A tap with follow status 0 calls
        // updateNetworkList; any other status calls refreshNetworkEntry. The activity must be a
        // HomeActivity for the cast to succeed.
        if(listType.equalsIgnoreCase("follow") || listType.equalsIgnoreCase("pending")) {
            binding.followButton.setVisibility(View.VISIBLE);
            binding.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickUser.getUserFollowStatus()==0) {
                        // In "connect" mode the tap is handed to itemClickListener with the row
                        // position and the view id, and HomeActivity is skipped.
                        if(connectionType.equalsIgnoreCase("connect")){
                            itemClickListener.onItemClick(null,v, position, v.getId());
                        }else {
                            if(listType.equalsIgnoreCase("follow")){

                            }
                            ((HomeActivity)activity).updateNetworkList(clickUser);
                        }
                    }else {
                        if(connectionType.equalsIgnoreCase("connect")){
                            itemClickListener.onItemClick(null,v, position, v.getId());
                        }else {
                            if(listType.equalsIgnoreCase("follow")){
                            }
                            ((HomeActivity)activity).refreshNetworkEntry(clickUser);
                        }
                    }
                }
            });
        }else if(listType.equalsIgnoreCase("request")){
            // Request rows get the ic_follow icon, and a tap hands the whole entry to
            // FollowUserActivity.removeUser. The activity must be a FollowUserActivity. The block
            // at the end of this method can still replace this icon.
            binding.followButton.setImageDrawable(ActivityCompat.getDrawable(activity, R.drawable.ic_follow));
            binding.followButton.setVisibility(View.VISIBLE);
            binding.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FollowUserActivity)activity).removeUser(requestList.get(position));
                }
            });
        }
        else{
            // Any other type, such as "following", hides the button.
            binding.followButton.setVisibility(View.GONE);
        }

        binding.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reveal point passed to the profile screen is the horizontal centre and top
                // edge of the tapped card, in screen coordinates.
                int[] startingLocation = new int[2];
                v.getLocationOnScreen(startingLocation);
                startingLocation[0] += v.getWidth() / 2;

                Intent networkProfile = new Intent(activity, NetworkProfileActivity.class);
                networkProfile.putExtra("userProfileId", clickUser.getId());
                networkProfile.putExtra("userName", clickUser.getName());
                networkProfile.putExtra("ProfileImage", clickUser.getProfilePhotoUrl());
                networkProfile.putExtra("reveal_start_location", startingLocation);
                activity.startActivity(networkProfile);
                // Passing 0 for both animations turns off the default window transition.
                activity.overridePendingTransition(0, 0);
            }
        });
        assert user != null;
        // This runs after the visibility block, so the signed-in user's own row always loses its
        // button. For other users the icon follows the follow status, even on request rows, and
        // the visibility chosen above is left as it is.
        if (user == null || user.getId().equals(PreferenceUtils.getString2(activity,"userId",""))) {
            binding.followButton.setVisibility(View.GONE);
        }else if(user.getUserFollowStatus()==0){

            binding.followButton.setImageDrawable(ActivityCompat.getDrawable(activity, R.drawable.ic_follow));

        } else {

            binding.followButton.setImageDrawable(ActivityCompat.getDrawable(activity, R.drawable.ic_following));
        }
    }


    public FollowUserViewHolder createFollowViewHolder(final ViewGroup parent, final int viewType) {
        // Refreshed on every holder creation, so the builder exists before the first bind.
        avatarFactory = TextDrawable.getBuilder().getAvatarBuilder();
        final FollowUserGridItemBinding nBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.follow_user_grid_item, parent,
                false);
        return new FollowUserViewHolder(nBinding);
    }
}
