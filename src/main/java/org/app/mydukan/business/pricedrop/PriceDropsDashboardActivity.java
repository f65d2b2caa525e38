/*
 * Builds the price-drop dashboard: a horizontal strip of months and, under it, one summary per
 * brand for the selected month. onCreate shows a progress dialog and requests the yearly drops.
 * showRefreshedPriceDrops flattens every year's months into monthlyDrops and selects index 0.
 * Picking a month in the header adapter calls back into showYearAt with an index into that flat
 * list, which rebuilds both adapters. Clicking a brand opens the claim screen for that brand's
 * year and month, and a RESULT_OK from it triggers a fresh request.
 */
package org.app.mydukan.business.pricedrop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.crashlytics.android.answers.CustomEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters3.DashboardAdapter;
import org.app.mydukan.adapters3.PriceDropHeaderAdapter;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.PriceDropBrandSummary;
import org.app.mydukan.data.model.PriceDropMonth;
import org.app.mydukan.data.model.PriceDropSummary;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.databinding.PriceDropDashboardActivityBinding;
import org.app.mydukan.presenter.AllPriceDropPresenter;
import org.app.mydukan.utils.DateTextUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;

public class PriceDropsDashboardActivity extends BaseActivity implements DashboardAdapter.OnDashboardClickListener,
        PriceDropHeaderAdapter.HeaderClickListener, AllPriceDropPresenter.PriceDropView {

    private PriceDropDashboardActivityBinding binding;
    private AppCompatImageView backButton;
    private AppCompatTextView titleView;
    private AllPriceDropPresenter presenter;
    private String userId;
    /**
     * Kept so onDashboardClick can find the year object to pass to the claim screen.
     */
    private List<PriceDropSummary> yearlyPriceDrops;
    private PriceDropHeaderAdapter yearAdapter;
    private DashboardAdapter brandAdapter;
    /**
     * All months of all years, laid out year by year in the order the presenter returned them;
     * month positions used here index this flat list.
     */
    private List<PriceDropMonth> monthlyDrops;

    /**
     * Both callers pass an index into monthlyDrops. A new header adapter is built each time with
     * that index as its selected position, and the "dashboard" argument is its mode.
     */
    private void showYearAt(int yearPosition){
        if(monthlyDrops != null && monthlyDrops.size() > 0) {
            yearAdapter = new PriceDropHeaderAdapter(this, this, monthlyDrops,
                    yearPosition,"dashboard");
            binding.rvMonths.setAdapter(yearAdapter);
            yearAdapter.notifyDataSetChanged();
        }
        showBrands(yearPosition);
    }

    // Aggregates the selected month's product claims into one summary per brand.
    private void showBrands(int monthPosition){
        // Grouping is in two passes: collect distinct brand ids, then sum every product whose
        // brand id matches each one.
        List<PriceDropBrandSummary> brandSumarry  = new ArrayList<>();
        // HashSet iteration order is not defined, so brands may appear in a different order from
        // the products.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < monthlyDrops.get(monthPosition).getProducts().size(); i++){
            set.add(monthlyDrops.get(monthPosition).getProducts().get(i).getProductBrandId());
        }
        List<String> strings = new ArrayList<>(set);
        for (int i = 0; i < strings.size(); i++) {
            List<ProductClaim> products = monthlyDrops.get(monthPosition).getProducts();
            PriceDropBrandSummary brand = new PriceDropBrandSummary();
            int totalPendingImies = 0, totalClaimedImies = 0, totalPendingAmount = 0, totalClaimedAmount = 0;
            for (int j = 0; j < products.size(); j++){
                if(strings.get(i).equals(products.get(j).getProductBrandId())){
                    // Name, date and id are overwritten by each matching product, so the last
                    // match wins.
                    brand.setBrandName(products.get(j).getBrandName());
                    brand.setPriceDropDate(products.get(j).getPriceDropDate());
                    brand.setProductBrandId(products.get(j).getProductBrandId());
                    // Example: brand A with two products, pending 100 and 50 and pending IMEI
                    // lists of 2 and 1, sums to pending amount 150 and 3 pending IMEIs.
                    totalPendingAmount = totalPendingAmount + products.get(j).getTotalPendingAmount();
                    totalClaimedAmount = totalClaimedAmount + products.get(j).getTotalClaimedAmount();
                    totalPendingImies = totalPendingImies + products.get(j).getPendingImeis().size();
                    totalClaimedImies = totalClaimedImies + products.get(j).getClaimedImeis().size();
                }
            }
            brand.setTotalPendingImei(totalPendingImies);
            brand.setTotalSettledImei(totalClaimedImies);
            brand.setTotalPendingAmount(totalPendingAmount);
            brand.setTotalSettledAmount(totalClaimedAmount);
            brandSumarry.add(brand);
        }

        // The month index is handed to the adapter along with the summaries.
        brandAdapter = new DashboardAdapter(this, this,brandSumarry,
                monthPosition);
        binding.rvBrands.setAdapter(brandAdapter);
        brandAdapter.notifyDataSetChanged();
    }

    private void initViews(){
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initViews runs after the refresh request in onCreate, and it sets the months list to lay
        // out horizontally.
        titleView.setText("Back To Dashboard");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvMonths.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showPriceDrops(List<PriceDropSummary> yearlyPriceDrops) {

    }

    @Override
    public void onDashboardClick(PriceDropBrandSummary brandSummary) {
        Intent intent = new Intent(this, ExpandablePriceDropClaimActivity.class);

        // Matches the brand's drop date against each year; if several years match, the last
        // match's extras overwrite the earlier ones.
        for (int i=0; i < yearlyPriceDrops.size();i++){
            if(yearlyPriceDrops.get(i).getPriceDropYear().equals(DateTextUtils.getYear(brandSummary.getPriceDropDate()))){
                intent.putExtra("yearlyPriceDrops", yearlyPriceDrops.get(i));
                for (int j =0; j < yearlyPriceDrops.get(i).getMonthlyPriceDrops().size();j++){
                    // The break only leaves the month loop. If no month matches,
                    // selectedMonthPosition is not added to the intent.
                    if(yearlyPriceDrops.get(i).getMonthlyPriceDrops().get(j).getPriceDropMonth().equals(DateTextUtils.getYearMonth(brandSummary.getPriceDropDate()))){
                        intent.putExtra("selectedMonthPosition", j);
                        break;
                    }
                }
            }
        }
        intent.putExtra("brandId",brandSummary.getProductBrandId());
        // Request code 103 is the one onActivityResult checks to refresh.
        startActivityForResult(intent, 103);
    }

    @Override
    public void showRefreshedPriceDrops(List<PriceDropSummary> yearlyPriceDrops) {
        // Closes the progress dialog opened in onCreate, whether or not data arrived.
        ProgressDialogUtils.dismissProgress(this);
        this.yearlyPriceDrops = yearlyPriceDrops;
        // Rebuilt from scratch on every refresh, so results from a previous call never pile up.
        monthlyDrops = new ArrayList<>();
        if(yearlyPriceDrops != null){
            for (int i = 0; i < yearlyPriceDrops.size(); i++){
                for (int j =0; j < yearlyPriceDrops.get(i).getMonthlyPriceDrops().size();j++){
                    monthlyDrops.add(yearlyPriceDrops.get(i).getMonthlyPriceDrops().get(j));
                }
            }

            // An empty flat list swaps the content for the no-drops view; a null list only shows a
            // toast and leaves visibility unchanged.
            if(monthlyDrops.size() > 0){
                showYearAt(0);
                binding.lnContent.setVisibility(View.VISIBLE);
                binding.tvNoDrops.setVisibility(View.GONE);
            } else {
                binding.lnContent.setVisibility(View.GONE);
                binding.tvNoDrops.setVisibility(View.VISIBLE);
            }
        } else {
            DialogUtils.showToast(this, "No Price Drops Available!");
        }
    }

    @Override
    public void onMonthSelected(int monthPosition) {
        // The header adapter's position is an index into the flat monthlyDrops list.
        showYearAt(monthPosition);
    }

    @Override
    public void onYearSelected(int yearPosition) {
    }

    @Override
    public void showRefreshError(String message) {
        ProgressDialogUtils.dismissProgress(this);
        // Shows a fixed message and ignores the message passed in.
        DialogUtils.showToast(this, "No Price Drops Available");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the claim screen triggers a
        // refresh.
        if(requestCode == 103 && resultCode == RESULT_OK) {
            presenter.refreshPriceDrops(userId, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.price_drop_dashboard_activity);
        presenter = new AllPriceDropPresenter(this, getLifecycle(),this,
                RetrofitClient.getCachedApi(this));
        userId = PreferenceUtils.getString2(this,"userId","");
        // The dialog is shown before the request so either callback can dismiss it.
        ProgressDialogUtils.showProgress(this);
        presenter.refreshPriceDrops(userId,true);
        initViews();
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new CustomEvent("PriceDropsDashboard"));
    }
}
