/*
 * Outgoing feedback body that callers fill through setters and that is serialized under
 * retailerId, rating, comment and schemes; the class has no getters.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetailerFeedback {

    @SerializedName("retailerId")
    @Expose
    private String retailerId;
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Starts as null, so Gson's default settings leave the schemes key out until setSchemes
     * supplies a list.
     */
    @SerializedName("schemes")
    @Expose
    private List<String> schemes = null;

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setSchemes(List<String> schemes) {
        this.schemes = schemes;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

}
