/*
 * Describes one discount slab: a quantity range from startRange to endRange, a percent, a value
 * and a priceAfterDiscount, all nullable. Gson maps startRange and endRange to the snake_case keys
 * start_range and end_range, and the other fields to their own names. Each field is parceled as a
 * presence byte followed by the value, in the same order in writeToParcel and the Parcel
 * constructor. getFrom, getTo, getDiscountPercent and getDiscountValue read the same fields as the
 * plain getters.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountTier implements Parcelable {

    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * The JSON key is start_range, unlike the camelCase keys elsewhere. Changing the annotation
     * changes what Gson reads and writes.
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
    /**
     * Stored as received; nothing in this class computes it from percent or value.
     */
    @SerializedName("priceAfterDiscount")
    @Expose
    private Integer priceAfterDiscount;

    public DiscountTier() {
    }

    /**
     * Reads six presence bytes, each followed by a value only when it is nonzero: a long for id,
     * an int for the rest. Example: a tier with only percent 10 set is read as bytes 0,0,0,1, then
     * int 10, then 0,0, leaving the other five fields null.
     */
    protected DiscountTier(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            startRange = null;
        } else {
            startRange = in.readInt();
        }
        if (in.readByte() == 0) {
            endRange = null;
        } else {
            endRange = in.readInt();
        }
        if (in.readByte() == 0) {
            percent = null;
        } else {
            percent = in.readInt();
        }
        if (in.readByte() == 0) {
            value = null;
        } else {
            value = in.readInt();
        }
        if (in.readByte() == 0) {
            priceAfterDiscount = null;
        } else {
            priceAfterDiscount = in.readInt();
        }
    }

    /**
     * Returns an Integer that may be null; unboxing it into an int throws NullPointerException.
     */
    public Integer getStartRange() {
        return startRange;
    }

    public void setStartRange(Integer startRange) {
        this.startRange = startRange;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (startRange == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(startRange);
        }
        if (endRange == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(endRange);
        }
        if (percent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(percent);
        }
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
        if (priceAfterDiscount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(priceAfterDiscount);
        }
    }

    /**
     * Android calls createFromParcel through this field; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<DiscountTier> CREATOR = new Creator<DiscountTier>() {
        @Override
        public DiscountTier createFromParcel(Parcel in) {
            return new DiscountTier(in);
        }

        @Override
        public DiscountTier[] newArray(int size) {
            return new DiscountTier[size];
        }
    };

    /**
     * The first quantity of the slab, kept in startRange.
     */
    public Integer getFrom() {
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
        return value;
    }
}
