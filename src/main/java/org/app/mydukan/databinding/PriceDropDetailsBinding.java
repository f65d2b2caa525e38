/*
 * Gives callers typed, final handles to nine views: three RecyclerViews, five TextViews and one
 * LinearLayout. A subclass resolves them from the inflated layout and passes them to the protected
 * constructor, which initialises ViewDataBinding first and then stores each view once.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PriceDropDetailsBinding extends ViewDataBinding {
    public final RecyclerView monthRecyclerView;
    public final RecyclerView brandRecyclerView;
    public final RecyclerView modelRecyclerView;
    public final TextView piecesCountText;
    public final TextView brandsCountText;
    public final TextView modelsCountText;
    public final TextView totalAmountText;
    /**
     * The only LinearLayout among the fields; every other text-bearing field is a TextView.
     */
    public final LinearLayout claimNowButton;
    public final TextView claimNowText;

    /**
     * The three RecyclerViews share a type, and so do the five TextViews. The subclass must
     * therefore keep this exact order, because a swap compiles but binds the wrong view.
     */
    protected PriceDropDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView monthRecyclerView
            , RecyclerView brandRecyclerView
            , RecyclerView modelRecyclerView
            , TextView piecesCountText
            , TextView brandsCountText
            , TextView modelsCountText
            , TextView totalAmountText
            , LinearLayout claimNowButton
            , TextView claimNowText
    ) {
        // The superclass must be constructed before the final fields below can be assigned.
        super(bindingComponent, root, localFieldCount);
        this.monthRecyclerView = monthRecyclerView;
        this.brandRecyclerView = brandRecyclerView;
        this.modelRecyclerView = modelRecyclerView;
        this.piecesCountText = piecesCountText;
        this.brandsCountText = brandsCountText;
        this.modelsCountText = modelsCountText;
        this.totalAmountText = totalAmountText;
        this.claimNowButton = claimNowButton;
        this.claimNowText = claimNowText;
    }
}
