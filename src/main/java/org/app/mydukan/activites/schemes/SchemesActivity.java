/*
 * Builds the scheme screen from three controls: a horizontal brand list, a year spinner and month
 * tabs. onCreate takes categoryId and brandId from extras and deep links, fills the brand list
 * from the brandsParcel extra when it fits the category or from the server otherwise, and relies
 * on the spinner's first selection to build the month pager through setupPager. setupBrands,
 * setBrandFilter and onTabSelected keep the pager on the month index and the brand selection flags
 * in step, and each new year rebuilds the pager adapter. The favourite button opens
 * MySchemesActivity, and back after a splash launch opens HomeActivity first.
 */
package org.app.mydukan.activites.schemes;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.adapters.SchemeListAdapter;
import org.app.mydukan.adapters.TabPagerAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.SchemesBindingBase;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.MonthOption;
import org.app.mydukan.model.pricing.BrandsResponse;
import org.app.mydukan.utils.Base64MonthUtils;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows a horizontal brand list and a pager of months for a chosen year. Brands come from a parcel
 * extra or the server; splash extras can preset brand, year and month, and VIEW deep links can set
 * categoryId and brandId.
 */
public class SchemesActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    SchemesBindingBase binding;
    SchemeListAdapter brandAdapter;
    TabPagerAdapter pagerAdapter;
    /**
     * Set on each tab selection; nothing else in this class reads it.
     */
    int tabPosition;
    /**
     * Zero-based month index used as the pager page: a splash month of "3" becomes 2, and without
     * one it is the current Calendar.MONTH.
     */
    int month;
    /**
     * Year text passed to Base64MonthUtils and TabPagerAdapter; it stays null until the spinner
     * callback assigns it.
     */
    String year;
    /**
     * Holds the MonthOption list for the current year; setupPager replaces it each time, and it
     * feeds both TabPagerAdapter and the tabs.
     */
    List<MonthOption> brands = new ArrayList<>();
    String categoryId = "";
    public String brandId="";
    ArrayAdapter<String> yearAdapter;
    /**
     * False until the first setupPager; while it is false, a splash launch takes year and month
     * from the intent instead of from the spinner.
     */
    private boolean yearSelected = false;
    /**
     * Year requested by the splash extra; setupPager moves the spinner to it once, if it is one of
     * the listed years.
     */
    String selectedYear = null;
    /**
     * Kept so setupPager can remove the previous listener before adding a new one; without that,
     * each year change would leave another listener driving the tabs.
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schemes);
        // Null when the extra is absent; readDeepLink may overwrite both this and brandId.
        categoryId = getIntent().getStringExtra("categoryId");
        brandId = getIntent().hasExtra("brandId") ? getIntent().getStringExtra("brandId") : brandId;
        try {
            boolean isSubscribed = PreferenceUtils.getBoolean2(this, "ISSUBSCRIBED", false);
            if(!isSubscribed) {
                initAds(this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        readDeepLink(getIntent());
        ArrayList<Brand> parcelableExtra = getIntent().getParcelableArrayListExtra("brandsParcel");
        // The parcel is used only when it has at least one brand and the first brand's category is
        // blank or equal to categoryId. Example: categoryId "7" with a parcel whose first brand
        // has category "5" falls back to loadBrands; only the first element is checked.
        if (!(parcelableExtra != null && parcelableExtra.size() > 0 && (DateUtils.isBlank(parcelableExtra.get(0).getCategory()) || parcelableExtra.get(0).getCategory().equals(categoryId)))) {
            loadBrands();
        } else {
            setupBrands(parcelableExtra);
        }
        // On a VIEW link, this second pass sets brandId back to the link's value after setupBrands
        // may have replaced it with the first brand's id. On the server path, setupBrands runs
        // later, after this line.
        readDeepLink(getIntent());
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.favouriteButton.setOnClickListener(this);

        final ArrayList<String> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Three years, newest first: for a current year Y the spinner lists Y, Y-1 and Y-2, and
        // position 0 is Y.
        for (int i = thisYear; i >= thisYear - 2; i--) {
            years.add(Integer.toString(i));
        }
        yearAdapter = new ArrayAdapter<String>(this, R.layout.items_spinner_year, years);
        binding.yearSpinner.setAdapter(yearAdapter);
        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its initial selection by itself, so this runs once at
                // startup with position 0. On that first call after a splash launch, year and
                // month come from the extras instead; the month extra is one-based, so "3" becomes
                // page 2.
                if (getIntent().hasExtra("isFromSplash") && !yearSelected) {
                    if (getIntent().hasExtra("categoryId")) {
                        categoryId = getIntent().getStringExtra("categoryId");
                    }
                    if (getIntent().hasExtra("year")) {
                        selectedYear = getIntent().getStringExtra("year");
                        year = getIntent().getStringExtra("year");
                    }
                    if (getIntent().hasExtra("month"))
                        month = Integer.parseInt(getIntent().getStringExtra("month")) - 1;
                } else {
                    // Later selections, including the one triggered by setupPager's setSelection,
                    // take the year from the spinner.
                    year = years.get(position);
                }
                setupPager(years);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * getQueryParameter returns null for a missing key, so a VIEW link without categoryId or
     * brandId clears that field. Intents with another action or with no data leave both fields
     * alone.
     */
    private void readDeepLink(Intent intent){
        String action = intent.getAction();
        Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String id = data.getQueryParameter("categoryId");
            categoryId = id;
            id = data.getQueryParameter("brandId");
            brandId = id;
        }
    }

    private void setupPager(ArrayList<String> years) {
        // The month tabs are rebuilt from scratch for the new year, and a new TabPagerAdapter is
        // created each time.
        brands = Base64MonthUtils.getMonthOptions(year);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.tabText_color_2), getResources().getColor(R.color.tabText_color_1));
        binding.tabLayout.setOnTabSelectedListener(this);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        if (pageChangeListener != null) {
            binding.brandViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout);
        binding.brandViewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), brands, year);

        binding.brandViewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.brandViewPager);
        // Selects the month page after the adapter is set; with month 2, the third tab is shown.
        binding.brandViewPager.setCurrentItem(month, true);
        pagerAdapter.notifyDataSetChanged();
        // Runs once: moving the spinner to the splash year fires onItemSelected again, which now
        // takes the spinner branch and rebuilds the pager for that year. Example: a splash year of
        // Y-1 selects position 1.
        if (!yearSelected) {
            if (selectedYear != null && years.contains(selectedYear)) {
                binding.yearSpinner.setSelection(years.indexOf(selectedYear));
            }
            yearSelected = true;
        }
    }

    private void setupBrands(ArrayList<Brand> brands) {
        // The first brand becomes the default when there is one.
        if((brandId==null || brandId.isEmpty()) && !brands.isEmpty()) {
            brandId = brands.get(0).getId();
        }
        setBrandFilter(brandId);

        // One flag per brand, 1 for the selected brand and 0 for the others; the first brand
        // starts selected, so three brands give [1, 0, 0].
        List<Integer> brandSelected = new ArrayList<>();
        if (brands != null) {
            for (int i = 0; i < brands.size(); i++) {
                brandSelected.add((i == 0) ? 1 : 0);
            }
        } else {
            brandSelected.add(0);
        }
        binding.brandListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brandAdapter = new SchemeListAdapter(this, brands, brandSelected);
        binding.brandListView.setAdapter(brandAdapter);
        // Without a splash month extra, the pager opens on the current month; Calendar.MONTH is
        // zero-based, like the page index.
        if (!(getIntent().hasExtra("isFromSplash") && getIntent().hasExtra("month"))) {
            month = Calendar.getInstance().get(Calendar.MONTH);
        }
        binding.brandViewPager.setCurrentItem(month, true);
        brandAdapter.notifyDataSetChanged();

        // With a brandId extra, the flags are set again around the matching brand and the list
        // scrolls to it; if no id matches, every flag becomes 0 and the list scrolls to position
        // 0.
        if (getIntent().hasExtra("brandId")) {
            String brandid = getIntent().getStringExtra("brandId");
            int selectedPos = 0;
            for (int i = 0; i < brands.size(); i++) {
                if (brandid.equals(brands.get(i).getId())) {
                    brandSelected.set(i, 1);
                    selectedPos = i;
                } else {
                    brandSelected.set(i, 0);
                }
            }
            binding.brandListView.getLayoutManager().scrollToPosition(selectedPos);
        }
    }

    private void loadBrands() {
        // The loading dialog is shown before the network check, so the offline branch has to hide
        // it again.
        showLoadingDialog();

        if(NetworkUtils.isNetworkAvailable(SchemesActivity.this)) {
            Call<BrandsResponse> call = RetrofitClient.getCachedApi(this)
                    .getBrands(PreferenceUtils.getString2(SchemesActivity.this, "loginToken", ""), categoryId);
            call.enqueue(new ApiCallback<BrandsResponse>(this) {
                @Override
                public void handleResponse(Response<BrandsResponse> response, boolean isSuccess, String message) {
                    BrandsResponse serviceResponse = response.body();
                    if (isSuccess) {
                        // A successful response with a null body or a null brand list leaves the
                        // brand list empty and shows no message.
                        if (serviceResponse != null && serviceResponse.getBrands() != null) {
                            setupBrands(serviceResponse.getBrands());
                        }
                    } else {
                        DialogUtils.showToast(SchemesActivity.this, (serviceResponse != null) ? serviceResponse.getMessage() : "");
                    }
                    hideProgressDialog();
                }

                @Override
                public void handleError(boolean isError, String message) {
                    if ("Invalid Token".equalsIgnoreCase(message)) {
                        signOut(SchemesActivity.this);
                    }
                    DialogUtils.showToast(SchemesActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(SchemesActivity.this);
            hideProgressDialog();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the tab the user picked; pageChangeListener handles the opposite
        // direction.
        tabPosition = tab.getPosition();
        binding.brandViewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only reassigns categoryId and brandId; brands and pages are not reloaded here.
        readDeepLink(intent);
    }

    /**
     * Resetting the current adapter makes the pager rebuild its pages, after which it returns to
     * the month page. Before setupPager has run, pagerAdapter is still null.
     */
    public void setBrandFilter(String id) {
        this.brandId = id;
        binding.brandViewPager.setAdapter(pagerAdapter);
        binding.brandViewPager.setCurrentItem(month, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // Only an isFromSplash extra set to true opens HomeActivity before this activity closes.
        if (getIntent().hasExtra("isFromSplash") && getIntent().getBooleanExtra("isFromSplash", false)) {
            Intent in = new Intent(this, HomeActivity.class);
            startActivity(in);
        }
        finishWithTransition();
    }

    @Override
    public void onClick(View view) {
        // Any view id other than these two falls through to opening HomeActivity.
        switch (view.getId()){
            case R.id.schemes_favourite:
                startActivity(new Intent(SchemesActivity.this, MySchemesActivity.class));
                return;
            case R.id.back:
                finish();
                return;
        }
        startActivity(new Intent(SchemesActivity.this, HomeActivity.class));
    }
}
