/*
 * Gson reads the "message" text and parses the "promotions" array as Promotion elements. Each
 * field stays null, not empty, when the response omits its key.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.Promotion;

/**
 * Gson response wrapper holding a message and promotions.
 */
public class PromotionsResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("promotions")
    @Expose
    private List<Promotion> promotions;

    public String getMessage() {
        return message;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }
}
