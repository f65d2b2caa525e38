/*
 * Backs a RecyclerView of selectable rows in one of two modes: hashtag rows from a List<Hashtag>,
 * or user rows from an ArrayList<UserProfile>. The listType field picks the mode and defaults to
 * "hashtag", and the hashtag constructor keeps that default. Every row uses one layout with a
 * name, a subtitle and a pair of selected/unselected icons. Tapping a row flips the icon pair and
 * writes the new state into the model object: isSelected for hashtags, verified for users. It then
 * reports the item and its position to the host activity, whose concrete class is chosen by
 * postType, so the activity passed in must match postType or the cast throws ClassCastException.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.MyNetwork.PreviewPriceListActivity;
import org.app.mydukan.R;
import org.app.mydukan.activites.CreatePriceList.ImagePostActivity;
import org.app.mydukan.activites.CreatePriceList.PriceListTemplateActivity;
import org.app.mydukan.activites.createPolls.CreatePollsActivity;
import org.app.mydukan.databinding.UserListFollowerItemBinding;
import org.app.mydukan.model2.Hashtag;
import org.app.mydukan.model2.UserProfile;

public class FollowListAdapter extends RecyclerView.Adapter {
    /**
     * Compared case-insensitively; any value other than "hashtag" selects the user list.
     */
    private String listType = "hashtag";
    private Activity activity;
    private List<Hashtag> hashtags;
    /**
     * Selects which activity class receives tap callbacks; a value outside the four handled
     * strings leaves a tap with only its local effect on the row and the model.
     */
    String postType = null;

    private ArrayList<UserProfile> items;

    public FollowListAdapter(Activity activity, ArrayList<UserProfile> items,
                             String listType, String postType){
        this.activity = activity;
        this.items = items;
        this.listType = listType;
        this.postType = postType;
    }

    public FollowListAdapter(Activity activity, List<Hashtag> hashtags, String postType){
        this.activity = activity;
        this.hashtags = hashtags;
        this.postType = postType;
    }

    @Override
    public int getItemCount() {
        // Uses the same test as bindItem, so the count and the binding always read from the same
        // list.
        if(listType.equalsIgnoreCase("hashtag")){
            return hashtags.size();
        }else{
            return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((FollowViewHolder) viewHolder, i);
    }

    /**
     * Rebinds all visible state and replaces the click listener on every call, so a recycled
     * holder never keeps the listener of the item it showed before.
     */
    public void bindItem(FollowViewHolder holder, int position) {
        final UserListFollowerItemBinding binding = holder.getBinding();
        if(listType.equalsIgnoreCase("hashtag")){
            final Hashtag hashtag = hashtags.get(position);

            if(hashtag != null){
                // Exactly one icon of the pair is visible, mirroring the hashtag's selected flag.
                if(hashtag.isSelected()){
                    binding.selectedIcon.setVisibility(View.VISIBLE);
                    binding.unselectedIcon.setVisibility(View.GONE);
                }else{
                    binding.selectedIcon.setVisibility(View.GONE);
                    binding.unselectedIcon.setVisibility(View.VISIBLE);
                }

                binding.nameText.setText(hashtag.getHashtag());
                // Hashtag rows have no subtitle; the user branch makes it visible again, which
                // matters because holders are reused between rows.
                binding.subtitleText.setVisibility(View.GONE);
            }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toggle reads the current icon visibility rather than the model flag; the
                    // two agree because binding set the icons from the flag.
                    if(binding.selectedIcon.getVisibility() == View.VISIBLE){
                        binding.selectedIcon.setVisibility(View.GONE);
                        binding.unselectedIcon.setVisibility(View.VISIBLE);
                        hashtag.setSelected(false);
                    }else{
                        binding.selectedIcon.setVisibility(View.VISIBLE);
                        binding.unselectedIcon.setVisibility(View.GONE);
                        hashtag.setSelected(true);
                    }
                    // The position is the one captured at bind time, so the activity receives the
                    // index the row had when it was last bound.
                    switch (FollowListAdapter.this.postType){
                        case "normal_post_type":
                            ((ImagePostActivity)activity).setHashtagSelected(hashtag, position);
                            break;
                        case "poll_post_type":
                            ((CreatePollsActivity)activity).setSelectedTag(hashtag, position);
                            break;

                        case "preview_price_list_post_type":
                            ((PreviewPriceListActivity)activity).setHashtagAt(hashtag, position);
                            break;

                        case "price_list_post_type":
                            ((PriceListTemplateActivity)activity).setHashtagAt(hashtag, position);
                            break;
                    }


                }
            });
        }else{
            final UserProfile user = items.get(position);

            if(user != null){
                // For users the verified flag serves as the selection flag: a verified user starts
                // out shown as selected, and a tap rewrites verified.
                if(user.getVerified()){
                    binding.selectedIcon.setVisibility(View.VISIBLE);
                    binding.unselectedIcon.setVisibility(View.GONE);
                }else{
                    binding.selectedIcon.setVisibility(View.GONE);
                    binding.unselectedIcon.setVisibility(View.VISIBLE);
                }

                binding.nameText.setText(user.getName());
                binding.subtitleText.setText(user.getMainTitle());
                binding.subtitleText.setVisibility(View.VISIBLE);
            }

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(binding.selectedIcon.getVisibility() == View.VISIBLE){
                        binding.selectedIcon.setVisibility(View.GONE);
                        binding.unselectedIcon.setVisibility(View.VISIBLE);
                        user.setVerified(false);
                    }else{
                        binding.selectedIcon.setVisibility(View.VISIBLE);
                        binding.unselectedIcon.setVisibility(View.GONE);
                        user.setVerified(true);
                    }
                    // Each post type calls the follower counterpart of the hashtag callback on the
                    // same activity class.
                    switch (FollowListAdapter.this.postType){
                        case "normal_post_type":
                            ((ImagePostActivity)activity).setFollowerSelected(user,position);
                            break;
                        case "poll_post_type":
                            ((CreatePollsActivity)activity).setSelectedFollower(user,position);
                            break;
                        case "preview_price_list_post_type":
                            ((PreviewPriceListActivity)activity).setFollowerAt(user, position);
                            break;
                        case "price_list_post_type":
                            ((PriceListTemplateActivity)activity).setFollowerAt(user, position);
                            break;
                    }

                }
            });
        }
    }

    public FollowViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        UserListFollowerItemBinding itemBinding =
                DataBindingUtil.inflate
                        (LayoutInflater.from(viewGroup.getContext()),
                                R.layout.user_list_follower_item, viewGroup, false);
        return new FollowViewHolder(itemBinding);


    }

    /**
     * Keeps the data-binding object so bindItem can reach the row's views without findViewById.
     */
    public class FollowViewHolder extends RecyclerView.ViewHolder {
        public UserListFollowerItemBinding binding;

        public FollowViewHolder(UserListFollowerItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public UserListFollowerItemBinding getBinding() {
            return this.binding;
        }
    }
}
