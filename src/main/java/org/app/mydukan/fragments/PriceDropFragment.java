/*
 * Fetches one month's price changes for a category from the API and shows them as a four-column
 * table (brand, model, drop or increase, date) built from views made in code, with an option to
 * export the table as a one-page PDF. newInstance packs the arguments, onCreate picks the month
 * label, and onCreateView inflates the binding that the other methods draw into. Loading starts
 * from setUserVisibleHint or onResume through loadOnceIfShown, which lets it run once per
 * fragment. The download path checks permission, subscription and table size and builds
 * pdfDocument; PdfSaveTask then writes it off the UI thread and notifies through the shared
 * pdfFile and pdfFileName fields.
 */
package org.app.mydukan.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.SubscriptionActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.PriceDropBinding2;
import org.app.mydukan.model.MonthData;
import org.app.mydukan.model.PriceDrop;
import org.app.mydukan.model.pricing.PriceDropsResponse;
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

public class PriceDropFragment extends StorageActivity implements View.OnClickListener {
    /**
     * Index into the monthData list from the arguments; it selects which month this page loads.
     */
    int position;
    String year;
    View rootView;
    String monthLabel;
    /**
     * Replaced by the list from each successful response; showPriceDrops builds one table row per
     * entry.
     */
    ArrayList<PriceDrop> priceDrops;
    Context context;
    String categoryId="";
    String groupId="";
    /**
     * Built by generatePdf and closed by savePdf, so each download has to build a fresh one.
     */
    private PdfDocument pdfDocument;
    File pdfFile;
    /**
     * Set by savePdf and reset to null when writing fails; PdfSaveTask shows the download
     * notification only while it is non-null.
     */
    private String pdfFileName = null;
    /**
     * Becomes true at the first call to loadOnceIfShown that finds the page resumed and visible,
     * after which no further load is started.
     */
    private boolean dataLoaded = false;
    PriceDropBinding2 binding;

    /**
     * monthData must be an ArrayList, because it is cast to Serializable here and read back as an
     * ArrayList in onCreate. position must be a valid index into it.
     */
    public static android.support.v4.app.Fragment newInstance(int position, String year, List<MonthData> monthData, String catId) {
        // The keys written here must match the ones read back in onCreate.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("year", year);
        bundle.putSerializable("monthData", (Serializable) monthData);
        bundle.putString("categoryId", catId);
        PriceDropFragment recyclerViewFragment = new PriceDropFragment();
        recyclerViewFragment.setArguments(bundle);
        return recyclerViewFragment;
    }

