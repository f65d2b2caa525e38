/*
 * Holds a server reply made of a status, a message and one CompanyProfile, filled by Gson from the
 * @SerializedName keys, and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must stay in step, field by field, and Android rebuilds instances
 * through CREATOR.
 */
package org.app.mydukan.profile;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope around a single CompanyProfile. status and message have no getters but are still
 * parcelled.
 */
public class CompanyProfile2 implements Parcelable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("profile")
    @Expose
    private CompanyProfile profile;

    public CompanyProfile2() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CompanyProfile2(Parcel in) {
        // readValue reads the type tag that writeValue wrote, so a null status, message or profile
        // comes back as null; the class loader is passed so the profile's class can be resolved
        // while reading.
        status = (Integer) in.readValue(CompanyProfile2.class.getClassLoader());
        message = (String) in.readValue(CompanyProfile2.class.getClassLoader());
        profile = (CompanyProfile) in.readValue(CompanyProfile2.class.getClassLoader());
    }

    public CompanyProfile getProfile() {
        return profile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue writes a type tag before the value, which is why nulls survive the round
        // trip.
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(profile);
    }

    /**
     * Android calls createFromParcel when unparcelling one object and newArray when it needs an
     * array of this type.
     */
    public static final Parcelable.Creator<CompanyProfile2> CREATOR = new Parcelable.Creator<CompanyProfile2>() {
        @Override
        public CompanyProfile2 createFromParcel(Parcel in) {
            return new CompanyProfile2(in);
        }

        @Override
        public CompanyProfile2[] newArray(int size) {
            return new CompanyProfile2[size];
        }
    };
}
