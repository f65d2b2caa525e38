/*
 * Shows the user's price-drop claims, one brand at a time. onCreate sets up the lists and buttons,
 * schedules ad setup after ten seconds for users who are not subscribed, and calls loadClaims.
 * loadClaims fetches all claims and builds a list of distinct brands for a horizontal strip. It
 * picks the first brand when none is chosen, and filterClaimsByBrand then shows that brand's
 * claims sorted by PendingAmountComparator. selectBrand switches the brand and openClaim fetches a
 * product's transactions, then opens ImeiMonthWiseActivity. With PAGE "priceDropCalculator", an
 * update-status button replaces the distributors button and claims reload on every resume.
 */
package org.app.mydukan.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters.BrandAdapter2;
import org.app.mydukan.adapters3.PriceDropClaimAdapter2;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.ApiResponse;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.PriceDropData;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.data.model.SchemeRequest;
import org.app.mydukan.data.model.SchemeSummary;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.databinding.ActivityPriceDropClaimBinding;
import org.app.mydukan.presenter.PlannerPresenter;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.Services.local.SchemeService;

import retrofit2.Response;

public class PriceDropClaimActivity extends BaseActivity implements PlannerPresenter.PlannerView {

    ActivityPriceDropClaimBinding binding;
    BrandAdapter2 brandAdapter;
    PriceDropClaimAdapter2 claimAdapter;
    /**
     * One BrandPriceDetail for each distinct brand id in the last response, kept in the order
     * first seen.
     */
    List<BrandPriceDetail> dealers;
    /**
     * Every claim from the last non-empty response; filterClaimsByBrand picks the selected brand's
     * claims from it.
     */
    List<ProductClaim> claims;
    /**
     * An empty string means no brand is chosen yet; loadClaims then picks the first brand.
     */
    String selectedBrandId = "";
    /**
     * The "PAGE" extra. It is compared with equalsIgnoreCase in onCreate and onResume, so the
     * extra must be present.
     */
    String pageName = "";
    String userId;
    private SchemeService schemeService;

    private PlannerPresenter presenter;

