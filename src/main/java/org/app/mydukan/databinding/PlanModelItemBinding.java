/*
 * Holds the twenty-two views of one plan model row as public final fields. They cover the model
 * header and delete control; brand, retailer, scheme, model and price labels; sell-in and sell-out
 * counts with buttons and seekbars; save and remove controls; and an earnings section with a
 * toggle and a list. PlanModelItemBindingImpl finds the views and passes them in field order.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.customView.CrystalSeekbar;

public abstract class PlanModelItemBinding extends ViewDataBinding {
    public final TextView modelNameHeader;
    public final TextView deleteButton;
    public final TextView brandName;
    public final TextView retailerName;
    public final TextView schemeName;
    public final TextView modelName;
    public final TextView priceText;
    public final TextView sellInCount;
    public final TextView sellInButton;
    public final TextView sellOutCount;
    public final TextView sellOutButton;
    /**
     * Typed as plain View, so only View methods are available on it.
     */
    public final View popupAnchor;
    public final LinearLayout editPanel;
    /**
     * CrystalSeekbar comes from the app's org.app.mydukan.customView package, not from the Android
     * widgets.
     */
    public final CrystalSeekbar sellInSeekbar;
    public final CrystalSeekbar sellOutSeekbar;
    public final TextView saveButton;
    public final TextView removeButton;
    public final TextView earningsText;
    public final TextView earningsToggle;
    public final LinearLayout earningsLayout;
    public final RecyclerView earningsList;
    public final TextView totalEarningsText;

    /**
     * Sixteen of the twenty-two parameters are TextView, so a misplaced argument among them
     * compiles and binds a field to the wrong label. The implementation passes them in slot order
     * 1 to 22.
     */
    protected PlanModelItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView modelNameHeader
            , TextView deleteButton
            , TextView brandName
            , TextView retailerName
            , TextView schemeName
            , TextView modelName
            , TextView priceText
            , TextView sellInCount
            , TextView sellInButton
            , TextView sellOutCount
            , TextView sellOutButton
            , View popupAnchor
            , LinearLayout editPanel
            , CrystalSeekbar sellInSeekbar
            , CrystalSeekbar sellOutSeekbar
            , TextView saveButton
            , TextView removeButton
            , TextView earningsText
            , TextView earningsToggle
            , LinearLayout earningsLayout
            , RecyclerView earningsList
            , TextView totalEarningsText
    ) {
        // localFieldCount reaches ViewDataBinding before any field is set; the implementation
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.modelNameHeader = modelNameHeader;
        this.deleteButton = deleteButton;
        this.brandName = brandName;
        this.retailerName = retailerName;
        this.schemeName = schemeName;
        this.modelName = modelName;
        this.priceText = priceText;
        this.sellInCount = sellInCount;
        this.sellInButton = sellInButton;
        this.sellOutCount = sellOutCount;
        this.sellOutButton = sellOutButton;
        this.popupAnchor = popupAnchor;
        this.editPanel = editPanel;
        this.sellInSeekbar = sellInSeekbar;
        this.sellOutSeekbar = sellOutSeekbar;
        this.saveButton = saveButton;
        this.removeButton = removeButton;
        this.earningsText = earningsText;
        this.earningsToggle = earningsToggle;
        this.earningsLayout = earningsLayout;
        this.earningsList = earningsList;
        this.totalEarningsText = totalEarningsText;
    }
}
