/*
 * Shows one month of a product's daily IMEI transactions as day rows and lets the user change each
 * day's count or open IMEI entry. Data comes from the host ImeiMonthWiseActivity through
 * refreshImeis into setupViews, which reads the product and criteria type from the activity
 * intent. buildMonthTransactions then expands that data into one DailyTransaction per calendar
 * day, and showDailyTransactions inflates one row per day with an ImeiCountWatcher on its count
 * field. Count changes flow through setImeiCount and submitImeis to a save call; on success it
 * reloads IMEIs from the server, pushes them to the activity and rebuilds the rows.
 */
package org.app.mydukan.business;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.databinding.PriceDropMonthBinding;
import org.app.mydukan.model.MonthData;
import org.app.mydukan.utils.ProgressDialogUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.fragments.BaseFragment;

import retrofit2.Response;

/**
 * Month, year and retailer come from the arguments newInstance builds. criteriaType ("SELL_IN",
 * "SELL_OUT" or "STOCK") must be set by setupViews before rows are built, because row display,
 * count entry and saving all branch on it.
 */
public class PriceDropMonthFragment extends BaseFragment {

    /**
     * The host activity must implement this, as onAttach checks; onCreateView calls it with
     * "isActualStatsPage" when that intent flag is set.
     */
    public interface PriceDropMonthListener {
        public void onFilterSelected(String selectedMonth);
    }

    /**
     * Counts entries whose IMEI string is null or empty, meaning slots still waiting for a number;
     * for example, three entries with one blank give 1.
     */
    private int countEmptyImeis(List<ImeiDetail> imeisList) {
        int count = 0;

        for (int i = 0; i < imeisList.size(); i++) {
            if (imeisList.get(i).getImei() == null || imeisList.get(i).getImei().equals("")) {
                count = count + 1;
            }
        }
        return count;
    }

    PriceDropMonthBinding binding;

    /**
     * The month list is stored with putSerializable, so the list passed in must itself be
     * serializable; position is zero-based and becomes the month number in onCreateView.
     */
    public static Fragment newInstance(final int position, final String year, final List<MonthData> monthDataList, String retailerId) {
        PriceDropMonthFragment fragmentDemo = new PriceDropMonthFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("year", year);
        args.putString("retailerId", retailerId);
        args.putSerializable("monthData", (Serializable) monthDataList);
        fragmentDemo.setArguments(args);
        return fragmentDemo;
    }
    /**
     * month is held as text, such as "3" or, after padding, "03".
     */
    private String month, year = "";
    private String criteriaType = "";
    private ProductSalesEntry product;
    private String retailerId;
    int position;
    private boolean priceDropClaim = false;
    /**
     * Latest full response taken from the activity or the server; it is also passed to
     * ImeiDetailsActivity.
     */
    private TransactionResponse allImeis;

    /**
     * Copies the product's ids and names onto a day entry and leaves alone any field the product
     * has as null; a missing daily transaction id is shown as a toast. criteriaType and retailerId
     * are always written from the fragment, so they must already be set.
     */
    private DailyTransaction fillTransactionFields(DailyTransaction dailyTransaction, ProductSalesEntry tempProduct) {
        if (tempProduct.getProductId() != null) {
            dailyTransaction.setProductId(tempProduct.getProductId());
        }
        if (tempProduct.getDailyTransactionId() != null) {
            dailyTransaction.setDailyTransactionId(tempProduct.getDailyTransactionId());
        } else {
            Toast.makeText(getActivity(), "getDailyTransactionId null", Toast.LENGTH_LONG).show();
        }
        if (tempProduct.getProductBrandId() != null) {
            dailyTransaction.setBrandId(tempProduct.getProductBrandId());
        }
        if (tempProduct.getProductSchemeId() != null) {
            dailyTransaction.setSchemeId(tempProduct.getProductSchemeId());
        }
        if (tempProduct.getProductSchemeName() != null) {
            dailyTransaction.setSchemeName(tempProduct.getProductSchemeName());
        }
        if (tempProduct.getProductRetailerName() != null) {
            dailyTransaction.setRetailerName(tempProduct.getProductRetailerName());
        }
        if (tempProduct.getPrimaryName() != null) {
            dailyTransaction.setPrimaryName(tempProduct.getPrimaryName());
        }
        if (tempProduct.getProductBrandName() != null) {
            dailyTransaction.setBrandName(tempProduct.getProductBrandName());
        }
        if (tempProduct.getProductRetailerTypeId() != null) {
            dailyTransaction.setRetailerTypeId(tempProduct.getProductRetailerTypeId());
        }

        dailyTransaction.setCriteriaType(criteriaType);
        dailyTransaction.setRetailerId(retailerId);
        return dailyTransaction;
    }

