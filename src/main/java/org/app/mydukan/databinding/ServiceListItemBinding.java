/*
 * Binds a service list item: seven child views are found by id, namely the name, contact person,
 * contact number, email and address texts and the two layouts around the contact person and the
 * email. The root LinearLayout sits in slot 0. The public constructor maps ids to slots, and the
 * private one casts the slots into the final fields, then sets the dirty flag and requests a
 * rebind. Later calls only read or change mDirtyFlags under the object lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class ServiceListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 7 must match the casts in the private constructor, because swapping two ids
        // puts a view in the wrong field or throws ClassCastException.
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.contact_person_layout, 2);
        sViewsWithIds.put(R.id.contact_person_text, 3);
        sViewsWithIds.put(R.id.contact_number_text, 4);
        sViewsWithIds.put(R.id.email_layout, 5);
        sViewsWithIds.put(R.id.email_text, 6);
        sViewsWithIds.put(R.id.address_text, 7);
    }

    public final TextView nameText;
    public final LinearLayout contactPersonLayout;
    public final TextView contactPersonText;
    public final TextView contactNumberText;
    public final LinearLayout emailLayout;
    public final TextView emailText;
    public final TextView addressText;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ServiceListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 for the root plus the seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ServiceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.contactPersonLayout = (LinearLayout) bindings[2];
        this.contactPersonText = (TextView) bindings[3];
        this.contactNumberText = (TextView) bindings[4];
        this.emailLayout = (LinearLayout) bindings[5];
        this.emailText = (TextView) bindings[6];
        this.addressText = (TextView) bindings[7];
        // Slot 0 must hold a LinearLayout, and a null slot here makes the following setTag throw
        // NullPointerException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from -1 to 1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag happens inside the lock, and requestRebind runs after the lock is
            // released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings runs, since both -1 and 1 are
            // nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
