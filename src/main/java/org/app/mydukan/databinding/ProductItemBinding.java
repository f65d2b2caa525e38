/*
 * Holds twenty-one final view references that ProductItemListBinding resolves from its layout: one
 * ImageView, thirteen TextViews, five LinearLayouts, a ListView and a plain View. The protected
 * constructor initialises ViewDataBinding first, then copies each argument into the public field
 * of the same name. Callers can read each view straight off the binding with no lookup.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class ProductItemBinding extends ViewDataBinding {
    public final ImageView productImage;
    public final TextView productName;
    public final TextView secondaryName;
    public final TextView productTag;
    public final TextView discountText;
    public final LinearLayout mrpLayout;
    public final TextView mrpText;
    public final LinearLayout mopLayout;
    public final TextView mopText;
    public final LinearLayout dealerPriceLayout;
    public final TextView dealerPriceText;
    public final LinearLayout priceDropLayout;
    public final TextView priceDropValue;
    public final TextView priceDropDate;
    /**
     * As a ListView, it shows rows only once the caller gives it an adapter.
     */
    public final ListView specsListView;
    /**
     * This is the only field typed as a plain View, so it offers no text or image methods without
     * a cast.
     */
    public final View storePriceDivider;
    public final LinearLayout storePriceLayout;
    public final TextView storePriceLabel;
    public final TextView storePriceValue;
    public final TextView videoButton;
    public final TextView storePriceButton;

    /**
     * With thirteen TextView parameters, the compiler cannot catch two of them being swapped. The
     * subclass must cast slots 2 to 5, 7, 9, 11, 13, 14 and 18 to 21 to TextView, in exactly this
     * order.
     */
    protected ProductItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView productImage
            , TextView productName
            , TextView secondaryName
            , TextView productTag
            , TextView discountText
            , LinearLayout mrpLayout
            , TextView mrpText
            , LinearLayout mopLayout
            , TextView mopText
            , LinearLayout dealerPriceLayout
            , TextView dealerPriceText
            , LinearLayout priceDropLayout
            , TextView priceDropValue
            , TextView priceDropDate
            , ListView specsListView
            , View storePriceDivider
            , LinearLayout storePriceLayout
            , TextView storePriceLabel
            , TextView storePriceValue
            , TextView videoButton
            , TextView storePriceButton
    ) {
        // ViewDataBinding has to be constructed before any field is set. localFieldCount is passed
        // straight through, and ProductItemListBinding supplies 0.
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.productName = productName;
        this.secondaryName = secondaryName;
        this.productTag = productTag;
        this.discountText = discountText;
        this.mrpLayout = mrpLayout;
        this.mrpText = mrpText;
        this.mopLayout = mopLayout;
        this.mopText = mopText;
        this.dealerPriceLayout = dealerPriceLayout;
        this.dealerPriceText = dealerPriceText;
        this.priceDropLayout = priceDropLayout;
        this.priceDropValue = priceDropValue;
        this.priceDropDate = priceDropDate;
        this.specsListView = specsListView;
        this.storePriceDivider = storePriceDivider;
        this.storePriceLayout = storePriceLayout;
        this.storePriceLabel = storePriceLabel;
        this.storePriceValue = storePriceValue;
        this.videoButton = videoButton;
        this.storePriceButton = storePriceButton;
    }
}
