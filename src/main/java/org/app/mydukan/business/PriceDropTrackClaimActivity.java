/*
 * Shows price-drop claims for one brand at a time, split into pending and settled lists, and lets
 * the user mark chosen IMEIs as claimed. onCreate reads the user from preferences and calls
 * loadBrands. Its result goes through showBrands, which picks the first brand while
 * selectedBrandId is still empty, and setSelectedBrand then triggers loadClaims. loadClaims keeps
 * products with claimed or pending IMEIs and shows the pending list through showClaims; the two
 * tab views refilter that same claims field. submitClaims sends one request per IMEI in
 * selectedItems and then reloads claims, and onResume reloads them again on return from
 * ImeiMonthWiseActivity.
 */
package org.app.mydukan.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters.BrandAdapter2;
import org.app.mydukan.adapters3.PriceDropClaimAdapter2;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.BrandListResponse;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.PriceDropClaimHistory;
import org.app.mydukan.data.model.PriceDropData;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.model.pricing.PriceDropsResponse;
import org.app.mydukan.databinding.PriceDropTrackClaimBinding;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * Every network call here checks connectivity first and shows a no-internet toast instead of
 * calling when offline; a failed call shows the server message as a toast.
 */
public class PriceDropTrackClaimActivity extends BaseActivity {
    PriceDropClaimAdapter2 claimAdapter;
    PriceDropTrackClaimBinding binding;
    String userId;
    String mobileNumber;
    /**
     * IMEIs toggled for claiming; buildProductRequests turns each one into one request, and the
     * tab listeners and a loadClaims that finds claims empty this list.
     */
    List<ImeiDetail> selectedItems;
    /**
     * Products with claimed or pending IMEIs from the last loadClaims whose reply had products;
     * both tab listeners filter this same list.
     */
    List<ProductClaim> claims;
    /**
     * Brand list without repeated ids, cleared and refilled on each successful loadBrands.
     */
    List<BrandPriceDetail> brands;
    BrandAdapter2 brandAdapter;
    /**
     * An empty id means no brand is chosen yet. While it stays empty, onResume, setSelectedBrand
     * and submitClaims skip loading claims, and showBrands chooses the first brand.
     */
    String selectedBrandId = "";
    private SchemeService claimService;



    private List<PriceDropClaimHistory> buildProductRequests() {
        List<PriceDropClaimHistory> requests = new ArrayList<>();

        // The date is formatted once with the device's default time zone and locale, so every
        // request in one submission carries the same yyyy-MM-dd claim date.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // One request per selected IMEI, carrying only its claim-history id; an empty selection
        // yields an empty list, which submitClaims still sends.
        for (int j = 0; j < selectedItems.size(); j++) {
            PriceDropClaimHistory request = new PriceDropClaimHistory();
            request.setSkPDClaimHistoryId(selectedItems.get(j).getSkPDClaimHistoryId());
            request.setPriceDropClaimed(1);
            request.setPriceDropClaimedDate(date);

                requests.add(request);
        }


        return requests;
    }

