/*
 * Holds typed references to the views of the user profile screen for a data binding of it. A
 * subclass such as ActivityUserProfileBinding passes in the views it found in the inflated layout,
 * and callers then reach them through the public fields. The class binds no data itself.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the activity_user_profile layout.
 * Fields are final and set once in the constructor; ActivityUserProfileBinding passes 0 for localFieldCount.
 */
public abstract class UserProfileBinding2 extends ViewDataBinding {

    public final TextView followersCountText;
    public final LinearLayout followersLayout;
    public final TextView followingCountText;
    public final LinearLayout followingLayout;
    public final TextView hashtagsCountText;
    public final LinearLayout hashtagsLayout;
    public final TextView inviteButton;
    public final TextView orderCartButton;
    public final ImageView profileImage;
    public final ProgressBar progressBar;
    public final LinearLayout requestsLayout;
    public final RecyclerView requestsRecyclerView;
    public final RelativeLayout rootLayout;
    public final NestedScrollView scrollView;
    public final ImageView searchButton;
    public final TextView syncContactsButton;
    public final TextView userNameText;

    /**
     * Stores each view argument in the field of the same name, in parameter order. Many parameters
     * share a type (seven TextViews, four LinearLayouts, two ImageViews), so a caller that swaps
     * two of them still compiles, and the fields then point at the wrong views.
     */
    protected UserProfileBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView followersCountText
            , LinearLayout followersLayout
            , TextView followingCountText
            , LinearLayout followingLayout
            , TextView hashtagsCountText
            , LinearLayout hashtagsLayout
            , TextView inviteButton
            , TextView orderCartButton
            , ImageView profileImage
            , ProgressBar progressBar
            , LinearLayout requestsLayout
            , RecyclerView requestsRecyclerView
            , RelativeLayout rootLayout
            , NestedScrollView scrollView
            , ImageView searchButton
            , TextView syncContactsButton
            , TextView userNameText
    ) {
        // The base class gets the root view and the local field count before any view field is
        // set, as Java requires. The assignments after it check nothing, so a null view argument
        // leaves that field null.
        super(bindingComponent, root, localFieldCount);
        this.followersCountText = followersCountText;
        this.followersLayout = followersLayout;
        this.followingCountText = followingCountText;
        this.followingLayout = followingLayout;
        this.hashtagsCountText = hashtagsCountText;
        this.hashtagsLayout = hashtagsLayout;
        this.inviteButton = inviteButton;
        this.orderCartButton = orderCartButton;
        this.profileImage = profileImage;
        this.progressBar = progressBar;
        this.requestsLayout = requestsLayout;
        this.requestsRecyclerView = requestsRecyclerView;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.searchButton = searchButton;
        this.syncContactsButton = syncContactsButton;
        this.userNameText = userNameText;
    }
}
