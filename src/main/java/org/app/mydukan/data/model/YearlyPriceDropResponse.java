/*
 * Gson-mapped response wrapping a list of PriceDropSummary items plus message, totalCount and
 * status strings, Parcelable so the whole response can be copied through a Parcel.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class YearlyPriceDropResponse implements Parcelable {

    @Expose
    @SerializedName("yearlyPriceDrops")
    private List<PriceDropSummary> yearlyPriceDrops;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Mapped as a String, so any arithmetic on the count needs parsing by the caller.
     */
    @Expose
    @SerializedName("totalCount")
    private String totalCount;
    @Expose
    @SerializedName("status")
    private String status;

    public List<PriceDropSummary> getYearlyPriceDrops() {
        return yearlyPriceDrops;
    }

    protected YearlyPriceDropResponse(Parcel in) {
        // writeList writes each element with writeValue, so PriceDropSummary must be a type Parcel
        // can write; a null list is written as length -1 and comes back here as an empty list, not
        // null.
        yearlyPriceDrops = new ArrayList<PriceDropSummary>();
        in.readList(yearlyPriceDrops, PriceDropSummary.class.getClassLoader());
        // The three strings follow the list in the same order writeToParcel uses.
        message = in.readString();
        totalCount = in.readString();
        status = in.readString();
    }


    public YearlyPriceDropResponse() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(yearlyPriceDrops);
        dest.writeString(message);
        dest.writeString(totalCount);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<YearlyPriceDropResponse> CREATOR = new Parcelable.Creator<YearlyPriceDropResponse>() {
        @Override
        public YearlyPriceDropResponse createFromParcel(Parcel in) {
            return new YearlyPriceDropResponse(in);
        }

        @Override
        public YearlyPriceDropResponse[] newArray(int size) {
            return new YearlyPriceDropResponse[size];
        }
    };
}
