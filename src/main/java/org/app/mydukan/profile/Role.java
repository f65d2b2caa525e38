/*
 * Describes one role as JSON and as a Parcelable: its id, name, description and a UserType. The
 * parcel constructor reads the four fields in the order writeToParcel writes them.
 * RoleListResponse carries a list of these. getType, getRoleType and getRoleInfo all return the
 * same type field.
 */
package org.app.mydukan.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.app.mydukan.model.UserType;

public class Role implements Parcelable {

    @SerializedName("typeRoleId")
    @Expose
    private String typeRoleId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * description has no getter. It is kept so that it survives JSON parsing and parcel round
     * trips.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("type")
    @Expose
    private UserType type;

    protected Role(Parcel in) {
        typeRoleId = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        // type is read last, matching its place in writeToParcel.
        type = (UserType) in.readValue(UserType.class.getClassLoader());

    }

    public Role() {

    }

    public String getTypeRoleId() {
        return typeRoleId;
    }

    public String getName() {
        return name;
    }

    public UserType getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(typeRoleId);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeValue(type);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Role> CREATOR = new Parcelable.Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };

    /**
     * The role's type, kept in type.
     */
    public UserType getRoleType() {
        return type;
    }

    /**
     * The role's type, kept in type.
     */
    public UserType getRoleInfo() {
        return type;
    }
}
