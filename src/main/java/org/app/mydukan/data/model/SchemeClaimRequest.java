/*
 * Outgoing body for claiming a scheme against a daily transaction. Callers fill it through
 * setters, and Gson serializes it under schemeClaimedAmount, dailyTransactionId and
 * schemeClaimedDate; the date is sent as whatever string the caller supplies, and unset fields
 * stay null.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeClaimRequest {

    @SerializedName("schemeClaimedAmount")
    @Expose
    private Integer schemeClaimedAmount;
    @SerializedName("dailyTransactionId")
    @Expose
    private String dailyTransactionId;
    @SerializedName("schemeClaimedDate")
    @Expose
    private String schemeClaimedDate;

    public void setSchemeClaimedAmount(Integer schemeClaimedAmount) {
        this.schemeClaimedAmount = schemeClaimedAmount;
    }

    public void setDailyTransactionId(String dailyTransactionId) {
        this.dailyTransactionId = dailyTransactionId;
    }

    public void setSchemeClaimedDate(String schemeClaimedDate) {
        this.schemeClaimedDate = schemeClaimedDate;
    }
}
