/*
 * Binds a brand row whose ten views sit under a root LinearLayout. sViewsWithIds numbers the view
 * IDs 1 to 10, and mapBindings fills an 11-slot array with those views and the root in slot 0. The
 * private constructor casts each slot into a public final field. The root is kept privately with
 * its tag cleared, the binding is stored on the root view and a rebind is requested.
 * executeBindings only clears the dirty flag, so this class writes nothing into the views.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

/**
 * Views of the brand_list_item layout.
 * Fields are final and set once in the constructor.
 */
public class BrandListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root takes slot 0, so mapBindings is given 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brandName, 1);
        sViewsWithIds.put(R.id.sellinCountText, 2);
        sViewsWithIds.put(R.id.selloutCountText, 3);
        sViewsWithIds.put(R.id.mrpText, 4);
        sViewsWithIds.put(R.id.dpText, 5);
        sViewsWithIds.put(R.id.profitText, 6);
        sViewsWithIds.put(R.id.earningToggle, 7);
        sViewsWithIds.put(R.id.earningContainer, 8);
        sViewsWithIds.put(R.id.earningRecycler, 9);
        sViewsWithIds.put(R.id.earningTotalText, 10);
    }

    public final TextView brandName;
    public final TextView dpText;
    public final LinearLayout earningContainer;
    public final RecyclerView earningRecycler;
    public final TextView earningToggle;
    public final TextView earningTotalText;
    public final TextView mrpText;
    public final TextView profitText;
    public final TextView sellinCountText;
    public final TextView selloutCountText;

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public BrandListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BrandListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fields are assigned in name order, each from the slot its ID got in sViewsWithIds; for
        // example, earningToggle takes slot 7 and earningTotalText slot 10. If an ID is absent
        // from the inflated layout, its slot stays null, the cast lets null through, and the field
        // ends up null.
        this.brandName = (TextView) bindings[1];
        this.dpText = (TextView) bindings[5];
        this.earningContainer = (LinearLayout) bindings[8];
        // The earningRecycler ID must be on a support-library RecyclerView, or this cast throws
        // ClassCastException.
        this.earningRecycler = (RecyclerView) bindings[9];
        this.earningToggle = (TextView) bindings[7];
        this.earningTotalText = (TextView) bindings[10];
        this.mrpText = (TextView) bindings[4];
        this.profitText = (TextView) bindings[6];
        this.sellinCountText = (TextView) bindings[2];
        this.selloutCountText = (TextView) bindings[3];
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
