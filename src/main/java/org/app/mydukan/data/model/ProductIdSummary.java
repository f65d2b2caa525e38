/*
 * Gson-mapped product identity with the same five keys as ProductIdModel, Serializable because
 * every field is a String or a Boolean.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductIdSummary implements Serializable {

    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("active")
    private Boolean active;
    @Expose
    @SerializedName("verified")
    private Boolean verified;
    @Expose
    @SerializedName("primaryName")
    private String primaryName;
    @Expose
    @SerializedName("secondaryName")
    private String secondaryName;

    @Override
    public String toString() {
        // The label printed is ProductIdModel, so a logged instance of this class reads exactly
        // like a ProductIdModel with the same values.
        return "ProductIdModel{" +
                "productId='" + productId + '\'' +
                ", active=" + active +
                ", verified=" + verified +
                ", primaryName='" + primaryName + '\'' +
                ", secondaryName='" + secondaryName + '\'' +
                '}';
    }
}
