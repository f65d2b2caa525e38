/*
 * Adds nothing of its own to ActivityHomeBinding. Its protected constructor takes twenty-seven
 * views and forwards them, with localFieldCount, unchanged and in the same order to that
 * superclass.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * The activity_home layout's binding as HomeNavigationBindingImpl builds it; the views are held by ActivityHomeBinding.
 */
public abstract class HomeNavigationBinding extends ActivityHomeBinding {

    /**
     * Views are taken by position. Five LinearLayouts in a row, from layoutGrowBiz to
     * layoutPricelist, share a type, as do several ImageView and TextView parameters. Arguments
     * swapped among them still compile and only show up as the wrong view at run time.
     */
    protected HomeNavigationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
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
        // Forwards the arguments one for one; a parameter added or moved here must be added or
        // moved in the same position in this call and in ActivityHomeBinding's constructor.
        super(bindingComponent, root, localFieldCount
                , bottomNavigation
                , containerHome
                , containerProfile
                , framelayout
                , growbizIconLayout
                , growBizText
                , growBizIcon
                , homeIcon
                , homeText
                , layoutGrowBiz
                , layoutHome
                , layoutHomepage
                , layoutMall
                , layoutNetwork
                , layoutPricelist
                , layoutProfile
                , rootLayout
                , networkIcon
                , networkText
                , newIconIv
                , pricelistIcon
                , pricelistText
                , searchLayout
                , userOrderCart
                , userImage
                , userSearch
                , whatsAppBtn);
    }
}
