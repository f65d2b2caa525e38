/*
 * Binds the search screen's views into SearchBinding. mapBindings walks the root view and fills a
 * 27-slot array, using sViewsWithIds to place 26 ids after the root in slot 0: the search box, the
 * recent-search and category lists, the result list, the comparison controls and the dividers. The
 * constructor casts those slots in SearchBinding's parameter order, clears the root's tag, records
 * this binding on the root and requests a first pass. No variables are bound, so invalidateAll
 * sets a dirty flag and schedules a pass, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set, all under this binding's lock.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import org.app.mydukan.R;

public class SearchBindingImpl extends SearchBinding {

    /**
     * Null because the search layout includes no nested binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id's value is its slot: R.id.search_text is 3, so the EditText lands at
        // bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.ic_search, 2);
        sViewsWithIds.put(R.id.search_text, 3);
        sViewsWithIds.put(R.id.close_rl, 4);
        sViewsWithIds.put(R.id.cancel_text, 5);
        sViewsWithIds.put(R.id.clear_text, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.close_search_page, 8);
        sViewsWithIds.put(R.id.dividerLine, 9);
        sViewsWithIds.put(R.id.recent_search, 10);
        sViewsWithIds.put(R.id.recent_search_text, 11);
        sViewsWithIds.put(R.id.recent_search_list, 12);
        sViewsWithIds.put(R.id.categories_text, 13);
        sViewsWithIds.put(R.id.category_list, 14);
        sViewsWithIds.put(R.id.search_result_list, 15);
        sViewsWithIds.put(R.id.default_item_layout, 16);
        sViewsWithIds.put(R.id.default_search_text, 17);
        sViewsWithIds.put(R.id.search_selected, 18);
        sViewsWithIds.put(R.id.search_list, 19);
        sViewsWithIds.put(R.id.divider_rv, 20);
        sViewsWithIds.put(R.id.searched_text_layout, 21);
        sViewsWithIds.put(R.id.search_result_text, 22);
        sViewsWithIds.put(R.id.searched_text, 23);
        sViewsWithIds.put(R.id.comparision_layout, 24);
        sViewsWithIds.put(R.id.addModel, 25);
        sViewsWithIds.put(R.id.comparison, 26);
    }

    private final RelativeLayout rootLayout;

    /**
     * All bits are set, so the binding reads as pending until invalidateAll in the constructor
     * sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 27 is the root slot plus 26 ids; adding an id to sViewsWithIds means raising this size
        // too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by SearchBinding's parameters, not by slot: slot 25
        // (R.id.addModel) comes first and slot 1 (R.id.topBar) last. Slots 6, 7, 9 and 20 are
        // taken as plain Views, slot 14 as a ListView, and slots 12 and 19 as RecyclerViews;
        // changing any of these types in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[25]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ListView) bindings[14]
                , (android.view.View) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.TextView) bindings[26]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[20]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.support.v7.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.support.v7.widget.RecyclerView) bindings[19]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[23]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root tag is cleared before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first pass, so hasPendingBindings is true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read-and-clear under the lock, so a concurrent invalidateAll is not lost.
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
            // Nonzero means a pass was requested but has not yet cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
