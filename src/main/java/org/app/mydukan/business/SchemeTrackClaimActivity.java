/*
 * Lists a user's daily transactions as claim records, split into pending and settled tabs, with a
 * horizontal strip of the brands found in them. onCreate reads the token and user id from
 * preferences and calls fetchClaims. The response callback first builds the distinct-brand strip
 * through containsClaim and showClaimItems, then fills claimRecords. loadRecordsByStatus filters
 * claimRecords by the shared status field. The pending and settled buttons, and onSchemeSelected,
 * recolour the two buttons, set status and filter again.
 */
package org.app.mydukan.business;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters.BrandAdapter2;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.DailyTransactionResponse;
import org.app.mydukan.databinding.TrackClaimBindingBase;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SchemeTrackClaimActivity extends BaseActivity {

    TrackClaimBindingBase binding;

    BrandAdapter2 adapter;
    String selectedScheme;
    String loginToken;
    String userId;
    String fromDate;
    String toDate;
    /**
     * Starts as "pending", so the first load after fetching shows pending records.
     */
    String status="pending";
    /**
     * Distinct brands, one entry per brand id, rebuilt on each successful fetch.
     */
    List<BrandPriceDetail> claimItems;
    /**
     * Every transaction from the last non-empty response, unfiltered; the tabs filter from this
     * list each time.
     */
    List<DailyTransaction> claimRecords;
    private SchemeService trackingService;

    private void showClaimItems(List<BrandPriceDetail> items) {

        // Only the first brand starts out selected
        List<Integer> sizeList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                sizeList.add(1);
            } else {
                sizeList.add(0);
            }
        }

        // A new adapter replaces the old one on every call, with "scheme-track-claim" passed as
        // its mode string.
        adapter = new BrandAdapter2(this, items, sizeList,"scheme-track-claim");
        binding.brandRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.brandRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Matches brand ids without regard to case and skips null entries or ids; a null or empty list
     * returns false.
     */
    private boolean containsClaim(List<BrandPriceDetail> prodList, String specProdId) {
        if (prodList != null && prodList.size() > 0) {
            for (int i = 0; i < prodList.size(); i++) {
                if (prodList.get(i) != null && prodList.get(i).getProductBrandId() != null &&
                        prodList.get(i).getProductBrandId().equalsIgnoreCase(specProdId))
                    return true;
            }
        }

        return false;
    }

    /**
     * Pending means the total profit minus the summed claimed amounts is above zero, and settled
     * means any amount has been claimed, so one record can appear under both tabs.
     */
    private void loadRecordsByStatus() {
        List<DailyTransaction> matches = new ArrayList<>();
        int claimAmount = 0;
        if(status.equalsIgnoreCase("pending")){
            for (int i = 0; i < claimRecords.size(); i++) {
                claimAmount = 0;
                // The sum is cut to an int after each addition, for example claims 40.5 and 30.9
                // give (int)40.5 = 40, then (int)70.9 = 70.
                for (int j = 0; j < claimRecords.get(i).getClaims().size(); j++) {
                    claimAmount = (int) (claimAmount +  claimRecords.get(i).getClaims().get(j).getSchemeClaimedAmount());
                }
                // With a total profit of "150.75" and claims summing to 70, pendingAmount is 150 -
                // 70 = 80, so the record counts as pending; a record fully claimed gives 0 and is
                // left out.
                int pendingAmount =(int)Double.parseDouble(claimRecords.get(i).getTotalProfitAmount()) -claimAmount;
                if (pendingAmount > 0){
                    matches.add(claimRecords.get(i));
                }
            }
        }else{
            for (int i = 0; i < claimRecords.size(); i++) {
                claimAmount = 0;
                for (int j = 0; j < claimRecords.get(i).getClaims().size(); j++) {
                    claimAmount = (int) (claimAmount +  claimRecords.get(i).getClaims().get(j).getSchemeClaimedAmount());
                }
                Double.parseDouble(claimRecords.get(i).getTotalProfitAmount());
                if (claimAmount > 0){
                    matches.add(claimRecords.get(i));
                }
            }
        }

        // A new TrackClaimAdapter built with the current status is set on each filter; with no
        // matches the no-data layout is shown instead.
        if (matches.size() > 0) {
            binding.noDataLayout.setVisibility(View.GONE);
            binding.dataLayout.setVisibility(View.VISIBLE);
            TrackClaimAdapter adapter=new TrackClaimAdapter(this,matches,status);
            binding.modelsRecycler.setLayoutManager(new LinearLayoutManager(this));
            binding.modelsRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.dataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the tabs to pending, with the same colours as the pending button, and filters again;
     * the records are not filtered by the scheme id.
     */
    public void onSchemeSelected(String schemeId, int pos) {
        selectedScheme = schemeId;
        binding.pendingButton.setBackgroundColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.blue_purple));
        binding.pendingButton.setTextColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.white));
        binding.settledButton.setBackgroundColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.white));
        binding.settledButton.setTextColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.blue_purple));
        status = "pending";
        loadRecordsByStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scheme_track_claim);
        // Both lists are created before fetchClaims, because its callback clears and refills them.
        claimItems = new ArrayList<>();
        trackingService = new SchemeService(this);
        fromDate = getIntent().getStringExtra("from");
        toDate = getIntent().getStringExtra("to");
        claimRecords = new ArrayList<>();
        loginToken = PreferenceUtils.getString(this, "loginToken", "");
        userId = PreferenceUtils.getString(this, "userId", "");
        fetchClaims();

        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.pendingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.pendingButton.setBackgroundColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.blue_purple));
                binding.pendingButton.setTextColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.white));
                binding.settledButton.setBackgroundColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.white));
                binding.settledButton.setTextColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.blue_purple));
                status = "pending";
                loadRecordsByStatus();
            }
        });

        binding.settledButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.settledButton.setBackgroundColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.blue_purple));
                binding.settledButton.setTextColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.white));
                binding.pendingButton.setBackgroundColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.white));
                binding.pendingButton.setTextColor(ContextCompat.getColor(SchemeTrackClaimActivity.this, R.color.blue_purple));
                status = "settled";
                loadRecordsByStatus();
            }
        });


    }

    public void fetchClaims() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            Call<DailyTransactionResponse> call = RetrofitClient.getCachedApi(this)
                    .getDailyTransactions(loginToken, userId);

            call.enqueue(new ApiCallback<DailyTransactionResponse>(this) {
                @Override
                public void handleResponse(Response<DailyTransactionResponse> response, boolean isNetworkAvailable, String errorMsg) {
                    // When the callback reports no network, nothing on screen changes.
                    if (isNetworkAvailable) {
                        if (response.body() != null && response.body().getDailyTransactions() != null && response.body().getDailyTransactions().size() > 0) {
                            claimItems.clear();
                            for (int i = 0; i < response.body().getDailyTransactions().size(); i++) {
                                // Only transactions with a non-empty brand id and brand name add a
                                // brand to the strip.
                                if (response.body().getDailyTransactions().get(i).getBrandId() != null && !response.body().getDailyTransactions().get(i).getBrandId().equalsIgnoreCase("") &&
                                        response.body().getDailyTransactions().get(i).getBrandName()!= null && !response.body().getDailyTransactions().get(i).getBrandName().equalsIgnoreCase("")) {
                                    // Removes duplicate brand ids, so the strip has one chip per
                                    // brand, for example ids "B1", "b1", "B2" give two chips.
                                    if (!containsClaim(claimItems, response.body().getDailyTransactions().get(i).getBrandId())) {
                                        BrandPriceDetail pm = new BrandPriceDetail();
                                        pm.setBrandName(response.body().getDailyTransactions().get(i).getBrandName());
                                        pm.setProductBrandId(response.body().getDailyTransactions().get(i).getBrandId());

                                        claimItems.add(pm);
                                    }
                                }

                            }
                            // The strip is built before claimRecords is replaced. The records
                            // list is then filled by filtering on the current status.
                            showClaimItems(claimItems);
                            claimRecords.clear();
                            claimRecords.addAll(response.body().getDailyTransactions());
                            binding.noDataLayout.setVisibility(View.GONE);
                            binding.dataLayout.setVisibility(View.VISIBLE);
                            // Filters with the tab that is currently selected.
                            loadRecordsByStatus();
                            hideKeyboard();
                        } else {
                            // An empty or missing list clears the records and shows the no-data
                            // layout, while the brand strip keeps its earlier contents.
                            claimRecords.clear();
                            binding.noDataLayout.setVisibility(View.VISIBLE);
                            binding.dataLayout.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void handleError(boolean isNetworkAvailable, String errorMsg) {
                    // Shows the callback's error message and closes any progress dialog the base
                    // activity shows.
                    DialogUtils.showToast(SchemeTrackClaimActivity.this, errorMsg);
                    hideProgressDialog();
                }
            });

        } else {
            DialogUtils.showNoInternetToast(SchemeTrackClaimActivity.this);
        }
    }

    @Override
    public void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // Only runs when a view has focus, because the window token comes from that view.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
