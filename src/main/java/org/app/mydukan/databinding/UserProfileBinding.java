/*
 * Gives typed access to 31 views of a network profile screen: a reveal background, a top bar with
 * back, title and share controls, a header with avatar and user details, follower and following
 * counts, post creation buttons, a hashtag info block, an empty state and the posts list. A
 * subclass casts each mapped view and passes it to the protected constructor, which only stores it
 * in a public final field. The class holds no other state and overrides nothing, so each view is
 * read straight from its field.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_network_user_profile layout that the code reads. UserProfileBindingImpl passes them in this order.
 */
public abstract class UserProfileBinding extends ViewDataBinding {

    /**
     * RevealBackgroundView is a class from org.app.mydukan.customView, not from the Android
     * framework, so the view passed here must be an instance of that class.
     */
    public final org.app.mydukan.customView.RevealBackgroundView revealBackground;
    /**
     * backButton and shareHashtagButton are ImageViews, so code reaches them through the ImageView
     * API and gets no Button methods.
     */
    public final android.widget.ImageView backButton;
    public final android.widget.TextView hashtagTitleText;
    public final android.widget.ImageView shareHashtagButton;
    /**
     * The NestedScrollView comes from the v4 support library, while postsList uses the v7
     * RecyclerView, and each argument must match its declared class.
     */
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.widget.LinearLayout profileHeader;
    public final android.widget.ImageView avatarImage;
    public final android.widget.LinearLayout userDetailsLayout;
    public final android.widget.TextView userNameText;
    public final android.widget.TextView mainTitleText;
    public final android.widget.TextView subTitleText;
    public final android.widget.TextView locationText;
    /**
     * followButton, hashtagFollowButton and emptyFollowButton are three separate TextView fields,
     * and nothing here links their states.
     */
    public final android.widget.TextView followButton;
    public final android.widget.LinearLayout userStatsLayout;
    public final android.widget.LinearLayout followersLayout;
    /**
     * The follower and following counts are plain TextViews, so any number shown in them is set as
     * text by the caller.
     */
    public final android.widget.TextView followersCountText;
    public final android.widget.LinearLayout followingLayout;
    public final android.widget.TextView followingCountText;
    /**
     * Both post creation buttons are typed as TextView, so they carry text and click listeners
     * like any View.
     */
    public final android.widget.TextView createImagePostButton;
    public final android.widget.TextView createPriceListButton;
    public final android.widget.LinearLayout hashtagInfoLayout;
    public final android.widget.TextView hashtagNameText;
    public final android.widget.TextView hashtagFollowersText;
    public final android.widget.TextView hashtagFollowButton;
    /**
     * emptyStateLayout and postsList are separate fields, and nothing in this class decides which
     * one is visible.
     */
    public final android.widget.LinearLayout emptyStateLayout;
    /**
     * emptyPostsView is an ImageView despite its name, so only image APIs apply to it.
     */
    public final android.widget.ImageView emptyPostsView;
    public final android.widget.TextView noPostsText;
    public final android.widget.TextView createNewPostText;
    public final android.widget.TextView followPromptView;
    public final android.widget.TextView emptyFollowButton;
    public final android.support.v7.widget.RecyclerView postsList;

    protected UserProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , org.app.mydukan.customView.RevealBackgroundView revealBackground
            , android.widget.ImageView backButton
            , android.widget.TextView hashtagTitleText
            , android.widget.ImageView shareHashtagButton
            , android.support.v4.widget.NestedScrollView scrollView
            , android.widget.LinearLayout profileHeader
            , android.widget.ImageView avatarImage
            , android.widget.LinearLayout userDetailsLayout
            , android.widget.TextView userNameText
            , android.widget.TextView mainTitleText
            , android.widget.TextView subTitleText
            , android.widget.TextView locationText
            , android.widget.TextView followButton
            , android.widget.LinearLayout userStatsLayout
            , android.widget.LinearLayout followersLayout
            , android.widget.TextView followersCountText
            , android.widget.LinearLayout followingLayout
            , android.widget.TextView followingCountText
            , android.widget.TextView createImagePostButton
            , android.widget.TextView createPriceListButton
            , android.widget.LinearLayout hashtagInfoLayout
            , android.widget.TextView hashtagNameText
            , android.widget.TextView hashtagFollowersText
            , android.widget.TextView hashtagFollowButton
            , android.widget.LinearLayout emptyStateLayout
            , android.widget.ImageView emptyPostsView
            , android.widget.TextView noPostsText
            , android.widget.TextView createNewPostText
            , android.widget.TextView followPromptView
            , android.widget.TextView emptyFollowButton
            , android.support.v7.widget.RecyclerView postsList
    ) {
        // localFieldCount goes to ViewDataBinding before the 31 assignments. If a subclass passes
        // arguments out of order, views of the same type, such as the many TextViews, land in the
        // wrong fields with no error.
        super(bindingComponent, root, localFieldCount);
        this.revealBackground = revealBackground;
        this.backButton = backButton;
        this.hashtagTitleText = hashtagTitleText;
        this.shareHashtagButton = shareHashtagButton;
        this.scrollView = scrollView;
        this.profileHeader = profileHeader;
        this.avatarImage = avatarImage;
        this.userDetailsLayout = userDetailsLayout;
        this.userNameText = userNameText;
        this.mainTitleText = mainTitleText;
        this.subTitleText = subTitleText;
        this.locationText = locationText;
        this.followButton = followButton;
        this.userStatsLayout = userStatsLayout;
        this.followersLayout = followersLayout;
        this.followersCountText = followersCountText;
        this.followingLayout = followingLayout;
        this.followingCountText = followingCountText;
        this.createImagePostButton = createImagePostButton;
        this.createPriceListButton = createPriceListButton;
        this.hashtagInfoLayout = hashtagInfoLayout;
        this.hashtagNameText = hashtagNameText;
        this.hashtagFollowersText = hashtagFollowersText;
        this.hashtagFollowButton = hashtagFollowButton;
        this.emptyStateLayout = emptyStateLayout;
        this.emptyPostsView = emptyPostsView;
        this.noPostsText = noPostsText;
        this.createNewPostText = createNewPostText;
        this.followPromptView = followPromptView;
        this.emptyFollowButton = emptyFollowButton;
        this.postsList = postsList;
    }
}
