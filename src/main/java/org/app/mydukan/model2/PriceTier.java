/*
 * Holds one price tier, filled by Gson from the annotated keys and passed as a Parcelable. A tier
 * has a start and end range, a percent, a value, a price after discount, a forAll flag and an
 * optional phone model. No method here computes anything from these numbers, so priceAfterDiscount
 * is stored as given and is not derived from percent or value. writeToParcel and the Parcel
 * constructor walk the fields in the same order: five nullable Integers behind 0x00/0x01 presence
 * bytes, forAll as one byte of 0x00, 0x01 or 0x02, and the model last through writeParcelable.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceTier implements Parcelable
{

    /**
     * The JSON uses the snake_case keys start_range and end_range for these two fields, unlike the
     * camelCase keys of the rest.
     */
    @SerializedName("start_range")
    @Expose
    private Integer startRange;
    @SerializedName("end_range")
    @Expose
    private Integer endRange;
    @SerializedName("percent")
    @Expose
    private Integer percent;
    @SerializedName("value")
    @Expose
    private Integer value;
    @SerializedName("priceAfterDiscount")
    @Expose
    private Integer priceAfterDiscount;
    @SerializedName("forAll")
    @Expose
    private Boolean forAll;

    /**
     * Starts null, so a tier parsed from JSON without a phoneModel key has no model.
     */
    @SerializedName("phoneModel")
    @Expose
    private PhoneModel2 phoneModel = null;


    public PriceTier()
    {
    }

    /**
     * Each Integer read first takes a presence byte, and 0x00 leaves the field null and skips the
     * int; for example, a null endRange makes the next read land on percent's presence byte.
     */
    protected PriceTier(Parcel in) {
        startRange = in.readByte() == 0x00 ? null : in.readInt();
        endRange = in.readByte() == 0x00 ? null : in.readInt();
        percent = in.readByte() == 0x00 ? null : in.readInt();
        value = in.readByte() == 0x00 ? null : in.readInt();
        priceAfterDiscount = in.readByte() == 0x00 ? null : in.readInt();
        byte forAllVal = in.readByte();
        // A byte of 0x02 restores null; otherwise nonzero is true and 0x00 is false.
        forAll = forAllVal == 0x02 ? null : forAllVal != 0x00;
        phoneModel = in.readParcelable(PhoneModel2.class.getClassLoader());
    }

    public static final Creator<PriceTier> CREATOR = new Creator<PriceTier>() {
        @Override
        public PriceTier createFromParcel(Parcel in) {
            return new PriceTier(in);
        }

        @Override
        public PriceTier[] newArray(int size) {
            return new PriceTier[size];
        }
    };

    public Integer getStartRange() {
        return startRange;
    }

    public void setForAll(Boolean forAll) {
        this.forAll = forAll;
    }

    public void setStartRange(Integer startRange) {
        this.startRange = startRange;
    }

    public void setPhoneModel(PhoneModel2 phoneModel) {
        this.phoneModel = phoneModel;
    }

    public Integer getEndRange() {
        return endRange;
    }

    public void setEndRange(Integer endRange) {
        this.endRange = endRange;
    }

    public Integer getPercent() {
        return percent;
    }

    public void setPercent(Integer percent) {
        this.percent = percent;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getPriceAfterDiscount() {
        return priceAfterDiscount;
    }

    public void setPriceAfterDiscount(Integer priceAfterDiscount) {
        this.priceAfterDiscount = priceAfterDiscount;
    }

    public Boolean getForAll() {
        return forAll;
    }

    public PhoneModel2 getPhoneModel() {
        return phoneModel;
    }

    /**
     * The order must stay in step with the Parcel constructor; for example, startRange 10,
     * endRange null and percent 5 write 0x01, 10, 0x00, 0x01, 5.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (startRange == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(startRange);
        }
        if (endRange == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(endRange);
        }
        if (percent == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(percent);
        }
        if (value == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(value);
        }
        if (priceAfterDiscount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(priceAfterDiscount);
        }
        // A null forAll writes 0x02, so it comes back null rather than false.
        if (forAll == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (forAll ? 0x01 : 0x00));
        }
        // writeParcelable marks a null model itself, so no presence byte is needed, and the
        // constructor reads the model last.
        dest.writeParcelable(phoneModel, 1);
    }

    /**
     * The first quantity of the slab, kept in startRange.
     */
    public Integer getFrom() {
        // Reads the same field as getStartRange, so setStartRange changes both.
        return startRange;
    }

    /**
     * The last quantity of the slab, kept in endRange.
     */
    public Integer getTo() {
        return endRange;
    }

    /**
     * The discount in percent, kept in percent.
     */
    public Integer getDiscountPercent() {
        return percent;
    }

    /**
     * The discount amount, kept in value.
     */
    public Integer getDiscountValue() {
        // Reads the same field as getValue and setValue, so a change through either is seen here.
        return value;
    }

    /**
     * Whether the slab holds for all models, kept in forAll.
     */
    public Boolean getAppliesToAll() {
        return forAll;
    }
}
