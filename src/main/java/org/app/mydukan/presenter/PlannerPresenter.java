/*
 * Runs the planner screen's server calls. Each public method reads the saved login token from
 * preferences, starts one ApiService request on the IO scheduler and receives the result on the
 * main thread. It then calls whichever PlannerView callback matches the outcome. Every
 * subscription goes into the inherited disposables, so when the given lifecycle reaches
 * ON_DESTROY, BasePresenter disposes any pending request and no later callback reaches the view.
 * The methods are independent and may be called in any order. The two stock loaders also show a
 * progress dialog, and each path through their observers hides it.
 */
package org.app.mydukan.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.app.mydukan.api.ApiService;
import org.app.mydukan.data.model.ApiResponse;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.data.model.SchemeRequest;
import org.app.mydukan.data.model.SchemeSummary;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.utils.BasePresenter;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;

public class PlannerPresenter extends BasePresenter {

    /**
     * Request source shared by every method; final, so it is fixed at construction.
     */
    private final ApiService apiService;
    /**
     * Receives all results; because of observeOn, its callbacks always run on the main thread.
     */
    private PlannerView view;
    /**
     * Used for the token and userId lookups and for the progress dialog; the methods that take an
     * Activity read preferences from that instead.
     */
    private Context context;

    /**
     * super registers the presenter with the lifecycle before the fields are set, so the
     * disposables are cleared on ON_DESTROY.
     */
    public PlannerPresenter(Context context, Lifecycle lifecycle, PlannerView view, ApiService apiService) {
        super(lifecycle);
        this.view = view;
        this.apiService = apiService;
        this.context = context;
    }

    /**
     * Sends a delete-calculation-history request for productId, using the token from the
     * activity's preferences. Both observer methods are empty, so neither success nor failure
     * reaches the view.
     */
    public void fetchPlanItem(String productId, Activity activity) {
        disposables.add(
                apiService.rxDeleteCalculationHistory(PreferenceUtils.getString(activity, "loginToken", ""), productId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ApiResponse<String>>() {
                            @Override
                            public void onSuccess(ApiResponse<String> response) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }));
    }

    /**
     * Callbacks the hosting screen implements; each one is invoked on the main thread from one of
     * the observers in this class.
     */
    public interface PlannerView {
        void onPlansLoaded(ApiResponse<ArrayList<SchemeDetail>> schemeDetailApiResponse);

        void onPlanSubmitFailed();

        void onPlanSubmitted();

        void onPlanStocksNotFound();

        void onStocksError(String errorMsg);

        /**
         * The String argument is the plannerId that was passed to loadStocksForPlan.
         */
        void onPlanStocksLoaded(TransactionResponse transaction, ProductSalesEntry productSalesEntry, String value);

        void onStocksLoaded(ProductSalesEntry productSalesEntry, TransactionResponse transaction);

        void showError(String message);

        /**
         * month and year are handed back unchanged, together with the request, by loadPlanSummary
         * and loadPlanDetail.
         */
        void onSchemeSummaryLoaded(SchemeSummary schemeSummary, SchemeRequest schemeRequest, String month, String year);
    }

