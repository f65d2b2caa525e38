/*
 * Runs a product search screen in one of two modes, chosen by the "page" intent extra. In
 * "comparison" mode it starts from a product list and one productId passed in the intent, and lets
 * the user pick a second product. The pick fills leftProductId and rightProductId, and the compare
 * button returns both to the caller through setResult(1). In any other mode it first shows recent
 * searches and switches to live results as the user types. Each text change calls
 * loadSearchResults after a delay, which refills productList and rebinds the adapter for the
 * current mode.
 */
package org.app.mydukan.activites;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.RecentSearchAdapter;
import org.app.mydukan.adapters.SearchItemAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.SearchBinding;
import org.app.mydukan.model.Product;
import org.app.mydukan.model.Product2;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.KeyboardUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    SearchBinding binding;
    List<Object> searchResults = new ArrayList<>();
    RecentSearchAdapter productSearchAdapter;
    SearchItemAdapter comparisonAdapter;
    InterstitialAd interstitialAd;
    /**
     * Holds the text as it was just before the latest edit, captured in beforeTextChanged.
     */
    String searchText = "";
    /**
     * Candidate products shown in searchList; replaced by the intent's list in comparison mode and
     * cleared and refilled by each successful search.
     */
    List<Product2> productList;
    String page="";
    String productId="";
    /**
     * The two ids the compare button needs; both must be non-empty before a result is returned.
     */
    String leftProductId="";
    String rightProductId="";
    /**
     * Side the user is choosing for, "left" or "right" from the intent; forced to "left" when no
     * productId was passed.
     */
    String position="";
    String productName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(SearchActivity.this, R.layout.activity_search);
        productList = new ArrayList<>();
        // A missing "page" extra leaves this null, and the mode checks below call equalsIgnoreCase
        // on it.
        page = getIntent().getStringExtra("page");

        initAds(this);

        // initAds above runs for every user, while the banner and a second initAds call happen
        // only when ISSUBSCRIBED is false; exceptions are printed so ad setup cannot stop the
        // screen from being built.
        try {
            if (!PreferenceUtils.
                    getBoolean2(SearchActivity.this, "ISSUBSCRIBED", false)) {
                addBannerAd();
                initAds(SearchActivity.this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }



        if (page.equalsIgnoreCase("comparison")){

            binding.comparisionLayout.setVisibility(View.VISIBLE);
            binding.comparison.setOnClickListener(this);
            binding.recentSearch.setVisibility(View.GONE);
            binding.searchResultList.setVisibility(View.VISIBLE);
            // The list passed by the caller replaces the empty list created above.
            productList = getIntent().getParcelableArrayListExtra("products");
            productId =getIntent().getStringExtra("productId");
            position = getIntent().getStringExtra("position");

            // The product already chosen fills the opposite side: choosing "right" puts productId
            // on the left, and choosing "left" puts it on the right.
            if (position != null && position.equalsIgnoreCase("right")){
                leftProductId = productId;
            } else if (position != null && position.equalsIgnoreCase("left")){
                rightProductId = productId;
            }

            // With an empty productId the default item row is hidden, so selectProduct later sets
            // rightProductId to "" and the compare click stays inactive.
            if (productId != null && productId.equalsIgnoreCase("")){
                binding.defaultItemLayout.setVisibility(View.GONE);
                position = "left";
            } else {
                productName = getIntent().getStringExtra("name");
                binding.defaultItemLayout.setVisibility(View.VISIBLE);
                binding.defaultSearchText.setText(productName);
                // Removes the first entry whose id matches productId, so the product already being
                // compared is not offered again; the break stops the loop before index shifting
                // matters.
                for (int i = 0; i < productList.size(); i++) {
                    if (productList.get(i).getProductId().equalsIgnoreCase(productId)){
                        productList.remove(i);
                        break;
                    }
                }
            }
            setupComparisonList();
        } else {
            binding.recentSearch.setVisibility(View.VISIBLE);
            binding.comparisionLayout.setVisibility(View.GONE);
            binding.defaultItemLayout.setVisibility(View.GONE);
            setupProductList();
        }

        binding.searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hides the clear control until onTextChanged or afterTextChanged decides from the
                // new length.
                searchText = s.toString();
                binding.cancelText.setVisibility(View.GONE);
                if (s.length() > 0){
                    binding.recentSearch.setVisibility(View.GONE);

                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including one that empties the box, switches to the results list;
                // afterTextChanged restores recent searches for an empty box outside comparison
                // mode.
                binding.recentSearch.setVisibility(View.GONE);
                binding.searchResultList.setVisibility(View.VISIBLE);
                if (s.length() > 0){
                    binding.cancelText.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelText.setVisibility(View.GONE);
                }
                // Search shortly after the text changes
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 500 ms after this change; every change posts its own runnable, so
                        // typing three characters queues three searches.
                        loadSearchResults(s.toString());
                        binding.searchedText.setText(s.toString());
                    }
                }, 500);

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0){
                    binding.cancelText.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelText.setVisibility(View.GONE);
                }

                // Outside comparison mode, clearing the box returns to the recent-searches list.
                if (editable.length() == 0 && !page.equalsIgnoreCase("comparison")){
                    binding.recentSearch.setVisibility(View.VISIBLE);
                    binding.searchResultList.setVisibility(View.GONE);
                    setupProductList();
                }
            }
        });
        binding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, so afterTextChanged sees length 0 and,
                // outside comparison mode, brings back the recent-searches list.
                binding.searchText.setText("");
            }
        });

        binding.closeSearchPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.icSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        KeyboardUtils.toggleKeyboard(this);
    }

    private void loadSearchResults(String text) {
        // Without a network it only shows the no-internet toast; the request sends the stored
        // loginToken, with "" when none is saved.
        if (NetworkUtils.isNetworkAvailable(SearchActivity.this)) {
            RetrofitClient.getApiService(SearchActivity.this).searchProducts(PreferenceUtils.
                            getString2(SearchActivity.this, "loginToken", ""),
                    text).enqueue(new ApiCallback<ProductListResponse>(SearchActivity.this) {
                @Override
                public void handleResponse(Response<ProductListResponse> response, boolean isSuccess, String message) {
                    ProductListResponse productResponse = response.body();
                    if (isSuccess) {
                        if (response.body().getProducts() != null &&
                                productResponse.getProducts() != null && productResponse.getProducts().size()>0){
                            // When the response holds no products this block is skipped, so the
                            // previous list and adapter stay on screen.
                            if (productList != null && productList.size()>0){
                                productList.clear();
                            }

                            // Products whose id equals productId are skipped; outside comparison
                            // mode productId is "", so only a product with an empty id would be
                            // dropped.
                            for (int i = 0; productResponse.getProducts().size()>i;i++){
                                if (!productResponse.getProducts().get(i).getProductId().
                                        equalsIgnoreCase(productId)){
                                    Product2 product = new Product2();
                                    Product products = productResponse.getProducts().get(i);
                                    product.setProductId(products.getProductId());
                                    // The display name joins brand and primary name with one
                                    // space, e.g. brand "B" and name "X1" become "B X1".
                                    product.setPrimaryName(products.
                                            getBrandName() + " " + products.getPrimaryName());
                                    product.setSelected(false);
                                    product.set_type("product");
                                    productList.add(product);
                                }

                            }
                            // Rebuilds the adapter for the current mode rather than notifying the
                            // old one, because the list contents were replaced.
                            if (page.equalsIgnoreCase("comparison")){
                                setupComparisonList();
                            } else {
                                setupProductListPage();
                            }


                        }
                        hideProgressDialog();
                    } else {
                        DialogUtils.showToast(SearchActivity.this, productResponse!= null ?
                                productResponse.getMessage():"");
                        hideProgressDialog();
                        // A failure response whose message is "Invalid Token", in any letter case,
                        // ends the session.
                        if(productResponse != null && "Invalid Token".equalsIgnoreCase(productResponse.getMessage())){
                            signOut(SearchActivity.this);

                        }
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    DialogUtils.showToast(SearchActivity.this, message);
                    hideProgressDialog();
                    // Transport errors end the session only when the message is "Invalid
                    // Response"; other errors just show the toast.
                    if(message!= null && message.equalsIgnoreCase("Invalid Response")) {
                        signOut(SearchActivity.this);
                    }
                }
            });
        } else {
            DialogUtils.showNoInternetToast(SearchActivity.this);
            hideProgressDialog();
        }
    }

    private void setupProductList(){
        // When no recent searches are stored the adapter is left as it was.
        if (PreferenceUtils.getRecentSearches(this) != null){
            productSearchAdapter = new RecentSearchAdapter(this,
                    PreferenceUtils.getRecentSearches(this));
            binding.recentSearchList.setLayoutManager(new LinearLayoutManager(this));
            binding.recentSearchList.setAdapter(productSearchAdapter);
            productSearchAdapter.notifyDataSetChanged();

        }
    }
    private void setupComparisonList(){

        // Passes productId to the adapter only when one exists; the three-argument form is used
        // for an empty or null id.
        if (productId !=null && !productId.equalsIgnoreCase("")){
            comparisonAdapter = new SearchItemAdapter(this, productList,page, productId);
        }else {
            comparisonAdapter = new SearchItemAdapter(this, productList,page);
        }
        binding.searchList.setLayoutManager(new LinearLayoutManager(this));
        binding.searchList.setAdapter(comparisonAdapter);
        comparisonAdapter.notifyDataSetChanged();

    }

    private void setupProductListPage(){

        comparisonAdapter = new SearchItemAdapter(this, productList,page);
        binding.searchList.setLayoutManager(new LinearLayoutManager(this));
        binding.searchList.setAdapter(comparisonAdapter);
        comparisonAdapter.notifyDataSetChanged();

    }

    /**
     * Public so other code can report a chosen product; when index is 1 the add-model label turns
     * grey. For example, with position "right", productId "A" and id "B", the result is left "A"
     * and right "B".
     */
    public void selectProduct(String id, int index){
        if (index == 1){
            binding.addModel.setTextColor(ContextCompat.getColor(this, R.color.text_grey));
        }
        if (position.equalsIgnoreCase("left")){
            leftProductId = id;
            rightProductId = productId;
        } else if (position.equalsIgnoreCase("right")){
            rightProductId = id;
            leftProductId = productId;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        KeyboardUtils.hideKeyboardFor(this,binding.searchText);
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comparison) {

            // Both sides must be set; with either id empty the click does nothing and the screen
            // stays open.
            if (leftProductId !=null && !leftProductId.equalsIgnoreCase("") &&
                    rightProductId !=null &&
                    !rightProductId.equalsIgnoreCase("") ){
                Intent intent = new Intent(SearchActivity.this, SpecificationActivity.class);
                intent.putExtra("left_product", leftProductId);
                intent.putExtra("right_product", rightProductId);
                // Result code 1 with left_product and right_product extras goes to whichever
                // activity started this one for a result.
                setResult(1, intent);
                finish();
            }

        }
    }

    @Override
    public void loadInterstitialAd() {
        try{
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loads only when interstitialAd has been assigned; exceptions are printed instead of
            // propagated.
            if (interstitialAd!= null){
                interstitialAd.loadAd(adRequest);
            }
        }catch (Exception e){
            e.printStackTrace();
        }



    }
}
