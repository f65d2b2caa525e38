/*
 * Builds the post-creation screen binding from an inflated view tree and keeps it in step with its
 * included post-item binding. The static tables tell mapBindings which slot each view goes into.
 * The private constructor casts those slots into the typed fields, and invalidateAll then marks
 * everything dirty and schedules a rebind. executeBindings evaluates nothing of its own and only
 * drives the included binding, while invalidateAll and hasPendingBindings consult the child as
 * well as this binding's flags.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class CreatePostBindingImpl extends CreatePostBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 18 to match the bindings array: slot 0 is the root, slot 1 is the included layout,
        // and slots 2 to 17 are the views with ids below. setIncludes says the view in slot 0
        // holds one include of network_post_item, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"network_post_item"},
            new int[] {1}, new int[] {R.layout.network_post_item});
        // Maps each resource id to its slot in the bindings array. Each number must match the
        // index the private constructor casts; for example, add_Video is 13 and bindings[13]
        // becomes addVideoText. Otherwise the wrong view lands in a field or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tv_PageTitle, 4);
        sViewsWithIds.put(R.id.post, 5);
        sViewsWithIds.put(R.id.create_post_scroll, 6);
        sViewsWithIds.put(R.id.public_check, 7);
        sViewsWithIds.put(R.id.promotional_check, 8);
        sViewsWithIds.put(R.id.post_message, 9);
        sViewsWithIds.put(R.id.post_link, 10);
        sViewsWithIds.put(R.id.video_link, 11);
        sViewsWithIds.put(R.id.create_Poll, 12);
        sViewsWithIds.put(R.id.add_Video, 13);
        sViewsWithIds.put(R.id.select_image, 14);
        sViewsWithIds.put(R.id.image_post, 15);
        sViewsWithIds.put(R.id.bottombar, 16);
        sViewsWithIds.put(R.id.areToolbar, 17);
    }
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to a single bit.
     */
    private long mDirtyFlags = -1L;

    public CreatePostBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 is the slot count. It must equal the IncludedLayouts size and be one more than the
        // highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CreatePostBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (org.app.mydukan.databinding.PostFeedBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.support.v4.widget.NestedScrollView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (com.chinalwb.are.AREditText) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[11]
            );
        // Clears the tag left on the root view once mapping has read it; setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, because it uses networkPostItem.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. An invalidateAll that arrives during the
        // pass therefore sets fresh bits and requests another rebind, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No expressions of this layout are evaluated. The only work is running the included
        // binding's pending bindings now, inside this pass.
        executeBindingsOn(networkPostItem);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so exactly bit 0x2 is left set.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the child first, so the rebind requested next also refreshes it through
        // executeBindingsOn.
        networkPostItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work whenever the included binding has any, even if this binding's own
        // flags are 0.
        if (networkPostItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
