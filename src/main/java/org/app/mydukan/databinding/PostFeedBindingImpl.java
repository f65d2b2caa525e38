/*
 * Builds a PostFeedBinding from an inflated post feed tree using a static slot plan. Slots 0 to 2
 * are the containers whose tags the constructor clears, slots 3 and 4 receive the bindings of two
 * included layouts, and slots 5 to 50 come from view ids. mapBindings fills a 51-slot array and
 * the private constructor casts each slot into its field. Rebind state spans three bindings: this
 * one's dirty flag plus those of videoItem and pollFeedTemplate, which invalidateAll,
 * executeBindings and hasPendingBindings each visit in that order.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;

import org.app.mydukan.R;
import org.app.mydukan.customView.FontAwesomeTextView;

public class PostFeedBindingImpl extends PostFeedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size must match the 51 given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(51);
        // Under the view in slot 1 (footerLayout), the include of layout video_item is placed in
        // slot 3; the constructor later casts that slot to VideoItemBinding.
        sIncludes.setIncludes(1, new String[]{"video_item"}, new int[]{3}, new int[]{R.layout.video_item});
        // Likewise, the template_pollfeed include under slot 2 (postHeaderLayout) lands in slot 4
        // as a TemplatePollfeedBinding.
        sIncludes.setIncludes(2, new String[]{"template_pollfeed"}, new int[]{4}, new int[]{R.layout.template_pollfeed});
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 5 because slots 0 to 4 are already taken by the containers and the two
        // includes. Adding a view means using slot 51 and raising both counts of 51.
        sViewsWithIds.put(R.id.topBar, 5);
        sViewsWithIds.put(R.id.backButton, 6);
        sViewsWithIds.put(R.id.user_pic, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.location_layout, 9);
        sViewsWithIds.put(R.id.post_use, 10);
        sViewsWithIds.put(R.id.post_time, 11);
        sViewsWithIds.put(R.id.post_dot, 12);
        sViewsWithIds.put(R.id.post_location, 13);
        sViewsWithIds.put(R.id.post_title, 14);
        sViewsWithIds.put(R.id.post_link, 15);
        sViewsWithIds.put(R.id.follow_user_iv, 16);
        sViewsWithIds.put(R.id.menu, 17);
        sViewsWithIds.put(R.id.btn_Call, 18);
        sViewsWithIds.put(R.id.ly_Link, 19);
        sViewsWithIds.put(R.id.image_post, 20);
        sViewsWithIds.put(R.id.info_wrap, 21);
        sViewsWithIds.put(R.id.title, 22);
        sViewsWithIds.put(R.id.tv_ShortURL, 23);
        sViewsWithIds.put(R.id.description, 24);
        sViewsWithIds.put(R.id.url, 25);
        sViewsWithIds.put(R.id.pricelist_extrainfo_layout, 26);
        sViewsWithIds.put(R.id.status_post, 27);
        sViewsWithIds.put(R.id.pricelist_expiry, 28);
        sViewsWithIds.put(R.id.player_view, 29);
        sViewsWithIds.put(R.id.post_image, 30);
        sViewsWithIds.put(R.id.post_feed_table, 31);
        sViewsWithIds.put(R.id.show_more, 32);
        sViewsWithIds.put(R.id.post_reaction_layout, 33);
        sViewsWithIds.put(R.id.like_layout, 34);
        sViewsWithIds.put(R.id.post_like_count, 35);
        sViewsWithIds.put(R.id.like_text, 36);
        sViewsWithIds.put(R.id.post_like_dot, 37);
        sViewsWithIds.put(R.id.post_comment_count, 38);
        sViewsWithIds.put(R.id.post_comment, 39);
        sViewsWithIds.put(R.id.order, 40);
        sViewsWithIds.put(R.id.lyLileComment, 41);
        sViewsWithIds.put(R.id.post_like_layout, 42);
        sViewsWithIds.put(R.id.post_like_icon, 43);
        sViewsWithIds.put(R.id.post_like_text, 44);
        sViewsWithIds.put(R.id.post_comment_layout, 45);
        sViewsWithIds.put(R.id.post_comment_icon, 46);
        sViewsWithIds.put(R.id.post_comment_text, 47);
        sViewsWithIds.put(R.id.post_share_layout, 48);
        sViewsWithIds.put(R.id.post_share_icon, 49);
        sViewsWithIds.put(R.id.post_share_text, 50);
    }
    private long mDirtyFlags = -1L;

    public PostFeedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns the 51-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private PostFeedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2 here, while the other bindings in this package pass 0. Casts run in
        // the base constructor's parameter order, not slot order: for example, the third argument
        // is slot 3 (videoItem), and postContainer is slot 0.
        super(bindingComponent, root, 2
                , (ImageView) bindings[6]
                , (Button) bindings[18]
                , (VideoItemBinding) bindings[3]
                , (TextView) bindings[24]
                , (ImageView) bindings[16]
                , (ImageView) bindings[20]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[34]
                , (TextView) bindings[36]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[41]
                , (CardView) bindings[19]
                , (TemplatePollfeedBinding) bindings[4]
                , (ImageView) bindings[17]
                , (TextView) bindings[8]
                , (TextView) bindings[40]
                , (PlayerView) bindings[29]
                , (TextView) bindings[39]
                , (TextView) bindings[38]
                , (FontAwesomeTextView) bindings[46]
                , (RelativeLayout) bindings[45]
                , (TextView) bindings[47]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[0]
                , (TableLayout) bindings[31]
                , (SimpleDraweeView) bindings[30]
                , (TextView) bindings[35]
                , (TextView) bindings[37]
                , (FontAwesomeTextView) bindings[43]
                , (RelativeLayout) bindings[42]
                , (TextView) bindings[44]
                , (TextView) bindings[15]
                , (TextView) bindings[13]
                , (RelativeLayout) bindings[33]
                , (FontAwesomeTextView) bindings[49]
                , (RelativeLayout) bindings[48]
                , (TextView) bindings[50]
                , (TextView) bindings[11]
                , (TextView) bindings[14]
                , (TextView) bindings[10]
                , (TextView) bindings[28]
                , (LinearLayout) bindings[26]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[32]
                , (TextView) bindings[27]
                , (TextView) bindings[22]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[23]
                , (TextView) bindings[25]
                , (ImageView) bindings[7]
        );
        // The three containers have their tags cleared once their slots are read, leaving the tags
        // free for other use.
        this.postHeaderLayout.setTag(null);
        this.postContainer.setTag(null);
        this.footerLayout.setTag(null);
        // Registers this binding on root. invalidateAll then marks this binding and both nested
        // bindings dirty, so the first rebind covers all three.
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
        // Child bindings run after this binding's own flag is cleared, the video item before the
        // poll template. Each call runs any pending work in that child.
        executeBindingsOn(videoItem);
        executeBindingsOn(pollFeedTemplate);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 4 rather than the 1 used by the other bindings here; any nonzero value makes
            // hasPendingBindings return true.
            mDirtyFlags = 4;
        }
        // Children are invalidated before requestRebind, so the one scheduled pass finds all three
        // dirty.
        videoItem.invalidateAll();
        pollFeedTemplate.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending for the whole post entry, even
        // when this binding's own flag is 0.
        if (videoItem.hasPendingBindings()) {
            return true;
        }
        if (pollFeedTemplate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
