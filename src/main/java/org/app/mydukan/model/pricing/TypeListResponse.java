/*
 * Gson fills message and a list of NamedOption types from the JSON keys of the same names. A
 * missing key leaves its field null, and the getter passes that null on.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson response wrapper holding a message and types.
 */
public class TypeListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("types")
    @Expose
    private List<NamedOption> types;

    public String getMessage() {
        return message;
    }

    public List<NamedOption> getTypes() {
        return types;
    }
}
