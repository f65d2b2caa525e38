/*
 * Binds four views of a layout, three EditTexts and a Button, to slots 1 to 4. mapBindings finds
 * them under the root in one pass, and the private constructor passes them in that order to
 * CreatePollBinding. The only state is a pending-rebind flag.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class ActivityCreatePollBinding extends CreatePollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poll_title, 1);
        sViewsWithIds.put(R.id.option_one, 2);
        sViewsWithIds.put(R.id.option_two, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }

    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityCreatePollBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 plus four ids. option_one and option_two are both EditTexts, so
        // swapping their slots would compile and run, yet bind each to the other's field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCreatePollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[3]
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
        // With no variables, the taken flags are applied to no view; this step only clears the
        // pending state.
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
