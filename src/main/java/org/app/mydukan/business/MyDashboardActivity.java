/*
 * Shows a retailer's monthly business dashboard. Choosing a year and then a month starts two
 * network loads. The calculation history goes through DashboardPresenter into
 * showCalculationHistory, which stores the schemes, saves them through SchemeService and fills the
 * earnings, sales and percentage labels. The product claims go through Retrofit into
 * populateTotals, which fills the scheme and price-drop counters and lists and then calls
 * renderChart. claimMode is shared by the click handler, the chart and the labels: it picks which
 * set of counters the labels show, which list the chart draws, and what the claim and status
 * buttons open.
 */
package org.app.mydukan.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.business.chart.AmountFormatter;
import org.app.mydukan.business.chart.IntegerFormatter;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.ProductClaim2;
import org.app.mydukan.data.model.ProductClaimList;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.data.model.StockTransaction;
import org.app.mydukan.databinding.DashboardBaseBinding;
import org.app.mydukan.presenter.DashboardPresenter;
import org.app.mydukan.presenter.MyStocksPresenter;
import org.app.mydukan.utils.Base64MonthUtils;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * Acts as the view for both presenters and as the single click listener for every tappable view,
 * dispatching on view id.
 */
public class MyDashboardActivity extends BaseActivity implements View.OnClickListener, DashboardPresenter.DashboardView, MyStocksPresenter.StocksView {

    /**
     * Generated binding for activity_my_dashboard; every view access in this class goes through
     * it.
     */
    public DashboardBaseBinding binding;
    /**
     * Net earnings percentage from the last calculation history, already rounded to a whole
     * number.
     */
    double percentage = 0;
    /**
     * Reused: it first holds the year list, then it is replaced by each new month list.
     */
    ArrayAdapter<String> adapter;
    /**
     * year is the selected year as text and is used in the date bounds and the sell-out intent;
     * userId is read from preferences in onCreate.
     */
    private String year, userId;
    /**
     * month is the one-based selected month. claimMode is 0 for scheme claims and 1 for price-drop
     * claims, as tested in onClick.
     */
    private int month, claimMode = 0;

    /**
     * Entries of the current month spinner; the month listener maps positions through this list
     * and ignores a "Select" entry.
     */
    private List<String> months;
    /**
     * Sums of profit and sell-out over the schemes in the last calculation history; reset before
     * each sum.
     */
    double totalProfit = 0, totalSellout = 0;
    /**
     * Claim totals rebuilt by populateTotals on each product-claims response and shown again when
     * the claim titles are tapped.
     */
    private double schemeEarnings = 0, pricedropEarnings = 0;
    private int schemeSettled = 0, schemePending = 0, newStockCount = 0, oldStockCount = 0, pricedropSettled = 0, pricedropPending = 0;
    /**
     * The most recent earnings popup; the close button dismisses whichever popup this field holds.
     */
    PopupWindow popupWindow;
    private SchemeService schemeService;
    /**
     * Schemes from the last calculation history; an empty list after an empty response, so the
     * earnings popup is skipped in favour of an alert.
     */
    private List<SchemeDetail> schemes;
    /**
     * One entry per product that has a claimed amount, rebuilt by populateTotals and drawn by
     * renderChart.
     */
    private List<BrandPriceDetail> pricedropDetails, schemeDetails;
    private SchemeAdapter schemeAdapter;
    private DashboardPresenter dashboardPresenter;
    private MyStocksPresenter stocksPresenter;


