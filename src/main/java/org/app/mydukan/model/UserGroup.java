/*
 * Gson fills a group's id, criteria and three flags from JSON, and the Parcelable methods let it
 * travel inside a Parcel, as User's groups list does. The Parcel constructor and writeToParcel
 * share one field order: id, criteria, active, priceGroup, schemeGroup. They must stay in step
 * because values are matched by position. The flags are independent booleans, so a group can be
 * both a price group and a scheme group, and each flag reads as false when its key is absent.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A group the user belongs to; price and scheme groups decide which prices and schemes are shown.
 */
public class UserGroup implements Parcelable {

    @SerializedName("userGroupId")
    @Expose
    private String userGroupId;
    @SerializedName("groupCriteria")
    @Expose
    private String groupCriteria;
    @SerializedName("active")
    @Expose
    private boolean active;
    @SerializedName("priceGroup")
    @Expose
    private boolean priceGroup;
    @SerializedName("schemeGroup")
    @Expose
    private boolean schemeGroup;

    public UserGroup() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserGroup(Parcel in) {
        userGroupId = (String) in.readValue(UserGroup.class.getClassLoader());
        groupCriteria = (String) in.readValue(UserGroup.class.getClassLoader());
        // Each flag was written as a boxed Boolean, so readValue returns a Boolean and the cast
        // unboxes it.
        active = (Boolean) in.readValue(UserGroup.class.getClassLoader());
        priceGroup = (Boolean) in.readValue(UserGroup.class.getClassLoader());
        schemeGroup = (Boolean) in.readValue(UserGroup.class.getClassLoader());
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public String getGroupCriteria() {
        return groupCriteria;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPriceGroup() {
        return priceGroup;
    }

    public boolean isSchemeGroup() {
        return schemeGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userGroupId);
        dest.writeValue(groupCriteria);
        dest.writeValue(active);
        dest.writeValue(priceGroup);
        dest.writeValue(schemeGroup);
    }

    /**
     * Android uses this CREATOR whenever a UserGroup is read from a Parcel, for example as an
     * element of User's groups.
     */
    public static final Parcelable.Creator<UserGroup> CREATOR = new Parcelable.Creator<UserGroup>() {
        @Override
        public UserGroup createFromParcel(Parcel in) {
            return new UserGroup(in);
        }

        @Override
        public UserGroup[] newArray(int size) {
            return new UserGroup[size];
        }
    };
}
