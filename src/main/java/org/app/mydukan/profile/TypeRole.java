/*
 * Wraps a single role id mapped from the JSON key typeRoleId and lets it cross a Parcel, as it
 * does when nested inside the two profile classes.
 */
package org.app.mydukan.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TypeRole implements Parcelable {

    @Expose
    @SerializedName("typeRoleId")
    private String typeRoleId;

    public String getTypeRoleId() {
        return typeRoleId;
    }

    public void setTypeRoleId(String typeRoleId) {
        this.typeRoleId = typeRoleId;
    }

    protected TypeRole(Parcel in) {
        // readValue pairs with the writeValue in writeToParcel and restores a null id as null.
        typeRoleId = (String) in.readValue(String.class.getClassLoader());
    }

    public TypeRole() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(typeRoleId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The profile classes' readValue calls reach this CREATOR to rebuild the role.
     */
    public static final Parcelable.Creator<TypeRole> CREATOR = new Parcelable.Creator<TypeRole>() {
        @Override
        public TypeRole createFromParcel(Parcel in) {
            return new TypeRole(in);
        }

        @Override
        public TypeRole[] newArray(int size) {
            return new TypeRole[size];
        }
    };
}
