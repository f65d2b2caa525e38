/*
 * Holds final references to a follow screen's views: a back button, a title, a header layout, a
 * support SearchView, an empty-state TextView and a RecyclerView of users. A subclass supplies
 * these views to the protected constructor, which stores each once.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_follow_user layout that the code reads. ActivityFollowUserBinding passes them in this order.
 */
public abstract class FollowUserBinding extends ViewDataBinding {

    public final android.widget.ImageView backButton;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout followHeader;
    /**
     * This is the support-library SearchView, not android.widget.SearchView. The layout must use
     * the same class or the subclass's cast fails.
     */
    public final android.support.v7.widget.SearchView searchView;
    public final android.widget.TextView emptyView;
    public final android.support.v7.widget.RecyclerView usersRecycler;

    protected FollowUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.TextView titleText
            , android.widget.LinearLayout followHeader
            , android.support.v7.widget.SearchView searchView
            , android.widget.TextView emptyView
            , android.support.v7.widget.RecyclerView usersRecycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.followHeader = followHeader;
        this.searchView = searchView;
        this.emptyView = emptyView;
        this.usersRecycler = usersRecycler;
    }
}
