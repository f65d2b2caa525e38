/*
 * Shows the users one follows as rows in a RecyclerView, reading each user as a UserSummary from
 * its FollowingWrapper. It uses the same row template as the followers list and mostly the same
 * binding: name, role, avatar and a follow-state icon, with a tap on the row opening
 * NetworkProfileActivity. Follow-icon taps go to one click listener held in a static field, which
 * every FollowingViewHolder reads at tap time. Callers update one row with updateFollowStatus or
 * replace the list with setFollowingItems.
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
import org.app.mydukan.user.model.FollowingWrapper;
import org.app.mydukan.user.model.UserSummary;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.TextDrawable;

public class FollowingAdapter extends RecyclerView.Adapter {

    private List<FollowingWrapper> followingItems;
    private Context context;

    /**
     * Static, so it is shared by all instances of this adapter: each constructor call overwrites
     * it, and every holder reports to the listener that was set last.
     */
    private static AdapterView.OnItemClickListener itemClickListener;
    public FollowingAdapter(Context context, List<FollowingWrapper> followingItems, AdapterView.OnItemClickListener itemClickListener) {
        this.followingItems = followingItems;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return followingItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void updateFollowStatus(int position, int status) {
        // Mutates the wrapped user in place and rebinds only that row; position must be within the
        // current list.
        followingItems.get(position).getFollowingUser().setFollowStatus(status);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFollowing(((FollowingViewHolder) holder), position);
    }

    public void setFollowingItems(List<FollowingWrapper> newList) {
        // Replaces the list reference and rebinds every row.
        this.followingItems = newList;
        this.notifyDataSetChanged();
    }

    public static class FollowingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public ImageView avatarView;
        public TextView roleView;
        public ImageView followButton;
        public LinearLayout itemLayout;

        public FollowingViewHolder(View itemView) {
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
            // Reads the static listener at tap time, passing a null parent, the adapter position
            // and the tapped view's id.
            itemClickListener.onItemClick(null, v, getAdapterPosition(), v.getId());
        }
    }

    public void bindFollowing(FollowingViewHolder holder, int position) {
        try {
            // Read once per bind and captured by the row listener below.
            final UserSummary user = followingItems.get(position).getFollowingUser();
            // Name and role are only set when present; a blank or missing value leaves the text
            // view as the recycled holder last had it.
            if (user != null && !DateUtils.isBlank(user.getName())) {
                holder.nameView.setText(user.getName());
            }
            if (user != null && !DateUtils.isBlank(user.getTypeName())) {
                holder.roleView.setText(user.getTypeName());
            }
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int[] startingLocation = new int[2];
                    // Screen position of the tapped row, sent as reveal_start_location.
                    view.getLocationOnScreen(startingLocation);

                    if (user == null) {
                        return;
                    }
                    Intent upliftIntent = new Intent(context, NetworkProfileActivity.class);
                    // user is read when the row is tapped, so a row without a user opens nothing.
                    upliftIntent.putExtra("userProfileId", user.getUserId());
                    upliftIntent.putExtra("userName", user.getName());
                    upliftIntent.putExtra("ProfileImage", user.getPhotoUrl());
                    upliftIntent.putExtra("reveal_start_location", startingLocation);
                    context.startActivity(upliftIntent);
                }
            });
            holder.avatarView.setVisibility(View.VISIBLE);
            // Same three avatar cases as the followers list, except that the letter colour comes
            // from the upper-cased name, so names that differ only in case get one colour, and
            // with no name the avatar becomes INVISIBLE and keeps its space in the row.
            if (user != null && !DateUtils.isBlank(user.getPhotoUrl())) {
                Glide.with(context)
                        .load(user.getPhotoUrl())
                        .centerCrop()
                        .transform(new CircleTransform(context))
                        .override(50, 50)
                        .into(holder.avatarView);
            } else if (user != null && user.getName() != null && !"".equals(user.getName())) {

                String name = user.getName();
                ColorGenerator generator = ColorGenerator.DEFAULT;

                TextDrawable drawable = TextDrawable.builder()
                        .round()
                        .buildLetter(String.valueOf(name.substring(0, 1)), generator.getColor(name.toUpperCase()));
                holder.avatarView.setImageDrawable(drawable);
            } else {
                holder.avatarView.setVisibility(View.INVISIBLE);

            }
            if (user != null) {
                try {
                    // 0 shows the follow icon; anything else shows the following icon.
                    if (user.getFollowStatus() == 0) {
                        holder.followButton.setImageDrawable(ActivityCompat.getDrawable(context, R.drawable.ic_follow));
                    } else {
                        holder.followButton.setImageDrawable(ActivityCompat.getDrawable(context, R.drawable.ic_following));
                    }
                    holder.followButton.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // An icon failure hides the button.
                    e.printStackTrace();
                    Log.e("userFollowStatus", e.getMessage());
                    holder.followButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Errors during binding are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    public FollowingAdapter.FollowingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the template root takes no layout params from the
        // RecyclerView at inflation time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_follwerslist, null);
        return new FollowingViewHolder(view);
    }
}
