/*
 * Loads price-drop scheme totals for the logged-in user and gives the resulting
 * PriceDropClaimsWrapper to a GrowBusinessHomeView. The auth token is read from preferences under
 * the key held in DateUtils.authKey and the user id under userId, both defaulting to empty
 * strings. There is no connectivity check or progress dialog, and results arrive on the main
 * thread.
 */
package org.app.mydukan.presenter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import org.app.mydukan.api.ApiService;
import org.app.mydukan.data.model.PriceDropClaimsWrapper;
import org.app.mydukan.utils.BasePresenter;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;

public class GrowBusinessHomePresenter extends BasePresenter {

    private GrowBusinessHomeView view;
    private ApiService apiService;
    private Context context;

    public GrowBusinessHomePresenter(Context context, Lifecycle lifecycle, GrowBusinessHomeView view, ApiService apiService) {
        super(lifecycle);
        this.view = view;
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * Every outcome ends in exactly one view callback: the wrapper on a non-null success,
     * otherwise showLoadError.
     */
    public void loadGrowBusinessHome() {
        disposables.add(apiService.rxGetPriceDropSchemeTotals(PreferenceUtils.getString2(context, DateUtils.authKey, ""), PreferenceUtils.getString2(context, "userId", ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<PriceDropClaimsWrapper>() {
                    @Override
                    public void onSuccess(PriceDropClaimsWrapper growBusinessHomeResponse) {
                        if (growBusinessHomeResponse != null) {
                            view.showGrowBusinessHome(growBusinessHomeResponse);
                        } else {
                            view.showLoadError();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showLoadError();
                    }
                }));
    }

    public interface GrowBusinessHomeView {

        void showGrowBusinessHome(PriceDropClaimsWrapper wrapper);

        /**
         * Takes no message, so the view decides what to show for both a null body and a failed
         * call.
         */
        void showLoadError();
    }
}
