/*
 * Binds a scheme list item: four ids map to slots 1 to 4, and mapBindings fills a five-slot array
 * whose slot 0 becomes the card field. invalidateAll sets a lock-guarded dirty flag and requests a
 * rebind, executeBindings takes and zeroes the flag, and hasPendingBindings reports whether it is
 * still set.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.app.mydukan.R;

public class SchemeItemBindingImpl extends SchemeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.scheme_item, 1);
        sViewsWithIds.put(R.id.scheme_name, 2);
        sViewsWithIds.put(R.id.scheme_validity, 3);
        sViewsWithIds.put(R.id.scheme_fav, 4);
    }
    private long mDirtyFlags = -1L;

    public SchemeItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SchemeItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[1]
                , (CardView) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // card is the outer view in slot 0; its tag is cleared after mapping, and setRootTag then
        // stores this binding on root.
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Unlike PostFeedBindingImpl, there are no nested bindings, so clearing the flag ends the
        // pass.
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
