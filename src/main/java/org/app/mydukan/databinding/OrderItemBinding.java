/*
 * Holds the views of an order row: profile image, name, total, a date row, a status row with an
 * icon and text, and a no-status layout. The final fields are set once by the protected
 * constructor; OrderPostListItemBinding fills them from slots 1 to 9 of its mapped views.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class OrderItemBinding extends ViewDataBinding {
    public final ImageView profileImage;
    public final TextView nameText;
    public final TextView totalText;
    public final LinearLayout dateLayout;
    public final TextView dateText;
    public final LinearLayout statusLayout;
    public final ImageView statusImage;
    public final TextView statusText;
    public final LinearLayout noStatusLayout;

    /**
     * Four TextViews, three LinearLayouts and two ImageViews share types, so a swap among them
     * still compiles; the order must match the subclass's casts.
     */
    protected OrderItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView profileImage
            , TextView nameText
            , TextView totalText
            , LinearLayout dateLayout
            , TextView dateText
            , LinearLayout statusLayout
            , ImageView statusImage
            , TextView statusText
            , LinearLayout noStatusLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.totalText = totalText;
        this.dateLayout = dateLayout;
        this.dateText = dateText;
        this.statusLayout = statusLayout;
        this.statusImage = statusImage;
        this.statusText = statusText;
        this.noStatusLayout = noStatusLayout;
    }
}
