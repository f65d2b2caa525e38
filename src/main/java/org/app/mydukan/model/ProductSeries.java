/*
 * Holds one series of a brand's products, read by Gson from JSON and parcelled inside Brand
 * through this class's CREATOR. writeToParcel and the Parcel constructor walk seriesId, position,
 * name and active in the same order.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A series of a brand's products; the active one is shown.
 */
public class ProductSeries implements Parcelable {

    @SerializedName("seriesId")
    @Expose
    private String seriesId;
    /**
     * A primitive int, so a missing JSON key leaves it 0.
     */
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A boxed Boolean, so it can be null when the key is missing, as well as true or false;
     * callers that unbox it need a null check.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;

    public ProductSeries() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ProductSeries(Parcel in) {
        seriesId = (String) in.readValue(ProductSeries.class.getClassLoader());
        // writeValue boxed position to Integer, so this cast and unboxing match it.
        position = (Integer) in.readValue(ProductSeries.class.getClassLoader());
        name = (String) in.readValue(ProductSeries.class.getClassLoader());
        // Unlike position, a null here is kept and comes back as null.
        active = (Boolean) in.readValue(ProductSeries.class.getClassLoader());
    }

    public String getSeriesId() {
        return seriesId;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the boxed value, so a null passes straight through to the caller.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(seriesId);
        dest.writeValue(position);
        dest.writeValue(name);
        dest.writeValue(active);
    }

    public static final Parcelable.Creator<ProductSeries> CREATOR = new Parcelable.Creator<ProductSeries>() {
        @Override
        public ProductSeries createFromParcel(Parcel in) {
            return new ProductSeries(in);
        }

        @Override
        public ProductSeries[] newArray(int size) {
            return new ProductSeries[size];
        }
    };
}
