/*
 * Holds a phone request parsed by Gson from the annotated JSON keys and passed between Android
 * components as a Parcelable. The Parcel constructor reads back exactly what writeToParcel writes,
 * in the same sequence: model, quantity, expected price, description, id, price and color. It
 * keeps two prices side by side, expectedPrice and price, each with its own JSON key and setter.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneRequest implements Parcelable
{

    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("phoneModel")
    @Expose
    private PhoneModel2 phoneModel;

    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    @SerializedName("expectedPrice")
    @Expose
    private Integer expectedPrice;


    @SerializedName("description")
    @Expose
    private String description;


    public PhoneModel2 getPhoneModel()
    {
        return phoneModel;
    }

    public void setQuantity(Integer quantity)
    {
        this.quantity = quantity;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setPhoneModel(PhoneModel2 phoneModel)
    {
        this.phoneModel = phoneModel;
    }

    public Integer getQuantity()
    {
        return quantity;
    }

    /**
     * Stores 0 in place of null, so after this call getExpectedPrice does not return null; Gson
     * and the Parcel constructor bypass this setter and can still leave the field null.
     */
    public void setExpectedPrice(Integer price)
    {
        this.expectedPrice = (price == null) ? Integer.valueOf(0) : price;
    }

    public Integer getExpectedPrice()
    {
        return expectedPrice;
    }

    public String getDescription()
    {
        return description;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public PhoneRequest()
    {

    }

    /**
     * Mirrors writeToParcel: Integer and Long fields come behind presence bytes, then price and
     * color come through readValue. readValue relies on the type tag writeValue put before each
     * value, so null comes back as null.
     */
    protected PhoneRequest(Parcel in)
    {
        phoneModel = in.readParcelable(PhoneModel2.class.getClassLoader());
        quantity = in.readByte() == 0x00 ? null : in.readInt();
        expectedPrice = in.readByte() == 0x00 ? null : in.readInt();
        description = in.readString();
        id = in.readByte() == 0x00 ? null : in.readLong();
        // The cast holds only while writeToParcel keeps writing price, an Integer or null, at this
        // position.
        price = (Integer) in.readValue(PhoneRequest.class.getClassLoader());
        color = (String) in.readValue(PhoneRequest.class.getClassLoader());
    }

    public static final Creator<PhoneRequest> CREATOR = new Creator<PhoneRequest>()
    {
        @Override
        public PhoneRequest createFromParcel(Parcel in)
        {
            return new PhoneRequest(in);
        }

        @Override
        public PhoneRequest[] newArray(int size)
        {
            return new PhoneRequest[ size ];
        }
    };

    /**
     * Writes the fields in the order the Parcel constructor expects, so any change here must be
     * matched there.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeParcelable(phoneModel, 1);
        if (quantity == null)
        {
            parcel.writeByte((byte) (0x00));
        }
        else
        {
            parcel.writeByte((byte) (0x01));
            parcel.writeInt(quantity);
        }
        // Writes 0x00 alone for null, otherwise 0x01 and the int; for example, an expectedPrice of
        // 5000 writes 0x01 then 5000.
        if (expectedPrice == null)
        {
            parcel.writeByte((byte) (0x00));
        }
        else
        {
            parcel.writeByte((byte) (0x01));
            parcel.writeInt(expectedPrice);
        }
        parcel.writeString(description);
        if (id == null)
        {
            parcel.writeByte((byte) (0x00));
        }
        else
        {
            parcel.writeByte((byte) (0x01));
            parcel.writeLong(id);
        }
        parcel.writeValue(price);
        parcel.writeValue(color);
    }

    /**
     * Declared after the methods, but Gson and the parcel code handle price and color like the
     * fields above.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("color")
    @Expose
    private String color;

    /**
     * The minimum order quantity, kept in quantity.
     */
    public Integer getMinOrderQty() {
        // Returns the same field as getQuantity and getQty.
        return quantity;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The phone model, the same as getPhoneModel().
     */
    public PhoneModel2 getModel() {
        return phoneModel;
    }

    /**
     * The phone model, the same as getPhoneModel().
     */
    public PhoneModel2 getProduct() {
        return phoneModel;
    }

    /**
     * The quantity, kept in quantity.
     */
    public Integer getQty() {
        return quantity;
    }
}
