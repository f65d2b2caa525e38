/*
 * Declares the public view fields of one layout and fills them from a constructor that takes the
 * base binding arguments followed by twenty-three views. A subclass does the lookup and calls this
 * constructor once; afterwards each field is final and read directly by callers. A view that the
 * lookup did not find reaches its field as null.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_price_list_template layout that the code reads. ActivityPriceListTemplateBinding passes them in this order.
 */
public abstract class ActivityPriceListTemplateBinding2 extends ViewDataBinding {

    /**
     * The layout's root, passed first. The subclass reads this field after super to clear the
     * root's tag, so it must be assigned here.
     */
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView back;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.ImageView postTypeIcon;
    public final android.widget.TextView postButton;
    public final android.widget.TextView modelsCount;
    public final android.widget.TextView editModels;
    public final android.widget.LinearLayout optionsLayout;
    /**
     * The first four condition views are separate TextViews, stored alongside the conditionsRv
     * list.
     */
    public final android.widget.TextView conditionFirst;
    public final android.widget.TextView conditionSecond;
    public final android.widget.TextView conditionThird;
    public final android.widget.TextView conditionFourth;
    /**
     * One of the two RecyclerViews; seriesRv is the other.
     */
    public final android.support.v7.widget.RecyclerView conditionsRv;
    /**
     * The first of two TableLayouts; schemesTable is the second.
     */
    public final android.widget.TableLayout modelsTable;
    public final android.widget.TextView addSchemes;
    public final android.widget.TextView removeSchemes;
    public final android.widget.LinearLayout schemesLayout;
    public final android.widget.TextView quantityTab;
    public final android.widget.TextView valueTab;
    public final android.widget.TextView seriesLabel;
    public final android.support.v7.widget.RecyclerView seriesRv;
    public final android.widget.TableLayout schemesTable;
    public final android.widget.TextView addRow;

    /**
     * Parameters are matched by position only. With this many TextViews, two swapped arguments
     * compile and bind the wrong view, so the order must stay in step with the subclass's
     * bindings[n] casts.
     */
    protected ActivityPriceListTemplateBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout rootLayout
            , android.widget.ImageView back
            , android.widget.TextView toolbarTitle
            , android.widget.ImageView postTypeIcon
            , android.widget.TextView postButton
            , android.widget.TextView modelsCount
            , android.widget.TextView editModels
            , android.widget.LinearLayout optionsLayout
            , android.widget.TextView conditionFirst
            , android.widget.TextView conditionSecond
            , android.widget.TextView conditionThird
            , android.widget.TextView conditionFourth
            , android.support.v7.widget.RecyclerView conditionsRv
            , android.widget.TableLayout modelsTable
            , android.widget.TextView addSchemes
            , android.widget.TextView removeSchemes
            , android.widget.LinearLayout schemesLayout
            , android.widget.TextView quantityTab
            , android.widget.TextView valueTab
            , android.widget.TextView seriesLabel
            , android.support.v7.widget.RecyclerView seriesRv
            , android.widget.TableLayout schemesTable
            , android.widget.TextView addRow
    ) {
        // localFieldCount sizes the base class's tracking of observed fields; the subclass passes
        // 0, so nothing is observed.
        super(bindingComponent, root, localFieldCount);
        // Each assignment copies one argument to its field; the fields are final, so this is the
        // only place each is set.
        this.rootLayout = rootLayout;
        this.back = back;
        this.toolbarTitle = toolbarTitle;
        this.postTypeIcon = postTypeIcon;
        this.postButton = postButton;
        this.modelsCount = modelsCount;
        this.editModels = editModels;
        this.optionsLayout = optionsLayout;
        this.conditionFirst = conditionFirst;
        this.conditionSecond = conditionSecond;
        this.conditionThird = conditionThird;
        this.conditionFourth = conditionFourth;
        this.conditionsRv = conditionsRv;
        this.modelsTable = modelsTable;
        this.addSchemes = addSchemes;
        this.removeSchemes = removeSchemes;
        this.schemesLayout = schemesLayout;
        this.quantityTab = quantityTab;
        this.valueTab = valueTab;
        this.seriesLabel = seriesLabel;
        this.seriesRv = seriesRv;
        this.schemesTable = schemesTable;
        this.addRow = addRow;
    }
}
