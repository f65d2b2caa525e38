/*
 * Shows one month's price list as a table built in code from a server response, and can export
 * that table as a one-page PDF. newInstance packs the month index, year and month list into
 * arguments; onCreate reads them back, and onCreateView sets up the binding and context that every
 * view builder uses. Loading starts from onActivityCreated or setUserVisibleHint, and only while
 * the table is empty. loadPriceList calls the API, adds the header row, then adds one table row
 * per PriceRecord of each response item. A download runs capturePage on the main thread to fill
 * pdfDocument, then PdfGenerateTask writes it to a file, and onDownloadFinished raises a
 * notification only if pdfFileName survived the write.
 */
package org.app.mydukan.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.PriceListActivity;
import org.app.mydukan.activites.SubscriptionActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentPriceListBinding;
import org.app.mydukan.model.ApiResponse;
import org.app.mydukan.model.MonthData2;
import org.app.mydukan.model.OldPrice;
import org.app.mydukan.model.PriceRecord;
import org.app.mydukan.notifications.DownloadNotifier;
import org.app.mydukan.utils.DateTextUtils;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;
import org.app.mydukan.utils.StorageActivity;
import org.app.mydukan.utils.StoragePermissionActivity;

import retrofit2.Response;

import static android.graphics.Typeface.BOLD;
import static android.view.View.TEXT_ALIGNMENT_CENTER;

/**
 * Fragment whose state is split across lifecycle callbacks: arguments are read in onCreate, views
 * and context in onCreateView, and loading is triggered in onActivityCreated or
 * setUserVisibleHint.
 */
public class PriceListFragment extends StorageActivity implements View.OnClickListener{

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String POSITION = "position";
    public static final String YEARVALUE = "year";
    public static final String MONTHS = "monthData";
    /**
     * Set in onCreateView; every method that touches priceTable, headerTable or noDataView needs
     * onCreateView to have run first.
     */
    FragmentPriceListBinding binding;
    /**
     * Index into the month list from the arguments, also compared with the zero-based
     * Calendar.MONTH value in loadPriceList to decide whether a header row is added.
     */
    int position;
    String year;
    /**
     * Replaced by each response item's price list in turn, so after a load it holds the last
     * item's list.
     */
    List<PriceRecord> priceRows;
    String monthName;
    /**
     * The host PriceListActivity's brandId, sent as a parameter of the price list request.
     */
    String priceListTitle;
    int currentMonth;
    View rootView;
    /**
     * Reassigned in onCreateView to the inflater's context; all view-building methods create their
     * views with it.
     */
    Context context = getActivity();
    /**
     * Filled from preferences in onActivityCreated and sent with the request; stays "" when no
     * value is stored.
     */
    String groupId = "";
    String  groupName = "";
    /**
     * Set by writePdfFile from the current date and time; onDownloadFinished reads it.
     */
    private String pdfFileName = null;
    File pdfFile;
    String groupCode = "";
    String groupType = "";
    private ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel a PDF write that is still running.
     */
    private PdfGenerateTask pdfTask;
    /**
     * Created and filled by capturePage, then written and closed by writePdfFile, so each download
     * needs a fresh capturePage call.
     */
    private PdfDocument pdfDocument;
    /**
     * Makes setUserVisibleHint start a load at most once per fragment instance.
     */
    private boolean dataLoaded = false;



    /**
     * monthData must be a Serializable list such as an ArrayList, or the cast throws
     * ClassCastException; onCreate casts the stored value back to ArrayList.
     */
    public static Fragment newInstance(int position2, String dateValue, List<MonthData2> monthData) {
        Fragment fragment = new PriceListFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION,position2);
        args.putString(YEARVALUE,dateValue);
        args.putSerializable(MONTHS, (Serializable) monthData);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns a bordered LinearLayout holding one bold TextView, used for the Models header cell;
     * the given layout params control the cell's share of the row.
     */
    private LinearLayout createHeaderCell(String text, int textColor, int targetNumber, int topMargin, TableRow.LayoutParams layoutParams) {

        LinearLayout linearLayout1 = new LinearLayout(context);

        linearLayout1.setWeightSum(4f);
        linearLayout1.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER);
        linearLayout1.setBackgroundResource(R.drawable.border_table);
        linearLayout1.setBackground(ContextCompat.getDrawable(context, R.drawable.border_table));

