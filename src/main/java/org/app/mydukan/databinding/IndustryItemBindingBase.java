package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.app.mydukan.model.SelectableItem;

/**
 * Views of the industry_list_item layout.
 * Fields are final and set once in the constructor; IndustryItemBinding passes 0 for localFieldCount.
 */
public abstract class IndustryItemBindingBase extends ViewDataBinding {

    public final ImageView logoImage;
    public final TextView nameText;
    public final ImageView selectCheckbox;
    public final ImageView unselectCheckbox;

    /** The row's item; its name is shown in nameText. */
    protected SelectableItem mItem;

    protected IndustryItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView logoImage
            , TextView nameText
            , ImageView selectCheckbox
            , ImageView unselectCheckbox
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.nameText = nameText;
        this.selectCheckbox = selectCheckbox;
        this.unselectCheckbox = unselectCheckbox;
    }

    public abstract void setItem(SelectableItem item);

    public SelectableItem getItem() {
        return mItem;
    }
}
