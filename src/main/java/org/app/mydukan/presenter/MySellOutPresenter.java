/*
 * Fetches and saves sell-out IMEI records through ApiService for a MySellOutView. Here the caller
 * supplies the auth token directly instead of it being read from preferences, and no connectivity
 * check is made. Each call shows the progress dialog (optionally for the fetch), runs the request
 * on an IO thread, and dismisses the dialog on the main thread before calling the view.
 */
package org.app.mydukan.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import java.util.List;

import org.app.mydukan.api.ApiService;
import org.app.mydukan.data.model.ApiResponse;
import org.app.mydukan.data.model.ImeiDetail2;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.utils.BasePresenter;
import org.app.mydukan.utils.ProgressDialogUtils;

public class MySellOutPresenter extends BasePresenter {

    private MySellOutView view;
    private ApiService apiService;
    private Context context;

    public MySellOutPresenter(Context context, Lifecycle lifecycle, MySellOutView view, ApiService apiService) {
        super(lifecycle);
        this.view = view;
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * Lists transaction IMEIs for the date range, the category-brand filter and the search text;
     * the status filter is fixed to "2,3" and passed as is. noLoading set to true skips showing
     * the progress dialog, yet dismissProgress is still called in both callbacks.
     */
    public void fetchImeis(String token, String fromDate, String toDate, String categoryBrand, String search, boolean noLoading) {
        if (!noLoading)
            ProgressDialogUtils.showProgress(context);
        disposables.add(apiService.getTxnImeiList(token, fromDate, toDate, categoryBrand, search, "2,3")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        ProgressDialogUtils.dismissProgress(context);
                        // Only the response itself is null-checked; getImeis is passed to the view
                        // without a check.
                        if (response != null) {
                            view.showImeis(response.getImeis());
                        } else {
                            view.showError("Fetch imeis failure");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ProgressDialogUtils.dismissProgress(context);
                        view.showError("Fetch imeis failure");
                    }
                }));
    }

    /**
     * Always shows the progress dialog before sending the given IMEIs.
     */
    public void saveSellOutImeis(String token, List<ImeiDetail2> imeis) {
        ProgressDialogUtils.showProgress(context);

        disposables.add(apiService.rxSaveTxnImeis(token, imeis)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        ProgressDialogUtils.dismissProgress(context);
                        if (response != null) {
                            // The server's own message is shown on success, so its wording comes
                            // from the API rather than this class.
                            view.showSaveSuccess(response.getMessage());
                        } else {
                            view.showSaveFailure("Save imei's failure");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ProgressDialogUtils.dismissProgress(context);
                        // A null body goes to showSaveFailure, while a failed call goes to
                        // showError with the same text, so save errors reach the view through two
                        // different callbacks.
                        view.showError("Save imei's failure");
                    }
                }));
    }

    public interface MySellOutView {

        void showError(String message);

        void showImeis(List<ImeiDetail2> data);

        void showSaveSuccess(String message);

        void showSaveFailure(String message);
    }
}
