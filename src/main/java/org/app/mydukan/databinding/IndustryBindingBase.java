/*
 * Holds four views as public final fields: a back image, a RecyclerView list, a next button and a
 * progress bar. They are set once through the protected constructor that a subclass must call.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Views of the fragment_select_industry layout.
 * Fields are final and set once in the constructor; IndustryBinding passes 0 for localFieldCount.
 */
public abstract class IndustryBindingBase extends ViewDataBinding {

    public final ImageView backButton;
    public final RecyclerView industryList;
    public final Button nextButton;
    public final ProgressBar progressBar;

    protected IndustryBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backButton
            , RecyclerView industryList
            , Button nextButton
            , ProgressBar progressBar
    ) {
        // The superclass is built first; each view is then stored exactly as passed, with no
        // lookup.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.industryList = industryList;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
    }
}
