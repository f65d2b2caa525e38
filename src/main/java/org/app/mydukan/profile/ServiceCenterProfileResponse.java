/*
 * Gson-mapped reply carrying a status code, a message and one ServiceCenterProfile, Parcelable so
 * the whole reply can be handed on through a Parcel.
 */
package org.app.mydukan.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceCenterProfileResponse implements Parcelable {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("profile")
    private ServiceCenterProfile profile;

    public ServiceCenterProfile getProfile() {
        return profile;
    }

    protected ServiceCenterProfileResponse(Parcel in) {
        // All three fields go through readValue, so a null status, message or profile is restored
        // as null.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        // writeValue stores the nested profile with its class name, and the class loader given
        // here lets readValue find ServiceCenterProfile.CREATOR to rebuild it.
        profile = (ServiceCenterProfile) in.readValue(ServiceCenterProfile.class.getClassLoader());
    }

    public ServiceCenterProfileResponse() {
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

    public static final Parcelable.Creator<ServiceCenterProfileResponse> CREATOR = new Parcelable.Creator<ServiceCenterProfileResponse>() {
        @Override
        public ServiceCenterProfileResponse createFromParcel(Parcel in) {
            return new ServiceCenterProfileResponse(in);
        }

        @Override
        public ServiceCenterProfileResponse[] newArray(int size) {
            return new ServiceCenterProfileResponse[size];
        }
    };
}
