/*
 * Holds the views of the price-list preview as public final fields, set once by the protected
 * constructor, which forwards the component, root and local field count to ViewDataBinding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the price-list preview: the title, the offers, the visibility choices with their list, and publish.
 */
public abstract class ActivityPreviewPriceListBinding extends ViewDataBinding {

    public final ImageView backButton;
    public final Button hashtagsButton;
    public final RecyclerView priceList;
    public final Button publicButton;
    public final Button publishButton;
    public final TextView titleText;
    public final Button usersButton;
    public final RecyclerView visibilityList;

    /**
     * Parameters run in alphabetical order of the field names, not in layout order, so a caller
     * mapping views by slot must reorder them. Four of them are Buttons (hashtags, public,
     * publish, users), so a mix-up among those still compiles.
     */
    protected ActivityPreviewPriceListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backButton
            , Button hashtagsButton
            , RecyclerView priceList
            , Button publicButton
            , Button publishButton
            , TextView titleText
            , Button usersButton
            , RecyclerView visibilityList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.hashtagsButton = hashtagsButton;
        this.priceList = priceList;
        this.publicButton = publicButton;
        this.publishButton = publishButton;
        this.titleText = titleText;
        this.usersButton = usersButton;
        this.visibilityList = visibilityList;
    }
}
