/*
 * Fetches the daily transaction history for a date, type and key using the stored login token, and
 * passes the returned scheme details to a DashboardView on the main thread. No connectivity check
 * or progress dialog is involved.
 */
package org.app.mydukan.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import java.util.ArrayList;

import org.app.mydukan.api.ApiService;
import org.app.mydukan.data.model.ApiResponse;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.utils.BasePresenter;
import org.app.mydukan.utils.PreferenceUtils;

public class DashboardPresenter extends BasePresenter {

    private DashboardView view;
    private ApiService apiService;
    private Context context;

    public DashboardPresenter(Context context, Lifecycle lifecycle, DashboardView view, ApiService apiService) {
        super(lifecycle);
        this.view = view;
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * date, type and key are forwarded unchanged, and the request goes out without a network
     * check.
     */
    public void loadCalculationHistory(String date, String type, String key) {
        disposables.add(apiService.rxGetDailyTransactions(PreferenceUtils.getString2(context, "loginToken", ""), date, type, key)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ApiResponse<ArrayList<SchemeDetail>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<SchemeDetail>> response) {
                        // A null response produces no view callback at all. The data list is
                        // passed on without an empty check.
                        if (response != null) {
                            view.showCalculationHistory(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError2("getCalculationHistory failure");
                    }
                }));
    }


    /**
     * showError2 receives a fixed failure string, and only from the error path.
     */
    public interface DashboardView {

        void showCalculationHistory(ArrayList<SchemeDetail> data);

        void showError2(String message);
    }
}
