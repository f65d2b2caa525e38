/*
 * Loads the option lists for a planner screen (brands, dealer types, scheme models and
 * query-filtered models) from ApiService and feeds each to a PlannerListView. The four loaders are
 * independent requests with the same shape: they run on an IO thread, unwrap ApiResponse.getData
 * on the main thread, and treat a null response, null data and an empty list alike. The first
 * three report those cases as text through showEmptyMessage, while loadFilteredModels instead
 * passes null to showFilteredModels. The presenter keeps no Context; only loadProductBrands takes
 * one per call, to read the login token.
 */
package org.app.mydukan.presenter;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;

import org.app.mydukan.api.ApiService;
import org.app.mydukan.data.model.ApiResponse;
import org.app.mydukan.data.model.BrandInfo;
import org.app.mydukan.data.model.RetailerType;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.data.model.SchemeSelection;
import org.app.mydukan.utils.BasePresenter;
import org.app.mydukan.utils.PreferenceUtils;

public class PlannerListPresenter extends BasePresenter {

    private PlannerListView view;
    private final ApiService apiService;

    public PlannerListPresenter(Lifecycle lifecycle, PlannerListView view, ApiService apiService) {
        super(lifecycle);
        this.view = view;
        this.apiService = apiService;
    }

    /**
     * The Activity argument is only used to read the login token from preferences; tenant,
     * category and brand go to the server unchanged.
     */
    public void loadProductBrands(String tenant, String category, String brand, Activity context) {
        disposables.add(apiService.rxGetProductBrands(PreferenceUtils.getString2(context, "loginToken", ""), tenant, category, brand)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ApiResponse<ArrayList<BrandInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<BrandInfo>> response) {
                        if (response != null) {
                            ArrayList<BrandInfo> brandInfos = response.getData();
                            // For example, a response whose data is an empty list shows the same
                            // message as a null response, so the view cannot tell them apart.
                            if (brandInfos != null && brandInfos.size() > 0) {
                                view.showBrands(brandInfos);
                            } else {
                                view.showEmptyMessage("No Product brands Configured");
                            }
                        } else {
                            view.showEmptyMessage("No Product brands Configured");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed call uses different wording from the empty case, which lets the
                        // user tell a load error from no configured brands.
                        view.showEmptyMessage("Could not load Product brands");
                    }
                }));
    }


    /**
     * Unlike loadProductBrands, no login token is sent; isSellout is a string forwarded as is.
     */
    public void loadDealerTypes(String tenant, String categoryId, String brandId, String email, String isSellout) {
        disposables.add(apiService.rxGetRetailerTypes(tenant, categoryId, brandId, email, isSellout)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ApiResponse<ArrayList<RetailerType>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<RetailerType>> response) {
                        if (response != null) {
                            ArrayList<RetailerType> retailerTypes = response.getData();
                            if (retailerTypes != null && retailerTypes.size() > 0) {
                                view.showDealerTypes(retailerTypes);
                            } else {
                                view.showEmptyMessage("No Dealer Types Configured");
                            }
                        } else {
                            view.showEmptyMessage("No Dealer Types Configured");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showEmptyMessage("Could not load Dealer Types");
                    }
                }));
    }

    /**
     * Sends the current scheme selections with the tenant, category and brand to fetch matching
     * models. The API call takes categoryId before selections, the reverse of this method's
     * parameter order, so argument order matters when editing either side.
     */
    public void loadModels(String tenantId, ArrayList<SchemeSelection> selections, String brandId, String categoryId) {
        disposables.add(apiService.getProductsByScheme(tenantId, categoryId, selections, brandId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ApiResponse<ArrayList<SchemeDetail>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<SchemeDetail>> response) {
                        if (response != null) {
                            ArrayList<SchemeDetail> detail = response.getData();
                            if (detail != null && detail.size() > 0) {
                                view.showModels(detail);
                            } else {
                                view.showEmptyMessage("There are no models");
                            }
                        } else {
                            view.showEmptyMessage("There are no models");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showEmptyMessage("Could not load models");
                    }
                }));
    }

    /**
     * queryMap entries are sent as the filter. Every outcome other than a non-empty list,
     * including a failed call, ends in showFilteredModels(null), so the view must accept null.
     */
    public void loadFilteredModels(String tenantId, HashMap<String, String> queryMap) {
        disposables.add(apiService.getSchemesByQuery(tenantId, queryMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<ApiResponse<ArrayList<SchemeSelection>>>() {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<SchemeSelection>> response) {
                        if (response != null) {
                            ArrayList<SchemeSelection> models = response.getData();
                            if (models != null && models.size() > 0) {
                                view.showFilteredModels(models);
                            } else {
                                view.showFilteredModels(null);
                            }
                        } else {
                            view.showFilteredModels(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showFilteredModels(null);
                    }
                }));
    }

    /**
     * Implementations receive every callback on the main thread. showEmptyMessage is shared by the
     * brand, dealer-type and model loaders, so its text is the only clue to which load ended
     * empty.
     */
    public interface PlannerListView {
        void showBrands(ArrayList<BrandInfo> brandInfoList);

        void showEmptyMessage(String message);

        void showDealerTypes(ArrayList<RetailerType> retailerTypes);

        void showModels(ArrayList<SchemeDetail> schemeDetails);

        void showFilteredModels(ArrayList<SchemeSelection> models);
    }
}
