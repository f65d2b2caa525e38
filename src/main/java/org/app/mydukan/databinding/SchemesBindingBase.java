/*
 * Exposes the schemes screen's eight views as public final fields, each set once from a
 * constructor argument.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class SchemesBindingBase extends ViewDataBinding {

    /**
     * The fields are final, so a binding always refers to the views found when it was built.
     */
    public final ImageView backButton;
    public final RecyclerView brandListView;
    public final TextView titleText;
    public final ViewPager brandViewPager;
    public final ImageView favouriteButton;
    public final TabLayout tabLayout;
    public final LinearLayout topBar;
    public final Spinner yearSpinner;

    /**
     * SchemesBinding passes slots 2, 5, 3, 8, 4, 7, 1 and 6 in this order; any change to the
     * parameter list must be mirrored there.
     */
    protected SchemesBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backButton
            , RecyclerView brandListView
            , TextView titleText
            , ViewPager brandViewPager
            , ImageView favouriteButton
            , TabLayout tabLayout
            , LinearLayout topBar
            , Spinner yearSpinner
    ) {
        // localFieldCount, which SchemesBinding passes as 0, is forwarded to ViewDataBinding
        // before the fields are stored.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.brandListView = brandListView;
        this.titleText = titleText;
        this.brandViewPager = brandViewPager;
        this.favouriteButton = favouriteButton;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.yearSpinner = yearSpinner;
    }


}
