/*
 * Shows one brand's products as a horizontal strip of series above a product list, with a sort
 * popup and a filter panel that takes the place of the main layout. onCreate reads the brand,
 * category, price group and series list from the launching Intent, sorts the series and calls
 * showSeries. showSeries highlights the first series and calls loadProducts; its response refills
 * allProducts and productItems and hands the matching series subset to showProducts. Sort choices
 * either reorder productList locally or call loadSortedProducts, and applying filters sends the
 * selected names and brand ids to loadFilteredProducts. Every request runs asynchronously through
 * ApiCallback with the stored login token, and an "Invalid Token" message leads to signOut.
 */
package org.app.mydukan.activites;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.BrandAdapter2;
import org.app.mydukan.adapters.CheckableListAdapter;
import org.app.mydukan.adapters.ProductAdapter;
import org.app.mydukan.adapters.SelectableListAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ActivityProductsBinding;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.Filter;
import org.app.mydukan.model.FilterValue;
import org.app.mydukan.model.Flags;
import org.app.mydukan.model.Product;
import org.app.mydukan.model.ProductPrices;
import org.app.mydukan.model.Product2;
import org.app.mydukan.model.ProductSeries;
import org.app.mydukan.model.pricing.FiltersResponse;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ProductsActivity extends BaseActivity implements OnClickListener {

    /**
     * Data binding for activity_products; every view access goes through it, so onCreate must set
     * it before anything else touches the UI.
     */
    ActivityProductsBinding binding;
    /**
     * Series strip adapter, built in showSeries; selectSeries depends on it already existing.
     */
    BrandAdapter2 seriesAdapter;
    /**
     * Replaced with a fresh adapter on every non-empty showProducts call; the high and low sort
     * listeners push their reordered list into whichever adapter is current.
     */
    ProductAdapter productAdapter;
    ArrayList<Brand> brands;
    /**
     * brandId and categoryId are request parameters, sortType records the last popup choice,
     * brandName is the title and the brand tag of each Product2 row, and seriesName is the series
     * last chosen through selectSeries.
     */
    String brandId = "", categoryId = "", sortType = "", brandName = "", seriesName = "";
    /**
     * Series from the Intent, reordered in onCreate, passed to ProductAdapter, and checked by
     * loadProducts to decide whether to show products.
     */
    ArrayList<ProductSeries> seriesList = null;
    /**
     * Products from the latest response, created empty in onCreate; each load clears it in place
     * and refills it, and filterProductsByBrand selects series subsets from it.
     */
    List<Product> allProducts = null;
    /**
     * The list currently on screen, set by showProducts; the high and low sort choices reorder it
     * in place.
     */
    private List<Product> productList;
    /**
     * One Product2 row per product added to allProducts, kept in step with it by loadProducts and
     * loadSortedProducts and passed to ProductAdapter.
     */
    List<Product2> productItems = null;
    /**
     * Keyword of the last loadProducts call, normally the first series id; loadSortedProducts
     * reuses it to choose which series subset to show.
     */
    private String searchKeyword = "";
    RecyclerView recyclerView = null;
    /**
     * While true, showProducts keeps the order it is given instead of applying its default sort;
     * opening the sort popup sets it and only the "none" choice clears it.
     */
    private boolean isCustomSort = false;
    // Filters
    private ArrayList<Filter> filterGroups = new ArrayList<>();
    /**
     * Values of the filter group currently selected in the panel; showFilterValues replaces it
     * whenever a group is picked.
     */
    private ArrayList<FilterValue> filterValues = new ArrayList<>();
    /**
     * Names of the values checked at the moment Apply was pressed; rebuilt from scratch on each
     * Apply.
     */
    private ArrayList<String> selectedFilters = new ArrayList<>();
    /**
     * Tells onBackPressed whether Back should close the filter panel or leave the screen.
     */
    private boolean isFilterPanelOpen = false;

    private SelectableListAdapter filterGroupAdapter;
    private CheckableListAdapter filterValueAdapter;

    private RecyclerView filterValueListView;
    /**
     * Set in onCreate once filter setup has run for a non-blank category, whether the groups came
     * from preferences or from a request.
     */
    private boolean filtersLoaded = false;
    /**
     * priceGroupId comes from the "groupId_ALLPRICEGRPS" preference and is sent with every
     * loadProducts request.
     */
    String priceGroupId = "", spareText1 = "", spareText2 = "", spareText3 = "";

    /**
     * Points the value list at the values of the group at groupIndex, with a new
     * CheckableListAdapter whose checks go to onMonthSelected, which toggles that row. The view
     * argument is not read. An index outside filterGroups throws; setupFilterLists relies on
     * catching that when there are no groups yet.
     */
    private void showFilterValues(int groupIndex, View view) {

        filterValues = filterGroups.get(groupIndex).getFilterValues();

        // A new adapter per group so the value list shows only the values of the chosen group.
        filterValueAdapter = new CheckableListAdapter(this, R.layout.filter_list_val_item_layout, filterValues, Flags.FLAG_1);
        binding.filterPanel.filterValueListview.setAdapter(filterValueAdapter);

        filterValueAdapter.setListener(new CheckableListAdapter.OnCheckListener() {
            @Override
            public void onItemCheck(View view, int position) {
                onMonthSelected(position);
            }
        });
        filterValueAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the sort popup at the bottom of the screen and dims the main layout until the popup is
     * dismissed. Each radio listener leaves only its own button checked, records sortType and
     * closes the popup. "new" and "popular" refetch through loadSortedProducts, "high" and "low"
     * reorder productList locally, "none" reruns showSeries, and "favorite" and "drop" only record
     * the choice. Any exception while building the popup is printed and the popup is not shown.
     */
    private void addAdView(View master_layout) {
        try {
            int width, height;
            PopupWindow popupwindow_obj;
            @SuppressWarnings("deprecation")
            LayoutInflater layoutInflater = (LayoutInflater) ProductsActivity.this
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressWarnings("deprecation")
            final View popupView = layoutInflater
                    .inflate(R.layout.sort_product_popup, (ViewGroup) findViewById(R.id.popup_sort));
            // Saved before the dim colour is applied so onDismiss can restore the original
            // background.
            final Drawable mainBackground = binding.mainLayout.getBackground();
            ViewCompat.setBackground(binding.mainLayout, new ColorDrawable(ContextCompat.getColor(this, R.color.black_20)));
            DisplayMetrics displaymetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            height = displaymetrics.heightPixels;
            width = displaymetrics.widthPixels;
            // Full width and half the screen height, e.g. 1080 by 1200 pixels on a 1080 by 2400
            // display; the true flag makes the popup focusable so it takes touch input.
            popupwindow_obj = new PopupWindow(popupView, width, height / 2, true);
            popupwindow_obj.showAtLocation(master_layout, Gravity.BOTTOM, 0, 0);
            popupwindow_obj.setBackgroundDrawable(
                    ContextCompat.getDrawable(this, R.drawable.rounded_edge_card));
            popupwindow_obj.setOutsideTouchable(true);
            popupwindow_obj.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ViewCompat.setBackground(binding.mainLayout, mainBackground);
                }
            });
            final Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
            final Animation topDown = AnimationUtils.loadAnimation(this, R.anim.top_down);
            popupView.setAnimation(bottomUp);
            // Set as soon as the popup opens, so any showProducts call from now on keeps the order
            // it is given until "none" is chosen.
            isCustomSort = true;
            final RadioButton sort_new_rb, sort_none_rb, sort_fav_rb, sort_drop_rb, sort_popular_rb,
                    sort_high_rb, sort_low_rb;
            sort_new_rb = popupView.findViewById(R.id.sort_new_rb);
            sort_none_rb = popupView.findViewById(R.id.sort_none_rb);
            sort_fav_rb = popupView.findViewById(R.id.sort_fav_rb);
            sort_drop_rb = popupView.findViewById(R.id.sort_drop_rb);
            sort_popular_rb = popupView.findViewById(R.id.sort_popular_rb);
            sort_high_rb = popupView.findViewById(R.id.sort_high_rb);
            sort_low_rb = popupView.findViewById(R.id.sort_low_rb);

            sort_none_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // These listeners also fire on uncheck; the isChecked guard makes the
                    // setChecked(false) calls on the other buttons do nothing instead of
                    // recursing.
                    if (isChecked) {
                        sortType = "none";
                        sort_none_rb.setChecked(true);
                        isCustomSort = false;
                        sort_fav_rb.setChecked(false);
                        sort_drop_rb.setChecked(false);
                        sort_new_rb.setChecked(false);
                        sort_popular_rb.setChecked(false);
                        sort_high_rb.setChecked(false);
                        sort_low_rb.setChecked(false);
                        // Rebuilds the series strip with the first series highlighted and reloads
                        // its products; isCustomSort is already false here, so that reload gets
                        // the default sort.
                        showSeries(seriesList);
                        popupwindow_obj.dismiss();
                        popupView.setAnimation(topDown);
                    }
                }
            });

            sort_fav_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Records the choice and closes the popup; the list on screen keeps its
                        // order.
                        sortType = "favorite";
                        sort_none_rb.setChecked(false);
                        sort_fav_rb.setChecked(true);
                        sort_drop_rb.setChecked(false);
                        sort_new_rb.setChecked(false);
                        sort_popular_rb.setChecked(false);
                        sort_high_rb.setChecked(false);
                        sort_low_rb.setChecked(false);
                        popupwindow_obj.dismiss();
                        popupView.setAnimation(topDown);
                    }
                }
            });
            sort_drop_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Records the choice and closes the popup; the list on screen keeps its
                        // order.
                        sortType = "drop";
                        sort_none_rb.setChecked(false);
                        sort_fav_rb.setChecked(false);
                        sort_drop_rb.setChecked(true);
                        sort_new_rb.setChecked(false);
                        sort_popular_rb.setChecked(false);
                        sort_high_rb.setChecked(false);
                        sort_low_rb.setChecked(false);
                        popupwindow_obj.dismiss();
                        popupView.setAnimation(topDown);
                    }
                }
            });
            sort_new_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sortType = "new";
                        sort_none_rb.setChecked(false);
                        sort_fav_rb.setChecked(false);
                        sort_drop_rb.setChecked(false);
                        sort_new_rb.setChecked(true);
                        sort_popular_rb.setChecked(false);
                        sort_high_rb.setChecked(false);
                        sort_low_rb.setChecked(false);
                        // Asks the server for newest products of this category and brand; the
                        // reply is narrowed to the searchKeyword series before it is shown.
                        loadSortedProducts("new");
                        popupwindow_obj.dismiss();
                        popupView.setAnimation(topDown);
                    }
                }
            });
            sort_popular_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sortType = "popular";
                        sort_none_rb.setChecked(false);
                        sort_fav_rb.setChecked(false);
                        sort_drop_rb.setChecked(false);
                        sort_new_rb.setChecked(false);
                        sort_popular_rb.setChecked(true);
                        sort_high_rb.setChecked(false);
                        sort_low_rb.setChecked(false);
                        // Asks the server for popular products of this category and brand,
                        // narrowed to the searchKeyword series like the "new" choice.
                        loadSortedProducts("popular");
                        popupwindow_obj.dismiss();
                        popupView.setAnimation(topDown);
                    }
                }
            });
            sort_high_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sortType = "high";
                        sort_none_rb.setChecked(false);
                        sort_fav_rb.setChecked(false);
                        sort_drop_rb.setChecked(false);
                        sort_new_rb.setChecked(false);
                        sort_popular_rb.setChecked(false);
                        sort_high_rb.setChecked(true);
                        sort_low_rb.setChecked(false);
                        popupwindow_obj.dismiss();
                        popupView.setAnimation(topDown);
                        // Sorts productList in place by descending price and gives that same list
                        // back to the adapter, without a network request.
                        Collections.sort(productList, new Product.ProductPriceDescComparator());
                        productAdapter.setProducts(productList);

                    }
                }
            });
            sort_low_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        sortType = "low";
                        sort_none_rb.setChecked(false);
                        sort_fav_rb.setChecked(false);
                        sort_drop_rb.setChecked(false);
                        sort_new_rb.setChecked(false);
                        sort_popular_rb.setChecked(false);
                        sort_high_rb.setChecked(false);
                        sort_low_rb.setChecked(true);
                        popupwindow_obj.dismiss();
                        popupView.setAnimation(topDown);
                        // Same as "high" but ascending, e.g. prices 500, 200, 900 become 200, 500,
                        // 900.
                        Collections.sort(productList, new Product.ProductPriceAscComparator());
                        productAdapter.setProducts(productList);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the checked state of the value row at position in the current value adapter.
     */
    private void onMonthSelected(int position) {
        filterValueAdapter.toggleItem(position);
    }

    /**
     * Starts an asynchronous request and returns filterGroups straight away, so the caller gets
     * the list as it stands before the reply. When the reply arrives, the groups of its first
     * filter set are appended to filterGroups and saved under categoryId, so the next onCreate for
     * that category reads them from preferences. Offline, it only shows the no-internet toast.
     */
    private ArrayList<Filter> fetchFilters(String categoryId) {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                Call<FiltersResponse> rest = RetrofitClient.getCachedApi(this).getFilters(PreferenceUtils.getString2(this, "loginToken", ""), categoryId, true);
                rest.enqueue(new ApiCallback<FiltersResponse>(this) {

                    @Override
                    public void handleResponse(Response<FiltersResponse> response, boolean isSuccess, String errorMessage) {


                        FiltersResponse filtersResponse = response.body();

                        if (isSuccess) {
                            if (filtersResponse != null) {

                                // Only the first element's groups are used; the size and null
                                // checks keep an empty or partial body from throwing.
                                if (filtersResponse.getFilters() != null && filtersResponse.getFilters().size() > 0 && filtersResponse.getFilters().get(0).getFilters() != null) {
                                    filterGroups.addAll(filtersResponse.getFilters().get(0).getFilters());
                                    // Stored under the category id, the key onCreate checks with
                                    // PreferenceUtils.loadList.
                                    PreferenceUtils.saveList(ProductsActivity.this, filterGroups, categoryId);
                                }
                            } else {
                                DialogUtils.showToast(ProductsActivity.this, filtersResponse != null ? filtersResponse.getMessage() : "");

                            }
                        } else {
                            // A failed reply whose message is "Invalid Token", in any letter case,
                            // signs the user out.
                            if (filtersResponse != null && "Invalid Token".equalsIgnoreCase(filtersResponse.getMessage())) {
                                signOut(ProductsActivity.this);
                            }
                        }
                    }

                    @Override
                    public void handleError(boolean isSuccess, String errorMessage) {
                        DialogUtils.showToast(ProductsActivity.this, errorMessage);
                        // The blank check comes before the comparison so a missing message does
                        // not reach equalsIgnoreCase.
                        if (!DateUtils.isBlank(errorMessage)) {
                            if (errorMessage.equalsIgnoreCase("Invalid Token")) {
                                signOut(ProductsActivity.this);
                            }
                        }
                    }
                });
            } else {
                DialogUtils.showNoInternetToast(this);
            }
        } catch (Exception e) {
            // Any exception while building or queueing the request gives a generic toast, and the
            // method still returns filterGroups.
            e.printStackTrace();
            DialogUtils.showToast(this, "Something went Wrong, Please try Later");
        }
        return filterGroups;
    }

    /**
     * Wires the group list and the value list to vertical layouts. Clicking a group shows its
     * values and highlights that group. It then tries to open group 0 so the panel starts with
     * values visible.
     */
    private void setupFilterLists() {
        filterGroupAdapter = new SelectableListAdapter(this, R.layout.filter_list_item_layout, filterGroups);
        binding.filterPanel.filterListview.setAdapter(filterGroupAdapter);
        binding.filterPanel.filterListview.setLayoutManager(new LinearLayoutManager(this));
        binding.filterPanel.filterListview.setHasFixedSize(true);
        // The value list gets an adapter over the current filterValues right away, so it has one
        // before any group is clicked; showFilterValues later replaces it.
        filterValueAdapter = new CheckableListAdapter(this, R.layout.filter_list_val_item_layout, filterValues, Flags.FLAG_1);
        binding.filterPanel.filterValueListview.setAdapter(filterValueAdapter);
        binding.filterPanel.filterValueListview.setLayoutManager(new LinearLayoutManager(this));
        binding.filterPanel.filterValueListview.setHasFixedSize(true);
        filterGroupAdapter.setListener(new SelectableListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showFilterValues(position, view);
                filterGroupAdapter.selectItem(position);
            }
        });

        // With no groups yet, e.g. while fetchFilters is still waiting, get(0) throws; the
        // exception is only logged and both lists stay empty.
        try {
            showFilterValues(0, null);
            filterGroupAdapter.selectItem(0);

        } catch (Exception e) {
            LogUtils.logDebug(e.getMessage());
        }
    }

    /**
     * Highlights the series at position and remembers its name, then shows the products in
     * allProducts whose brand series equals that name, ignoring case. It makes no network request.
     */
    public void selectSeries(int position, String seriesName) {
        seriesAdapter.selectPosition(position);
        seriesAdapter.notifyDataSetChanged();
        this.seriesName = seriesName;
        showProducts(filterProductsByBrand(seriesName));
    }

    /**
     * Fetches the products for brandId, priceGroupId and keyword; showSeries passes the first
     * series id. On success allProducts and productItems are cleared and refilled, each product's
     * score is set from its price data, and the products whose brand series equals the keyword are
     * shown. Failure, error and offline paths all leave the empty layout visible and hide the
     * spinner.
     */
    @SuppressWarnings("unchecked")
    public void loadProducts(String keyword) {
        // A blank keyword becomes the empty string before it is stored and sent.
        if (DateUtils.isBlank(keyword)) keyword = "";
        searchKeyword = keyword;
        showLoadingDialog();

        if (NetworkUtils.isNetworkAvailable(this)) {
            // Final copy so the anonymous callback can filter by the keyword this request was made
            // with.
            final String searchKey = keyword;
            Call<ProductListResponse> rest = RetrofitClient.getCachedApi(this).getProducts(PreferenceUtils.getString2(this, "loginToken", ""), brandId, priceGroupId, keyword);
            rest.enqueue(new ApiCallback<ProductListResponse>(this) {


                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean isSuccess, String errorMessage) {
                    ProductListResponse productListResponse = response.body();
                    Log.d("StoreApp API_Failure", errorMessage);

                    if (isSuccess) {
                        hideProgressDialog();
                        // Both lists are cleared in place rather than replaced, so ProductAdapter,
                        // which received the same list objects, sees the new contents.
                        if (productItems != null && productItems.size() > 0) {
                            productItems.clear();
                        }
                        if (allProducts != null && allProducts.size() > 0) {
                            allProducts.clear();
                        }
                        // Starts from the empty state; showProducts switches to the list only when
                        // it gets at least one product.
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.productsRecyclerView.setVisibility(View.GONE);
                        if (response.body().getProducts() != null) {
                            List<Product> newProducts = response.body().getProducts();
                            for (int i = 0; i < newProducts.size(); i++) {
                                // A product equal to one already in allProducts, by
                                // Product.equals, is skipped and gets no second Product2 row.
                                if (allProducts != null && !allProducts.contains(newProducts.get(i))) {
                                    allProducts.add(newProducts.get(i));
                                    if (productItems != null) {
                                        productItems.add(new Product2(brandName, newProducts.get(i).getPrimaryName(), newProducts.get(i).getProductId(), "product", false));
                                    }
                                }
                                List<ProductPrices> productPriceList = newProducts.get(i).getProductPrice();
                                // Handle price information if available
                                if (productPriceList != null && productPriceList.size() > 0) {
                                    Product product = newProducts.get(i);
                                    for (int j = 0; j < product.getProductPrice().size(); j++) {
                                        if (product.getProductPrice().get(j).getGroupPrice() != null && product.getProductPrice().get(j).getGroupPrice().size() > 0) {
                                            String currentPrice = product.getProductPrice().get(j).getGroupPrice().get(0).getPrice();
                                            if (currentPrice != null && !currentPrice.isEmpty()) {
                                                product.setScore(Double.parseDouble(currentPrice));
                                            }
                                        }
                                    }
                                }
                            }
                            // An empty series list means there is no series to match, so a toast
                            // is shown instead of products.
                            if (seriesList.size() > 0) {

                                // Keeps only the products whose brand series equals the keyword,
                                // ignoring case, and records them as productList.
                                productList = filterProductsByBrand(searchKey);
                                showProducts(productList);
                            } else {
                                Toast.makeText(ProductsActivity.this, "Series not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.productsRecyclerView.setVisibility(View.GONE);
                        Log.d("StoreApp API_Failure", productListResponse != null ? productListResponse.getMessage() : "");
                        hideProgressDialog();
                        // Only a failed reply that carries both an error message and the body
                        // message "Invalid Token" signs the user out.
                        if (!DateUtils.isBlank(errorMessage)) {
                            if (productListResponse != null && "Invalid Token".equalsIgnoreCase(productListResponse.getMessage())) {
                                signOut(ProductsActivity.this);
                            }
                        }
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String errorMessage) {
                    // Transport errors leave the empty layout visible, and an "Invalid Token"
                    // error message signs the user out.
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.productsRecyclerView.setVisibility(View.GONE);

                    hideProgressDialog();
                    if (!DateUtils.isBlank(errorMessage)) {
                        Log.d("StoreApp API_Failure", errorMessage);

                        if (errorMessage.equalsIgnoreCase("Invalid Token")) {
                            signOut(ProductsActivity.this);
                        }
                    }
                }
            });
        } else {
            // Offline: no request is made, the empty state is shown and a no-internet toast
            // appears.
            hideProgressDialog();
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.productsRecyclerView.setVisibility(View.GONE);
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Requests products for categoryId, the comma-separated brand ids and the comma-separated
     * filter names built by the Apply button. On success allProducts is cleared and refilled with
     * every returned product in order, with no duplicate check, no Product2 rows and no scores.
     * The whole list is then shown, not narrowed to a series.
     */
    public void loadFilteredProducts(String filters, String brandIds) {

        // A null brand list is sent as the empty string.
        if (brandIds == null) brandIds = "";
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<ProductListResponse> rest = RetrofitClient.getCachedApi(this).getFilteredProducts(PreferenceUtils.getString2(this, "loginToken", ""), categoryId, brandIds, filters);
            rest.enqueue(new ApiCallback<ProductListResponse>(this) {


                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean isSuccess, String errorMessage) {
                    ProductListResponse productListResponse = response.body();
                    // The spinner is hidden before branching, so both success and failure end with
                    // it hidden.
                    hideProgressDialog();
                    if (isSuccess) {
                        if (response.body().getProducts() != null) {
                            List<Product> newProducts = response.body().getProducts();
                            if (allProducts != null && allProducts.size() > 0) {
                                allProducts.clear();
                            }
                            for (int i = 0; i < newProducts.size(); i++) {
                                if (allProducts != null) {
                                    allProducts.add(newProducts.get(i));
                                }
                            }
                            // Passes allProducts itself, so the default sort in showProducts
                            // reorders allProducts in place.
                            showProducts(allProducts);
                        }

                    } else {
                        DialogUtils.showToast(ProductsActivity.this, productListResponse != null ? productListResponse.getMessage() : "");
                        hideProgressDialog();
                        if (productListResponse != null && "Invalid Token".equalsIgnoreCase(productListResponse.getMessage())) {
                            signOut(ProductsActivity.this);
                        }
                    }
                }


                @Override
                public void handleError(boolean isSuccess, String errorMessage) {
                    DialogUtils.showToast(ProductsActivity.this, errorMessage);
                    hideProgressDialog();
                    // The error message is compared directly with "Invalid Token", ignoring case,
                    // to decide on sign-out.
                    if (errorMessage.equalsIgnoreCase("Invalid Token")) {
                        signOut(ProductsActivity.this);
                    }
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Records products as productList. When it is non-empty, shows the list with a new
     * LinearLayoutManager and a new ProductAdapter over products, productItems and seriesList.
     * Unless isCustomSort is set, it first sorts by OrderItemComparator and then reverses, which
     * gives the reverse of that comparator's order. The sort changes the caller's list itself. An
     * empty list shows the empty layout instead.
     */
    public void showProducts(List<Product> products) {

        productList = products;
        if (products.size() > 0) {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.productsRecyclerView.setVisibility(View.VISIBLE);
            binding.productsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (isCustomSort == false) {
                try {
                    // Sort then reverse: if the comparator puts positions 1, 2, 3 in that order,
                    // the list ends as 3, 2, 1.
                    Collections.sort(products, new OrderItemComparator());
                    Collections.reverse(products);
                    isCustomSort = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("ERROR: sortProductList by position is fails");
                }
            }
            // A new adapter each time, so the sort popup listeners always work on the adapter that
            // holds the list now on screen.
            productAdapter = new ProductAdapter(this, products, productItems, seriesList);
            binding.productsRecyclerView.setAdapter(productAdapter);
            productAdapter.notifyDataSetChanged();
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.productsRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one flag per series, 1 for the first and 0 for the rest, e.g. three series give [1,
     * 0, 0], so the strip starts with the first series highlighted. It then loads the products of
     * that first series. A null or empty list does nothing: no adapter and no request.
     */
    public void showSeries(ArrayList<ProductSeries> seriesList) {
        List<Integer> seriesCheckList = new ArrayList<>();
        if (seriesList != null && seriesList.size() > 0) {
            for (int i = 0; i < seriesList.size(); i++) {
                if (i == 0) {
                    seriesCheckList.add(1);
                } else {
                    seriesCheckList.add(0);
                }
            }
            seriesAdapter = new BrandAdapter2(this, seriesList, seriesCheckList);
            binding.seriesRecyclerView.setAdapter(seriesAdapter);
            seriesAdapter.notifyDataSetChanged();

            if (seriesList.size() > 0) {
                loadProducts(seriesList.get(0).getSeriesId());
            }
        }
    }

    /**
     * Returns a new list of the products in allProducts whose brand series equals the argument,
     * ignoring case; products with no series never match. Because the list is new, sorting it in
     * showProducts does not reorder allProducts. A null argument matches nothing, since
     * equalsIgnoreCase(null) is false.
     */
    public List<Product> filterProductsByBrand(String product_Series) {
        List<Product> filteredProducts = new ArrayList<>();
        for (int i = 0; i < allProducts.size(); i++) {
            if (allProducts != null && allProducts.get(i).getProductBrandSeries() != null && allProducts.get(i).getProductBrandSeries().equalsIgnoreCase(product_Series)) {
                filteredProducts.add(allProducts.get(i));
            }
        }
        return filteredProducts;
    }


    /**
     * Picks the request by sortBy: "low" and "high" call getSortedProducts with "0" or "1", while
     * "new" and "popular" call their own endpoints with "1". On success allProducts and
     * productItems are rebuilt with duplicates skipped, as in loadProducts, and the products of
     * the searchKeyword series are shown. Offline, only a toast is shown.
     */
    public void loadSortedProducts(String sortBy) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            String sortParam = "0";
            Call<ProductListResponse> rest = null;
            if (sortBy.equalsIgnoreCase("low") || sortBy.equalsIgnoreCase("high")) {
                if (sortBy.equalsIgnoreCase("low")) {
                    sortParam = "0";
                } else {
                    sortParam = "1";

                }

                rest = RetrofitClient.getCachedApi(this).getSortedProducts(PreferenceUtils.getString2(this, "loginToken", ""), categoryId, brandId, sortParam);
            } else if (sortBy.equalsIgnoreCase("new")) {

                rest = RetrofitClient.getCachedApi(this).getNewProducts(PreferenceUtils.getString2(this, "loginToken", ""), categoryId, brandId, "1");
            } else if (sortBy.equalsIgnoreCase("popular")) {

                rest = RetrofitClient.getCachedApi(this).getPopularProducts(PreferenceUtils.getString2(this, "loginToken", ""), categoryId, brandId, "1");
            }
            // The spinner starts only after a request has been chosen; every reply and error path
            // hides it again.
            showLoadingDialog();
            rest.enqueue(new ApiCallback<ProductListResponse>(this) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean isSuccess, String errorMessage) {
                    ProductListResponse productListResponse = response.body();
                    if (isSuccess) {

                        if (allProducts != null && allProducts.size() > 0) {
                            allProducts.clear();
                        }
                        if (productItems != null) {
                            productItems.clear();
                        }
                        if (response.body().getProducts() != null) {
                            List<Product> newProducts = response.body().getProducts();
                            for (int i = 0; i < newProducts.size(); i++) {
                                if (allProducts != null && !allProducts.contains(newProducts.get(i))) {
                                    allProducts.add(newProducts.get(i));
                                    if (productItems != null) {
                                        productItems.add(new Product2(brandName, newProducts.get(i).getPrimaryName(), newProducts.get(i).getProductId(), "product", false));
                                    }
                                }
                            }
                            // searchKeyword still holds the keyword of the last loadProducts call,
                            // so the sorted results are narrowed to that same series.
                            showProducts(filterProductsByBrand(searchKeyword));
                        }
                        hideProgressDialog();

                    } else {
                        DialogUtils.showToast(ProductsActivity.this, productListResponse != null ? productListResponse.getMessage() : "");
                        hideProgressDialog();
                        if (productListResponse != null && "Invalid Token".equalsIgnoreCase(productListResponse.getMessage())) {
                            signOut(ProductsActivity.this);
                        }
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String errorMessage) {
                    DialogUtils.showToast(ProductsActivity.this, errorMessage);
                    hideProgressDialog();
                    if (errorMessage.equalsIgnoreCase("Invalid Token")) {
                        signOut(ProductsActivity.this);
                    }
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Reads the screen's inputs from the Intent, builds the series strip and triggers the first
     * product load, then sets up sorting, filters and click handlers. allProducts and productItems
     * must exist before showSeries runs, because the load it starts adds to them only when they
     * are not null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_products);

        Bundle extra = getIntent().getExtras();
        // The price group id comes from preferences, not from the Intent.
        priceGroupId = PreferenceUtils.getString2(this, "groupId_ALLPRICEGRPS", "");
        brands = extra.getParcelableArrayList("brandsParcel");
        brandId = getIntent().getStringExtra("brandId");
        categoryId = getIntent().getStringExtra("categoryId");
        brandName = getIntent().getStringExtra("brandName");
        seriesList = getIntent().getParcelableArrayListExtra("seriesList");

        try {
            // Banner and ads are set up only for users without the "ISSUBSCRIBED" flag; any
            // failure there is printed and ignored.
            if (!PreferenceUtils.getBoolean2(this, "ISSUBSCRIBED", false)) {
                addBannerAd();
                initAds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        allProducts = new ArrayList<Product>();
        productItems = new ArrayList<Product2>();

        if (seriesList != null && seriesList != null && seriesList.size() > 0) {
            try {
                // Sorted by CartItemComparator and then reversed, so the series that ends up first
                // is the one showSeries highlights and loads.
                Collections.sort(seriesList, new CartItemComparator());
                Collections.reverse(seriesList);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logError("seriesList  sort by Position fails");
            }
        }
        showSeries(seriesList);

        filterValueListView = findViewById(R.id.filter_value_listview);
        binding.title.setText(brandName);
        binding.sortLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addAdView(v);
            }
        });

        // The series strip scrolls horizontally; showSeries has already attached its adapter.
        binding.seriesRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        binding.back.setOnClickListener(this);
        binding.filterLayout.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        try {
            // Filters are tied to a category, so a blank category id skips filter setup entirely.
            if (!DateUtils.isBlank(categoryId)) {
                LogUtils.logError(categoryId);
                // Returns the groups saved earlier by fetchFilters for this category, or null when
                // none were saved.
                Object savedFilters = PreferenceUtils.loadList(this, categoryId);
                if (savedFilters == null) {
                    // Filters arrive asynchronously, so the returned list may still be empty here;
                    // the response saves them for the category.
                    filterGroups = fetchFilters(categoryId);
                    setupFilterLists();
                } else {
                    LogUtils.logError("Filter DATA is in Memory for category:" + categoryId);
                    // Unchecked cast of the saved object back to the list of groups.
                    filterGroups.addAll((List<Filter>) savedFilters);
                    setupFilterLists();
                }
                filtersLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());

        }

        // Gathers the ids of checked values in the group headed "Brands", ignoring case, and the
        // names of checked values in every group, then unchecks every value. With nothing checked
        // it does nothing and the panel stays open. Otherwise it closes the panel, joins the names
        // and the ids with ", ", shows the names as the title when brand ids were chosen, and
        // calls loadFilteredProducts.
        binding.filterPanel.applyFilter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ArrayList<String> brandIdsArray = new ArrayList<>();
                selectedFilters.clear();
                for (Filter filterGroup : filterGroups) {
                    if (filterGroup.getFilterHeader().equalsIgnoreCase("Brands")) {
                        int brandCatPosition = filterGroups.indexOf("Brands");
                        for (FilterValue filterData : filterGroup.getFilterValues()) {
                            if (filterData.isSelected()) {
                                brandIdsArray.add(filterData.getId());
                            }
                        }
                    }
                    for (FilterValue filterData : filterGroup.getFilterValues()) {
                        if (filterData.isSelected()) {
                            selectedFilters.add(filterData.getName());
                        }
                        // Selections are cleared as soon as they are read, so the panel opens with
                        // nothing checked next time.
                        filterData.setSelected(false);
                    }
                }

                if (!selectedFilters.isEmpty()) {
                    try {

                        binding.filterPanel.filterContainer.setVisibility(View.GONE);
                        binding.mainLayout.setVisibility(View.VISIBLE);
                        isFilterPanelOpen = false;

                        StringBuilder filterNamesToCommaValues = new StringBuilder();
                        for (int i = 0; i < selectedFilters.size(); i++) {
                            // An empty builder means this is the first name, so no separator goes
                            // before it; ["A", "B", "C"] becomes "A, B, C".
                            if (filterNamesToCommaValues.toString().equalsIgnoreCase("")) {
                                filterNamesToCommaValues.append(selectedFilters.get(i));
                            } else {
                                filterNamesToCommaValues.append(", ").append(selectedFilters.get(i));
                            }
                        }

                        StringBuilder brandFilterCommaValues = new StringBuilder();
                        for (int i = 0; i < brandIdsArray.size(); i++) {
                            if (brandFilterCommaValues.toString().equalsIgnoreCase("")) {
                                brandFilterCommaValues.append(brandIdsArray.get(i));
                            } else {
                                brandFilterCommaValues.append(", ").append(brandIdsArray.get(i));
                            }
                        }
                        String multipleBrandFilterText = brandFilterCommaValues.toString();
                        // The title changes only when at least one brand id was chosen; otherwise
                        // it keeps the brand name.
                        if (!DateUtils.isBlank(multipleBrandFilterText)) {
                            binding.title.setText(filterNamesToCommaValues);
                        }
                        String multipleFilterText = filterNamesToCommaValues.toString();
                        loadFilteredProducts(multipleFilterText, multipleBrandFilterText);
                    } catch (Exception e) {
                        DialogUtils.showToast(ProductsActivity.this, "Sry filters not Applied ");
                    }
                }
            }
        });
        // Handle the back button in the filter panel
        binding.filterPanel.filterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Unchecks every value in every group and refreshes both lists; the product list is not
        // reloaded.
        binding.filterPanel.resetFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterGroups != null) {
                    for (Filter filter : filterGroups) {
                        for (FilterValue data : filter.getFilterValues()) {
                            data.setSelected(false);
                        }
                    }
                    filterGroupAdapter.notifyDataSetChanged();
                    filterValueAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * For request code 2, shows the "MESSAGE" extra as a toast; null data throws, and the catch
     * shows a fixed toast instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            try {
                DialogUtils.showToast(this, data.getStringExtra("MESSAGE"));
            } catch (Exception e) {
                DialogUtils.showToast(this, "Sry filters not Applied ");
            }
        }
    }

    /**
     * With the filter panel open, Back only closes it; otherwise it leaves the screen with the
     * same slide transition as the back button.
     */
    @Override
    public void onBackPressed() {
        // Check if the filter panel is open
        if (isFilterPanelOpen) {
            // Hide the filter panel and show the product list
            binding.filterPanel.filterContainer.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);
            isFilterPanelOpen = false;
        } else {
            // If the filter panel is not open, proceed with the default back action
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.left_enter, R.anim.right_out);
        }
    }

    /**
     * The back view finishes with a slide transition, search opens SearchActivity with page
     * "products", and the filter view opens the panel only when filter groups are present.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                break;

            case R.id.search:
                Intent i = new Intent(ProductsActivity.this, SearchActivity.class);
                i.putExtra("page","products");
                startActivity(i);
                break;
            case R.id.filter_layout: {
                // Hide the product list and show the filter panel
                if (filterGroups != null && filterGroups.size() > 0) {
                    binding.filterPanel.filterContainer.setVisibility(View.VISIBLE);
                    binding.mainLayout.setVisibility(View.GONE);
                    isFilterPanelOpen = true;

                } else {
                    DialogUtils.showToast(this, "No filters are available for this brand.");

                }
            }
            break;
        }
    }
}
