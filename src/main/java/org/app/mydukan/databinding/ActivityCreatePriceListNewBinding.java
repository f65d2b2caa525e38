/*
 * Holds sixteen views of a form as public final fields, set once by the protected constructor in
 * parameter order. The form has a title input, two error texts, four RecyclerViews and two tab
 * rows. The root LinearLayout is itself a public field here, so a subclass passes it in from slot
 * 0 rather than keeping its own copy.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_create_price_list_new layout that the code reads. ActivityCreatePriceListNewBindingImpl passes them in this order.
 */
public abstract class ActivityCreatePriceListNewBinding extends ViewDataBinding {

    /**
     * rootLayout is the layout's root view; ActivityCreatePriceListNewBindingImpl clears its tag
     * right after construction.
     */
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView backButton;
    public final android.widget.EditText titleInput;
    public final android.widget.TextView incompleteDetailsError;
    public final android.support.v7.widget.RecyclerView conditionsList;
    public final android.widget.TextView conditionError;
    public final android.widget.Button addModelsButton;
    public final android.widget.LinearLayout mobilesTab;
    /**
     * mobilesIndicator and accessoriesIndicator are typed as plain View, so only View methods such
     * as setVisibility apply without a cast.
     */
    public final android.view.View mobilesIndicator;
    public final android.widget.LinearLayout accessoriesTab;
    public final android.view.View accessoriesIndicator;
    /**
     * modelsList, mobilesList and accessoriesList are three separate RecyclerViews, with
     * conditionsList a fourth. Each needs its own adapter and layout manager to show items.
     */
    public final android.support.v7.widget.RecyclerView modelsList;
    public final android.support.v7.widget.RecyclerView mobilesList;
    public final android.support.v7.widget.RecyclerView accessoriesList;
    public final android.widget.LinearLayout previewLayout;
    public final android.widget.Button previewButton;

    /**
     * Parameters go by position after localFieldCount, and several share a type. Mixing up
     * mobilesList and accessoriesList in a caller compiles, yet binds them the wrong way round.
     */
    protected ActivityCreatePriceListNewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout rootLayout
            , android.widget.ImageView backButton
            , android.widget.EditText titleInput
            , android.widget.TextView incompleteDetailsError
            , android.support.v7.widget.RecyclerView conditionsList
            , android.widget.TextView conditionError
            , android.widget.Button addModelsButton
            , android.widget.LinearLayout mobilesTab
            , android.view.View mobilesIndicator
            , android.widget.LinearLayout accessoriesTab
            , android.view.View accessoriesIndicator
            , android.support.v7.widget.RecyclerView modelsList
            , android.support.v7.widget.RecyclerView mobilesList
            , android.support.v7.widget.RecyclerView accessoriesList
            , android.widget.LinearLayout previewLayout
            , android.widget.Button previewButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleInput = titleInput;
        this.incompleteDetailsError = incompleteDetailsError;
        this.conditionsList = conditionsList;
        this.conditionError = conditionError;
        this.addModelsButton = addModelsButton;
        this.mobilesTab = mobilesTab;
        this.mobilesIndicator = mobilesIndicator;
        this.accessoriesTab = accessoriesTab;
        this.accessoriesIndicator = accessoriesIndicator;
        this.modelsList = modelsList;
        this.mobilesList = mobilesList;
        this.accessoriesList = accessoriesList;
        this.previewLayout = previewLayout;
        this.previewButton = previewButton;
    }
}
