/*
 * Builds a binding for a criteria row from an inflated view tree. sViewsWithIds numbers five view
 * IDs 1 to 5, and mapBindings fills a six-slot array with them and the root at slot 0. The private
 * constructor passes four of those views to CriteriaBindingBase. The root LinearLayout is kept
 * here with its tag cleared, and the binding is stored on the root view. invalidateAll sets the
 * dirty flag and requests a rebind, which only clears the flag.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class CriteriaBinding extends CriteriaBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_imei_number, 1);
        sViewsWithIds.put(R.id.img_scanner, 2);
        sViewsWithIds.put(R.id.img_action_done, 3);
        sViewsWithIds.put(R.id.chk_criteria_type, 4);
        sViewsWithIds.put(R.id.txt_criteria_type, 5);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CriteriaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 (img_scanner) is located by mapBindings but not passed on, so no field of this
     * binding refers to it. The other four views follow the base parameters, starting with slot 3.
     */
    private CriteriaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows CriteriaBindingBase's constructor parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (CheckBox) bindings[4]
                , (TextView) bindings[5]
                , (EditText) bindings[1]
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
