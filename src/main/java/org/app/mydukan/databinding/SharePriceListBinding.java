package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_share_price_list layout that the code reads. ActivitySharePriceListBinding passes them in this order.
 */
public abstract class SharePriceListBinding extends ViewDataBinding {


    protected SharePriceListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
