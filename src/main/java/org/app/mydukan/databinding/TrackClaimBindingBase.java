/*
 * Holds the claim-tracking screen's nine views as public final fields, set once from constructor
 * arguments.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TrackClaimBindingBase extends ViewDataBinding {

    public final LinearLayout backLayout;
    public final RecyclerView brandRecycler;
    public final TextView pendingButton;
    public final TextView settledButton;
    public final LinearLayout dataLayout;
    public final TextView doneClaimText;
    public final RecyclerView modelsRecycler;
    public final LinearLayout noDataLayout;
    public final LinearLayout shareLayout;

    /**
     * The order is the contract with TrackClaimBinding2, which passes slots 1, 3, 5, 6, 7, 2, 8, 9
     * and 4. Reordering a parameter would swap same-typed views such as pendingButton and
     * settledButton without any compile error.
     */
    protected TrackClaimBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout backLayout
            , RecyclerView brandRecycler
            , TextView pendingButton
            , TextView settledButton
            , LinearLayout dataLayout
            , TextView doneClaimText
            , RecyclerView modelsRecycler
            , LinearLayout noDataLayout
            , LinearLayout shareLayout
    ) {
        // localFieldCount goes to ViewDataBinding first; TrackClaimBinding2 supplies 0, so no
        // observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.backLayout = backLayout;
        this.brandRecycler = brandRecycler;
        this.pendingButton = pendingButton;
        this.settledButton = settledButton;
        this.dataLayout = dataLayout;
        this.doneClaimText = doneClaimText;
        this.modelsRecycler = modelsRecycler;
        this.noDataLayout = noDataLayout;
        this.shareLayout = shareLayout;
    }


}
