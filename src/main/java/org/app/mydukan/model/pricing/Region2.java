/*
 * Holds a state's id, name and list of cities, filled by Gson from JSON. It copies all three
 * through a Parcel in the order id, name, cities, and the Parcel constructor repeats that order.
 * The cities list is the only mutable part, replaced as a whole through setCities.
 */
package org.app.mydukan.model.pricing;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A state with its cities.
 */
public class Region2 implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("cities")
    @Expose
    private List<City> cities;

    public Region2() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Region2(Parcel in) {
        id = (String) in.readValue(Region2.class.getClassLoader());
        name = (String) in.readValue(Region2.class.getClassLoader());
        // writeValue wrote the list element by element, each with City's class name. readValue
        // rebuilds it as an ArrayList through City's CREATOR, using this loader to find that
        // class.
        cities = (List<City>) in.readValue(Region2.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    /**
     * Stores the given list itself without copying it, so later changes the caller makes to that
     * list show up here.
     */
    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(cities);
    }

    public static final Parcelable.Creator<Region2> CREATOR = new Parcelable.Creator<Region2>() {
        @Override
        public Region2 createFromParcel(Parcel in) {
            return new Region2(in);
        }

        @Override
        public Region2[] newArray(int size) {
            return new Region2[size];
        }
    };
}
