/*
 * Holds twelve views as public final fields, with the parameter order sorting their names
 * alphabetically, from btnEnterActualStats to viewPager. The only constructor is protected and
 * takes every view by position, so a subclass must find the views and pass them in that order. The
 * class itself does no lookup and binds no data.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_grow_business layout that the code reads. GrowthPlannerBindingImpl passes them in this order.
 */
public abstract class GrowthPlannerBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout btnEnterActualStats;
    public final android.widget.RelativeLayout btnStartGrowBiz;
    /**
     * This is a type from the app's customView package; claimsLogo, enterStatsLogo,
     * growthPlannerLogo and myDashboardLogo all use it.
     */
    public final org.app.mydukan.customView.FontAwesomeTextView claimsLogo;
    public final android.widget.RelativeLayout dashboardView;
    public final org.app.mydukan.customView.FontAwesomeTextView enterStatsLogo;
    public final android.widget.RelativeLayout growthPlan;
    public final org.app.mydukan.customView.FontAwesomeTextView growthPlannerLogo;
    public final android.widget.LinearLayout layoutDots;
    public final org.app.mydukan.customView.FontAwesomeTextView myDashboardLogo;
    public final android.widget.TextView pricedropcalcTv;
    public final android.widget.LinearLayout topBar;
    /**
     * A ViewPager from the support library, unlike the android.widget types of the other fields.
     */
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * Neighbouring parameters of the same type, such as btnEnterActualStats and btnStartGrowBiz,
     * compile in either order. A swapped argument in a subclass therefore goes unnoticed until the
     * wrong view is used.
     */
    protected GrowthPlannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.RelativeLayout btnEnterActualStats
            , android.widget.RelativeLayout btnStartGrowBiz
            , org.app.mydukan.customView.FontAwesomeTextView claimsLogo
            , android.widget.RelativeLayout dashboardView
            , org.app.mydukan.customView.FontAwesomeTextView enterStatsLogo
            , android.widget.RelativeLayout growthPlan
            , org.app.mydukan.customView.FontAwesomeTextView growthPlannerLogo
            , android.widget.LinearLayout layoutDots
            , org.app.mydukan.customView.FontAwesomeTextView myDashboardLogo
            , android.widget.TextView pricedropcalcTv
            , android.widget.LinearLayout topBar
            , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnEnterActualStats = btnEnterActualStats;
        this.btnStartGrowBiz = btnStartGrowBiz;
        this.claimsLogo = claimsLogo;
        this.dashboardView = dashboardView;
        this.enterStatsLogo = enterStatsLogo;
        this.growthPlan = growthPlan;
        this.growthPlannerLogo = growthPlannerLogo;
        this.layoutDots = layoutDots;
        this.myDashboardLogo = myDashboardLogo;
        this.pricedropcalcTv = pricedropcalcTv;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }
}
