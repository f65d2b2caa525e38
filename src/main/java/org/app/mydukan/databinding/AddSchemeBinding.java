/*
 * Binds the add-scheme screen's views to typed fields. The constructor has mapBindings walk the
 * root view and fill a ten-slot array, using sViewsWithIds to place each id at its slot, then
 * hands the slots to AddSchemeBindingBase in that class's parameter order. The layout binds no
 * variables, so the dirty-flag methods only track whether a rebind pass is still pending:
 * invalidateAll sets the flag and schedules the pass, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import org.app.mydukan.R;

public class AddSchemeBinding extends AddSchemeBindingBase {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids take 1 to 9 and the array size passed to mapBindings is 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.text_scheme_title, 3);
        sViewsWithIds.put(R.id.scheme_title, 4);
        sViewsWithIds.put(R.id.text_scheme_link, 5);
        sViewsWithIds.put(R.id.scheme_link, 6);
        sViewsWithIds.put(R.id.add_image, 7);
        sViewsWithIds.put(R.id.scheme_image, 8);
        sViewsWithIds.put(R.id.upload_scheme, 9);
    }

    private final RelativeLayout rootLayout;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending until the constructor's
     * invalidateAll runs; guarded by this.
     */
    private long mDirtyFlags = -1L;

    public AddSchemeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AddSchemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot numbers:
        // R.id.add_image is slot 7 and goes first as addImageButton. A view whose type differs
        // from its cast throws ClassCastException here. A localFieldCount of 0 means no observed
        // fields.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[9]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass is scheduled.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the lock, so a concurrent invalidateAll is either seen before the
        // clear or leaves the flag set for the next pass.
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
        // Called outside the lock; the base class schedules a pass that ends in executeBindings.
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
