/*
 * Gives typed access to five views of a stock chart screen: a back layout, two recycler views, a
 * PieChart and a no-data layout. A subclass passes views that are already cast into the protected
 * constructor, which stores each of them once in a final field.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_my_stocks layout that the code reads. StockChartBindingImpl passes them in this order.
 */
public abstract class StockChartBinding extends ViewDataBinding {

    /**
     * Public final fields let callers read the views directly, and the views can't be replaced
     * after construction.
     */
    public final android.widget.LinearLayout backLayout;
    public final android.support.v7.widget.RecyclerView brandRecyclerView;
    public final com.github.mikephil.charting.charts.PieChart stocksPieChart;
    public final android.widget.LinearLayout noDataLayout;
    public final android.support.v7.widget.RecyclerView modelsRecyclerView;

    protected StockChartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout backLayout
            , android.support.v7.widget.RecyclerView brandRecyclerView
            , com.github.mikephil.charting.charts.PieChart stocksPieChart
            , android.widget.LinearLayout noDataLayout
            , android.support.v7.widget.RecyclerView modelsRecyclerView
    ) {
        // localFieldCount passes through to ViewDataBinding unchanged, and StockChartBindingImpl
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.backLayout = backLayout;
        this.brandRecyclerView = brandRecyclerView;
        this.stocksPieChart = stocksPieChart;
        this.noDataLayout = noDataLayout;
        this.modelsRecyclerView = modelsRecyclerView;
    }
}
