/*
 * Holds one year of price drops as a year string and a list of monthly entries, filled from JSON
 * or by setters. It is Parcelable: the year goes first and the months follow as a typed list built
 * through PriceDropMonth.CREATOR. The Parcel constructor and writeToParcel must keep that order.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceDropSummary implements Parcelable
{
    @SerializedName("priceDropYear")
    @Expose
    private String priceDropYear;
    /**
     * Starts null and stays null when the JSON has no monthlyPriceDrops key.
     */
    @SerializedName("monthlyPriceDrops")
    @Expose
    private List<PriceDropMonth> monthlyPriceDrops = null;

    protected PriceDropSummary(Parcel in) {
        priceDropYear = in.readString();
        // createTypedArrayList returns a fresh list, or null when null was written, so an absent
        // month list stays absent.
        monthlyPriceDrops = in.createTypedArrayList(PriceDropMonth.CREATOR);
    }

    public static final Creator<PriceDropSummary> CREATOR = new Creator<PriceDropSummary>() {
        @Override
        public PriceDropSummary createFromParcel(Parcel in) {
            return new PriceDropSummary(in);
        }

        @Override
        public PriceDropSummary[] newArray(int size) {
            return new PriceDropSummary[size];
        }
    };

    public PriceDropSummary() {
    }

    public String getPriceDropYear() {
        return priceDropYear;
    }

    public void setPriceDropYear(String priceDropYear) {
        this.priceDropYear = priceDropYear;
    }

    public void setMonthlyPriceDrops(List<PriceDropMonth> monthlyPriceDrops) {
        this.monthlyPriceDrops = monthlyPriceDrops;
    }

    public List<PriceDropMonth> getMonthlyPriceDrops() {
        return monthlyPriceDrops;
    }

    @Override
    public String toString() {
        // Prints both fields, using the list's own toString for the months.
        return "ClassPojo [priceDropYear = " + priceDropYear + ", monthlyPriceDrops = " + monthlyPriceDrops + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.priceDropYear);
        dest.writeTypedList(this.monthlyPriceDrops);
    }

    /**
     * The year, the same as getPriceDropYear().
     */
    public String getYear() {
        return priceDropYear;
    }

    /**
     * The months, the same as getMonthlyPriceDrops().
     */
    public List<PriceDropMonth> getMonths() {
        return monthlyPriceDrops;
    }
}
