/*
 * Builds the OTP verification screen's binding. One pass over the inflated tree collects five
 * views by id, and the private constructor hands them to OtpBindingBase's fields, while the root
 * LinearLayout stays private here. A dirty flag, guarded by the object's lock, starts with all
 * bits set. invalidateAll sets it to 1, and executeBindings clears it.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class OtpBinding extends OtpBindingBase {

    /**
     * No include tags are mapped, so mapBindings gets null for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_arrow, 1);
        sViewsWithIds.put(R.id.phoneNumberText, 2);
        sViewsWithIds.put(R.id.otpView, 3);
        sViewsWithIds.put(R.id.btn_resend, 4);
        sViewsWithIds.put(R.id.btn_verify, 5);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public OtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order differs from parameter order here. The EditText from slot 3 goes second and the
     * phone number TextView from slot 2 goes third, so each cast must follow its id, not its place
     * in the table.
     */
    private OtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows OtpBindingBase's constructor parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (EditText) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (Button) bindings[5]
        );
        // Slot 0 is the root LinearLayout, which has no entry in the id table.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The reset happens inside the lock, so an invalidateAll that follows still leaves 1
            // behind for the next pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a later pass rather than running executeBindings directly.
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
