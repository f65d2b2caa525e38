/*
 * Lists Hashtag entries with a round letter avatar, a # label, a follower count and a pair of
 * follow buttons, in one of two modes chosen by the source string. In HASHTAG_SUGGESTATION mode
 * button taps go to the HashtagsFragment given as followListener; in HASHTAG_SEARCH mode they go
 * to the hosting activity, which must then be a FollowingActivity. bindHashtag fills each row and
 * attaches click lambdas that capture the bound position, and a tap on the row body opens
 * NetworkProfileActivity for the hashtag. Unfollowing a suggestion removes it from the held list,
 * which is the same list object the caller passed in.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.activites.profile.FollowingActivity;
import org.app.mydukan.fragments.HashtagsFragment;
import org.app.mydukan.model2.Hashtag;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.TextDrawable;

public class HashtagAdapter2 extends RecyclerView.Adapter {



    /**
     * Colours the letter tiles by hashtag text, so the same hashtag gets the same colour on every
     * bind.
     */
    public ColorGenerator colorHelper = ColorGenerator.MATERIAL;
    /**
     * Built once with round() and then reused for every row's letter tile.
     */
    public TextDrawable.LetterAvatarBuilder avatarFactory;
    private Activity activity;
    private List<Hashtag> hashtags;
    /**
     * source selects the mode and is compared ignoring case; any value other than the two modes
     * makes both follow handlers do nothing.
     */
    String tag, source;
    public HashtagsFragment followListener;

    public HashtagAdapter2(Activity activity, List<Hashtag> hashtags,String source, HashtagsFragment followListener) {
        this.hashtags = hashtags;
        this.activity = activity;
        this.tag = tag;
        this.followListener = followListener;
        this.avatarFactory = TextDrawable.builder().round();
        this.source = source;

        try {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return hashtags.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHashtag(((HashtagViewHolder) holder), position);
    }

    /**
     * Opens the hashtag's profile page with no transition animation; a row with a blank hashtag
     * opens nothing.
     */
    private void onHashtagClick(int position, View v) {


        LogUtils.logError("i_am_1");
        if(hashtags != null && hashtags.size() > 0) {
            if (!DateUtils.isBlank(hashtags.get(position).getHashtag())) {
                Intent intent = new Intent(activity, NetworkProfileActivity.class);
                intent.putExtra("isHashTagFollow",true);
                intent.putExtra("hashtag", hashtags.get(position).getHashtag());
                intent.putExtra("hashtag_id", hashtags.get(position).getHashtagId());
                activity.startActivity(intent);
                activity.overridePendingTransition(0,0);
            }
        }
    }

    /**
     * Runs when unfollowButton is tapped. It shows followButton again and then, depending on the
     * mode, tells the fragment to change follow state (tagged with SUGGESTATION_ADAPTER and the
     * row position) or passes the hashtag id to FollowingActivity.checkUsers.
     */
    private void onSuggestionFollow(HashtagViewHolder holder, int position, View v) {
        LogUtils.logError("i_am_3");
        if(source.equalsIgnoreCase("HASHTAG_SUGGESTATION")) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.unfollowButton.setVisibility(View.GONE);
            followListener.changeFollowState(String.valueOf(hashtags.get(position).getHashtagId()), "suggestion", "SUGGESTATION_ADAPTER", position);

        }
        else if (source.equalsIgnoreCase("HASHTAG_SEARCH")) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.unfollowButton.setVisibility(View.GONE);
            ((FollowingActivity) activity).checkUsers(String.valueOf(hashtags.get(position).getHashtagId()));
        }
    }

    /**
     * Runs when followButton is tapped and shows unfollowButton first. In suggestion mode it asks
     * the fragment to delete the hashtag by id and then drops the row; in search mode it passes
     * the id to FollowingActivity.checkHashtags.
     */
    private void onSuggestionUnfollow(HashtagViewHolder holder, int position, View v) {
        LogUtils.logError("i_am_2");
        if(source.equalsIgnoreCase("HASHTAG_SUGGESTATION")) {
            holder.followButton.setVisibility(View.GONE);
            holder.unfollowButton.setVisibility(View.VISIBLE);
            String hash = String.valueOf(hashtags.get(position).getHashtagId());
            followListener.deleteHashTag(hash, "SUGGESTATION_ADAPTER",position);

            // Removing an item shifts later items down by one, and notifyDataSetChanged rebinds
            // every row so the lambdas capture the new positions; removing position 2 of 5 makes
            // the old item 3 rebind as position 2.
            hashtags.remove(position);
            notifyDataSetChanged();

        }
        else if (source.equalsIgnoreCase("HASHTAG_SEARCH")) {
            holder.followButton.setVisibility(View.GONE);
            holder.unfollowButton.setVisibility(View.VISIBLE);
            String hash = String.valueOf(hashtags.get(position).getHashtagId());
            ((FollowingActivity) activity).checkHashtags(hash);
        }
    }

    /**
     * A blank hashtag leaves the name, avatar and count as the recycled holder had them, but the
     * buttons and listeners are still set.
     */
    public void bindHashtag(HashtagViewHolder holder, int position) {
        try {
            if(hashtags != null && hashtags.size() > 0) {
                if (!DateUtils.isBlank(hashtags.get(position).getHashtag())) {
                    holder.nameView.setText("#"+hashtags.get(position).getHashtag());
                    int color1 = colorHelper.getColor(hashtags.get(position).getHashtag().toString());
                    // The tile letter is the first character of the hashtag: "sale" gives the tile
                    // "s" and the label "#sale".
                    TextDrawable drawable = avatarFactory.buildLetter(String.valueOf(hashtags.get(position).getHashtag().substring(0, 1)), color1);
                    holder.profileImage.setImageDrawable(drawable);
                    // A count of zero or less clears the count text.
                    if(hashtags.get(position).getCount() > 0) {
                        holder.countView.setText("Followers: "+hashtags.get(position).getCount());
                    } else {
                        holder.countView.setText("");
                    }
                }
            }
            if(source.equalsIgnoreCase("HASHTAG_SUGGESTATION")) {
                holder.followButton.setVisibility(View.VISIBLE);
                holder.unfollowButton.setVisibility(View.GONE);
            }
            else if (source.equalsIgnoreCase("HASHTAG_SEARCH")) {
                LogUtils.logError("inside_search");
                holder.followButton.setVisibility(View.VISIBLE);
                holder.unfollowButton.setVisibility(View.GONE);
                String hash = String.valueOf(hashtags.get(position).getHashtagId());
            }

            // The follow flag decides which single button ends up visible: following shows
            // unfollowButton, otherwise followButton.
            if(hashtags.get(position).getFollowing()){
                holder.unfollowButton.setVisibility(View.VISIBLE);
                holder.followButton.setVisibility(View.GONE);
            }
            else{
                holder.followButton.setVisibility(View.VISIBLE);
                holder.unfollowButton.setVisibility(View.GONE);
            }

            // Each lambda captures this bind's holder and position; a later rebind replaces them.
            holder.followButton.setOnClickListener(view -> onSuggestionUnfollow(holder, position,view));
            holder.unfollowButton.setOnClickListener(view -> onSuggestionFollow(holder, position,view));
            holder.itemView.setOnClickListener(view -> onHashtagClick(position,view));

        } catch (Exception e) {
            // Any failure is printed and leaves the row bound only as far as it got.
            e.printStackTrace();
        }
    }

    public HashtagAdapter2.HashtagViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root takes no layout params from the
        // RecyclerView at inflation time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hashtag, null);
        return new HashtagViewHolder(view);
    }

    public static class HashtagViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        TextView nameView,roleView,countView;
        ImageView followButton,unfollowButton;
        LinearLayout hashtagsLayout;

        public HashtagViewHolder(View view) {
            super(view);
            profileImage = (ImageView) view.findViewById(R.id.img_Profile);
            nameView = (TextView) view.findViewById(R.id.tv_Name);
            roleView = (TextView) view.findViewById(R.id.tv_Role);
            followButton = (ImageView) view.findViewById(R.id.btn_Follow);
            unfollowButton = (ImageView) view.findViewById(R.id.btn_Following);
            hashtagsLayout = (LinearLayout) view.findViewById(R.id.layout_HashTags);
            countView = (TextView) view.findViewById(R.id.tv_Count);
        }
    }
}
