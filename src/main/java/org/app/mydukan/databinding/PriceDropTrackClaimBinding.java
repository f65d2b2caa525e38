/*
 * Keeps eight final view references, two LinearLayouts, two RecyclerViews and four TextViews, that
 * a subclass looks up and supplies through the protected constructor. The constructor initialises
 * ViewDataBinding, then copies each argument into the public field of the same name. Callers read
 * the views straight off the binding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_price_drop_track_claim layout that the code reads. ActivityPriceDropTrackClaimBinding passes them in this order.
 */
public abstract class PriceDropTrackClaimBinding extends ViewDataBinding {

    public final android.widget.LinearLayout backLayout;
    public final android.support.v7.widget.RecyclerView brandRecycler;
    public final android.widget.TextView shareButton;
    /**
     * Declared as TextView, like modelsRecycler and doneClaimText, so callers can set text on it
     * directly.
     */
    public final android.widget.TextView dataLayout;
    public final android.widget.TextView modelsRecycler;
    public final android.widget.TextView doneClaimText;
    public final android.widget.LinearLayout emptyLayout;
    /**
     * Declared as RecyclerView, like brandRecycler, so callers can give either of them an adapter
     * and a layout manager.
     */
    public final android.support.v7.widget.RecyclerView noDataLayout;

    /**
     * Types repeat across the parameters, so the compiler cannot catch two same-typed views passed
     * in swapped positions.
     */
    protected PriceDropTrackClaimBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout backLayout
            , android.support.v7.widget.RecyclerView brandRecycler
            , android.widget.TextView shareButton
            , android.widget.TextView dataLayout
            , android.widget.TextView modelsRecycler
            , android.widget.TextView doneClaimText
            , android.widget.LinearLayout emptyLayout
            , android.support.v7.widget.RecyclerView noDataLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backLayout = backLayout;
        this.brandRecycler = brandRecycler;
        this.shareButton = shareButton;
        this.dataLayout = dataLayout;
        this.modelsRecycler = modelsRecycler;
        this.doneClaimText = doneClaimText;
        this.emptyLayout = emptyLayout;
        this.noDataLayout = noDataLayout;
    }
}
