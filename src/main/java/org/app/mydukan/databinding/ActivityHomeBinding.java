/*
 * Holds the views of the home screen as public final fields: the bottom navigation tabs with their
 * icons and labels, the containers, the search bar, the user image and a floating action button.
 * The protected constructor passes the binding component, root and local field count to
 * ViewDataBinding, and stores each view argument in the field of the same name. Because the fields
 * are final, a subclass can set them only through this constructor, and they cannot be replaced
 * later.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_home layout that the code reads. HomeNavigationBindingImpl passes them in this order.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {

    public final android.widget.LinearLayout bottomNavigation;
    public final android.widget.RelativeLayout containerHome;
    public final android.widget.FrameLayout containerProfile;
    public final android.widget.FrameLayout framelayout;
    public final android.widget.RelativeLayout growbizIconLayout;
    public final android.widget.TextView growBizText;
    public final android.widget.ImageView growBizIcon;
    public final android.widget.ImageView homeIcon;
    public final android.widget.TextView homeText;
    public final android.widget.LinearLayout layoutGrowBiz;
    public final android.widget.LinearLayout layoutHome;
    public final android.widget.LinearLayout layoutHomepage;
    public final android.widget.LinearLayout layoutMall;
    public final android.widget.LinearLayout layoutNetwork;
    public final android.widget.LinearLayout layoutPricelist;
    public final android.widget.RelativeLayout layoutProfile;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView networkIcon;
    public final android.widget.TextView networkText;
    public final android.widget.ImageView newIconIv;
    public final android.widget.ImageView pricelistIcon;
    public final android.widget.TextView pricelistText;
    public final android.widget.LinearLayout searchLayout;
    public final android.widget.ImageView userOrderCart;
    public final android.widget.ImageView userImage;
    public final android.widget.EditText userSearch;
    public final android.support.design.widget.FloatingActionButton whatsAppBtn;

    /**
     * Arguments bind by position only, and runs of the same type hide mistakes. layoutGrowBiz
     * through layoutPricelist are six LinearLayouts in a row, so passing two of them swapped
     * compiles and leaves each field holding the other tab's layout.
     */
    protected ActivityHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout bottomNavigation
            , android.widget.RelativeLayout containerHome
            , android.widget.FrameLayout containerProfile
            , android.widget.FrameLayout framelayout
            , android.widget.RelativeLayout growbizIconLayout
            , android.widget.TextView growBizText
            , android.widget.ImageView growBizIcon
            , android.widget.ImageView homeIcon
            , android.widget.TextView homeText
            , android.widget.LinearLayout layoutGrowBiz
            , android.widget.LinearLayout layoutHome
            , android.widget.LinearLayout layoutHomepage
            , android.widget.LinearLayout layoutMall
            , android.widget.LinearLayout layoutNetwork
            , android.widget.LinearLayout layoutPricelist
            , android.widget.RelativeLayout layoutProfile
            , android.widget.RelativeLayout rootLayout
            , android.widget.ImageView networkIcon
            , android.widget.TextView networkText
            , android.widget.ImageView newIconIv
            , android.widget.ImageView pricelistIcon
            , android.widget.TextView pricelistText
            , android.widget.LinearLayout searchLayout
            , android.widget.ImageView userOrderCart
            , android.widget.ImageView userImage
            , android.widget.EditText userSearch
            , android.support.design.widget.FloatingActionButton whatsAppBtn
    ) {
        // ViewDataBinding uses localFieldCount to size its observers for observable fields, so a
        // value of 0 means none are watched.
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.containerHome = containerHome;
        this.containerProfile = containerProfile;
        this.framelayout = framelayout;
        this.growbizIconLayout = growbizIconLayout;
        // Here the text comes before the icon (growBizText, then growBizIcon), the reverse of the
        // home, network and pricelist pairs, which list the icon first. Callers must follow this
        // order, not the pattern.
        this.growBizText = growBizText;
        this.growBizIcon = growBizIcon;
        this.homeIcon = homeIcon;
        this.homeText = homeText;
        this.layoutGrowBiz = layoutGrowBiz;
        this.layoutHome = layoutHome;
        this.layoutHomepage = layoutHomepage;
        this.layoutMall = layoutMall;
        this.layoutNetwork = layoutNetwork;
        this.layoutPricelist = layoutPricelist;
        this.layoutProfile = layoutProfile;
        // rootLayout arrives as its own argument between layoutProfile and networkIcon, so the
        // caller chooses which view it is; nothing here ties it to root.
        this.rootLayout = rootLayout;
        this.networkIcon = networkIcon;
        this.networkText = networkText;
        this.newIconIv = newIconIv;
        this.pricelistIcon = pricelistIcon;
        this.pricelistText = pricelistText;
        this.searchLayout = searchLayout;
        this.userOrderCart = userOrderCart;
        this.userImage = userImage;
        this.userSearch = userSearch;
        this.whatsAppBtn = whatsAppBtn;
    }
}
