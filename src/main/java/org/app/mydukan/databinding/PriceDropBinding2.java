/*
 * Abstract holder for four views of a price-drop list, a download TextView, a header TableLayout,
 * a no-data ImageView and a price TableLayout, each supplied by a subclass and kept as a public
 * field.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Views of the fragment_price_drop layout.
 * Fields are final and set once in the constructor; FragmentPriceDropBinding passes 0 for localFieldCount.
 */
public abstract class PriceDropBinding2 extends ViewDataBinding {

    public final TextView downloadButton;
    public final TableLayout headerTable;
    public final ImageView noDataImage;
    public final TableLayout priceTable;

    /**
     * headerTable and priceTable are both TableLayout, so swapping those two arguments still
     * compiles and sends rows to the wrong table.
     */
    protected PriceDropBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView downloadButton
            , TableLayout headerTable
            , ImageView noDataImage
            , TableLayout priceTable
    ) {
        super(bindingComponent, root, localFieldCount);
        this.downloadButton = downloadButton;
        this.headerTable = headerTable;
        this.noDataImage = noDataImage;
        this.priceTable = priceTable;
    }
}
