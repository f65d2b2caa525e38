/*
 * Holds typed references to the parts of one post feed entry as fifty-one public final fields:
 * forty-nine views and two nested bindings, videoItem and pollFeedTemplate. The constructor
 * assigns each field once and registers both nested bindings with the superclass, so they follow
 * this binding's rebind cycle. PostFeedBindingImpl supplies every argument from its mapped view
 * array, and callers read the fields directly.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;

import org.app.mydukan.customView.FontAwesomeTextView;

public abstract class PostFeedBinding extends ViewDataBinding {
    public final ImageView backButton;
    /**
     * Typed as Button; it is the only Button among these fields.
     */
    public final Button callButton;
    /**
     * Nested binding for the included video_item layout. Its views are reached through this object
     * rather than as direct fields here.
     */
    public final VideoItemBinding videoItem;
    public final TextView description;
    public final ImageView followUserIcon;
    public final ImageView postImageView;
    public final LinearLayout infoWrap;
    public final LinearLayout likeLayout;
    public final TextView likeText;
    public final LinearLayout locationLayout;
    /**
     * Slot 2 in PostFeedBindingImpl; the template_pollfeed include is declared under it.
     */
    public final LinearLayout postHeaderLayout;
    public final LinearLayout commentLayout;
    public final android.support.v7.widget.CardView linkCard;
    /**
     * Nested binding for the included template_pollfeed layout, registered as contained in the
     * same way as videoItem.
     */
    public final TemplatePollfeedBinding pollFeedTemplate;
    public final ImageView menu;
    public final TextView userName;
    public final TextView order;
    /**
     * ExoPlayer's PlayerView, typed directly so callers can attach a player without casting.
     */
    public final PlayerView playerView;
    public final TextView commentButton;
    public final TextView commentCount;
    /**
     * Typed as the app's FontAwesomeTextView rather than ImageView, as are likeIcon and shareIcon.
     */
    public final FontAwesomeTextView commentIcon;
    public final RelativeLayout commentContainer;
    public final TextView commentText;
    public final TextView postDot;
    /**
     * Slot 0 in PostFeedBindingImpl, the outer container of the entry.
     */
    public final LinearLayout postContainer;
    public final TableLayout feedTable;
    /**
     * A Fresco SimpleDraweeView, separate from the plain ImageView postImageView above; each comes
     * from its own slot.
     */
    public final SimpleDraweeView postImage;
    public final TextView likeCount;
    public final TextView likeDot;
    public final FontAwesomeTextView likeIcon;
    public final RelativeLayout likeContainer;
    public final TextView likeLabel;
    public final TextView postLink;
    public final TextView postLocation;
    public final RelativeLayout reactionLayout;
    public final FontAwesomeTextView shareIcon;
    public final RelativeLayout shareLayout;
    public final TextView shareLabel;
    public final TextView postTime;
    public final TextView postTitle;
    public final TextView postUser;
    public final TextView pricelistExpiry;
    public final LinearLayout priceInfoLayout;
    /**
     * Slot 1 in PostFeedBindingImpl; the video_item include is declared under it.
     */
    public final LinearLayout footerLayout;
    public final TextView showMore;
    public final TextView statusPost;
    public final TextView title;
    public final LinearLayout topBar;
    public final TextView shortUrl;
    public final TextView url;
    public final ImageView userPic;

    /**
     * All fifty-one arguments are positional and follow the field order, and many share a type. A
     * misordered call from a subclass would therefore still compile but wire the wrong view.
     * localFieldCount is passed straight to ViewDataBinding.
     */
    protected PostFeedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backButton
            , Button callButton
            , VideoItemBinding videoItem
            , TextView description
            , ImageView followUserIcon
            , ImageView postImageView
            , LinearLayout infoWrap
            , LinearLayout likeLayout
            , TextView likeText
            , LinearLayout locationLayout
            , LinearLayout postHeaderLayout
            , LinearLayout commentLayout
            , android.support.v7.widget.CardView linkCard
            , TemplatePollfeedBinding pollFeedTemplate
            , ImageView menu
            , TextView userName
            , TextView order
            , PlayerView playerView
            , TextView commentButton
            , TextView commentCount
            , FontAwesomeTextView commentIcon
            , RelativeLayout commentContainer
            , TextView commentText
            , TextView postDot
            , LinearLayout postContainer
            , TableLayout feedTable
            , SimpleDraweeView postImage
            , TextView likeCount
            , TextView likeDot
            , FontAwesomeTextView likeIcon
            , RelativeLayout likeContainer
            , TextView likeLabel
            , TextView postLink
            , TextView postLocation
            , RelativeLayout reactionLayout
            , FontAwesomeTextView shareIcon
            , RelativeLayout shareLayout
            , TextView shareLabel
            , TextView postTime
            , TextView postTitle
            , TextView postUser
            , TextView pricelistExpiry
            , LinearLayout priceInfoLayout
            , LinearLayout footerLayout
            , TextView showMore
            , TextView statusPost
            , TextView title
            , LinearLayout topBar
            , TextView shortUrl
            , TextView url
            , ImageView userPic
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.callButton = callButton;
        this.videoItem = videoItem;
        // setContainedBinding makes this binding the child's container. A rebind request from the
        // child is then forwarded here, and both are refreshed in one pass.
        setContainedBinding(this.videoItem);
        this.description = description;
        this.followUserIcon = followUserIcon;
        this.postImageView = postImageView;
        this.infoWrap = infoWrap;
        this.likeLayout = likeLayout;
        this.likeText = likeText;
        this.locationLayout = locationLayout;
        this.postHeaderLayout = postHeaderLayout;
        this.commentLayout = commentLayout;
        this.linkCard = linkCard;
        this.pollFeedTemplate = pollFeedTemplate;
        // Same registration for the poll template. Without it, the poll binding would schedule its
        // own rebinds apart from this one.
        setContainedBinding(this.pollFeedTemplate);
        this.menu = menu;
        this.userName = userName;
        this.order = order;
        this.playerView = playerView;
        this.commentButton = commentButton;
        this.commentCount = commentCount;
        this.commentIcon = commentIcon;
        this.commentContainer = commentContainer;
        this.commentText = commentText;
        this.postDot = postDot;
        this.postContainer = postContainer;
        this.feedTable = feedTable;
        this.postImage = postImage;
        this.likeCount = likeCount;
        this.likeDot = likeDot;
        this.likeIcon = likeIcon;
        this.likeContainer = likeContainer;
        this.likeLabel = likeLabel;
        this.postLink = postLink;
        this.postLocation = postLocation;
        this.reactionLayout = reactionLayout;
        this.shareIcon = shareIcon;
        this.shareLayout = shareLayout;
        this.shareLabel = shareLabel;
        this.postTime = postTime;
        this.postTitle = postTitle;
        this.postUser = postUser;
        this.pricelistExpiry = pricelistExpiry;
        this.priceInfoLayout = priceInfoLayout;
        this.footerLayout = footerLayout;
        this.showMore = showMore;
        this.statusPost = statusPost;
        this.title = title;
        this.topBar = topBar;
        this.shortUrl = shortUrl;
        this.url = url;
        this.userPic = userPic;
    }
}
