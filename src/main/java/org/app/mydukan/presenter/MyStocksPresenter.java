/*
 * Loads IMEI stock products for a date and type using the stored login token and passes them to a
 * StocksView on the main thread, with no connectivity check or progress dialog.
 */
package org.app.mydukan.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import java.util.List;

import org.app.mydukan.api.ApiService;
import org.app.mydukan.data.model.ProductListResponse;
import org.app.mydukan.data.model.StockTransaction;
import org.app.mydukan.utils.BasePresenter;
import org.app.mydukan.utils.PreferenceUtils;

public class MyStocksPresenter extends BasePresenter {

    private StocksView view;
    private ApiService apiService;
    private Context context;

    public MyStocksPresenter(Context context, Lifecycle lifecycle, StocksView view, ApiService apiService) {
        super(lifecycle);
        this.view = view;
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * Every result ends in one callback. The view gets the product list on success, "No Products
     * Found" when the response or its product list is null, or "Error" when the call fails.
     */
    public void loadStocks(String date,  String type) {
        disposables.add(apiService.rxGetImeiStock(PreferenceUtils.getString2(context, "loginToken", ""), date, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ProductListResponse>() {
                    @Override
                    public void onSuccess(ProductListResponse response) {
                        // An empty but non-null product list still goes to showStocks, so the view
                        // handles the empty case itself.
                        if (response != null && response.getProducts() != null) {
                            view.showStocks(response.getProducts());
                        } else {
                            view.showError("No Products Found");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError("Error");
                    }
                }));
    }


    public interface StocksView {

        void showStocks(List<StockTransaction> stocks);

        void showError(String message);
    }
}
