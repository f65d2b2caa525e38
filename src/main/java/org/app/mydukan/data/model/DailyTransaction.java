/*
 * Describes one day's sales transaction for a scheme: retailer, brand, product, amounts kept as
 * strings, IMEI details, product entries, claims and a sell-in count. It is filled by setters or
 * from JSON by Gson. It is Parcelable, and the Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, from schemeId through userId, so any new field must go at the
 * same place in both. TransactionResponse holds lists of these and parcels them as a typed list
 * through CREATOR.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DailyTransaction implements Parcelable
{

    @SerializedName("schemeId")
    @Expose
    private String schemeId;
    @SerializedName("criteriaType")
    @Expose
    private String criteriaType;
    @SerializedName("retailerName")
    @Expose
    private String retailerName;
    /**
     * ImeiDetail is Parcelable, so this list travels as a typed list and comes back through
     * ImeiDetail.CREATOR.
     */
    @SerializedName("imeis")
    @Expose
    private List<ImeiDetail> imeis;
    @SerializedName("retailerId")
    @Expose
    private String retailerId;
    @SerializedName("dailyTransactionId")
    @Expose
    private String dailyTransactionId;
    /**
     * Amounts here are strings as sent in JSON; nothing in this class parses them.
     */
    @SerializedName("totalSelloutAmount")
    @Expose
    private String totalSelloutAmount;
    @SerializedName("schemeName")
    @Expose
    private String schemeName;
    @SerializedName("retailerTypeId")
    @Expose
    private String retailerTypeId;
    @SerializedName("primaryName")
    @Expose
    private String primaryName;
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("transactionDate")
    @Expose
    private String transactionDate;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("totalSellInAmount")
    @Expose
    private String totalSellInAmount;
    @SerializedName("targetAchievementPrice")
    @Expose
    private String targetAchievementPrice;
    @SerializedName("userGroupId")
    @Expose
    private String userGroupId;
    @SerializedName("totalProfitAmount")
    @Expose
    private String totalProfitAmount;
    @SerializedName("products")
    @Expose
    private List<ProductSalesEntry> products;
    /**
     * A primitive, so a missing JSON key or an unset object leaves it at 0 rather than null.
     */
    @SerializedName("sellInCount")
    @Expose
    private int sellInCount;

    @SerializedName("claims")
    @Expose
    private List<SchemeClaim>  claims = null;

    /**
     * Holds IMEI ids as a plain string array; writeStringArray and createStringArray keep a null
     * array as null.
     */
    @SerializedName("existingImeiIdList")
    @Expose
    private String[]  existingImeiIdList = null;

    protected DailyTransaction(Parcel in) {
        schemeId = in.readString();
        criteriaType = in.readString();
        retailerName = in.readString();
        // createTypedArrayList gives back a new list, or null when writeTypedList was handed null,
        // so a null imeis survives the trip.
        imeis = in.createTypedArrayList(ImeiDetail.CREATOR);
        retailerId = in.readString();
        dailyTransactionId = in.readString();
        totalSelloutAmount = in.readString();
        schemeName = in.readString();
        retailerTypeId = in.readString();
        primaryName = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        transactionDate = in.readString();
        productId = in.readString();
        totalSellInAmount = in.readString();
        targetAchievementPrice = in.readString();
        userGroupId = in.readString();
        totalProfitAmount = in.readString();
        products = in.createTypedArrayList(ProductSalesEntry.CREATOR);
        // This int must be read right after products, matching writeToParcel; reading it anywhere
        // else shifts every later field.
        sellInCount = in.readInt();
        // claims is created before readList fills it, so after unparcelling it is always a list,
        // never null, and is empty when nothing was written.
        claims = new ArrayList<SchemeClaim>();
        in.readList(claims, SchemeClaim.class.getClassLoader());
        this.existingImeiIdList = in.createStringArray();
        // groupId and userId were written with writeValue, which puts a type tag before each
        // value, so readValue can restore a null as null. The casts expect strings to have been
        // written.
        groupId = (String) in.readValue(DailyTransaction.class.getClassLoader());
        userId = (String) in.readValue(DailyTransaction.class.getClassLoader());
    }

    /**
     * Android's hook for rebuilding one DailyTransaction or sizing an array of them;
     * TransactionResponse passes it to createTypedArrayList.
     */
    public static final Creator<DailyTransaction> CREATOR = new Creator<DailyTransaction>() {
        @Override
        public DailyTransaction createFromParcel(Parcel in) {
            return new DailyTransaction(in);
        }

        @Override
        public DailyTransaction[] newArray(int size) {
            return new DailyTransaction[size];
        }
    };

    /**
     * Only a setter is offered; the count leaves the object through JSON and the Parcel.
     */
    public void  setSellInCount(int sellInCount)
    {
        this.sellInCount  = sellInCount;
    }

    public DailyTransaction() {
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setImeis(List<ImeiDetail> imeis) {
        this.imeis = imeis;
    }

    public String[] getExistingImeiIdList() {
        return existingImeiIdList;
    }

    public List<ImeiDetail> getImeis() {
        return imeis;
    }

    /**
     * Stores whatever string is passed as the criteria type; no value is checked here.
     */
    public void setCriteriaType(String s) {
        this.criteriaType = s;
    }

    public void setProducts(List<ProductSalesEntry> products) {
        this.products = products;
    }

    public String getDailyTransactionId() {
        return dailyTransactionId;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRetailerTypeId() {
        return retailerTypeId;
    }

    public void setDailyTransactionId(String dailyTransactionId) {
        this.dailyTransactionId = dailyTransactionId;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setRetailerTypeId(String s) {
        this.retailerTypeId = s;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getProductId() {
        return productId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTotalProfitAmount() {
        return totalProfitAmount;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * Returns the list held by this object itself, so a caller that adds to it changes this
     * transaction.
     */
    public List<SchemeClaim> getClaims() {
        return claims;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }


    @Override
    public String toString() {
        // Labels the output "DialyTransactionRequest" and lists the scalar fields plus imeis and
        // products. sellInCount, claims, existingImeiIdList, groupId and userId are not printed.
        return "DialyTransactionRequest [" +
                "schemeId = " + schemeId
                +
                ", criteriaType = " + criteriaType
                +
                ", retailerName = " + retailerName
                +
                ", imeis = " + imeis
                +
                ", retailerId = " + retailerId
                +
                ", dailyTransactionId = " + dailyTransactionId
                +
                ", totalSelloutAmount = " + totalSelloutAmount
                +
                ", schemeName = " + schemeName
                +
                ", retailerTypeId = " + retailerTypeId
                +
                ", primaryName = " + primaryName
                +
                ", brandId = " + brandId
                +
                ", brandName = " + brandName
                +
                ", transactionDate = " + transactionDate
                +
                ", productId = " + productId
                +
                ", totalSellInAmount = " + totalSellInAmount
                +
                ", targetAchievementPrice = " + targetAchievementPrice
                +
                ", userGroupId = " + userGroupId
                +
                ", totalProfitAmount = " + totalProfitAmount
                +
                ", products = " + products
                +
                "]";
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the layout the Parcel constructor reads back. Both typed
        // lists go through writeTypedList, claims goes through writeList, and the last two strings
        // go through writeValue.
        dest.writeString(this.schemeId);
        dest.writeString(this.criteriaType);
        dest.writeString(this.retailerName);
        dest.writeTypedList(this.imeis);
        dest.writeString(this.retailerId);
        dest.writeString(this.dailyTransactionId);
        dest.writeString(this.totalSelloutAmount);
        dest.writeString(this.schemeName);
        dest.writeString(this.retailerTypeId);
        dest.writeString(this.primaryName);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.transactionDate);
        dest.writeString(this.productId);
        dest.writeString(this.totalSellInAmount);
        dest.writeString(this.targetAchievementPrice);
        dest.writeString(this.userGroupId);
        dest.writeString(this.totalProfitAmount);
        dest.writeTypedList(this.products);
        dest.writeInt(this.sellInCount);
        dest.writeList(claims);
        dest.writeStringArray(this.existingImeiIdList);
        dest.writeValue(groupId);
        dest.writeValue(userId);
    }

    /**
     * Declared after writeToParcel but parcelled last, after existingImeiIdList; Gson fills them
     * from the groupId and userId keys.
     */
    @SerializedName("groupId")
    @Expose
    private String groupId;
    @SerializedName("userId")
    @Expose
    private String userId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
