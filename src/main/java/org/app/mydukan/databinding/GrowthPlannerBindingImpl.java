/*
 * Binds the growth planner screen. The id table assigns twelve views to slots 1 to 12, mapBindings
 * fills a 13-slot array with the root ScrollView at slot 0, and the private constructor casts each
 * slot to the type the base constructor expects. invalidateAll then schedules a first rebind. That
 * rebind only clears the dirty flag, since executeBindings sets no view values.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import org.app.mydukan.R;

public class GrowthPlannerBindingImpl extends GrowthPlannerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Several slots share a cast type, so the numbers matter. btn_start_grow_biz is 4 and
        // btn_enter_actual_stats is 6, and both are cast to RelativeLayout. Swapping them here or
        // in the constructor would hand each view to the other's parameter with no error.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.layoutDots, 3);
        sViewsWithIds.put(R.id.btn_start_grow_biz, 4);
        sViewsWithIds.put(R.id.growth_planner_logo, 5);
        sViewsWithIds.put(R.id.btn_enter_actual_stats, 6);
        sViewsWithIds.put(R.id.enter_stats_logo, 7);
        sViewsWithIds.put(R.id.dashboard_view, 8);
        sViewsWithIds.put(R.id.my_dashboard_logo, 9);
        sViewsWithIds.put(R.id.growth_plan, 10);
        sViewsWithIds.put(R.id.claims_logo, 11);
        sViewsWithIds.put(R.id.pricedropcalc_tv, 12);
    }
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 is not passed to the base constructor, so the root is kept in this field.
     */
    private final ScrollView rootScrollView;

    public GrowthPlannerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is twelve id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GrowthPlannerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (org.app.mydukan.customView.FontAwesomeTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (org.app.mydukan.customView.FontAwesomeTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (org.app.mydukan.customView.FontAwesomeTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (org.app.mydukan.customView.FontAwesomeTextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[2]
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the tag left on the root once mapping has read it; setRootTag then links the root
        // view to this binding.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flag under the lock; no views are updated afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with one bit. hasPendingBindings then stays true until the
            // scheduled executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
