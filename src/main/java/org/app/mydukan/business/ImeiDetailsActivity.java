/*
 * Lets the user handle IMEI entries in one of two modes, set by the isActualStatsPage extra. In
 * the default mode, the imeis extra is shown through ImeiEntryAdapter. Submit then turns each
 * entry into a claim marked as claimed today and sends it with savePriceDropClaims. In the stats
 * mode, for SELL_OUT, the allImeis extra is filtered to this date's sell-outs and unsold sell-ins.
 * One row per kept entry is inflated into contentLayout, and row edits and checkbox changes write
 * back into filteredImeis. Submitting then sends the first daily transaction, with newly checked
 * IMEIs dated, to createPriceListOrder and returns RESULT_OK.
 */
package org.app.mydukan.business;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.PriceDropClaimHistory;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.model.pricing.PriceDropsResponse;
import org.app.mydukan.databinding.PlansListBinding;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ImeiDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only set in the default mode, by setupAdapter.
     */
    ImeiEntryAdapter adapter;
    ArrayList<ImeiDetail> imeis = new ArrayList<>();
    PlansListBinding binding;
    /**
     * Index into imeis that onActivityResult writes a scanned value into; nothing in this class
     * changes it from 0.
     */
    public int selectedIndex = 0;
    /**
     * Only read in the stats mode; onCreate and submitSellOut use element 0 of its daily
     * transactions, so that list must not be empty.
     */
    private TransactionResponse allTransactions;
    private boolean actualStatsPage;
    private String transactionDate;
    private String criteriaType;
    /**
     * Row j in contentLayout edits element j of this list; loadImeiEntries rebuilds it.
     */
    private ArrayList<ImeiDetail> filteredImeis = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ImeiDetailsActivity.this, R.layout.activity_imei_details);

        actualStatsPage = getIntent().getBooleanExtra("isActualStatsPage", false);

        if (actualStatsPage) {
            binding.plansRecycler.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            // criteriaType and transactionDate must be set before loadImeiEntries, which reads
            // both.
            allTransactions = getIntent().getParcelableExtra("allTransactions");
            criteriaType = getIntent().getStringExtra("criteriaType");
            transactionDate = getIntent().getStringExtra("transactionDate");
            loadImeiEntries();
        } else {
            binding.headerLayout.setVisibility(View.GONE);
            binding.plansRecycler.setVisibility(View.VISIBLE);
            imeis = getIntent().getParcelableArrayListExtra("imeis");

            setupAdapter();
        }

        if (actualStatsPage) {
            if (allTransactions.getDialyTransactions().get(0).getBrandName() != null) {
                if (criteriaType.equals("SELL_OUT")) {
                    binding.titleText.setText(allTransactions.getDialyTransactions().get(0).getBrandName());
                    binding.actionText.setText("Move to Sell Out");
                } else {
                    binding.titleText.setText("Enter IMEI for " + allTransactions.getDialyTransactions().get(0).getBrandName());
                }
            }
            if (allTransactions.getDialyTransactions().get(0).getPrimaryName() != null) {
                // For SELL_OUT with brand "B" and primary "P" the title becomes "Move Imeis to
                // Sell Out for B P"; for other criteria it becomes "Enter IMEI for B P".
                binding.titleText.setText((criteriaType.equals("SELL_OUT") ? "Move Imeis to Sell Out for " : "")+binding.titleText.getText().toString()+" "+allTransactions.getDialyTransactions().get(0).getPrimaryName());
            }
        }
        binding.subtitleText.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
    }

    /**
     * Builds one claim request per entry in imeis. Each copies only the claim-history id, sets
     * claimed to 1 and uses today's device date as yyyy-MM-dd.
     */
    private List<PriceDropClaimHistory> buildImeiRequests() {
        final List<PriceDropClaimHistory> imeiRequests = new ArrayList<PriceDropClaimHistory>();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

        for (int i = 0; i < imeis.size(); i++) {
            PriceDropClaimHistory request = new PriceDropClaimHistory();

            request.setSkPDClaimHistoryId(imeis.get(i).getSkPDClaimHistoryId());
            request.setPriceDropClaimed(1);
            request.setPriceDropClaimedDate(date);
            imeiRequests.add(request);
        }

        return imeiRequests;
    }

    private void loadImeiEntries() {

        // Reset on each call so rows and list indices stay aligned.
        filteredImeis = new ArrayList<>();
        if (criteriaType.equals("SELL_OUT")) {  // Sell Out Case
            TransactionResponse allImeis = getIntent().getParcelableExtra("allImeis");
            List<ImeiDetail> imeiArrayList = allImeis.getDialyTransactions().get(0).getImeis();

            for (int i = 0; i < imeiArrayList.size(); i++) {

                // Keeps an entry sold out on transactionDate, or one with no sell-out date still
                // marked SELL_IN. An entry sold out on another date is dropped, and so is a
                // SELL_OUT entry with no date.
                if (transactionDate.equals(imeiArrayList.get(i).getSellOutDate()) || (imeiArrayList.get(i).getSellOutDate() == null && imeiArrayList.get(i).getCriteriaType().equals("SELL_IN"))) {
                    filteredImeis.add(imeiArrayList.get(i));
                }
            }
        }
        try {
            // Clearing first keeps a rerun from duplicating rows.
            binding.contentLayout.removeAllViews();

            View view;

            /*Initiate Scan */
            com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(this);
            for (int j = 0; j < filteredImeis.size(); j++) {


                // Inflated without a parent, so layout params are set by hand below.
                view = getLayoutInflater().inflate(R.layout.item_grow_biz_imei_entry, null);

                View customView = view.getRootView();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels: a 10 px gap below each row.
                params.setMargins(0, 0, 0, 10);
                customView.setLayoutParams(params);

                EditText editText = view.findViewById(R.id.et_imei_number);
                ImageView imgScanner = view.findViewById(R.id.img_scanner);
                ImageView imgActionDone = view.findViewById(R.id.img_action_done);
                CheckBox checkBox = view.findViewById(R.id.chk_criteria_type);
                TextView txtCriteriaType = view.findViewById(R.id.txt_criteria_type);

                checkBox.setTag(j);
                editText.setTag(j);
                imgScanner.setTag(j);
                imgActionDone.setTag(j);
                txtCriteriaType.setTag(j);

                // Reading j back from the tag gives a final copy the anonymous listeners below can
                // capture.
                final int position = (int) editText.getTag();
                editText.setText("");
                imgActionDone.setVisibility(View.GONE);
                txtCriteriaType.setVisibility(View.GONE);

                if (filteredImeis.get(j).getImei() != null && !filteredImeis.get(j).getImei().equals("")) {
                    editText.setText(filteredImeis.get(j).getImei());
                } else {
                    // A null IMEI is stored as "", so later code sees a non-null value.
                    filteredImeis.get(position).setImei("");
                }

                switch (criteriaType) {
                    case "SELL_IN":
                        txtCriteriaType.setText("Sell In");
                        break;
                    // Sell-out rows are read-only: no typing and no scanner.
                    case "SELL_OUT":
                        txtCriteriaType.setText("Sell Out");
                        editText.setClickable(false);
                        editText.setFocusable(false);
                        imgScanner.setVisibility(View.GONE);
                        break;
                }

                if (criteriaType.equals("SELL_OUT")) {
                    if (filteredImeis.get(j).getCriteriaType().equals("SELL_OUT")) {
                        imgActionDone.setImageResource(R.drawable.ic_check_box_24dp);
                        // Checked before the listener is attached, so this starting state doesn't
                        // fire it.
                        checkBox.setChecked(true);
                        checkBox.setClickable(false);
                        editText.setClickable(false);
                    } else {
                        imgActionDone.setImageResource(R.drawable.ic_check_box_outline_24dp);
                    }
                } else {

                    // INVISIBLE rather than GONE, so the checkbox still takes its space in the
                    // row.
                    checkBox.setVisibility(View.INVISIBLE);
                }

                checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Rewrites the shared ImeiDetail's criteria type, which submitSellOut
                        // later filters on.
                        if (isChecked) {
                            filteredImeis.get(position).setCriteriaType("SELL_OUT");
                        } else {
                            filteredImeis.get(position).setCriteriaType("SELL_IN");
                        }
                    }
                });

                imgScanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        integrator.initiateScan();
                    }
                });

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int color, int after) {

                    }

                    @Override
                    public void afterTextChanged(final Editable s) {

                        // Each edit schedules a write 100 ms later on this thread's looper. The
                        // live Editable is read when the runnable runs, so it stores the text at
                        // that moment, trimmed.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!Objects.equals(s.toString(), "")) {
                                    filteredImeis.get(position).setImei(s.toString().trim());
                                } else {
                                    filteredImeis.get(position).setImei("");
                                }
                            }
                        }, 100);
                    }
                });

                binding.contentLayout.addView(view);

            }
        } catch (Exception e) {
            // A failure while building rows is only printed; rows added before it stay on screen.
            e.printStackTrace();
        }
    }

    private void submitImeis() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // This local list of requests hides the imeis field inside this method.
            final List<PriceDropClaimHistory> imeis = buildImeiRequests();

            RetrofitClient.getCachedApi(ImeiDetailsActivity.this)
                    .savePriceDropClaims(PreferenceUtils.getString2(this, DateUtils.authKey, ""), imeis)
                    .enqueue(new ApiCallback<PriceDropsResponse>(ImeiDetailsActivity.this) {
                        @Override
                        public void handleResponse(Response<PriceDropsResponse> response, boolean isSuccess, String errMsg) {
                            if (isSuccess) {

                                if (response != null && response.body() != null) {

                                    // Closes only on a successful response with a body.
                                    finish();
                                }

                            }
                        }

                        @Override
                        public void handleError(boolean isSuccess, String errMsg) {

                            DialogUtils.showToast(ImeiDetailsActivity.this, errMsg);
                            hideProgressDialog();
                        }
                    });

        } else {
            DialogUtils.showNoInternetToast(this);
        }
    }

    public void setupAdapter() {
        adapter = new ImeiEntryAdapter(this, imeis);
        binding.plansRecycler.setLayoutManager(new LinearLayoutManager(ImeiDetailsActivity.this));
        binding.plansRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the first daily transaction, tagged with the user's group id and a null transaction
     * date. For SELL_OUT, its IMEI list is replaced by entries newly checked in the rows, each
     * dated with transactionDate.
     */
    public void submitSellOut() {

        DailyTransaction dailyTransaction = allTransactions.getDialyTransactions().get(0);
        List<ImeiDetail> imeits = new ArrayList<ImeiDetail>();

        if (criteriaType.equals("SELL_OUT")) {
            for (ImeiDetail imei : filteredImeis) {

                // E.g. row A already sold (SELL_OUT with a date), row B just checked (SELL_OUT, no
                // date) and row C unchecked (SELL_IN): only B is sent, with transactionDate set.
                if (imei.getCriteriaType().equals("SELL_OUT") && imei.getSellOutDate() == null) {
                    imei.setSellOutDate(transactionDate);
                    imeits.add(imei);
                }
            }
            dailyTransaction.setImeis(imeits);
        }
        dailyTransaction.setUserGroupId(PreferenceUtils.getString2(ImeiDetailsActivity.this, "GROUPID_USER", ""));
        dailyTransaction.setTransactionDate(null);

        if (NetworkUtils.isNetworkAvailable(this)) {
            // The token comes from the "loginToken" preference, whereas submitImeis uses
            // DateUtils.authKey.
            RetrofitClient.getCachedApi(ImeiDetailsActivity.this).createPriceListOrder(PreferenceUtils
                            .getString2(ImeiDetailsActivity.this, "loginToken", ""),
                    dailyTransaction).enqueue(new ApiCallback<DailyTransaction>(ImeiDetailsActivity.this) {

                @Override
                public void handleResponse(Response<DailyTransaction> response, boolean isSuccess, String errMsg) {

                    if (isSuccess && response != null && response.body() != null) {
                        Intent intent = new Intent();
                        // RESULT_OK with an empty Intent tells the launching screen the move
                        // succeeded.
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }

                @Override
                public void handleError(boolean isSuccess, String errMsg) {


                    DialogUtils.showToast(ImeiDetailsActivity.this, errMsg);
                }
            });
        } else {

            DialogUtils.showNoInternetToast(ImeiDetailsActivity.this);
        }

    }

    //Scan Image {in this case barcode}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String contents;
        // Returns null when the request code isn't the scanner's, so the else branch passes the
        // result to super.
        com.google.zxing.integration.android.IntentResult ret = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (ret != null) {
            // A null result is reported as "Result Not Found".
            if (ret.getContents() == null) {
                contents = "Result Not Found";
            } else {

                try {
                    new JSONObject(ret.getContents());
                    // Contents that parse as a JSON object are ignored with no toast.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any other contents become the IMEI at selectedIndex, and that adapter row is
                    // redrawn.
                    imeis.get(selectedIndex).setImei(String.valueOf(ret.getContents()));
                    adapter.notifyItemChanged(selectedIndex);
                }
                contents = ret.getContents();
            }
            Toast.makeText(this, contents, Toast.LENGTH_LONG).show();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_arrow:
                finish();
                break;
            case R.id.done_price_drop_claim:
                // The done button picks the submit path for the current mode.
                if (actualStatsPage) {
                    submitSellOut();
                } else {
                    submitImeis();
                }
                break;
        }
    }

}