    /**
     * Wraps one centered, uppercased text cell in a bordered LinearLayout; null or empty text
     * becomes "-".
     */
    private LinearLayout createDataCell(int id, String text, int textColor, int textStyle, int backgroundColor, TableRow.LayoutParams layoutParams) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setWeightSum(4.0f);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.drawable.border_table);
        linearLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.border_table));
        linearLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        TextView appCompatTextView = new TextView(this.context);
        appCompatTextView.setId(id);
        appCompatTextView.setText((text == null || text.toUpperCase() == null || text.toUpperCase().isEmpty()) ? "-" : text.toUpperCase());
        appCompatTextView.setLayoutParams(textParams);
        appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
        appCompatTextView.setTextColor(textColor);
        appCompatTextView.setTextSize(14.0f);
        appCompatTextView.setPadding(6, 6, 6, 6);
        appCompatTextView.setTypeface(Typeface.DEFAULT, textStyle);
        // This replaces the textParams set above, so the params in effect are MATCH_PARENT wide
        // and WRAP_CONTENT high.
        appCompatTextView.setLayoutParams(createRowParams());
        appCompatTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        linearLayout.addView(appCompatTextView);
        return linearLayout;
    }

    /**
     * Same cell as createDataCell plus an arrow drawn to the right of the text: a red up arrow
     * when priceIncreased is true, a green down arrow otherwise.
     */
    private LinearLayout createSortCell(int id, String text, int textColor, int textStyle, int backgroundColor, TableRow.LayoutParams layoutParams, boolean priceIncreased) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setWeightSum(4.0f);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.drawable.border_table);
        linearLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.border_table));
        linearLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        TextView appCompatTextView = new TextView(this.context);
        appCompatTextView.setId(id);
        appCompatTextView.setText((text == null || text.toUpperCase() == null || text.toUpperCase().isEmpty()) ? "-" : text.toUpperCase());
        if (priceIncreased) {
            appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up_arrow_red_16, 0);
            appCompatTextView.setCompoundDrawablePadding(4);
        } else if (!priceIncreased) {
            appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow_green_16, 0);
            appCompatTextView.setCompoundDrawablePadding(4);
        }
        appCompatTextView.setLayoutParams(textParams);
        appCompatTextView.setEllipsize(TextUtils.TruncateAt.END);
        appCompatTextView.setTextColor(textColor);
        appCompatTextView.setTextSize(14.0f);
        appCompatTextView.setPadding(6, 6, 6, 6);
        appCompatTextView.setTypeface(Typeface.DEFAULT, textStyle);
        appCompatTextView.setLayoutParams(createRowParams());
        appCompatTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        linearLayout.addView(appCompatTextView);
        return linearLayout;
    }

    /**
     * Full-width, content-high params used for every row added to headerTable and priceTable.
     */
    private TableLayout.LayoutParams createTableParams() {
        return new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Renders the price table as it is laid out on screen into a single PDF page sized to the
     * table. The table must already have a non-zero width and height, which startDownload checks,
     * since Bitmap.createBitmap throws for a zero size.
     */
    private void generatePdf() {
        View view = binding.priceTable;
        pdfDocument = new PdfDocument();
        // Measuring with EXACTLY at the current size keeps the measured width equal to getWidth,
        // so the page, bitmap and rect all share one size.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(view.getMeasuredWidth(), view.getHeight(), 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        Canvas canvas = page.getCanvas();
        float width = (float) canvas.getWidth();
        float height = (float) canvas.getHeight();
        // Fit the table into the page, centered and keeping its aspect ratio
        float min = Math.min(width / rect.width(), height / rect.height());
        // Since the page matches the table, the scale is 1 and the target rect starts at 0,0: for
        // a 1080x2400 table, min is min(1080/1080, 2400/2400) = 1 and left is 540 - 540 = 0.
        float left = (width / 2.0f) - ((min * ((float) rect.width())) / 2.0f);
        float top = (height / 2.0f) - ((min * ((float) rect.height())) / 2.0f);
        RectF rectF = new RectF(left, top, ((min * ((float) rect.width())) / 2.0f) + (width / 2.0f), ((min * ((float) rect.height())) / 2.0f) + (height / 2.0f));
        canvas.drawBitmap(bitmap, rect, rectF, null);
        // Draws the table's views onto the page canvas; this is what puts its rows into the PDF.
        view.draw(page.getCanvas());
        // The page must be finished before savePdf calls writeTo.
        pdfDocument.finishPage(page);
    }

    /**
     * Writes pdfDocument to the external storage path under a name stamped with the current date
     * and time, and keeps the File in pdfFile. Runs on PdfSaveTask's background thread.
     */
    private void savePdf() {
        this.pdfFileName = "PriceDrop" + DateTextUtils.getCurrentDateTime() + ".pdf";
        // The path is joined without a separator, so externalStoragePath must already end with
        // one.
        File file = new File(StoragePermissionActivity.externalStoragePath + this.pdfFileName);
        this.pdfFile = file;
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                this.pdfDocument.writeTo(out);
            } finally {
                out.close();
            }
            // The document is closed after a successful write and after an IOException alike, so
            // it cannot be written a second time.
            this.pdfDocument.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing the name tells PdfSaveTask.onPostExecute not to announce a file.
            this.pdfFileName = null;
            this.pdfDocument.close();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reads the keys written by newInstance; getArguments must be non-null.
        this.position = getArguments().getInt("position");
        this.year = getArguments().getString("year");
        this.categoryId = getArguments().getString("categoryId");
        // Throws if monthData is missing or position is out of range for it.
        this.monthLabel = ((MonthData) ((ArrayList) getArguments().getSerializable("monthData")).get(this.position)).getMonthLabel();
        // Installs a VM policy with no checks enabled, replacing the process-wide policy for the
        // whole app and not only for this fragment.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        LogUtils.logError(this.monthLabel);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_price_drop, viewGroup, false);
        this.rootView = binding.getRoot();
        // The inflater's context is kept for the views built in code. Because it is set here, the
        // cell builders work only after onCreateView.
        this.context = layoutInflater.getContext();
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        try
        {
            // The group id read here is sent with every price-drop request. If anything in this
            // block throws, the error is printed and the download button keeps no listener.
            groupId =PreferenceUtils.getString2(context,"groupId_ALLPRICEGRPS","");

            binding.downloadButton.setOnClickListener(this);
        }catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds one title row to headerTable, which is separate from priceTable, so priceTable's child
     * count covers data rows only. The Brand title uses createHeaderCell to match the brand cells
     * below it.
     */
    public void addTableHeader() {
        TableRow tableRow = new TableRow(this.context);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        tableRow.setLayoutParams(this.rootView.getLayoutParams());
        tableRow.addView(createHeaderCell(0, "Brand", Color.parseColor("#5a06b6"), Typeface.NORMAL, Color.WHITE, layoutParams));
        tableRow.addView(createDataCell(0, "Model", Color.parseColor("#5a06b6"), Typeface.NORMAL, Color.WHITE, layoutParams));
        tableRow.addView(createDataCell(0, "Drop/Increase", Color.parseColor("#5a06b6"), Typeface.NORMAL, Color.WHITE, layoutParams));
        tableRow.addView(createDataCell(0, "Date", Color.parseColor("#5a06b6"), Typeface.NORMAL, Color.WHITE, layoutParams));
        binding.headerTable.addView(tableRow, createTableParams());
        binding.headerTable.setBackgroundResource(R.drawable.border_table);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The pager calls this on page changes. loadOnceIfShown checks isResumed first, so nothing
        // loads for a page that is not resumed.
        super.setUserVisibleHint(isVisibleToUser);
        loadOnceIfShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page shown first was made visible before it resumed. The check waits for the pager's
        // setup to end, as a page it makes visible only for a moment must not load too.
        this.rootView.post(this::loadOnceIfShown);
    }

    private void loadOnceIfShown() {
        // Loads only when the page is resumed, visible and not yet loaded. The child-count check
        // skips the request when rows are already present, and dataLoaded is set either way.
        if (isResumed() && getUserVisibleHint() && !this.dataLoaded) {
            if (this.binding.priceTable.getChildCount() == 0) {
                loadPriceDrops(this.monthLabel, this.year);
            }
            this.dataLoaded = true;
        }
    }

    /**
     * Shows the progress dialog, then either enqueues the request with the saved login token,
     * month label, year, groupId and categoryId, or reports that there is no network. Every path,
     * including an exception, dismisses the dialog.
     */
    public void loadPriceDrops(String month, String year) {
        try {
            ProgressDialogUtils.showProgress(getContext());
            if (NetworkUtils.isNetworkAvailable(this.context)) {
                RetrofitClient.getApiService(getContext()).getPriceDrops(PreferenceUtils.getString2(this.context, "loginToken", ""), month, year, groupId, categoryId).enqueue(new ApiCallback<PriceDropsResponse>(getActivity()) {
                    @Override
                    public void handleResponse(Response<PriceDropsResponse> response, boolean success, String message) {
                        ProgressDialogUtils.dismissProgress(PriceDropFragment.this.getContext());
                        PriceDropsResponse body = response.body();
                        // An "Invalid Token" message goes to handleInvalidToken before the success
                        // check, so it runs whether or not the response counts as successful.
                        if (body != null && "Invalid Token".equalsIgnoreCase(body.getMessage())) {
                            handleInvalidToken();
                        }
                        // On a failed response nothing more is shown beyond the invalid-token
                        // handling above.
                        if (success) {
                            if (body != null) {
                                priceDrops = new ArrayList<>();
                                priceDrops = body.getPriceDrops();
                                // Each successful response adds another header row to headerTable,
                                // so this must run only once per fragment; the dataLoaded guard in
                                // loadOnceIfShown keeps it to one.
                                addTableHeader();
                                showPriceDrops(priceDrops);
                                return;
                            }
                            // Reached only when the call succeeded with an empty body.
                            DialogUtils.showToast(PriceDropFragment.this.context, "Something went Wrong, Please try Later");
                        }
                    }

                    @Override
                    public void handleError(boolean success, String message) {
                        ProgressDialogUtils.dismissProgress(PriceDropFragment.this.getContext());
                        // message must be non-null here, since equalsIgnoreCase is called on it.
                        if(message.equalsIgnoreCase("Invalid Token"))
                            handleInvalidToken();
                        DialogUtils.showToast(PriceDropFragment.this.context, message);
                    }
                });
                return;
            }
            ProgressDialogUtils.dismissProgress(getContext());
            DialogUtils.showNoInternetToast(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialogUtils.dismissProgress(getContext());
            DialogUtils.showToast(this.context, "Something went Wrong, Please try Later");
        }
    }

    /**
     * Appends one row per entry to priceTable, and blank or missing fields show as "-". A null
     * list hides the table and shows noDataImage, while an empty list shows the table with no rows
     * and hides the image. An exception is printed and keeps any rows already added.
     */
    public void showPriceDrops(ArrayList<PriceDrop> arrayList) {
        try {
            String emptyText = "-";
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    String brand = (DateUtils.isBlank(arrayList.get(i).getBrand())) ? emptyText : arrayList.get(i).getBrand();
                    String model = (DateUtils.isBlank(arrayList.get(i).getModel())) ? emptyText : arrayList.get(i).getModel();
                    // Show the drop amount, or the increase amount when there is no drop
                    String change =(DateUtils.isBlank(arrayList.get(i).getDropAmount())||arrayList.get(i).getDropAmount().equalsIgnoreCase("0"))
                            ? ((DateUtils.isBlank(arrayList.get(i).getIncreaseAmount()))||arrayList.get(i).getIncreaseAmount().equalsIgnoreCase("0"))
                            ? emptyText
                            : arrayList.get(i).getIncreaseAmount()
                            : arrayList.get(i).getDropAmount();

                    // A date of "0" is treated as missing.
                    String date = (DateUtils.isBlank(arrayList.get(i).getDate())||arrayList.get(i).getDate().equalsIgnoreCase("0")) ? emptyText : arrayList.get(i).getDate();
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    TableRow tableRow = new TableRow(getContext());
                    tableRow.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The brand cell uses createHeaderCell, whose padding and vertical centering
                    // differ from the other cells.
                    tableRow.addView(createHeaderCell(i + 1, brand, Color.parseColor("#29363d"), Typeface.NORMAL, ContextCompat.getColor(this.context, R.color.white), layoutParams));
                    tableRow.addView(createDataCell(arrayList.size() + i, model, Color.parseColor("#29363d"), Typeface.NORMAL, ContextCompat.getColor(this.context, R.color.white), layoutParams));
                    // True only when the increase amount is shown. Tracing it: dropAmount "500"
                    // gives change "500" and false (green down); dropAmount "0" with
                    // increaseAmount "300" gives "300" and true (red up); both blank or "0" give
                    // "-" and false.
                    boolean increased = (DateUtils.isBlank(arrayList.get(i).getDropAmount()) || arrayList.get(i).getDropAmount().equalsIgnoreCase("0")) && !change.equals(emptyText);
                    tableRow.addView(createSortCell(i + 1, change, Color.parseColor("#29363d"), Typeface.NORMAL, ContextCompat.getColor(this.context, R.color.white), layoutParams, increased));
                    tableRow.addView(createDataCell(arrayList.size() + i, date, Color.parseColor("#29363d"), Typeface.NORMAL, ContextCompat.getColor(this.context, R.color.white), layoutParams));
                    // Rows accumulate in priceTable, and each is added only once because
                    // loadOnceIfShown allows a single load.
                    this.binding.priceTable.addView(tableRow, createTableParams());
                }
                this.binding.priceTable.setVisibility(View.VISIBLE);
                this.binding.noDataImage.setVisibility(View.GONE);
                return;
            }
            this.binding.priceTable.setVisibility(View.GONE);
            this.binding.noDataImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left-padded, vertically centered text cell for the first column. Null text throws inside the
     * try, is logged, and leaves the cell without text, while empty text becomes "-".
     */
    private LinearLayout createHeaderCell(int id, String text, int textColor, int textStyle, int backgroundColor, TableRow.LayoutParams layoutParams) {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setWeightSum(4.0f);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundResource(R.drawable.border_table);
        linearLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        TextView appCompatTextView = new TextView(this.context);
        appCompatTextView.setId(id);
        try {
            appCompatTextView.setText(!text.toUpperCase().isEmpty() ? text.toUpperCase() : "-");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
        appCompatTextView.setTextColor(textColor);
        appCompatTextView.setPadding(20, 20, 10, 20);
        appCompatTextView.setTypeface(Typeface.DEFAULT, textStyle);
        appCompatTextView.setLayoutParams(createRowParams());
        appCompatTextView.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(appCompatTextView);
        return linearLayout;
    }

    private TableRow.LayoutParams createRowParams() {
        return new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Without storage permission this only requests it and returns, so no download starts on this
     * tap. With permission, the app directory is created before startDownload runs.
     */
    private void onDownloadClicked() {
        if (!hasStoragePermission(getActivity())) {
            requestStoragePermission(getActivity());
        } else {
            createAppDirectory();
            startDownload();
        }
    }

    /**
     * Unsubscribed users are sent to SubscriptionActivity instead. The download also stops
     * silently when the fragment is detached or the table has zero width or height, for example
     * when the table is GONE after a null list or has not been laid out yet.
     */
    private void startDownload() {
        if (!PreferenceUtils.getBoolean(getActivity(), "ISSUBSCRIBED", false)) {
            startActivity(new Intent(getActivity(), SubscriptionActivity.class));
            return;
        }
        if (getContext() == null || getActivity() == null)
            return;
        if (binding.priceTable.getWidth() == 0 || binding.priceTable.getHeight() == 0)
            return;
        generatePdf();
        // generatePdf runs on the UI thread because it draws views; only the file write is handed
        // to the task.
        new PdfSaveTask().execute();
    }

    @Override
    public void onClick(View view) {
        // Acts only for a view whose id is download_pricedrop; other ids are ignored.
        switch (view.getId()) {
            case R.id.download_pricedrop:
                onDownloadClicked();
                break;
        }
    }

    /**
     * Runs savePdf off the UI thread, between a progress dialog shown in onPreExecute and
     * dismissed in onPostExecute. It relies on generatePdf having already filled pdfDocument.
     */
    public class PdfSaveTask extends AsyncTask<String, String, String> {
        protected String doInBackground(String... params) {
            PriceDropFragment.this.savePdf();
            try {
                // Keeps the dialog up for two more seconds after the write.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "";
        }

        protected void onPostExecute(String result) {
            ProgressDialogUtils.dismissProgress(PriceDropFragment.this.getContext());
            // pdfFileName is null only when savePdf failed, so no notification is shown in that
            // case.
            if (PriceDropFragment.this.pdfFileName != null) {
                DownloadNotifier.showDownloadNotification(PriceDropFragment.this.getContext(), "Price Drop Downloaded.", "Tap to see the price drop.", PriceDropFragment.this.pdfFile.getPath(), 1);
            }
        }

        protected void onPreExecute() {
            ProgressDialogUtils.showProgress(PriceDropFragment.this.getContext(), PriceDropFragment.this.getString(R.string.generating_pdf));
        }
    }
}
