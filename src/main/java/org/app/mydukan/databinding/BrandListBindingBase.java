/*
 * Exposes the brand list screen's five views as public final fields, set once by the subclass
 * constructor.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BrandListBindingBase extends ViewDataBinding {

    public final ImageView backButton;
    public final RecyclerView brandList;
    public final TextView categoryNameText;
    public final ImageView searchButton;
    public final RelativeLayout topBar;

    /**
     * Subclasses must pass views in this parameter order; BrandListBinding sends slots 2, 5, 3, 4
     * and 1 in turn.
     */
    protected BrandListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backButton
            , RecyclerView brandList
            , TextView categoryNameText
            , ImageView searchButton
            , RelativeLayout topBar
    ) {
        // BrandListBinding passes a localFieldCount of 0, so ViewDataBinding tracks no observable
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.brandList = brandList;
        this.categoryNameText = categoryNameText;
        this.searchButton = searchButton;
        this.topBar = topBar;
    }


}
