/*
 * Holds the back ImageView and title TextView of the mall layout as public final fields. The
 * protected constructor assigns them from its arguments after passing localFieldCount to
 * ViewDataBinding; FragmentMallBinding supplies both from its mapBindings array.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the mall tab: its back control and title.
 */
public abstract class FragmentMallBindingBase extends ViewDataBinding {

    public final ImageView backButton;
    public final TextView mallTitle;

    protected FragmentMallBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backButton
            , TextView mallTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.mallTitle = mallTitle;
    }
}
