/*
 * Holds one priced offer for a phone model: stock and time limits, price and quantity, a bid
 * amount, a minimum order quantity, a color, and accepted, cancelled, completed and rejected
 * flags. Gson maps each field to the JSON key in its @SerializedName. The Parcelable code copies
 * the same fields between Android components. A Parcel carries no field names, so writeToParcel
 * and the Parcel constructor must handle the fields in one fixed order, and CREATOR is how Android
 * reaches that constructor.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Nullable numbers are parceled as a presence byte (0 absent, 1 present) followed by the value.
 * Nullable Booleans are parceled as one byte: 0 false, 1 true, 2 null. This way all three states
 * of a Boolean survive the trip.
 */
public class BidPrice implements Parcelable {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("limitedStock")
    @Expose
    private Boolean limitedStock;
    @SerializedName("limitedTime")
    @Expose
    private Boolean limitedTime;
    @SerializedName("phoneModel")
    @Expose
    private PhoneModel2 phoneModel;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("priceDecreased")
    @Expose
    private Boolean priceDecreased;
    @SerializedName("priceIncreased")
    @Expose
    private Boolean priceIncreased;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    public BidPrice() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading in exactly the order
     * written. Adding, removing or moving a field on one side only shifts every later read.
     * Example: a null id was written as the single byte 0, so readLong is skipped and the next
     * byte read is the limitedStock flag.
     */
    protected BidPrice(Parcel in) {
        description = in.readString();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        byte tmpLimitedStock = in.readByte();
        // A byte of 2 becomes null, 0 becomes false and any other value true. A stored true
        // arrives as 1 and yields Boolean.TRUE.
        limitedStock = tmpLimitedStock == 2 ? null : tmpLimitedStock != 0;
        byte tmpLimitedTime = in.readByte();
        limitedTime = tmpLimitedTime == 2 ? null : tmpLimitedTime != 0;
        // Uses PhoneModel2's class loader so the nested object can be recreated through its own
        // CREATOR.
        phoneModel = in.readParcelable(PhoneModel2.class.getClassLoader());
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readInt();
        }
        byte tmpPriceDecreased = in.readByte();
        priceDecreased = tmpPriceDecreased == 2 ? null : tmpPriceDecreased != 0;
        byte tmpPriceIncreased = in.readByte();
        priceIncreased = tmpPriceIncreased == 2 ? null : tmpPriceIncreased != 0;
        if (in.readByte() == 0) {
            quantity = null;
        } else {
            quantity = in.readInt();
        }
        // The last seven fields use readValue, which carries its own type tag and null marker, so
        // they need no presence byte. Each cast holds only while writeToParcel writes a value of
        // the matching type in the same position.
        bidPrice = (Integer) in.readValue(BidPrice.class.getClassLoader());
        minOrderQty = (Integer) in.readValue(BidPrice.class.getClassLoader());
        accepted = (Boolean) in.readValue(BidPrice.class.getClassLoader());
        cancelled = (Boolean) in.readValue(BidPrice.class.getClassLoader());
        completed = (Boolean) in.readValue(BidPrice.class.getClassLoader());
        rejected = (Boolean) in.readValue(BidPrice.class.getClassLoader());
        color = (String) in.readValue(BidPrice.class.getClassLoader());
    }

    public String getDescription() {
        return description;
    }

    public void setLimitedStock(Boolean limitedStock) {
        this.limitedStock = limitedStock;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhoneModel(PhoneModel2 phoneModel) {
        this.phoneModel = phoneModel;
    }

    public PhoneModel2 getPhoneModel() {
        return phoneModel;
    }

    public void setLimitedTime(Boolean limitedTime) {
        this.limitedTime = limitedTime;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPriceDecreased(Boolean priceDecreased) {
        this.priceDecreased = priceDecreased;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setPriceIncreased(Boolean priceIncreased) {
        this.priceIncreased = priceIncreased;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (limitedStock == null) {
            // Null is written as 2 rather than skipped, so the reader consumes exactly one byte
            // per Boolean field whatever its state.
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (limitedStock ? 1 : 0));
        }
        if (limitedTime == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (limitedTime ? 1 : 0));
        }
        dest.writeParcelable(phoneModel, 1);
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(price);
        }
        if (priceDecreased == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (priceDecreased ? 1 : 0));
        }
        if (priceIncreased == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (priceIncreased ? 1 : 0));
        }
        if (quantity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(quantity);
        }
        // Written last and with writeValue; these seven must stay in this order to match the
        // readValue calls in the constructor.
        dest.writeValue(bidPrice);
        dest.writeValue(minOrderQty);
        dest.writeValue(accepted);
        dest.writeValue(cancelled);
        dest.writeValue(completed);
        dest.writeValue(rejected);
        dest.writeValue(color);
    }

    /**
     * Android finds this static field by name when unparceling; newArray only allocates an array
     * of the given size filled with nulls.
     */
    public static final Creator<BidPrice> CREATOR = new Creator<BidPrice>() {
        @Override
        public BidPrice createFromParcel(Parcel in) {
            return new BidPrice(in);
        }

        @Override
        public BidPrice[] newArray(int size) {
            return new BidPrice[size];
        }
    };

    /**
     * Declared after CREATOR but serialized by Gson and parceled like the fields above; its parcel
     * position is fixed by the read and write code, not by where it is declared.
     */
    @SerializedName("bidPrice")
    @Expose
    private Integer bidPrice;
    @SerializedName("minOrderQty")
    @Expose
    private Integer minOrderQty;
    @SerializedName("accepted")
    @Expose
    private Boolean accepted;
    @SerializedName("cancelled")
    @Expose
    private Boolean cancelled;
    @SerializedName("completed")
    @Expose
    private Boolean completed;
    @SerializedName("rejected")
    @Expose
    private Boolean rejected;

    public Integer getBidPrice() {
        return bidPrice;
    }

    public Integer getMinOrderQty() {
        return minOrderQty;
    }

    public void setAccepted(Boolean accepted) {
        this.accepted = accepted;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setRejected(Boolean rejected) {
        this.rejected = rejected;
    }

    /**
     * The phone model of this price, the same as getPhoneModel().
     */
    public PhoneModel2 getModel() {
        return phoneModel;
    }

    @SerializedName("color")
    @Expose
    private String color;

    public void setColor(String color) {
        this.color = color;
    }
}