    /**
     * Builds the year spinner. Selecting a year rebuilds the month spinner, and selecting a month
     * triggers both loads for that year and month.
     */
    private void setupSpinners() {

        List<String> years = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Adds exactly two entries, the current year first, so position 0 is always the current
        // year.
        for (int i = currentYear; i >= currentYear - 1; i--) {
            years.add(Integer.toString(i));
        }


        adapter = new ArrayAdapter<>(this, R.layout.items_spinner_year, years);
        binding.yearSpinner.setAdapter(adapter);
        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                year = years.get(i);
                int selectedYear = Integer.parseInt(year);
                // Calendar.MONTH is zero-based, so in the current year's list the spinner position
                // equals it: March is position 2, which the month listener turns into month 3.
                int Month = Calendar.getInstance().get(Calendar.MONTH);


                // The month list depends on the year, so the adapter is replaced on every year
                // change.
                months = Base64MonthUtils.getMonthNames(selectedYear);
                adapter = new ArrayAdapter<>(MyDashboardActivity.this, R.layout.items_spinner_year, months);
                binding.monthSpinner.setAdapter(adapter);
                // The current year jumps to the current month; any other year selects position 0,
                // which the month listener ignores if it is "Select", so nothing loads until the
                // user picks a month.
                if (selectedYear == currentYear) {
                    binding.monthSpinner.setSelection(Month);
                } else {
                    binding.monthSpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The "Select" placeholder loads nothing and leaves month at its previous value.
                if (months.get(i).equalsIgnoreCase("Select")) {

                } else {
                    // Spinner positions are zero-based and months are one-based, so position 0
                    // becomes month 1; in another year's list, which opens with "Select", position
                    // 1 does.
                    int finalMonth = months.contains("Select") ? i : i + 1;
                    month = finalMonth;
                    // The two requests run independently. Only the calculation history uses year
                    // and month; loadDashboard sends just the auth key and userId.
                    fetchCalculationHistory();
                    loadDashboard();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

        // Selecting the current year fires the year listener, which selects a month and so starts
        // the first loads.
        binding.yearSpinner.setSelection(0);
    }


    /**
     * Resets every counter and clears both detail lists before reading the response, so a new
     * response replaces the previous figures instead of adding to them.
     */
    private void populateTotals(ProductClaimList list) {
        schemeEarnings = 0;
        pricedropEarnings = 0;
        schemeSettled = 0;
        schemePending = 0;
        pricedropSettled = 0;
        pricedropPending = 0;
        newStockCount = 0;
        oldStockCount = 0;

        schemeDetails.clear();
        pricedropDetails.clear();
        // With a null or empty product list, the counters and lists stay cleared, and the labels
        // and chart show those cleared values.
        if (list != null && list.getProducts() != null && list.getProducts().size() > 0) {
            for (int i = 0; i < list.getProducts().size(); i++) {
                ProductClaim2 data = list.getProducts().get(i);
                if (data != null) {
                    // Only products whose scheme claim carries a claimed amount add to the scheme
                    // totals and get a scheme entry.
                    if (data.getSchemeClaims() != null && data.getSchemeClaims().getClaimedAmount() != null) {
                        schemeEarnings += (data.getSchemeClaims().getClaimedAmount());
                        BrandPriceDetail detail = new BrandPriceDetail();
                        // Brand name and id are copied only when non-empty; otherwise the entry
                        // keeps whatever BrandPriceDetail starts with.
                        if (data.getBrandName() != null){
                            if (!data.getBrandName().equalsIgnoreCase("")){
                                detail.setBrandName(data.getBrandName());
                            }
                        }if (data.getBrandId() != null){
                            if (!data.getBrandId().equalsIgnoreCase("")){
                                detail.setProductBrandId(data.getBrandId());
                            }
                        }

                        detail.setTotalAmount(data.getSchemeClaims().getClaimedAmount());
                        detail.setSettledAmount(data.getSchemeClaims().getSettledAmount());
                        schemeDetails.add(detail);

                        // With both amounts present, pending is claimed minus settled: claimed 500
                        // and settled 200 add 300 to pending and 200 to settled. Without a settled
                        // amount, the whole claim counts as pending.
                        if (data.getSchemeClaims().getSettledAmount() != null && data.getSchemeClaims().getClaimedAmount() != null) {
                            schemePending += (data.getSchemeClaims().getClaimedAmount() - data.getSchemeClaims().getSettledAmount());
                            schemeSettled += data.getSchemeClaims().getSettledAmount();
                        } else if (data.getSchemeClaims().getClaimedAmount() != null) {
                            schemePending += data.getSchemeClaims().getClaimedAmount();
                        }
                    }
                    if (data.getPricedropClaims() != null && data.getPricedropClaims().getClaimedAmount() != null) {
                        pricedropEarnings += (data.getPricedropClaims().getClaimedAmount());
                        BrandPriceDetail detail = new BrandPriceDetail();
                        detail.setBrandName(data.getBrandName());
                        detail.setProductBrandId(data.getBrandId());

                        // The price-drop entry also carries the product's scheme claimed amount,
                        // or null when it has no scheme claim.
                        detail.setSchemeTotalAmount(data.getSchemeClaims() != null ? data.getSchemeClaims().getClaimedAmount() : null);
                        detail.setTotalAmount(data.getPricedropClaims().getClaimedAmount());
                        detail.setPricedropSettledAmount(data.getPricedropClaims().getSettledAmount());
                        pricedropDetails.add(detail);

                        if (data.getPricedropClaims().getSettledAmount() != null && data.getPricedropClaims().getClaimedAmount() != null) {
                            pricedropPending += (data.getPricedropClaims().getClaimedAmount() - data.getPricedropClaims().getSettledAmount());
                            pricedropSettled += data.getPricedropClaims().getSettledAmount();
                        } else if (data.getPricedropClaims().getClaimedAmount() != null) {
                            pricedropPending += data.getPricedropClaims().getClaimedAmount();
                        }
                    }
                    // Old and new stock are summed separately and then added together for the
                    // stock label.
                    if (data.getStock() != null) {

                        newStockCount += data.getStock().getNewStockCount().intValue();
                        oldStockCount += data.getStock().getOldStockCount().intValue();
                    }
                }
            }
        }
            // These labels always show the scheme figures; loadDashboard has already set claimMode
            // to 0, so the chart drawn next matches them.
            String settledAmount = new IntegerFormatter().getFormattedValue((float) schemeEarnings, null);
            String settled = new IntegerFormatter().getFormattedValue(schemeSettled, null);
            String pending = new IntegerFormatter().getFormattedValue(schemePending, null);
            binding.txtClaimAmount.setText(getResources().getString(R.string.rupee_symbol) + " " + settledAmount);
            binding.txtSettled.setText("Settled: " + settled);
            binding.txtPending.setText("Pending: " + pending);
            binding.txtStockCount.setText(newStockCount + oldStockCount + "");
            renderChart();

    }

    /**
     * Gives each scheme and its products local ids and copies the scheme's brand, retailer, scheme
     * and transaction fields onto every product before storing both through SchemeService. A
     * scheme is stored only when it has at least one product.
     */
    private void saveSchemeDetails(List<SchemeDetail> schemeDetails) {

        if (schemeDetails != null && schemeDetails.size() > 0) {
            for (int i = 0; i < schemeDetails.size(); i++) {
                SchemeDetail schemeDetail = schemeDetails.get(i);
                // The scheme id's hash becomes the local id, so each scheme needs a non-null
                // scheme id.
                schemeDetail.setSId(schemeDetail.getSchemeId().hashCode());
                List<ProductSalesEntry> productSalesEntryList = schemeDetail.getProducts();
                if (productSalesEntryList != null && productSalesEntryList.size() > 0) {
                    for (int j = 0; j < productSalesEntryList.size(); j++) {
                        ProductSalesEntry productSalesEntry = productSalesEntryList.get(j);
                        // The product key hashes the product id joined to the scheme id, so the
                        // same product listed under two schemes hashes two different strings.
                        productSalesEntry.setPId((productSalesEntry.getProductId() + schemeDetail.getSchemeId()).hashCode());

                        productSalesEntry.setCreationDate(Calendar.getInstance().getTime());
                        productSalesEntry.setRetailerSchemeHistoryId(productSalesEntry.getRetailerSchemeHistoryId());
                        productSalesEntry.setProductBrandId(schemeDetail.getBrandId());
                        productSalesEntry.setProductBrandName(schemeDetail.getBrandName());
                        productSalesEntry.setProductRetailerName(schemeDetail.getRetailerName());
                        productSalesEntry.setProductRetailerTypeId(schemeDetail.getRetailerTypeId());
                        productSalesEntry.setProductSchemeName(schemeDetail.getSchemeName());
                        productSalesEntry.setProductSchemeId(schemeDetail.getSchemeId());
                        productSalesEntry.setDailyTransactionId(schemeDetail.getDailyTransactionId());

                    }


                    // The scheme is saved before its products, after every product in it has been
                    // filled in.
                    schemeService.saveScheme(schemeDetail);

                    schemeService.saveProducts(productSalesEntryList);
                }
            }
        }
    }

    /**
     * Opens the earnings popup only when the last calculation history held schemes; otherwise it
     * shows an alert whose button simply closes it.
     */
    private void showSchemeEarnings(boolean settled, String schemeMode) {
        if (schemes != null && schemes.size() > 0) {
            showEarningsPopup(settled, schemeMode);


        } else {
            new AlertDialog.Builder(this)
                    .setTitle("There is no Scheme Earnings Available for this month")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Amounts above 1,00,000 in lakhs (L) to one decimal, e.g. 250000 as "2.5 L"; others in
     * thousands (K) rounded to whole units, e.g. 45600 as "46.0 K".
     */
    private static String inLakhsOrThousands(double amount) {
        // Exactly 100000 falls to the thousands branch and shows as "100.0 K".
        if (amount > 100000) {
            return Math.round(amount / 100000 * 10) / 10.0 + " L";
        }
        // Small amounts round to zero: 450 gives Math.round(0.45) = 0, shown as "0.0 K".
        return (double) Math.round(amount / 1000) + " K";
    }

    /**
     * Builds the request bound as year-month-day with the month unpadded, so month 3 gives
     * "<year>-3-01". Any bound other than "from" ends on day 31, whatever the month's length.
     */
    private String buildDateBound(String bound) {
        String newDate = "";
        if (bound.equalsIgnoreCase("from")) {
            newDate = year + "-" + month + "-" + "01";
        } else {
            newDate = year + "-" + month + "-" + "31";
        }
        return newDate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_dashboard);

        // Both presenters share BaseActivity's subscriptions and receive this activity as their
        // view.
        dashboardPresenter = new DashboardPresenter(this, getSubscriptions(), this, RetrofitClient.getApiService(this));
        stocksPresenter = new MyStocksPresenter(this, getSubscriptions(), this, RetrofitClient.getApiService(this));

        setupSpinners();
        // An empty user id is used when none is stored.
        userId = PreferenceUtils.getString(this, "userId", "");
        schemeService = new SchemeService(this);
        schemes = new ArrayList<>();

        pricedropDetails = new ArrayList<>();
        schemeDetails = new ArrayList<>();

        // Every clickable view here is routed to onClick, which switches on the view id.
        binding.txtUpdateStatus.setOnClickListener(this);
        binding.txtClaimNow.setOnClickListener(this);
        binding.txtSchemeEarnings.setOnClickListener(this);
        binding.txtTotalSchemeEarning.setOnClickListener(this);
        binding.txtTotalSales.setOnClickListener(this);
        binding.txtTotalSalesVal.setOnClickListener(this);
        binding.txtNetEarnings.setOnClickListener(this);
        binding.txtTotalNetEarnings.setOnClickListener(this);
        binding.txtSellOutViewOrderDetails.setOnClickListener(this);
        binding.txtSchemeClaimTitle.setOnClickListener(this);
        binding.txtPdropClaimTitle.setOnClickListener(this);
        binding.txtViewOrderDetails.setOnClickListener(this);
        binding.back.setOnClickListener(this);
    }

    /**
     * Draws one stacked bar per brand at x index i from the scheme or price-drop list chosen by
     * claimMode. The first stack value is the pending amount (total minus settled) and the second
     * is the settled amount. A null amount is drawn as 0.
     */
    private void renderChart() {

        ArrayList<BarEntry> yvalues = new ArrayList<BarEntry>();


        List<String> brandNames = new ArrayList<>();
        List<String> labelNames = new ArrayList<>();
        try {
            // Clears the previous data so switching claimMode never leaves bars from the other
            // list.
            binding.chart.clear();
            if (claimMode == 0) {


                if (schemeDetails != null && schemeDetails.size() > 0) {
                    binding.chart.setVisibility(View.VISIBLE);
                } else {
                    binding.chart.invalidate();
                    binding.chart.clear();
                    binding.chart.setVisibility(View.GONE);
                }
                // The bar's x value is its index, and labelNames is filled in the same order, so
                // IndexAxisValueFormatter labels bar i with brand i.
                for (int i = 0; i < schemeDetails.size(); i++) {
                    float settled, pending;
                    // A total of 500 with 200 settled gives the stack {300, 200}.
                    settled = schemeDetails.get(i).getSettledAmount() == null ? 0 : schemeDetails.get(i).getSettledAmount().floatValue();
                    pending = (schemeDetails.get(i).getTotalAmount() == null ? 0 : schemeDetails.get(i).getTotalAmount().floatValue()) - settled;
                    yvalues.add(new BarEntry(i, new float[]{pending, settled}));
                    brandNames.add(schemeDetails.get(i).getBrandName());
                }

                for (int i = 0; i < schemeDetails.size(); i++) {
                    labelNames.add(brandNames.get(i));
                }

            } else {

                if (pricedropDetails != null && pricedropDetails.size() > 0) {
                    binding.chart.setVisibility(View.VISIBLE);
                } else {
                    binding.chart.invalidate();
                    binding.chart.clear();
                    binding.chart.setVisibility(View.GONE);
                }

                for (int i = 0; i < pricedropDetails.size(); i++) {
                    float settled, pending;
                    settled = pricedropDetails.get(i).getPricedropSettledAmount() == null ? 0 : pricedropDetails.get(i).getPricedropSettledAmount().floatValue();
                    pending = (pricedropDetails.get(i).getTotalAmount() == null ? 0 : pricedropDetails.get(i).getTotalAmount().floatValue()) - settled;
                    yvalues.add(new BarEntry(i, new float[]{pending, settled}));
                    brandNames.add(pricedropDetails.get(i).getBrandName());
                }

                for (int i = 0; i < pricedropDetails.size(); i++) {
                    labelNames.add(brandNames.get(i));
                }
            }
            XAxis xAxis = binding.chart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            // Granularity 1 keeps the axis on whole indices, so each bar gets exactly one brand
            // label.
            xAxis.setGranularity(1f);
            xAxis.setValueFormatter(new IndexAxisValueFormatter(labelNames));


            YAxis leftAxis = binding.chart.getAxisLeft();
            YAxis rightAxis = binding.chart.getAxisRight();
            rightAxis.setEnabled(false);
            leftAxis.setValueFormatter(new AmountFormatter());
            leftAxis.setAxisMinimum(0);
            BarDataSet set1;
            set1 = new BarDataSet(yvalues, "");
            set1.setDrawIcons(false);

            // The stack labels follow the order of the float array in each BarEntry: pending, then
            // settled.
            set1.setStackLabels(new String[]{"Pending", "Closed"});
            set1.setHighlightEnabled(false);
            int color1 = ContextCompat.getColor(binding.chart.getContext(), R.color.grow_biz_closed_color);
            int color2 = ContextCompat.getColor(binding.chart.getContext(), R.color.grow_biz_pending_color);
            set1.setColors(new int[]{color1, color2});
            BarData data = new BarData(set1);
            binding.chart.getDescription().setEnabled(false);
            binding.chart.setDoubleTapToZoomEnabled(false);
            binding.chart.setDrawValueAboveBar(false);
            binding.chart.setData(data);
            binding.chart.setFitBars(true);
            binding.chart.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Errors reported through this callback leave the screen unchanged.
     */
    @Override
    public void showError(String message) {

    }

    /**
     * Reveals the content and resets the four summary labels to zero text; schemes and the claim
     * figures keep their previous values.
     */
    @Override
    public void showError2(String message) {
        DialogUtils.showToast(this, message);
        binding.progressLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.txtTotalSchemeEarning.setText("0.0 L");
        binding.txtTotalSalesVal.setText("0.0 L");
        binding.txtTotalNetEarnings.setText("0.0 %");
        binding.txtNetSales.setText(getResources().getString(R.string.rupee_symbol) + "0");
    }

    /**
     * Adds old and new stock over all transactions; a null or empty list keeps the current stock
     * label.
     */
    @Override
    public void showStocks(List<StockTransaction> stockTransactions) {

        if (stockTransactions != null && stockTransactions.size() > 0) {
            int stockTotal = 0;
            for (int i = 0; i < stockTransactions.size(); i++) {
                StockTransaction data = stockTransactions.get(i);
                stockTotal += data.getOldStock().intValue() + data.getNewStock().intValue();
            }
            binding.txtStockCount.setText(stockTotal + "");
        }
    }

    /**
     * Opens a full-screen popup listing schemes. In "claim" mode the list comes from
     * SchemeService's stored schemes; otherwise it comes from the in-memory schemes. With
     * showSettled, the list is replaced by per-brand earnings, and the goal amount shows the sum
     * of the stored brand totals.
     */
    public void showEarningsPopup(boolean showSettled, String schemeMode) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.scheme_list_popup, null);
        LinearLayout close_popup = layout.findViewById(R.id.close_popup);
        RecyclerView schemes_rv = layout.findViewById(R.id.schemes_rv);
        LinearLayoutManager mLayoutManager;
        TextView mySchemes = layout.findViewById(R.id.mySchemes);
        TextView myBrands = layout.findViewById(R.id.myBrands);
        TextView title = layout.findViewById(R.id.title);
        LinearLayout mySchemesLayout = layout.findViewById(R.id.goal_layout);
        LinearLayout myScheme = layout.findViewById(R.id.my_plans);
        myScheme.setVisibility(View.GONE);
        TextView goal_amount = layout.findViewById(R.id.goal_amount);
        title.setText("Scheme Earnings");

        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup is anchored to mainLayout, centred with no offset.
        popupWindow.showAtLocation(binding.mainLayout, Gravity.CENTER, 0, 0);
        // The popup is already showing, so update() is needed for the focusable change to take
        // effect.
        popupWindow.setFocusable(true);
        popupWindow.update();


        // Read before the mode check because the settled view below sums these stored brand
        // details.
        List<BrandPriceDetail> detailList = schemeService.getBrandPriceDetails();
        List<SchemeDetail> schemeDetails;
        if (schemeMode.equalsIgnoreCase("claim")) {
            title.setText("Scheme Claims");
            schemeDetails = schemeService.getSchemes();
            schemeAdapter = new SchemeAdapter(MyDashboardActivity.this, schemeDetails, schemeMode);
            mLayoutManager = new LinearLayoutManager(this);
        } else {

            schemeAdapter = new SchemeAdapter(MyDashboardActivity.this, schemes);
            mLayoutManager = new LinearLayoutManager(this);
        }
        schemes_rv.setLayoutManager(mLayoutManager);
        schemes_rv.setAdapter(schemeAdapter);
        schemeAdapter.notifyDataSetChanged();
        // The settled view swaps the scheme adapter for BrandEarningsAdapter and highlights the
        // brands tab over the schemes tab.
        if (showSettled) {
            mySchemesLayout.setVisibility(View.VISIBLE);
            int totalSales = 0;
            for (int i = 0; i < detailList.size(); i++) {
                totalSales += detailList.get(i).getTotalAmount();
            }

            List<ProductSalesEntry> productSalesEntries = schemeService.getProducts(false);
            List<SchemeDetail> schemeList = schemeService.getSchemes();
            // Groups thousands and keeps one decimal: 123456 becomes "123,456.0".
            String amount = new DecimalFormat("###,###,###,##0.0").format(totalSales);
            goal_amount.setText(getResources().getString(R.string.rupee_symbol) + " " + amount);
            BrandEarningsAdapter adapter = new BrandEarningsAdapter(MyDashboardActivity.this, detailList, productSalesEntries, schemeList);
            RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(this);
            schemes_rv.setLayoutManager(mLayoutManager2);
            schemes_rv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            myBrands.setTextColor(ContextCompat.getColor(this, R.color.white));
            myBrands.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_purple));

            mySchemes.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            mySchemes.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }
        // Closing dismisses the popup through the field, which holds the popup just created.
        close_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });
    }

    @Override
    public void showCalculationHistory(ArrayList<SchemeDetail> schemeDetails) {
        double netSales = 0;

        if (schemeDetails != null && schemeDetails.size() > 0) {

            binding.progressLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            schemes = schemeDetails;

            // The schemes are stored locally before the totals are computed; the claim-mode popup
            // later reads them back through SchemeService.
            saveSchemeDetails(schemeDetails);

            if (schemes != null && schemes.size() > 0) {
                // Both totals are reset here because they hold the sums of the previous response.
                totalProfit = 0;
                totalSellout = 0;
                for (int i = 0; i < schemes.size(); i++) {
                    SchemeDetail detail = schemes.get(i);
                    totalProfit = totalProfit + detail.getTotalProfitAmount();
                    totalSellout = totalSellout + detail.getTotalSelloutAmount();
                }
                // The percentage uses the unscaled totals, before they are shown in L or K.
                percentage = totalSellout > 0 ? totalProfit / totalSellout * 100 : 0;
                // Math.round gives a whole number stored in a double, so profit 5000 on sell-out
                // 200000 (2.5) shows as "3.0 %".
                percentage = Math.round(percentage);
                binding.txtTotalSchemeEarning.setText(inLakhsOrThousands(totalProfit));
                binding.txtTotalSalesVal.setText(inLakhsOrThousands(totalSellout));

                binding.txtTotalNetEarnings.setText(percentage + " %");
            } else {
                binding.txtTotalSchemeEarning.setText("0.0 L");
                binding.txtTotalSalesVal.setText("0.0 L");

                binding.txtTotalNetEarnings.setText("0.0" + " %");
            }
            // Recomputed directly from the response: the non-zero sell-out amounts are summed and
            // rounded, so 1234.6 shows as the rupee symbol followed by 1235.
            netSales = 0;
            for (SchemeDetail data : schemeDetails) {
                if (data.getTotalSelloutAmount() != 0.0)
                    netSales += data.getTotalSelloutAmount();
            }

            binding.txtNetSales.setText(getResources().getString(R.string.rupee_symbol) + " " + Math.round(netSales));
        } else {
            // An empty response replaces the schemes with an empty list, so the earnings taps show
            // the alert instead of stale schemes.
            schemes = new ArrayList<>();
            binding.progressLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.txtTotalSchemeEarning.setText("0.0 L");
            binding.txtTotalSalesVal.setText("0.0 L");
            binding.txtTotalNetEarnings.setText("0.0 %");
            binding.txtNetSales.setText(getResources().getString(R.string.rupee_symbol) + "0");


        }
    }

    /**
     * Requests the user's product claims with the stored auth key. A successful response with a
     * body switches back to scheme mode and refreshes the labels and chart; a failed call shows
     * the message and hides the progress dialog.
     */
    public void loadDashboard() {


        if (NetworkUtils.isNetworkAvailable(MyDashboardActivity.this)) {
            RetrofitClient.getApiService(this).getProductClaims(PreferenceUtils.getString(this, DateUtils.authKey, ""), userId).enqueue(new ApiCallback<ProductClaimList>(this) {
                @Override
                public void handleResponse(Response<ProductClaimList> response, boolean success, String message) {

                    // An unsuccessful response that reaches this callback, or one with an empty
                    // body, changes nothing on screen.
                    if (success) {
                        if (response.body() != null) {
                            // Every new response resets the view to scheme mode, matching the
                            // scheme figures populateTotals writes.
                            claimMode = 0;
                            binding.txtClaimNow.setVisibility(View.VISIBLE);
                            binding.txtSchemeClaimTitle.setTextColor(ContextCompat.getColor(MyDashboardActivity.this, R.color.grow_biz_text_total_color));
                            binding.txtPdropClaimTitle.setTextColor(ContextCompat.getColor(MyDashboardActivity.this, R.color.grow_biz_scheme_title));
                            // These labels first show the totals still held from the previous
                            // load, until populateTotals overwrites them.
                            binding.txtClaimAmount.setText(getResources().getString(R.string.rupee_symbol) + " " + schemeEarnings);
                            binding.txtSettled.setText("Settled: " + schemeSettled);
                            binding.txtPending.setText("Pending: " + schemePending);
                            populateTotals(response.body());
                        }


                    }
                }

                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showToast(MyDashboardActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            // Without a network connection, no request is sent and the previous figures stay on
            // screen.
            DialogUtils.showNoInternetToast(this);
        }
    }

    public void fetchCalculationHistory() {
        if (NetworkUtils.isNetworkAvailable(MyDashboardActivity.this)) {

            // Asks for the history from the 1st to the 31st of the selected month and year.
            dashboardPresenter.loadCalculationHistory(userId, buildDateBound("from"), buildDateBound("to"));
        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The claim buttons depend on claimMode: 1 opens the price-drop screens and 0 opens the
        // scheme claim popup or the scheme tracking screen.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.txt_scheme_earnings:
            case R.id.txt_total_scheme_earning:
                showSchemeEarnings(false, "");
                break;

            case R.id.txt_view_order_details:
                Class mClass = MyStocksActivity.class;
                launchActivity(MyDashboardActivity.this, mClass);
                break;
            case R.id.txt_claim_now:
                if (claimMode == 1) {
                    Intent intent = new Intent(MyDashboardActivity.this, PriceDropClaimActivity.class);
                    intent.putExtra("PAGE", "priceDropClaim");
                    startActivity(intent);
                } else if (claimMode == 0) {
                    // Scheme claims are listed from the locally stored schemes saved by
                    // saveSchemeDetails.
                    showSchemeEarnings(false, "claim");
                }
                break;

            case R.id.txt_update_status:
                if (claimMode == 1) {
                    Class mClass2 = PriceDropTrackClaimActivity.class;
                    launchActivity(MyDashboardActivity.this, mClass2);
                } else if (claimMode == 0) {
                    Class mClass3 = SchemeTrackClaimActivity.class;
                    launchActivity(MyDashboardActivity.this, mClass3);
                }

                break;
            case R.id.txt_net_earnings:
            case R.id.txt_total_net_earnings:
            case R.id.txt_total_sales:
            case R.id.txt_total_sales_val:
                // All four sales and earnings views open the per-brand settled view of the popup.
                showSchemeEarnings(true, "");
                break;
            case R.id.txt_sell_out_view_order_details:
                // Passes the one-based month as an int and the year as text to the sell-out
                // screen.
                if (schemes != null) {
                    Intent sellOutIntent = new Intent(MyDashboardActivity.this, MySellOutActivity.class);
                    sellOutIntent.putExtra("month", month);
                    sellOutIntent.putExtra("year", year);
                    startActivity(sellOutIntent);
                } else {
                    // The button stays disabled afterwards, so later taps do nothing.
                    binding.txtSellOutViewOrderDetails.setEnabled(false);
                    Toast.makeText(MyDashboardActivity.this, "No Schemes available", Toast.LENGTH_SHORT).show();
                }
                break;

            // Switching titles only relabels from the stored counters and redraws the chart; no
            // request is made.
            case R.id.txt_pdrop_claim_title:
                claimMode = 1;
                binding.txtClaimNow.setVisibility(View.VISIBLE);
                binding.txtSchemeClaimTitle.setTextColor(ContextCompat.getColor(MyDashboardActivity.this, R.color.grow_biz_scheme_title));
                binding.txtPdropClaimTitle.setTextColor(ContextCompat.getColor(MyDashboardActivity.this, R.color.grow_biz_text_total_color));
                binding.txtClaimAmount.setText(getResources().getString(R.string.rupee_symbol) + " " + pricedropEarnings);
                binding.txtSettled.setText("Settled: " + pricedropSettled);
                binding.txtPending.setText("Pending: " + pricedropPending);
                renderChart();
                break;
            case R.id.txt_scheme_claim_title:
                claimMode = 0;
                binding.txtClaimNow.setVisibility(View.VISIBLE);
                binding.txtSchemeClaimTitle.setTextColor(ContextCompat.getColor(MyDashboardActivity.this, R.color.grow_biz_text_total_color));
                binding.txtPdropClaimTitle.setTextColor(ContextCompat.getColor(MyDashboardActivity.this, R.color.grow_biz_scheme_title));
                binding.txtClaimAmount.setText(getResources().getString(R.string.rupee_symbol) + " " + schemeEarnings);
                binding.txtSettled.setText("Settled: " + schemeSettled);
                binding.txtPending.setText("Pending: " + schemePending);
                renderChart();
                break;


        }
    }


}
