/*
 * Shows an expandable menu of five fixed groups, backed by a category list, and caches each
 * category's filters. The categories come from the fragment arguments. When those are missing or
 * empty, they come from the categories API, called with the stored login token, and its response
 * builds the menu. Building the menu also looks up each category's saved filters in preferences
 * and starts a filters request for any category without them; the request saves the first filter
 * group's list under the category id. onCreateView must run first, because setupMenu writes to the
 * binding it creates.
 */
package org.app.mydukan.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.CategoryExpandableAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentCategoryListBinding;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.Category;
import org.app.mydukan.model.ExpandableCategory;
import org.app.mydukan.model.Filter;
import org.app.mydukan.model.pricing.CategoriesResponse;
import org.app.mydukan.model.pricing.FiltersResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class CategoryListFragment extends BaseFragment {

    /**
     * Read from the "brandsParcel" argument in onActivityCreated.
     */
    private ArrayList<Brand> brands;
    /**
     * Set in onCreateView; setupMenu uses it, so setupMenu can only run after the view exists.
     */
    public FragmentCategoryListBinding binding;
    private View rootView;
    /**
     * Taken from the "categoriesParcel" argument, or replaced by the API response in
     * loadCategories; this is what the adapter shows.
     */
    private ArrayList<Category> categories;
    /**
     * Group headers for the expandable list, appended by setupMenu.
     */
    List<ExpandableCategory> menuItems = new ArrayList<ExpandableCategory>();
    CategoryExpandableAdapter adapter;
    /**
     * Once onActivityCreated has run this holds a string, empty when no token is stored.
     */
    String loginToken = null;
    /**
     * The request is enqueued and answered later; the response fills a list of this call's own
     * and caches it for the category.
     */
    private void loadFilters(final String cat) {
        final ArrayList<Filter> catFilters = new ArrayList<>();

        try {
            // When offline, nothing is saved, so the next setupMenu call finds no list and
            // requests this category again.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // The token is read from preferences here, not from the loginToken field; the
                // request runs in the background and answers through the callback below.
                RetrofitClient.getCachedApi(getActivity()).getFilters(PreferenceUtils.getString2(getActivity(), "loginToken", ""), cat, true).enqueue(new ApiCallback<FiltersResponse>(getActivity()) {
                    @Override
                    public void handleResponse(Response<FiltersResponse> response, boolean success, String message) {
                        try {


                            FiltersResponse filtersResponse = response.body();
                            if (success) {
                                if (filtersResponse != null) {
                                    if (filtersResponse.getFilters() != null && filtersResponse.getFilters().size() > 0) {

                                        // Only the first filter group's inner list is used: a
                                        // response with groups A and B saves only the filters of
                                        // A.
                                        if (filtersResponse.getFilters().get(0).getFilters() != null) {
                                            catFilters.addAll(filtersResponse.getFilters().get(0).getFilters());
                                            // Only a non-empty list is saved, so an empty answer
                                            // leaves the category uncached and it is requested
                                            // again on the next setupMenu.
                                            if (catFilters.size() > 0)
                                                PreferenceUtils.saveList(getActivity(), catFilters, cat);
                                        }


                                    }
                                } else {

                                    // This branch is reached only when the body is null, so the
                                    // toast text is "".
                                    DialogUtils.showToast(getActivity(), filtersResponse!=null? filtersResponse.getMessage():"");
                                }
                            } else {

                                // On failure the user is signed out when the message equals
                                // "Invalid Token", ignoring case; any throw here is caught below
                                // and printed.
                                if (filtersResponse.getMessage().equalsIgnoreCase("Invalid Token")) {
                                    handleInvalidToken();
                                }

                            }

                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                    }

                    @Override
                    public void handleError(boolean success, String message) {

                        try {
                            DialogUtils.showToast(getActivity(), message);
                            // The same "Invalid Token" check as in the failure branch, this time
                            // on the error message.
                            if (!DateUtils.isBlank(String.valueOf(message)) && message.equalsIgnoreCase("Invalid Token")) {
                                handleInvalidToken();
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }


                    }
                });
            } else {
                DialogUtils.showNoInternetToast(getActivity());

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Covers exceptions thrown while building or enqueueing the request.
            DialogUtils.showToast(getActivity(), "Something went Wrong, Please try Later");
        }
    }

    /**
     * Uses the loginToken field, so it must run after onActivityCreated() has read it.
     */
    private void loadCategories() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The dialog is shown before the request, and each branch of the callback below hides
            // it.
            showProgress();
            // Uses the loginToken field, while loadFilters reads the token from preferences.
            RetrofitClient.getCachedApi(getContext()).getCategories(loginToken, "active").enqueue(new ApiCallback<CategoriesResponse>(getActivity()) {
                @Override
                public void handleResponse(Response<CategoriesResponse> response, boolean success, String message) {

                    try {
                        CategoriesResponse categoriesResponse = response.body();

                        if (success) {

                            if (categoriesResponse != null) {
                                // The response list replaces any categories from the arguments;
                                // the menu is built before the dialog is hidden.
                                categories = categoriesResponse.getCategories();
                                setupMenu();
                                hideProgress();
                            } else {
                                hideProgress();
                                DialogUtils.showToast(getActivity(), "Failed to download the Industries ic_price_list.");
                            }
                        } else {

                            hideProgress();
                            DialogUtils.showToast(getActivity(), categoriesResponse!=null?categoriesResponse.getMessage():null);
                            if (categoriesResponse.getMessage().equalsIgnoreCase("Invalid Token")) {
                                handleInvalidToken();
                            }
                        }

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                }


                @Override
                public void handleError(boolean success, String message) {
                    // A network or transport error only hides the dialog; no message is shown.
                    hideProgress();

                }
            });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    // Inflates the fragment layout through data binding.
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_list, container, false);
        rootView = binding.getRoot();

        return rootView;

    }


    // Reads the login token and the passed brands and categories, then builds or loads the menu.
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            loginToken = PreferenceUtils.getString2(getActivity(), "loginToken", "");

            // Without arguments getArguments() returns null; the exception is caught below, and
            // the menu is never built.
            brands = getArguments().getParcelableArrayList("brandsParcel");
            categories = getArguments().getParcelableArrayList("categoriesParcel");
            // A non-empty list from the arguments skips the network; a null or empty one starts a
            // fetch, which builds the menu when it answers.
            if (categories != null && categories.size() > 0) {
                setupMenu();
            } else {
                loadCategories();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setupMenu() {


        // Five fixed headers; group 0, "Brands", is expanded below.
        menuItems.add(new ExpandableCategory("Brands"));
        menuItems.add(new ExpandableCategory("Price List"));
        menuItems.add(new ExpandableCategory("Price Drops"));
        menuItems.add(new ExpandableCategory("Schemes"));
        menuItems.add(new ExpandableCategory("Service Centres"));

        adapter = new CategoryExpandableAdapter(getActivity(), categories, menuItems);
        binding.expandableListView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // The adapter was just assigned, so the first group is opened only when the adapter
        // reports data.
        if (adapter != null && !adapter.isEmpty())
        {
            if (binding.expandableListView!=null){
                binding.expandableListView.expandGroup(0);
            }
        }

        try {
        if (categories != null) {


                // Categories with a blank id are skipped, because the id is the preference key for
                // their filters.
                for (Category item : categories) {
                    if (!DateUtils.isBlank(item.getId()))
                    {
                        LogUtils.logError(item.getId());
                        ArrayList<Filter> filterList = new ArrayList<>();
                        List<Filter> filters = null;

                        // Same key as the saveList call in loadFilters, so a non-null result means
                        // that category's filters were saved earlier.
                        filters = PreferenceUtils.loadList(getActivity(), item.getId());

                        String logMessage = "";
                        if (filters == null)
                        {
                            // The response saves a non-empty list for the category. The
                            // category is skipped without logging.
                            loadFilters(item.getId());
                            continue;
                        }
                        else
                        {
                            logMessage= "Filter DATA is in Memory:"+ item.getId();
                        }
                        // Logged only for categories whose filters were found in preferences.
                        LogUtils.logError(logMessage);
                    }

                }
            }

        } catch (Exception ex) {

            // A failure in the filter loop is logged, and the listeners below are still set.
            ex.printStackTrace();
            LogUtils.logError(ex.getMessage());
        }



        // Returning false leaves the click unconsumed, so the list's default handling goes on.
        binding.expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                return false;
            }
        });

        // Returning false lets the list expand or collapse the tapped group as usual.
        binding.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });


        binding.expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
        binding.expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

    }


}
