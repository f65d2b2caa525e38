/*
 * Holds the category list screen's three views as public final fields, assigned once in the
 * constructor.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class CategoryListBindingBase extends ViewDataBinding {

    public final RecyclerView categoryList;
    public final TextView selectCategoryText;
    public final LinearLayout topBar;

    /**
     * CategoryListBinding matches this parameter order by passing slots 3, 2 and 1;
     * localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    protected CategoryListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView categoryList
            , TextView selectCategoryText
            , LinearLayout topBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.categoryList = categoryList;
        this.selectCategoryText = selectCategoryText;
        this.topBar = topBar;
    }


}