    /**
     * The selections list runs parallel to brands, with 1 marking a highlighted entry. With no
     * brand chosen yet, the first brand is highlighted and its claims are loaded.
     */
    private void showBrands(List<BrandPriceDetail> brands) {
        List<Integer> selections = new ArrayList<>();

        if (selectedBrandId != null && selectedBrandId.equalsIgnoreCase("")) {
            for (int i = 0; i < brands.size(); i++) {
                if (i == 0) {
                    selections.add(1);
                } else {
                    selections.add(0);
                }
            }
        } else {
            // With a brand already chosen, each brand whose id matches it case-insensitively gets
            // 1. For example, brands A, B and C with selectedBrandId "b" give [0, 1, 0]. A null id
            // also takes this loop and highlights nothing.
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i).getProductBrandId().equalsIgnoreCase(selectedBrandId)) {
                    selections.add(1);
                } else {
                    selections.add(0);
                }
            }
        }
        // The adapter is rebuilt on every call with the fresh selections rather than updated in
        // place.
        brandAdapter = new BrandAdapter2(this, brands, selections, "price-drop-track-claim");
        binding.brandRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.brandRecycler.setAdapter(brandAdapter);
        brandAdapter.notifyDataSetChanged();
        // Runs after the adapter is attached, so the first brand is both highlighted and loaded;
        // the size check keeps an empty list from reaching brands.get(0).
        if (selectedBrandId != null && selectedBrandId.equalsIgnoreCase("") && brands.size() > 0) {
            setSelectedBrand(brands.get(0).getProductBrandId(), 0);
        }
    }

    /**
     * Case-insensitive lookup that skips null entries and entries with a null id; a null or empty
     * list returns false.
     */
    private boolean containsBrand(List<BrandPriceDetail> brands, String productBrandId) {
        if (brands != null && brands.size() > 0) {
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i) != null) {
                    if (brands.get(i).getProductBrandId() != null) {
                        if (brands.get(i).getProductBrandId().equalsIgnoreCase(productBrandId)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void submitClaims() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            List<PriceDropClaimHistory> requests = buildProductRequests();
            // The header value comes from the same preference that onCreate reads into
            // mobileNumber.
            RetrofitClient.getCachedApi(this).updatePriceDropClaims(PreferenceUtils.getString2(this, DateUtils.authKey, ""), requests).enqueue(new ApiCallback<PriceDropsResponse>(PriceDropTrackClaimActivity.this) {
                @Override
                public void handleResponse(Response<PriceDropsResponse> response, boolean success, String message) {
                    if (success) {
                        if (response != null) {
                            if (response.body() != null) {
                                // Claims are reloaded only when the reply has a body and a brand
                                // is chosen. A reload that finds claims is what clears
                                // selectedItems and redraws the pending list, so in other cases
                                // the selection stays as it was.
                                if (selectedBrandId != null && !selectedBrandId.equalsIgnoreCase("")) {
                                    loadClaims();

                                }
                            }
                        }
                    }
                }

                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showToast(PriceDropTrackClaimActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(PriceDropTrackClaimActivity.this);
        }
    }


    /**
     * Stores the id even when it is null or empty. Only a non-empty id loads claims, and an empty
     * one makes the next showBrands pick the first brand again.
     */
    public void setSelectedBrand(String selectedBrandId, int position) {
        this.selectedBrandId = selectedBrandId;
        if (selectedBrandId != null && !selectedBrandId.equalsIgnoreCase("")) {
            loadClaims();
        }


    }

    /**
     * Rebuilds claimAdapter from claims filtered by tab, matching claimType without regard to
     * case. For "pending", a product is kept only when its total pending amount is non-null and
     * above zero, so amounts null, 0 and 250 keep just the 250 entry. "settled" applies the same
     * test to the total claimed amount. Each list is sorted with its matching comparator before
     * display.
     */
    public void showClaims(List<ProductClaim> claims, String claimType) {

        List<ProductClaim> filteredList = new ArrayList<>();
        if (claimType.equalsIgnoreCase("pending")) {

            for (int i = 0; i < claims.size(); i++) {
                if (claims.get(i).getTotalPendingAmount() != null) {
                    if (claims.get(i).getTotalPendingAmount() > 0) {
                        filteredList.add(claims.get(i));
                    }
                }
            }
            Collections.sort(filteredList, new ProductClaim.PendingAmountComparator());

            claimAdapter = new PriceDropClaimAdapter2(this, filteredList, selectedBrandId, "priceDropTrackClaim-pending");
        } else if (claimType.equalsIgnoreCase("settled")) {

            for (int i = 0; i < claims.size(); i++) {
                if (claims.get(i).getTotalClaimedAmount() != null) {
                    if (claims.get(i).getTotalClaimedAmount() > 0) {
                        filteredList.add(claims.get(i));
                    }
                }
            }
            Collections.sort(filteredList, new ProductClaim.ClaimedAmountComparator());
            claimAdapter = new PriceDropClaimAdapter2(this, filteredList, selectedBrandId, "priceDropTrackClaim-settled");
        }
        // noDataLayout is the list that shows the filtered claims, and it gets a new layout
        // manager on each call.
        binding.noDataLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.noDataLayout.setAdapter(claimAdapter);
        claimAdapter.notifyDataSetChanged();
    }


    /**
     * The loading dialog is shown before the connectivity check, so every path below hides it:
     * success, error and offline.
     */
    public void openImeiMonthWise(ProductSalesEntry product, String sellInDate) {
        showLoadingDialog();

        if (NetworkUtils.isNetworkAvailable(this)) {
            // This call authenticates with the loginToken preference, not the key that the other
            // requests here use.
            String token = PreferenceUtils.getString2(this, "loginToken", "");
            RetrofitClient.getCachedApi(this).getProductTransactions(token, "", PreferenceUtils.getString2(this, "userId", ""), product.getProductId())
                    .enqueue(new ApiCallback<TransactionResponse>(PriceDropTrackClaimActivity.this) {
                        @Override
                        public void handleResponse(Response<TransactionResponse> response,
                                                   boolean success, String message) {
                            // The screen opens only when the transactions arrive.
                            hideProgressDialog();
                            // A missing body closes the dialog without opening anything and
                            // without a message.
                            if (response != null && response.body() != null) {
                                TransactionResponse transactions = response.body();

                                Intent intent = new Intent(PriceDropTrackClaimActivity.this, ImeiMonthWiseActivity.class);
                                intent.putExtra("isActualStatsPage", true);
                                intent.putExtra("isPriceDropClaim", true);
                                intent.putExtra("product", product);
                                intent.putExtra("allTransaction", transactions);
                                intent.putExtra("criteriaType", "SELL_IN");
                                intent.putExtra("sellInDate", sellInDate);
                                // Request code 101. On return, onResume runs and reloads claims
                                // for the chosen brand.
                                startActivityForResult(intent, 101);
                            }
                        }

                        @Override
                        public void handleError(boolean success, String message) {
                            hideProgressDialog();
                        }
                    });
        } else {
            hideProgressDialog();
            DialogUtils.showNoInternetToast(PriceDropTrackClaimActivity.this);
        }
    }

    /**
     * Wraps the claim's product id, brand id and name in a ProductSalesEntry with an empty daily
     * transaction id, because openImeiMonthWise takes a sales entry; the other fields stay unset.
     */
    public void openClaim(ProductClaim model, String sellInDate) {

        ProductSalesEntry entry = new ProductSalesEntry();
        entry.setProductId(model.getProductId());
        entry.setDailyTransactionId("");
        entry.setProductBrandId(model.getProductBrandId());
        entry.setPrimaryName(model.getPrimaryName());

        // Both branches pass the date through as it is, so null and empty values reach
        // ImeiMonthWiseActivity unchanged.
        if (sellInDate != null && sellInDate.equalsIgnoreCase("")) {
            openImeiMonthWise(entry, "");
        } else {
            openImeiMonthWise(entry, sellInDate);
        }


    }

    /**
     * Flips one IMEI's membership in selectedItems. contains and remove compare with
     * ImeiDetail.equals, so toggling the same object twice leaves the selection as it was.
     */
    public void toggleImeiSelection(ImeiDetail model) {
        if (selectedItems.contains(model)) {
            selectedItems.remove(model);
        } else {
            selectedItems.add(model);
        }
    }


    public void loadBrands() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            // Brands are fetched by the mobile number and user id read in onCreate.
            RetrofitClient.getCachedApi(this).getPriceDropBrands(mobileNumber, userId).enqueue(new ApiCallback<BrandListResponse>(PriceDropTrackClaimActivity.this) {
                @Override
                public void handleResponse(Response<BrandListResponse> response, boolean success, String message) {
                    if (success) {
                        if (response.body() != null && response.body().getBrands() != null && response.body().getBrands().size() > 0) {

                            // The list is cleared and refilled from the reply, and repeated ids
                            // are dropped case-insensitively. For example, ids "b1", "B1" and "b2"
                            // leave two brands: the first "b1" and "b2".
                            brands.clear();
                            // Skip brands that are already in the list
                            for (int i = 0; i < response.body().getBrands().size(); i++) {
                                if (!containsBrand(brands, response.body().getBrands().get(i).getProductBrandId())) {
                                    brands.add(response.body().getBrands().get(i));
                                }
                            }

                            showBrands(brands);
                        } else {
                            // Reached on a successful reply with no body or no brands; when
                            // success is false, nothing is shown at all.
                            DialogUtils.showConfirmDialog(PriceDropTrackClaimActivity.this, "There are no Brands available in Price-Drop Claims", "Ok", new DialogUtils.ButtonClickListener() {
                                @Override
                                public void onButtonClick(int id) {
                                    // Close the activity here
                                    onBackPressed();
                                }
                            });
                        }
                    }
                }

                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showToast(PriceDropTrackClaimActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(PriceDropTrackClaimActivity.this);
        }

    }



    public void loadClaims() {

        if (NetworkUtils.isNetworkAvailable(PriceDropTrackClaimActivity.this)) {
            // Claims are fetched for selectedBrandId, so it must be set first; each caller checks
            // that it is non-empty.
            RetrofitClient.getCachedApi(PriceDropTrackClaimActivity.this).getPriceDropClaims(mobileNumber, userId, selectedBrandId).enqueue(new ApiCallback<PriceDropData>(PriceDropTrackClaimActivity.this) {
                @Override
                public void handleResponse(Response<PriceDropData> response, boolean success, String message) {
                    if (success) {
                        if (response != null && response.body() != null
                                && response.body().getProductPriceDrops() != null && response.body().getProductPriceDrops().size() > 0) {
                            binding.emptyLayout.setVisibility(View.GONE);
                            binding.doneClaimText.setVisibility(View.VISIBLE);
                            // claims is replaced only when the reply has products; otherwise the
                            // previous list stays in place for the tab listeners.
                            claims = new ArrayList<>();
                            // Keep only products that have claimed or pending IMEIs
                            for (int i = 0; i < response.body().getProductPriceDrops().size(); i++) {
                                ProductClaim claim;
                                // A product is added by the second branch only when the first
                                // fails, so no product is added twice.
                                if (response.body().getProductPriceDrops().get(i).getClaimedImeis() != null && response.body().getProductPriceDrops().get(i).getClaimedImeis().size() > 0) {
                                    claim = response.body().getProductPriceDrops().get(i);
                                    claims.add(claim);
                                } else if (response.body().getProductPriceDrops().get(i).getPendingImeis() != null && response.body().getProductPriceDrops().get(i).getPendingImeis().size() > 0) {
                                    claim = response.body().getProductPriceDrops().get(i);
                                    claims.add(claim);
                                }
                            }

                            if (claims.size() > 0) {
                                // These steps match the pending tab's click listener: highlight
                                // shareButton, clear the selection, show modelsRecycler and list
                                // pending claims.
                                binding.shareButton.setBackgroundColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.blue_purple));
                                binding.shareButton.setTextColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.white));
                                binding.dataLayout.setBackgroundColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.white));
                                binding.dataLayout.setTextColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.blue_purple));
                                selectedItems.clear();
                                binding.modelsRecycler.setVisibility(View.VISIBLE);
                                showClaims(claims, "pending");
                                return;
                            }
                        }
                        // Reached when the reply is empty or no product has claimed or pending
                        // IMEIs; nothing changes on screen when success is false.
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.doneClaimText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showToast(PriceDropTrackClaimActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(PriceDropTrackClaimActivity.this);
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_price_drop_track_claim);

        userId = PreferenceUtils.getString2(this, "userId", "");
        // mobileNumber holds the DateUtils.authKey preference, which the brand and claim requests
        // send as their first argument.
        mobileNumber = PreferenceUtils.getString2(this, DateUtils.authKey, "");

        claims = new ArrayList<>();
        brands = new ArrayList<>();

        claimService = new SchemeService(this);

        // modelsRecycler is underlined and acts as the submit control. It is hidden on the settled
        // tab, so claims can be sent only from the pending view.
        binding.modelsRecycler.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.modelsRecycler.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submitClaims();
            }
        });

        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PriceDropTrackClaimActivity.this.onBackPressed();
            }
        });

        // shareButton selects the pending tab and dataLayout the settled tab. Each one swaps the
        // two views' colors, clears selectedItems and refilters the same claims list.
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.shareButton.setBackgroundColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.blue_purple));
                binding.shareButton.setTextColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.white));
                binding.dataLayout.setBackgroundColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.white));
                binding.dataLayout.setTextColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.blue_purple));
                selectedItems.clear();
                binding.modelsRecycler.setVisibility(View.VISIBLE);
                showClaims(claims, "pending");
            }
        });

        binding.dataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.dataLayout.setBackgroundColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.blue_purple));
                binding.dataLayout.setTextColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.white));
                binding.shareButton.setBackgroundColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.white));
                binding.shareButton.setTextColor(ContextCompat.getColor(PriceDropTrackClaimActivity.this, R.color.blue_purple));
                selectedItems.clear();
                binding.modelsRecycler.setVisibility(View.GONE);
                showClaims(claims, "settled");
            }
        });

        // selectedItems must exist before loadBrands, whose chain can reach loadClaims and clear
        // it; the click listeners above run only later.
        selectedItems = new ArrayList<>();
        loadBrands();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideProgressDialog();
        hideProgressDialog();
        // On the first resume no brand is chosen yet, so loading waits for loadBrands. Later
        // resumes, such as a return from ImeiMonthWiseActivity, reload the chosen brand's claims.
        if (selectedBrandId != null && !selectedBrandId.equalsIgnoreCase("")) {
            loadClaims();
        }
    }


}
