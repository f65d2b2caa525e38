/*
 * Holds the five views of one scheme list item: a CardView, its inner RelativeLayout, two text
 * views and an icon. SchemeItemBindingImpl fills them and takes card from slot 0, so card is the
 * outer container.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SchemeItemBinding extends ViewDataBinding {
    public final android.widget.ImageView favIcon;
    public final android.widget.RelativeLayout itemLayout;
    public final android.support.v7.widget.CardView card;
    public final android.widget.TextView name;
    public final android.widget.TextView validity;

    /**
     * Argument order differs from SchemeItemBindingImpl's slot order (favIcon comes first though
     * it is slot 4), so subclasses must match by position.
     */
    protected SchemeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView favIcon
            , android.widget.RelativeLayout itemLayout
            , android.support.v7.widget.CardView card
            , android.widget.TextView name
            , android.widget.TextView validity
    ) {
        super(bindingComponent, root, localFieldCount);
        this.favIcon = favIcon;
        this.itemLayout = itemLayout;
        this.card = card;
        this.name = name;
        this.validity = validity;
    }
}
