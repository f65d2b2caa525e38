/*
 * Shows a list of UserSelection entries as follower rows in a RecyclerView, each with a name, a
 * role, an avatar and a follow-state icon. onCreateViewHolder inflates a row and hands it the
 * adapter's item click listener, and onBindViewHolder fills it from the list through bindFollower.
 * A tap on the follow icon goes to that listener with the row's adapter position, while a tap
 * elsewhere on the row opens NetworkProfileActivity for that user. A caller changes one row's
 * follow state through updateFollowStatus or swaps the whole list through setFollowers, and each
 * of these triggers a rebind.
 */
package org.app.mydukan.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.user.model.UserDetail;
import org.app.mydukan.user.model.UserSelection;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.TextDrawable;

public class FollowersAdapter extends RecyclerView.Adapter {

    private List<UserSelection> followers;
    /**
     * Starts as the same list object as followers; setFollowers replaces only followers, so after
     * a swap this still refers to the list given to the constructor.
     */
    public List<UserSelection> followerItems;
    private Context context;

    /**
     * Handed to each view holder when it is created, so rows report taps to their own adapter.
     */
    private AdapterView.OnItemClickListener itemClickListener;
    public FollowersAdapter(Context context, List<UserSelection> followers, AdapterView.OnItemClickListener itemClickListener) {
        this.followers = followers;
        this.followerItems = followers;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return followers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Changes the status on the stored user object in place and asks RecyclerView to rebind just
     * that row, so bindFollower picks the matching icon; position must index the current list.
     */
    public void updateFollowStatus(int position, int status) {
        followers.get(position).getUser().setFollowStatus(status);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFollower(((FollowersViewHolder) holder), position);
    }

    /**
     * The new list is used as given and every row is rebound.
     */
    public void setFollowers(List<UserSelection> newList) {
        this.followers = newList;
        this.notifyDataSetChanged();
    }

    public static class FollowersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public ImageView avatarView;
        public TextView roleView;
        public ImageView followButton;
        public LinearLayout itemLayout;
        /**
         * Set by inflateViewHolder right after construction; onClick relies on it being set by
         * then.
         */
        private AdapterView.OnItemClickListener clickListener;

        public FollowersViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_Name);
            roleView = (TextView) itemView.findViewById(R.id.tv_Role);
            avatarView = (ImageView) itemView.findViewById(R.id.img_Profile);
            followButton = (ImageView) itemView.findViewById(R.id.btn_Follow);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_Followers);
            followButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports a null parent, the tapped view, the row's current adapter position
            // (RecyclerView.NO_POSITION while the row is being removed) and the view's resource id
            // as the id argument, so the listener can tell which child was tapped.
            clickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }

    /**
     * Each text and the avatar are reset on every bind because holders are recycled: a blank or
     * missing name or role becomes empty text, and the avatar is made visible before one of three
     * cases decides what it shows.
     */
    public void bindFollower(FollowersViewHolder holder, int position) {
        try {
            UserSelection result = followers.get(position);
            final UserDetail user = result.getUser();
            if (user != null && !DateUtils.isBlank(user.getName())) {
                holder.nameView.setText(user.getName());
            } else {
                holder.nameView.setText("");
            }
            if (user != null && !DateUtils.isBlank(user.getTypeName())) {
                holder.roleView.setText(user.getTypeName());
            } else {
                holder.roleView.setText("");
            }
            // A new listener is set on each bind, so the row always opens the user bound to it
            // most recently.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int[] startingLocation = new int[2];
                    // The row's on-screen position is sent as reveal_start_location; a row whose
                    // top left sits at 0,480 on screen sends {0, 480}.
                    view.getLocationOnScreen(startingLocation);

                    Intent upliftIntent = new Intent(context, NetworkProfileActivity.class);
                    // A row without a user opens nothing.
                    if (user == null) {
                        return;
                    }
                    upliftIntent.putExtra("userProfileId", user.getUserId());
                    upliftIntent.putExtra("userName", user.getName());
                    upliftIntent.putExtra("ProfileImage", user.getPhotoUrl());
                    upliftIntent.putExtra("reveal_start_location", startingLocation);
                    context.startActivity(upliftIntent);
                }
            });
            holder.avatarView.setVisibility(View.VISIBLE);
            // First case: a photo URL loads through Glide, centre-cropped, made circular and sized
            // 50 by 50. Second: a round letter tile from the first character of the name, coloured
            // from the whole name. Otherwise the avatar is hidden with GONE and takes no room in
            // the row.
            if (user != null && !DateUtils.isBlank(user.getPhotoUrl())) {
                Glide.with(context)
                        .load(user.getPhotoUrl())
                        .centerCrop().transform(new CircleTransform(context))
                        .override(50, 50).into(holder.avatarView);
            } else if (user != null && user.getName() != null && !"".equals(user.getName())) {

                String name = user.getName();
                ColorGenerator generator = ColorGenerator.DEFAULT;

                TextDrawable drawable = TextDrawable.builder()
                        .round()
                        .buildLetter(String.valueOf(name.substring(0, 1)), generator.getColor(name));
                holder.avatarView.setImageDrawable(drawable);
            } else {
                holder.avatarView.setVisibility(View.GONE);

            }
            if (user != null) {
                try {
                    // Status 0 shows the follow icon; any other value shows the following icon.
                    if (user.getFollowStatus() == 0) {
                        holder.followButton.setImageDrawable(ActivityCompat.getDrawable(context, R.drawable.ic_follow));
                    } else {
                        holder.followButton.setImageDrawable(ActivityCompat.getDrawable(context, R.drawable.ic_following));
                    }
                    holder.followButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // If setting the icon fails, the button is hidden so the row shows no follow
                    // control.
                    e.printStackTrace();
                    Log.e("userFollowStatus", e.getMessage());
                    holder.followButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any other failure during binding is printed and swallowed, leaving the row filled
            // only as far as it got.
            e.printStackTrace();
        }
    }

    public FollowersAdapter.FollowersViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the template root's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_follwerslist, parent, false);
        FollowersViewHolder holder = new FollowersViewHolder(view);
        // Each holder gets the listener of the adapter that created it.
        holder.clickListener = itemClickListener;
        return holder;
    }
}
