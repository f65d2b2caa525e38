/*
 * Opens the product list screen and at once asks the server, through the cached API client and the
 * auth token, for the categories of productId.
 */
package org.app.mydukan.activites.productList;

import android.os.Bundle;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.pricing.CategoriesResponse;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This class is used to load the categories of a product
 */
public class ProductListActivity  extends BaseActivity {
    String productId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        loadProducts();
    }

    /**
     * Requests the categories from the server and shows a message when the request fails
     * */
    private void loadProducts() {
        // Offline, no request is made and only a no-internet toast is shown.
        if(NetworkUtils.isNetworkAvailable(this)){
            Call<CategoriesResponse> call = RetrofitClient.getCachedApi(this).getCategories(getAuthToken(),productId);
            call.enqueue(new ApiCallback<CategoriesResponse>(this) {
                @Override
                public void handleResponse(Response<CategoriesResponse> response, boolean success, String message) {
                    CategoriesResponse resp = response.body();
                    // A failed response shows the body's message, or an empty toast when the body
                    // is null.
                    if(!success){
                        DialogUtils.showToast(ProductListActivity.this, resp!=null?resp.getMessage():"");
                    }
                }

                @Override
                public void handleError(boolean success, String message) {
                    // Call-level errors show the message that ApiCallback passes in.
                    DialogUtils.showToast(ProductListActivity.this, message);
                }
            });
        }else {
            DialogUtils.showNoInternetToast(this);
        }
    }
}
