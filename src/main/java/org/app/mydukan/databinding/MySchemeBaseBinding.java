/*
 * Gives code the back button, the empty-state text and the scheme RecyclerView of the schemes
 * screen as final fields. They are set only by the protected constructor, which first passes the
 * root and the local field count to ViewDataBinding.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_my_schemes layout that the code reads. MySchemeBinding passes them in this order.
 */
public abstract class MySchemeBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView backButton;
    public final android.widget.TextView emptyText;
    public final android.support.v7.widget.RecyclerView schemeList;

    /**
     * The three parameter types all differ, so passing the views in the wrong order fails to
     * compile.
     */
    protected MySchemeBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.TextView emptyText
            , android.support.v7.widget.RecyclerView schemeList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.emptyText = emptyText;
        this.schemeList = schemeList;
    }
}
