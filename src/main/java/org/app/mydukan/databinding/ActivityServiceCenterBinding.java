/*
 * Declares the public view fields of a layout with a brand list, two location TextViews, a search
 * Button, a no-results text and a results list. ActivityServiceCenterBindingImpl finds the views
 * and passes them to the constructor once. The fields are final, and callers read them directly.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_service_center layout that the code reads. ActivityServiceCenterBindingImpl passes them in this order.
 */
public abstract class ActivityServiceCenterBinding extends ViewDataBinding {

    public final android.widget.ImageView back;
    /**
     * The first of two RecyclerViews; serviceCenterList is the second, so their order in the
     * constructor matters.
     */
    public final android.support.v7.widget.RecyclerView brandList;
    public final android.widget.TextView state;
    public final android.widget.TextView city;
    /**
     * A Button, not a TextView, so the subclass cast must match.
     */
    public final android.widget.Button serviceSearch;
    public final android.widget.TextView noResultsText;
    public final android.support.v7.widget.RecyclerView serviceCenterList;

    /**
     * Seven positional views; the three TextViews can be swapped without a compile error, so the
     * order must track the subclass slots 1 to 7.
     */
    protected ActivityServiceCenterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView back
            , android.support.v7.widget.RecyclerView brandList
            , android.widget.TextView state
            , android.widget.TextView city
            , android.widget.Button serviceSearch
            , android.widget.TextView noResultsText
            , android.support.v7.widget.RecyclerView serviceCenterList
    ) {
        // Base class gets localFieldCount first; then each view is stored once.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.brandList = brandList;
        this.state = state;
        this.city = city;
        this.serviceSearch = serviceSearch;
        this.noResultsText = noResultsText;
        this.serviceCenterList = serviceCenterList;
    }
}
