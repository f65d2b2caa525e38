/*
 * Holds the views of a received order screen: customer details and contact actions, the order date
 * and items list, confirm, decline and pending-action buttons, a status toggle, and four status
 * stages (packaged, shipped, delivered and cancelled), each with a layout, an icon and a text. All
 * twenty-seven fields are final and are assigned once by the protected constructor, after it
 * passes the root and the local field count to ViewDataBinding; a subclass supplies the views.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the fragment_order_received layout.
 * Fields are final and set once in the constructor; FragmentOrderReceivedBinding passes 0 for localFieldCount.
 */
public abstract class OrderReceivedBinding extends ViewDataBinding {

    /**
     * A TextView, while confirmButton, declineButton and pendingActionButton are Buttons, so
     * Button-only features apply just to those three.
     */
    public final TextView callButton;
    public final ImageView cancelledIcon;
    /**
     * Each status stage has a RelativeLayout, an ImageView and a TextView, named after the stage;
     * the packaged, shipped and delivered stages repeat this group.
     */
    public final RelativeLayout cancelledLayout;
    public final TextView cancelledText;
    public final Button confirmButton;
    public final LinearLayout contactLayout;
    public final ImageView customerAvatar;
    public final TextView customerName;
    public final Button declineButton;
    public final ImageView deliveredIcon;
    public final RelativeLayout deliveredLayout;
    public final TextView deliveredText;
    public final TextView orderDate;
    public final RecyclerView orderItemsList;
    public final ImageView packagedIcon;
    public final RelativeLayout packagedLayout;
    public final TextView packagedText;
    public final Button pendingActionButton;
    public final ImageView shareButton;
    public final ImageView shippedIcon;
    public final RelativeLayout shippedLayout;
    public final TextView shippedText;
    public final LinearLayout statusLayout;
    /**
     * The toggle is a LinearLayout with its own icon and text, not a Button.
     */
    public final LinearLayout statusToggleButton;
    public final ImageView statusToggleIcon;
    public final TextView statusToggleText;
    public final LinearLayout statusTrackLayout;

    /**
     * Parameters follow the alphabetical order of the field names. With eight TextViews, seven
     * ImageViews, four RelativeLayouts, four LinearLayouts and three Buttons, a caller that passes
     * two views of one type in the wrong order still compiles and fills the wrong fields, so its
     * order must follow this list.
     */
    protected OrderReceivedBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView callButton
            , ImageView cancelledIcon
            , RelativeLayout cancelledLayout
            , TextView cancelledText
            , Button confirmButton
            , LinearLayout contactLayout
            , ImageView customerAvatar
            , TextView customerName
            , Button declineButton
            , ImageView deliveredIcon
            , RelativeLayout deliveredLayout
            , TextView deliveredText
            , TextView orderDate
            , RecyclerView orderItemsList
            , ImageView packagedIcon
            , RelativeLayout packagedLayout
            , TextView packagedText
            , Button pendingActionButton
            , ImageView shareButton
            , ImageView shippedIcon
            , RelativeLayout shippedLayout
            , TextView shippedText
            , LinearLayout statusLayout
            , LinearLayout statusToggleButton
            , ImageView statusToggleIcon
            , TextView statusToggleText
            , LinearLayout statusTrackLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.callButton = callButton;
        this.cancelledIcon = cancelledIcon;
        this.cancelledLayout = cancelledLayout;
        this.cancelledText = cancelledText;
        this.confirmButton = confirmButton;
        this.contactLayout = contactLayout;
        this.customerAvatar = customerAvatar;
        this.customerName = customerName;
        this.declineButton = declineButton;
        this.deliveredIcon = deliveredIcon;
        this.deliveredLayout = deliveredLayout;
        this.deliveredText = deliveredText;
        this.orderDate = orderDate;
        this.orderItemsList = orderItemsList;
        this.packagedIcon = packagedIcon;
        this.packagedLayout = packagedLayout;
        this.packagedText = packagedText;
        this.pendingActionButton = pendingActionButton;
        this.shareButton = shareButton;
        this.shippedIcon = shippedIcon;
        this.shippedLayout = shippedLayout;
        this.shippedText = shippedText;
        this.statusLayout = statusLayout;
        this.statusToggleButton = statusToggleButton;
        this.statusToggleIcon = statusToggleIcon;
        this.statusToggleText = statusToggleText;
        this.statusTrackLayout = statusTrackLayout;
    }
}
