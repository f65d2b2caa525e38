/*
 * Holds one phone offer read from JSON by Gson through the @SerializedName keys, and carries it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must walk
 * the fields in the same order. Nullable Integer and Long values go behind a 0x00/0x01 presence
 * byte, each nullable Boolean becomes one byte of 0x00, 0x01 or 0x02 for null, and the phone model
 * is nested through writeParcelable. The fields confirmQuantity and available are set only through
 * their setters and are not written to the parcel, so a copy rebuilt from a parcel has 0 and false
 * there.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneOffer implements Parcelable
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

    @SerializedName("price")
    @Expose
    private Integer price;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("limitedTime")
    @Expose
    private Boolean limitedTime;

    @SerializedName("limitedStock")
    @Expose
    private Boolean limitedStock;

    @SerializedName("priceIncreased")
    @Expose
    private Boolean priceIncreased;

    @SerializedName("priceDecreased")
    @Expose
    private Boolean priceDecreased;

    /**
     * A primitive int, so it is never null and stays 0 until a value is set.
     */
    @SerializedName("confirmQuantity")
    @Expose
    private int confirmQuantity;

    /**
     * Kept only in memory, because writeToParcel does not write it, while rank below is written
     * last in the parcel.
     */
    private boolean available;
    private int rank;

    /**
     * Reads the fields back in writeToParcel's order. For example, a presence byte of 0x00 for
     * quantity leaves it null and consumes no int, so the next read lands on price's presence
     * byte.
     */
    protected PhoneOffer(Parcel in)
    {
        // id is read here and again below because writeToParcel writes it at the start and again
        // before rank; both reads must stay, or every later field would be read from the wrong
        // offset.
        id = in.readByte() == 0x00 ? null : in.readLong();
        phoneModel = in.readParcelable(PhoneModel2.class.getClassLoader());
        quantity = in.readByte() == 0x00 ? null : in.readInt();
        price = in.readByte() == 0x00 ? null : in.readInt();
        description = in.readString();
        byte limitedTimeVal = in.readByte();
        // A byte of 0x02 means null, any other nonzero byte is true and 0x00 is false, matching
        // the three values written for each Boolean.
        limitedTime = limitedTimeVal == 0x02 ? null : limitedTimeVal != 0x00;
        byte limitedStockVal = in.readByte();
        limitedStock = limitedStockVal == 0x02 ? null : limitedStockVal != 0x00;
        byte priceIncreasedVal = in.readByte();
        priceIncreased = priceIncreasedVal == 0x02 ? null : priceIncreasedVal != 0x00;
        byte priceDecreasedVal = in.readByte();
        priceDecreased = priceDecreasedVal == 0x02 ? null : priceDecreasedVal != 0x00;
        // This is the second copy of id, and it replaces the value read at the top with the one
        // written just before rank.
        id = in.readByte() == 0x00 ? null : in.readLong();
        rank = in.readInt();
    }

    /**
     * Android uses this to rebuild offers from a parcel, one object per createFromParcel call, and
     * to size arrays of them.
     */
    public static final Creator<PhoneOffer> CREATOR = new Creator<PhoneOffer>()
    {
        @Override
        public PhoneOffer createFromParcel(Parcel in)
        {
            return new PhoneOffer(in);
        }

        @Override
        public PhoneOffer[] newArray(int size)
        {
            return new PhoneOffer[ size ];
        }
    };

    public Long getId()
    {
        return id;
    }

    public void setConfirmQuantity(int confirmQuantity)
    {
        this.confirmQuantity = confirmQuantity;
    }

    public void setLimitedTime(Boolean limitedTime)
    {
        this.limitedTime = limitedTime;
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

    public void setAvailable(boolean available)
    {
        this.available = available;
    }

    public PhoneModel2 getPhoneModel()
    {
        return phoneModel;
    }

    public void setRank(int rank)
    {
        this.rank = rank;
    }

    public void setLimitedStock(Boolean limitedStock)
    {
        this.limitedStock = limitedStock;
    }

    public void setPrice(Integer price)
    {
        this.price = price;
    }

    public Integer getQuantity()
    {
        return quantity;
    }

    public void setPriceIncreased(Boolean priceIncreased)
    {
        this.priceIncreased = priceIncreased;

    }

    public Integer getPrice()
    {
        return price;
    }

    public void setPriceDecreased(Boolean priceDecreased)
    {
        this.priceDecreased = priceDecreased;

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getDescription()
    {
        return description;
    }

    public PhoneOffer()
    {

    }

    public boolean isAvailable()
    {
        return available;
    }

    public int getConfirmQuantity()
    {
        return confirmQuantity;
    }

    public int getRank()
    {
        return rank;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; changing the order or the
     * byte codes on one side only breaks decoding of everything after the change.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        // The presence byte is 0x00 alone for null, or 0x01 followed by the 8-byte long, so an id
        // of 42 takes nine bytes.
        if (id == null)
        {
            parcel.writeByte((byte) (0x00));
        }
        else
        {
            parcel.writeByte((byte) (0x01));
            parcel.writeLong(id);
        }
        // writeParcelable marks a null model itself, so no presence byte precedes it; flag 1 is
        // passed on to the model's own writeToParcel.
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
        if (price == null)
        {
            parcel.writeByte((byte) (0x00));
        }
        else
        {
            parcel.writeByte((byte) (0x01));
            parcel.writeInt(price);
        }
        parcel.writeString(description);
        // Tri-state byte: null is 0x02, true is 0x01 and false is 0x00, so limitedTime ==
        // Boolean.FALSE writes 0x00.
        if (limitedTime == null)
        {
            parcel.writeByte((byte) (0x02));
        }
        else
        {
            parcel.writeByte((byte) (limitedTime ? 0x01 : 0x00));
        }
        if (limitedStock == null)
        {
            parcel.writeByte((byte) (0x02));
        }
        else
        {
            parcel.writeByte((byte) (limitedStock ? 0x01 : 0x00));
        }
        if (priceIncreased == null)
        {
            parcel.writeByte((byte) (0x02));
        }
        else
        {
            parcel.writeByte((byte) (priceIncreased ? 0x01 : 0x00));
        }
        if (priceDecreased == null)
        {
            parcel.writeByte((byte) (0x02));
        }
        else
        {
            parcel.writeByte((byte) (priceDecreased ? 0x01 : 0x00));
        }
        // Writes id a second time; the Parcel constructor consumes it just before rank.
        if (id == null)
        {
            parcel.writeByte((byte) (0x00));
        }
        else
        {
            parcel.writeByte((byte) (0x01));
            parcel.writeLong(id);
        }
        parcel.writeInt(rank);
    }

    /**
     * The minimum order quantity, kept in quantity.
     */
    public Integer getMinOrderQty() {
        // Shares its value with getQty and getQuantity, so setQuantity changes all three.
        return quantity;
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
     * The offered price, kept in price.
     */
    public Integer getOfferPrice() {
        return price;
    }

    /**
     * The quantity, kept in quantity.
     */
    public Integer getQty() {
        return quantity;
    }
}
