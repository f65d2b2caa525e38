/*
 * Inflates a follow_user_grid_item binding for each row and fills it with a suggested user's name
 * and main title. Taps on the row's follow button go to ProfileActivity.followUser with that user.
 */
package org.app.mydukan.adapters.network;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.profile.ProfileActivity;
import org.app.mydukan.databinding.FollowUserGridItemBinding;
import org.app.mydukan.model2.UserProfile;

/**
 * People suggested to follow on the profile screen. The follow button asks the screen to follow
 * the user; the screen drops followed users from the list it shares with this adapter.
 */
public class FollowSuggestionAdapter extends RecyclerView.Adapter<FollowSuggestionAdapter.SuggestionHolder> {

    private final ProfileActivity activity;
    /**
     * This is the screen's list itself, not a copy. getItemCount reads its size each time, so the
     * screen must notify the adapter after it removes a user.
     */
    private final List<UserProfile> suggestions;

    public FollowSuggestionAdapter(ProfileActivity activity, List<UserProfile> suggestions) {
        this.activity = activity;
        this.suggestions = suggestions;
    }

    public class SuggestionHolder extends RecyclerView.ViewHolder {
        FollowUserGridItemBinding binding;

        public SuggestionHolder(FollowUserGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FollowUserGridItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.follow_user_grid_item, parent, false);
        return new SuggestionHolder(binding);
    }

    @Override
    public void onBindViewHolder(SuggestionHolder holder, int position) {
        final UserProfile user = suggestions.get(position);
        holder.binding.nameText.setText(user.getName());
        holder.binding.mainTitleText.setText(user.getMainTitle());
        // The listener is set anew on every bind because holders are recycled, so the captured
        // user is always the one this row shows now.
        holder.binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in the row changes here. Until the screen updates the list, the row and
                // its button stay as they were, and a second tap calls followUser again.
                activity.followUser(user);
            }
        });
    }
}
