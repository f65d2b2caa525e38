/*
 * Gson fills statusCode, message and a list of Region2 states from the JSON keys of those names,
 * and the getters return them as read. statusCode is an Integer, so a reply without it gives null,
 * not zero.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson response wrapper holding a message and states.
 */
public class StateList {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("states")
    @Expose
    private List<Region2> states;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the list Gson built, or null when the reply had no states key.
     */
    public List<Region2> getStates() {
        return states;
    }
}
