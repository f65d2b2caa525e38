/*
 * Turns an inflated fragment_mobile_verification tree into a FragmentMobileVerificationBinding.
 * mapBindings gathers the root and three id-mapped views into four slots. The private constructor
 * casts slots 1 to 3 into the base class's fields and keeps the LinearLayout root, then tags the
 * root and calls invalidateAll. invalidateAll, executeBindings and hasPendingBindings share
 * mDirtyFlags under the object's lock.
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

import org.app.mydukan.R;

public class FragmentMobileVerificationBindingImpl extends FragmentMobileVerificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_arrow, 1);
        sViewsWithIds.put(R.id.phoneNumberInput, 2);
        sViewsWithIds.put(R.id.btn_continue, 3);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentMobileVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order differs from parameter order: btnContinue is the second parameter but takes
     * bindings[3], since R.id.btn_continue was put at 3, while phoneNumberInput takes bindings[2].
     */
    private FragmentMobileVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows FragmentMobileVerificationBinding's constructor parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Button) bindings[3]
                , (EditText) bindings[2]
        );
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
        // Returns true for any non-zero flags, including the initial -1L and the 0x1 set by
        // invalidateAll.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
