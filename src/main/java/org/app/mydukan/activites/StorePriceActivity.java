/*
 * Shows the per-store prices of one product. onCreate reads the product id, name, brand name and
 * series list from the launch intent, sets the title and calls loadStorePrices. That method shows
 * the loading dialog and requests the product's prices of type "store" with the saved login token.
 * On success the dealer prices of the first price entry of the first product go to showStores,
 * which lists them vertically and sends item taps back to onItemClick; otherwise the empty view is
 * shown. Each callback path, and the no-network path, hides the loading dialog.
 */
package org.app.mydukan.activites;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.StorePriceAdapter;
import org.app.mydukan.databinding.ActivityStorePriceBinding;
import org.app.mydukan.model.DealerPrice;
import org.app.mydukan.model.ProductSeries;
import org.app.mydukan.model.pricing.ProductPrice;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.StringUtil;

import retrofit2.Response;

public class StorePriceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    ActivityStorePriceBinding binding;
    StorePriceAdapter storeAdapter;
    String productId;
    String productName;
    String brandName;
    /**
     * Rows of the shown list; onItemClick indexes it by the tapped position, so it must hold the
     * same data as the adapter.
     */
    List<DealerPrice> stores = new ArrayList<>();
    /**
     * Series from the launch intent, read in onItemClick at the same position as stores.
     */
    ArrayList<ProductSeries> seriesList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_price);

        getIntent().getExtras();

        // The banner is added only when the ISSUBSCRIBED preference is false; errors are printed,
        // not shown to the user.
        try {
            boolean isSubscribed = PreferenceUtils.getBoolean2(StorePriceActivity.this, "ISSUBSCRIBED", false);
            if(!isSubscribed){
                addBannerAd();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        productId = getIntent().getStringExtra("productId");
        productName = getIntent().getStringExtra("productName");
        brandName = getIntent().getStringExtra("brandName");
        seriesList = getIntent().getParcelableArrayListExtra("seriesList");

        binding.title.setText(productName);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });

        // Horizontal until showStores replaces it with a vertical manager once data arrives.
        binding.storeList.setLayoutManager(new LinearLayoutManager(StorePriceActivity.this,LinearLayoutManager.HORIZONTAL, false));

        loadStorePrices();

    }

    /**
     * Keeps the list in stores so click positions map to the same rows, and builds a new adapter
     * each time with this activity as its item click listener.
     */
    private void showStores(List<DealerPrice> stores) {
        this.stores = stores;
        binding.storeList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));

        storeAdapter = new StorePriceAdapter(this, stores, this);

        binding.storeList.setAdapter(storeAdapter);

        storeAdapter.notifyDataSetChanged();
    }

    private void loadStorePrices() {

        showLoadingDialog();

        if ((NetworkUtils.isConnected(StorePriceActivity.this))) {

            RetrofitClient.getCachedApi(StorePriceActivity.this).getProductPrices(PreferenceUtils.getString2(StorePriceActivity.this, "loginToken", ""), productId, "store")
                    .enqueue(new ApiCallback<ProductPrice>(this) {
                        @Override
                        public void handleResponse(Response<ProductPrice> response, boolean status, String message) {
                            ProductPrice storeResponse = response.body();

                                if(status) {
                                    // Accepts the reply only when the first product's first price
                                    // entry has a dealer price list; if a checked link in that
                                    // chain is null, the empty view is shown instead of a list.
                                    if(storeResponse.getProducts() != null && storeResponse.getProducts().get(0)!=null && storeResponse.getProducts().get(0).getPrices()!=null
                                            && storeResponse.getProducts().get(0).getPrices() != null
                                            && storeResponse.getProducts().get(0).getPrices() != null
                                        && storeResponse.getProducts().get(0).getPrices().get(0).getDealerPrices()!=null) {
                                        showStores(storeResponse.getProducts().get(0).getPrices().get(0).getDealerPrices());
                                        binding.emptyView.setVisibility(View.GONE);
                                    }else{
                                        binding.emptyView.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    // A failed status is only logged with the server message, and
                                    // the empty view is shown.
                                    Log.d("MyDukan_StorePrices:", storeResponse!=null? storeResponse.getMessage():"");
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                }

                            hideProgressDialog();
                        }
                        @Override
                        public void handleError(boolean status, String message) {
                            // An "Invalid Token" message signs the user out; every error is logged
                            // without a toast, and the dialog is hidden.
                            if(!StringUtil.isBlank(message) && "Invalid Token".equalsIgnoreCase(message)){
                                signOut(StorePriceActivity.this);
                            }
                            Log.d("MyDukan_StorePrices:", message);
                            hideProgressDialog();
                        }
                    });

        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {

        try {
            DealerPrice store = new DealerPrice();
            store = stores.get(i);
            // Dispatches on the tapped view's id. item_series reads the series at the same
            // position and shows the link-unavailable toast, and btn_goToStore opens the store
            // URL.
            switch (v.getId()) {

                case R.id.item_series:
                    seriesList.get(i).getName();
                    DialogUtils.showToast(this, "Sorry, Store link is not available ");
                    break;

                case R.id.btn_goToStore:
                    String urlString = store.getStoreUrl();
                    if(urlString != null && !StringUtil.isBlank(urlString)){
                        Intent intent;
                        if (!urlString.startsWith("http://") && !urlString.startsWith("https://"))
                            urlString = "http://" + urlString;
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                        this.startActivity(intent);
                    }else{
                        DialogUtils.showToast(this, "Sorry, Store link is not available ");
                    }
                    break;
            }
        }catch (Exception e){
            // An out-of-range position or the lack of an app able to open the URL ends up here and
            // is printed.
            e.printStackTrace();
        }
    }

    /**
     * Pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
