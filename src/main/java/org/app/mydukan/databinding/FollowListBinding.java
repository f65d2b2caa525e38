/*
 * Typed holder for the views of the follow list screen. A generated subclass supplies them to the
 * protected constructor, which stores each one unchanged.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FollowListBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final TextView followDoneText;
    public final FrameLayout fragmentContainer;
    public final TextView headingText;
    public final SearchView searchFollowView;
    public final LinearLayout topBar;
    public final RecyclerView userListRecycler;
    /**
     * Arguments are matched by position. The two TextView parameters, followDoneText and
     * headingText, can be swapped at a call site without a compile error.
     */
    protected FollowListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                ImageView backButton, TextView followDoneText, FrameLayout fragmentContainer,
                                TextView headingText, SearchView searchFollowView, LinearLayout topBar,
                                RecyclerView userListRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.followDoneText = followDoneText;
        this.fragmentContainer = fragmentContainer;
        this.headingText = headingText;
        this.searchFollowView = searchFollowView;
        this.topBar = topBar;
        this.userListRecycler = userListRecycler;
    }
}
