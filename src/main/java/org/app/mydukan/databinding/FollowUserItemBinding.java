/*
 * Keeps final references to the views of one user row: two layouts, two images and four texts. A
 * subclass passes them in alphabetical parameter order, and each is stored once.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the follow_user_list_item layout.
 * Fields are final and set once in the constructor; FollowUserListItemBinding passes 0 for localFieldCount.
 */
public abstract class FollowUserItemBinding extends ViewDataBinding {

    /**
     * Both of these are LinearLayouts, so mixing up their arguments still compiles but swaps the
     * two regions.
     */
    public final LinearLayout actionLayout;
    public final LinearLayout contentLayout;
    public final ImageView followImage;
    public final TextView locationText;
    public final TextView mainTitleText;
    public final TextView nameText;
    public final ImageView profileImage;
    public final TextView subTitleText;

    /**
     * FollowUserListItemBinding maps layout slots onto this parameter order, so any reordering
     * here needs the same change there.
     */
    protected FollowUserItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout actionLayout
            , LinearLayout contentLayout
            , ImageView followImage
            , TextView locationText
            , TextView mainTitleText
            , TextView nameText
            , ImageView profileImage
            , TextView subTitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.followImage = followImage;
        this.locationText = locationText;
        this.mainTitleText = mainTitleText;
        this.nameText = nameText;
        this.profileImage = profileImage;
        this.subTitleText = subTitleText;
    }
}
