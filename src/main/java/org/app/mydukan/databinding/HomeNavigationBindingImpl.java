/*
 * Binds the home navigation screen: 26 ids in slots 1 to 26 and the root in slot 0, 27 slots in
 * all. mapBindings fills the array from the inflated tree. The private constructor casts every
 * slot and hands all 27, root included, to HomeNavigationBinding's constructor, and invalidateAll
 * then requests a first rebind. No binding expressions are evaluated; the dirty flag only tracks
 * whether a rebind is outstanding.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class HomeNavigationBindingImpl extends HomeNavigationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Slot numbers must agree with the casts in the private constructor. For example,
        // bottomBar is slot 11 and becomes the first argument, cast to LinearLayout, while
        // whatsAppBtn is slot 10 and becomes the last, cast to FloatingActionButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_Homepage, 1);
        sViewsWithIds.put(R.id.container_Profile, 2);
        sViewsWithIds.put(R.id.search_card, 3);
        sViewsWithIds.put(R.id.user_search, 4);
        sViewsWithIds.put(R.id.user_orderCart, 5);
        sViewsWithIds.put(R.id.layout_profile, 6);
        sViewsWithIds.put(R.id.user_profile, 7);
        sViewsWithIds.put(R.id.containerHome, 8);
        sViewsWithIds.put(R.id.framelayout, 9);
        sViewsWithIds.put(R.id.whatsAppBtn, 10);
        sViewsWithIds.put(R.id.bottomBar, 11);
        sViewsWithIds.put(R.id.layout_home, 12);
        sViewsWithIds.put(R.id.home_iv, 13);
        sViewsWithIds.put(R.id.home_tv, 14);
        sViewsWithIds.put(R.id.layout_pricelist, 15);
        sViewsWithIds.put(R.id.price_list_iv, 16);
        sViewsWithIds.put(R.id.price_list_tv, 17);
        sViewsWithIds.put(R.id.layout_network, 18);
        sViewsWithIds.put(R.id.network_iv, 19);
        sViewsWithIds.put(R.id.network_tv, 20);
        sViewsWithIds.put(R.id.layout_growBiz, 21);
        sViewsWithIds.put(R.id.growbiz_icon_layout, 22);
        sViewsWithIds.put(R.id.grwobiz_iv, 23);
        sViewsWithIds.put(R.id.new_icon_iv, 24);
        sViewsWithIds.put(R.id.growbiz_tv, 25);
        sViewsWithIds.put(R.id.layout_mall, 26);
    }
    /**
     * -1 until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public HomeNavigationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is the 26 id slots plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private HomeNavigationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot 0 also goes to the base constructor, as the seventeenth argument cast to
        // RelativeLayout, and this class declares no root field of its own.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.support.design.widget.FloatingActionButton) bindings[10]
            );
        // rootLayout is not declared in this class. Its tag is cleared once mapping has read it,
        // and setRootTag then links the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flag under the lock. Nothing else runs, so a pass only ends the
        // pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns one bit, replacing the initial -1, then asks for a rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the scheduled rebind has run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
