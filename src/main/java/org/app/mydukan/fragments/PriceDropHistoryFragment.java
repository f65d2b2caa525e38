/*
 * Shows a yearly price-drop history as a horizontal graph list for a product passed in the "model"
 * argument. onCreateView finds the views and reads the group id and the product. Only when the
 * product carries at least one price drop does it record the product's category and year and call
 * loadPriceHistory; otherwise it shows the no-data icon. loadPriceHistory requests the history for
 * the login token and selectedYear, and on a non-empty result fills the list through
 * PriceDropGraphAdapter. The views and context it uses are set in onCreateView before the call.
 */
package org.app.mydukan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;

import org.app.mydukan.R;
import org.app.mydukan.adapters2.PriceDropGraphAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.PriceDrop;
import org.app.mydukan.model.Product;
import org.app.mydukan.model.pricing.PriceDropsResponse;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class PriceDropHistoryFragment extends BaseFragment {
    Context context;
    RecyclerView graphRecycler;
    AppCompatTextView monthComparisonText;
    AppCompatTextView staticMonthView;
    AppCompatImageView noDataIcon;
    View rootView;
    /**
     * Starts as the product's own list, which only decides whether a request is made; a successful
     * response replaces it.
     */
    ArrayList<PriceDrop> priceDrops;
    String latestModel;
    String latestBrand;
    private String currentYearLabel;
    private int dataSize = 0;
    private String categoryId = "";
    private String selectedYear = "";
    private String currentYear;
    String groupId="";
    String categoryName="";
    String dropType="";
    String dropModel = "";

    /**
     * With no network only a toast is shown and the views keep their layout defaults. Error
     * responses and thrown exceptions also end in a toast.
     */
    private void loadPriceHistory() {
        try {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    RetrofitClient.getApiService(getContext()).getPriceDropHistory(PreferenceUtils.getString2(context,"loginToken", ""), selectedYear)
                            .enqueue(new ApiCallback<PriceDropsResponse>(getActivity()) {
                                @Override
                                public void handleResponse(Response<PriceDropsResponse> response, boolean success, String message) {
                                    PriceDropsResponse body = response.body();
                                    if (body != null && "Invalid Token".equalsIgnoreCase(body.getMessage())) {
                                        handleInvalidToken();
                                    }
                                    if (success) {
                                        if (body != null) {
                                            priceDrops = new ArrayList<>();
                                            priceDrops = body.getPriceDrops();
                                            if (priceDrops != null && priceDrops.size() > 0) {
                                                // The header counts the entries returned: six
                                                // entries give "Last 6 months comparison".
                                                String header = "Last " + String.valueOf(priceDrops.size()) + " months comparison";
                                                monthComparisonText.setText(header);
                                                Log.e("priceResponse=>", priceDrops.get(0).getModelLabel());
                                                // The last entry supplies the model and brand labels
                                                // passed to the adapter, so for six entries index 5
                                                // is used.
                                                int endPoint = priceDrops.size() - 1;
                                                latestModel = priceDrops.get(endPoint).getModelLabel();
                                                latestBrand = priceDrops.get(endPoint).getBrandLabel();
                                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                                                graphRecycler.setLayoutManager(layoutManager);
                                                // Tooltip taps do nothing here, since the listener
                                                // is empty.
                                                PriceDropGraphAdapter priceDropGraphAdapter = new PriceDropGraphAdapter(getContext(), priceDrops, latestModel, latestBrand, new PriceDropGraphAdapter.OnTooltipClickListener() {
                                                    @Override
                                                    public void onTooltipClick() {
                                                    }
                                                });
                                                graphRecycler.setAdapter(priceDropGraphAdapter);
                                                monthComparisonText.setVisibility(View.VISIBLE);
                                                staticMonthView.setVisibility(View.VISIBLE);
                                            }else {
                                                // A null or empty list hides the header texts and
                                                // the graph and shows the no-data icon instead.
                                                showNoData();
                                            }
                                        } else {
                                            DialogUtils.showToast(context, body != null ? body.getMessage() : "");
                                        }
                                    }
                                }

                                @Override
                                public void handleError(boolean success, String message) {
                                    if (message.equalsIgnoreCase("Invalid Token")) {
                                        handleInvalidToken();
                                    }
                                    DialogUtils.showToast(context, message);
                                }
                            });
                } else {
                    DialogUtils.showNoInternetToast(getActivity());
                }
            }
        catch(Exception e){
                e.printStackTrace();
                DialogUtils.showToast(context, "Something went Wrong, Please try Later");
            }
    }

    /**
     * Hides every history view and shows only the icon; nothing in this class makes them visible
     * again.
     */
    private void showNoData() {
        monthComparisonText.setVisibility(View.GONE);
        staticMonthView.setVisibility(View.GONE);
        graphRecycler.setVisibility(View.GONE);
        noDataIcon.setVisibility(View.VISIBLE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_price_drop_history, container, false);
        context = inflater.getContext();
        graphRecycler = rootView.findViewById(R.id.graph_rv);
        monthComparisonText = rootView.findViewById(R.id.month_comparison_tv);
        staticMonthView = rootView.findViewById(R.id.static_month_view_tv);
        noDataIcon = rootView.findViewById(R.id.no_data_iv);
        groupId =PreferenceUtils.getString2(context,"groupId_ALLPRICEGRPS","");
        currentYear = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
        currentYearLabel = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
        Product model;
        // Without arguments the product is treated as missing, which leads to showNoData.
        if(getArguments()!=null){
            model = getArguments().getParcelable("model");
        }else{
            model=null;
        }
        if (model != null && model.getPriceDrops() != null && model.getPriceDrops().size() > 0) {
            dataSize = model.getPriceDrops().size();
                // The product's list must be an ArrayList, or this cast throws ClassCastException.
                priceDrops = (ArrayList<PriceDrop>) model.getPriceDrops();
                categoryId = model.getCategoryId();
                selectedYear = model.getYear();
            // Called last so the views, context and groupId assigned above are ready when the
            // callback uses them.
            loadPriceHistory();
        } else {
            showNoData();
        }
        return rootView;
    }
}
