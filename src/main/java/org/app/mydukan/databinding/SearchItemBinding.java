package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a search result row. modelName, nameText and itemName name the one text view, and
 * actionIcon is the selected icon, as the three search adapters call them.
 */
public abstract class SearchItemBinding extends ViewDataBinding {
    public final TextView modelName;
    public final TextView nameText;
    public final TextView itemName;
    public final TextView secondaryView;
    public final ImageView selectedIcon;
    public final ImageView actionIcon;
    public final ImageView unselectedIcon;

    protected SearchItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView modelName
            , TextView nameText
            , TextView itemName
            , TextView secondaryView
            , ImageView selectedIcon
            , ImageView actionIcon
            , ImageView unselectedIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.modelName = modelName;
        this.nameText = nameText;
        this.itemName = itemName;
        this.secondaryView = secondaryView;
        this.selectedIcon = selectedIcon;
        this.actionIcon = actionIcon;
        this.unselectedIcon = unselectedIcon;
    }
}
