/*
 * Holds a server reply made of a status code, a message and a retailer profile. Gson fills it from
 * the JSON keys in the annotations, and it travels between Android components as a Parcelable. The
 * parcel constructor reads the three fields back in exactly the order writeToParcel writes them,
 * and CREATOR connects the two for the platform.
 */
package org.app.mydukan.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse implements Parcelable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("profile")
    @Expose
    private RetailerProfile profile;

    /**
     * Reads status, message and profile in write order. writeValue stores a type tag with each
     * value, so a null field comes back as null.
     */
    protected ApiResponse(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        profile = (RetailerProfile) in.readValue(RetailerProfile.class.getClassLoader());
    }

    public ApiResponse() {
    }

    public RetailerProfile getProfile() {
        return profile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(profile);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ApiResponse> CREATOR = new Parcelable.Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(Parcel in) {
            return new ApiResponse(in);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };
}
