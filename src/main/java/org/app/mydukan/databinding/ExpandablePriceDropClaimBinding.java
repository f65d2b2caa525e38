/*
 * Keeps final references to two RecyclerViews, an ExpandableListView and two TextViews. A subclass
 * passes them in alphabetical parameter order, and the constructor stores each once.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

/**
 * Views of the expandable_price_drop_claim_activity layout.
 * Fields are final and set once in the constructor; ExpandablePriceDropClaimActivityBinding passes 0 for localFieldCount.
 */
public abstract class ExpandablePriceDropClaimBinding extends ViewDataBinding {

    /**
     * The RecyclerView type here is the support-library one, so the matching layout views must be
     * of these types or the subclass's cast fails.
     */
    public final RecyclerView brandsList;
    public final TextView claimedCount;
    public final ExpandableListView claimsList;
    public final RecyclerView monthsList;
    public final TextView pendingCount;

    protected ExpandablePriceDropClaimBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView brandsList
            , TextView claimedCount
            , ExpandableListView claimsList
            , RecyclerView monthsList
            , TextView pendingCount
    ) {
        // The listener table that ViewDataBinding sizes from localFieldCount is empty when the
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.brandsList = brandsList;
        this.claimedCount = claimedCount;
        this.claimsList = claimsList;
        this.monthsList = monthsList;
        this.pendingCount = pendingCount;
    }
}
