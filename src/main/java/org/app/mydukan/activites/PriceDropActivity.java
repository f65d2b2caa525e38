/*
 * Shows a scrollable strip of month tabs for a chosen year, with each tab backed by a pager page
 * built from that year and the category. onCreate gathers the category, year and month from intent
 * extras, an app link or a serialized PriceDrop item, then fills a year spinner. Each spinner
 * selection stores selectedYear and calls loadPrices, which rebuilds the pager adapter and tabs
 * and then jumps to the starting month. The tab listener and the page-change listener keep the tab
 * strip and the pager in step in both directions. Storage permission is requested, or the storage
 * directory created, both on creation and on every resume.
 */
package org.app.mydukan.activites;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.TabbedPagerAdapter;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.databinding.PriceDropBinding;
import org.app.mydukan.model.MonthData;
import org.app.mydukan.model.PriceDrop;
import org.app.mydukan.utils.Base64MonthUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.StoragePermissionUtils;
import org.app.mydukan.utils.PreferenceUtils;

public class PriceDropActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    public PriceDropBinding binding;
    TabbedPagerAdapter pagerAdapter;
    int year;
    /**
     * Zero-based month index used as the starting tab; -1 means no month was given.
     */
    int month = -1;
    PriceDrop details;
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    List<MonthData> months = new ArrayList<>();
    String categoryId = "";
    String categoryName = "";
    /**
     * Year string picked in the spinner, passed to the month helper and the pager adapter; it is
     * null until the spinner reports its first selection.
     */
    String selectedYear;
    ArrayAdapter<String> yearAdapter;

    /**
     * Takes the category from an app link, but only for a VIEW intent that carries a data URI.
     * getQueryParameter returns null for a missing parameter, so either field can become null
     * here.
     */
    private void handleIntent(Intent intent) {
        String appLinkAction = intent.getAction();
        Uri appLinkData = intent.getData();
        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {
            categoryId = appLinkData.getQueryParameter("categoryId");
            categoryName = appLinkData.getQueryParameter("categoryName");
        }
    }

    private void loadPrices() {
        // months is rebuilt for every chosen year before the adapter is made from it.
        months = Base64MonthUtils.getMonthChoices(selectedYear);

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.tabLayout.setTabTextColors(
                getResources().getColor(R.color.tabText_color_2),
                getResources().getColor(R.color.tabText_color_1));
        binding.tabLayout.setOnTabSelectedListener(this);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // loadPrices runs on every year change, so the previous page-change listener is removed
        // first; otherwise listeners would pile up and each one would move the tabs on every
        // swipe.
        if (pageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // A new adapter is made for each year because months, selectedYear and categoryId are
        // fixed when it is constructed.
        pagerAdapter = new TabbedPagerAdapter(getSupportFragmentManager(), months, selectedYear, categoryId);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Keeps up to 12 pages on each side of the current one alive, so swiping between months
        // does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(12);
        pagerAdapter.notifyDataSetChanged();

        // Calendar.MONTH is zero-based (January is 0), the same base as month, so either value is
        // used directly as the tab index.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        // A negative value counts as no month given, so the tab for the current calendar month is
        // shown instead.
        if (month >= 0) {
            binding.viewPager.setCurrentItem(month, true);
        } else {
            binding.viewPager.setCurrentItem(currentMonth, true);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Copies tab taps onto the pager; the page-change listener covers the opposite direction.
        binding.viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onBackPressed() {
        // When launched with isFromSplash true, back opens the home screen instead of calling
        // finish; finishWithTransition runs in both cases.
        if (getIntent().hasExtra("isFromSplash") && getIntent().getBooleanExtra("isFromSplash", false)) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            finish();
        }
        finishWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableSecureMode();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_drop);

        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.setOnTabSelectedListener(this);

        //Permission for writing to external storage
        if (StoragePermissionUtils.requiresRuntimePermission(this)) {
            StoragePermissionUtils.requestStoragePermission(this);
        } else {
            new File(StoragePermissionUtils.externalStoragePath).mkdirs();
        }


        try {
            if (!PreferenceUtils.getBoolean2(this, "ISSUBSCRIBED", false)) {
                addBannerAd();
                initAds(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        // Optional item passed in the intent; its creation date supplies the starting year and
        // month.
        details = (PriceDrop) getIntent().getSerializableExtra("HOME_PRICEDROP_DETAILS");
        // Year and month come from the item's creation date. If parsing fails, the error is logged,
        // year stays 0 and month stays -1.
        if (details != null) {
            try {
                details.getDateCreated();
                year = getYear(details.getDateCreated());
                month = getMonth(details.getDateCreated());

            } catch (Exception ex) {
                ex.printStackTrace();
                LogUtils.logError(ex.getMessage());
            }

        }

        /* Assigning Ad in Banner */
        try {
            if (!PreferenceUtils.getBoolean2(this, "ISSUBSCRIBED", false)) {
                addBannerAd();
                initAds(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Order matters here: the app link may override the extras read above, and a categoryId
        // extra, when present, then wins over the link again.
        handleIntent(getIntent());
        if (getIntent().hasExtra("categoryId")) {
            categoryId = getIntent().getStringExtra("categoryId");
        }
        if (getIntent().hasExtra("year")) {
            // The year extra is read as a string, and a non-numeric value makes parseInt throw
            // NumberFormatException.
            year = Integer.parseInt(getIntent().getStringExtra("year"));
        }
        if (getIntent().hasExtra("month")) {
            // The month extra is one-based and is turned zero-based to match the tab index, so "3"
            // becomes 2.
            month = Integer.parseInt(getIntent().getStringExtra("month")) - 1;
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        final ArrayList<String> years = new ArrayList<>();
        final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // Builds four entries, newest first: with current year Y the list is Y, Y-1, Y-2, Y-3, so
        // position 0 is the current year.
        for (int i = thisYear; i >= (thisYear - 3); i--) {
            years.add(Integer.toString(i));
        }
        yearAdapter = new ArrayAdapter<String>(this,
                R.layout.items_spinner_year, years);
        binding.yearSpinner.setAdapter(yearAdapter);
        // year is above 0 only when it came from the item's date or from the year extra.
        if (year > 0) {
            int position;
            if (years.contains(Integer.toString(year))) {
                position = years.indexOf(Integer.toString(year));
            } else {
                // A year outside the four listed is appended to the same list the adapter was
                // built from, so it takes the last position; for example, Y-5 goes to index 4.
                years.add(Integer.toString(year));
                position = years.indexOf(Integer.toString(year));

            }
            binding.yearSpinner.setSelection(position);
        } else {
            binding.yearSpinner.setSelection(0);
        }

        // loadPrices is reached only through this listener, so the tabs are first built when the
        // spinner reports its initial selection and rebuilt on each year change after that.
        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedYear = years.get(i);
                loadPrices();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        for (int i = 0; i < years.size(); i++) {
            years.get(i).equalsIgnoreCase(String.valueOf(thisYear));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the category fields are updated; the tabs keep their current adapter until the next
        // year selection calls loadPrices.
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and the directory is created only when the first
        // requested permission was granted.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new File(StoragePermissionUtils.externalStoragePath).mkdirs();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, so the check and the request
        // repeat on each resume.
        if (StoragePermissionUtils.requiresRuntimePermission(this)) {
            StoragePermissionUtils.requestStoragePermission(this);
        } else {
            new File(StoragePermissionUtils.externalStoragePath).mkdirs();
        }
    }
}
