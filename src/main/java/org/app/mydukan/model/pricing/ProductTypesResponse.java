/*
 * Gson reads "message" and parses the "types" array into an ArrayList of GroupCriteria. A key
 * absent from the response leaves its field null rather than empty.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.app.mydukan.model.GroupCriteria;

/**
 * Gson response wrapper holding a message and types.
 */
public class ProductTypesResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("types")
    @Expose
    private ArrayList<GroupCriteria> types;

    public String getMessage() {
        return message;
    }

    public ArrayList<GroupCriteria> getTypes() {
        return types;
    }
}
