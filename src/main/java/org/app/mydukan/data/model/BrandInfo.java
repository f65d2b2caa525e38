/*
 * Holds one brand's JSON record and moves it between Android components as a Parcelable. Gson
 * fills the seven string fields by their serialized keys. The Parcel constructor and writeToParcel
 * carry the same fields in one fixed order, so a change to either must be made in both.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandInfo implements Parcelable
{

    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("brandImg")
    @Expose
    private String brandImg;
    @SerializedName("productBrandId")
    @Expose
    private String productBrandId;
    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("schemeCount")
    @Expose
    private String schemeCount;
    @SerializedName("brandDesc")
    @Expose
    private String brandDesc;
    @SerializedName("brandName")
    @Expose
    private String brandName;


    /**
     * Reads the seven strings in exactly the order writeToParcel writes them. A Parcel holds no
     * field names, so a field read out of turn would take its neighbour's value.
     */
    protected BrandInfo(Parcel in) {
        position = in.readString();
        brandImg = in.readString();
        productBrandId = in.readString();
        active = in.readString();
        schemeCount = in.readString();
        brandDesc = in.readString();
        brandName = in.readString();
    }

    /**
     * Lets Android rebuild a BrandInfo from a Parcel, or size an array of them, through the
     * protected constructor.
     */
    public static final Creator<BrandInfo> CREATOR = new Creator<BrandInfo>() {
        @Override
        public BrandInfo createFromParcel(Parcel in) {
            return new BrandInfo(in);
        }

        @Override
        public BrandInfo[] newArray(int size) {
            return new BrandInfo[size];
        }
    };

    public BrandInfo() {
    }


    public String getProductBrandId() {
        return productBrandId;
    }

    public String getSchemeCount() {
        return schemeCount;
    }

    public String getBrandName() {
        return brandName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints every field, with null fields shown as "null".
        return "Brands [position = " + position + ", brandImg = " + brandImg + ", productBrandId = " + productBrandId + ", active = " + active + ", schemeCount = " + schemeCount + ", brandDesc = " + brandDesc + ", brandName = " + brandName + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        dest.writeString(brandImg);
        dest.writeString(productBrandId);
        dest.writeString(active);
        dest.writeString(schemeCount);
        dest.writeString(brandDesc);
        dest.writeString(brandName);
    }
}
