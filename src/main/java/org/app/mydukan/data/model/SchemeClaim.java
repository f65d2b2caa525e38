/*
 * Maps one claim entry from DailyTransaction's claims array, exposing only the claimed amount,
 * which is null when absent.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeClaim
{

    @SerializedName("schemeClaimedAmount")
    @Expose
    private Double schemeClaimedAmount;

    public Double getSchemeClaimedAmount() {
        return schemeClaimedAmount;
    }
}
