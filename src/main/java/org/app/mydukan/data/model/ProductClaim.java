/*
 * Per-product price-drop claim record that Gson builds from JSON and that Android can pass between
 * components as a Parcelable. It holds claimed, pending and all-IMEI lists, per-product totals,
 * and the price-drop date, value and id. Claims sort three ways: by price-drop date through
 * compareTo, and by claimed or pending total, largest first, through the two nested comparators.
 * The parcel constructor and writeToParcel must read and write the same fields in the same order,
 * so a field added to one needs the same slot in the other.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ProductClaim implements Parcelable,Comparable {

    @SerializedName("claimedImeis")
    @Expose
    private ArrayList<ImeiDetail> claimedImeis = null;
    @SerializedName("pendingImeis")
    @Expose
    private ArrayList<ImeiDetail> pendingImeis = null;
    @SerializedName("primaryName")
    @Expose
    private String primaryName;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("totalClaimedAmount")
    @Expose
    private Integer totalClaimedAmount;

    // Orders by price drop date; a missing date sorts after any present date
    public int compareByBrandId(ProductClaim other) {

        // Dates are compared as plain strings, character by character, so the result is
        // chronological only when both dates share one fixed-width, most-significant-first format;
        // for example "9" sorts after "10".
        if(this.getPriceDropDate()!=null && other.getPriceDropDate()!=null) {
            return this.getPriceDropDate().compareTo(other.getPriceDropDate());
        }
        else if(this.getPriceDropDate()!=null) return -1;
        else if(other.getPriceDropDate()!=null) return 1;
        else return 0;
    }

    @Override
    public int compareTo(Object o) {
        // The raw Object is cast, so comparing against anything other than a ProductClaim throws
        // ClassCastException; Collections.sort on a list of claims uses this date order.
        return compareByBrandId((ProductClaim) o);
    }

    public ArrayList<ImeiDetail> getClaimedImeis() {
        return claimedImeis;
    }

    public void setClaimedImeis(ArrayList<ImeiDetail> claimedImeis) {
        this.claimedImeis = claimedImeis;
    }

    @SerializedName("totalPendingAmount")
    @Expose
    private Integer totalPendingAmount;
    @SerializedName("totalPriceDropValue")
    @Expose
    private Integer totalPriceDropValue;
    @SerializedName("productBrandId")
    @Expose
    private String productBrandId;
    @SerializedName("priceDropDate")
    @Expose
    private String priceDropDate;
    @SerializedName("priceDropValue")
    @Expose
    private int priceDropValue;
    @SerializedName("allImeis")
    @Expose
    private List<ImeiDetail> allImeis;

    /**
     * Rebuilds a claim from a parcel in exactly the order writeToParcel wrote it; if two reads of
     * the same type were swapped, their values would be exchanged without any error.
     */
    protected ProductClaim(Parcel in) {
        claimedImeis = in.createTypedArrayList(ImeiDetail.CREATOR);
        pendingImeis = in.createTypedArrayList(ImeiDetail.CREATOR);
        primaryName = in.readString();
        brandName = in.readString();
        productId = in.readString();
        totalClaimedAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        totalPendingAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        totalPriceDropValue = (Integer) in.readValue(Integer.class.getClassLoader());
        productBrandId = in.readString();
        priceDropDate = in.readString();
        priceDropValue = in.readInt();
        allImeis = in.createTypedArrayList(ImeiDetail.CREATOR);
        priceDropId = (String) in.readValue(ProductClaim.class.getClassLoader());
    }

    public void setAllImeis(List<ImeiDetail> allImeis) {
        this.allImeis = allImeis;
    }

    /**
     * Android looks up this static field by the name CREATOR to recreate claims, or arrays of
     * claims, from a parcel.
     */
    public static final Creator<ProductClaim> CREATOR = new Creator<ProductClaim>() {
        @Override
        public ProductClaim createFromParcel(Parcel in) {
            return new ProductClaim(in);
        }

        @Override
        public ProductClaim[] newArray(int size) {
            return new ProductClaim[size];
        }
    };

    public ArrayList<ImeiDetail> getPendingImeis() {
        return pendingImeis;
    }

    public void setPendingImeis(ArrayList<ImeiDetail> pendingImeis) {
        this.pendingImeis = pendingImeis;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getTotalClaimedAmount() {
        return totalClaimedAmount;
    }

    public Integer getTotalPendingAmount() {
        return totalPendingAmount;
    }


    public ProductClaim() {
    }

    public String getProductBrandId() {
        return productBrandId;
    }

    public String getPriceDropDate() {
        return priceDropDate;
    }

    public int getPriceDropValue() {
        return priceDropValue;
    }

    public List<ImeiDetail> getAllImeis() {
        return allImeis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // For a null list, writeTypedList writes a marker that createTypedArrayList reads back as
        // null, so absent IMEI lists come back as null rather than empty.
        parcel.writeTypedList(claimedImeis);
        parcel.writeTypedList(pendingImeis);
        parcel.writeString(primaryName);
        parcel.writeString(brandName);
        parcel.writeString(productId);
        // The Integer totals go through writeValue because writeInt cannot take null; writeValue
        // stores a type tag, so readValue returns either null or an Integer.
        parcel.writeValue(totalClaimedAmount);
        parcel.writeValue(totalPendingAmount);
        parcel.writeValue(totalPriceDropValue);
        parcel.writeString(productBrandId);
        parcel.writeString(priceDropDate);
        parcel.writeInt(priceDropValue);
        parcel.writeTypedList(allImeis);
        parcel.writeValue(priceDropId);
    }

    /**
     * Sorts claims by totalClaimedAmount from largest to smallest because o2 is compared with o1;
     * for example, totals 500, 1200 and 300 sort as 1200, 500, 300. Both totals must be non-null,
     * otherwise a NullPointerException is thrown.
     */
    public static class ClaimedAmountComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            ProductClaim statObject1 = (ProductClaim) o1;
            ProductClaim statObject2 = (ProductClaim) o2;

            return statObject2.getTotalClaimedAmount().compareTo(statObject1.getTotalClaimedAmount());
        }


    }

    /**
     * Uses the same descending order on totalPendingAmount; for example, pending totals 0, 250 and
     * 100 sort as 250, 100, 0. Both totals must be non-null.
     */
    public static class PendingAmountComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            ProductClaim statObject1 = (ProductClaim) o1;
            ProductClaim statObject2 = (ProductClaim) o2;

            return statObject2.getTotalPendingAmount().compareTo(statObject1.getTotalPendingAmount());
        }

    }

    @SerializedName("priceDropId")
    @Expose
    private String priceDropId;

    public String getPriceDropId() {
        return priceDropId;
    }

    /**
     * The brand id, kept in productBrandId.
     */
    public String getBrandId() {
        return productBrandId;
    }

    /**
     * The price-drop date, kept in priceDropDate.
     */
    public String getDate() {
        return priceDropDate;
    }

    /**
     * The price-drop amount, kept in priceDropValue.
     */
    public int getPriceDropAmount() {
        return priceDropValue;
    }

    /**
     * The product's name, kept in primaryName.
     */
    public String getProductName() {
        return primaryName;
    }
}
