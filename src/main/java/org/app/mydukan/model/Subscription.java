/*
 * Gson fills one plan from JSON. price and discount stay text rather than numbers, so any
 * arithmetic must parse them first. time is an int and reads as 0 when its key is absent, while
 * details stays null rather than empty.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A subscription plan with its price, discount, length and features.
 */
public class Subscription {

    @SerializedName("subscriptionId")
    @Expose
    private String subscriptionId;
    @SerializedName("subscriptionName")
    @Expose
    private String subscriptionName;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("time")
    @Expose
    private int time;
    /**
     * Each element is one SubscriptionDetail feature line of the plan.
     */
    @SerializedName("details")
    @Expose
    private List<SubscriptionDetail> details;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public int getTime() {
        return time;
    }

    public List<SubscriptionDetail> getDetails() {
        return details;
    }
}
