/*
 * Maps a price-drop settlement's total, settled and claimed amounts from JSON. Each getter returns
 * null when its key is missing, and the class has no setters.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceDropSettlement {

    @SerializedName("totalPriceDropAmount")
    @Expose
    private Double totalPriceDropAmount;

    @SerializedName("settledAmount")
    @Expose
    private Double settledAmount;

    public Double getTotalPriceDropAmount() {
        return totalPriceDropAmount;
    }

    public Double getSettledAmount() {
        return settledAmount;
    }

    @SerializedName("claimedAmount")
    @Expose
    private Double claimedAmount;

    public Double getClaimedAmount() {
        return claimedAmount;
    }
}
