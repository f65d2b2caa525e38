/*
 * Holds seven final view references, five LinearLayouts and two TextViews, for callers to read
 * directly. A subclass finds the views and calls the protected constructor, which sets up
 * ViewDataBinding and then assigns each field exactly once.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the fragment_price_drop_month layout.
 * Fields are final and set once in the constructor; FragmentPriceDropMonthBinding passes 0 for localFieldCount.
 */
public abstract class PriceDropMonthBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final LinearLayout emptyLayout;
    public final LinearLayout lnDailyTransactions;
    public final LinearLayout monthContainer;
    public final LinearLayout secondaryHeader;
    public final TextView tvCriteriaType;
    public final TextView tvProductName;

    /**
     * Arguments bind by position. Five of them share the LinearLayout type, so the caller's order
     * must match this list exactly; a swap would not be caught by the compiler.
     */
    protected PriceDropMonthBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout contentLayout
            , LinearLayout emptyLayout
            , LinearLayout lnDailyTransactions
            , LinearLayout monthContainer
            , LinearLayout secondaryHeader
            , TextView tvCriteriaType
            , TextView tvProductName
    ) {
        // Runs first, so the superclass holds the root and binding component before any view field
        // exists.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.lnDailyTransactions = lnDailyTransactions;
        this.monthContainer = monthContainer;
        this.secondaryHeader = secondaryHeader;
        this.tvCriteriaType = tvCriteriaType;
        this.tvProductName = tvProductName;
    }
}
