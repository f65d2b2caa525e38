/*
 * Holds five views of a claim tracking screen as public final fields: a back button, a brand
 * recycler view, pending and settled check boxes and an expandable list. A subclass casts them
 * from mapped slots and passes them in parameter order, and the constructor only stores them.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_my_sell_out layout that the code reads. TrackClaimBindingImpl passes them in this order.
 */
public abstract class TrackClaimBinding extends ViewDataBinding {

    /**
     * The fields are public and final, so code uses the views directly and can't swap one after
     * construction.
     */
    public final android.widget.ImageView backButton;
    public final android.support.v7.widget.RecyclerView brandsRecyclerView;
    public final android.widget.CheckBox pendingClaimCheck;
    public final android.widget.CheckBox settledClaimCheck;
    public final android.widget.ExpandableListView expandListView;

    protected TrackClaimBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.support.v7.widget.RecyclerView brandsRecyclerView
            , android.widget.CheckBox pendingClaimCheck
            , android.widget.CheckBox settledClaimCheck
            , android.widget.ExpandableListView expandListView
    ) {
        // localFieldCount is passed through before any field is set, and the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.brandsRecyclerView = brandsRecyclerView;
        this.pendingClaimCheck = pendingClaimCheck;
        this.settledClaimCheck = settledClaimCheck;
        this.expandListView = expandListView;
    }
}
