/*
 * Sends IMEI save, delete and price-drop claim requests to ApiService and reports each outcome
 * back to an ImeiView. Each of the three public operations follows the same path: check
 * connectivity, show a progress dialog, and make the call with the stored login token on an IO
 * thread. Then, on the main thread, it dismisses the dialog and invokes one success or error
 * callback on the view. The ProductClaim and list position passed in are not sent by this class;
 * they are handed back unchanged in the success callback so the caller can locate the row to
 * update. Every subscription is added to the inherited disposables collection.
 */
package org.app.mydukan.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.app.mydukan.api.ApiService;
import org.app.mydukan.data.model.ApiResponse;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.PriceDropClaimHistory;
import org.app.mydukan.data.model.ProductClaim;
import org.app.mydukan.model.pricing.PriceDropsResponse;
import org.app.mydukan.utils.BasePresenter;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;

public class AddEditImeisPresenter extends BasePresenter {

    /**
     * Receiver of every result and error message; set once in the constructor.
     */
    private ImeiView view;
    private ApiService apiService;
    /**
     * Used for the connectivity check, for reading the login token from preferences, and for
     * showing or dismissing the progress dialog and toasts.
     */
    private Context context;

    public AddEditImeisPresenter(Context context, Lifecycle lifecycle, ImeiView view, ApiService apiService) {
        super(lifecycle);
        this.view = view;
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * Saves the IMEIs carried by dailyTransaction and passes the IMEIs in the server's returned
     * transaction to the view. The activity only hosts the duplicate-IMEI alert. With no network
     * nothing is sent and only a toast is shown, so the view gets no callback in that case.
     */
    public void saveImeis(Activity activity, ProductClaim productClaim, DailyTransaction dailyTransaction, int position) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ProgressDialogUtils.showProgress(context);
            // subscribeOn moves the network call onto the IO scheduler, and observeOn brings the
            // callbacks back to the Android main thread, where the dialog and view calls are made.
            disposables.add(apiService.rxSaveSellinImeisWithoutScheme(PreferenceUtils.getString2(context, "loginToken", ""), dailyTransaction)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<DailyTransaction>() {
                        @Override
                        public void onSuccess(DailyTransaction response) {
                            // The dialog is dismissed first in both callbacks, so it does not stay
                            // up after the call ends.
                            ProgressDialogUtils.dismissProgress(context);
                            if (response != null) {
                                // A non-empty existing-IMEI array means some entries were already
                                // known to the server. For example, an array of two ids shows an
                                // alert listing both, then still passes the returned IMEIs to the
                                // view, but with an empty message, so the caller can tell this
                                // case from a clean save by the message.
                                if (response.getExistingImeiIdList() != null && response.getExistingImeiIdList().length > 0) {
                                    DialogUtils.showAlert(activity, "Duplicate IMEI number entered " + Arrays.toString(response.getExistingImeiIdList()) + " Please check!", "OK");
                                    view.onImeisSaved(productClaim, response.getImeis(), position, "");
                                } else {
                                    view.onImeisSaved(productClaim, response.getImeis(), position, "Saved Successfully");
                                }
                            } else {
                                // A null body is treated the same as a failed call.
                                view.onSaveError("Save Imei's failed");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ProgressDialogUtils.dismissProgress(context);
                            view.onSaveError("Save Imei's failed");
                        }
                    }));
        } else {
            DialogUtils.showNoInternetToast(context);
        }
    }

    /**
     * Deletes the given IMEIs for the stored user and, on success, reports only the first entry of
     * imeis back to the view. The list must therefore hold at least one item, and a caller passing
     * several items gets a single ImeiDetail back.
     */
    public void deleteImeis(ProductClaim productClaim, int position, List<ImeiDetail> imeis) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ProgressDialogUtils.showProgress(context);
            // Both the login token and the userId are read from preferences, each defaulting to an
            // empty string when absent.
            disposables.add(apiService.rxDeleteImeis(PreferenceUtils.getString2(context, "loginToken", ""), PreferenceUtils.getString2(context, "userId", ""), imeis)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            ProgressDialogUtils.dismissProgress(context);
                            if (response != null) {
                                // The response contents are not inspected; any non-null
                                // ApiResponse counts as success.
                                view.onImeisDeleted(productClaim, imeis.get(0), position, "Deleted Successfully");
                            } else {
                                view.onDeleteError("Deleting Imei's failed");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ProgressDialogUtils.dismissProgress(context);
                            view.onDeleteError("Deleting Imei's failed");
                        }
                    }));
        } else {
            DialogUtils.showNoInternetToast(context);
        }
    }

    /**
     * Submits priceDropClaimHistoryList as price-drop claims. imei is not sent; it is only echoed
     * back with productClaim and position in onImeisClaimed.
     */
    public void claimImeis(ProductClaim productClaim, ImeiDetail imei, List<PriceDropClaimHistory> priceDropClaimHistoryList, int position) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            ProgressDialogUtils.showProgress(context);
            disposables.add(apiService.rxSavePriceDropClaims(PreferenceUtils.getString2(context, "loginToken", ""), priceDropClaimHistoryList)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<PriceDropsResponse>() {
                        @Override
                        public void onSuccess(PriceDropsResponse response) {
                            ProgressDialogUtils.dismissProgress(context);
                            // As with delete, the PriceDropsResponse contents are not read; a
                            // non-null response is enough.
                            if (response != null) {
                                view.onImeisClaimed(productClaim, imei, position, "Claimed Successfully");
                            } else {
                                view.onClaimError("Claim Imei's failed");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ProgressDialogUtils.dismissProgress(context);
                            view.onClaimError("Claim Imei's failed");
                        }
                    }));
        } else {
            DialogUtils.showNoInternetToast(context);
        }
    }


    /**
     * Callbacks run on the main thread. Each operation that reaches the server ends in exactly one
     * success or one error callback, while the offline branch calls none.
     */
    public interface ImeiView {

        /**
         * message is empty when duplicates were found and "Saved Successfully" otherwise.
         */
        void onImeisSaved(ProductClaim productClaim, List<ImeiDetail> imeis, int position, String message);

        void onImeisDeleted(ProductClaim productClaim, ImeiDetail imei, int position, String message);

        void onImeisClaimed(ProductClaim productClaim, ImeiDetail imei, int position, String message);

        void onDeleteError(String message);

        void onSaveError(String message);

        void onClaimError(String message);
    }
}
