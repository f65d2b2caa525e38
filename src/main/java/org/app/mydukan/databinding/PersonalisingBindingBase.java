/*
 * Holds six views of the business selection screen as public final fields: a back button, the user
 * type list, a button row with its next button, and two progress bars. PersonalisingBinding finds
 * the views and passes them in.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Views of the fragment_select_business layout.
 * Fields are final and set once in the constructor; PersonalisingBinding passes 0 for localFieldCount.
 */
public abstract class PersonalisingBindingBase extends ViewDataBinding {

    public final ImageView backButton;
    public final LinearLayout buttonLayout;
    public final Button nextButton;
    public final ProgressBar progressBar;
    public final ProgressBar submitProgress;
    public final RecyclerView userTypeList;

    /**
     * progressBar comes before submitProgress. Both are ProgressBar, so a swapped pair compiles
     * and drives the wrong bar.
     */
    protected PersonalisingBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backButton
            , LinearLayout buttonLayout
            , Button nextButton
            , ProgressBar progressBar
            , ProgressBar submitProgress
            , RecyclerView userTypeList
    ) {
        // localFieldCount sizes ViewDataBinding's observable field slots. The subclass passes 0,
        // since nothing here is observed.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.buttonLayout = buttonLayout;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.submitProgress = submitProgress;
        this.userTypeList = userTypeList;
    }
}
