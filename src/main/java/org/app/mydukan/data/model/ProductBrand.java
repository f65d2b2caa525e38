/*
 * Gson-mapped brand record with no setters or constructor arguments, so within this class its
 * fields are set only by reflective deserialization; toString is its only behaviour.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductBrand {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("desc")
    private String description;
    @Expose
    @SerializedName("image")
    private String imageUrl;
    @Expose
    @SerializedName("brandName")
    private String brandName;
    @Expose
    @SerializedName("brandId")
    private String brandId;
    @Expose
    @SerializedName("active")
    private Boolean active;

    @Override
    public String toString() {
        // Labels the output ProductBrandId and prints the JSON keys desc and image rather than the
        // field names, so a logged line can be matched against the raw JSON.
        return "ProductBrandId{" +
                "id='" + id + '\'' +
                ", desc='" + description + '\'' +
                ", image='" + imageUrl + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandId='" + brandId + '\'' +
                ", active=" + active +
                '}';
    }
}
