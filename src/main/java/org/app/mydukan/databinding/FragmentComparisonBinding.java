/*
 * Declares the views of a two-sided comparison as public final fields that callers reach directly.
 * Each side has a selector, an image, a name, three price texts and a store-price list, and both
 * sides share a product name, a swap button, a store-price section and a specs container. The
 * protected constructor only forwards localFieldCount to ViewDataBinding and assigns each argument
 * to its same-named field. Which view lands where therefore depends entirely on the argument order
 * a subclass uses; FragmentComparisonBindingImpl supplies them from its mapBindings array.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the fragment_comparison layout.
 * Fields are final and set once in the constructor; FragmentComparisonBindingImpl passes 0 for localFieldCount.
 */
public abstract class FragmentComparisonBinding extends ViewDataBinding {

    public final TextView leftGroupPrice;
    public final TextView leftMainPrice;
    public final ImageView leftProductImage;
    public final TextView leftProductName;
    public final LinearLayout leftSelector;
    public final LinearLayout leftStorePrices;
    public final TextView leftUserPrice;
    public final TextView productName;
    public final TextView rightGroupPrice;
    public final TextView rightMainPrice;
    public final ImageView rightProductImage;
    public final TextView rightProductName;
    public final LinearLayout rightSelector;
    public final LinearLayout rightStorePrices;
    public final TextView rightUserPrice;
    public final LinearLayout specsContainer;
    public final LinearLayout storePriceSection;
    public final ImageView swapButton;

    /**
     * Parameters run in alphabetical field order, not layout order, so a subclass must pass each
     * view in this exact sequence; two TextViews swapped would still compile and show prices in
     * the wrong place.
     */
    protected FragmentComparisonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView leftGroupPrice
            , TextView leftMainPrice
            , ImageView leftProductImage
            , TextView leftProductName
            , LinearLayout leftSelector
            , LinearLayout leftStorePrices
            , TextView leftUserPrice
            , TextView productName
            , TextView rightGroupPrice
            , TextView rightMainPrice
            , ImageView rightProductImage
            , TextView rightProductName
            , LinearLayout rightSelector
            , LinearLayout rightStorePrices
            , TextView rightUserPrice
            , LinearLayout specsContainer
            , LinearLayout storePriceSection
            , ImageView swapButton
    ) {
        // ViewDataBinding sizes its table of observed fields from localFieldCount; Java requires
        // this super call before any of the field assignments.
        super(bindingComponent, root, localFieldCount);
        this.leftGroupPrice = leftGroupPrice;
        this.leftMainPrice = leftMainPrice;
        this.leftProductImage = leftProductImage;
        this.leftProductName = leftProductName;
        this.leftSelector = leftSelector;
        this.leftStorePrices = leftStorePrices;
        this.leftUserPrice = leftUserPrice;
        this.productName = productName;
        this.rightGroupPrice = rightGroupPrice;
        this.rightMainPrice = rightMainPrice;
        this.rightProductImage = rightProductImage;
        this.rightProductName = rightProductName;
        this.rightSelector = rightSelector;
        this.rightStorePrices = rightStorePrices;
        this.rightUserPrice = rightUserPrice;
        this.specsContainer = specsContainer;
        this.storePriceSection = storePriceSection;
        this.swapButton = swapButton;
    }
}
