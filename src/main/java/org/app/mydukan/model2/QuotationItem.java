/*
 * Holds one quotation line, a PhoneModel2 with quantity, price, expected price and description,
 * which Gson reads from JSON and which is passed as a Parcel. The Parcel constructor and
 * writeToParcel move the six fields in the same order, and the nested phone model travels through
 * its own Parcelable code. price has only a getter, so it comes from JSON or a Parcel, while the
 * caller can set expectedPrice.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One phone model asked for in a quotation, with quantity and prices.
 */
public class QuotationItem implements Parcelable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("phoneModel")
    @Expose
    private PhoneModel2 phoneModel;
    /**
     * quantity, price and expectedPrice are boxed, so each is null when absent, and callers must
     * check before multiplying or comparing them.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("expectedPrice")
    @Expose
    private Integer expectedPrice;
    @SerializedName("description")
    @Expose
    private String description;

    public QuotationItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected QuotationItem(Parcel in) {
        // Each cast relies on writeToParcel's order.
        id = (Long) in.readValue(QuotationItem.class.getClassLoader());
        // readValue rebuilds the PhoneModel2, and with it the nested PhoneBrand, through their
        // CREATOR fields.
        phoneModel = (PhoneModel2) in.readValue(QuotationItem.class.getClassLoader());
        quantity = (Integer) in.readValue(QuotationItem.class.getClassLoader());
        price = (Integer) in.readValue(QuotationItem.class.getClassLoader());
        expectedPrice = (Integer) in.readValue(QuotationItem.class.getClassLoader());
        description = (String) in.readValue(QuotationItem.class.getClassLoader());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PhoneModel2 getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(PhoneModel2 phoneModel) {
        this.phoneModel = phoneModel;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getExpectedPrice() {
        return expectedPrice;
    }

    public void setExpectedPrice(Integer expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor line for line. A mismatch shifts the later
        // integers and string into the wrong fields or fails their casts.
        dest.writeValue(id);
        // phoneModel is Parcelable, so writeValue writes its class name and then its fields
        // through PhoneModel2.writeToParcel.
        dest.writeValue(phoneModel);
        dest.writeValue(quantity);
        dest.writeValue(price);
        dest.writeValue(expectedPrice);
        dest.writeValue(description);
    }

    /**
     * Public CREATOR field the platform uses to rebuild a QuotationItem, including items in the
     * quotations list of OrderDetails.
     */
    public static final Parcelable.Creator<QuotationItem> CREATOR = new Parcelable.Creator<QuotationItem>() {
        @Override
        public QuotationItem createFromParcel(Parcel in) {
            return new QuotationItem(in);
        }

        @Override
        public QuotationItem[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new QuotationItem[size];
        }
    };
}
