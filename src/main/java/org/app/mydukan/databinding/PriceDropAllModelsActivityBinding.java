/*
 * Exposes a back button and two LinearLayout groups of a price-drop screen (ln_all_drops and
 * ln_my_drops) as public final fields, each group with a label TextView and an indicator View. The
 * id table maps seven ids to slots 1 to 7, and mapBindings fills an eight-slot array. The private
 * constructor casts each slot into its field and tags the root. There are no bound variables, so
 * invalidateAll only marks the binding dirty and requests a rebind, and executeBindings takes and
 * clears the flag.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class PriceDropAllModelsActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.ln_all_drops, 2);
        sViewsWithIds.put(R.id.tv_all_drops, 3);
        sViewsWithIds.put(R.id.all_drops_indicator, 4);
        sViewsWithIds.put(R.id.ln_my_drops, 5);
        sViewsWithIds.put(R.id.tv_my_drops, 6);
        sViewsWithIds.put(R.id.my_drops_indicator, 7);
    }

    public final ImageView btnBack;
    public final LinearLayout lnAllDrops;
    public final TextView tvAllDrops;
    /**
     * Typed as plain View, so only generic View calls such as setVisibility or setBackgroundColor
     * work without a cast.
     */
    public final View allDropsIndicator;
    public final LinearLayout lnMyDrops;
    public final TextView tvMyDrops;
    public final View myDropsIndicator;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PriceDropAllModelsActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PriceDropAllModelsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnBack = (ImageView) bindings[1];
        this.lnAllDrops = (LinearLayout) bindings[2];
        this.tvAllDrops = (TextView) bindings[3];
        // This cast cannot fail for a non-null slot, since mapBindings stores only views in the
        // array.
        this.allDropsIndicator = (View) bindings[4];
        this.lnMyDrops = (LinearLayout) bindings[5];
        this.tvMyDrops = (TextView) bindings[6];
        this.myDropsIndicator = (View) bindings[7];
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
            // Writes 1 over whatever was there, including the initial -1L; hasPendingBindings
            // tests only for nonzero.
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
