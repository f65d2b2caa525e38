/*
 * Exposes the nine named views of the goal popup as final public fields. The constructor fills
 * them once and they are never reassigned. GoalPopupBindingImpl is the subclass that finds these
 * views in the inflated tree and hands them in.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class GoalPopupBinding extends ViewDataBinding {
    public final RecyclerView brandsRv;
    public final LinearLayout closeButton;
    public final TextView endDate;
    public final TextView endYear;
    public final TextView goalAmount;
    public final LinearLayout goalLayout;
    public final TextView startDate;
    public final TextView startYear;
    public final LinearLayout topBarLayout;

    /**
     * Arguments are positional, so the order here must match the cast order in
     * GoalPopupBindingImpl. Swapping two arguments of the same type, such as endDate and endYear,
     * would still compile but would wire the wrong views.
     */
    protected GoalPopupBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView brandsRv
            , LinearLayout closeButton
            , TextView endDate
            , TextView endYear
            , TextView goalAmount
            , LinearLayout goalLayout
            , TextView startDate
            , TextView startYear
            , LinearLayout topBarLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.brandsRv = brandsRv;
        this.closeButton = closeButton;
        this.endDate = endDate;
        this.endYear = endYear;
        this.goalAmount = goalAmount;
        this.goalLayout = goalLayout;
        this.startDate = startDate;
        this.startYear = startYear;
        this.topBarLayout = topBarLayout;
    }
}
