/*
 * Binds the user profile layout, which has no variables. The constructor walks the inflated tree
 * once, collects the root and 31 id-bearing views into an array by slot, and hands those views to
 * the parent's fields. invalidateAll sets the dirty flag and asks for a rebind. executeBindings
 * takes and clears the flags under the lock without setting any view, so a pass only brings
 * hasPendingBindings back to false.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class UserProfileBindingImpl extends UserProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, because the layout includes no other bound layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 31 and slot 0
        // is left for the root, which is why mapBindings is asked for 32 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reveal_background, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.hashtag_title_text, 3);
        sViewsWithIds.put(R.id.share_hashtag_button, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.profile_header, 6);
        sViewsWithIds.put(R.id.avatar_image, 7);
        sViewsWithIds.put(R.id.user_details_layout, 8);
        sViewsWithIds.put(R.id.user_name_text, 9);
        sViewsWithIds.put(R.id.main_title_text, 10);
        sViewsWithIds.put(R.id.sub_title_text, 11);
        sViewsWithIds.put(R.id.location_text, 12);
        sViewsWithIds.put(R.id.follow_button, 13);
        sViewsWithIds.put(R.id.user_stats_layout, 14);
        sViewsWithIds.put(R.id.followers_Layout, 15);
        sViewsWithIds.put(R.id.followers_count_text, 16);
        sViewsWithIds.put(R.id.following_Layout, 17);
        sViewsWithIds.put(R.id.following_count_text, 18);
        sViewsWithIds.put(R.id.create_image_post_button, 19);
        sViewsWithIds.put(R.id.create_price_list_button, 20);
        sViewsWithIds.put(R.id.hashtag_info_layout, 21);
        sViewsWithIds.put(R.id.hashtag_name_text, 22);
        sViewsWithIds.put(R.id.hashtag_followers_text, 23);
        sViewsWithIds.put(R.id.hashtag_follow_button, 24);
        sViewsWithIds.put(R.id.empty_state_layout, 25);
        sViewsWithIds.put(R.id.empty_posts_view, 26);
        sViewsWithIds.put(R.id.no_posts_text, 27);
        sViewsWithIds.put(R.id.tv_CreateNewPost, 28);
        sViewsWithIds.put(R.id.follow_prompt_view, 29);
        sViewsWithIds.put(R.id.empty_follow_button, 30);
        sViewsWithIds.put(R.id.posts_list, 31);
    }

    /**
     * The root, taken from slot 0; the cast needs the layout's root to be a FrameLayout.
     */
    private final android.widget.FrameLayout rootLayout;
    /**
     * -1 has every bit set, so a pass counts as pending from construction until the constructor's
     * invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings stores each view whose id appears in sViewsWithIds at that id's slot. A view
        // absent from the layout leaves its slot null, and that null is passed on to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order from 1 to 31, matching the parent's parameter order. A view
        // whose type differs from its cast throws ClassCastException here. Zero local fields are
        // passed because nothing observable is watched.
        super(bindingComponent, root, 0
                , (org.app.mydukan.customView.RevealBackgroundView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.support.v4.widget.NestedScrollView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.support.v7.widget.RecyclerView) bindings[31]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag data binding put on the root in the layout, now that mapping has used it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means an invalidate that races with this
        // pass is either consumed by it or left pending for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until the next executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