        linearLayout1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                0, // Width is 0 to allow the weight to apply
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
        );

        TextView textView = new TextView(context);
        // A null text makes toUpperCase throw; the exception is logged and the TextView stays
        // empty instead of crashing the header.
        try {
            // Upper-cases the label, so "Models" shows as MODELS; an empty label shows "-".
            textView.setText(!text.toUpperCase().isEmpty() ? text.toUpperCase() : "-");
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
        textView.setTextColor(textColor);
        int paddingEnd =10;
        textView.setPadding(20,20,paddingEnd,20);
        textView.setTypeface(null,BOLD);
        textView.setBackgroundResource(R.drawable.border_table);
        textView.setLayoutParams(cellLayoutParams());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout1.addView(textView);

      return linearLayout1;
    }

    /**
     * Full-width, wrap-content params for rows added to priceTable or headerTable.
     */
    private TableLayout.LayoutParams tableLayoutParams(){
       return new TableLayout.LayoutParams(
               TableLayout.LayoutParams.MATCH_PARENT,
               TableLayout.LayoutParams.WRAP_CONTENT);
    }

    private TableRow.LayoutParams cellLayoutParams() {
       return new TableRow.LayoutParams(
               TableRow.LayoutParams.MATCH_PARENT,
               TableRow.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Appends one TableRow per PriceRecord to priceTable: a model-name cell followed by three
     * vertical price columns, each with the current price on top and one line per old price below.
     * Nothing is removed first, so callers only load while the table is empty.
     */
    private void addPriceRows(List<PriceRecord> prices, String monthCode, String year) {
            // Shared by every old-price TextView in the row.
            TableRow.LayoutParams rootLayoutParam = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, // Width of the TextView
                    TableRow.LayoutParams.MATCH_PARENT  // Height of the TextView
            );

            for (PriceRecord rowData : prices) {

                    TableRow tableRow = new TableRow(getContext());
                    // Width 0 with weight 1, shared by all four cells of the row, so the model and
                    // three price cells split the row width equally.
                    TableRow.LayoutParams params = new TableRow.LayoutParams(
                            0, // Width is 0 to allow the weight to apply
                            TableRow.LayoutParams.MATCH_PARENT, // Height of the cell
                            1f // Weight of this cell is 1
                    );
                    TableRow.LayoutParams headerLayoutParams = new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT
                    );
                    tableRow.setLayoutParams(headerLayoutParams);
                    LinearLayout modelLayout = new LinearLayout(context);
                    modelLayout.setWeightSum(4f);
                    modelLayout.setGravity(Gravity.CENTER_VERTICAL);
                    modelLayout.setBackgroundResource(R.drawable.border_table);
                    modelLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_table));

                    modelLayout.setLayoutParams(params);

                    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f
                    );
                    TextView modelNameTextView = new TextView(getActivity());
                    modelNameTextView.setGravity(Gravity.CENTER_VERTICAL);
                    modelNameTextView.setTypeface(null, BOLD);
                    modelNameTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    modelNameTextView.setPadding(6, 4, 4, 4);
                    modelNameTextView.setTextSize(18);
                    // A blank model name shows "-"; otherwise the trimmed name is shown.
                    String modelNames = DateUtils.isBlank(rowData.getPrimaryName()) ? "-" : rowData.getPrimaryName().trim();
                    modelNameTextView.setText(modelNames);

                    modelLayout.addView(modelNameTextView);

                    tableRow.addView(modelLayout);

                    LinearLayout dpLayout = new LinearLayout(context);
                    dpLayout.setWeightSum(1f);
                    dpLayout.setGravity(Gravity.CENTER_VERTICAL);
                    // Vertical so the current price and each old price stack in the same column.
                    dpLayout.setOrientation(LinearLayout.VERTICAL);
                    dpLayout.setBackgroundResource(R.drawable.border_table);
                    dpLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_table));
                    dpLayout.setLayoutParams(params);

                    LinearLayout mopLayout = new LinearLayout(context);
                    mopLayout.setWeightSum(1f);
                    mopLayout.setGravity(Gravity.CENTER_VERTICAL);
                    mopLayout.setOrientation(LinearLayout.VERTICAL);
                    mopLayout.setBackgroundResource(R.drawable.border_table);
                    mopLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_table));
                    mopLayout.setLayoutParams(params);

                    LinearLayout mrpLayout = new LinearLayout(context);
                    mrpLayout.setWeightSum(1f);
                    mrpLayout.setOrientation(LinearLayout.VERTICAL);
                    mrpLayout.setGravity(Gravity.CENTER_VERTICAL);
                    mrpLayout.setBackgroundResource(R.drawable.border_table);
                    mrpLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_table));
                    mrpLayout.setLayoutParams(params);

                    TextView dp = new TextView(context);

                    dp.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    dp.setLines(4);
                    dp.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_table));
                    dp.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

                    dp.setPadding(2, 2, 2, 2);

                    dp.setTextSize(18);
                    dp.setGravity(Gravity.CENTER);

                   // The DP cell stays "-" unless the price is non-blank, not "0", and dateCreated
                   // is non-blank.
                   String dopPrice = "-";
                    String dopPriceNew = "-";

                    if (!DateUtils.isBlank(rowData.getDopPrice()) && !rowData.getDopPrice().equalsIgnoreCase("0") && !DateUtils.isBlank(rowData.getDateCreated())) {
                        String dateTime2 = rowData.getDateCreated();
                        // Latest record with old prices: the bold price is followed on a second
                        // line by "w.e.f." and the part of dateCreated before the first space,
                        // formatted by DateUtils.formatDate.
                        if (rowData != null && rowData.getLatest() == 1 && rowData.getOldPrices() != null && rowData.getOldPrices().size()>0) {
                            // Without a space in dateCreated, dopPriceNew keeps "-" and the cell
                            // shows "-".
                            if (DateUtils.isBlank(rowData.getDateCreated()) ? false : dateTime2.contains(" ")) {
                                String[] parts = dateTime2.split(" ");
                                dopPriceNew = "<b>"+"₹"+rowData.getDopPrice()+"</b><br> w.e.f. <b>"+DateUtils.formatDate(parts[0])+"</b>";
                            }
                        }else if(rowData!=null && rowData.getLatest()==1){
                            if(DateUtils.isBlank(rowData.getDateCreated()) ? false:dateTime2.contains(" ")){
                                dateTime2.split(" ");
                                dopPriceNew = "<b>"+"₹"+rowData.getDopPrice()+"</b>";
                            }
                        }
                         dopPrice = dopPriceNew;
                    }
                    // Html.fromHtml renders the <b> and <br> tags, which is how the price and its
                    // date can appear bold on two lines.
                    dp.setText(Html.fromHtml(dopPrice));
                    dpLayout.addView(dp);


                    TextView mopView = new TextView(context);

                    mopView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_table));
                    mopView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));

                    mopView.setPadding(2, 2, 2, 2);

                    mopView.setTextSize(18);
                    mopView.setLines(4);
                    mopView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                    mopView.setGravity(Gravity.CENTER);
                    String formatedDate = "-";

                    // The MOP line shows the bold price only if it is non-blank and not "0" and
                    // dateCreated contains a space; a price of "0" shows "-".
                    if(!DateUtils.isBlank(rowData.getMopPrice())  && !DateUtils.isBlank(rowData.getMopPrice()) && !rowData.getMopPrice().equalsIgnoreCase("0")){
                        String dateTime = rowData.getDateCreated();
                        if(dateTime != null && dateTime.contains(" ")){
                            dateTime.split(" ");
                            formatedDate = "<b>"+"₹"+rowData.getMopPrice()+"</b>";
                        }
                    }

                    mopView.setText(Html.fromHtml(formatedDate));
                    mrpLayout.addView(mopView);

                    TextView mrpView= new TextView(context);
                    mrpView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                    mrpView.setGravity(Gravity.CENTER_VERTICAL);
                    mrpView.setLines(4);
                    mrpView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_table));
                    mrpView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                    mrpView.setPadding(4,4,4,4);
                    mrpView.setTextSize(18);
                    formatedDate = "-";
                    // Same rule for MRP; formatedDate is reset to "-" first so the MOP result does
                    // not carry over.
                    if(!DateUtils.isBlank(rowData.getMrpPrice()) && !DateUtils.isBlank(rowData.getMrpPrice()) && !rowData.getMrpPrice().equalsIgnoreCase("0")){
                        String dateTime = rowData.getDateCreated();
                        if(dateTime != null && dateTime.contains(" ")){
                            dateTime.split(" ");
                            formatedDate = "<b>"+"₹"+rowData.getMrpPrice()+"</b>";
                        }
                    }
                    mrpView.setText(Html.fromHtml(formatedDate));
                    // mrpLayout receives the MOP texts and mopLayout the MRP texts; the order they
                    // are added to the row keeps the columns as DP, MOP, MRP.
                    mopLayout.addView(mrpView);
                    // Each old price adds exactly one line to each of the three price columns, in
                    // list order, so the lines stay aligned across columns; a record with two old
                    // prices gets three lines per column.
                    if (rowData != null && rowData.getOldPrices() != null && rowData.getOldPrices().size()>0) {

                        for (OldPrice oldPrice : rowData.getOldPrices()) {
                            TextView dpView1 = new TextView(context);

                            dpView1.setLayoutParams(rootLayoutParam);
                            dpView1.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                            dpView1.setLines(4);
                            dpView1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_table));
                            dpView1.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                            dpView1.setPadding(2, 2, 2, 2);
                            dpView1.setTextSize(18);
                            dpView1.setGravity(Gravity.CENTER);
                            // Old prices are plain text with a rupee sign; a blank or "0" value
                            // shows "-".
                            dopPrice = (DateUtils.isBlank(oldPrice.getDopPrice()) || oldPrice.getDopPrice().equalsIgnoreCase("0"))? "-" : "₹"+oldPrice.getDopPrice();

                            dpView1.setText(dopPrice);

                            dpLayout.addView(dpView1);

                            TextView mop1View = new TextView(context);
                            mop1View.setLayoutParams(rootLayoutParam);

                            mop1View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_table));
                            mop1View.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                            mop1View.setPadding(2, 2, 2, 2);
                            mop1View.setTextSize(18);
                            mop1View.setLines(4);
                            mop1View.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                            mop1View.setGravity(Gravity.CENTER);
                            String mop1 = (!DateUtils.isBlank(oldPrice.getMopPrice()) && !DateUtils.isBlank(oldPrice.getMopPrice()) && !oldPrice.getMopPrice().equalsIgnoreCase("0") )? "₹"+oldPrice.getMopPrice() : "-";
                            mop1View.setText(mop1);
                            mrpLayout.addView(mop1View);

                            TextView mrp1View= new TextView(context);
                            mrp1View.setLayoutParams(rootLayoutParam);

                            mrp1View.setLines(4);
                            mrp1View.setTextAlignment(TEXT_ALIGNMENT_CENTER);
                            mrp1View.setGravity(Gravity.CENTER);
                            mrp1View.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.border_table));
                            mrp1View.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                            mrp1View.setPadding(2,2,2,2);
                            mrp1View.setTextSize(18);
                            String mrp1 = (!DateUtils.isBlank(oldPrice.getMrpPrice()) && !DateUtils.isBlank(oldPrice.getMrpPrice()) && !oldPrice.getMrpPrice().equalsIgnoreCase("0"))? "₹"+oldPrice.getMrpPrice() : "-";
                            mrp1View.setText(mrp1);
                            mopLayout.addView(mrp1View);
                        }
                    }
                // Adds the columns in the order DP, MOP values, MRP values, matching the header
                // built by addTableHeader.
                tableRow.addView(dpLayout);
                    tableRow.addView(mrpLayout);
                    tableRow.addView(mopLayout);

                 // Each row is appended after the existing ones, so calling this twice duplicates
                 // rows.
                 binding.priceTable.addView(tableRow,tableLayoutParams());
            }
    }


    /**
     * Creates a new non-cancelable spinner and stores it so dismissProgressDialog can close it
     * when the request ends.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The null check covers a call made before showProgressDialog ever ran.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a one-page PdfDocument sized from the table's current width and height, scales and
     * centres the source area on the page, then draws the table's views onto the page canvas. The
     * table must already be laid out: a zero width or height makes Bitmap.createBitmap throw, and
     * startDownload catches and prints that.
     */
    private void capturePage() {
        final int pageWidth = binding.priceTable.getWidth();
        final int pageHeight = binding.priceTable.getHeight();
        pdfDocument = new PdfDocument();
        // Measures the table at exactly its current on-screen size, so getMeasuredWidth below
        // equals that width.
        binding.priceTable.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY));
        binding.priceTable.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY));

        Bitmap bitmap = Bitmap.createBitmap(binding.priceTable.getMeasuredWidth(),
                pageHeight, Bitmap.Config.ARGB_8888);
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(binding.priceTable.getMeasuredWidth(),
                pageHeight, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Rect srcRect = new Rect(0, 0, binding.priceTable.getWidth(), binding.priceTable.getHeight());

        Canvas targetCanvas = page.getCanvas();
        float targetWidth = targetCanvas.getWidth();
        float targetHeight = targetCanvas.getHeight();

        // Scale the table area to fit the page and centre it
        float srcWidth = srcRect.width();
        float srcHeight = srcRect.height();
        // Uses the smaller ratio so the whole source fits the page; a 1000 by 2000 source on a 500
        // by 500 page gives scale 0.25, drawn 250 by 500 with left 125 and top 0.
        float scale = Math.min(targetWidth / srcWidth, targetHeight / srcHeight);

        float left = (targetWidth / 2) - (srcWidth * scale / 2);
        float top = (targetHeight / 2) - (srcHeight * scale / 2);
        float right = (targetWidth / 2) + (srcWidth * scale / 2);
        float bottom = (targetHeight / 2) + (srcHeight * scale / 2);

        RectF dstRect = new RectF(left, top, right, bottom);
        targetCanvas.drawBitmap(bitmap, srcRect, dstRect, null);
        // Draws the table's view hierarchy onto the page, which is what puts the rows into the
        // PDF.
        binding.priceTable.draw(page.getCanvas());
        // The page must be finished before writePdfFile calls writeTo.
        pdfDocument.finishPage(page);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
 // Requires the host to be a PriceListActivity; any other host makes the cast throw
 // ClassCastException.
 priceListTitle = ((PriceListActivity)context).brandId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        priceListTitle = ((PriceListActivity)getActivity()).brandId;
        // getArguments is non-null only when the fragment was made through newInstance.
        position = getArguments().getInt(POSITION);
        year = getArguments().getString(YEARVALUE);
        List<MonthData2> monthData = (ArrayList<MonthData2>) getArguments().getSerializable(MONTHS);
       if(monthData!=null){
           // position must be a valid index into the month list; if the list is null, monthName
           // stays null and is sent as such.
           monthName = monthData.get(position).getMonthName();
       }
        // Replaces the process-wide VM policy with one that has no checks enabled, which affects
        // the whole app, not just this fragment.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A PDF task is only started for subscribed users, so only then can there be one to
        // cancel.
        if (PreferenceUtils.getBoolean2(getActivity(), "ISSUBSCRIBED", false)) {
            if (pdfTask != null && !pdfTask.isCancelled())
                pdfTask.cancel(true);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Catches Throwable, so a failed cast or missing binding here is printed rather than
        // crashing.
        try {
            super.onActivityCreated(savedInstanceState);
            priceListTitle = ((PriceListActivity)context).brandId;

           groupId = PreferenceUtils.getString2(context,"groupId_ALLPRICEGRPS","");
            Log.e("groupId_ALLPRICEGRPS",groupId);
            binding.downloadPricelist.setOnClickListener(this);
            // Calendar.MONTH is zero-based, so January is 0.
            currentMonth = Calendar.getInstance().get(Calendar.MONTH);

            // Loads here when the page is already visible at creation; setUserVisibleHint covers
            // pages that become visible later. The empty-table check stops a second load from
            // appending duplicate rows.
            if (getUserVisibleHint() && binding.priceTable.getChildCount()==0 ) {
                loadPriceList();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog, then either reports no network or sends the request
     * asynchronously; every callback path dismisses the dialog before updating views.
     */
    public void loadPriceList() {
        try {
            showProgressDialog();
            if (NetworkUtils.isNetworkAvailable(context))
            {
                // An empty token is sent when none is stored; an "Invalid Token" error from the
                // server is handled in handleError.
                String loginToken = PreferenceUtils.getString2(context,"loginToken","");

                RetrofitClient.getCachedApi(getContext()).getPriceList(loginToken, priceListTitle, monthName, year, groupId)
                        .enqueue(new ApiCallback<ApiResponse>(getActivity()) {
                    @Override
                    public void handleResponse(Response<ApiResponse> response, boolean success, String message) {
                        ApiResponse apiResponse = response.body();
                        dismissProgressDialog();
                        if (success) {
                            // A non-null but empty list adds no header and no rows, and leaves the
                            // no-data view hidden.
                            if (apiResponse != null && apiResponse.getResponseDtos() != null ) {
                                int res = apiResponse.getResponseDtos().size();
                                priceRows = new ArrayList<>();
                                // The header row is added only when position is not past the
                                // current month: position 3 with currentMonth 5 gets a header,
                                // position 7 does not.
                                if(position <=currentMonth){
                                    if (res != 0 && res > 0) {
                                        if (binding.headerTable == null || binding.headerTable.getChildCount() <=1) {
                                            addTableHeader();
                                        }
                                    }
                                }
                                // Each response item contributes its own price list, all appended
                                // to the same table.
                                for(int i=0;i<res;i++) {
                                    priceRows = apiResponse.getResponseDtos().get(i).getPrices();
                                    // After detaching, the views cannot be built, so the no-data
                                    // view is shown instead.
                                    if(isAdded())
                                        addPriceRows(priceRows, monthName, year);
                                    else {
                                        binding.priceTable.setVisibility(View.GONE);
                                        binding.noDataView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                binding.priceTable.setVisibility(View.GONE);
                                binding.noDataView.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // On a failed response, the body's message is shown, or "" when there
                            // is no body.
                            DialogUtils.showToast(context, apiResponse != null ? apiResponse.getMessage():"");
                        }
                    }

                    @Override
                    public void handleError(boolean success, String message) {
                        dismissProgressDialog();
                        // The match ignores case; after handleInvalidToken runs, the message is
                        // still shown as a toast.
                        if ("Invalid Token".equalsIgnoreCase(message)) {
                            handleInvalidToken();
                        }
                        DialogUtils.showToast(context, message);
                    }
                });
            } else {
                dismissProgressDialog();
                DialogUtils.showNoInternetToast(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            DialogUtils.showToast(context, "Something went Wrong, Please try Later");
        }
    }
    /**
     * Builds the single header row: Models via createHeaderCell, then DP, MOP and MRP via
     * createDataCell, all in the same colour and sharing one weighted params object so the four
     * cells match the widths used by addPriceRows.
     */
    public void addTableHeader() {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                0, // Width is 0 to allow the weight to apply
                TableRow.LayoutParams.MATCH_PARENT, // Height of the cell
                1f // Weight of this cell is 1
        );

        // Set layout parameters for the TableRow
        TableRow.LayoutParams headerLayoutParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );
        tableRow.setLayoutParams(headerLayoutParams);

        LinearLayout modelLayout = createHeaderCell("Models", Color.parseColor("#5a06b6"), 0, -1, params);
        tableRow.addView(modelLayout);
        LinearLayout dplayout = createDataCell("DP", Color.parseColor("#5a06b6"), 0, -1, params);
        tableRow.addView(dplayout);

        LinearLayout mrpLayout = createDataCell("MOP", Color.parseColor("#5a06b6"), 0, -1, params);
        tableRow.addView(mrpLayout);

        LinearLayout mapping = createDataCell("MRP", Color.parseColor("#5a06b6"), 0, -1, params);
        tableRow.addView(mapping);

        binding.headerTable.addView(tableRow,tableLayoutParams());
        binding.headerTable.setBackgroundResource(R.drawable.border_table);
    }

    /**
     * Like createHeaderCell but vertical with the label centred horizontally, used for the three
     * price column headers.
     */
    private LinearLayout createDataCell(String text, int textColor, int targetNumber, int topMargin, TableRow.LayoutParams layoutParams) {
        LinearLayout linearLayout1 = new LinearLayout(context);

        linearLayout1.setWeightSum(4f);
        linearLayout1.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout1.setBackgroundResource(R.drawable.border_table);
        linearLayout1.setBackground(ContextCompat.getDrawable(context, R.drawable.border_table));

        linearLayout1.setLayoutParams(layoutParams);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                0, // Width is 0 to allow the weight to apply
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
        );

        TextView textView = new TextView(context);
        try {
            textView.setText(!text.toUpperCase().isEmpty()? text.toUpperCase() :"-");
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
        textView.setTextColor(textColor);
        int paddingStart = 10;
        int paddingEnd =10;
        // Both paddings are 10, so the argument order makes no difference.
        textView.setPadding(paddingEnd,20,paddingStart,20);
        textView.setTypeface(null,BOLD);
        textView.setLayoutParams(cellLayoutParams());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout1.addView(textView);

        return linearLayout1;

}
    /**
     * Loads only when the fragment is resumed and becomes visible; dataLoaded is set after the
     * first such call even if the table was already filled, so later swipes back never reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed() && isVisibleToUser) {
            if (!dataLoaded) {
                    if(binding.priceTable.getChildCount()==0){
                         loadPriceList();
                    }
                dataLoaded = true;
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding and context are set here, so all view-building code depends on this running
        // first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_price_list, container, false);
        rootView = binding.getRoot();
        context = inflater.getContext();




        return rootView;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.download_pricelist){
            onDownloadClicked();
        }
    }

    /**
     * Without storage permission this only asks for it; the download starts on a tap made while
     * permission is held.
     */
    private void onDownloadClicked() {
        if (!hasStoragePermission(getActivity())) {
            requestStoragePermission(getActivity());
        } else {
            // Makes sure the target directory exists before any file is written.
            createAppDirectory();
            startDownload();
        }

    }
    private void startDownload() {
        try {
            // Users without the subscription flag are sent to SubscriptionActivity and no PDF is
            // made.
            if (!PreferenceUtils.getBoolean2(getActivity(), "ISSUBSCRIBED", false)) {
                Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
                startActivity(intent);
            } else {
                // capturePage draws views, so it runs here on the main thread before the task
                // starts; the task only writes the prepared document.
                capturePage();
                pdfTask = new PdfGenerateTask();
                pdfTask.execute();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * onPreExecute shows the progress indicator, doInBackground writes the file off the main
     * thread, and onPostExecute hides the indicator and notifies; the result string is always "".
     */
    public class PdfGenerateTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            ProgressDialogUtils.showProgress(getContext(), getString(R.string.generating_pdf));
        }

        @Override
        protected String doInBackground(String... arg0) {
            writePdfFile();
            try {
                // Keeps the background thread busy for two seconds after writing. If onDestroy
                // cancels the task with interruption, the sleep ends early and, because the task
                // is cancelled, onPostExecute does not run.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            onDownloadFinished(result);
        }

    }

    private void writePdfFile() {
        // The file name is "Price List" followed directly by the current date and time from
        // DateTextUtils.
        pdfFileName = "Price List" + "" + DateTextUtils.getCurrentDateTime() + ".pdf";
        // The name is appended to externalStoragePath without a separator, so that path must end
        // with one.
        pdfFile = new File(StoragePermissionActivity.externalStoragePath + pdfFileName);
        try {
            FileOutputStream fos = new FileOutputStream(pdfFile);
            try {
                pdfDocument.writeTo(fos);
            } finally {
                fos.close();
            }
            // The document is closed on both the success and failure paths, so it cannot be
            // written a second time.
            pdfDocument.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing the name tells onDownloadFinished that no file is ready.
            pdfFileName = null;
            pdfDocument.close();
        }

    }


    /**
     * Runs on the main thread after the write; hides the progress indicator and, on success, posts
     * a notification pointing at the written file's path.
     */
    protected void onDownloadFinished(String result) {
        ProgressDialogUtils.dismissProgress(getContext());
        // pdfFileName is null unless the last write succeeded.
        if (pdfFileName != null) {
            DownloadNotifier.showDownloadNotification(getContext(), "Price List Downloaded.", "Tap to see the price list.", pdfFile.getPath(), 1);
        }

    }


}
