/*
 * One scheme's figures for a retailer and brand: identifiers, profit, sell-in, sell-out and
 * previous-month totals, a payout choice and a list of product entries. Gson maps it from JSON,
 * and it is parcelable for passing between Android components. Amounts are nullable Doubles, so a
 * missing key reads as null rather than 0. The parcel constructor and writeToParcel move every
 * annotated field in one shared order; the unannotated date field is outside that order.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class SchemeDetail implements Parcelable {

    /**
     * Public and also settable through setSId; it is read from the JSON key sId and is the first
     * value written to the parcel.
     */
    @SerializedName("sId")
    @Expose
    public int sId;
    @SerializedName("schemeId")
    @Expose
    private String schemeId;
    @SerializedName("schemeName")
    @Expose
    private String schemeName;
    @SerializedName("schemeImageUrl")
    @Expose
    private String schemeImageUrl;
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("retailerTypeId")
    @Expose
    private String retailerTypeId;
    @SerializedName("retailerName")
    @Expose
    private String retailerName;
    @SerializedName("totalProfitAmount")
    @Expose
    private Double totalProfitAmount;
    /**
     * When reading, Gson accepts either totalSellInAmount or totalSellinAmount; when serializing,
     * it writes totalSellInAmount.
     */
    @SerializedName(value = "totalSellInAmount", alternate = "totalSellinAmount")
    @Expose
    private Double totalSellInAmount;
    @SerializedName("totalSelloutAmount")
    @Expose
    private Double totalSelloutAmount;
    /**
     * A primitive int read from the key payOutSelection, so it is 0 when that key is absent.
     */
    @SerializedName("payOutSelection")
    @Expose
    private int payOutSelection;
    @SerializedName("prevMonthSales")
    @Expose
    private Double prevMonthSales;
    @SerializedName("dailyTransactionId")
    @Expose
    private String dailyTransactionId;
    /**
     * Has no annotations and is not written to the parcel, so a SchemeDetail rebuilt from a parcel
     * has a null date even if the sender set one.
     */
    private Date date;
    /**
     * Stays null when the JSON has no products key, in which case getProducts returns null rather
     * than an empty list.
     */
    @SerializedName("products")
    @Expose
    private List<ProductSalesEntry> products = null;

    public SchemeDetail() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: sId, the seven strings, the three
     * Double totals, payOutSelection, prevMonthSales, dailyTransactionId, then products.
     */
    protected SchemeDetail(Parcel in) {
        sId = in.readInt();
        schemeId = in.readString();
        schemeName = in.readString();
        schemeImageUrl = in.readString();
        brandId = in.readString();
        brandName = in.readString();
        retailerTypeId = in.readString();
        retailerName = in.readString();
        // readValue returns null for a total that was written as null, which is why the Doubles
        // use writeValue and readValue instead of writeDouble and readDouble.
        totalProfitAmount = (Double) in.readValue(Double.class.getClassLoader());
        totalSellInAmount = (Double) in.readValue(Double.class.getClassLoader());
        totalSelloutAmount = (Double) in.readValue(Double.class.getClassLoader());
        payOutSelection = in.readInt();
        prevMonthSales = (Double) in.readValue(Double.class.getClassLoader());
        dailyTransactionId = in.readString();
        // createTypedArrayList rebuilds each entry through ProductSalesEntry.CREATOR and returns
        // null when a null list was written.
        products = in.createTypedArrayList(ProductSalesEntry.CREATOR);
    }

    public static final Creator<SchemeDetail> CREATOR = new Creator<SchemeDetail>() {
        @Override
        public SchemeDetail createFromParcel(Parcel in) {
            return new SchemeDetail(in);
        }

        @Override
        public SchemeDetail[] newArray(int size) {
            return new SchemeDetail[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public void setSId(int sId) {
        this.sId = sId;
    }

    public void setTotalProfitAmount(Double totalProfitAmount) {
        this.totalProfitAmount = totalProfitAmount;
    }

    public void setSchemeImageUrl(String schemeImageUrl) {
        this.schemeImageUrl = schemeImageUrl;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setProducts(List<ProductSalesEntry> products) {
        this.products = products;
    }

    public String getSchemeImageUrl() {
        return schemeImageUrl;
    }

    public void setPayOutSelection(int payOutSelection) {
        this.payOutSelection = payOutSelection;
    }

    public void setTotalSellInAmount(Double totalSellInAmount) {
        this.totalSellInAmount = totalSellInAmount;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setTotalSelloutAmount(Double totalSelloutAmount) {
        this.totalSelloutAmount = totalSelloutAmount;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public void setPrevMonthSales(Double prevMonthSales) {
        this.prevMonthSales = prevMonthSales;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<ProductSalesEntry> getProducts() {
        return products;
    }

    public void setRetailerTypeId(String retailerTypeId) {
        this.retailerTypeId = retailerTypeId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getRetailerTypeId() {
        return retailerTypeId;
    }

    public void setDailyTransactionId(String dailyTransactionId) {
        this.dailyTransactionId = dailyTransactionId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public Double getTotalProfitAmount() {
        return totalProfitAmount;
    }

    public Double getTotalSellInAmount() {
        return totalSellInAmount;
    }

    public Double getTotalSelloutAmount() {
        return totalSelloutAmount;
    }

    public int getPayOutSelection() {
        return payOutSelection;
    }

    public Double getPrevMonthSales() {
        return prevMonthSales;
    }

    public String getDailyTransactionId() {
        return dailyTransactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sId);
        parcel.writeString(schemeId);
        parcel.writeString(schemeName);
        parcel.writeString(schemeImageUrl);
        parcel.writeString(brandId);
        parcel.writeString(brandName);
        parcel.writeString(retailerTypeId);
        parcel.writeString(retailerName);
        // writeValue tags each Double with its type so null totals survive the round trip; the
        // primitive sId and payOutSelection go through writeInt instead.
        parcel.writeValue(totalProfitAmount);
        parcel.writeValue(totalSellInAmount);
        parcel.writeValue(totalSelloutAmount);
        parcel.writeInt(payOutSelection);
        parcel.writeValue(prevMonthSales);
        parcel.writeString(dailyTransactionId);
        // Written last to match the final createTypedArrayList in the parcel constructor; a new
        // field appended after this line needs its matching read after products as well.
        parcel.writeTypedList(products);
    }
}