    /**
     * Builds one entry per day of the current month, dated year-month-day with a two-digit day.
     * Each day gets the IMEIs from the response's first entry whose date matches the criteria: the
     * sell-in date for SELL_IN and STOCK, the sell-out date for SELL_OUT. STOCK also drops IMEIs
     * whose own criteria type is SELL_OUT. The response's list is replaced by the new days and the
     * same object is returned.
     */
    private TransactionResponse buildMonthTransactions(ProductSalesEntry tempProduct, TransactionResponse transactionResponse) {
        List<DailyTransaction> transactions = new ArrayList<>();
        // Pads a single-digit month, so "3" becomes "03" and dates read year + "-03-07"; a month
        // text that already contains a zero is left as it is.
        if (Integer.valueOf(month) < 10 && !month.contains("0")) {
            month = "0" + month;
        }
        // Gives the loop bound of 28 to 31; for example, month 4 yields 30 rows.
        int monthDays = getDaysInMonth(Integer.valueOf(month), Integer.valueOf(year));

        for (int i = 1; i <= monthDays; i++) {

            DailyTransaction d = new DailyTransaction();
            if (i <= 9) {
                d.setTransactionDate(year + "-" + month + "-" + "0" + Integer.toString(i));
            } else {
                d.setTransactionDate(year + "-" + month + "-" + Integer.toString(i));
            }
            d = fillTransactionFields(d, tempProduct);

            // Only the first entry of the incoming response is searched for IMEIs, and IMEIs with
            // no criteria type are skipped.
            if (transactionResponse.getDialyTransactions() != null && transactionResponse.getDialyTransactions().get(0) != null && transactionResponse.getDialyTransactions().get(0).getImeis() != null) {
                List<ImeiDetail> imeisList = transactionResponse.getDialyTransactions().get(0).getImeis();
                String dateStr = d.getTransactionDate();
                // Each day starts a fresh list, so IMEIs gathered for one day are not carried into
                // the next.
                List<ImeiDetail> listImeis = new ArrayList<>();
                for (int j = 0; j < imeisList.size(); j++) {
                    if (imeisList.get(j).getCriteriaType() != null) {

                        // Any criteriaType other than these three cases adds nothing, and the day
                        // keeps only the fields fillTransactionFields set.
                        switch (criteriaType) {

                            case "SELL_IN":
                                if (dateStr.equals(imeisList.get(j).getSellInDate())) {
                                    if (listImeis.size() == imeisList.size()) {
                                        d = transactionResponse.getDialyTransactions().get(0);
                                    }
                                    d.setTransactionDate(dateStr);
                                    listImeis.add(imeisList.get(j));
                                    d.setImeis(listImeis);
                                }
                                break;

                            case "SELL_OUT":
                                if (dateStr.equals(imeisList.get(j).getSellOutDate())) {
                                    if (listImeis.size() == imeisList.size()) {
                                        d = transactionResponse.getDialyTransactions().get(0);
                                    }
                                    d.setTransactionDate(dateStr);
                                    listImeis.add(imeisList.get(j));
                                    d.setImeis(listImeis);
                                }
                                break;

                            case "STOCK":
                                // STOCK matches on the sell-in date but leaves out IMEIs already
                                // marked SELL_OUT, so only those not yet sold out are shown.
                                if (dateStr.equals(imeisList.get(j).getSellInDate()) && !imeisList.get(j).getCriteriaType().equals("SELL_OUT")) {
                                    if (listImeis.size() == imeisList.size()) {
                                        d = transactionResponse.getDialyTransactions().get(0);
                                    }
                                    d.setTransactionDate(dateStr);
                                    listImeis.add(imeisList.get(j));
                                    d.setImeis(listImeis);
                                }
                                break;
                        }
                    }
                }
            }

            transactions.add(d);
        }
        // The caller's response object is changed in place; the entry list it held before is
        // replaced by the month's days.
        transactionResponse.setDialyTransactions(transactions);
        return transactionResponse;
    }

