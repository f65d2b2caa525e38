package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * Views of the fragment_specification layout.
 * Fields are final and set once in the constructor; DetailsBinding passes 0 for localFieldCount.
 */
public abstract class DetailsBindingBase extends ViewDataBinding {

    public final RecyclerView detailsList;
    public final ImageView noDataImage;

    protected DetailsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView detailsList
            , ImageView noDataImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.detailsList = detailsList;
        this.noDataImage = noDataImage;
    }
}
