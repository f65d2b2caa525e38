/*
 * Holds one product's sales figures, prices, scheme, brand and retailer-type labels and a
 * selection flag, filled by Gson from JSON and copied through an Android Parcel. Gson matches
 * fields by key through reflection, while the Parcel constructor and writeToParcel copy every
 * field in one fixed shared order, including the fields declared after CREATOR. The selected flag
 * is part of both the JSON mapping and the parcel, so a parceled entry keeps its selection.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ProductSalesEntry implements Parcelable {

    /**
     * Gson fills this from either retailerSchemeHistoryId or schemeHistoryProductId, so two
     * response shapes map to one field.
     */
    @Expose
    @SerializedName(value = "retailerSchemeHistoryId", alternate = "schemeHistoryProductId")
    public String retailerSchemeHistoryId;
    /**
     * Primitive int, so JSON without pId leaves it 0 and the parcel always carries a value; it is
     * the first item written and read.
     */
    @Expose
    @SerializedName("pId")
    public int pId;

    @Expose
    @SerializedName("productId")
    private String productId;
    @Expose
    @SerializedName("primaryName")
    private String primaryName;
    /**
     * Boxed counts and amounts stay null when their key is absent; the parcel code moves them with
     * writeValue and readValue so that null survives the round trip instead of turning into 0.
     */
    @Expose
    @SerializedName("sellinCount")
    private Integer sellinCount;
    @Expose
    @SerializedName("selloutCount")
    private Integer selloutCount;
    @Expose
    @SerializedName("profitAmount")
    private Double profitAmount;
    @Expose
    @SerializedName("profitAmountTotal")
    private Double profitAmountTotal;
    @Expose
    @SerializedName("priceDop")
    private Double priceDop;
    @Expose
    @SerializedName("dpTotal")
    private Double dpTotal;
    @Expose
    @SerializedName("priceMrp")
    private Double priceMrp;
    @Expose
    @SerializedName("mrpTotal")
    private Double mrpTotal;
    @Expose
    @SerializedName("productSchemeId")
    private String productSchemeId;
    @Expose
    @SerializedName("productSchemeName")
    private String productSchemeName;
    @Expose
    @SerializedName("productBrandId")
    private String productBrandId;
    @Expose
    @SerializedName("productBrandName")
    private String productBrandName;
    @Expose
    @SerializedName("productRetailerTypeId")
    private String productRetailerTypeId;
    @Expose
    @SerializedName("productRetailerName")
    private String productRetailerName;
    @Expose
    @SerializedName("dailyTransactionId")
    private String dailyTransactionId;
    @Expose
    @SerializedName("stock")
    private Double stock;
    @Expose
    @SerializedName("creationDate")
    private Date creationDate;
    @Expose
    @SerializedName("isChecked")
    private Integer isChecked;

    public Date getCreationDate() {
        return creationDate;
    }

    public void setPId(int pId) {
        this.pId = pId;
    }

    public void setProfitAmount(Double profitAmount) {
        this.profitAmount = profitAmount;
    }

    public void setSellinCount(Integer sellinCount) {
        this.sellinCount = sellinCount;
    }

    public void setRetailerSchemeHistoryId(String retailerSchemeHistoryId) {
        this.retailerSchemeHistoryId = retailerSchemeHistoryId;
    }

    /**
     * Sets the selected flag declared further down; that flag is also read from the JSON key
     * selected and crosses the parcel as one byte.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;

    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getRetailerSchemeHistoryId() {
        return retailerSchemeHistoryId;
    }

    public void setProfitAmountTotal(Double profitAmountTotal) {
        this.profitAmountTotal = profitAmountTotal;
    }

    public void setSelloutCount(Integer selloutCount) {
        this.selloutCount = selloutCount;
    }

    public void setProductSchemeId(String productSchemeId) {
        this.productSchemeId = productSchemeId;
    }

    public String getProductSchemeId() {
        return productSchemeId;
    }

    public void setPriceDop(Double priceDop) {
        this.priceDop = priceDop;
    }

    public void setProductSchemeName(String productSchemeName) {
        this.productSchemeName = productSchemeName;
    }

    public String getProductSchemeName() {
        return productSchemeName;
    }

    public void setDpTotal(Double dpTotal) {
        this.dpTotal = dpTotal;
    }

    public void setProductBrandId(String productBrandId) {
        this.productBrandId = productBrandId;
    }

    public String getProductBrandId() {
        return productBrandId;
    }

    public void setPriceMrp(Double priceMrp) {
        this.priceMrp = priceMrp;
    }

    public void setProductBrandName(String productBrandName) {
        this.productBrandName = productBrandName;
    }

    public String getProductBrandName() {
        return productBrandName;
    }

    public void setMrpTotal(Double mrpTotal) {
        this.mrpTotal = mrpTotal;
    }

    public void setProductRetailerTypeId(String productRetailerTypeId) {
        this.productRetailerTypeId = productRetailerTypeId;
    }

    public String getProductRetailerTypeId() {
        return productRetailerTypeId;
    }

    public void setStock(Double stock) {
        this.stock = stock;
    }

    public void setProductRetailerName(String productRetailerName) {
        this.productRetailerName = productRetailerName;
    }

    public String getProductRetailerName() {
        return productRetailerName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    /**
     * Returns the flag as last set by Gson, the Parcel constructor or setSelected; false when none
     * has set it.
     */
    public boolean isSelected() {
        return selected;
    }

    public String getProductId() {
        return productId;
    }

    public void setDailyTransactionId(String dailyTransactionId) {
        this.dailyTransactionId = dailyTransactionId;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public Integer getSellinCount() {
        return sellinCount;
    }

    public Integer getSelloutCount() {
        return selloutCount;
    }

    public Double getProfitAmount() {
        return profitAmount;
    }

    public Double getProfitAmountTotal() {
        return profitAmountTotal;
    }

    public Double getPriceDop() {
        return priceDop;
    }

    public Double getDpTotal() {
        return dpTotal;
    }

    public Double getPriceMrp() {
        return priceMrp;
    }

    public Double getMrpTotal() {
        return mrpTotal;
    }

    public String getDailyTransactionId() {
        return dailyTransactionId;
    }

    public Double getStock() {
        return stock;
    }

    @Expose
    @SerializedName("position")
    private Integer position;
    @Expose
    @SerializedName("payoutValue")
    private String payoutValue;
    /**
     * Primitive boolean, so a JSON reply without selected leaves it false.
     */
    @Expose
    @SerializedName("selected")
    private boolean selected;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names; moving, adding or removing a read without the matching write shifts every later
     * value into the wrong field.
     */
    protected ProductSalesEntry(Parcel in) {
        pId = in.readInt();
        retailerSchemeHistoryId = in.readString();
        productId = in.readString();
        primaryName = in.readString();
        // readValue returns the boxed value or null exactly as written; Parcel handles Integer and
        // Double by type tag, so the class loader passed here plays no part for them.
        sellinCount = (Integer) in.readValue(Integer.class.getClassLoader());
        selloutCount = (Integer) in.readValue(Integer.class.getClassLoader());
        profitAmount = (Double) in.readValue(Double.class.getClassLoader());
        profitAmountTotal = (Double) in.readValue(Double.class.getClassLoader());
        priceDop = (Double) in.readValue(Double.class.getClassLoader());
        dpTotal = (Double) in.readValue(Double.class.getClassLoader());
        priceMrp = (Double) in.readValue(Double.class.getClassLoader());
        mrpTotal = (Double) in.readValue(Double.class.getClassLoader());
        productSchemeId = in.readString();
        productSchemeName = in.readString();
        productBrandId = in.readString();
        productBrandName = in.readString();
        productRetailerTypeId = in.readString();
        productRetailerName = in.readString();
        dailyTransactionId = in.readString();
        stock = (Double) in.readValue(Double.class.getClassLoader());
        long tmpCreationDate = in.readLong();
        // writeToParcel stores the date as epoch milliseconds with -1 for null: a date of 1500 ms
        // comes back as new Date(1500), a null date comes back as null.
        creationDate = tmpCreationDate == -1 ? null : new Date(tmpCreationDate);
        isChecked = (Integer) in.readValue(Integer.class.getClassLoader());
        position = (Integer) in.readValue(Integer.class.getClassLoader());
        payoutValue = in.readString();
        // One byte encodes the flag, 0x01 for true and 0x00 for false; any non-zero byte reads as
        // true.
        selected = in.readByte() != 0;
        // The last five fields are written last and therefore read last, matching the tail of
        // writeToParcel.
        brandId = (String) in.readValue(ProductSalesEntry.class.getClassLoader());
        earning = (Double) in.readValue(ProductSalesEntry.class.getClassLoader());
        price = (Double) in.readValue(ProductSalesEntry.class.getClassLoader());
        sellInQuantity = (Integer) in.readValue(ProductSalesEntry.class.getClassLoader());
        sellOutQuantity = (Integer) in.readValue(ProductSalesEntry.class.getClassLoader());
    }

    /**
     * Lets Gson and callers create an empty entry to fill through setters.
     */
    public ProductSalesEntry() {
    }

    /**
     * Writes every field, including isChecked, position and payoutValue, so a parceled copy
     * matches the original field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pId);
        dest.writeString(retailerSchemeHistoryId);
        dest.writeString(productId);
        dest.writeString(primaryName);
        // Strings go through writeString and boxed numbers through writeValue; each must pair with
        // readString or readValue at the same position in the constructor.
        dest.writeValue(sellinCount);
        dest.writeValue(selloutCount);
        dest.writeValue(profitAmount);
        dest.writeValue(profitAmountTotal);
        dest.writeValue(this.priceDop);
        dest.writeValue(dpTotal);
        dest.writeValue(priceMrp);
        dest.writeValue(mrpTotal);
        dest.writeString(productSchemeId);
        dest.writeString(productSchemeName);
        dest.writeString(productBrandId);
        dest.writeString(productBrandName);
        dest.writeString(productRetailerTypeId);
        dest.writeString(productRetailerName);
        dest.writeString(dailyTransactionId);
        dest.writeValue(stock);
        // Only the millisecond value is written, so the date always comes back as a plain Date
        // built from that number.
        dest.writeLong(creationDate != null ? creationDate.getTime() : -1L);
        dest.writeValue(isChecked);
        dest.writeValue(position);
        dest.writeString(payoutValue);
        dest.writeByte((byte) (selected ? 0x01 : 0x00));
        dest.writeValue(brandId);
        dest.writeValue(earning);
        dest.writeValue(price);
        dest.writeValue(sellInQuantity);
        dest.writeValue(sellOutQuantity);
    }

    /**
     * Zero, since no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild entries from a parcel;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ProductSalesEntry> CREATOR = new Parcelable.Creator<ProductSalesEntry>() {
        @Override
        public ProductSalesEntry createFromParcel(Parcel in) {
            return new ProductSalesEntry(in);
        }

        @Override
        public ProductSalesEntry[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed arrays.
            return new ProductSalesEntry[size];
        }
    };

    /**
     * Declared after CREATOR but mapped by Gson and parceled like the fields above; brandId is a
     * separate key from productBrandId, and sellInQuantity and sellOutQuantity are separate from
     * sellinCount and selloutCount.
     */
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("earning")
    @Expose
    private Double earning;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("sellInQuantity")
    @Expose
    private Integer sellInQuantity;
    @SerializedName("sellOutQuantity")
    @Expose
    private Integer sellOutQuantity;

    public String getBrandId() {
        return brandId;
    }

    public Double getEarning() {
        return earning;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getSellInQuantity() {
        return sellInQuantity;
    }

    public Integer getSellOutQuantity() {
        return sellOutQuantity;
    }
}
