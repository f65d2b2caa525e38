/*
 * Abstract holder for the post detail screen's views. A subclass finds them and passes thirty-six
 * views plus one nested binding, in field order, to the protected constructor, which stores each
 * in a public final field. Callers then reach the views directly through these fields. The nested
 * youtubeView is registered with setContainedBinding, so its rebind requests go through this
 * binding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Views of the post detail screen. youtubeView is the included video layout; its playerLayout is
 * hidden whenever a post shows an image or a price table.
 */
public abstract class PostDetailBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ProgressBar loadingView;
    public final LinearLayout postContent;
    public final ImageView userImage;
    public final TextView userName;
    public final LinearLayout dateLayout;
    public final TextView postDate;
    public final ImageView followButton;
    public final TextView postTitle;
    public final TextView moreInfoLink;
    public final CardView linkPreviewLayout;
    public final ImageView linkImage;
    public final TextView linkTitle;
    public final TextView linkDescription;
    public final TextView linkSiteName;
    public final TextView linkUrl;
    public final LinearLayout conditionLayout;
    public final TextView conditionText;
    public final TextView validTillText;
    /**
     * A TableLayout that the binding itself fills with no rows, so any rows are added by the
     * caller at run time.
     */
    public final TableLayout priceTable;
    public final TextView viewMoreButton;
    /**
     * A SimpleDraweeView from the Fresco library, which is normally given its image as a URI
     * through setImageURI.
     */
    public final SimpleDraweeView postImage;
    public final LinearLayout videoLayout;
    /**
     * A binding object rather than a view, so the video views are reached through its own fields,
     * one level down.
     */
    public final VideoItemBinding youtubeView;
    public final Button callButton;
    public final TextView orderButton;
    /**
     * Typed only as View, so just generic calls such as setVisibility apply without a cast.
     */
    public final View actionsDivider;
    public final LinearLayout actionsLayout;
    public final LinearLayout likesLayout;
    public final TextView likeCount;
    public final LinearLayout commentsLayout;
    public final TextView commentCount;
    public final LinearLayout likeButton;
    public final TextView likeIcon;
    public final TextView likeLabel;
    public final TextView commentButton;
    public final TextView shareButton;

    /**
     * The view parameters must arrive in field order. Many share a type (TextView, LinearLayout),
     * so two swapped arguments of the same type still compile and silently bind the wrong views.
     */
    protected PostDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout
            , ProgressBar loadingView
            , LinearLayout postContent
            , ImageView userImage
            , TextView userName
            , LinearLayout dateLayout
            , TextView postDate
            , ImageView followButton
            , TextView postTitle
            , TextView moreInfoLink
            , CardView linkPreviewLayout
            , ImageView linkImage
            , TextView linkTitle
            , TextView linkDescription
            , TextView linkSiteName
            , TextView linkUrl
            , LinearLayout conditionLayout
            , TextView conditionText
            , TextView validTillText
            , TableLayout priceTable
            , TextView viewMoreButton
            , SimpleDraweeView postImage
            , LinearLayout videoLayout
            , VideoItemBinding youtubeView
            , Button callButton
            , TextView orderButton
            , View actionsDivider
            , LinearLayout actionsLayout
            , LinearLayout likesLayout
            , TextView likeCount
            , LinearLayout commentsLayout
            , TextView commentCount
            , LinearLayout likeButton
            , TextView likeIcon
            , TextView likeLabel
            , TextView commentButton
            , TextView shareButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.postContent = postContent;
        this.userImage = userImage;
        this.userName = userName;
        this.dateLayout = dateLayout;
        this.postDate = postDate;
        this.followButton = followButton;
        this.postTitle = postTitle;
        this.moreInfoLink = moreInfoLink;
        this.linkPreviewLayout = linkPreviewLayout;
        this.linkImage = linkImage;
        this.linkTitle = linkTitle;
        this.linkDescription = linkDescription;
        this.linkSiteName = linkSiteName;
        this.linkUrl = linkUrl;
        this.conditionLayout = conditionLayout;
        this.conditionText = conditionText;
        this.validTillText = validTillText;
        this.priceTable = priceTable;
        this.viewMoreButton = viewMoreButton;
        this.postImage = postImage;
        this.videoLayout = videoLayout;
        this.youtubeView = youtubeView;
        // Runs after youtubeView is stored and makes this binding the child's container. A rebind
        // requested on youtubeView is then forwarded to this binding's requestRebind instead of
        // being scheduled on its own.
        setContainedBinding(this.youtubeView);
        this.callButton = callButton;
        this.orderButton = orderButton;
        this.actionsDivider = actionsDivider;
        this.actionsLayout = actionsLayout;
        this.likesLayout = likesLayout;
        this.likeCount = likeCount;
        this.commentsLayout = commentsLayout;
        this.commentCount = commentCount;
        this.likeButton = likeButton;
        this.likeIcon = likeIcon;
        this.likeLabel = likeLabel;
        this.commentButton = commentButton;
        this.shareButton = shareButton;
    }
}
