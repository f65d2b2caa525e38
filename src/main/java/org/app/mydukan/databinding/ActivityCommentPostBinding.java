/*
 * Holds twenty-two views of a post-with-comments screen as public final fields, so activity code
 * reads them straight from the binding object. The only constructor is protected and takes the
 * views as parameters, so a subclass must find them in the layout and pass them here. After
 * construction the fields never change.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_comment_post layout that the code reads. ActivityCommentPostBindingImpl passes them in this order.
 */
public abstract class ActivityCommentPostBinding extends ViewDataBinding {

    public final android.widget.ImageView backButton;
    public final android.widget.TextView postTitle;
    public final android.widget.ImageView menuButton;
    public final android.widget.LinearLayout postContent;
    public final android.widget.ImageView authorAvatar;
    public final android.widget.TextView authorName;
    public final android.widget.TextView postDate;
    public final android.widget.ImageView postImage;
    public final android.widget.TextView moreInfo;
    public final android.widget.TableLayout ordersTable;
    public final android.widget.Button actionButton;
    /**
     * likeButton is a LinearLayout rather than a Button; a click listener can still be set on it,
     * as on any View.
     */
    public final android.widget.LinearLayout likeButton;
    public final android.widget.ImageView likeIcon;
    public final android.widget.TextView likeText;
    public final android.widget.TextView likeCount;
    /**
     * commentButton, shareButton and, below, sendButton are TextViews, so only TextView methods
     * are reachable through these fields without a cast.
     */
    public final android.widget.TextView commentButton;
    public final android.widget.TextView commentCount;
    public final android.widget.TextView shareButton;
    /**
     * Typed as the v7 support-library RecyclerView, so the module needs that library on its
     * classpath.
     */
    public final android.support.v7.widget.RecyclerView commentsList;
    public final android.widget.ImageView userAvatar;
    /**
     * commentInput is the only EditText among these fields.
     */
    public final android.widget.EditText commentInput;
    public final android.widget.TextView sendButton;

    /**
     * Parameters are matched by position after localFieldCount, and many share a type. Swapping
     * two TextViews such as likeText and likeCount in a caller still compiles, but each field then
     * points at the other view.
     */
    protected ActivityCommentPostBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.TextView postTitle
            , android.widget.ImageView menuButton
            , android.widget.LinearLayout postContent
            , android.widget.ImageView authorAvatar
            , android.widget.TextView authorName
            , android.widget.TextView postDate
            , android.widget.ImageView postImage
            , android.widget.TextView moreInfo
            , android.widget.TableLayout ordersTable
            , android.widget.Button actionButton
            , android.widget.LinearLayout likeButton
            , android.widget.ImageView likeIcon
            , android.widget.TextView likeText
            , android.widget.TextView likeCount
            , android.widget.TextView commentButton
            , android.widget.TextView commentCount
            , android.widget.TextView shareButton
            , android.support.v7.widget.RecyclerView commentsList
            , android.widget.ImageView userAvatar
            , android.widget.EditText commentInput
            , android.widget.TextView sendButton
    ) {
        // localFieldCount goes to ViewDataBinding unchanged. The fields are assigned only after
        // super returns, so anything that constructor calls would see them as null.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.postTitle = postTitle;
        this.menuButton = menuButton;
        this.postContent = postContent;
        this.authorAvatar = authorAvatar;
        this.authorName = authorName;
        this.postDate = postDate;
        this.postImage = postImage;
        this.moreInfo = moreInfo;
        this.ordersTable = ordersTable;
        this.actionButton = actionButton;
        this.likeButton = likeButton;
        this.likeIcon = likeIcon;
        this.likeText = likeText;
        this.likeCount = likeCount;
        this.commentButton = commentButton;
        this.commentCount = commentCount;
        this.shareButton = shareButton;
        this.commentsList = commentsList;
        this.userAvatar = userAvatar;
        this.commentInput = commentInput;
        this.sendButton = sendButton;
    }
}
