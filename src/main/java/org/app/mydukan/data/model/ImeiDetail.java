/*
 * Records one IMEI line: the device's product and brand, sell-in and sell-out dates, price-drop
 * claim data, a stock count, and UI flags such as selected, updated, activated, edited and new.
 * Gson maps each field from its JSON key, and the class is Parcelable so DailyTransaction can
 * carry lists of it. The Parcel constructor reads every field in the same order writeToParcel
 * writes it. Nullable Integers and the last five fields go through writeValue and readValue, and
 * the first three booleans go through one byte each.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImeiDetail implements Parcelable
{

    /**
     * Boxed Integers, so a missing JSON key leaves null, and writeValue and readValue below keep
     * that null across a Parcel.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("imei")
    @Expose
    private String imei;
    @SerializedName("priceDropClaimed")
    @Expose
    private Integer priceDropClaimed;
    @SerializedName("priceDropClaimedDate")
    @Expose
    private String priceDropClaimedDate;
    @SerializedName("priceDropDate")
    @Expose
    private String priceDropDate;
    @SerializedName("priceDropValue")
    @Expose
    private Integer priceDropValue;
    @SerializedName("primaryName")
    @Expose
    private String primaryName;
    @SerializedName("productBrandId")
    @Expose
    private String productBrandId;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("sellInDate")
    @Expose
    private String sellInDate;
    @SerializedName("skPDClaimHistoryId")
    @Expose
    private String skPDClaimHistoryId;
    /**
     * A primitive int, so a missing key gives 0. claimed and priceDropClaimed are separate fields
     * with separate setters.
     */
    @SerializedName("claimed")
    @Expose
    private int claimed;
    /**
     * Named isSelected, so JSON uses that key, while the accessors are isSelected() and
     * setSelected().
     */
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;
    @SerializedName("sellOutDate")
    @Expose
    private String sellOutDate;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("isUpdated")
    @Expose
    private boolean isUpdated;
    @SerializedName("isActivated")
    @Expose
    private boolean isActivated;
    @SerializedName("totalStocks")
    @Expose
    private int totalStocks;
    @SerializedName("criteriaType")
    @Expose
    private String criteriaType;
    @SerializedName("dailyTxnImeiId")
    @Expose
    private String dailyTxnImeiId;

    protected ImeiDetail(Parcel in) {
        // readValue reads a type tag and then the value, so a null written by writeValue comes
        // back as null, and 7 comes back as Integer 7.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        imei = in.readString();
        priceDropClaimed = (Integer) in.readValue(Integer.class.getClassLoader());
        priceDropClaimedDate = in.readString();
        priceDropDate = in.readString();
        priceDropValue = (Integer) in.readValue(Integer.class.getClassLoader());
        primaryName = in.readString();
        productBrandId = in.readString();
        productId = in.readString();
        sellInDate = in.readString();
        skPDClaimHistoryId = in.readString();
        claimed = in.readInt();
        // Booleans travel as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        isSelected = in.readByte() != 0;
        sellOutDate = in.readString();
        brandName = in.readString();
        isUpdated = in.readByte() != 0;
        isActivated = in.readByte() != 0;
        totalStocks = in.readInt();
        criteriaType = in.readString();
        dailyTxnImeiId = in.readString();
        // These five were written last through writeValue. edited, newEntry and status are
        // primitives, so the Boolean and Integer results are unboxed on assignment.
        id = (String) in.readValue(ImeiDetail.class.getClassLoader());
        edited = (Boolean) in.readValue(ImeiDetail.class.getClassLoader());
        newEntry = (Boolean) in.readValue(ImeiDetail.class.getClassLoader());
        status = (Integer) in.readValue(ImeiDetail.class.getClassLoader());
        type = (String) in.readValue(ImeiDetail.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild one ImeiDetail or an array of them; DailyTransaction passes it
     * to createTypedArrayList for its imeis.
     */
    public static final Creator<ImeiDetail> CREATOR = new Creator<ImeiDetail>() {
        @Override
        public ImeiDetail createFromParcel(Parcel in) {
            return new ImeiDetail(in);
        }

        @Override
        public ImeiDetail[] newArray(int size) {
            return new ImeiDetail[size];
        }
    };

    public ImeiDetail() {
    }

    public String getImei() {
        return imei;
    }

    public void setClaimed(int claimed) {
        this.claimed = claimed;
    }

    public void setPriceDropClaimed(Integer priceDropClaimed) {
        this.priceDropClaimed = priceDropClaimed;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Writes the field isSelected, which isSelected() reads and writeToParcel packs into a byte.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getPriceDropClaimed() {
        return priceDropClaimed;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    public String getPriceDropClaimedDate() {
        return priceDropClaimedDate;
    }

    public void setProductBrandId(String productBrandId) {
        this.productBrandId = productBrandId;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSellInDate() {
        return sellInDate;
    }

    public void setSellInDate(String sellInDate) {
        this.sellInDate = sellInDate;
    }

    public String getSkPDClaimHistoryId() {
        return skPDClaimHistoryId;
    }

    public void setSkPDClaimHistoryId(String skPDClaimHistoryId) {
        this.skPDClaimHistoryId = skPDClaimHistoryId;
    }

    public void setSellOutDate(String sellOutDate) {
        this.sellOutDate = sellOutDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getSellOutDate() {
        return sellOutDate;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCriteriaType(String criteriaType) {
        this.criteriaType = criteriaType;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public String getCriteriaType() {
        return criteriaType;
    }

    public String getDailyTxnImeiId() {
        return dailyTxnImeiId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout the Parcel constructor reads; changing one side without
        // the other misreads every later field.
        dest.writeValue(count);
        dest.writeString(imei);
        dest.writeValue(priceDropClaimed);
        dest.writeString(priceDropClaimedDate);
        dest.writeString(priceDropDate);
        dest.writeValue(priceDropValue);
        dest.writeString(primaryName);
        dest.writeString(productBrandId);
        dest.writeString(productId);
        dest.writeString(sellInDate);
        dest.writeString(skPDClaimHistoryId);
        dest.writeInt(claimed);
        // Packs isSelected as 1 or 0 in a byte, the form the constructor compares against 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(sellOutDate);
        dest.writeString(brandName);
        dest.writeByte((byte) (isUpdated ? 1 : 0));
        dest.writeByte((byte) (isActivated ? 1 : 0));
        dest.writeInt(totalStocks);
        dest.writeString(criteriaType);
        dest.writeString(dailyTxnImeiId);
        // writeValue boxes edited, newEntry and status and tags each value with its type, which
        // readValue needs in order to return a Boolean or Integer.
        dest.writeValue(id);
        dest.writeValue(edited);
        dest.writeValue(newEntry);
        dest.writeValue(status);
        dest.writeValue(type);
    }

    /**
     * Declared after writeToParcel, yet part of both the JSON mapping and the Parcel layout, where
     * they are its last five values.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("edited")
    @Expose
    private boolean edited;
    @SerializedName("newEntry")
    @Expose
    private boolean newEntry;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("type")
    @Expose
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Only the edit flag has both a getter and a setter here; newEntry, status and type have
     * setters only.
     */
    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public void setNewEntry(boolean newEntry) {
        this.newEntry = newEntry;
    }

    /**
     * status has only a setter; it leaves the object through JSON and the Parcel.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Sets the brand id, kept in productBrandId.
     */
    public void setBrandId(String brandId) {
        this.productBrandId = brandId;
    }

    /**
     * Sets the product's name, kept in primaryName.
     */
    public void setProductName(String productName) {
        this.primaryName = productName;
    }
}
