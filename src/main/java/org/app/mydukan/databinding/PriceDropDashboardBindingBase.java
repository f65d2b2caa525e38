/*
 * Holds final references to seventeen views, five LinearLayouts, one Spinner and eleven TextViews,
 * so callers can reach each one without a findViewById lookup. A concrete subclass resolves the
 * views and calls the protected constructor. That constructor first hands the binding component,
 * root view and local field count to ViewDataBinding, then stores each view in the public field of
 * the same name. Because the fields are final, a view passed as null stays null for the life of
 * the binding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Views of the grow_business_home_fragment layout.
 * Fields are final and set once in the constructor; PriceDropDashboardBinding passes 0 for localFieldCount.
 */
public abstract class PriceDropDashboardBindingBase extends ViewDataBinding {

    public final LinearLayout btnPriceDropDashboard;
    public final LinearLayout btnToggleDetails;
    public final LinearLayout lnDetails;
    public final LinearLayout lnPriceDropCalculator;
    public final LinearLayout lnSchemeClaims;
    /**
     * This is the only non-text widget; the subclass must supply a Spinner here, or its call will
     * not compile.
     */
    public final Spinner spinnerBrands;
    public final TextView tvBrandDetails;
    public final TextView tvDashboardTitle1;
    public final TextView tvDashboardTitle2;
    public final TextView tvPendingAmount;
    public final TextView tvPendingAmountLabel;
    public final TextView tvPriceDropTitle1;
    public final TextView tvPriceDropTitle2;
    public final TextView tvSeeDetails;
    public final TextView tvSettledAmount;
    public final TextView tvSettledAmountLabel;
    public final TextView tvStart;

    /**
     * The arguments bind by position. Several of them share a type, so two swapped LinearLayouts
     * or TextViews would still compile and silently wire the wrong view into a field.
     */
    protected PriceDropDashboardBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout btnPriceDropDashboard
            , LinearLayout btnToggleDetails
            , LinearLayout lnDetails
            , LinearLayout lnPriceDropCalculator
            , LinearLayout lnSchemeClaims
            , Spinner spinnerBrands
            , TextView tvBrandDetails
            , TextView tvDashboardTitle1
            , TextView tvDashboardTitle2
            , TextView tvPendingAmount
            , TextView tvPendingAmountLabel
            , TextView tvPriceDropTitle1
            , TextView tvPriceDropTitle2
            , TextView tvSeeDetails
            , TextView tvSettledAmount
            , TextView tvSettledAmountLabel
            , TextView tvStart
    ) {
        // ViewDataBinding must be initialised before any field is assigned. localFieldCount tells
        // it how many observable fields to track for this binding.
        super(bindingComponent, root, localFieldCount);
        this.btnPriceDropDashboard = btnPriceDropDashboard;
        this.btnToggleDetails = btnToggleDetails;
        this.lnDetails = lnDetails;
        this.lnPriceDropCalculator = lnPriceDropCalculator;
        this.lnSchemeClaims = lnSchemeClaims;
        this.spinnerBrands = spinnerBrands;
        this.tvBrandDetails = tvBrandDetails;
        this.tvDashboardTitle1 = tvDashboardTitle1;
        this.tvDashboardTitle2 = tvDashboardTitle2;
        this.tvPendingAmount = tvPendingAmount;
        this.tvPendingAmountLabel = tvPendingAmountLabel;
        this.tvPriceDropTitle1 = tvPriceDropTitle1;
        this.tvPriceDropTitle2 = tvPriceDropTitle2;
        this.tvSeeDetails = tvSeeDetails;
        this.tvSettledAmount = tvSettledAmount;
        this.tvSettledAmountLabel = tvSettledAmountLabel;
        this.tvStart = tvStart;
    }
}
