/*
 * Gson fills the "message" text and parses the "priceDrops" array into an ArrayList of PriceDrop.
 * When the response leaves out a key, the matching field is null instead of an empty value.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.app.mydukan.model.PriceDrop;

/**
 * Gson response wrapper holding a message and priceDrops.
 */
public class PriceDropsResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("priceDrops")
    @Expose
    private ArrayList<PriceDrop> priceDrops;

    public String getMessage() {
        return message;
    }

    public ArrayList<PriceDrop> getPriceDrops() {
        return priceDrops;
    }
}
