/*
 * Scheme entry with a selected flag, a payout choice and a total value, mapped from JSON and
 * parcelable. totalValue is a nullable Double, so parceling puts a presence byte ahead of it. The
 * parcel constructor and writeToParcel keep one field order.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchemeSelection implements Parcelable {

    @SerializedName("schemeId")
    @Expose
    private String schemeId;
    @SerializedName("schemeName")
    @Expose
    private String schemeName;
    @SerializedName("selected")
    @Expose
    private boolean selected;
    /**
     * Read from the key payoutSelection as a primitive int, so it is 0 when that key is absent.
     */
    @SerializedName("payoutSelection")
    @Expose
    private int payoutSelection;
    @SerializedName("totalValue")
    @Expose
    private Double totalValue = 0.0;
    @SerializedName("schemeImageUrl")
    @Expose
    private String schemeImageUrl;

    protected SchemeSelection(Parcel in) {
        schemeId = in.readString();
        schemeName = in.readString();
        // The boolean travels over the parcel as a byte, 1 for true and 0 for false, matching the
        // writeByte call in writeToParcel.
        selected = in.readByte() != 0;
        payoutSelection = in.readInt();
        // A presence byte of 0 means null, and no double follows it; otherwise readDouble returns
        // the value. For example, a totalValue of 150.5 is written as byte 1 followed by 150.5.
        totalValue = in.readByte() == 0 ? null : in.readDouble();
        schemeImageUrl = in.readString();
    }

    public String getSchemeId() {
        return schemeId;
    }

    public void setTotalValue(Double totalValue) {
        this.totalValue = totalValue;
    }

    public static final Creator<SchemeSelection> CREATOR = new Creator<SchemeSelection>() {
        @Override
        public SchemeSelection createFromParcel(Parcel in) {
            return new SchemeSelection(in);
        }

        @Override
        public SchemeSelection[] newArray(int size) {
            return new SchemeSelection[size];
        }
    };

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public int getPayoutSelection() {
        return payoutSelection;
    }

    public Double getTotalValue() {
        return totalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSchemeImageUrl() {
        return schemeImageUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(schemeId);
        parcel.writeString(schemeName);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeInt(payoutSelection);
        // The null check is needed because writeDouble cannot take a null Double; only the
        // presence byte is written in that case.
        if (totalValue == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(totalValue);
        }
        parcel.writeString(schemeImageUrl);
    }
}
