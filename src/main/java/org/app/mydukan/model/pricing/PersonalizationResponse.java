/*
 * Gson reads the "message" text and the nested "priceInfo" object into a PriceInfo. Either field
 * stays null when the response omits its key.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.app.mydukan.model.PriceInfo;

/**
 * Gson response wrapper holding a message and priceInfo.
 */
public class PersonalizationResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("priceInfo")
    @Expose
    private PriceInfo priceInfo;

    public String getMessage() {
        return message;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }
}