    /**
     * Reads the product and criteria type from the activity intent, switches to the content layout
     * and sets the header texts, then builds and shows the month from a new response that shares
     * the given list.
     */
    private void setupViews(TransactionResponse allTransactions) {
        try {
            product = (ProductSalesEntry) getActivity().getIntent().getParcelableExtra("product");
            TransactionResponse tempTransactions = new TransactionResponse();
            // Only the list reference is carried over into a new object, so when
            // buildMonthTransactions replaces the list, the response passed in, such as the
            // activity's copy, keeps its own list.
            tempTransactions.setDialyTransactions(allTransactions.getDialyTransactions());
            this.allTransactions = tempTransactions;
            criteriaType = getActivity().getIntent().getStringExtra("criteriaType");
            binding.emptyLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            // Stored for showDailyTransactions, which inflates each row with it.
            inflater = getLayoutInflater();
            binding.tvProductName.setText("");

            if (product != null) {
                if (product.getProductBrandName() != null) {
                    binding.tvProductName.setText(product.getProductBrandName());
                }
                if (product.getPrimaryName() != null) {
                    // The name reads brand, then primary name: brand "A" and name "B" show "A B";
                    // with no brand it starts with a space.
                    binding.tvProductName.setText(binding.tvProductName.getText().toString() + " " + product.getPrimaryName());
                }
            }
            // SELL_IN and STOCK always hide the secondary header and both label the screen "Sell
            // In"; SELL_OUT keeps the header unless any IMEI of the first entry is SELL_IN.
            switch (criteriaType) {
                case "SELL_IN":
                    binding.secondaryHeader.setVisibility(View.GONE);
                    binding.tvCriteriaType.setText("Sell In");
                    break;
                case "SELL_OUT":
                    binding.tvCriteriaType.setText("Sell Out");
                    // Requires the first entry and its IMEI list to exist and every IMEI to carry
                    // a criteria type.
                    List<ImeiDetail> imeisList = allTransactions.getDialyTransactions().get(0).getImeis();
                    for (ImeiDetail imeiDetail : imeisList) {
                        if (imeiDetail.getCriteriaType().equals("SELL_IN")) {
                            binding.secondaryHeader.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "STOCK":
                    binding.secondaryHeader.setVisibility(View.GONE);
                    binding.tvCriteriaType.setText("Sell In");
                    break;
            }
            TransactionResponse trToManage = buildMonthTransactions(product, this.allTransactions);
            showDailyTransactions(trToManage);

        } catch (Exception e) {

        }
    }

    // Inflates one row per day of the month with its count and IMEI status
    private void showDailyTransactions(final TransactionResponse transactions) {
        try {
            // Clears earlier rows so that a refresh rebuilds the list instead of appending to it.
            binding.lnDailyTransactions.removeAllViewsInLayout();
            for (int i = 0; i < transactions.getDialyTransactions().size(); i++) {
                View rowView = inflater.inflate(org.app.mydukan.R.layout.item_layout_daily_transactions, null).getRootView();
                final TextView dayOfMonthView = (TextView) rowView.findViewById(org.app.mydukan.R.id.et_day_of_month);
                final EditText countView = (EditText) rowView.findViewById(org.app.mydukan.R.id.et_transaction);
                TextView imeiView = (TextView) rowView.findViewById(org.app.mydukan.R.id.et_imei);
                TextView emptyImeiView = (TextView) rowView.findViewById(org.app.mydukan.R.id.et_imei_2);
                ImageView tickView = (ImageView) rowView.findViewById(org.app.mydukan.R.id.img_tick);
                LinearLayout imeiActionLayout = (LinearLayout) rowView.findViewById(org.app.mydukan.R.id.ln_action_imei);
                // Every view in the row is tagged with its day index; the click listeners and
                // ImeiCountWatcher use it to find the matching DailyTransaction.
                imeiView.setTag(i);
                dayOfMonthView.setTag(i);
                countView.setTag(i);
                DailyTransaction d = transactions.getDialyTransactions().get(i);
                dayOfMonthView.setText(d.getTransactionDate());

                // SELL_IN rows show the IMEI count in the editable field. If some entries lack a
                // number, the filled and blank counts appear side by side with a tick: 5 entries
                // with 2 blank show 3 and 2. An empty list shows hint 0 and "Enter", and a day
                // with no list keeps the layout's defaults.
                switch (criteriaType) {
                    case "SELL_IN":
                        if (d.getImeis() != null) {
                            if (d.getImeis().size() == 0) {
                                countView.setHint("0");
                                imeiView.setText("Enter");
                                break;
                            }
                            countView.setText("" + d.getImeis().size());
                            int emptyCount = countEmptyImeis(d.getImeis());
                            if (emptyCount > 0) {
                                imeiView.setText("" + (d.getImeis().size() - emptyCount));
                                emptyImeiView.setText("" + emptyCount);
                                imeiView.setTextColor(getResources().getColor(org.app.mydukan.R.color.green_500));
                                emptyImeiView.setVisibility(View.VISIBLE);
                                tickView.setVisibility(View.VISIBLE);
                                break;
                            }
                            imeiView.setText("View");
                            emptyImeiView.setVisibility(View.GONE);
                            tickView.setVisibility(View.GONE);
                        }
                        break;
                    // SELL_OUT rows cannot be typed into; the count field is only clickable and
                    // shows how many of the day's IMEIs are marked SELL_OUT, so 4 entries with 1
                    // SELL_OUT show 1.
                    case "SELL_OUT":
                        imeiView.setHint("Move");
                        countView.setFocusable(false);
                        countView.setClickable(true);
                        if (d.getImeis() != null) {
                            int sellOutCount = 0;
                            for (int j = 0; j < d.getImeis().size(); j++) {
                                if (d.getImeis().get(j).getCriteriaType().equals("SELL_OUT")) {
                                    sellOutCount++;
                                }
                            }
                            if (sellOutCount == 0) {
                                countView.setHint("0");
                                break;
                            }
                            countView.setText("" + sellOutCount);
                        }
                        break;
                }
                // The SELL_OUT count field cannot take focus, so tapping it runs the same IMEI
                // flow as the action area.
                if (criteriaType.equals("SELL_OUT")) {
                    countView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onCountEntered(transactions, countView.getText().toString(), dayOfMonthView.getText().toString(),
                                    (Integer) countView.getTag());
                        }
                    });
                }
                // Reads the row's current count and date at click time, not at build time.
                imeiActionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCountEntered(transactions, countView.getText().toString(), dayOfMonthView.getText().toString(),
                                (Integer) countView.getTag());
                    }
                });
                // Added after the row's initial text is set, so filling the row does not trigger
                // it; it acts only while its field has focus, which SELL_OUT rows never get.
                countView.addTextChangedListener(new ImeiCountWatcher(this, countView, transactions, dayOfMonthView));
                binding.lnDailyTransactions.addView(rowView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Read from the intent in onCreateView; when false, the month shows only the empty layout.
     */
    private boolean actualStatsPage;
    /**
     * Lets setUserVisibleHint trigger a load no more than once per fragment instance.
     */
    private boolean imeisLoaded = false;
    private TransactionResponse allTransactions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads arguments early; the month set here uses the position field and is replaced in
        // onCreateView.
        retailerId = this.getArguments().getString("retailerId");
        year = this.getArguments().getString("year");
        final List<MonthData> monthDataList = (ArrayList<MonthData>) this.getArguments().getSerializable("monthData");
        if (monthDataList != null) {
            month = monthDataList.get(position).getMonth();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, org.app.mydukan.R.layout.fragment_price_drop_month, container, false);
        rootView = binding.getRoot();
        context = inflater.getContext();

        Bundle args = getArguments();
        retailerId = args.getString("retailerId");
        // The zero-based page position becomes the month number as text, so position 0 gives "1";
        // buildMonthTransactions pads it later.
        month = String.valueOf(args.getInt("position") + 1);
        year = args.getString("year");

        actualStatsPage = getActivity().getIntent().getBooleanExtra("isActualStatsPage", false);
        priceDropClaim = getActivity().getIntent().getBooleanExtra("isPriceDropClaim", false);
        // On the stats page the listener is told first, then the rows are built from the
        // activity's data.
        if (actualStatsPage) {
            listener.onFilterSelected("isActualStatsPage");
            refreshImeis();
        } else {
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 121 is the request code onCountEntered uses for ImeiDetailsActivity; on return, IMEIs
        // are fetched again for the product setupViews read.
        if (requestCode == 121) {
            loadImeis(product);
        }
    }

    private LayoutInflater inflater;
    View rootView;

    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement PriceDropMonthListener; otherwise attaching fails with a
            // ClassCastException naming the activity.
            listener = (PriceDropMonthListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement PriceDropMonthFragmentListener");
        }
    }


    /**
     * Fetches the product's daily transaction IMEIs using the stored login token and user id. A
     * successful response with a body is stored in allImeis, handed to ImeiMonthWiseActivity and
     * read back by refreshImeis to rebuild the rows. No network, or an exception while building
     * the request, ends in a toast and no call is made.
     */
    public void loadImeis(ProductSalesEntry product) {

        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                RetrofitClient.getCachedApi(getContext()).getDailyTransactionImeis(PreferenceUtils.getString2(getActivity(), "loginToken", ""), product.getDailyTransactionId(),
                        PreferenceUtils.getString2(getActivity(), "userId", ""), product.getProductId()).enqueue(
                        new ApiCallback<TransactionResponse>(getActivity()) {
                            @Override
                            public void handleResponse(Response<TransactionResponse> response, boolean isSuccessfull, String statusMessage) {
                                if (isSuccessfull) {

                                    if (response.body() != null) {
                                        allImeis = response.body();
                                        // The response can arrive after the fragment has detached,
                                        // so the activity is checked before it is cast and used.
                                        if (getActivity() != null) {
                                            ((ImeiMonthWiseActivity) getActivity()).setAllTransaction(allImeis);
                                            refreshImeis();
                                        }
                                    } else {
                                        DialogUtils.showToast(context, allTransactions != null ? allTransactions.getMessage() : "");
                                    }
                                }
                            }

                            @Override
                            public void handleError(boolean invalidToken, String statusMessage) {
                                // The message is compared ignoring case; "Invalid Token" runs
                                // handleInvalidToken, and the message is shown as a toast either
                                // way.
                                if (statusMessage.equalsIgnoreCase("Invalid Token")) {
                                    handleInvalidToken();
                                }
                                DialogUtils.showToast(context, statusMessage);
                            }
                        });

            } else {
                DialogUtils.showNoInternetToast(getActivity());
            }
        } catch (Exception e) {
            DialogUtils.showToast(context, "Something went Wrong, Please try Later");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    PriceDropMonthListener listener;

    /**
     * Makes the day at position hold cnt IMEI entries. With no list it creates cnt blank entries;
     * with fewer it keeps the existing ones in order and appends blanks, so 3 existing and cnt "5"
     * give the 3 old plus 2 new. A smaller cnt leaves the list size as it was, because removal
     * goes through showDeleteImeisDialog. New entries copy the criteria type, plus the product
     * name and id of the month's first day. cnt must parse as an integer.
     */
    void setImeiCount(TransactionResponse trToManage, final String cnt, int position, String dateStr) {
        DailyTransaction d = trToManage.getDialyTransactions().get(position);
        List<ImeiDetail> listImeis = new ArrayList<>();
        if (d.getImeis() == null) {
            for (int i = 0; i < Integer.valueOf(cnt); i++) {
                ImeiDetail imeiDetail = new ImeiDetail();
                imeiDetail.setCriteriaType(criteriaType);
                imeiDetail.setPrimaryName(trToManage.getDialyTransactions().get(0).getPrimaryName());
                imeiDetail.setProductId(trToManage.getDialyTransactions().get(0).getProductId());

                listImeis.add(imeiDetail);
            }
            d.setImeis(listImeis);
        } else if (d.getImeis().size() != Integer.valueOf(cnt)) {
            for (int j = 0; j < d.getImeis().size(); j++) {
                listImeis.add(d.getImeis().get(j));
            }
            for (int j = 0; j < (Integer.valueOf(cnt) - d.getImeis().size()); j++) {
                ImeiDetail imeiDetail = new ImeiDetail();
                imeiDetail.setCriteriaType(criteriaType);
                imeiDetail.setPrimaryName(trToManage.getDialyTransactions().get(0).getPrimaryName());
                imeiDetail.setProductId(trToManage.getDialyTransactions().get(0).getProductId());

                listImeis.add(imeiDetail);
            }
            d.setImeis(listImeis);
        }
        // The date, sell-in count and criteria type are always written, even when the count
        // matched and the list was left alone.
        d.setTransactionDate(dateStr);
        d.setSellInCount(d.getImeis().size());
        d.setCriteriaType(criteriaType);
        trToManage.getDialyTransactions().set(position, d);
    }

    /**
     * An empty count is rejected except for SELL_OUT, whose field may be blank. SELL_IN sizes the
     * day's list and opens EnterImeisDialog with only that day. Other criteria open
     * ImeiDetailsActivity with all the days and allImeis; its result comes back through
     * onActivityResult with code 121.
     */
    private void onCountEntered(TransactionResponse trToManage, String cnt, String monthNameWithDate, int position) {
        if (cnt.equals("") && !criteriaType.equals("SELL_OUT")) {
            Toast.makeText(getActivity(), "Please enter valid sell in count", Toast.LENGTH_LONG).show();
            return;
        }
        if (criteriaType.equals("SELL_IN")) {
            setImeiCount(trToManage, cnt, position, monthNameWithDate);
            TransactionResponse tempAll = new TransactionResponse();
            List<DailyTransaction> list = new ArrayList<>();
            list.add(trToManage.getDialyTransactions().get(position));
            tempAll.setDialyTransactions(list);
            showEnterImeisDialog(tempAll, monthNameWithDate);
        } else {
            Intent intent = new Intent(getActivity(), ImeiDetailsActivity.class);
            intent.putExtra("isActualStatsPage", true);
            intent.putExtra("allTransactions", trToManage);
            intent.putExtra("allImeis", allImeis);
            intent.putExtra("criteriaType", criteriaType);
            intent.putExtra("transactionDate", monthNameWithDate);
            startActivityForResult(intent, 121);
        }
    }

    /**
     * Posts one day to saveDailyTransaction. The progress shown by submitImeis is dismissed on
     * both success and error, and success reloads IMEIs so the rows are rebuilt.
     */
    private void saveSellIn(DailyTransaction sellInTransaction) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RetrofitClient.getCachedApi(getActivity()).saveDailyTransaction(PreferenceUtils.getString2(getActivity(), "loginToken", ""), sellInTransaction).enqueue(new ApiCallback<DailyTransaction>(getActivity()) {
                @Override
                public void handleResponse(Response<DailyTransaction> response, boolean isSuccessfull, String statusMessage) {
                    ProgressDialogUtils.dismissProgress(getActivity());
                    if (isSuccessfull) {
                        try {
                            DialogUtils.showToast(getActivity(), "Sellin Saved Successfully. Please enter IMEI.");
                            loadImeis(product);
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void handleError(boolean invalidToken, String statusMessage) {

                    ProgressDialogUtils.dismissProgress(getActivity());
                    DialogUtils.showToast(getActivity(), statusMessage);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    /**
     * Follows the same flow as saveSellIn but posts to savePriceDropTransaction; submitImeis
     * chooses it when the intent flagged a price drop claim.
     */
    private void saveSellOut(DailyTransaction sellOutTransaction) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RetrofitClient.getCachedApi(getActivity()).savePriceDropTransaction(PreferenceUtils.getString2(getActivity(), "loginToken", ""), sellOutTransaction).enqueue(new ApiCallback<DailyTransaction>(getActivity()) {
                @Override
                public void handleResponse(Response<DailyTransaction> response, boolean isSuccessfull, String statusMessage) {
                    ProgressDialogUtils.dismissProgress(getActivity());
                    if (isSuccessfull) {
                        try {
                            DialogUtils.showToast(getActivity(), "Sellin Saved Successfully. Please enter IMEI.");
                            loadImeis(product);
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void handleError(boolean invalidToken, String statusMessage) {

                    ProgressDialogUtils.dismissProgress(getActivity());
                    DialogUtils.showToast(getActivity(), statusMessage);
                }
            });
        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    /**
     * Takes the shared response from ImeiMonthWiseActivity and rebuilds the view from it; the host
     * must be that activity or the cast throws.
     */
    public void refreshImeis() {
        allImeis = ((ImeiMonthWiseActivity) getActivity()).getAllTransaction();
        setupViews(allImeis);
    }

    /**
     * Builds the rows at creation only when this page is visible and its month container is still
     * empty; errors are printed, not rethrown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (getUserVisibleHint()) {
                if (binding.monthContainer.getChildCount() == 0) {
                    refreshImeis();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Calls that arrive before the fragment is resumed are ignored, because the binding may
        // not be set yet.
        if (!isResumed())
            return;

        // A page created while hidden builds its rows the first time it is shown after resuming.
        if (visible && !imeisLoaded) {
            if (binding.monthContainer.getChildCount() == 0) {
                refreshImeis();
            }
            imeisLoaded = true;
        }
    }

    /**
     * Saves the first day of the given response. For SELL_IN, every IMEI is stamped with dateStr
     * as its sell-in date and kept unless it has both a daily IMEI id and a sell-out date. The
     * user group id is then set and the date cleared, and priceDropClaim chooses the save call.
     */
    public void submitImeis(TransactionResponse allTransactions, String dateStr) {

        // Shown before the request; the save callbacks dismiss it.
        ProgressDialogUtils.showProgress(getActivity());

        DailyTransaction d = (allTransactions.getDialyTransactions().get(0));

        List<ImeiDetail> listImeis = new ArrayList<>();

        if (criteriaType.equals("SELL_IN")) {
            for (ImeiDetail imeiDetail : d.getImeis()) {
                imeiDetail.setSellInDate(dateStr);
                if ((imeiDetail.getImei() == null && imeiDetail.getDailyTxnImeiId() == null) || imeiDetail.getDailyTxnImeiId() == null
                        || imeiDetail.getSellOutDate() == null
                        ) {
                    listImeis.add(imeiDetail);
                }
            }
            d.setImeis(listImeis);
            d.setBrandId((allTransactions.getDialyTransactions().get(0).getBrandId()));
            d.setBrandName((allTransactions.getDialyTransactions().get(0).getBrandName()));
            d.setRetailerTypeId(allTransactions.getDialyTransactions().get(0).getRetailerTypeId());
        }
        d.setUserGroupId(PreferenceUtils.getString2(getActivity(), "GROUPID_USER", ""));
        d.setTransactionDate(null);
        if (!priceDropClaim) {
            saveSellIn(d);
        } else {
            saveSellOut(d);
        }
    }

    void showDeleteImeisDialog(List<ImeiDetail> imeisList) {
        DialogFragment dialog = new ImeiEntryDialog();

        Bundle args = new Bundle();
        // The cast requires the list to be an ArrayList of parcelable items, since it is passed as
        // a parcelable array list.
        args.putParcelableArrayList("imeis", (ArrayList<? extends Parcelable>) imeisList);
        dialog.setArguments(args);

        dialog.show(getActivity().getSupportFragmentManager(), "DeleteImeisDialog");
    }

    /**
     * Gives EnterImeisDialog the single-day response, the date, the criteria type and the claim
     * flag as arguments.
     */
    private void showEnterImeisDialog(final TransactionResponse trToManage, final String monthNameWithDate) {
        DialogFragment enterImeis = new EnterImeisDialog();
        Bundle extras1 = new Bundle();
        extras1.putString("transactionDate", monthNameWithDate);
        extras1.putString("criteriaType", criteriaType);
        extras1.putBoolean("isPriceDropClaim", priceDropClaim);
        extras1.putParcelable("alltransactions", trToManage);

        enterImeis.setArguments(extras1);
        enterImeis.show(getActivity().getSupportFragmentManager(), "EnterImeisDialog");
    }

    private int getDaysInMonth(int month, int year) {
        // Setting day 1 before the month and year keeps a current day such as the 31st from
        // rolling the date into the next month; month 4 then gives 30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

}
