/*
 * Exposes the price-drop claim screen's seven views as public final fields, filled once by the
 * subclass.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class PriceDropClaimBindingBase extends ViewDataBinding {

    public final LinearLayout backLayout;
    public final RecyclerView brandRecycler;
    public final TextView shareButton;
    public final RelativeLayout dataLayout;
    public final TextView doneClaimText;
    public final RecyclerView modelsRecycler;
    public final LinearLayout noDataLayout;

    /**
     * PriceDropClaimBinding passes slots 1, 3, 6, 4, 2, 5 and 7 in this order, so adding or moving
     * a parameter needs the same change in that call.
     */
    protected PriceDropClaimBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout backLayout
            , RecyclerView brandRecycler
            , TextView shareButton
            , RelativeLayout dataLayout
            , TextView doneClaimText
            , RecyclerView modelsRecycler
            , LinearLayout noDataLayout
    ) {
        // The super call comes first, as Java requires, and then each view is stored; the subclass
        // passes a localFieldCount of 0.
        super(bindingComponent, root, localFieldCount);
        this.backLayout = backLayout;
        this.brandRecycler = brandRecycler;
        this.shareButton = shareButton;
        this.dataLayout = dataLayout;
        this.doneClaimText = doneClaimText;
        this.modelsRecycler = modelsRecycler;
        this.noDataLayout = noDataLayout;
    }


}
