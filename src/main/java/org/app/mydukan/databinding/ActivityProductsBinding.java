/*
 * Declares the public fields of one layout: views plus one nested ActivityFiltersBinding. A
 * subclass supplies them through the constructor in a fixed order. The nested binding is stored
 * under two field names, so callers may use either.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_products layout that the code reads. ProductListBinding passes them in this order.
 */
public abstract class ActivityProductsBinding extends ViewDataBinding {

    public final android.widget.ImageView back;
    public final android.widget.TextView title;
    public final android.widget.LinearLayout filterLayout;
    public final android.view.View greyLine;
    /**
     * Typed as a nested ActivityFiltersBinding rather than a View, so its views are reached
     * through that object.
     */
    public final org.app.mydukan.databinding.ActivityFiltersBinding filterPanel;
    /** The same view: ProductListBinding reads it under this name. */
    public final org.app.mydukan.databinding.ActivityFiltersBinding filtersInclude;
    /**
     * The two RelativeLayouts are mainLayout and searchContainer; they differ only by position in
     * the argument list.
     */
    public final android.widget.RelativeLayout mainLayout;
    public final android.support.v7.widget.RecyclerView productsRecyclerView;
    public final android.widget.ImageView search;
    public final android.widget.RelativeLayout searchContainer;
    public final android.support.v7.widget.RecyclerView seriesRecyclerView;
    public final android.widget.LinearLayout sortFilterView;
    public final android.widget.LinearLayout sortLayout;
    public final android.widget.LinearLayout topBar;
    /**
     * An ImageView despite its name; callers must treat it as one.
     */
    public final android.widget.ImageView emptyLayout;

    /**
     * Takes fourteen values after localFieldCount but fills fifteen fields, because filterPanel
     * fills two of them. Arguments are positional, so order matters for the several LinearLayouts
     * and the two RecyclerViews.
     */
    protected ActivityProductsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView back
            , android.widget.TextView title
            , android.widget.LinearLayout filterLayout
            , android.view.View greyLine
            , org.app.mydukan.databinding.ActivityFiltersBinding filterPanel
            , android.widget.RelativeLayout mainLayout
            , android.support.v7.widget.RecyclerView productsRecyclerView
            , android.widget.ImageView search
            , android.widget.RelativeLayout searchContainer
            , android.support.v7.widget.RecyclerView seriesRecyclerView
            , android.widget.LinearLayout sortFilterView
            , android.widget.LinearLayout sortLayout
            , android.widget.LinearLayout topBar
            , android.widget.ImageView emptyLayout
    ) {
        // localFieldCount goes to the base class before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.title = title;
        this.filterLayout = filterLayout;
        this.greyLine = greyLine;
        this.filterPanel = filterPanel;
        // Points at the same object as filterPanel; both are final, so they stay the same
        // reference.
        this.filtersInclude = filterPanel;
        this.mainLayout = mainLayout;
        this.productsRecyclerView = productsRecyclerView;
        this.search = search;
        this.searchContainer = searchContainer;
        this.seriesRecyclerView = seriesRecyclerView;
        this.sortFilterView = sortFilterView;
        this.sortLayout = sortLayout;
        this.topBar = topBar;
        this.emptyLayout = emptyLayout;
    }
}
