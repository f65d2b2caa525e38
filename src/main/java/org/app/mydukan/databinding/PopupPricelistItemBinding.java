/*
 * Exposes nine views of a price-list item popup as public final fields, with no bound variables or
 * expressions. The static table gives each view id a slot from 1 to 9, and the public constructor
 * passes it to mapBindings with size 10. The private constructor then casts each slot into its
 * field, tags the root and calls invalidateAll. From then on hasPendingBindings reports true until
 * the scheduled executeBindings clears the flag.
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

public class PopupPricelistItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the bindings[] index read in the private constructor,
        // and slot 0 is kept for the root; for example, price_text at 5 becomes priceText.
        sViewsWithIds.put(R.id.card_layout, 1);
        sViewsWithIds.put(R.id.phone_image, 2);
        sViewsWithIds.put(R.id.model_name, 3);
        sViewsWithIds.put(R.id.quantity_text, 4);
        sViewsWithIds.put(R.id.price_text, 5);
        sViewsWithIds.put(R.id.description_text, 6);
        sViewsWithIds.put(R.id.expand_icon, 7);
        sViewsWithIds.put(R.id.expand_layout, 8);
        sViewsWithIds.put(R.id.details_layout, 9);
    }

    public final LinearLayout cardLayout;
    public final ImageView phoneImage;
    public final TextView modelName;
    public final TextView quantityText;
    public final TextView priceText;
    public final TextView descriptionText;
    public final ImageView expandIcon;
    public final LinearLayout expandLayout;
    public final LinearLayout detailsLayout;

    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set (-1L), so a pending binding is reported even before invalidateAll
     * runs, because any nonzero value counts.
     */
    private long mDirtyFlags = -1L;

    public PopupPricelistItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PopupPricelistItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardLayout = (LinearLayout) bindings[1];
        this.phoneImage = (ImageView) bindings[2];
        this.modelName = (TextView) bindings[3];
        this.quantityText = (TextView) bindings[4];
        this.priceText = (TextView) bindings[5];
        this.descriptionText = (TextView) bindings[6];
        this.expandIcon = (ImageView) bindings[7];
        this.expandLayout = (LinearLayout) bindings[8];
        this.detailsLayout = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag that mapBindings used to find the root. bindings[0] must be non-null
        // here, otherwise setTag throws NullPointerException.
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
        // Uses the same lock as executeBindings and hasPendingBindings, so a reset to 0 there
        // cannot silently overwrite the 1 written here.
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
