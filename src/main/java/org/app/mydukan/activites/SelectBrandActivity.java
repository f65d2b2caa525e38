/*
 * Shows the brands of one category in a two-column grid. It reuses the brand list passed under
 * "brandsParcel" when that list is non-empty and its first brand has a blank category or the
 * category passed in. Otherwise loadBrands fetches the brands for categoryId using the stored
 * login token. Both paths sort with ProductComparator, reverse the result, and hand it to
 * showBrands, which builds a fresh BrandAdapter. The search button opens SearchActivity with page
 * "products", which is the recent-searches mode.
 */
package org.app.mydukan.activites;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import java.util.Collections;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.BrandAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.BrandListBindingBase;
import org.app.mydukan.model.Brand;
import org.app.mydukan.model.pricing.BrandsResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class SelectBrandActivity extends BaseActivity implements View.OnClickListener {
    BrandListBindingBase binding;
    BrandAdapter brandAdapter;
    /**
     * Sent to the brands request and passed to every BrandAdapter built here.
     */
    String categoryId = "";
    String categoryName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(SelectBrandActivity.this, R.layout.activity_select_brand);
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        try {
            if (!PreferenceUtils.
                    getBoolean2(SelectBrandActivity.this, "ISSUBSCRIBED", false)) {
                addBannerAd();
                initAds(SelectBrandActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.categoryNameText.setText(categoryName);
        binding.backButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);

        // Only the first brand's category is checked, so the whole passed list is trusted if that
        // one entry matches or is blank.
        List<Brand> brands = getIntent().getExtras().getParcelableArrayList("brandsParcel");
        if (brands != null && brands.size() > 0 && (DateUtils.isBlank(brands.get(0).getCategory()) ||
                brands.get(0).getCategory() == categoryId)){
            if (brands != null && brands.size() > 0) {

                try {
                    // Reversing after the sort gives the opposite of ProductComparator's order; if
                    // sorting throws, the list is still shown in its current order.
                    Collections.sort(brands, new ProductComparator());
                    Collections.reverse(brands);
                    showBrands(brands);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError("Brand list sort by names fails");
                    showBrands(brands);

                }
            }
        } else {
            loadBrands();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    private void loadBrands() {
        // Shown before the network check so that both the no-internet branch and every callback
        // branch hide it.
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(SelectBrandActivity.this)) {
            RetrofitClient.getApiService(this).getBrands(PreferenceUtils.
                    getString2(SelectBrandActivity.this, "loginToken", ""), categoryId).
                    enqueue(new ApiCallback<BrandsResponse>(SelectBrandActivity.this) {
                        @Override
                        public void handleResponse(Response<BrandsResponse> response,
                                                   boolean isSuccess, String message) {
                            BrandsResponse brandsResponse = response.body();
                            if (isSuccess) {

                                List<Brand> mList = brandsResponse != null ?
                                        brandsResponse.getBrands() : null;
                                // A null brand list shows nothing new but still hides the progress
                                // dialog.
                                if (mList != null) {
                                    if (mList != null && mList.size() > 0) {
                                        try {
                                            Collections.sort(mList, new ProductComparator());
                                            Collections.reverse(mList);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            LogUtils.logError("Brand list sort by names fails");
                                        }

                                    }
                                    showBrands(mList);
                                }
                                hideProgressDialog();
                            } else {
                                DialogUtils.showToast(SelectBrandActivity.this, brandsResponse != null ?
                                        brandsResponse.getMessage() : "");
                                hideProgressDialog();
                                // A failure whose message is "Invalid Token", in any letter case,
                                // signs the user out.
                                if (brandsResponse != null && "Invalid Token".equalsIgnoreCase(brandsResponse.getMessage())) {
                                    signOut(SelectBrandActivity.this);
                                }
                            }
                        }

                        @Override
                        public void handleError(boolean isSuccess, String message) {

                            // Transport errors only show the message; unlike the failure branch
                            // above, nothing here signs the user out.
                            DialogUtils.showToast(SelectBrandActivity.this, message);
                            hideProgressDialog();
                        }
                    });
        } else {
            DialogUtils.showNoInternetToast(SelectBrandActivity.this);
            hideProgressDialog();
        }
    }

    public void showBrands(List<Brand> brands) {
        try {
            // A new adapter is built on every call rather than updating the old one; any Throwable
            // is logged so a bad list does not crash the screen.
            brandAdapter = new BrandAdapter(this, brands, categoryId);
            binding.brandList.setLayoutManager(new GridLayoutManager(this, 2));
            binding.brandList.setAdapter(brandAdapter);
            brandAdapter.notifyDataSetChanged();

        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.search:
                Intent intent = new Intent(SelectBrandActivity.this, SearchActivity.class);
                // "products" is not "comparison", so SearchActivity opens in its recent-searches
                // mode.
                intent.putExtra("page", "products");
                startActivity(intent);
                break;
        }
    }


}
