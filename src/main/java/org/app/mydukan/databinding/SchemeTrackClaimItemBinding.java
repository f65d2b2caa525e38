/*
 * Binds a claim-tracking row. mapBindings fills eight slots from the root and seven ids. The
 * private constructor passes slots 1 to 7 in slot order to TrackClaimItemBinding and keeps the
 * root LinearLayout from slot 0 here. It then registers the binding on the root and requests a
 * first rebind.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class SchemeTrackClaimItemBinding extends TrackClaimItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot's cast in the constructor must fit the view at that id: settle_layout at 5 is
        // a LinearLayout, amount_input at 6 an EditText, and the other five are TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scheme_name_text, 1);
        sViewsWithIds.put(R.id.date_text, 2);
        sViewsWithIds.put(R.id.status_text, 3);
        sViewsWithIds.put(R.id.total_text, 4);
        sViewsWithIds.put(R.id.settle_layout, 5);
        sViewsWithIds.put(R.id.amount_input, 6);
        sViewsWithIds.put(R.id.settle_button, 7);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SchemeTrackClaimItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the seven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SchemeTrackClaimItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // TrackClaimItemBinding's constructor receives these in exactly this order, so its
        // parameter order must stay aligned with slots 1 to 7.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[5]
                , (EditText) bindings[6]
                , (TextView) bindings[7]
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
            mDirtyFlags = 1;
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
