/*
 * Binds the poll inside a feed post: an image, a radio group of options, a progress bar and four
 * text views for status, votes, expiry and results, found by id in slots 1 to 7. The root
 * LinearLayout in slot 0 is exposed as the public pollContainer and not kept in a private field.
 * Construction maps and casts the views, tags the root and requests a rebind, and after that only
 * mDirtyFlags changes.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.app.mydukan.R;

/**
 * Binding of the poll part of a feed post.
 */
public class TemplatePollfeedBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each index here must match the cast at the same slot in the private constructor.
        sViewsWithIds.put(R.id.poll_image, 1);
        sViewsWithIds.put(R.id.poll_options, 2);
        sViewsWithIds.put(R.id.poll_progress, 3);
        sViewsWithIds.put(R.id.poll_status, 4);
        sViewsWithIds.put(R.id.poll_votes, 5);
        sViewsWithIds.put(R.id.poll_expiry, 6);
        sViewsWithIds.put(R.id.poll_results, 7);
    }

    /**
     * pollContainer is the root view itself, so hiding it hides the whole poll.
     */
    public final LinearLayout pollContainer;
    public final ImageView pollImage;
    public final RadioGroup pollOptions;
    public final ProgressBar pollProgress;
    public final TextView pollStatus;
    public final TextView pollVotes;
    public final TextView pollExpiry;
    public final TextView pollResults;

    private long mDirtyFlags = -1L;

    public TemplatePollfeedBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven ids, and an id missing from the inflated layout leaves
        // its slot and its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TemplatePollfeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root found by mapBindings, and a null slot makes the setTag below throw
        // NullPointerException.
        this.pollContainer = (LinearLayout) bindings[0];
        this.pollImage = (ImageView) bindings[1];
        this.pollOptions = (RadioGroup) bindings[2];
        this.pollProgress = (ProgressBar) bindings[3];
        this.pollStatus = (TextView) bindings[4];
        this.pollVotes = (TextView) bindings[5];
        this.pollExpiry = (TextView) bindings[6];
        this.pollResults = (TextView) bindings[7];
        // Clearing the tag on pollContainer clears it on the root view, and setRootTag then stores
        // this binding there.
        this.pollContainer.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and requests a first rebind.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing together under the lock means a later invalidateAll always
            // leaves a nonzero flag.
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
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
