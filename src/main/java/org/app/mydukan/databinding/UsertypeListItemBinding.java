/*
 * Binds a user type row. setUserType stores the option and sets bit 0, while invalidateAll sets
 * bit 1, and each then requests a rebind. executeBindings takes the flags and, if either bit is
 * set, writes the option's name into the text view kept at slot 2. The three images go to the
 * parent's fields.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.model.pricing.NamedOption;

/**
 * Binds the user type row: the name text shows userType's name.
 */
public class UsertypeListItemBinding extends UserTypeListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so slots 0 to 4 make the 5 that mapBindings is asked for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.type_image, 1);
        sViewsWithIds.put(R.id.type_name, 2);
        sViewsWithIds.put(R.id.selected_image, 3);
        sViewsWithIds.put(R.id.unselected_image, 4);
    }

    private final LinearLayout mboundView0;
    /**
     * The name text at slot 2; it is kept here because the parent has no field for it.
     */
    private final TextView mboundView2;
    /**
     * Bit 0: userType changed; bit 1: full rebind.
     */
    private long mDirtyFlags = -1L;

    public UsertypeListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UsertypeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The field is set before the flag, and the pass reads mUserType only when it runs. Several
     * calls before one pass therefore show only the last option.
     */
    @Override
    public void setUserType(NamedOption userType) {
        this.mUserType = userType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NamedOption userType = mUserType;
        String userTypeName = null;
        // Mask 0x3 covers both bits. After construction the flags are 2, so 2 & 3 = 2 and the text
        // is written even before any setUserType. After setUserType the flags are 1 and 1 & 3 = 1,
        // so it is written again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (userType != null) {
                userTypeName = userType.getName();
            }
            mboundView2.setText(userTypeName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 and so drops bit 0, which changes nothing because either bit alone
            // rewrites the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
