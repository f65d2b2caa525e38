/*
 * Holds the views of the growth-select screen, from the charts and spinners to the planner list
 * and progress bar, as public final fields that a subclass fills once through the protected
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then copies each view argument into the field of the same name. Nothing is
 * looked up here: finding the views and casting them to these types is left to the caller.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_growth_select layout that the code reads. SalesChartBindingImpl passes them in this order.
 */
public abstract class ActivityGrowthSelectBinding extends ViewDataBinding {

    public final android.support.design.widget.FloatingActionButton addBtn;
    public final android.widget.ImageView backArrow;
    public final android.widget.ImageView brandScheme;
    public final android.widget.TextView brandsChartTv;
    public final android.widget.TextView brandsEarningsChartTv;
    /**
     * The chart widgets come from the MPAndroidChart library, so the layout must declare these
     * exact classes for the caller's casts to succeed.
     */
    public final com.github.mikephil.charting.charts.PieChart brandsPieChart;
    public final android.widget.TextView brandsSalesChartTv;
    public final android.widget.LinearLayout calculateLayout;
    public final android.widget.TextView chartEmptyView;
    public final android.widget.TextView claculateBtn;
    public final android.widget.ImageView emptyView;
    public final android.widget.RelativeLayout mainLayout;
    /** The same view: SalesChartBindingImpl reads it under this name. */
    public final android.widget.RelativeLayout rootLayout;
    public final com.github.mikephil.charting.charts.BarChart modelsBarChart;
    public final android.widget.LinearLayout modelsChartLayout;
    public final android.widget.TextView modelsChartTv;
    public final android.widget.Spinner monthSpinner;
    public final android.widget.RelativeLayout monthLayout;
    public final android.support.v4.widget.NestedScrollView nestedScroll;
    public final android.widget.ProgressBar progressBar;
    public final android.support.v7.widget.RecyclerView plannerRv;
    public final android.widget.ImageView questionMark;
    public final org.app.mydukan.customView.FontAwesomeTextView settingsSellout;
    public final android.widget.TextView titleTv;
    public final android.widget.RelativeLayout yearLayout;
    public final android.widget.Spinner yearSpinner;

    /**
     * Arguments are matched by position, not by name, so a caller must pass views in exactly this
     * sequence. Some neighbours share a type: brandsChartTv and brandsEarningsChartTv are adjacent
     * TextViews, and so are chartEmptyView and claculateBtn. A swap between either pair compiles
     * and binds the wrong view.
     */
    protected ActivityGrowthSelectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.design.widget.FloatingActionButton addBtn
            , android.widget.ImageView backArrow
            , android.widget.ImageView brandScheme
            , android.widget.TextView brandsChartTv
            , android.widget.TextView brandsEarningsChartTv
            , com.github.mikephil.charting.charts.PieChart brandsPieChart
            , android.widget.TextView brandsSalesChartTv
            , android.widget.LinearLayout calculateLayout
            , android.widget.TextView chartEmptyView
            , android.widget.TextView claculateBtn
            , android.widget.ImageView emptyView
            , android.widget.RelativeLayout mainLayout
            , com.github.mikephil.charting.charts.BarChart modelsBarChart
            , android.widget.LinearLayout modelsChartLayout
            , android.widget.TextView modelsChartTv
            , android.widget.Spinner monthSpinner
            , android.widget.RelativeLayout monthLayout
            , android.support.v4.widget.NestedScrollView nestedScroll
            , android.widget.ProgressBar progressBar
            , android.support.v7.widget.RecyclerView plannerRv
            , android.widget.ImageView questionMark
            , org.app.mydukan.customView.FontAwesomeTextView settingsSellout
            , android.widget.TextView titleTv
            , android.widget.RelativeLayout yearLayout
            , android.widget.Spinner yearSpinner
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; it is passed
        // through unchanged.
        super(bindingComponent, root, localFieldCount);
        this.addBtn = addBtn;
        this.backArrow = backArrow;
        this.brandScheme = brandScheme;
        this.brandsChartTv = brandsChartTv;
        this.brandsEarningsChartTv = brandsEarningsChartTv;
        this.brandsPieChart = brandsPieChart;
        this.brandsSalesChartTv = brandsSalesChartTv;
        this.calculateLayout = calculateLayout;
        this.chartEmptyView = chartEmptyView;
        this.claculateBtn = claculateBtn;
        this.emptyView = emptyView;
        this.mainLayout = mainLayout;
        // Both fields are taken from the single mainLayout argument, so there is no separate root
        // parameter and the two can never point at different views.
        this.rootLayout = mainLayout;
        this.modelsBarChart = modelsBarChart;
        this.modelsChartLayout = modelsChartLayout;
        this.modelsChartTv = modelsChartTv;
        this.monthSpinner = monthSpinner;
        this.monthLayout = monthLayout;
        this.nestedScroll = nestedScroll;
        this.progressBar = progressBar;
        this.plannerRv = plannerRv;
        this.questionMark = questionMark;
        this.settingsSellout = settingsSellout;
        this.titleTv = titleTv;
        this.yearLayout = yearLayout;
        this.yearSpinner = yearSpinner;
    }
}