    /**
     * Reads the ISSUBSCRIBED preference. For users who are not subscribed, initAds runs 10000 ms
     * later on the Handler's thread; any exception is only printed.
     */
    private void scheduleSubscriptionPrompt() {
        try {

            boolean isSubscribed = PreferenceUtils.getBoolean2(PriceDropClaimActivity.this, "ISSUBSCRIBED", false);
            if (!isSubscribed) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAds(PriceDropClaimActivity.this);
                    }
                }, 10000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Brand ids are compared without regard to case. Example: claims with brand ids "a", "A" and
     * "b" and a selected id of "a" show two claims. When claims is null or empty, nothing changes
     * on screen; when no claim matches, the empty layout is shown.
     */
    private void filterClaimsByBrand() {
        List<ProductClaim> productClaims = new ArrayList<ProductClaim>();
        if (claims != null && claims.size() > 0) {
            for (int i = 0; i < claims.size(); i++) {
                if (claims.get(i).getProductBrandId().equalsIgnoreCase(selectedBrandId)) {
                    productClaims.add(claims.get(i));
                }
            }

            if (productClaims.size() > 0) {
                showClaims(productClaims);

            } else {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.claimsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Case-insensitive search that skips null entries and null ids; a null or empty list gives
     * false.
     */
    private boolean containsDealer(List<BrandPriceDetail> dealers, String brandId) {
        if (dealers != null && dealers.size() > 0) {
            for (int i = 0; i < dealers.size(); i++) {
                if (dealers.get(i) != null && dealers.get(i).getProductBrandId() != null &&
                        dealers.get(i).getProductBrandId().equalsIgnoreCase(brandId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds one flag per dealer, where 1 marks a highlighted brand. With no brand chosen, only
     * the first is flagged, so three dealers give [1,0,0]. Otherwise every dealer whose id matches
     * selectedBrandId, ignoring case, is flagged. loadClaims calls this before it sets a default,
     * so on the first load the first brand is flagged, which is the same brand it then selects.
     */
    private void setupDealerList(List<BrandPriceDetail> dealerList) {
        List<Integer> selections = new ArrayList<>();

        if (selectedBrandId != null && selectedBrandId.equalsIgnoreCase("")) {
            for (int i = 0; i < dealerList.size(); i++) {
                if (i == 0) {
                    selections.add(1);
                } else {
                    selections.add(0);
                }
            }
        } else {
            for (int i = 0; i < dealerList.size(); i++) {
                if (dealerList.get(i).getProductBrandId().equalsIgnoreCase(selectedBrandId)) {
                    selections.add(1);
                } else {
                    selections.add(0);
                }
            }
        }

        brandAdapter = new BrandAdapter2(PriceDropClaimActivity.this, dealerList, selections, "price-drop-claim");
        binding.brandList.setLayoutManager(new LinearLayoutManager(PriceDropClaimActivity.this, LinearLayoutManager.HORIZONTAL, false));
        binding.brandList.setAdapter(brandAdapter);
        brandAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlanStocksNotFound() {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Records the brand and redraws the claim list for it; the position argument is not used here.
     */
    public void selectBrand(String brandId, int position) {
        selectedBrandId = brandId;
        filterClaimsByBrand();
    }

    public void showClaims(List<ProductClaim> productClaims) {
        // The list passed in is sorted in place. A new adapter is built on each call, carrying the
        // brand id and page name.
        Collections.sort(productClaims, new ProductClaim.PendingAmountComparator());
        claimAdapter = new PriceDropClaimAdapter2(this, productClaims, selectedBrandId,pageName);
        binding.claimList.setLayoutManager(new LinearLayoutManager(PriceDropClaimActivity.this));
        binding.claimList.setAdapter(claimAdapter);
        claimAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlansLoaded(ApiResponse<ArrayList<SchemeDetail>> plans) {

    }

    /**
     * The loading dialog is shown at once and hidden in every path: on success, on error and when
     * offline. The request sends the login token, an empty second argument, the user id and the
     * product id. ImeiMonthWiseActivity opens with request code 101 only when a body arrives, and
     * sellInDate is added only when it is non-null.
     */
    public void openProductDetails(ProductSalesEntry product,String sellInDate) {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(this).getProductTransactions
                    (PreferenceUtils.getString2(this, "loginToken", ""),
                            "", PreferenceUtils.getString2(this, "userId", ""),
                            product.getProductId())
                    .enqueue(new ApiCallback<TransactionResponse>(this) {

                @Override
                public void handleResponse(Response<TransactionResponse> response, boolean status, String message) {
                    hideProgressDialog();
                    if (response != null && response.body() != null) {
                        TransactionResponse Txn = response.body();
                        Intent intent = new Intent(PriceDropClaimActivity.this, ImeiMonthWiseActivity.class);
                        intent.putExtra("isActualStatsPage", true);
                        intent.putExtra("isPriceDropClaim", true);
                        intent.putExtra("product", product);
                        intent.putExtra("allTransaction", Txn);
                        intent.putExtra("criteriaType", "SELL_IN");
                        if (sellInDate!=null)
                        intent.putExtra("sellInDate", sellInDate);
                        startActivityForResult(intent, 101);
                    }
                }

                @Override
                public void handleError(boolean error, String message) {
                    hideProgressDialog();
                }
            });
        } else {
            hideProgressDialog();
            DialogUtils.showNoInternetToast(this);

        }
    }

    @Override
    public void onStocksLoaded(ProductSalesEntry product, TransactionResponse response) {

    }

    public void openClaim(ProductClaim claim,String sellInDate) {
        // Builds a minimal product from the claim, with an empty daily transaction id, which is
        // just enough to request its transactions.
        ProductSalesEntry product = new ProductSalesEntry();
        product.setProductId(claim.getProductId());
        product.setDailyTransactionId("");
        product.setProductBrandId(claim.getProductBrandId());
        product.setPrimaryName(claim.getPrimaryName());
        openProductDetails(product,sellInDate);
    }

    @Override
    public void onPlanStocksLoaded(TransactionResponse transactionResponse, ProductSalesEntry product, String criteriaType) {
        // Opens the same screen as openProductDetails, but without the isPriceDropClaim flag and
        // with an empty sellInDate.
        Intent intent = new Intent(PriceDropClaimActivity.this, ImeiMonthWiseActivity.class);
        intent.putExtra("isActualStatsPage", true);
        intent.putExtra("product", product);
        intent.putExtra("allTransaction", transactionResponse);
        intent.putExtra("criteriaType", criteriaType);
        intent.putExtra("sellInDate", "");
        startActivityForResult(intent, 101);
    }

    @Override
    public void onSchemeSummaryLoaded(SchemeSummary summary, SchemeRequest plans, String productId, String transactionId) {

    }

    @Override
    public void onStocksError(String message) {

    }

    /**
     * The auth key is read from preferences under DateUtils.authKey. A response whose status is
     * false is ignored, and a network error shows its message as a toast.
     */
    public void loadClaims() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(this).getPriceDropClaims
                    (PreferenceUtils.getString2(this, DateUtils.authKey, ""), userId)
                    .enqueue(new ApiCallback<PriceDropData>(this) {
                @Override
                public void handleResponse(Response<PriceDropData> response, boolean status, String message) {
                    if (status) {
                        if (response != null && response.body() != null && response.body().getProductPriceDrops() != null &&
                                response.body().getProductPriceDrops().size() > 0) {
                            // Both lists are cleared before they are refilled, so a reload from
                            // onResume does not add duplicates.
                            dealers.clear();
                            claims.clear();
                            claims.addAll(response.body().getProductPriceDrops());
                            binding.emptyLayout.setVisibility(View.GONE);
                            binding.claimsLayout.setVisibility(View.VISIBLE);
                            // This local list shadows the claims field and collects only the
                            // non-null entries.
                            List<ProductClaim> claims = new ArrayList<>();
                            for (int i = 0; i < response.body().getProductPriceDrops().size(); i++) {
                                BrandPriceDetail brandInfo = new BrandPriceDetail();
                                if (response.body().getProductPriceDrops().get(i) != null) {
                                    brandInfo.setBrandName(response.body().getProductPriceDrops().get(i).getBrandName());
                                    brandInfo.setProductBrandId(response.body().getProductPriceDrops().get(i).getProductBrandId());
                                    claims.add(response.body().getProductPriceDrops().get(i));
                                }
                                // Null entries produce a brand with a null id, which this check
                                // drops, along with brand ids already listed.
                                if (brandInfo.getProductBrandId() != null &&
                                        !containsDealer(dealers, brandInfo.getProductBrandId())) {
                                    dealers.add(brandInfo);
                                }
                            }
                            setupDealerList(dealers);
                            // A brand chosen earlier is kept across reloads; only an empty choice
                            // falls back to the first brand.
                            if (selectedBrandId.equalsIgnoreCase("") && dealers.size() > 0) {
                                selectedBrandId = dealers.get(0).getProductBrandId();
                            }
                            filterClaimsByBrand();
                        } else {
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                            binding.claimsLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void handleError(boolean error, String message) {
                    DialogUtils.showToast(PriceDropClaimActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    @Override
    public void onPlanSubmitted() {

    }

    @Override
    public void onPlanSubmitFailed() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_drop_claim);
        enableSecureMode();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_drop_claim);
        // The presenter takes this activity as its view, so the PlannerView callbacks below
        // receive its results.
        presenter = new PlannerPresenter(this, getLifecycle(), this, RetrofitClient.getCachedApi(this));
        pageName = getIntent().getStringExtra("PAGE");
        binding.updateStatusButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        schemeService = new SchemeService(this);
        dealers = new ArrayList<>();
        claims = new ArrayList<>();

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // In calculator mode, the update-status button takes the place of the distributors button.
        if (pageName.equalsIgnoreCase("priceDropCalculator")) {
            binding.distributorsButton.setVisibility(View.GONE);
            binding.updateStatusButton.setVisibility(View.VISIBLE);
            binding.updateStatusButton.setText("Update Status");
        }
        binding.distributorsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PriceDropClaimActivity.this, DistributorsDetailsActivity.class);
                // The distributors screen opens for the brand currently selected.
                intent.putExtra("BRAND_ID", selectedBrandId);
                intent.putExtra("PAGE", "price-drop");
                startActivity(intent);
            }
        });
        binding.updateStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageName.equalsIgnoreCase("priceDropCalculator")) {
                    launchActivity(PriceDropClaimActivity.this, PriceDropTrackClaimActivity.class);
                }
            }
        });
        // Read before loadClaims, which sends it with the request.
        userId = PreferenceUtils.getString2(PriceDropClaimActivity.this, "userId", "");
        scheduleSubscriptionPrompt();
        loadClaims();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideProgressDialog();
        hideProgressDialog();
        // Only in calculator mode does returning to this screen refetch the claims.
        if (pageName.equalsIgnoreCase("priceDropCalculator"))
            loadClaims();
    }


}
