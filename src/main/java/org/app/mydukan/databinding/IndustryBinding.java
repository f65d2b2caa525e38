/*
 * Finds the root RelativeLayout and four views by slot, then passes them, cast, to
 * IndustryBindingBase. Two ids differ from the fields they feed: slot 1, R.id.back, becomes
 * backButton, and slot 3, R.id.next, becomes nextButton. industryList and progressBar keep their
 * id names. No data is bound, and the lock-guarded flag only marks a pending pass.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.app.mydukan.R;

public class IndustryBinding extends IndustryBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.industryList, 2);
        sViewsWithIds.put(R.id.next, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    /**
     * Slot 0 is cast to RelativeLayout, so the layout root must be a RelativeLayout.
     */
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public IndustryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IndustryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows IndustryBindingBase's constructor parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (Button) bindings[3]
                , (ProgressBar) bindings[4]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is cleared in the same locked step that reads it, so an invalidateAll after
            // this point is not lost.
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
                // True from construction until the first pass, and again after each invalidateAll.
                return true;
            }
        }
        return false;
    }
}
