/*
 * Abstract holder for the search screen's views: a subclass passes twenty-six views, and the
 * constructor stores each, unchanged, in the public final field of the same name. Fields and
 * parameters run in alphabetical order of their names, not in layout order, and SearchBindingImpl
 * picks the slot for each. Nothing here reads or changes a view.
 */
package org.app.mydukan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of the activity_search layout that the code reads. SearchBindingImpl passes them in this order.
 */
public abstract class SearchBinding extends ViewDataBinding {

    public final android.widget.TextView addModel;
    /**
     * A RelativeLayout, not a TextView, despite its name.
     */
    public final android.widget.RelativeLayout cancelText;
    public final android.widget.TextView categoriesText;
    public final android.widget.ListView categoryList;
    /**
     * Typed as a plain View, like dividerLine, dividerRv and line, so only View methods are
     * available without a cast.
     */
    public final android.view.View clearText;
    public final android.widget.RelativeLayout closeRl;
    public final android.widget.ImageView closeSearchPage;
    public final android.widget.LinearLayout comparisionLayout;
    public final android.widget.TextView comparison;
    public final android.widget.LinearLayout defaultItemLayout;
    public final android.widget.TextView defaultSearchText;
    public final android.view.View dividerLine;
    public final android.view.View dividerRv;
    public final android.widget.ImageView icSearch;
    public final android.view.View line;
    public final android.widget.RelativeLayout recentSearch;
    /**
     * Both lists named search here are support-library RecyclerViews, while categoryList is a
     * ListView, so they take different adapter types.
     */
    public final android.support.v7.widget.RecyclerView recentSearchList;
    public final android.widget.TextView recentSearchText;
    public final android.support.v7.widget.RecyclerView searchList;
    public final android.widget.RelativeLayout searchResultList;
    public final android.widget.TextView searchResultText;
    public final android.widget.ImageView searchSelected;
    /**
     * searchText is the only EditText, so it is the one field that accepts typed input.
     */
    public final android.widget.EditText searchText;
    public final android.widget.TextView searchedText;
    public final android.widget.LinearLayout searchedTextLayout;
    /**
     * topBar is the last parameter and is filled from slot 1.
     */
    public final android.widget.RelativeLayout topBar;

    /**
     * Order is the contract with SearchBindingImpl, which reorders slots to fit it. For example,
     * dividerLine, the twelfth parameter, takes slot 9, and dividerRv, the thirteenth, takes slot
     * 20. Inserting a field means inserting a parameter at the same position and updating the cast
     * list in SearchBindingImpl, since the position of every later argument shifts.
     */
    protected SearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView addModel
            , android.widget.RelativeLayout cancelText
            , android.widget.TextView categoriesText
            , android.widget.ListView categoryList
            , android.view.View clearText
            , android.widget.RelativeLayout closeRl
            , android.widget.ImageView closeSearchPage
            , android.widget.LinearLayout comparisionLayout
            , android.widget.TextView comparison
            , android.widget.LinearLayout defaultItemLayout
            , android.widget.TextView defaultSearchText
            , android.view.View dividerLine
            , android.view.View dividerRv
            , android.widget.ImageView icSearch
            , android.view.View line
            , android.widget.RelativeLayout recentSearch
            , android.support.v7.widget.RecyclerView recentSearchList
            , android.widget.TextView recentSearchText
            , android.support.v7.widget.RecyclerView searchList
            , android.widget.RelativeLayout searchResultList
            , android.widget.TextView searchResultText
            , android.widget.ImageView searchSelected
            , android.widget.EditText searchText
            , android.widget.TextView searchedText
            , android.widget.LinearLayout searchedTextLayout
            , android.widget.RelativeLayout topBar
    ) {
        // SearchBindingImpl passes 0, so ViewDataBinding tracks no observable fields for this
        // screen.
        super(bindingComponent, root, localFieldCount);
        this.addModel = addModel;
        this.cancelText = cancelText;
        this.categoriesText = categoriesText;
        this.categoryList = categoryList;
        this.clearText = clearText;
        this.closeRl = closeRl;
        this.closeSearchPage = closeSearchPage;
        this.comparisionLayout = comparisionLayout;
        this.comparison = comparison;
        this.defaultItemLayout = defaultItemLayout;
        this.defaultSearchText = defaultSearchText;
        this.dividerLine = dividerLine;
        this.dividerRv = dividerRv;
        this.icSearch = icSearch;
        this.line = line;
        this.recentSearch = recentSearch;
        this.recentSearchList = recentSearchList;
        this.recentSearchText = recentSearchText;
        this.searchList = searchList;
        this.searchResultList = searchResultList;
        this.searchResultText = searchResultText;
        this.searchSelected = searchSelected;
        this.searchText = searchText;
        this.searchedText = searchedText;
        this.searchedTextLayout = searchedTextLayout;
        this.topBar = topBar;
    }
}
