/*
 * Lets a retailer plan scheme earnings per phone model for a chosen month or, when the launching
 * intent sets ENTER_ACTUAL_STATS, record actual sell-in and sell-out for that month. Picking a
 * year fills the month spinner, and each month choice clears the local SchemeService store and
 * asks PlannerPresenter for that period's plans. The presenter answers through the PlannerView
 * callbacks, which save schemes and products into the store before refreshModelList redraws the
 * list and charts. Models chosen in PlannerListActivity come back through onActivityResult, are
 * grouped per scheme and saved, and in actual-stats mode are also submitted as a DailyTransaction.
 * Calculate checks the stored counts, shows a disclaimer, then requests per-brand summaries whose
 * amounts are written back into the store that every popup, chart and list reads.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.Services.local.SchemeService;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters3.PlanModelAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.business.chart.BrandPieChart;
import org.app.mydukan.business.chart.ProductBarChart;
import org.app.mydukan.business.chart.SalesBarChart;
import org.app.mydukan.data.model.ApiResponse;
import org.app.mydukan.data.model.BrandInfo;
import org.app.mydukan.data.model.BrandPriceDetail;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.RetailerFeedback;
import org.app.mydukan.data.model.RetailerType;
import org.app.mydukan.data.model.SchemeDetail;
import org.app.mydukan.data.model.SchemeRequest;
import org.app.mydukan.data.model.SchemeSelection;
import org.app.mydukan.data.model.SchemeSummary;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.databinding.ActivityGrowthSelectBinding;
import org.app.mydukan.presenter.PlannerPresenter;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.DialogUtils.ButtonClickListener;
import org.app.mydukan.utils.MonthUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class GrowthPlannerActualActivity extends BaseActivity implements View.OnClickListener, PlanModelAdapter.ModelActionListener, EnterImeisDialog.EnterImeisListener, StockListDialog.StockDialogListener, PlannerPresenter.PlannerView {

    /**
     * Brand returned by PlannerListActivity; buildProductGroups copies its id and name onto every
     * scheme group and onto each selected model.
     */
    private BrandInfo selectedBrand;
    /**
     * Retailer type returned with the model selection; it stays null until the first
     * selection_type 3 result, and both buildProductGroups and submitPlannerRequest read it.
     */
    private RetailerType retailerType;
    /**
     * Every scheme returned by the selection screen, flagged or not; eligibleSchemes is filtered
     * from it.
     */
    private ArrayList<SchemeSelection> schemesList;
    /**
     * modelsList holds every returned model, and selectedModels keeps only those whose isSelected
     * flag is set, in the same order.
     */
    private ArrayList<ProductSalesEntry> modelsList, selectedModels;
    /**
     * Products last read from the store by refreshModelList; the models chart tab draws from this
     * list, so it reflects the most recent refresh.
     */
    private List<ProductSalesEntry> filteredModels;
    /**
     * Local store of schemes, products and brand price details; reloadPlannerData empties it
     * before each fetch, so it only holds data for the selected period.
     */
    private SchemeService dataStore;
    public ActivityGrowthSelectBinding binding;
    /**
     * Shared by all three popups: each show method overwrites it, so the close handlers and the
     * feedback callback dismiss whichever popup was opened last.
     */
    private PopupWindow popupWindow;
    /**
     * Only the schemes flagged as selected; buildProductGroups makes one SchemeDetail per entry,
     * and submitPlannerRequest takes the scheme id and name from the first.
     */
    private ArrayList<SchemeSelection> eligibleSchemes;
    /**
     * Assigned only in showSchemeListPopup; showBrandsPopup sets this same adapter on its own
     * list, so it shows whatever SchemeAdapter was built last.
     */
    private SchemeAdapter popupAdapter;
    /**
     * Four-digit year string from the year spinner, used in the period strings, the brands popup
     * and the IMEI screen extras.
     */
    private String selectedYear;
    /**
     * Starts as the zero-based Calendar month from onCreate; the month spinner then replaces it
     * with a one-based month, and that one-based value is what buildPeriodDate and the brands
     * popup expect.
     */
    private int selectedMonth;
    /**
     * Holds the year list first and is then overwritten with each month list; the year spinner
     * keeps the adapter it was given.
     */
    ArrayAdapter<String> yearAdapter;
    /**
     * Month labels from MonthUtils for the selected year; when the list contains "Select", index 0
     * is that placeholder and every month sits one position later.
     */
    private List<String> monthNames;
    private PlannerPresenter presenter;
    private boolean actualStatsMode;
    private List<SchemeDetail> productGroups;
    private PlanModelAdapter modelAdapter;
    /**
     * calculated turns true once Calculate passes its checks; feedbackAvailable lets onBackPressed
     * show the feedback popup only once.
     */
    boolean calculated = false, feedbackAvailable = true;



    /**
     * Opens a full-screen popup with two tabs over the same list: the schemes tab shows the stored
     * schemes, and the brands tab shows per-brand earnings with the summed goal. The stored
     * schemes and brand price details are read once when the popup opens, while the brands tab
     * re-reads selected products and schemes on every tap.
     */
    public void showSchemeListPopup() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.scheme_list_popup, null);
        LinearLayout closeBtn = popupView.findViewById(R.id.close_popup);
        RecyclerView recyclerView = popupView.findViewById(R.id.schemes_rv);
        TextView mySchemesTV = popupView.findViewById(R.id.mySchemes);
        TextView brandsTv = popupView.findViewById(R.id.myBrands);
        LinearLayout goalLyt = popupView.findViewById(R.id.goal_layout);
        TextView goalTv = popupView.findViewById(R.id.goal_amount);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The popup is anchored to the main layout, so the binding must already be set.
        popupWindow.showAtLocation(binding.mainLayout, Gravity.CENTER, 0, 0);
        // Focusability set on a showing PopupWindow only takes effect on the next show or update,
        // which is why update follows.
        popupWindow.setFocusable(true);
        popupWindow.update();

            List<SchemeDetail> list = dataStore.getSchemes();
            List<BrandPriceDetail> brandPriceDetails = dataStore.getBrandPriceDetails();


            popupAdapter = new SchemeAdapter(this, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(popupAdapter);
            popupAdapter.notifyDataSetChanged();

            // Rebuilds the scheme adapter from the list captured at open time and swaps the
            // highlight colours so the tapped tab is filled and the other is outlined.
            mySchemesTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goalLyt.setVisibility(View.GONE);
                    popupAdapter = new SchemeAdapter(GrowthPlannerActualActivity.this, list);
                    recyclerView.setAdapter(popupAdapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(GrowthPlannerActualActivity.this));
                    popupAdapter.notifyDataSetChanged();
                    mySchemesTV.setTextColor(ContextCompat.getColor(GrowthPlannerActualActivity.this, R.color.white));
                    mySchemesTV.setBackgroundColor(ContextCompat.getColor(GrowthPlannerActualActivity.this, R.color.blue_purple));
                    brandsTv.setTextColor(ContextCompat.getColor(GrowthPlannerActualActivity.this, R.color.blue_purple));
                    brandsTv.setBackgroundColor(ContextCompat.getColor(GrowthPlannerActualActivity.this, R.color.white));
                }
            });
            brandsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goalLyt.setVisibility(View.VISIBLE);
                    // goal is an int, so the formatted total always ends in ".0"; a summed target
                    // of 1500 shows as the rupee symbol, a space and "1,500.0".
                    int goal = 0;
                    for (int i = 0; i < brandPriceDetails.size(); i++) {
                        goal += brandPriceDetails.get(i).getTargetAmount();
                    }
                    // Passes the screen mode as the flag, the same value refreshModelList uses
                    // when in actual-stats mode.
                    List<ProductSalesEntry> allSelectedModels = dataStore.getSelectedProducts(actualStatsMode);
                    List<SchemeDetail> chartDetails = dataStore.getSchemes();
                    BrandEarningsAdapter brandEarningsAdapter = new BrandEarningsAdapter(GrowthPlannerActualActivity.this, brandPriceDetails,allSelectedModels,chartDetails);
                    DecimalFormat format = new DecimalFormat("###,###,###,##0.0");
                    String totalAmount = format.format(goal);
                    goalTv.setText(GrowthPlannerActualActivity.this.getResources().getString(R.string.rupee_symbol)
                    + " " + totalAmount);
                    recyclerView.setLayoutManager(new LinearLayoutManager(GrowthPlannerActualActivity.this));
                    recyclerView.setAdapter(brandEarningsAdapter);
                    brandEarningsAdapter.notifyDataSetChanged();
                    brandsTv.setTextColor(ContextCompat.getColor(GrowthPlannerActualActivity.this, R.color.white));
                    brandsTv.setBackgroundColor(ContextCompat.getColor(GrowthPlannerActualActivity.this, R.color.blue_purple));
                    mySchemesTV.setTextColor(ContextCompat.getColor(GrowthPlannerActualActivity.this, R.color.blue_purple));
                    mySchemesTV.setBackgroundColor(ContextCompat.getColor(GrowthPlannerActualActivity.this, R.color.white));
                }
            });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Shows the stored brand details with the selected month as a start and end date, the selected
     * year on both ends, and the total of all brand targets.
     */
    public void showBrandsPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.my_brands_list_popup, null);
        LinearLayout closeBtn = popupView.findViewById(R.id.close_popup);
        RecyclerView recyclerView = popupView.findViewById(R.id.brands_rv);
        TextView goalTv = popupView.findViewById(R.id.goal_amount);
        TextView startDate = popupView.findViewById(R.id.start_date);
        TextView endDate = popupView.findViewById(R.id.end_date);
        TextView startYear = popupView.findViewById(R.id.start_year);
        TextView endYear = popupView.findViewById(R.id.end_year);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        popupWindow.showAtLocation(binding.mainLayout, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.update();

        List<BrandPriceDetail> list = dataStore.getBrandPriceDetails();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the adapter last built by showSchemeListPopup rather than one built from this
        // method's brand list.
        recyclerView.setAdapter(popupAdapter);
        popupAdapter.notifyDataSetChanged();

        // Needs selectedMonth in 1..12; the three-letter name is matched in upper case. Any other
        // name leaves the date fields as the layout set them.
        switch (monthNames.get(monthNames.contains("Select") ? selectedMonth : selectedMonth - 1).toUpperCase()) {
            case "JAN":
                startDate.setText("01 JAN");
                endDate.setText("31 JAN");
                break;
            // February always ends on 28 here, whatever the year.
            case "FEB":
                startDate.setText("01 FEB");
                endDate.setText("28 FEB");
                break;
            case "MAR":
                startDate.setText("01 MAR");
                endDate.setText("31 MAR");
                break;
            case "APR":
                startDate.setText("01 APR");
                endDate.setText("30 APR");
                break;
            case "MAY":
                startDate.setText("01 MAY");
                endDate.setText("31 MAY");
                break;
            case "JUN":
                startDate.setText("01 JUN");
                endDate.setText("30 JUN");
                break;
            case "JUL":
                startDate.setText("01 JUL");
                endDate.setText("31 JUL");
                break;
            case "AUG":
                startDate.setText("01 AUG");
                endDate.setText("31 AUG");
                break;
            case "SEP":
                startDate.setText("01 SEP");
                endDate.setText("30 SEP");
                break;
            case "OCT":
                startDate.setText("01 OCT");
                endDate.setText("31 OCT");
                break;
            case "NOV":
                startDate.setText("01 NOV");
                endDate.setText("30 NOV");
                break;
            case "DEC":
                startDate.setText("01 DEC");
                endDate.setText("31 DEC");
                break;
        }
        startYear.setText(selectedYear);
        endYear.setText(selectedYear);
        // Same int summation and format as the brands tab: targets of 1000 and 500 give "1,500.0".
        int goal = 0;
        for (int i = 0; i < list.size(); i++) {
            goal += list.get(i).getTargetAmount();
        }
        DecimalFormat format = new DecimalFormat("###,###,###,##0.0");
        String totalAmount = format.format(goal);
        goalTv.setText(getResources().getString(R.string.rupee_symbol) + " " + totalAmount);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Asks for a star rating and a comment before leaving. Closing without submitting also
     * finishes the activity, and submit sends the feedback through submitSchemeFeedback, whose
     * success and error branches both dismiss the popup and finish.
     */
    public void showFeedbackPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.scheme_feedback_popup, null);
        LinearLayout closeBtn = popupView.findViewById(R.id.close_popup_feedbaack);
        RatingBar ratingBar = popupView.findViewById(R.id.rating_bar);
        TextView editText = popupView.findViewById(R.id.feedback_text);
        TextView submitButton = popupView.findViewById(R.id.submit_feedback);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        popupWindow.showAtLocation(binding.mainLayout, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.update();

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RetailerFeedback retailerFeedback = new RetailerFeedback();
                retailerFeedback.setComment(editText.getText().toString());
                // The rating is cast to int, so a rating of 3.5 is sent as 3.
                retailerFeedback.setRating((int) ratingBar.getRating());
                retailerFeedback.setRetailerId(PreferenceUtils.getString2(GrowthPlannerActualActivity.this, "userId", ""));
                List<String> ids = new ArrayList<>();
                // The feedback names every scheme currently in the store, which after
                // reloadPlannerData means the schemes of the selected period.
                List<SchemeDetail> schemeDetails = dataStore.getSchemes();
                for (int i = 0; i < schemeDetails.size(); i++) {
                    ids.add(schemeDetails.get(i).getSchemeId());
                }
                retailerFeedback.setSchemes(ids);
                submitSchemeFeedback(retailerFeedback, GrowthPlannerActualActivity.this);


            }
        });


    }

    /**
     * Shows a dialog that cannot be cancelled by back or by an outside touch. The Order button is
     * the only path from Calculate to saveGroupedProducts; Cancel just closes it, though the
     * caller has already set calculated.
     */
    public void showDisclaimerDialog(Activity activity, List<SchemeDetail> chartDetails) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.item_disclaimer);

        TextView listBody = (TextView) dialog.findViewById(R.id.text_dialog);
        listBody.setText("All Schemes are uploaded by Users and ShopBook is a software for computing the schemes calculations.  ShopBook doesn’t take any responsibility of the calculations.\nIt is upto the users to take these calculations as reference and cross check independently before finalising business decisions.");

        Button dialogButtonCancel = (Button) dialog.findViewById(R.id.btn_Cancel);
        Button dialogButtonOrder = (Button) dialog.findViewById(R.id.btn_Order);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButtonOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveGroupedProducts(chartDetails);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Sets up the binding, presenter, store and adapter before the spinners, because the selection
     * chain started in setupYearSpinners ends in reloadPlannerData and refreshModelList, which use
     * all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_growth_select);
        actualStatsMode = getIntent().getBooleanExtra("ENTER_ACTUAL_STATS", false);
        // The activity is passed both as the context and as the PlannerView that receives every
        // presenter callback.
        presenter = new PlannerPresenter(
                this,
                getProgressDialog(),
                this,
                RetrofitClient.getCachedApi(this)
        );
        Log.i("GrthPlnrActualActivity", "isActualActivity.." + actualStatsMode);
        if (actualStatsMode) {
            binding.titleTv.setText("Enter Actual Stats");
        }

        dataStore = new SchemeService(this);
        binding.plannerRv.setNestedScrollingEnabled(false);
        binding.plannerRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        modelAdapter = new PlanModelAdapter(this);
        binding.plannerRv.setAdapter(modelAdapter);

        // Defaults to the current year and the zero-based current month until the spinners report
        // a selection.
        selectedYear = "" + Calendar.getInstance().get(Calendar.YEAR);
        selectedMonth = Calendar.getInstance().get(Calendar.MONTH);

        setupYearSpinners();

        // Every tappable view routes to the single onClick switch below.
        binding.brandScheme.setOnClickListener(this::onClick);
        binding.calculateLayout.setOnClickListener(this::onClick);
        binding.emptyView.setOnClickListener(this::onClick);
        binding.addBtn.setOnClickListener(this::onClick);
        binding.backArrow.setOnClickListener(this::onClick);
        binding.questionMark.setOnClickListener(this::onClick);
        binding.modelsChartTv.setOnClickListener(this::onClick);
        binding.brandsSalesChartTv.setOnClickListener(this::onClick);
        binding.brandsEarningsChartTv.setOnClickListener(this::onClick);
        binding.brandsChartTv.setOnClickListener(this::onClick);
        scheduleSubscriptionPrompt();
    }

    /**
     * For users whose stored ISSUBSCRIBED flag is false, initAds runs once, 10 seconds after
     * creation, on the main thread's Handler. Any exception while scheduling is only printed.
     */
    private void scheduleSubscriptionPrompt() {
        try {
            boolean IsMemberSubscribed = PreferenceUtils.getBoolean2(GrowthPlannerActualActivity.this, "ISSUBSCRIBED", false);
            if (!IsMemberSubscribed) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initAds(GrowthPlannerActualActivity.this);
                    }
                }, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers two years, current first, then the one before it. Choosing a year replaces the month
     * list and preselects a month, and that month selection is what triggers a reload.
     * setSelection(0) at the end starts the chain for the current year.
     */
    private void setupYearSpinners() {
        ArrayList<String> years = new ArrayList<>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = thisYear; i >= thisYear - 1; i--) {
            years.add(Integer.toString(i));
        }
        yearAdapter = new ArrayAdapter<>(this, R.layout.items_spinner_year, years);
        binding.yearSpinner.setAdapter(yearAdapter);
        binding.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedYear = years.get(position);
                int intYear = Integer.parseInt(selectedYear);
                int debtorId = 0;
                int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
                // In the current year the month spinner opens on the current month: a zero-based
                // Calendar month of 2 selects index 2. Other years open on index 0.
                if (intYear == thisYear) {
                    debtorId = thisMonth;
                }
                monthNames = MonthUtils.getMonthNames(intYear);
                yearAdapter = new ArrayAdapter<>(GrowthPlannerActualActivity.this, R.layout.items_spinner_year, monthNames);
                binding.monthSpinner.setAdapter(yearAdapter);
                binding.monthSpinner.setSelection(debtorId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Worked case for the current year, whose list has no "Select": index 2 gives
        // selectedMonth 3 and a reload. In the previous year index 0 is "Select" and returns
        // without loading, so nothing reloads until a real month is chosen.
        binding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item = monthNames.get(position);
                if (item.equalsIgnoreCase("Select")) {
                    return;
                }
                // Spinner position 0 becomes month 1; in another year's list, which opens with
                // "Select", position 1 does.
                selectedMonth = monthNames.contains("Select") ? position : position + 1;
                reloadPlannerData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.yearSpinner.setSelection(0);

    }

    /**
     * Saves one group per eligible scheme with its matching models, then shows the stored products
     * linked to their schemes.
     */
    private void applyModelSelection() {
        productGroups = buildProductGroups(selectedModels);
        refreshModelList(true);
    }

    /**
     * Copies the totals from a summary response into the stored schemes and products, then
     * refreshes the list unlinked, which also redraws the models chart. Products are found by the
     * same (productId + schemeId).hashCode() key that onPlansLoaded and buildProductGroups give
     * them.
     */
    private void storeResponseProducts(final SchemeSummary summary, String dateFrom, String dateTo) {
        List<SchemeDetail> schemeDetails = summary.getSchemeDetails();
        for (int i = 0; i < schemeDetails.size(); i++) {
            SchemeDetail schemeDetail = schemeDetails.get(i);
            dataStore.updateSchemeAmounts(schemeDetail.getSchemeId(), schemeDetail.getTotalProfitAmount(), schemeDetail.getTotalSellInAmount(), schemeDetail.getTotalSelloutAmount());
            List<ProductSalesEntry> products = schemeDetail.getProducts();
            for (int j = 0; j < products.size(); j++) {
                ProductSalesEntry productSalesEntry = products.get(j);
                int pId = (productSalesEntry.getProductId() + schemeDetail.getSchemeId()).hashCode();
                dataStore.updateProductAmounts(pId, productSalesEntry.getProfitAmount(), productSalesEntry.getProfitAmountTotal(), productSalesEntry.getPriceDop());
            }
        }
        refreshModelList(false);
    }

    /**
     * Hides the empty view, the brand button and both charts first, then shows either the model
     * list with Calculate and the models chart, or the empty state. In actual-stats mode the store
     * is always queried with true, whatever the argument.
     */
    private void refreshModelList(boolean shouldLinkToSchemes) {

        binding.emptyView.setVisibility(View.GONE);
        binding.brandScheme.setVisibility(View.GONE);
        binding.questionMark.setVisibility(View.VISIBLE);
        binding.modelsBarChart.setVisibility(View.GONE);
        binding.brandsPieChart.setVisibility(View.GONE);
        filteredModels = actualStatsMode ? dataStore.getSelectedProducts(true) : dataStore.getSelectedProducts(shouldLinkToSchemes);
        binding.progressBar.setVisibility(View.GONE);
        if (filteredModels != null && filteredModels.size() > 0) {
            binding.calculateLayout.setVisibility(View.VISIBLE);
            binding.chartEmptyView.setVisibility(View.GONE);
            binding.modelsBarChart.setVisibility(View.VISIBLE);
            binding.modelsChartLayout.setVisibility(View.VISIBLE);
            // On an unlinked refresh, which follows a plans or summary load, tapping the models
            // tab redraws the bar chart from the freshly read filteredModels.
            if (!shouldLinkToSchemes) {
                binding.modelsChartTv.performClick();
            }
            modelAdapter.setModels(filteredModels, shouldLinkToSchemes, actualStatsMode);


        } else {
            binding.questionMark.setVisibility(View.INVISIBLE);
            binding.brandScheme.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
            // An empty list is still handed to the adapter so rows from the previous period
            // disappear.
            modelAdapter.setModels(new ArrayList<>(), shouldLinkToSchemes, actualStatsMode);

            binding.calculateLayout.setVisibility(View.GONE);
            binding.chartEmptyView.setVisibility(View.VISIBLE);
            binding.modelsBarChart.setVisibility(View.GONE);
            binding.modelsChartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the newly selected models as one DailyTransaction with the user's id, the retailer
     * type, the first eligible scheme and the brand of the first model. Both lists are read at
     * index 0, so each needs at least one entry. A successful submit comes back in
     * onPlanSubmitted, which reloads the month.
     */
    private void submitPlannerRequest(ArrayList<ProductSalesEntry> selectedModels) {
        DailyTransaction request = new DailyTransaction();
        request.setProducts(selectedModels);
        request.setRetailerId(PreferenceUtils.getString2(this, "userId", ""));
        if (retailerType.getName() != null) {
            request.setRetailerName(retailerType.getName());
        }
        if (retailerType.getRetailerTypeId() != null) {
            request.setRetailerTypeId(retailerType.getRetailerTypeId());
        }
        if (eligibleSchemes.get(0) != null) {
            if (eligibleSchemes.get(0).getSchemeId() != null)
                request.setSchemeId(eligibleSchemes.get(0).getSchemeId());
        }
        if (eligibleSchemes.get(0) != null) {
            if (eligibleSchemes.get(0).getSchemeName() != null)
                request.setSchemeName(eligibleSchemes.get(0).getSchemeName());
        }
        if (selectedModels.get(0) != null) {
            if (selectedModels.get(0).getProductBrandId() != null)
                request.setBrandId(selectedModels.get(0).getProductBrandId());
        }
        if (selectedModels.get(0) != null) {
            if (selectedModels.get(0).getProductBrandName() != null)
                request.setBrandName(selectedModels.get(0).getProductBrandName());
        }
        presenter.submitPlan(request);
    }

    /**
     * Builds the period strings without zero padding and always ends on day 31: with selectedMonth
     * 4, "from" gives the year, "-4-01" and "to" gives the year, "-4-31". Any argument other than
     * "from" gives the end date.
     */
    private String buildPeriodDate(String bound) {
        if (bound.equalsIgnoreCase("from")) {
            return selectedYear + "-" + selectedMonth + "-01";
        } else {
            return selectedYear + "-" + selectedMonth + "-31";
        }
    }


    @Override
    public void onDeleteModel(ProductSalesEntry productSalesEntry) {
        presenter.loadStocks(productSalesEntry);
    }

    @Override
    public void onSellEntryRequested(ProductSalesEntry productSalesEntry, String criteriaType) {
        presenter.loadStocksForPlan(productSalesEntry, criteriaType);
    }

    @Override
    public void onStocksLoaded(ProductSalesEntry product, TransactionResponse transactionResponse) {
        DialogFragment dialog = new StockListDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dailyTransactionResponse", transactionResponse);
        bundle.putParcelable("product", product);
        dialog.setArguments(bundle);
        // The dialog is added under the "EnterImeisDialog" tag although it is a StockListDialog.
        dialog.show(getSupportFragmentManager(), "EnterImeisDialog");
    }

    @Override
    public void onPlanStocksNotFound() {
        Log.e("onGetAllImeisFailure", "Failure");
    }

    @Override
    public void onImeisEntered(DialogFragment dialog, TransactionResponse transactionResponse, String criteriaType, String imei, boolean transactionSuccess) {

    }

    @Override
    public void showError(String message) {
        binding.progressBar.setVisibility(View.GONE);
        DialogUtils.showToast(this, message);
    }

    /**
     * In actual-stats mode the presenter removes the item by product, transaction and IMEI; in
     * plan mode only the IMEI is used to fetch the plan item.
     */
    public void removeActualProduct(String pId, String transactionId, String iMEI) {
        if (actualStatsMode) {
            Log.d("removeActualProduct..", pId + "..." + transactionId + "..." + iMEI);
            presenter.removePlanItem(pId, transactionId, iMEI);
        } else {
            presenter.fetchPlanItem(iMEI, this);
        }
    }

    /**
     * Sends one request per stored brand, built from the schemes in chartDetails whose brand id
     * matches it, compared ignoring case. The request's brand and retailer fields come from the
     * first matching scheme, so each stored brand needs at least one matching scheme. Several
     * brands mean several requests and several callbacks.
     */
    public void saveGroupedProducts(List<SchemeDetail> chartDetails) {
        binding.progressBar.setVisibility(View.VISIBLE);
        String token = PreferenceUtils.getString2(this, "loginToken", "");
        String groupId = PreferenceUtils.getString2(this, "groupId_ALLPRICEGRPS", "");
        List<BrandPriceDetail> brandPriceDetails = dataStore.getBrandPriceDetails();
        for (int j = 0; j < brandPriceDetails.size(); j++) {
            BrandPriceDetail brandPriceDetail = brandPriceDetails.get(j);
            SchemeRequest request = new SchemeRequest();
            ArrayList<SchemeDetail> list = new ArrayList<>();
            for (int i = 0; i < chartDetails.size(); i++) {
                SchemeDetail schemeDetail = chartDetails.get(i);
                if (schemeDetail.getBrandId().equalsIgnoreCase(brandPriceDetail.getProductBrandId())) {
                    list.add(schemeDetail);
                }
            }
            request.setProductBrandId(list.get(0).getBrandId());
            request.setRetailerTypeId(list.get(0).getRetailerTypeId());
            request.setBrandName(list.get(0).getBrandName());
            request.setRetailerName(list.get(0).getRetailerName());
            request.setUserGroupId(groupId);
            request.setRetailerId(PreferenceUtils.getString2(this, "userId", ""));
            request.setSchemes(list);
            // Actual-stats mode asks for plan detail. Plan mode asks for the summary with the
            // login token, and that answer arrives in onSchemeSummaryLoaded.
            if (actualStatsMode) {
                presenter.loadPlanDetail(request, list.get(0).getBrandName(), list.get(0).getRetailerName());
            } else {
                presenter.loadPlanSummary(token, request, list.get(0).getBrandName(), list.get(0).getRetailerName(), this);
            }
        }
    }

    /**
     * Stores the period's plans: each scheme gets a hash of its id, and each product gets the
     * (productId + schemeId) hash key, staggered creation dates and its scheme's brand, retailer
     * and transaction fields. Schemes without products are not saved. The list refreshes 500 ms
     * later, even when nothing came back.
     */
    @Override
    public void onPlansLoaded(ApiResponse<ArrayList<SchemeDetail>> listApiResponse) {
        ArrayList<SchemeDetail> schemeDetails = listApiResponse.getData();
        if (schemeDetails != null && schemeDetails.size() > 0) {

            int currentTime = 0;
            for (int i = 0; i < schemeDetails.size(); i++) {
                SchemeDetail schemeDetail = schemeDetails.get(i);
                schemeDetail.setSId(schemeDetail.getSchemeId().hashCode());
                List<ProductSalesEntry> products = schemeDetail.getProducts();
                if (products != null && products.size() > 0) {
                    for (int j = 0; j < products.size(); j++) {
                        ProductSalesEntry productSalesEntry = products.get(j);
                        productSalesEntry.setPId((productSalesEntry.getProductId() + schemeDetail.getSchemeId()).hashCode());
                        // currentTime keeps growing across schemes, so creation dates rise
                        // strictly in loop order: scheme 0 gets +500 and +1500 ms for its first
                        // two products, and scheme 1's first product gets +2500 ms.
                        currentTime = currentTime + (500 * (j + 1) * (i + 1));
                        Date d = new Date(System.currentTimeMillis() + currentTime);
                        productSalesEntry.setCreationDate(d);
                        productSalesEntry.setRetailerSchemeHistoryId(productSalesEntry.getRetailerSchemeHistoryId());
                        productSalesEntry.setProductBrandId(schemeDetail.getBrandId());
                        productSalesEntry.setProductBrandName(schemeDetail.getBrandName());
                        productSalesEntry.setProductRetailerName(schemeDetail.getRetailerName());
                        productSalesEntry.setProductRetailerTypeId(schemeDetail.getRetailerTypeId());
                        productSalesEntry.setProductSchemeName(schemeDetail.getSchemeName());
                        productSalesEntry.setProductSchemeId(schemeDetail.getSchemeId());
                        productSalesEntry.setDailyTransactionId(schemeDetail.getDailyTransactionId());
                    }
                    dataStore.saveScheme(schemeDetail);
                    dataStore.saveProducts(products);
                }
            }
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshModelList(false);
            }
        }, 500L);
    }

    /**
     * Opens the IMEI screen for the model with the one-based selectedMonth and the year; request
     * code 101 makes onActivityResult reload the month when it returns.
     */
    @Override
    public void onPlanStocksLoaded(TransactionResponse transactionResponse, ProductSalesEntry product, String criteriaType) {
        Intent intent = new Intent(this, ImeiMonthWiseActivity.class);
        intent.putExtra("isActualStatsPage", true);
        intent.putExtra("product", product);
        intent.putExtra("allTransaction", transactionResponse);
        intent.putExtra("criteriaType", criteriaType);
        intent.putExtra("month", selectedMonth);
        intent.putExtra("year", selectedYear);
        intent.putExtra("sellInDate", "");
        startActivityForResult(intent, 101);
    }

    @Override
    public void onSchemeSummaryLoaded(SchemeSummary schemeSummary, SchemeRequest request, String brandName, String retailerName) {
        binding.progressBar.setVisibility(View.GONE);
        storeResponseProducts(schemeSummary, brandName, retailerName);

    }

    @Override
    public void onAddStock(ProductSalesEntry productSalesEntryOriginal) {
        presenter.loadStocksForPlan(productSalesEntryOriginal, "SELL_IN");
    }

    @Override
    public void onSellInSaved() {

    }

    @Override
    public void onMoveToSellout(ProductSalesEntry productSalesEntryOriginal) {
        presenter.loadStocksForPlan(productSalesEntryOriginal, "SELL_OUT");
    }

    @Override
    public void onStocksError(String message) {

    }

    /**
     * Builds, saves and returns one SchemeDetail per eligible scheme, with totals reset to 0.0 and
     * products being the selected models whose scheme id equals the scheme's id. Each pass over
     * the models also stamps every model with a new key, the current time and the selected brand
     * and retailer, including models that belong to other schemes.
     */
    public ArrayList<SchemeDetail> buildProductGroups(List<ProductSalesEntry> allSelectedModels) {
        ArrayList<SchemeDetail> schemeDetails = new ArrayList<>();
        for (int i = 0; i < eligibleSchemes.size(); i++) {
            SchemeSelection selection = eligibleSchemes.get(i);
            SchemeDetail schemeDetail = new SchemeDetail();
            schemeDetail.setSchemeId(selection.getSchemeId());
            schemeDetail.setSId(selection.getSchemeId().hashCode());
            schemeDetail.setSchemeName(selection.getSchemeName());
            schemeDetail.setSchemeImageUrl(selection.getSchemeImageUrl());
            schemeDetail.setBrandId(selectedBrand.getProductBrandId());
            schemeDetail.setBrandName(selectedBrand.getBrandName());
            schemeDetail.setRetailerTypeId(retailerType.getRetailerTypeId());
            schemeDetail.setRetailerName(retailerType.getName());
            if (selection != null) {
                Double prevMonthSales = 0.0;
                // Only payout selections 3 and 4 carry previous-month sales: a positive totalValue
                // from the selection wins, otherwise the value already stored for that scheme is
                // used, otherwise 0.0. Other payout types always store 0.0.
                if (selection.getPayoutSelection() == 3
                        || selection.getPayoutSelection() == 4) {
                    if (selection.getTotalValue() != null && selection.getTotalValue() > 0) {
                        prevMonthSales = selection.getTotalValue();
                    } else {
                        SchemeDetail sd = dataStore.getScheme(selection.getSchemeId());
                        if (sd != null && sd.getPrevMonthSales() != null) {
                            prevMonthSales = sd.getPrevMonthSales();
                        }
                    }
                }
                schemeDetail.setPrevMonthSales(prevMonthSales);
            }
            schemeDetail.setTotalSellInAmount(0.0);
            schemeDetail.setTotalSelloutAmount(0.0);
            schemeDetail.setTotalProfitAmount(0.0);
            ArrayList<ProductSalesEntry> products = new ArrayList<>();
            for (int j = 0; j < allSelectedModels.size(); j++) {
                ProductSalesEntry productSalesEntry = allSelectedModels.get(j);
                // The key uses the model's own scheme id, which gives the same hash that
                // onPlansLoaded computes from the scheme, so later amount updates find these rows.
                productSalesEntry.setPId((productSalesEntry.getProductId() + productSalesEntry.getProductSchemeId()).hashCode());
                productSalesEntry.setCreationDate(Calendar.getInstance().getTime());
                productSalesEntry.setRetailerSchemeHistoryId(productSalesEntry.getRetailerSchemeHistoryId());
                productSalesEntry.setProductBrandId(schemeDetail.getBrandId());
                productSalesEntry.setProductBrandName(schemeDetail.getBrandName());
                productSalesEntry.setProductRetailerName(schemeDetail.getRetailerName());
                productSalesEntry.setProductRetailerTypeId(schemeDetail.getRetailerTypeId());
                if (selection.getSchemeId().equals(productSalesEntry.getProductSchemeId())) {
                    products.add(productSalesEntry);
                }
            }
            dataStore.saveScheme(schemeDetail);
            dataStore.saveProducts(products);
            schemeDetail.setProducts(products);
            schemeDetails.add(schemeDetail);
        }
        return schemeDetails;
    }

    /**
     * Posts the feedback with the stored login token when the network is up; with no network only
     * a toast is shown and the popup stays open.
     */
    public void submitSchemeFeedback(RetailerFeedback feedback, Activity context) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RetrofitClient.getCachedApi(this).saveSchemeFeedback(PreferenceUtils.getString2(context, "loginToken", ""), feedback).enqueue(new ApiCallback<RetailerFeedback>(this) {
                @Override
                public void handleResponse(Response<RetailerFeedback> response, boolean isSuccess, String message) {
                    // A response that reports success but has no body leaves the popup and the
                    // activity open.
                    if (isSuccess && response != null && response.body() != null) {
                        popupWindow.dismiss();
                        finish();

                    }
                }

                @Override
                public void handleError(boolean isUnAuthorized, String message) {
                    DialogUtils.showToast(GrowthPlannerActualActivity.this, message);
                    hideProgressDialog();
                    popupWindow.dismiss();
                    finish();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            int selectionType = data.getExtras().getInt("selection_type");
            int selection = data.getExtras().getInt("data");
            switch (selectionType) {
                case 3:
                    //model
                    selectedBrand = data.getExtras().getParcelable("selected_brand");
                    retailerType = data.getExtras().getParcelable("retailerType");
                    schemesList = data.getExtras().getParcelableArrayList("schemes_list");
                    // Only schemes flagged as selected become eligible, in their original order.
                    eligibleSchemes = new ArrayList<>();
                    for (int i = 0; i < schemesList.size(); i++) {
                        SchemeSelection currentSchemeSelection = schemesList.get(i);
                        if (currentSchemeSelection.isSelected()) {
                            eligibleSchemes.add(currentSchemeSelection);
                        }
                    }
                    modelsList = data.getExtras().getParcelableArrayList("models_list");
                    selectedModels = new ArrayList<>();
                    if (modelsList != null) {
                        for (int j = 0; j < modelsList.size(); j++) {
                            ProductSalesEntry productSalesEntry = modelsList.get(j);
                            if (productSalesEntry.isSelected()) {
                                selectedModels.add(productSalesEntry);
                            }
                        }
                        // Grouping and saving run whenever a model list came back, even if no
                        // model was selected; the plan is submitted only in actual-stats mode and
                        // with at least one model.
                        applyModelSelection();
                        if (actualStatsMode && selectedModels.size() > 0) {
                            submitPlannerRequest(selectedModels);
                        }
                    }
                    break;
            }
        }
        if (requestCode == 101) {
            //reload details
            reloadPlannerData();
        }
    }

    @Override
    public void onBackPressed() {
        if (calculated && feedbackAvailable) {
            showFeedbackPopup();
            feedbackAvailable = false;
        } else {
            finish();
            finish();
        }
    }

    /**
     * Clears schemes and products before fetching so the new period's data does not mix with the
     * old; the results arrive through onPlansLoaded. Actual-stats mode uses loadPlans, plan mode
     * loadMonthPlans with this activity as the extra argument.
     */
    public void reloadPlannerData() {
        binding.progressBar.setVisibility(View.VISIBLE);
        dataStore.clearSchemes();
        dataStore.clearProducts();
        String debtorId = PreferenceUtils.getString2(GrowthPlannerActualActivity.this, "userId", "");
        if (actualStatsMode) presenter.loadPlans(debtorId,
                buildPeriodDate("from"),
                buildPeriodDate("to"));
        else presenter.loadMonthPlans(debtorId,
                buildPeriodDate("from"),
                buildPeriodDate("to"),
                this);
    }

    @Override
    public void onPlanSubmitted() {
        reloadPlannerData();
    }

    @Override
    public void onPlanSubmitFailed() {
        Toast.makeText(this, "Save Scheme history failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Selection type 0 asks the list screen for a fresh selection within the current
            // period; its result comes back with code 100.
            case R.id.add_btn:
                intent = new Intent(GrowthPlannerActualActivity.this, PlannerListActivity.class);
                intent.putExtra("selection_type", 0);
                intent.putExtra("periodFrom", buildPeriodDate("from"));
                intent.putExtra("periodTo", buildPeriodDate("to"));
                startActivityForResult(intent, 100);
                break;
            case R.id.models_chart_tv:
                binding.modelsChartTv.setBackgroundColor(getResources().getColor(R.color.white));
                binding.brandsSalesChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.brandsEarningsChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.brandsChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.modelsBarChart.setVisibility(View.VISIBLE);
                binding.brandsPieChart.setVisibility(View.GONE);
                ProductBarChart productBarChart = new ProductBarChart(filteredModels, binding.modelsBarChart, this);
                break;
            case R.id.brands_sales_chart_tv:
                binding.modelsChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.brandsSalesChartTv.setBackgroundColor(getResources().getColor(R.color.white));
                binding.brandsEarningsChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.brandsChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.modelsBarChart.setVisibility(View.VISIBLE);
                binding.brandsPieChart.setVisibility(View.GONE);
                // The sales and earnings tabs draw the same brand price details into the same bar
                // chart and differ only in the last flag, true for sales and false for earnings.
                SalesBarChart sbct = new SalesBarChart(dataStore.getBrandPriceDetails(), binding.modelsBarChart, this, true);
                break;
            case R.id.brands_earnings_chart_tv:
                binding.modelsChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.brandsSalesChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.brandsEarningsChartTv.setBackgroundColor(getResources().getColor(R.color.white));
                binding.brandsChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.modelsBarChart.setVisibility(View.VISIBLE);
                binding.brandsPieChart.setVisibility(View.GONE);
                SalesBarChart sbc = new SalesBarChart(dataStore.getBrandPriceDetails(), binding.modelsBarChart, this, false);
                break;
            case R.id.brands_chart_tv:
                binding.modelsChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.brandsSalesChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.brandsEarningsChartTv.setBackgroundColor(getResources().getColor(R.color.chart_text_bg));
                binding.brandsChartTv.setBackgroundColor(getResources().getColor(R.color.white));
                binding.modelsBarChart.setVisibility(View.GONE);
                binding.brandsPieChart.setVisibility(View.VISIBLE);
                BrandPieChart brandPieChart = new BrandPieChart(dataStore.getBrandPriceDetails(), binding.brandsPieChart, this);
                break;
            case R.id.question_mark:
                // No break follows, so after opening the popup execution falls through to the
                // empty_view case and hides the empty view as well.
                showSchemeListPopup();
            case R.id.empty_view:
                binding.emptyView.setVisibility(View.GONE);

                break;
            // Needs at least one eligible scheme; the result comes back as selection_type 3 and is
            // handled in onActivityResult.
            case R.id.modelLyt:
                if (eligibleSchemes != null && eligibleSchemes.size() > 0) {
                    intent = new Intent(GrowthPlannerActualActivity.this, PlannerListActivity.class);
                    intent.putExtra("selected_brand", selectedBrand);
                    intent.putExtra("schemeType", eligibleSchemes);
                    intent.putExtra("selection_type", 3);
                    startActivityForResult(intent, 100);
                } else {
                    DialogUtils.showToast(this, "Please select a Scheme");
                }

                break;
            case R.id.back_arrow:
                // Unlike onBackPressed, this arrow shows the feedback popup after every
                // calculation, not just the first time.
                if (calculated) {
                    showFeedbackPopup();
                } else {
                    finish();
                }
                break;
            case R.id.calculate_layout:
                // Checks every stored product before calculating; the first failing product shows
                // one dialog, the inner break leaves its scheme and the error check leaves the
                // outer loop. Null counts always pass.
                boolean error = false;
                List<SchemeDetail> chartDetails = dataStore.getSchemes();
                for (int a = 0; a < chartDetails.size(); a++) {
                    SchemeDetail schemeDetail = chartDetails.get(a);
                    for (int i = 0; i < schemeDetail.getProducts().size(); i++) {
                        ButtonClickListener buttonClickListener;
                        if (actualStatsMode) {
                            // Actual-stats mode rejects only a product with both counts at 0:
                            // sell-in 5 with sell-out 0 passes.
                            if (schemeDetail.getProducts().get(i).getSellinCount() != null
                                    && schemeDetail.getProducts().get(i).getSellinCount() == 0
                                    && schemeDetail.getProducts().get(i).getSelloutCount() != null
                                    && schemeDetail.getProducts().get(i).getSelloutCount() == 0) {
                                String title = "Please enter Sell in or Sell out for All Selected Models and Click on Calculate Button";
                                String secondaryText = "Ok";
                                buttonClickListener = new ButtonClickListener() {
                                    @Override
                                    public void onButtonClick(int selectedButton) {
                                    }
                                };
                                DialogUtils.showConfirmDialog(this, title, secondaryText, buttonClickListener);
                                error = true;
                                break;

                            }
                        } else {
                            // Plan mode rejects a product if either count is 0: sell-in 5 with
                            // sell-out 0 shows the dialog.
                            if ((schemeDetail.getProducts().get(i).getSellinCount() != null
                                    && schemeDetail.getProducts().get(i).getSellinCount() == 0)
                                    || (schemeDetail.getProducts().get(i).getSelloutCount() != null
                                    && schemeDetail.getProducts().get(i).getSelloutCount() == 0)) {
                                String title = "Please enter Sell in and Sell out for All Selected Models and Click on Calculate Button";
                                String secondaryText = "Ok";
                                buttonClickListener = new ButtonClickListener() {
                                    @Override
                                    public void onButtonClick(int selectedButton) {
                                    }
                                };
                                DialogUtils.showConfirmDialog(this, title, secondaryText, buttonClickListener);
                                error = true;
                                break;
                            }
                        }

                    }
                    if (error == true) {
                        break;
                    }
                }
                // calculated is set as soon as the disclaimer opens, before the user confirms or
                // cancels it.
                if (!error) {
                    showDisclaimerDialog(GrowthPlannerActualActivity.this, chartDetails);
                    calculated = true;
                }
                break;
            case R.id.brand_scheme:
                showBrandsPopup();

                break;
        }

    }
}
