/*
 * Binds the video item layout, which has no variables. The constructor maps the root and the one
 * id-bearing view, exposes the root as videoLayout, and schedules a pass. executeBindings only
 * takes and clears the dirty flags, so hasPendingBindings returns false after a pass until
 * invalidateAll sets the flag again.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.app.mydukan.R;

/**
 * Binding of the video item layout: the thumbnail and the frame that the player goes into.
 * playerLayout and videoView are the same frame.
 */
public class VideoItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only video_view gets a slot, number 1. The root takes slot 0, so mapBindings is asked
        // for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
    }

    public final RelativeLayout videoLayout;
    public final FrameLayout videoView;
    public final FrameLayout playerLayout;

    /**
     * -1 marks a pass as pending from construction until invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root must be a RelativeLayout and video_view a FrameLayout, or these casts throw.
        this.videoLayout = (RelativeLayout) bindings[0];
        this.videoView = (FrameLayout) bindings[1];
        this.playerLayout = (FrameLayout) bindings[1];
        // Clears the root's layout tag after mapping has used it.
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
