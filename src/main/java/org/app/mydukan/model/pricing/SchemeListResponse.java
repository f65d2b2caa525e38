/*
 * Gson fills message and schemes from the JSON keys of the same names. There are no setters, so
 * callers only read them, and a key missing from the reply leaves its field null.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.Scheme;

/**
 * Gson response wrapper holding a message and schemes.
 */
public class SchemeListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("schemes")
    @Expose
    private List<Scheme> schemes;

    public String getMessage() {
        return message;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }
}
