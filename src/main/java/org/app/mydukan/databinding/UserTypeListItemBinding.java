/*
 * Declares the three image views of a user type row and the userType variable. The variable is
 * stored in mUserType by a subclass's setUserType and read back through getUserType.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import org.app.mydukan.model.pricing.NamedOption;

/**
 * Views of a user type row. The row's name text is bound to the userType variable.
 */
public abstract class UserTypeListItemBinding extends ViewDataBinding {
    public final ImageView typeImage;
    public final ImageView selectedImage;
    public final ImageView unselectedImage;

    /**
     * May be null. The subclass's binding pass then writes a null name, which leaves the text
     * empty.
     */
    protected NamedOption mUserType;

    protected UserTypeListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView typeImage
            , ImageView selectedImage
            , ImageView unselectedImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.typeImage = typeImage;
        this.selectedImage = selectedImage;
        this.unselectedImage = unselectedImage;
    }

    public abstract void setUserType(NamedOption userType);

    public NamedOption getUserType() {
        return mUserType;
    }
}
