/*
 * Exposes the dashboard screen's views as public final fields: a root layout, a back image, year
 * and month spinners, a progress layout and a content layout, a BarChart, and text views for
 * earnings, sales, stock, sell-out and claim figures. A subclass collects the views from the
 * inflated layout and passes them to the protected constructor in parameter order, and the
 * constructor copies each into its field. The fields cannot change afterwards, so every reader
 * sees the same view instances for the life of the binding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_my_dashboard layout that the code reads. DashboardBinding passes them in this order.
 */
public abstract class DashboardBaseBinding extends ViewDataBinding {

    /**
     * This is the outermost layout. The subclass takes it from slot 0 of the view array, not from
     * an id entry.
     */
    public final android.widget.LinearLayout mainLayout;
    public final android.widget.ImageView back;
    /**
     * These are the year and month pickers. Nothing here attaches adapters or listeners to them.
     */
    public final android.widget.Spinner yearSpinner;
    public final android.widget.Spinner monthSpinner;
    /**
     * These fields are typed as LinearLayout, so the matching views in the layout must be
     * LinearLayouts or the subclass's cast throws ClassCastException.
     */
    public final android.widget.LinearLayout progressLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView txtSchemeEarnings;
    public final android.widget.TextView txtTotalSchemeEarning;
    public final android.widget.TextView txtTotalSales;
    public final android.widget.TextView txtTotalSalesVal;
    public final android.widget.TextView txtNetEarnings;
    public final android.widget.TextView txtTotalNetEarnings;
    public final android.widget.TextView txtNetSales;
    public final android.widget.TextView txtViewOrderDetails;
    public final android.widget.TextView txtStockCount;
    public final android.widget.TextView txtUpdateStatus;
    public final android.widget.TextView txtSellOutViewOrderDetails;
    /**
     * This is a chart view from the MPAndroidChart library. The subclass casts slot 17 to this
     * type, so the layout must place a BarChart under that id.
     */
    public final com.github.mikephil.charting.charts.BarChart chart;
    public final android.widget.TextView txtSchemeClaimTitle;
    public final android.widget.TextView txtPdropClaimTitle;
    public final android.widget.TextView txtClaimAmount;
    public final android.widget.TextView txtSettled;
    public final android.widget.TextView txtPending;
    public final android.widget.TextView txtClaimNow;

    protected DashboardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout mainLayout
            , android.widget.ImageView back
            , android.widget.Spinner yearSpinner
            , android.widget.Spinner monthSpinner
            , android.widget.LinearLayout progressLayout
            , android.widget.LinearLayout contentLayout
            , android.widget.TextView txtSchemeEarnings
            , android.widget.TextView txtTotalSchemeEarning
            , android.widget.TextView txtTotalSales
            , android.widget.TextView txtTotalSalesVal
            , android.widget.TextView txtNetEarnings
            , android.widget.TextView txtTotalNetEarnings
            , android.widget.TextView txtNetSales
            , android.widget.TextView txtViewOrderDetails
            , android.widget.TextView txtStockCount
            , android.widget.TextView txtUpdateStatus
            , android.widget.TextView txtSellOutViewOrderDetails
            , com.github.mikephil.charting.charts.BarChart chart
            , android.widget.TextView txtSchemeClaimTitle
            , android.widget.TextView txtPdropClaimTitle
            , android.widget.TextView txtClaimAmount
            , android.widget.TextView txtSettled
            , android.widget.TextView txtPending
            , android.widget.TextView txtClaimNow
    ) {
        // The ViewDataBinding constructor stores the root and the component. It sizes its
        // observable-field listener table from localFieldCount, so that table is empty for the 0
        // the subclass passes.
        super(bindingComponent, root, localFieldCount);
        // Assignments follow parameter order. A new parameter needs a field here and a matching
        // argument in the subclass's super call, or every later argument shifts by one.
        this.mainLayout = mainLayout;
        this.back = back;
        this.yearSpinner = yearSpinner;
        this.monthSpinner = monthSpinner;
        this.progressLayout = progressLayout;
        this.contentLayout = contentLayout;
        this.txtSchemeEarnings = txtSchemeEarnings;
        this.txtTotalSchemeEarning = txtTotalSchemeEarning;
        this.txtTotalSales = txtTotalSales;
        this.txtTotalSalesVal = txtTotalSalesVal;
        this.txtNetEarnings = txtNetEarnings;
        this.txtTotalNetEarnings = txtTotalNetEarnings;
        this.txtNetSales = txtNetSales;
        this.txtViewOrderDetails = txtViewOrderDetails;
        this.txtStockCount = txtStockCount;
        this.txtUpdateStatus = txtUpdateStatus;
        this.txtSellOutViewOrderDetails = txtSellOutViewOrderDetails;
        this.chart = chart;
        this.txtSchemeClaimTitle = txtSchemeClaimTitle;
        this.txtPdropClaimTitle = txtPdropClaimTitle;
        this.txtClaimAmount = txtClaimAmount;
        this.txtSettled = txtSettled;
        this.txtPending = txtPending;
        this.txtClaimNow = txtClaimNow;
    }
}
