/*
 * Binds the schemes screen's views, covering a brand RecyclerView, a year Spinner, a TabLayout and
 * a ViewPager. The constructor lets mapBindings fill a nine-slot array from the root LinearLayout
 * using sViewsWithIds, then casts each slot into SchemesBindingBase. No variables are bound, so
 * invalidateAll, executeBindings and hasPendingBindings only set, clear and test one dirty flag,
 * always under this binding's lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import org.app.mydukan.R;

public class SchemesBinding extends SchemesBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0 holds the root and eight ids occupy 1 to 8, so the array has 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.scheme_title, 3);
        sViewsWithIds.put(R.id.schemes_favourite, 4);
        sViewsWithIds.put(R.id.brandwise_schemes_listview, 5);
        sViewsWithIds.put(R.id.yearSpinner_schemes, 6);
        sViewsWithIds.put(R.id.schemes_tabLayout, 7);
        sViewsWithIds.put(R.id.schemes_brandViewPager, 8);
    }

    private final LinearLayout rootLayout;

    /**
     * -1 marks the binding pending until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public SchemesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SchemesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the base parameters: slot 2 (R.id.back) is backButton, slot 8
        // (R.id.schemes_brandViewPager) goes fourth as brandViewPager, and slot 6 goes last as
        // yearSpinner.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.support.v4.view.ViewPager) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.support.design.widget.TabLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.Spinner) bindings[6]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root tag is cleared, then setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here is what makes hasPendingBindings false after a pass.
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
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
