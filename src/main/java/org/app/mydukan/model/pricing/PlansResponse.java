/*
 * Gson reads "message" and the "plans" array, parsing each plan as a Subscription with its own
 * details list. An absent key leaves its field null rather than empty.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.Subscription;

/**
 * Gson response wrapper holding a message and plans.
 */
public class PlansResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("plans")
    @Expose
    private List<Subscription> plans;

    public String getMessage() {
        return message;
    }

    public List<Subscription> getPlans() {
        return plans;
    }
}
