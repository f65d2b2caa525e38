/*
 * Binds the views of a screen with two tabs, each with its own title field and add-models button,
 * plus two more buttons and a RecyclerView. It extends ViewDataBinding directly and casts each
 * mapBindings slot into its own public final field, rather than passing views to a superclass. The
 * root LinearLayout at slot 0 stays private, and mDirtyFlags only tracks whether a rebind is
 * pending.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import org.app.mydukan.R;

/**
 * Views of the activity_create_post layout that the code reads, found by id in one pass over the layout.
 */
public class ActivityCreatePostBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The index each id gets here is the index the private constructor casts for its field.
        // For example, R.id.first_title maps to 7, which becomes the EditText firstTitle.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.first_tab, 2);
        sViewsWithIds.put(R.id.first_tab_label, 3);
        sViewsWithIds.put(R.id.second_tab, 4);
        sViewsWithIds.put(R.id.second_tab_label, 5);
        sViewsWithIds.put(R.id.first_tab_content, 6);
        sViewsWithIds.put(R.id.first_title, 7);
        sViewsWithIds.put(R.id.first_add_models_button, 8);
        sViewsWithIds.put(R.id.second_tab_content, 9);
        sViewsWithIds.put(R.id.second_title, 10);
        sViewsWithIds.put(R.id.second_add_models_button, 11);
        sViewsWithIds.put(R.id.poll_button, 12);
        sViewsWithIds.put(R.id.image_post_button, 13);
        sViewsWithIds.put(R.id.posts_recycler, 14);
    }

    public final android.widget.ImageView backButton;
    public final android.widget.LinearLayout firstTab;
    public final android.widget.TextView firstTabLabel;
    public final android.widget.LinearLayout secondTab;
    public final android.widget.TextView secondTabLabel;
    public final android.widget.LinearLayout firstTabContent;
    public final android.widget.EditText firstTitle;
    public final android.widget.Button firstAddModelsButton;
    public final android.widget.LinearLayout secondTabContent;
    public final android.widget.EditText secondTitle;
    public final android.widget.Button secondAddModelsButton;
    public final android.widget.Button pollButton;
    public final android.widget.Button imagePostButton;
    public final android.support.v7.widget.RecyclerView postsRecycler;
    private final android.widget.LinearLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    public ActivityCreatePostBinding(DataBindingComponent bindingComponent, View root) {
        // 15 = the root at 0 plus fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityCreatePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because there are no variables to observe. The views are then cast
        // slot by slot, and a view of another type at an id throws ClassCastException here.
        super(bindingComponent, root, 0);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.firstTab = (android.widget.LinearLayout) bindings[2];
        this.firstTabLabel = (android.widget.TextView) bindings[3];
        this.secondTab = (android.widget.LinearLayout) bindings[4];
        this.secondTabLabel = (android.widget.TextView) bindings[5];
        this.firstTabContent = (android.widget.LinearLayout) bindings[6];
        // firstTitle and secondTitle are both EditTexts, at 7 and 10. Exchanging those indexes
        // compiles but swaps the two fields.
        this.firstTitle = (android.widget.EditText) bindings[7];
        this.firstAddModelsButton = (android.widget.Button) bindings[8];
        this.secondTabContent = (android.widget.LinearLayout) bindings[9];
        this.secondTitle = (android.widget.EditText) bindings[10];
        this.secondAddModelsButton = (android.widget.Button) bindings[11];
        this.pollButton = (android.widget.Button) bindings[12];
        this.imagePostButton = (android.widget.Button) bindings[13];
        this.postsRecycler = (android.support.v7.widget.RecyclerView) bindings[14];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag comes before setRootTag, which stores this binding on the root
        // view. The reverse order would erase that binding if bindings[0] is root.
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
