/*
 * Wraps a single price string that Gson reads from JSON and that can pass between screens as a
 * Parcelable. The class has no getter or setter for price, so the value is reached only through
 * Gson or parcelling.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One price of a product (user price or main price).
 */
public class PriceEntry implements Parcelable {

    @SerializedName("price")
    @Expose
    private String price;

    public PriceEntry() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PriceEntry(Parcel in) {
        // Reads the one value writeToParcel writes; a null price round-trips as null.
        price = (String) in.readValue(PriceEntry.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(price);
    }

    public static final Parcelable.Creator<PriceEntry> CREATOR = new Parcelable.Creator<PriceEntry>() {
        @Override
        public PriceEntry createFromParcel(Parcel in) {
            return new PriceEntry(in);
        }

        @Override
        public PriceEntry[] newArray(int size) {
            return new PriceEntry[size];
        }
    };
}
