/*
 * Binds the scheme details screen. mapBindings fills a seventeen-slot array from the root view
 * using sViewsWithIds, and the constructor casts the slots into SchemeDetailsBindingBase,
 * including a WebView, a CheckBox and several image and layout views. Unlike the other screens
 * here, slot 0, the root LinearLayout, is also passed to the base class, so no separate root field
 * is kept and its tag is cleared through mainLayout. With no bound variables, the dirty-flag
 * methods only schedule, clear and report a single pending pass under this.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import org.app.mydukan.R;

public class SchemeDetailsBinding extends SchemeDetailsBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sixteen ids take slots 1 to 16 after the root in slot 0, giving the size 17 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.schemedetails_title, 3);
        sViewsWithIds.put(R.id.scheme_item, 4);
        sViewsWithIds.put(R.id.scheme_fav, 5);
        sViewsWithIds.put(R.id.scheme_name, 6);
        sViewsWithIds.put(R.id.scheme_desc, 7);
        sViewsWithIds.put(R.id.scheme_validity, 8);
        sViewsWithIds.put(R.id.scheme_enrolled, 9);
        sViewsWithIds.put(R.id.view_nodata, 10);
        sViewsWithIds.put(R.id.schemeDownload_layout, 11);
        sViewsWithIds.put(R.id.download_schemeDetails, 12);
        sViewsWithIds.put(R.id.schemeDetails_image_layout, 13);
        sViewsWithIds.put(R.id.schemeDetails_image, 14);
        sViewsWithIds.put(R.id.webView, 15);
        sViewsWithIds.put(R.id.view_Zoom, 16);
    }

    /**
     * Every bit stays set until invalidateAll in the constructor replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public SchemeDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SchemeDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: slot 0 goes third, slot 9
        // (R.id.scheme_enrolled) must be a CheckBox and slot 15 (R.id.webView) a WebView, or the
        // cast throws ClassCastException at construction.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.Button) bindings[12]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[16]
                , (android.webkit.WebView) bindings[15]
        );
        // The root view is held by the base class field.
        mainLayout.setTag(null);
        // Stores this binding on the root view after the root's tag has been cleared.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so a pass and a concurrent invalidateAll cannot lose the new
            // flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class schedules the pass.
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
