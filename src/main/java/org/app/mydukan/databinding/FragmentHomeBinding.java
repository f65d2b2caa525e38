package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the fragment_home layout.
 * Fields are final and set once in the constructor; FragmentHomeBindingImpl passes 0 for localFieldCount.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {



    protected FragmentHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);

    }
}
