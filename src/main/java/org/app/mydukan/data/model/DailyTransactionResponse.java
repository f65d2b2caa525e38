/*
 * Wrapper for a response body: Gson fills the list from the dialyTransactions key, and the list
 * stays null when that key is absent.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyTransactionResponse {

    @SerializedName("dialyTransactions")
    @Expose
    private List<DailyTransaction> dailyTransactions = null;

    public List<DailyTransaction> getDailyTransactions() {
        return dailyTransactions;
    }

}
