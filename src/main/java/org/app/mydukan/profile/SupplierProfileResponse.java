/*
 * Gson-mapped reply holding a status code, a message and one SupplierProfile, Parcelable so the
 * reply can be passed on whole through a Parcel.
 */
package org.app.mydukan.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupplierProfileResponse implements Parcelable {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("profile")
    private SupplierProfile profile;

    public SupplierProfile getProfile() {
        return profile;
    }

    protected SupplierProfileResponse(Parcel in) {
        // readValue restores null for any of the three fields that was null when written.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // writeValue stores the profile with its class name; the loader given here lets readValue
        // find SupplierProfile.CREATOR.
        profile = (SupplierProfile) in.readValue(SupplierProfile.class.getClassLoader());
    }

    public SupplierProfileResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(profile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SupplierProfileResponse> CREATOR = new Parcelable.Creator<SupplierProfileResponse>() {
        @Override
        public SupplierProfileResponse createFromParcel(Parcel in) {
            return new SupplierProfileResponse(in);
        }

        @Override
        public SupplierProfileResponse[] newArray(int size) {
            return new SupplierProfileResponse[size];
        }
    };
}
