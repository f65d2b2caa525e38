/*
 * Outgoing body that groups a list of SchemeDetail entries with the brand, user group, retailer
 * and retailer type they belong to. Callers set each value, and Gson serializes the result under
 * the annotated keys. Each SchemeDetail is serialized with its own annotations, including its
 * products list.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchemeRequest {

    @SerializedName("productBrandId")
    @Expose
    private String productBrandId;
    @SerializedName("userGroupId")
    @Expose
    private String userGroupId;
    @SerializedName("retailerId")
    @Expose
    private String retailerId;
    @SerializedName("retailerTypeId")
    @Expose
    private String retailerTypeId;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("retailerName")
    @Expose
    private String retailerName;
    /**
     * Starts as null; until setSchemes is called, Gson's default settings leave the key out of the
     * output rather than send an empty array.
     */
    @SerializedName("schemes")
    @Expose
    private List<SchemeDetail> schemes = null;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setSchemes(List<SchemeDetail> schemes) {
        this.schemes = schemes;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public void setProductBrandId(String productBrandId) {
        this.productBrandId = productBrandId;
    }

    public void setRetailerTypeId(String retailerTypeId) {
        this.retailerTypeId = retailerTypeId;
    }

}
