/*
 * Exposes six final view references for callers to use directly: two ImageViews, a TextView, a
 * Spinner, a TabLayout and a ViewPager. The protected constructor initialises ViewDataBinding,
 * then stores each view as supplied by the concrete binding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_imei_month_wise layout that the code reads. PriceListBinding passes them in this order.
 */
public abstract class PriceListBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView backButton;
    public final android.widget.TextView titleText;
    public final android.widget.Spinner yearSpinner;
    public final android.widget.ImageView closeButton;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * backButton and closeButton are both ImageViews. If they are swapped at the call site, the
     * code still compiles and each field points at the other view.
     */
    protected PriceListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.TextView titleText
            , android.widget.Spinner yearSpinner
            , android.widget.ImageView closeButton
            , android.support.design.widget.TabLayout tabLayout
            , android.support.v4.view.ViewPager viewPager
    ) {
        // The superclass is initialised before any of the final view fields is set.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.yearSpinner = yearSpinner;
        this.closeButton = closeButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
