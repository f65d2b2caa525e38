/*
 * Gson-mapped product identity with two names and active and verified flags; the fields are
 * private with no accessors, so within this class the values surface only through toString.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable works because every field is a String or a Boolean, both serializable; a new field
 * of another type needs the same property.
 */
public class ProductIdModel implements Serializable {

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
        return "ProductIdModel{" +
                "productId='" + productId + '\'' +
                ", active=" + active +
                ", verified=" + verified +
                ", primaryName='" + primaryName + '\'' +
                ", secondaryName='" + secondaryName + '\'' +
                '}';
    }
}