    /**
     * Fetches the user's daily transactions for month and year, typed here as a SchemeDetail list,
     * and passes any non-null response to onPlansLoaded. Exceptions thrown by the view are
     * swallowed and request errors are dropped, so on failure the view hears nothing.
     */
    public void loadPlans(String userId, String month, String year) {

        disposables.add(
                apiService.rxGetDailyTransactions(PreferenceUtils.getString(context, "loginToken", ""), userId, month, year).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ApiResponse<ArrayList<SchemeDetail>>>() {

                            @Override
                            public void onSuccess(ApiResponse<ArrayList<SchemeDetail>> response) {
                                try {
                                    if (response != null) {
                                        view.onPlansLoaded(response);
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        })
        );
    }

    /**
     * Follows the same delivery path as loadPlans but reads the calculation history. Unlike
     * loadPlans, a request error reaches the view as showError with a fixed no-plans message, and
     * an exception from the view is not caught here.
     */
    public void loadMonthPlans(String userId, String month, String year, Activity activity) {
        disposables.add(
                apiService.rxGetCalculationHistory(PreferenceUtils.getString(activity, "loginToken", ""), userId, month, year).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ApiResponse<ArrayList<SchemeDetail>>>() {

                            @Override
                            public void onSuccess(ApiResponse<ArrayList<SchemeDetail>> response) {
                                if (response != null) {
                                    view.onPlansLoaded(response);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showError("You have no plans for the selected month");
                            }
                        })
        );
    }

    /**
     * Posts schemeRequest to the calculate call and passes the summary, the request, month and
     * year to onSchemeSummaryLoaded; productId is not used. A null summary gives no callback, and
     * an error shows a retry message.
     */
    public void loadPlanSummary(String productId, SchemeRequest schemeRequest, String month, String year, Activity activity) {
        disposables.add(
                apiService.rxCalculateSchemeSummary(PreferenceUtils.getString(activity, "loginToken", ""), schemeRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<SchemeSummary>() {

                            @Override
                            public void onSuccess(SchemeSummary schemeSummary) {
                                if (schemeSummary != null) {
                                    view.onSchemeSummaryLoaded(schemeSummary, schemeRequest, month, year);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showError("Please try again!");
                            }
                        })
        );
    }

    /**
     * Shows the progress dialog before subscribing, then fetches stocks for the entry's product
     * and brand and the saved userId. A response goes to onStocksLoaded; a null response and a
     * request error both report "No Stocks".
     */
    public void loadStocks(ProductSalesEntry productSalesEntry) {
        ProgressDialogUtils.showProgressDialog(context);
        disposables.add(
                apiService.rxGetStocks(PreferenceUtils.getString(context, "loginToken", ""), productSalesEntry.getProductId(),
                        PreferenceUtils.getString(context, "userId", ""), productSalesEntry.getBrandId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<TransactionResponse>() {

                            @Override
                            public void onSuccess(TransactionResponse transactionResponse) {
                                try {
                                    // Hiding first means the dialog closes even if the view
                                    // callback below throws.
                                    ProgressDialogUtils.hideProgressDialog(context);
                                    if (transactionResponse != null) {
                                        view.onStocksLoaded(productSalesEntry, transactionResponse);
                                    } else {
                                        view.onStocksError("No Stocks");
                                    }
                                } catch (Exception e) {
                                    // Reached only when a view callback throws. The dialog was
                                    // already hidden above, so this hides it a second time, and
                                    // the exception goes no further.
                                    ProgressDialogUtils.hideProgressDialog(context);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ProgressDialogUtils.hideProgressDialog(context);
                                view.onStocksError("No Stocks");
                            }
                        })
        );

    }

    /**
     * Makes the same request as loadStocks but reports through the plan callbacks. A response goes
     * to onPlanStocksLoaded with plannerId passed through. A null response or a request error
     * calls onPlanStocksNotFound, which carries no message.
     */
    public void loadStocksForPlan(ProductSalesEntry productSalesEntry, String plannerId) {
        ProgressDialogUtils.showProgressDialog(context);
        disposables.add(
                apiService.rxGetStocks(PreferenceUtils.getString(context, "loginToken", ""), productSalesEntry.getProductId(),
                        PreferenceUtils.getString(context, "userId", ""), productSalesEntry.getBrandId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<TransactionResponse>() {

                            @Override
                            public void onSuccess(TransactionResponse transactionResponse) {
                                try {
                                    ProgressDialogUtils.hideProgressDialog(context);
                                    if (transactionResponse != null) {
                                        view.onPlanStocksLoaded(transactionResponse, productSalesEntry, plannerId);
                                    } else {
                                        view.onPlanStocksNotFound();
                                    }
                                } catch (Exception e) {
                                    ProgressDialogUtils.hideProgressDialog(context);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ProgressDialogUtils.hideProgressDialog(context);
                                view.onPlanStocksNotFound();
                            }
                        })
        );

    }

    /**
     * Uses rxGetSchemeSummary rather than the calculate call and reports through the same
     * onSchemeSummaryLoaded callback. View exceptions are swallowed and request errors dropped, so
     * a failure leaves the view unchanged.
     */
    public void loadPlanDetail(SchemeRequest schemeRequest, String month, String year) {
        disposables.add(
                apiService.rxGetSchemeSummary(PreferenceUtils.getString(context, "loginToken", ""), schemeRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<SchemeSummary>() {

                            @Override
                            public void onSuccess(SchemeSummary schemeSummary) {
                                if (schemeSummary != null) {
                                    try {
                                        view.onSchemeSummaryLoaded(schemeSummary, schemeRequest, month, year);
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        })
        );
    }


    /**
     * Saves dailyTransaction. Any non-null response counts as submitted, since the ApiResponse
     * contents are not inspected; only a request error calls onPlanSubmitFailed.
     */
    public void submitPlan(DailyTransaction dailyTransaction) {
        disposables.add(
                apiService.rxSaveDailyTransaction(PreferenceUtils.getString(context, "loginToken", ""), dailyTransaction).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ApiResponse<DailyTransaction>>() {

                            @Override
                            public void onSuccess(ApiResponse<DailyTransaction> response) {
                                if (response != null) {
                                    try {
                                        view.onPlanSubmitted();
                                    } catch (Exception e) {

                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onPlanSubmitFailed();
                            }
                        })
        );
    }


    /**
     * Sends the remove request for plannerId, schemeId and month. Like fetchPlanItem it ignores
     * both outcomes, so the caller learns nothing of success or failure.
     */
    public void removePlanItem(String plannerId, String schemeId, String month) {

        disposables.add(
                apiService.rxRemovePlanItem(PreferenceUtils.getString(context, "loginToken", ""), plannerId, schemeId, month)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ApiResponse<String>>() {
                            @Override
                            public void onSuccess(ApiResponse<String> response) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }));
    }
}
