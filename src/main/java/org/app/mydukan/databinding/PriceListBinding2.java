/*
 * Holds five final view references for callers: an ImageView, a Spinner, a RecyclerView, a
 * TabLayout and a ViewPager. The protected constructor initialises ViewDataBinding with the
 * binding component, root and local field count, then assigns each field exactly once.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_price_list layout that the code reads. ActivityPriceListBinding passes them in this order.
 */
public abstract class PriceListBinding2 extends ViewDataBinding {

    public final android.widget.ImageView backButton;
    public final android.widget.Spinner yearSpinner;
    public final android.support.v7.widget.RecyclerView brandsRecyclerView;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * Each parameter has a distinct type, so arguments passed out of order fail to compile instead
     * of binding the wrong view.
     */
    protected PriceListBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.Spinner yearSpinner
            , android.support.v7.widget.RecyclerView brandsRecyclerView
            , android.support.design.widget.TabLayout tabLayout
            , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.yearSpinner = yearSpinner;
        this.brandsRecyclerView = brandsRecyclerView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
