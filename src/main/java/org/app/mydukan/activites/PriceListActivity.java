/*
 * Shows a horizontal brand list above scrollable month tabs for a chosen year. Brands come from a
 * parcelable list in the intent when it matches the category, and otherwise from the getBrands
 * API; setupBrands installs them and picks a default brand. The year spinner drives setupTabs,
 * which rebuilds the month pager for selectedYear and jumps to the month index. On its first pass,
 * setupTabs may also move the spinner to a year taken from the intent. brandId, month and
 * filtersApplied are shared across these steps, and storage permission is handled on creation and
 * on each resume.
 */
package org.app.mydukan.activites;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.PriceListPagerAdapter;
import org.app.mydukan.adapters.BrandListAdapter;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.PriceListBinding2;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.MonthData2;
import org.app.mydukan.model.pricing.BrandsResponse;
import org.app.mydukan.utils.Base64MonthUtils;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.StoragePermissionUtils;

import retrofit2.Call;
import retrofit2.Response;

public class PriceListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    PriceListBinding2 binding;
    PriceListPagerAdapter pagerAdapter;

    public String brandId;
    /**
     * Month items for the selected year that back the pager; the parameter of the same name in
     * setupBrands shadows this field.
     */
    List<MonthData2> brands = new ArrayList<>();
    BrandListAdapter brandAdapter;
    String categoryId = "";
    /**
     * Zero-based month used as the pager's current item; it starts at the current calendar month.
     */
    int month;
    ArrayAdapter<String> yearAdapter;
    String selectedYear;
    int tabPosition;
    /**
     * Year string from the intent's year extra, to which setupTabs moves the spinner on its first
     * run; it stays null without that extra.
     */
    String year = null;
    /**
     * Becomes true on the first setupTabs call; after that, spinner selections no longer read year
     * and month from the intent.
     */
    private boolean filtersApplied = false;
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;

    /**
     * A VIEW intent with data sets the category and the brand, and either becomes null if its
     * query parameter is absent.
     */
    private void handleIntent(Intent intent) {
        String appLinkAction = intent.getAction();
        Uri appLinkData = intent.getData();
        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {
            categoryId = appLinkData.getQueryParameter("categoryId");
            brandId = appLinkData.getQueryParameter("brandId");
        }
    }

    /**
     * items is the spinner's year list and is used only to find the position of year.
     */
    private void setupTabs(ArrayList<String> items) {
        LogUtils.logError(selectedYear);
        brands = Base64MonthUtils.getMonthItems(selectedYear);

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.tabLayout.setTabTextColors(
                getResources().getColor(R.color.tabText_color_2),
                getResources().getColor(R.color.tabText_color_1));
        binding.tabLayout.setOnTabSelectedListener(this);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (pageChangeListener != null)
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new PriceListPagerAdapter(getSupportFragmentManager(), brands, selectedYear);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Jumps to month, a zero-based index, before the offscreen limit is set.
        binding.viewPager.setCurrentItem(month, true);
        binding.viewPager.setOffscreenPageLimit(12);
        pagerAdapter.notifyDataSetChanged();

        // The year is preselected only once. setSelection can fire onItemSelected again, which
        // calls back into this method, and the flag, set first, stops that from repeating.
        if (!filtersApplied) {
            filtersApplied = true;
            //Select a Year that we came
            if (year != null && items.contains(year)) {
                int position = items.indexOf(year);
                binding.yearSpinner.setSelection(position);
            }
        }
    }

    private void setupBrands(ArrayList<Brand> brands) {
        // When no brand is preset and the list is non-empty, the first brand becomes the
        // default.
        if (brandId == null && !brands.isEmpty())
            brandId = brands.get(0).getId();

        selectBrand(brandId);

        // Holds one flag per brand, with 1 for the highlighted entry; the first brand is marked by
        // default, so three brands give [1, 0, 0].
        List<Integer> flagBrands = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++) {
            if (i == 0)
                flagBrands.add(1);
            else
                flagBrands.add(0);
        }

        binding.brandsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brandAdapter = new BrandListAdapter(this, brands, flagBrands);
        binding.brandsRecyclerView.setAdapter(brandAdapter);

        binding.viewPager.setCurrentItem(month, true);
        brandAdapter.notifyDataSetChanged();

        // A brandId extra moves the highlight to the matching brand by rewriting the same flag
        // list the adapter was given, then scrolls to that brand. With no match every flag becomes
        // 0 and the list scrolls to position 0. The local brandId shadows the field.
        if ((getIntent()).hasExtra("brandId")) {
            String brandId = getIntent().getStringExtra("brandId");
            int position = 0;
            for (int i = 0; i < brands.size(); i++) {
                if (brandId.equals(brands.get(i).getId())) {
                    flagBrands.set(i, 1);
                    position = i;
                } else {
                    flagBrands.set(i, 0);
                }
            }
            binding.brandsRecyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * Loads the brands for categoryId using the stored login token. The loading dialog is hidden
     * on every path: success, server error, transport error and no network.
     */
    private void fetchBrands() {

        showLoadingDialog();

        if (NetworkUtils.isNetworkAvailable(this)) {
            String token = PreferenceUtils.getString2(this, "loginToken", "");
            Call<BrandsResponse> call = RetrofitClient.getCachedApi(this).getBrands(token, categoryId);
            call.enqueue(new ApiCallback<BrandsResponse>(this) {
                @Override
                public void handleResponse(Response<BrandsResponse> response, boolean isSuccessful, String responseErrorHandler) {
                    BrandsResponse result = response.body();

                    if (isSuccessful) {
                        // A successful reply with no body or no brand list leaves the screen
                        // unchanged.
                        if (result != null && result.getBrands() != null) {
                            setupBrands(result.getBrands());
                        }
                    } else {
                        // The server message is shown when a body exists; otherwise an empty
                        // string is passed as the toast text.
                        DialogUtils.showToast(PriceListActivity.this, result != null ? result.getMessage() : "");
                    }
                    hideProgressDialog();
                }

                @Override
                public void handleError(boolean isTimeoutError, String message) {
                    // A transport error whose message is Invalid Token, in any letter case, signs
                    // the user out.
                    if ("Invalid Token".equalsIgnoreCase(message)) {
                        signOut(PriceListActivity.this);
                    }

                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabPosition = tab.getPosition();
        binding.viewPager.setCurrentItem(tab.getPosition(), true);
    }

    /**
     * Stores the chosen brand and sets the current pager adapter again so its pages are rebuilt,
     * then returns to the month tab.
     */
    public void selectBrand(String id) {
        brandId = id;
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(month, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // Home is opened only for a launch with isFromSplash true, and finishWithTransition then
        // closes this screen in either case.
        if (getIntent().hasExtra("isFromSplash") && getIntent().getBooleanExtra("isFromSplash", false)) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finishWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSecureMode();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_list);
        // Extras are read first so that the app link handled next can override categoryId and
        // brandId.
        categoryId = getIntent().getStringExtra("categoryId");
        brandId = getIntent().getStringExtra("brandId");
        // The default starting tab is the current month, zero-based; the month extra can replace
        // it on the first spinner selection.
        month = Calendar.getInstance().get(Calendar.MONTH);
        /* Processing App Link */
        handleIntent(getIntent());

        ArrayList<Brand> brands = getIntent().getParcelableArrayListExtra("brandsParcel");

        /* Assigning Ad in Banner */
        try {
            if (!PreferenceUtils.getBoolean2(this, "ISSUBSCRIBED", false)) {
                addBannerAd();
                initAds(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The passed list is reused only when it is non-empty and its first brand has either no
        // category or the same category as this screen. Only the first entry is checked, and
        // anything else triggers a fetch.
        if (brands != null && brands.size() > 0 && (DateUtils.isBlank(brands.get(0).getCategoryId()) || TextUtils.equals(brands.get(0).getCategoryId(), categoryId)))
            setupBrands(brands);
        else
            fetchBrands();

        //Permission for writing to external storage
        if (StoragePermissionUtils.requiresRuntimePermission(this)) {
            StoragePermissionUtils.requestStoragePermission(this);
        } else {
            new File(StoragePermissionUtils.externalStoragePath).mkdirs();
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final ArrayList<String> years = new ArrayList<>();
        final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Builds three years, newest first: Y, Y-1, Y-2 for current year Y.
        for (int i = thisYear; i >= (thisYear - 2); i--) {
            years.add(Integer.toString(i));
        }
        yearAdapter = new ArrayAdapter<String>(this,
                R.layout.items_spinner_year, years);
        binding.yearSpinner.setAdapter(yearAdapter);
        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // On the first selection after a splash launch, extras override the category, year
                // and month. For example, a year extra of Y-1 and a month of "5" set selectedYear
                // to Y-1 and month to 4. setupTabs then builds those tabs, marks filtersApplied
                // and moves the spinner to index 1, and that selection takes the else branch with
                // the same year.
                if (getIntent().hasExtra("isFromSplash") && !filtersApplied) {
                    if (getIntent().hasExtra("categoryId")) {
                        categoryId = getIntent().getStringExtra("categoryId");
                    }
                    if (getIntent().hasExtra("year")) {
                        year = getIntent().getStringExtra("year");
                        selectedYear = getIntent().getStringExtra("year");
                    } else {
                        selectedYear = years.get(i);
                    }

                    if (getIntent().hasExtra("month")) {
                        // A non-numeric month extra makes parseInt throw NumberFormatException.
                        month = Integer.parseInt(getIntent().getStringExtra("month")) - 1;
                    }
                } else {
                    selectedYear = years.get(i);
                }
                setupTabs(years);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates only categoryId and brandId; the brands and tabs are not reloaded here.
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and the directory is created only if the first
        // permission was granted.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new File(StoragePermissionUtils.externalStoragePath).mkdirs();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the check and the request repeat every time the screen returns
        // to the foreground.
        if (StoragePermissionUtils.requiresRuntimePermission(this)) {
            StoragePermissionUtils.requestStoragePermission(this);
        } else {
            new File(StoragePermissionUtils.externalStoragePath).mkdirs();
        }
    }
}
