/*
 * Shows a dialog listing the IMEIs still in stock, grouped by sell-in date. onAttach requires the
 * host activity to implement StockDialogListener. onCreateDialog reads the transaction response
 * and product from the arguments, builds the view and calls showStocks. showStocks keeps the IMEIs
 * of the first daily transaction that have no sell-out date, groups them by sell-in date and adds
 * one date and count row per group. Tapping a count opens EnterImeisDialog with only that group's
 * IMEIs, and the two dialog buttons pass the product to the listener.
 */
package org.app.mydukan.business;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.app.mydukan.R;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.data.model.ProductSalesEntry;
import org.app.mydukan.data.model.TransactionResponse;
import org.app.mydukan.utils.DialogUtils;

/**
 * This dialoag class is used to display the stocks.
 */
public class StockListDialog extends DialogFragment {

    /**
     * Set in onCreateDialog before showStocks runs, because showStocks writes the stock count into
     * it.
     */
    private TextView titleText;

    /**
     * Kept so the cancel icon's listener can dismiss the dialog that onCreateDialog built.
     */
    private AlertDialog dialog;

    private LinearLayout stockContainer;
    /**
     * Set in onAttach from the host activity. Both dialog buttons call it.
     */
    public StockDialogListener listener;

    private TransactionResponse transactionResponse;

    private ProductSalesEntry product;


    /**
     * The host activity must implement this, or onAttach throws.
     */
    public interface StockDialogListener {
        void onMoveToSellout(ProductSalesEntry product);

        void onAddStock(ProductSalesEntry product);
    }

    /**
     * This add actual stocks into view.
     *
     * @param dailyTransactionResponse The response body carrying Stocks.
     */
    private void showStocks(TransactionResponse dailyTransactionResponse) {
        try {
            // Only the first daily transaction is read. An IMEI with a null sell-out date counts
            // as still in stock.
            List<ImeiDetail> stockImeisList = new ArrayList<>(10);
            for (int i = 0; i < dailyTransactionResponse.getDialyTransactions().get(0).getImeis().size(); i++) {
                if ((dailyTransactionResponse.getDialyTransactions().get(0).getImeis().get(i).getSellOutDate()) == null) {
                    stockImeisList.add(dailyTransactionResponse.getDialyTransactions().get(0).getImeis().get(i));
                }
            }
            // The title shows the number of in-stock IMEIs across all dates.
            titleText.setText("STOCKS("+stockImeisList.size()+")");

            // Keyed by sell-in date. HashMap iteration order is unspecified, so the date rows come
            // out in no fixed order.
            HashMap<String, List<ImeiDetail>> stockGroups = new HashMap<String, List<ImeiDetail>>();
            for (int i = 0; i < stockImeisList.size(); i++) {
                List<ImeiDetail> list = null;
                String key = "";
                // IMEIs with sell-in dates A, B, A give groups A with 2 and B with 1. A null
                // sell-in date makes its own group, shown as the text "null".
                if (stockGroups.containsKey(stockImeisList.get(i).getSellInDate())) {
                    list = stockGroups.get(stockImeisList.get(i).getSellInDate());
                    list.add(stockImeisList.get(i));
                    key = stockImeisList.get(i).getSellInDate();
                } else {
                    list = new ArrayList<ImeiDetail>();
                    list.add(stockImeisList.get(i));
                    key = stockImeisList.get(i).getSellInDate();
                }
                stockGroups.put(key, list);
            }

            // The toast is only a notice; the container is still cleared below, so any old rows go
            // away.
            if (stockGroups.size() == 0) {
                DialogUtils.showToast(getContext(), "No Stocks available");
            }
            // Clearing first stops a repeat call from adding duplicate rows.
            stockContainer.removeAllViews();
            for (final Map.Entry<String, List<ImeiDetail>> entry : stockGroups.entrySet()) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                // The row is inflated with no parent, so it gets no layout params from the
                // container; full-width params are set on it below.
                View alertLayout = inflater.inflate(R.layout.item_actual_stock_list, null);
                View view = alertLayout.getRootView();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                view.setLayoutParams(params);

                TextView txtDate = (TextView) view.findViewById(R.id.txt_date);
                TextView txtCOunt = (TextView) view.findViewById(R.id.txt_stock_count);
                txtDate.setText(entry.getKey() + "");
                txtCOunt.setText(entry.getValue().size() + "");

                // The listener captures this group's map entry, so each count opens only its own
                // date's IMEIs.
                txtCOunt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The group is wrapped in a new response holding one DailyTransaction, so
                        // EnterImeisDialog gets the same shape as the full response.
                        TransactionResponse stockResponse = new TransactionResponse();
                        DailyTransaction dailyTransaction = new DailyTransaction();
                        dailyTransaction.setImeis(entry.getValue());
                        List<DailyTransaction> transactions = new ArrayList<>();
                        transactions.add(dailyTransaction);
                        stockResponse.setDialyTransactions(transactions);
                        openImeiDialog(stockResponse,entry.getKey(),"SELL_IN");
                    }
                });
                stockContainer.addView(view);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * When user click on Imeis count against each stocks. It will open EnterImeiDialog.
     * @param dailyTransactions The response angle carrying list of Imeis.
     * @param transactionDate The transasction date against which stocks are added.
     * @param criteriaType Is "SELL_IN" as only actual stocks (That is) sell-in entries are reideved this function.
     */
    private void openImeiDialog(TransactionResponse dailyTransactions, String transactionDate, String criteriaType){
        // The dialog is shown through the activity's support fragment manager with the tag
        // "EnterImeisDialog".
        DialogFragment successDialog = new EnterImeisDialog();
        Bundle args = new Bundle();
        args.putString("transactionDate", transactionDate);
        args.putString("criteriaType", criteriaType);
        args.putParcelable("alltransactions", dailyTransactions);
        args.putBoolean("isStocks",true);
        successDialog.setArguments(args);
        successDialog.show(getActivity().getSupportFragmentManager(), "EnterImeisDialog");
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown, and they must hold
        // "dailyTransactionResponse" and "product" as parcelables.
        transactionResponse = getArguments().getParcelable("dailyTransactionResponse");
        product = getArguments().getParcelable("product");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_stock_list, null, false);
        titleText = (TextView) view.findViewById(R.id.txt_stocks_title);
        ImageView cancelImage = (ImageView) view.findViewById(R.id.imgCancel);
        stockContainer = (LinearLayout) view.findViewById(R.id.ln_stock_holder);
        // This runs only after titleText and stockContainer are found, because showStocks writes
        // into both.
        showStocks(transactionResponse);


        // Both buttons hand the stored product to the listener. onAttach sets that listener before
        // the dialog is created.
        builder.setPositiveButton("MOVE TO SELLOUT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                listener.onMoveToSellout(product);
            }
        });

        builder.setNegativeButton("ADD STOCK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                listener.onAddStock(product);
            }
        });
        // dialog is assigned below, before this listener can be tapped, so it is set when the
        // click runs.
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.create();

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails for a host that does not implement StockDialogListener. It is
            // rethrown with the host's string form so the error names the activity.
            listener = (StockDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement EnterImeisDialog");
        }
    }


}
