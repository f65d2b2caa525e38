/*
 * Holds typed references to the views of the IMEI sharing screen. They are given once to the
 * protected constructor, which stores each without change.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ShareImeiBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final Button shareButton;
    public final CardView shareImeiCard;
    public final ExpandableListView shareImeiList;
    public final LinearLayout topBar;
    public final TextView submitTrackClaimText;
    /**
     * Parameters are matched by position, not by the slot numbers the subclass uses; for example,
     * submitTrackClaimText comes last here but fills slot 3 in the id table.
     */
    protected ShareImeiBinding(android.databinding.DataBindingComponent bindingComponent, View _root, int _localFieldCount,
                               ImageView backButton, Button shareButton, CardView shareImeiCard,
                               ExpandableListView shareImeiList, LinearLayout topBar,
                               TextView submitTrackClaimText) {
        super(bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.shareImeiCard = shareImeiCard;
        this.shareImeiList = shareImeiList;
        this.topBar = topBar;
        this.submitTrackClaimText = submitTrackClaimText;
    }
}
