/*
 * Runs one debounced reaction to a count typed into a single day row. It compares the typed number
 * with how many IMEI entries that day already holds. When the count went up, it grows the list and
 * submits just that day; when it went down or was set to zero, it opens the IMEI deletion dialog.
 * It reads the fragment, the month's transactions and the date view through the watcher that
 * scheduled it, and sets that watcher's reloaded flag.
 */
package org.app.mydukan.business;

import android.text.Editable;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.TransactionResponse;

/**
 * Keeps the editable and the row index from scheduling time; the text is read only when run, so it
 * reflects what the field holds after the delay.
 */
class DelayedCountUpdate implements Runnable {

    final ImeiCountWatcher watcher;
    final Editable editable;
    final int index;

    DelayedCountUpdate(ImeiCountWatcher watcher, Editable editable, int index) {
        this.watcher = watcher;
        this.editable = editable;
        this.index = index;
    }

    @Override
    public void run() {
        // Empty text and "0" skip the comparison, and "0" is handled at the end; Integer.valueOf
        // below expects the remaining text to be a decimal integer.
        if (!(editable.toString()).equals("") && !(editable.toString()).equals("0")) {

            if (watcher.transactions.getDialyTransactions().get(index).getImeis() != null) {
                // Example: typing 5 on a day holding 3 IMEIs takes this branch; setImeiCount pads
                // the list to 5, and only that day, wrapped in its own TransactionResponse, is
                // submitted.
                if (Integer.valueOf(editable.toString()) > watcher.transactions.getDialyTransactions().get(index).getImeis().size()) {
                    watcher.fragment.setImeiCount(watcher.transactions, editable.toString(), index, watcher.dayOfMonthView.getText().toString());
                    TransactionResponse tempTransaction = new TransactionResponse();
                    List<DailyTransaction> list = new ArrayList<>();
                    list.add(watcher.transactions.getDialyTransactions().get(index));
                    tempTransaction.setDialyTransactions(list);
                    watcher.fragment.submitImeis(tempTransaction, watcher.dayOfMonthView.getText().toString());
                } else if (Integer.valueOf(editable.toString()) < watcher.transactions.getDialyTransactions().get(index).getImeis().size()) {
                    // The reloaded flag stops a lower count from reopening the delete dialog on
                    // later edits in the same row.
                    if (!watcher.reloaded) {
                        watcher.reloaded = true;
                        watcher.fragment.showDeleteImeisDialog(watcher.transactions.getDialyTransactions().get(index).getImeis());
                    }
                }
            } else {
                // A day with no IMEI list yet gets one built from the count, then is submitted the
                // same way.
                watcher.fragment.setImeiCount(watcher.transactions, editable.toString(), index, watcher.dayOfMonthView.getText().toString());
                TransactionResponse tempTransaction = new TransactionResponse();
                List<DailyTransaction> list = new ArrayList<>();
                list.add(watcher.transactions.getDialyTransactions().get(index));
                tempTransaction.setDialyTransactions(list);
                watcher.fragment.submitImeis(tempTransaction, watcher.dayOfMonthView.getText().toString());
            }
        }
        // A count of zero opens the delete dialog with the day's current list whether or not
        // reloaded is set.
        if (editable.toString().equals("0")) {
            watcher.fragment.showDeleteImeisDialog(watcher.transactions.getDialyTransactions().get(index).getImeis());
        }
    }
}
