/*
 * Watches one day row's count field while it has focus and, a second after each edit, schedules a
 * DelayedCountUpdate for that row's index. It shares its fields with that runnable, which reads
 * the fragment, the month's transactions and the date view from it and sets reloaded.
 */
package org.app.mydukan.business;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import org.app.mydukan.data.model.TransactionResponse;

class ImeiCountWatcher implements TextWatcher {

    final EditText editText;
    final PriceDropMonthFragment fragment;
    final TransactionResponse transactions;
    final TextView dayOfMonthView;

    private final long debounceDelay;
    boolean userTyping;
    boolean reloaded;

    ImeiCountWatcher(PriceDropMonthFragment fragment, EditText editText, TransactionResponse transactions, TextView dayOfMonthView) {
        this.fragment = fragment;
        this.editText = editText;
        this.transactions = transactions;
        this.dayOfMonthView = dayOfMonthView;
        debounceDelay = 1000;
        userTyping = false;
        reloaded = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Set on any change and not cleared in this class, so after the first change every focused
        // edit schedules an update.
        userTyping = true;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // this is to overcome unwanted textChanged programmatically on edittext change
        if (fragment.getActivity().getCurrentFocus() != editText)
            return;

        // The index is the tag showDailyTransactions put on the field; each change posts its own
        // runnable, so rapid typing queues several updates that each run after the delay.
        int index = (int) editText.getTag();
        if (userTyping)
            new Handler().postDelayed(new DelayedCountUpdate(this, editable, index), debounceDelay);
    }
}
