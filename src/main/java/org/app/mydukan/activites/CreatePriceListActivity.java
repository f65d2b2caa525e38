/*
 * Loads the full category list from the server when the screen opens and shows it in a list;
 * tapping a row toasts that item's id. onCreate reads the saved login token and then calls
 * loadPriceList, which checks the network and enqueues the request. Only a successful response
 * with a body reaches onPriceListLoaded, which builds the adapter. Every failure ends in a toast.
 */
package org.app.mydukan.activites;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters.CreatePriceListAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.NamedId;
import org.app.mydukan.model.pricing.CategoryListResponse;
import org.app.mydukan.databinding.ActivityCreatePriceListBinding;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class CreatePriceListActivity extends BaseActivity implements
        View.OnClickListener {

    public ActivityCreatePriceListBinding binding;
    /**
     * Read once in onCreate from preferences, with an empty string when none is stored, and sent
     * with the request.
     */
    String loginToken;
    /**
     * Replaced as a whole by onPriceListLoaded; the row click listener reads whichever list is
     * current.
     */
    List<NamedId> priceListItems = new ArrayList<>();
    CreatePriceListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_price_list);

        // Attach listeners
        binding.backArrow.setOnClickListener(this);
        loginToken = PreferenceUtils.getString2(this, "loginToken", "");
        loadPriceList();
    }

    @Override
    public void onBackPressed() {
        // finish() closes the activity, then super.onBackPressed runs the default back handling.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.back_arrow) {
            onBackPressed();

        }
    }

    /**
     * This function calls web API to load Price List
     */
    private void loadPriceList() {
        // With no network the request is never made and only a no-internet toast appears, so the
        // list stays empty.
        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<CategoryListResponse> catFetchCall = RetrofitClient.getCachedApi(this)
                    .getCategoryList(loginToken, "all");
            // enqueue runs the request off the main thread; ApiCallback then passes the outcome to
            // handleResponse or handleError.
            catFetchCall.enqueue(new ApiCallback<CategoryListResponse>(this) {
                @Override
                public void handleResponse(Response<CategoryListResponse> response,
                                           boolean succeeded, String errorMessage) {
                    CategoryListResponse catResponse = response.body();
                    if (succeeded) {
                        if (catResponse != null) {
                            onPriceListLoaded(response);
                        } else {
                            DialogUtils.showToast(CreatePriceListActivity.this, "Failed to download the Industries ic_price_list.");
                        }
                    } else {
                        // A failed response shows the server's message when a body exists;
                        // otherwise the toast is given null.
                        DialogUtils.showToast(CreatePriceListActivity.this,
                                catResponse != null ? catResponse.getMessage() : null);
                    }
                }

                @Override
                public void handleError(boolean serverNotReachable, String errorMessage) {
                    DialogUtils.showToast(CreatePriceListActivity.this, errorMessage);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }

    }

    /**
     * Needs response.body() to be non-null, which loadPriceList checks before calling. A new
     * adapter is created and set each time, replacing any earlier one.
     */
    public void onPriceListLoaded(Response<CategoryListResponse> response) {

        priceListItems = response.body().getCategories();
        adapter = new CreatePriceListAdapter(CreatePriceListActivity.this, priceListItems);
        binding.priceListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        binding.priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The toast text is the id of the item at the tapped position in priceListItems.
                Toast.makeText(CreatePriceListActivity.this, priceListItems.get(i).getId(), Toast.LENGTH_LONG).show();
            }
        });


    }
}
