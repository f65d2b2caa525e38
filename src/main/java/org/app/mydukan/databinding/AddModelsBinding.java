/*
 * Exposes eight views of a price-list form as public final fields, each assigned once from the
 * protected constructor's arguments. The class is abstract, so a subclass must locate the views
 * and pass them in parameter order.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_add_models_price_list_actvity layout that the code reads. ActivityAddModelsPriceListActvityBinding passes them in this order.
 */
public abstract class AddModelsBinding extends ViewDataBinding {

    public final android.widget.ImageView backButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView postTitleText;
    public final android.widget.TableLayout modelsTable;
    public final android.widget.Button addModelsButton;
    public final android.widget.Button submitButton;
    public final android.widget.Button submitPriceListButton;

    protected AddModelsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.TextView titleText
            , android.widget.TextView dateText
            , android.widget.TextView postTitleText
            , android.widget.TableLayout modelsTable
            , android.widget.Button addModelsButton
            , android.widget.Button submitButton
            , android.widget.Button submitPriceListButton
    ) {
        // Arguments are matched by position only. The second to fourth are all TextViews and the
        // last three are all Buttons, so passing any of them out of order compiles but puts the
        // wrong view in a field. localFieldCount goes to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.dateText = dateText;
        this.postTitleText = postTitleText;
        this.modelsTable = modelsTable;
        this.addModelsButton = addModelsButton;
        this.submitButton = submitButton;
        this.submitPriceListButton = submitPriceListButton;
    }
}
