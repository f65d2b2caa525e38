/*
 * Loads a retailer's yearly price-drop summaries from ApiService and hands them to a
 * PriceDropView, in two variants. loadPriceDrops is the initial load: it is wrapped in a progress
 * dialog and reports failures through showMessage. refreshPriceDrops makes the same request
 * without a dialog and reports through the refresh-specific callbacks, so the view can end a
 * refresh indicator rather than show an empty state. Both read the login token from preferences
 * and deliver results on the main thread.
 */
package org.app.mydukan.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import java.util.List;

import org.app.mydukan.api.ApiService;
import org.app.mydukan.data.model.PriceDropSummary;
import org.app.mydukan.data.model.YearlyPriceDropResponse;
import org.app.mydukan.utils.BasePresenter;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;

public class AllPriceDropPresenter extends BasePresenter {

    private PriceDropView view;
    private ApiService apiService;
    private Context context;

    public AllPriceDropPresenter(Context context, Lifecycle lifecycle, PriceDropView view, ApiService apiService) {
        super(lifecycle);
        this.view = view;
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * token is sent in addition to the stored login token, and showClaimed is forwarded to the
     * server as is; neither is interpreted here. Without network only a toast is shown and no view
     * callback runs.
     */
    public void loadPriceDrops(String token, boolean showClaimed) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ProgressDialogUtils.showProgress(context);
            disposables.add(apiService.rxGetRetailerPriceDrops(PreferenceUtils.getString2(context, "loginToken", ""), token, showClaimed)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<YearlyPriceDropResponse>() {
                        @Override
                        public void onSuccess(YearlyPriceDropResponse response) {
                            ProgressDialogUtils.dismissProgress(context);
                            if (response != null) {
                                // The yearly list is passed on without a null or empty check.
                                view.showPriceDrops(response.getYearlyPriceDrops());
                            } else {
                                // A null response and a failed call show the same message.
                                view.showMessage("No Price Drops Available");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ProgressDialogUtils.dismissProgress(context);
                            view.showMessage("No Price Drops Available");
                        }
                    }));
        } else {
            DialogUtils.showNoInternetToast(context);
        }
    }

    /**
     * No progress dialog is shown here. Unlike loadPriceDrops, the offline branch also calls
     * showRefreshError with an empty message, so every branch reaches the view and it can stop its
     * refresh state.
     */
    public void refreshPriceDrops(String token, boolean showClaimed) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            disposables.add(apiService.rxGetRetailerPriceDrops(PreferenceUtils.getString2(context, "loginToken", ""), token, showClaimed)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<YearlyPriceDropResponse>() {
                        @Override
                        public void onSuccess(YearlyPriceDropResponse response) {
                            if (response != null) {
                                view.showRefreshedPriceDrops(response.getYearlyPriceDrops());
                            } else {
                                view.showRefreshError("No Price Drops Available");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.showRefreshError("No Price Drops Available");
                        }
                    }));
        } else {
            DialogUtils.showNoInternetToast(context);
            view.showRefreshError("");
        }
    }

    /**
     * showPriceDrops and showMessage serve the initial load; the two refresh methods serve
     * refreshPriceDrops.
     */
    public interface PriceDropView {
        void showPriceDrops(List<PriceDropSummary> priceDrops);

        void showMessage(String message);

        void showRefreshedPriceDrops(List<PriceDropSummary> priceDrops);

        void showRefreshError(String message);
    }
}
