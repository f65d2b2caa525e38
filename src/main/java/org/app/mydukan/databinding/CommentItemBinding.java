/*
 * Exposes eleven views of a comment row as public final fields for screen code to use directly.
 * The class is abstract. A subclass finds the views and passes them to the protected constructor,
 * which assigns each argument once in parameter order.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the comment_item layout.
 * Fields are final and set once in the constructor; CommentItemBindingImpl passes 0 for localFieldCount.
 */
public abstract class CommentItemBinding extends ViewDataBinding {

    public final LinearLayout actionsLayout;
    public final TextView commentText;
    public final TextView dateLabel;
    public final TextView dateText;
    public final TextView deleteButton;
    public final TextView editButton;
    public final ImageView followButton;
    public final TextView likeText;
    public final ImageView moreButton;
    public final ImageView profileImage;
    public final TextView userNameText;

    /**
     * Arguments are matched by position alone. dateLabel, dateText, deleteButton and editButton
     * are consecutive TextView parameters, and moreButton and profileImage are consecutive
     * ImageViews. A swap among them compiles but puts the wrong view in a field.
     */
    protected CommentItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout actionsLayout
            , TextView commentText
            , TextView dateLabel
            , TextView dateText
            , TextView deleteButton
            , TextView editButton
            , ImageView followButton
            , TextView likeText
            , ImageView moreButton
            , ImageView profileImage
            , TextView userNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionsLayout = actionsLayout;
        this.commentText = commentText;
        this.dateLabel = dateLabel;
        this.dateText = dateText;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.followButton = followButton;
        this.likeText = likeText;
        this.moreButton = moreButton;
        this.profileImage = profileImage;
        this.userNameText = userNameText;
    }
}
