/*
 * Holds one city's id and name from JSON and carries them through a Parcel, for example as
 * elements of Region2's cities list. writeToParcel writes id then name, and the Parcel constructor
 * reads them in that same order. Since both are Strings, changing the order on one side alone
 * would swap the two values with no error.
 */
package org.app.mydukan.model.pricing;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city of a state.
 */
public class City implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public City() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected City(Parcel in) {
        id = (String) in.readValue(City.class.getClassLoader());
        name = (String) in.readValue(City.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
    }

    /**
     * CREATOR rebuilds each City, for example when a Region2's city list is read back.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
