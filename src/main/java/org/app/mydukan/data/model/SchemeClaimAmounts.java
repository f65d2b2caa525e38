/*
 * Maps the scheme-claim block of ProductClaim2: claimed, scheme-claimed, settled and total profit
 * amounts. Each Double stays null when its JSON key is missing, and the class offers only getters.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeClaimAmounts {

    @SerializedName("schemeClaimedAmount")
    @Expose
    private Double schemeClaimedAmount;

    @SerializedName("totalProfitAmount")
    @Expose
    private Double totalProfitAmount;

    public Double getSchemeClaimedAmount() {
        return schemeClaimedAmount;
    }

    public Double getTotalProfitAmount() {
        return totalProfitAmount;
    }

    /**
     * claimedAmount and schemeClaimedAmount come from different JSON keys and are kept apart.
     */
    @SerializedName("claimedAmount")
    @Expose
    private Double claimedAmount;
    @SerializedName("settledAmount")
    @Expose
    private Double settledAmount;

    public Double getClaimedAmount() {
        return claimedAmount;
    }

    public Double getSettledAmount() {
        return settledAmount;
    }
}
