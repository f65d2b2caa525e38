/*
 * Holds a user's id, start and end dates as strings, an active flag and the PaymentTransaction for
 * the period. Gson writes each under its key, with the payment nested as an object.
 */
package org.app.mydukan.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's subscription period and payment.
 */
public class SubscriptionUser {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * A primitive boolean, so it is always serialized and stays false until setActive is called.
     */
    @SerializedName("active")
    @Expose
    private boolean active;
    @SerializedName("paymentDetails")
    @Expose
    private PaymentTransaction paymentDetails;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public PaymentTransaction getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentTransaction paymentDetails) {
        this.paymentDetails = paymentDetails;
    }
}
