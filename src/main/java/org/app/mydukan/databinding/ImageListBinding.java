package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_post_feed layout that the code reads. ActivityPostFeedBinding passes them in this order.
 */
public abstract class ImageListBinding extends ViewDataBinding {


    protected ImageListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
