/*
 * Turns an inflated view tree into the typed fields of FragmentOtpVerificationBinding. The public
 * constructor has mapBindings collect the views into an array by the slot numbers in
 * sViewsWithIds. The private constructor then casts those slots into the superclass's parameter
 * order. No layout variables exist, so executeBindings writes to no view. mDirtyFlags only records
 * whether a pass is pending, and invalidateAll, executeBindings and hasPendingBindings each touch
 * it only while holding the lock on this.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

public class FragmentOtpVerificationBindingImpl extends FragmentOtpVerificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 5 and slot 0 is the root, so mapBindings is given 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_arrow, 1);
        sViewsWithIds.put(R.id.phone_number_text, 2);
        sViewsWithIds.put(R.id.otp_view, 3);
        sViewsWithIds.put(R.id.btn_verify, 4);
        sViewsWithIds.put(R.id.btn_resend, 5);
    }

    private final LinearLayout rootLayout;

    /**
     * Every bit is set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentOtpVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The casts pick views by array index, so a slot changed in sViewsWithIds must be changed here
     * too, or the wrong view lands in a field or a ClassCastException is thrown.
     */
    private FragmentOtpVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows FragmentOtpVerificationBinding.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0x1L;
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
