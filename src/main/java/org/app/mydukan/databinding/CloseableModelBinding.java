/*
 * Holds typed references to the four views of a closeable model popup, so callers can reach them
 * without findViewById. ModelSpecsBindingImpl supplies the references from its mapped view slots.
 * imageView is typed as a plain View, so only View methods are available on it.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class CloseableModelBinding extends ViewDataBinding {
    public final android.widget.ImageView closeButton;
    public final View imageView;
    public final android.widget.ImageView modelImage;
    public final android.widget.LinearLayout modelSpecs;

    protected CloseableModelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView closeButton
            , View imageView
            , android.widget.ImageView modelImage
            , android.widget.LinearLayout modelSpecs
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.modelImage = modelImage;
        this.modelSpecs = modelSpecs;
    }
}
