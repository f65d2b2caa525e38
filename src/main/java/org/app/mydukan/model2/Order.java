/*
 * A Gson body carrying orderId, confirmed and an OrderStatus, filled through setters before it is
 * written. confirmed is a primitive boolean, so it is false unless setConfirmed(true) is called.
 * orderId and status stay null until set.
 */
package org.app.mydukan.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An order's confirmation and status, as sent when the seller updates it.
 */
public class Order {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("confirmed")
    @Expose
    private boolean confirmed;
    @SerializedName("status")
    @Expose
    private OrderStatus status;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }
}
