/*
 * Wraps a single name, which Gson fills from the "name" key. It passes through a Parcel as one
 * value, so writeToParcel and the Parcel constructor trivially stay in step.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type of a user role.
 */
public class UserType implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    public UserType() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserType(Parcel in) {
        // A null name is written as a null value and reads back as null.
        name = (String) in.readValue(UserType.class.getClassLoader());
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
        dest.writeValue(name);
    }

    /**
     * Android uses CREATOR to rebuild a UserType from a Parcel.
     */
    public static final Parcelable.Creator<UserType> CREATOR = new Parcelable.Creator<UserType>() {
        @Override
        public UserType createFromParcel(Parcel in) {
            return new UserType(in);
        }

        @Override
        public UserType[] newArray(int size) {
            return new UserType[size];
        }
    };
}
