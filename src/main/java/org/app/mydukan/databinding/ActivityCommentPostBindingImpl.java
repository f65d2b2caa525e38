/*
 * Fills ActivityCommentPostBinding from a real layout. A static table gives twenty-two view ids
 * slots 1 to 22, and mapBindings walks the root view once into a 23-slot array. The private
 * constructor casts each slot to its field's type and passes them to the superclass in slot order.
 * Slot 0 is the root LinearLayout, which stays private here. There are no bound variables, so
 * mDirtyFlags only marks whether a rebind is pending.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

public class ActivityCommentPostBindingImpl extends ActivityCommentPostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must equal the bindings index cast for that view in the private
        // constructor. Otherwise a field receives the wrong view, or a ClassCastException is
        // thrown.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.post_title, 2);
        sViewsWithIds.put(R.id.menu_button, 3);
        sViewsWithIds.put(R.id.post_content, 4);
        sViewsWithIds.put(R.id.author_avatar, 5);
        sViewsWithIds.put(R.id.author_name, 6);
        sViewsWithIds.put(R.id.post_date, 7);
        sViewsWithIds.put(R.id.post_image, 8);
        sViewsWithIds.put(R.id.more_info, 9);
        sViewsWithIds.put(R.id.orders_table, 10);
        sViewsWithIds.put(R.id.action_button, 11);
        sViewsWithIds.put(R.id.like_button, 12);
        sViewsWithIds.put(R.id.like_icon, 13);
        sViewsWithIds.put(R.id.like_text, 14);
        sViewsWithIds.put(R.id.like_count, 15);
        sViewsWithIds.put(R.id.comment_button, 16);
        sViewsWithIds.put(R.id.comment_count, 17);
        sViewsWithIds.put(R.id.share_button, 18);
        sViewsWithIds.put(R.id.comments_list, 19);
        sViewsWithIds.put(R.id.user_avatar, 20);
        sViewsWithIds.put(R.id.comment_input, 21);
        sViewsWithIds.put(R.id.send_button, 22);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1L, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public ActivityCommentPostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 is the array size: slot 0 for the root plus 22 ids. An id the layout lacks leaves its
        // slot null, and that field is then null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityCommentPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TableLayout) bindings[10]
                , (android.widget.Button) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.support.v7.widget.RecyclerView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.EditText) bindings[21]
                , (android.widget.TextView) bindings[22]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view. If
        // bindings[0] is root itself, the reverse order would wipe the stored binding.
        this.rootLayout.setTag(null);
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
