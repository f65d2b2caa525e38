/*
 * Reads a list of roles from a server reply together with a status code, message and type id, and
 * passes it between components as a Parcelable. writeToParcel writes the three scalars and then
 * the list. The parcel constructor reads them back in that order into a fresh ArrayList.
 */
package org.app.mydukan.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RoleListResponse implements Parcelable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("typeId")
    @Expose
    private String typeId;
    /**
     * Stays null after Gson parsing when the reply has no "roles" key. After reading from a parcel
     * it is always a list object, because the constructor creates one.
     */
    @SerializedName("roles")
    @Expose
    private List<Role> roles = null;

    protected RoleListResponse(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        typeId = (String) in.readValue(String.class.getClassLoader());
        // readList fills the given list, so it must exist first
        roles = new ArrayList<>();
        in.readList(roles, Role.class.getClassLoader());
    }

    public RoleListResponse() {
    }

    public String getMessage() {
        return message;
    }

    public List<Role> getRoles() {
        return roles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
        dest.writeValue(typeId);
        // writeList stores each Role with its type, and Role's CREATOR rebuilds the roles on the
        // reading side through the loader passed to readList.
        dest.writeList(roles);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RoleListResponse> CREATOR = new Parcelable.Creator<RoleListResponse>() {
        @Override
        public RoleListResponse createFromParcel(Parcel in) {
            return new RoleListResponse(in);
        }

        @Override
        public RoleListResponse[] newArray(int size) {
            return new RoleListResponse[size];
        }
    };
}
