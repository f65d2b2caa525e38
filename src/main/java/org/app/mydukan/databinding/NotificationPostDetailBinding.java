/*
 * Binds a post detail layout that includes the video_item layout. mapBindings fills a 37-slot
 * array: slot 0 is the root, slot 1 is the container of the include, slot 2 is the included
 * VideoItemBinding, and slots 3 to 36 are the views with ids. The constructor passes them to
 * PostDetailBinding in that class's parameter order, which puts slots 1 and 2 after slot 23 and
 * not in slot order. executeBindings, invalidateAll and hasPendingBindings each also act on
 * youtubeView, a child binding, so it is invalidated, executed and checked together with this one.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.app.mydukan.R;

public class NotificationPostDetailBinding extends PostDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 37 is the slot count, the same size that is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // The include of R.layout.video_item inside the view in slot 1 is bound and stored in slot
        // 2, which is why no id below maps to slot 1 or 2.
        sIncludes.setIncludes(1, new String[]{"video_item"}, new int[]{2}, new int[]{R.layout.video_item});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 3 to 36, after the root, the include's container and the include itself.
        sViewsWithIds.put(R.id.loading_view, 3);
        sViewsWithIds.put(R.id.post_content, 4);
        sViewsWithIds.put(R.id.user_image, 5);
        sViewsWithIds.put(R.id.user_name, 6);
        sViewsWithIds.put(R.id.date_layout, 7);
        sViewsWithIds.put(R.id.post_date, 8);
        sViewsWithIds.put(R.id.follow_button, 9);
        sViewsWithIds.put(R.id.post_title, 10);
        sViewsWithIds.put(R.id.more_info_link, 11);
        sViewsWithIds.put(R.id.link_preview_layout, 12);
        sViewsWithIds.put(R.id.link_image, 13);
        sViewsWithIds.put(R.id.link_title, 14);
        sViewsWithIds.put(R.id.link_description, 15);
        sViewsWithIds.put(R.id.link_site_name, 16);
        sViewsWithIds.put(R.id.link_url, 17);
        sViewsWithIds.put(R.id.condition_layout, 18);
        sViewsWithIds.put(R.id.condition_text, 19);
        sViewsWithIds.put(R.id.valid_till_text, 20);
        sViewsWithIds.put(R.id.price_table, 21);
        sViewsWithIds.put(R.id.view_more_button, 22);
        sViewsWithIds.put(R.id.post_image, 23);
        sViewsWithIds.put(R.id.call_button, 24);
        sViewsWithIds.put(R.id.order_button, 25);
        sViewsWithIds.put(R.id.actions_divider, 26);
        sViewsWithIds.put(R.id.actions_layout, 27);
        sViewsWithIds.put(R.id.likes_layout, 28);
        sViewsWithIds.put(R.id.like_count, 29);
        sViewsWithIds.put(R.id.comments_layout, 30);
        sViewsWithIds.put(R.id.comment_count, 31);
        sViewsWithIds.put(R.id.like_button, 32);
        sViewsWithIds.put(R.id.like_icon, 33);
        sViewsWithIds.put(R.id.like_label, 34);
        sViewsWithIds.put(R.id.comment_button, 35);
        sViewsWithIds.put(R.id.share_button, 36);
    }

    /**
     * All bits are set until the constructor's invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1L;

    public NotificationPostDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private NotificationPostDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot's view type; if a layout change moves an id or changes a
        // view's class, inflation fails here with a ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ProgressBar) bindings[3]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (CardView) bindings[12]
                , (ImageView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TableLayout) bindings[21]
                , (TextView) bindings[22]
                , (SimpleDraweeView) bindings[23]
                , (LinearLayout) bindings[1]
                , (VideoItemBinding) bindings[2]
                , (Button) bindings[24]
                , (TextView) bindings[25]
                , (View) bindings[26]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[28]
                , (TextView) bindings[29]
                , (LinearLayout) bindings[30]
                , (TextView) bindings[31]
                , (LinearLayout) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[35]
                , (TextView) bindings[36]
        );
        // Both tags are cleared once the views are mapped, and setRootTag then stores this binding
        // on the root.
        this.rootLayout.setTag(null);
        this.videoLayout.setTag(null);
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
        // Runs the child binding's pending work inside this pass, after this binding's own flags
        // have been cleared.
        executeBindingsOn(youtubeView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Invalidates the child binding as well, so a full refresh of this layout also refreshes
        // the child.
        youtubeView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller that waits on
        // hasPendingBindings also waits for the child.
        if (youtubeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
