/*
 * Dialog for entering the IMEIs of a daily sell-in transaction. Each IMEI can be typed or scanned,
 * and the result is sent to the server. onCreateDialog reads the transaction, criteria type, date
 * and stock flag from the fragment arguments, picks the IMEI list, and builds one input row per
 * entry with populateImeiFields. Typing, or a scan result that arrives in onActivityResult,
 * updates the shared imeis list and sets imeiChanged. The OK button keeps only the activated
 * entries, sends them through submitImeis to one of two endpoints chosen by isPriceDropClaim, and
 * tells the host through EnterImeisListener. onAttach must have run first, because the listener is
 * the host context cast to that interface.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class EnterImeisDialog extends DialogFragment {
    /**
     * Parcelable read from the "alltransactions" argument. Its first daily transaction is the one
     * that gets edited and sent.
     */
    private TransactionResponse transaction;
    private String criteriaType;
    private String transactionDate;
    /**
     * One entry per input row, where the row's view tags hold the index into this list.
     */
    private List<ImeiDetail> imeis = new ArrayList<>();
    /**
     * Set by any edit or scan. It is passed to the host with onImeisEntered and is never reset
     * while the dialog lives.
     */
    private boolean imeiChanged = false;
    public interface EnterImeisListener {
        public void onImeisEntered(DialogFragment dialog, TransactionResponse transaction, String criteriaType, String transactionDate, boolean imeiChanged);
        public void onSellInSaved();
    }
    public EnterImeisListener listener;
    private LinearLayout imeiContainer;
    /**
     * In stock mode the rows show the stored sell-in date where no IMEI exists, the scanner is
     * hidden, and OK only dismisses the dialog.
     */
    private boolean isStocks = false;
    private boolean isPriceDropClaim = false;
    /**
     * Row that the next scan result is written to. It is set just before the scanner opens.
     */
    private int selectedIndex = 0;

    /**
     * Rebuilds every row from scratch, so it can be called again after a scan to show the new
     * value. Each view in a row is tagged with its index, and the index also picks the imeis
     * entry. An entry without an IMEI gets transactionDate as its sell-in date; in stock mode the
     * previous sell-in date is shown in the field first. Any exception while building rows is
     * printed and leaves the rows built so far in place.
     */
    private void populateImeiFields() {
        try {
            final IntentIntegrator integrator = new IntentIntegrator(getActivity());
            View rootView;
            // Removing the old rows first keeps the row count equal to imeis.size() after a
            // rebuild.
            imeiContainer.removeAllViews();
            for(int i = 0;i < imeis.size();i++) {
                rootView = getActivity().getLayoutInflater().inflate(R.layout.item_grow_biz_imei_entry, null).getRootView();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 10);
                rootView.setLayoutParams(layoutParams);
                final EditText imeiNumberInput = (EditText) rootView.findViewById(R.id.et_imei_number);
                final ImageView scannerImage = (ImageView) rootView.findViewById(R.id.img_scanner);
                final ImageView actionDoneImage = (ImageView) rootView.findViewById(R.id.img_action_done);
                final CheckBox criteriaBox = (CheckBox) rootView.findViewById(R.id.chk_criteria_type);
                final TextView criteriaText = (TextView) rootView.findViewById(R.id.txt_criteria_type);
                criteriaBox.setTag(i);
                imeiNumberInput.setTag(i);
                scannerImage.setTag(i);
                actionDoneImage.setTag(i);
                criteriaText.setTag(i);
                final int position = (int) imeiNumberInput.getTag();
                if (imeis.get(i).getImei() != null) {
                    imeiNumberInput.setText(imeis.get(i).getImei());
                } else {
                    imeiNumberInput.setText("");
                    if (isStocks){
                        imeiNumberInput.setText(imeis.get(i).getSellInDate());
                    }
                    // The sell-in date is overwritten with the transaction date only after it has
                    // been shown, so stock mode still displays the earlier date.
                    imeis.get(position).setSellInDate(transactionDate);
                }
                criteriaText.setText("Sell In");
                criteriaText.setVisibility(View.GONE);
                criteriaBox.setVisibility(View.GONE);
                scannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // open scanner
                        EnterImeisDialog.this.selectedIndex = position;
                        IntentIntegrator.forSupportFragment(EnterImeisDialog.this).initiateScan();
                    }
                });
                // The watcher is attached after the initial setText, so filling the field from
                // data does not set imeiChanged.
                imeiNumberInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(final Editable editable) {
                        // The update runs 100 ms later on a Handler on the current thread. It
                        // reads the row index from the field's tag when it runs, not when it is
                        // posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Non-empty text stores the trimmed IMEI, stamps the transaction
                                // date and activates the entry. Clearing the field removes the
                                // stored IMEI and deactivates the entry. imeiChanged stays set
                                // once any row has been edited.
                                if (!Objects.equals(editable.toString(), "")) {
                                    // Trimming happens only when the value is stored. A field that
                                    // holds only spaces is not equal to "", so it is stored as an
                                    // empty IMEI and still activated.
                                    imeis.get((int) imeiNumberInput.getTag()).setImei(editable.toString().trim());
                                    imeis.get((int) imeiNumberInput.getTag()).setSellInDate(transactionDate);

                                    imeis.get((int) imeiNumberInput.getTag()).setActivated(true);
                                    imeiChanged = true;
                                }
                                else {
                                    imeis.get((int) imeiNumberInput.getTag()).setImei(null);
                                    imeis.get((int) imeiNumberInput.getTag()).setActivated(false);
                                    imeiChanged = true;
                                }
                            }
                        }, 100);
                    }
                });
                if(isStocks) {
                    imeiNumberInput.setHint("IMEI");
                    scannerImage.setVisibility(View.GONE);
                }
                imeiContainer.addView(rootView);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the first daily transaction to the saveSellIn endpoint with the stored login token, or
     * "" if there is none. On success it shows a toast and calls onSellInSaved, and any exception
     * raised there is discarded. With no network, only the no-internet toast appears.
     */
    private void submitSellIn() {
        // The dialog closes before the answer comes, so the answer shows on its activity.
        final Activity activity = getActivity();
        if(NetworkUtils.isNetworkAvailable(activity)) {
            Call<DailyTransaction> transactionObject = RetrofitClient.getCachedApi(activity).saveSellIn(PreferenceUtils.getString(activity, "loginToken", ""), transaction.getDialyTransactions().get(0));
            transactionObject.enqueue(new ApiCallback<DailyTransaction>(activity) {
                @Override
                public void handleResponse(Response<DailyTransaction> response, boolean isSuccess, String message) {
                    if(isSuccess) {
                        try {
                            DialogUtils.showToast(activity, "Sellin Saved Successfully. Please enter IMEI.");
                            listener.onSellInSaved();
                        } catch (Exception ex) {
                        }
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    DialogUtils.showToast(activity, message);
                }
            });
        }
        else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    /**
     * Same flow as submitSellIn, but it posts to savePriceDropSellIn. submitImeis chooses this
     * path when the host activity's intent carried isPriceDropClaim as true.
     */
    private void submitSellInAlt() {
        // The dialog closes before the answer comes, so the answer shows on its activity.
        final Activity activity = getActivity();
        if(NetworkUtils.isNetworkAvailable(activity)) {
            Call<DailyTransaction> transactionObject = RetrofitClient.getCachedApi(activity).savePriceDropSellIn(PreferenceUtils.getString(activity, "loginToken", ""), transaction.getDialyTransactions().get(0));
            transactionObject.enqueue(new ApiCallback<DailyTransaction>(activity) {
                @Override
                public void handleResponse(Response<DailyTransaction> response, boolean isSuccess, String message) {
                    if(isSuccess) {
                        try {
                            DialogUtils.showToast(activity, "Sellin Saved Successfully. Please enter IMEI.");
                            listener.onSellInSaved();
                        } catch (Exception ex) {
                        }
                    }
                }

                @Override
                public void handleError(boolean isSuccess, String message) {
                    DialogUtils.showToast(activity, message);
                }
            });
        }
        else {
            DialogUtils.showNoInternetToast(activity);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() must be non-null and must hold these keys. criteriaType must be non-null,
        // because equals is called on it below.
        transaction = getArguments().getParcelable("alltransactions");
        criteriaType = getArguments().getString("criteriaType");
        transactionDate = getArguments().getString("transactionDate");
        isStocks = getArguments().getBoolean("isStocks", false);
        // This flag comes from the host activity's intent, not from the fragment arguments.
        isPriceDropClaim = getActivity().getIntent().getBooleanExtra("isPriceDropClaim", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_emter_imei, null, false);
        imeiContainer = (LinearLayout) dialogView.findViewById(R.id.layout_imei_entries);
        imeis = new ArrayList<>();
        // For SELL_IN, imeis becomes the IMEI list of the last daily transaction whose list is
        // non-null. For any other criteria type it stays empty, and no rows are shown.
        if(criteriaType.equals("SELL_IN")) {
            for (int i = 0; i < transaction.getDialyTransactions().size(); i++) {
                if (transaction.getDialyTransactions().get(i).getImeis() != null) {
                    imeis = transaction.getDialyTransactions().get(i).getImeis();
                }
            }
        }
        populateImeiFields();
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if(isStocks) {
                    dialogInterface.dismiss();
                }
                else {
                    // Only activated entries are kept, so a row that was cleared or never filled
                    // is left out.
                    List<ImeiDetail> validatedImeis = new ArrayList<>();
                    for (ImeiDetail imei : imeis) {
                        if (imei.isActivated()) {
                            validatedImeis.add(imei);
                        }
                    }
                    // The filtered list always goes on the first daily transaction, whichever one
                    // supplied the rows.
                    transaction.getDialyTransactions().get(0).setImeis(validatedImeis);
                    submitImeis();
                    // The host is told right after the request is queued, before the server
                    // answers.
                    listener.onImeisEntered(EnterImeisDialog.this, transaction, criteriaType, transactionDate, imeiChanged);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.setView(dialogView);
        return builder.create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that are not from the scanner, and those
        // are passed on to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(getActivity(), "Result Not Found", Toast.LENGTH_LONG).show();
            } else {
                try {
                    // Content that parses as a JSON object is ignored. Anything else, such as a
                    // plain digit string, throws here and is taken as an IMEI in the catch block.
                    new JSONObject(result.getContents());
                } catch (JSONException e) {
                    e.printStackTrace();
                    applyScannedImei(result.getContents());
                    Toast.makeText(getActivity(), result.getContents(), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement EnterImeisListener, otherwise the dialog cannot be
            // attached.
            listener = (EnterImeisListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement EnterImeisDialog");
        }
    }

    /**
     * The user group id comes from preferences, or "" if none is stored. The transaction date is
     * set to null before the send.
     */
    public void submitImeis() {
        transaction.getDialyTransactions().get(0).setUserGroupId(PreferenceUtils.getString(getActivity(), "GROUPID_USER", ""));
        transaction.getDialyTransactions().get(0).setTransactionDate(null);
        if(!isPriceDropClaim) {
            submitSellIn();
        }
        else {
            submitSellInAlt();
        }
    }

    /**
     * Writes the scanned value into the row recorded by selectedIndex, activates that row, sets
     * the sell-in date and marks the IMEIs as changed. It then rebuilds every row so the field
     * shows the new value.
     */
    public void applyScannedImei(String imei) {
        ImeiDetail imeiObject = imeis.get(selectedIndex);
        imeiObject.setImei(imei);
        imeiObject.setSellInDate(transactionDate);
        imeiObject.setActivated(true);
        imeiChanged = true;
        imeis.set(selectedIndex, imeiObject);
        populateImeiFields();
    }
}
