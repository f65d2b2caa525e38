/*
 * Abstract holder for the scheme detail screen's views. A subclass passes seventeen views, and the
 * constructor stores each in the public final field of the same name, with rootLayout stored a
 * second time as mainLayout. Nothing here reads, checks or changes a view, so which view a field
 * holds depends only on the order in which the subclass passes them.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_schemes_detail layout that the code reads. SchemeDetailsBinding passes them in this order.
 */
public abstract class SchemeDetailsBindingBase extends ViewDataBinding {

    public final android.widget.ImageView backButton;
    public final android.widget.Button downloadButton;
    public final android.widget.LinearLayout rootLayout;
    /** The same view: SchemeDetailsBinding reads it under this name. */
    public final android.widget.LinearLayout mainLayout;
    public final android.widget.TextView schemeDescription;
    public final android.widget.ImageView schemeImage;
    public final android.widget.LinearLayout imageContainer;
    public final android.widget.LinearLayout schemeDownloadLayout;
    public final android.widget.CheckBox schemeEnrolled;
    public final android.widget.ImageView favouriteIcon;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.TextView schemeTitle;
    public final android.widget.TextView schemeValidity;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout topBar;
    /**
     * Declared as an ImageView despite its name, so the view passed in this position must be an
     * ImageView.
     */
    public final android.widget.ImageView noDataLayout;
    public final android.widget.ImageView zoomButton;
    public final android.webkit.WebView schemeWebView;

    /**
     * Parameter order is the contract with the subclass. Five parameters are ImageViews
     * (backButton, schemeImage, favouriteIcon, noDataLayout, zoomButton) and four are TextViews,
     * so swapping two of one type compiles and runs but fills the wrong fields.
     */
    protected SchemeDetailsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView backButton
            , android.widget.Button downloadButton
            , android.widget.LinearLayout rootLayout
            , android.widget.TextView schemeDescription
            , android.widget.ImageView schemeImage
            , android.widget.LinearLayout imageContainer
            , android.widget.LinearLayout schemeDownloadLayout
            , android.widget.CheckBox schemeEnrolled
            , android.widget.ImageView favouriteIcon
            , android.widget.RelativeLayout contentLayout
            , android.widget.TextView schemeTitle
            , android.widget.TextView schemeValidity
            , android.widget.TextView titleText
            , android.widget.LinearLayout topBar
            , android.widget.ImageView noDataLayout
            , android.widget.ImageView zoomButton
            , android.webkit.WebView schemeWebView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.downloadButton = downloadButton;
        this.rootLayout = rootLayout;
        // Both fields now refer to one LinearLayout, so a change made through mainLayout shows on
        // rootLayout as well.
        this.mainLayout = rootLayout;
        this.schemeDescription = schemeDescription;
        this.schemeImage = schemeImage;
        this.imageContainer = imageContainer;
        this.schemeDownloadLayout = schemeDownloadLayout;
        this.schemeEnrolled = schemeEnrolled;
        this.favouriteIcon = favouriteIcon;
        this.contentLayout = contentLayout;
        this.schemeTitle = schemeTitle;
        this.schemeValidity = schemeValidity;
        this.titleText = titleText;
        this.topBar = topBar;
        this.noDataLayout = noDataLayout;
        this.zoomButton = zoomButton;
        // schemeWebView is the only WebView, and nothing here loads content into it.
        this.schemeWebView = schemeWebView;
    }
}
