/*
 * Retailer category tied to a product brand, mapped from JSON and parcelable so it can be passed
 * between Android components. Setters and getters cover each annotated field. schemeCount is a
 * primitive int, so it reads as 0 when the JSON omits it. The parcel constructor and writeToParcel
 * share one fixed field order that must be kept in step.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerType implements Parcelable {

    @SerializedName("retailerTypeId")
    @Expose
    private String retailerTypeId;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("lastUpdatedOn")
    @Expose
    private String lastUpdatedOn;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("productBrandId")
    @Expose
    private String productBrandId;
    @SerializedName("productBrandName")
    @Expose
    private String productBrandName;
    @SerializedName("schemeCount")
    @Expose
    private int schemeCount;

    /**
     * Reads the seven annotated fields in the order writeToParcel wrote them; swapping two
     * readString calls would swap their values without any error.
     */
    protected RetailerType(Parcel in) {
        retailerTypeId = in.readString();
        createdOn = in.readString();
        lastUpdatedOn = in.readString();
        name = in.readString();
        productBrandId = in.readString();
        productBrandName = in.readString();
        schemeCount = in.readInt();
    }

    /**
     * Static factory that Android finds by the field name CREATOR to rebuild instances and arrays
     * from a parcel.
     */
    public static final Creator<RetailerType> CREATOR = new Creator<RetailerType>() {
        @Override
        public RetailerType createFromParcel(Parcel in) {
            return new RetailerType(in);
        }

        @Override
        public RetailerType[] newArray(int size) {
            return new RetailerType[size];
        }
    };

    public String getProductBrandName() {
        return productBrandName;
    }

    public void setSchemeCount(int schemeCount) {
        this.schemeCount = schemeCount;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public int getSchemeCount() {
        return schemeCount;
    }

    /**
     * Public, unannotated and not written to the parcel, so a copy rebuilt from a parcel starts
     * with schemeTotal at 0 whatever value the sender held.
     */
    public int schemeTotal;

    public void setRetailerTypeId(String retailerTypeId) {
        this.retailerTypeId = retailerTypeId;
    }

    public String getRetailerTypeId() {
        return retailerTypeId;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        this.lastUpdatedOn = lastUpdatedOn;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProductBrandId(String productBrandId) {
        this.productBrandId = productBrandId;
    }

    public String getProductBrandId() {
        return productBrandId;
    }

    /**
     * No-argument constructor for building instances in code; Gson also uses a no-argument
     * constructor when one is present.
     */
    public RetailerType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(retailerTypeId);
        parcel.writeString(createdOn);
        parcel.writeString(lastUpdatedOn);
        parcel.writeString(name);
        parcel.writeString(productBrandId);
        parcel.writeString(productBrandName);
        // schemeCount is written last as a primitive int, to match the final readInt in the parcel
        // constructor.
        parcel.writeInt(schemeCount);
    }
}
