/*
 * Shows a year's months as scrollable tabs over a ViewPager, with a spinner offering the current
 * year and the three before it. onCreate reads the brand, sell-in date, criteria type and a cached
 * TransactionResponse from the Intent, works out a starting year and zero-based month, and
 * preselects the spinner. The spinner's item-selected callback then calls onMonthSelected, which
 * builds the tabs. After a save or delete reported through the listener callbacks,
 * fetchTransactions reloads the data and rebuilds the tabs on the current page. statsPageActive,
 * set by a filter callback, decides whether leaving reports RESULT_OK.
 */
package org.app.mydukan.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.MonthData;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.databinding.PriceListBaseBinding;
import org.app.mydukan.utils.Base64MonthUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImeiMonthWiseActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ImeiEntryDialog.DeleteListener, EnterImeisDialog.EnterImeisListener, PriceDropMonthFragment.PriceDropMonthListener{
    public PriceListBaseBinding binding;
    TabPagerAdapter pagerAdapter;
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    String brandId;
    /**
     * Month entries from Base64MonthUtils for selectedYear; replaced on every rebuild and handed
     * to the pager adapter.
     */
    List<MonthData> transactions = new ArrayList<>();
    String sellInDate = "";
    ArrayAdapter<String> yearAdapter;
    String selectedYear;
    /**
     * Year and zero-based month the screen opens on; month is also the page chosen when
     * onMonthSelected gets the sentinel 100.
     */
    int sellInYear;
    int month;
    String userId;
    /**
     * Becomes true once the isActualStatsPage filter is reported; nothing here clears it.
     */
    private boolean statsPageActive = false;
    /**
     * Starts as the Intent's allTransaction extra and is replaced by each successful
     * fetchTransactions response.
     */
    private TransactionResponse allTransaction = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_imei_month_wise);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.setOnTabSelectedListener(this);
        brandId = getIntent().getStringExtra("brandId");
        sellInDate = getIntent().getStringExtra("sellInDate");
        allTransaction = getIntent().getParcelableExtra("allTransaction");
        String criteriaType = getIntent().getStringExtra("criteriaType");
        // Switching on a String throws NullPointerException when it is null, so criteriaType must
        // be present; SELL_IN and STOCK get the same title.
        switch (criteriaType){
            case "SELL_IN":
                binding.titleText.setText("Update Sell In/Purchase");
                break;
            case "STOCK":
                binding.titleText.setText("Update Sell In/Purchase");
                break;
            case "SELL_OUT":
                binding.titleText.setText("Update Sell Out");
                break;
            default:
                binding.titleText.setText("Update");
        }
        userId = PreferenceUtils.getString(this,"userId","");
        // With no sell-in date the screen opens on today's year and month. The local month shadows
        // the field, and its default is the field plus one so that the later minus one gives back
        // today's month: with Calendar.MONTH 2 the default is 3 and the tab is 2. The month extra
        // is applied only when a year extra is present.
        if (sellInDate==null || sellInDate.equalsIgnoreCase("")){
            Calendar calendar = Calendar.getInstance();
            sellInYear = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            // getExtras() must not be null here, so the Intent has to carry at least one extra.
            String year = getIntent().getExtras().getString("year",null);
            int month = getIntent().getExtras().getInt("month",this.month+1);
            if (year!=null){
                sellInYear = Integer.valueOf(year);
                selectedYear = year;
                // The month extra counts from 1 and the tabs from 0: a month extra of 5 opens tab
                // 4.
                this.month = month-1;
            }
        }else {
            // The sell-in date must be yyyy-MM-dd; its month becomes the zero-based tab, so a
            // month part of 07 gives tab 6. The year and month extras then take precedence, as in
            // the branch above.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date sellInDateSelected = format.parse(sellInDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(sellInDateSelected);
                sellInYear = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                String year = getIntent().getExtras().getString("year",null);
                int month = getIntent().getExtras().getInt("month",this.month+1);
                if(year!=null){
                    sellInYear = Integer.valueOf(year);
                    selectedYear = year;
                    this.month = month-1;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Four years, newest first: the current year at index 0 down to three years back at index
        // 3.
        final ArrayList<String> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = thisYear; i >=(thisYear-3) ; i--) {
            years.add(Integer.toString(i));
        }
        yearAdapter = new ArrayAdapter<>(this, R.layout.items_spinner_year, years);
        binding.yearSpinner.setAdapter(yearAdapter);
        // ArrayAdapter keeps a reference to the list it was given, so a year outside the four is
        // appended to years itself and found by getPosition at index 4. The listener below reads
        // the same list, so spinner positions and years stay aligned.
        if (sellInYear > 0) {
            if (years.contains(Integer.toString(sellInYear))) {
                int spinnerPosition = yearAdapter.getPosition(String.valueOf(sellInYear));
                binding.yearSpinner.setSelection(spinnerPosition);
            }else {
                years.add((Integer.toString(sellInYear)));
                int spinnerPosition = yearAdapter.getPosition(String.valueOf(sellInYear));
                binding.yearSpinner.setSelection(spinnerPosition);
            }
        } else {
            binding.yearSpinner.setSelection(0);
        }
        // Every year change rebuilds the tabs; 100 tells onMonthSelected to open the stored month
        // rather than a fixed index.
        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                selectedYear = years.get(i);
                onMonthSelected(100);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        for (int i = 0 ; i < years.size(); i++){
            String calendarYear = years.get(i);
            if(calendarYear.equalsIgnoreCase(String.valueOf(thisYear))){
            }
        }
    }

    /**
     * Rebuilds the whole pager for selectedYear: a new month list, a new adapter and a new
     * page-change listener linked to the tabs. postion 100 selects the stored month field; any
     * other value is used as the page index, which is how fetchTransactions keeps the user on the
     * page they were viewing.
     */
    private void onMonthSelected(int postion){
        transactions = Base64MonthUtils.getMonthChoices(selectedYear);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.tabText_color_2), getResources().getColor(R.color.tabText_color_1));
        binding.tabLayout.setOnTabSelectedListener(this);
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each rebuild registers a fresh listener, so the previous one is removed first; otherwise
        // they would pile up across rebuilds.
        if (pageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), transactions,selectedYear,userId);
        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager fills the tabs from the adapter, so it must follow setAdapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        pagerAdapter.notifyDataSetChanged();
        if (postion==100)
        binding.viewPager.setCurrentItem(month,true);
        else {
            binding.viewPager.setCurrentItem(postion,true);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only a failed entry dismisses the dialog passed in; on success nothing happens here.
     */
    @Override
    public void onImeisEntered(android.support.v4.app.DialogFragment childFragmentManager, TransactionResponse response, String criteriaType, String selectedBrandID, boolean success) {
        if (!success){
            childFragmentManager.dismiss();
        }
    }

    /**
     * A saved sell-in reloads the transactions so that the rebuilt tabs reflect it.
     */
    @Override
    public void onSellInSaved() {
        fetchTransactions();
    }

    @Override
    public void onFilterSelected(String filter) {
        if (filter!= null && filter.equals("isActualStatsPage")){
            statsPageActive = true;
        }
    }

    /**
     * Deleting IMEIs triggers the same reload as a save.
     */
    @Override
    public void onImeisDeleted() {
        fetchTransactions();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        PriceDropMonthFragment fragment = (PriceDropMonthFragment)pagerAdapter.getItem(binding.viewPager.getCurrentItem());
    }

    /**
     * Keeps the pager in step when a tab is tapped; the page-change listener handles the reverse
     * direction.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        binding.viewPager.setCurrentItem(tab.getPosition(),true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        PriceDropMonthFragment fragment = (PriceDropMonthFragment)pagerAdapter.getItem(binding.viewPager.getCurrentItem());
    }

    /**
     * setResult has to come before the activity finishes for the empty RESULT_OK to reach the
     * caller. It is sent only when the stats page was active; otherwise the caller gets the
     * default result. The slide animation is applied after finish.
     */
    @Override
    public void onBackPressed() {
        if(statsPageActive){
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    public void fetchTransactions(){
        // The product extra supplies the daily transaction id and product id; if it is missing,
        // the NullPointerException is caught below and a toast is shown.
        final ProductSalesEntry product = getIntent().getParcelableExtra("product");
        try {
            ApiService apiService = RetrofitClient.getCachedApi(this);
            String authToken = (PreferenceUtils.getString(this, "loginToken", ""));
            Call<TransactionResponse> call = apiService.getTransactions(authToken, product.getDailyTransactionId(),PreferenceUtils.getString(this, "userId",""),product.getProductId());
            // Only a successful response with a body updates allTransaction and rebuilds the tabs
            // on the current page. Exceptions inside are swallowed and handleError does nothing,
            // so a failed reload leaves the screen unchanged.
            Callback<TransactionResponse> callback = new ApiCallback<TransactionResponse>(this) {
                @Override
                public void handleResponse(Response<TransactionResponse> response, boolean success, String apiMessage) {
                    try{
                    if (success){
                        if (response.body()!=null){
                            setAllTransaction(response.body());
                            onMonthSelected(binding.viewPager.getCurrentItem());
                        }
                    }
                }catch (Exception e){

                    }
                }

                @Override
                public void handleError(boolean responseError, String message) {

                }
            };
            call.enqueue(callback);
        }catch (Exception e){
            e.printStackTrace();
            DialogUtils.showToast(this,"Something went Wrong, Please try Later");
        }
    }

    public void setAllTransaction(TransactionResponse allTransaction) {
        this.allTransaction = allTransaction;
    }

    /**
     * Returns the latest transactions: either the Intent extra or the last fetched response.
     */
    public TransactionResponse getAllTransaction() {
        return allTransaction;
    }
}
