/*
 * Shows the user's stock for one brand at a time: a horizontal list of brands loaded from the
 * server and, for the chosen brand, a pie chart of old against new stock with a per-model list
 * below it. onCreate starts loadBrands and configures the chart. selectBrand stores the brand and
 * asks MyStocksPresenter for its stocks through loadStock. The view callbacks showStocks and
 * showError then switch between the chart with its model list and the no-data layout.
 */
package org.app.mydukan.business;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters.BrandAdapter2;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.BrandListResponse;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.StockTransaction;
import org.app.mydukan.databinding.StockChartBinding;
import org.app.mydukan.presenter.MyStocksPresenter;
import org.app.mydukan.utils.Constants;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStocksActivity extends BaseActivity implements MyStocksPresenter.StocksView {
    StockChartBinding binding;
    BrandAdapter2 brandAdapter;
    StockModelAdapter stockListAdapter;
    Typeface typeface;
    /**
     * Brands gathered by loadBrands, kept free of duplicate brand ids across calls.
     */
    List<BrandPriceDetail> brands;
    String userId;
    MyStocksPresenter presenter;
    /**
     * Brand id passed to the presenter; it stays null until selectBrand is called.
     */
    String selectedBrand;
    private SchemeService stockService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_stocks);
        presenter = new MyStocksPresenter(this,getLifecycle(),this, RetrofitClient.getCachedApi(this));
        stockService = new SchemeService(this);
        brands = new ArrayList<>();
        userId = PreferenceUtils.getString(this, "userId","");
        // loadBrands only enqueues the request, so the chart setup below finishes before its
        // callback can touch the views.
        loadBrands();
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Slices show percentages of the total rather than raw counts, the center carries a fixed
        // label, and tapping a slice does not highlight it.
        binding.stocksPieChart.setUsePercentValues(true);
        binding.stocksPieChart.getDescription().setEnabled(false);
        binding.stocksPieChart.setDrawHoleEnabled(true);
        binding.stocksPieChart.setHoleColor(getResources().getColor(R.color.purplish_blue));
        binding.stocksPieChart.setCenterText("YOUR STOCK");
        binding.stocksPieChart.setRotationEnabled(true);
        binding.stocksPieChart.setTransparentCircleColor(Color.WHITE);
        binding.stocksPieChart.setTransparentCircleAlpha(110);
        binding.stocksPieChart.setHoleRadius(68f);
        binding.stocksPieChart.setTransparentCircleRadius(61f);
        binding.stocksPieChart.setDrawCenterText(true);
        binding.stocksPieChart.setCenterTextColor(Color.WHITE);
        binding.stocksPieChart.setHighlightPerTapEnabled(false);
    }

    /**
     * Case-insensitive match on brand id that stops at the first hit. Null entries and entries
     * without an id are skipped, and a null or empty list gives false.
     */
    private boolean containsBrand(List<BrandPriceDetail> brands, String brandId) {
        boolean isExist = false;
        if (brands != null && brands.size() > 0) {
            for (int i = 0; i < brands.size(); i++) {
                if (brands.get(i) != null && brands.get(i).getProductBrandId() != null) {
                    if (brands.get(i).getProductBrandId().equalsIgnoreCase(brandId)) {
                        isExist = true;
                        break;
                    }
                }
            }
        }
        return isExist;
    }


    /**
     * The first brand is flagged 1 and the rest 0, for example [1, 0, 0] for three brands. The
     * layout manager and adapter are replaced on every call.
     */
    private void showBrandList(List<BrandPriceDetail> brandPrices) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < brandPrices.size(); i++) {
            if (i == 0)
                positions.add(1);
            else
                positions.add(0);
        }
        brandAdapter = new BrandAdapter2(this, brandPrices, positions, "my-stock");
        binding.brandRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.brandRecyclerView.setAdapter(brandAdapter);
        brandAdapter.notifyDataSetChanged();
    }

    /**
     * Sums old and new stock over all models before charting: models with 3 old/2 new and 1 old/4
     * new give 4 and 6, drawn as 40% and 60%.
     */
    private void showStockChart(List<StockTransaction> stocks) {
        binding.noDataLayout.setVisibility(View.GONE);
        binding.modelsRecyclerView.setVisibility(View.VISIBLE);
        ArrayList<PieEntry> entries = new ArrayList<>();
        int oldStock = 0;
        int newStock = 0;
        for (int i = 0; i < stocks.size(); i++) {
            oldStock = oldStock + stocks.get(i).getOldStock();
            newStock = newStock + stocks.get(i).getNewStock();
        }
        int total = oldStock + newStock;
        // When both sums are 0, the chart is cleared and the model list is not rebuilt, although
        // the no-data layout has already been hidden above.
        if (total > 0) {
            entries.add(new PieEntry((int) oldStock, "Old Stock"));
            entries.add(new PieEntry((int) newStock, "New Stock"));
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(new int[]{getResources().getColor(R.color.grow_biz_old_stock_color), getResources().getColor(R.color.dark_blue)});
            dataSet.setValueLinePart1OffsetPercentage(80f);
            dataSet.setValueLinePart1Length(0.2f);
            dataSet.setValueLinePart2Length(0.4f);
            dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            PieData data = new PieData((dataSet));
            data.setValueTextSize(10f);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(11f);
            data.setValueTextColor(Color.WHITE);
            data.setValueTypeface(typeface);
            binding.stocksPieChart.setData(data);
            binding.stocksPieChart.invalidate();
            // The model list is refreshed only when there is something to chart.
            showStockList(stocks);
        } else {
            binding.stocksPieChart.clear();
        }
    }

    /**
     * Builds a new adapter on each call, holding the list it was given.
     */
    private void showStockList(List<StockTransaction> stocks) {
        stockListAdapter = new StockModelAdapter(this, stocks);
        binding.modelsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.modelsRecyclerView.setAdapter(stockListAdapter);
        stockListAdapter.notifyDataSetChanged();
    }

    /**
     * Records the chosen brand id and loads its stocks straight away.
     */
    public void selectBrand(String brand) {
        selectedBrand = brand;
        loadStock();
    }

    /**
     * A null or empty result shows the no-data layout and clears the chart instead of drawing it.
     */
    @Override
    public void showStocks(List<StockTransaction> stocks) {
        if (stocks != null && stocks.size() > 0) {
            showStockChart(stocks);
        } else {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.modelsRecyclerView.setVisibility(View.GONE);
            binding.stocksPieChart.clear();
        }
    }

    /**
     * Treated the same as an empty result.
     */
    @Override
    public void showError(String error) {
        binding.noDataLayout.setVisibility(View.VISIBLE);
        binding.modelsRecyclerView.setVisibility(View.GONE);
        binding.stocksPieChart.clear();
    }

    /**
     * Needs a network connection; without one only a toast is shown. The auth token comes from the
     * preference stored under Constants.AUTH_KEY.
     */
    public void loadBrands() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiService apiService = RetrofitClient.getCachedApi(this);
            String authToken = (PreferenceUtils.getString(this, Constants.AUTH_KEY, ""));
            Call<BrandListResponse> call = apiService.getBrandList(authToken, userId);
            Callback<BrandListResponse> callback = new ApiCallback<BrandListResponse>(this) {
                @Override
                public void handleResponse(Response<BrandListResponse> response, boolean tokenizedResult, String apiMessage) {
                    // A successful response merges only brands whose id is not yet present, then
                    // redraws the whole list. A response with no brands opens a dialog whose
                    // button leaves the screen. When the result is not successful, nothing
                    // happens.
                    if (tokenizedResult) {
                        if (response.body() != null && response.body().getBrands()!=null && response.body().getBrands().size()>0){
                            for (int i = 0; i < response.body().getBrands().size(); i++) {
                                if (!containsBrand(brands, response.body().getBrands().get(i).getProductBrandId())) {
                                    brands.add(response.body().getBrands().get(i));
                                }
                            }
                            showBrandList(brands);
                        } else {
                            new AlertDialog.Builder(MyStocksActivity.this)
                                    .setTitle("There is no Brands Available in Stock")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            onBackPressed();
                                        }
                                    })
                                    .show();
                        }
                    }
                }

                // Shows the server message and hides any progress dialog.
                @Override
                public void handleError(boolean responseError, String message) {
                    DialogUtils.showToast(MyStocksActivity.this, message);
                    hideProgressDialog();
                }
            };
            call.enqueue(callback);
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Sends the stored selectedBrand to the presenter, after the same network check as loadBrands.
     */
    public void loadStock() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            presenter.loadStocks(userId, selectedBrand);
        } else {
            DialogUtils.showNoInternetToast(this);
        }

    }
}
