/*
 * Keeps the seven views of a location screen as public final fields, so screen code can use them
 * without looking them up again. The class is abstract. A subclass finds the views and passes them
 * to the protected constructor, which stores each argument once without checking it, so a null
 * argument leaves a null field.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_user_location layout that the code reads. ActivityUserLocationBindingImpl passes them in this order.
 */
public abstract class ActivityUserLocationBinding extends ViewDataBinding {

    public final android.widget.ImageView backArrow;
    public final android.widget.LinearLayout layoutNoLocation;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView btnEditLocation;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout layoutSubmit;
    public final android.widget.Button btnContinue;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observed
     * local fields from it. The one subclass that calls this constructor passes 0.
     */
    protected ActivityUserLocationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backArrow
            , android.widget.LinearLayout layoutNoLocation
            , android.widget.TextView tvAddress
            , android.widget.TextView btnEditLocation
            , android.widget.ProgressBar progressBar
            , android.widget.LinearLayout layoutSubmit
            , android.widget.Button btnContinue
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backArrow = backArrow;
        this.layoutNoLocation = layoutNoLocation;
        this.tvAddress = tvAddress;
        this.btnEditLocation = btnEditLocation;
        this.progressBar = progressBar;
        this.layoutSubmit = layoutSubmit;
        this.btnContinue = btnContinue;
    }
}
