/*
 * Shows the hashtags the user follows as RecyclerView rows. Each row has a round letter avatar, a
 * "#"-prefixed name and a follower count. bindFollower fills each row and attaches three click
 * handlers: the row body opens NetworkProfileActivity for that hashtag, and the two follow buttons
 * report state changes to the HashtagsFragment passed in. The list reference is shared with the
 * caller, is replaced through setHashtags and shrinks when a row is unfollowed.
 */
package org.app.mydukan.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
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
import org.app.mydukan.fragments.HashtagsFragment;
import org.app.mydukan.model2.Hashtag;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.TextDrawable;

public class HashtagAdapter extends RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder> {

    private List<Hashtag> hashtags;
    private Activity activity;
    /**
     * Read once from the default display in the constructor and kept for the adapter's lifetime.
     */
    private final int screenWidth;
    private final int screenHeight;
    String label;
    public HashtagsFragment followCallback;
    /**
     * A round letter-avatar builder, created once in the constructor and reused for every row.
     */
    public TextDrawable.LetterAvatarBuilder avatarFactory;
    /**
     * Keyed by the hashtag text, so the same tag gets the same avatar color on every bind.
     */
    public ColorGenerator colorProvider = ColorGenerator.DEFAULT;
    private String source;
    public HashtagAdapter(Activity activity, List<Hashtag> hashtags, String source, HashtagsFragment followCallback){
        this.hashtags = hashtags;
        this.activity = activity;
        this.label = label;
        this.source = source;
        this.avatarFactory = TextDrawable.builder().round();
        this.followCallback = followCallback;
        DisplayMetrics displaymetrics = null;
        // Window metrics come from the activity's WindowManager service; a failure here is only
        // printed.
        try{
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            displaymetrics = new DisplayMetrics();
            display.getMetrics(displaymetrics);
        }catch (Exception e){
            e.printStackTrace();
        }

        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

    }

    @Override
    public int getItemCount() {
        return hashtags.size();
    }

    @Override
    public HashtagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HashtagViewHolder holder, int position) {
        bindFollower(holder, position);
    }

    /**
     * Replaces the backing list and redraws every row. The new list is not copied, so later
     * changes by the caller show through.
     */
    public void setHashtags(List<Hashtag> hashtags){
        this.hashtags = hashtags;
        notifyDataSetChanged();
    }


    /**
     * Any exception while binding is printed, and the row keeps whatever was set before it.
     */
    public void bindFollower(HashtagViewHolder holder, int position){

        try {

            // The row is not filled when the list is empty or DateUtils.isBlank reports the
            // hashtag text blank.
            if(hashtags != null && hashtags.size() > 0 && !DateUtils.isBlank(hashtags.get(position).getHashtag())){

                String hashtag = "#" + hashtags.get(position).getHashtag();
                holder.nameText.setText(hashtag);
                // Example: hashtag "sale" shows "#sale" and an avatar with the letter "s", in the
                // color keyed by "sale".
                int color = colorProvider.getColor(hashtags.get(position).getHashtag());
                TextDrawable drawable = avatarFactory.buildLetter(String.valueOf(hashtags.get(position).getHashtag().substring(0, 1)), color);
                holder.profileImage.setImageDrawable(drawable);

                // Every filled row starts in the following state, with the follow button hidden.
                holder.followingButton.setVisibility(View.VISIBLE);
                holder.followButton.setVisibility(View.GONE);

                // The count is written only when above zero. Zero clears the view's text.
                if(hashtags.get(position).getCount() > 0){
                    holder.countText.setText("Followers: "+hashtags.get(position).getCount());
                } else {
                    holder.countText.setText("");
                }
            }

            // The handler checks the entry again at click time and passes the tag text and its id
            // as extras; overridePendingTransition(0, 0) turns off the switch animation.
            holder.hashtagsLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if(hashtags != null && hashtags.size() > 0 && !DateUtils.isBlank(hashtags.get(position).getHashtag())) {
                        Intent intent = new Intent(activity, NetworkProfileActivity.class);
                        intent.putExtra("isHashTagFollow", true);
                        intent.putExtra("hashtag", hashtags.get(position).getHashtag());
                        intent.putExtra("hashtag_id", hashtags.get(position).getHashtagId());
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    }
                }
            });

            // Switches the buttons back to the following state, then calls the fragment's
            // deleteHashTag with the id as a string.
            holder.followButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    holder.followButton.setVisibility(View.GONE);
                    holder.followingButton.setVisibility(View.VISIBLE);
                    String followId = String.valueOf(hashtags.get(position).getHashtagId());
                    followCallback.deleteHashTag(followId, "USERS_ADAOTER", position);
                }
            });

            // Unfollowing swaps the buttons and tells the fragment through changeFollowState. It
            // then removes the entry from the shared list and redraws all rows.
            holder.followingButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    holder.followButton.setVisibility(View.VISIBLE);
                    holder.followingButton.setVisibility(View.GONE);
                    String followId = String.valueOf(hashtags.get(position).getHashtagId());

                    followCallback.changeFollowState(String.valueOf(hashtags.get(position).getHashtagId()), "following", "USERS_ADAOTER", position);
                    hashtags.remove(position);
                    notifyDataSetChanged();
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }


    }



    public HashtagViewHolder createHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hashtag, null);
        HashtagViewHolder viewHolder = new HashtagViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Looks up each row's views once, so binds only set content.
     */
    public static class HashtagViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        TextView nameText;
        TextView roleText;
        TextView countText;
        ImageView followButton;
        ImageView followingButton;
        LinearLayout hashtagsLayout;
        public HashtagViewHolder(View itemView) {
            super(itemView);
            profileImage = (ImageView) itemView.findViewById(R.id.img_Profile);
            nameText  = (TextView) itemView.findViewById(R.id.tv_Name);
            roleText = (TextView) itemView.findViewById(R.id.tv_Role);
            followButton = (ImageView) itemView.findViewById(R.id.btn_Follow);
            followingButton = (ImageView) itemView.findViewById(R.id.btn_Following);
            hashtagsLayout = (LinearLayout) itemView.findViewById(R.id.layout_HashTags);
            countText = (TextView) itemView.findViewById(R.id.tv_Count);
        }

    }

}
