/*
 * Binds the sales chart screen to the ActivityGrowthSelectBinding type. The id table puts 24
 * views, including a bar chart, a pie chart, two spinners and a recycler list, into slots 1 to 24.
 * mapBindings fills a 25-slot array with the root at slot 0, and the private constructor casts
 * each slot and passes all of them, root included, to the base constructor. invalidateAll
 * schedules a first rebind, whose executeBindings only clears the dirty flag.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class SalesChartBindingImpl extends ActivityGrowthSelectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Each slot must agree with the cast in the private constructor. models_barchart is 17,
        // cast to BarChart, and brands_piechart is 18, cast to PieChart. yearSpinner (7) and
        // montSpinner (9) are both Spinners, so swapping those two numbers would pass each spinner
        // in the other's place with no error.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_btn, 1);
        sViewsWithIds.put(R.id.back_arrow, 2);
        sViewsWithIds.put(R.id.txt_toolbar_title, 3);
        sViewsWithIds.put(R.id.brand_scheme, 4);
        sViewsWithIds.put(R.id.question_mark, 5);
        sViewsWithIds.put(R.id.year_layout, 6);
        sViewsWithIds.put(R.id.yearSpinner, 7);
        sViewsWithIds.put(R.id.month_layout, 8);
        sViewsWithIds.put(R.id.montSpinner, 9);
        sViewsWithIds.put(R.id.calculate_layout, 10);
        sViewsWithIds.put(R.id.settings_sellout, 11);
        sViewsWithIds.put(R.id.claculate_btn, 12);
        sViewsWithIds.put(R.id.empty_view, 13);
        sViewsWithIds.put(R.id.nested_scroll, 14);
        sViewsWithIds.put(R.id.chart_default_text, 15);
        sViewsWithIds.put(R.id.page_progress, 16);
        sViewsWithIds.put(R.id.models_barchart, 17);
        sViewsWithIds.put(R.id.brands_piechart, 18);
        sViewsWithIds.put(R.id.models_button_layout, 19);
        sViewsWithIds.put(R.id.models_chart_tv, 20);
        sViewsWithIds.put(R.id.brands_sales_chart_tv, 21);
        sViewsWithIds.put(R.id.brands_earnings_chart_tv, 22);
        sViewsWithIds.put(R.id.brands_chart_tv, 23);
        sViewsWithIds.put(R.id.plansRecyclerView, 24);
    }
    /**
     * -1 until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public SalesChartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the 24 id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SalesChartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed twelfth, cast to RelativeLayout. This class declares no
        // field of its own for it.
        super(bindingComponent, root, 0
            , (android.support.design.widget.FloatingActionButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.github.mikephil.charting.charts.PieChart) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.github.mikephil.charting.charts.BarChart) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v4.widget.NestedScrollView) bindings[14]
            , (android.widget.ProgressBar) bindings[16]
            , (android.support.v7.widget.RecyclerView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (org.app.mydukan.customView.FontAwesomeTextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Spinner) bindings[7]
            );
        // rootLayout is not declared in this class. Its tag is cleared after mapping, and
        // setRootTag then ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flag under the lock, so an invalidateAll during the pass stays
            // visible as pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets exactly one bit, then asks for a rebind rather than running one.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reflects only this binding's flag, since there is no included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
