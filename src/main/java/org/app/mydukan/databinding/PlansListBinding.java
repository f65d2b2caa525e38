/*
 * Typed holder for the views of a plans list layout. The protected constructor sets each field
 * once, and the class keeps no other state.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PlansListBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView plansRecycler;
    public final ImageView addButton;
    public final LinearLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final LinearLayout footerLayout;
    public final TextView actionText;
    /**
     * Parameters are matched by position. titleText, subtitleText and actionText are all
     * TextViews, and contentLayout and footerLayout are both LinearLayouts, so a swapped argument
     * still compiles.
     */
    protected PlansListBinding(android.databinding.DataBindingComponent bindingComponent, View _root, int _localFieldCount,
                               TextView titleText, TextView subtitleText, RecyclerView plansRecycler,
                               ImageView addButton, LinearLayout contentLayout,  RelativeLayout headerLayout,
                               LinearLayout footerLayout, TextView actionText){
        super(bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.plansRecycler = plansRecycler;
        this.addButton = addButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionText = actionText;
    }
}
