/*
 * Holds a category as Gson fills it from JSON and lets it pass between screens as a Parcelable.
 * writeToParcel writes id, name and description in that order, and the Parcel constructor must
 * read them back in the same order.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product category with its name and description.
 */
public class Category implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;

    public Category() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Category(Parcel in) {
        // readValue returns Object, hence the casts; a null field written by writeValue comes back
        // as null.
        id = (String) in.readValue(Category.class.getClassLoader());
        name = (String) in.readValue(Category.class.getClassLoader());
        description = (String) in.readValue(Category.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which is what lets a null string survive the
        // round trip.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(description);
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
