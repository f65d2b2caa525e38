package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the fragment_login_email layout.
 * Fields are final and set once in the constructor; FragmentLoginEmailBindingImpl passes 0 for localFieldCount.
 */
public abstract class FragmentLoginEmailBinding extends ViewDataBinding {



    protected FragmentLoginEmailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);

    }
}
