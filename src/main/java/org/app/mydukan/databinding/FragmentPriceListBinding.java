/*
 * Holds four views as public final fields that callers read directly. The only constructor is
 * protected, so a subclass must find the views and pass them in, along with the localFieldCount
 * handed on to ViewDataBinding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Views of the fragment_price_list layout.
 * Fields are final and set once in the constructor; FragmentPriceListBindingImpl passes 0 for localFieldCount.
 */
public abstract class FragmentPriceListBinding extends ViewDataBinding {

    public final TextView downloadPricelist;
    public final TableLayout headerTable;
    public final ImageView noDataView;
    public final TableLayout priceTable;

    protected FragmentPriceListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView downloadPricelist
            , TableLayout headerTable
            , ImageView noDataView
            , TableLayout priceTable
    ) {
        // ViewDataBinding's constructor runs before the fields are set; each argument is stored as
        // given, so a null view stays null.
        super(bindingComponent, root, localFieldCount);
        this.downloadPricelist = downloadPricelist;
        this.headerTable = headerTable;
        this.noDataView = noDataView;
        this.priceTable = priceTable;
    }
}
