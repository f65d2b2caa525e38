/*
 * Carries a user account both ways. Gson fills the fields from the JSON keys named in
 * @SerializedName, and the Parcelable methods copy the same seventeen fields into and out of an
 * Android Parcel. writeToParcel and the Parcel constructor must list the fields in one shared
 * order, because values are read back by position, not by name. Android rebuilds the object
 * through CREATOR, which calls that constructor. There are no setters, so after parsing or
 * unparcelling the fields change only by building a new object.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's account: contact details, address, type, role, industries, groups and subscriptions.
 */
public class User implements Parcelable {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;
    @SerializedName("userProfileStatus")
    @Expose
    private boolean userProfileStatus;
    @SerializedName("approved")
    @Expose
    private boolean approved;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("userTypeId")
    @Expose
    private String userTypeId;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("address")
    @Expose
    private org.app.mydukan.request.Address2 address;
    @SerializedName("industries")
    @Expose
    private List<Industry> industries;
    @SerializedName("groups")
    @Expose
    private ArrayList<UserGroup> groups;
    @SerializedName("subscriptions")
    @Expose
    private List<UserSubscription> subscriptions;
    @SerializedName("deleted")
    @Expose
    private boolean deleted;
    @SerializedName("locked")
    @Expose
    private boolean locked;

    /**
     * The empty constructor lets Gson create an instance before it sets the fields by reflection.
     */
    public User() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected User(Parcel in) {
        // Each read passes this class's loader, so custom objects nested by writeValue, such as
        // UserGroup elements in groups, can be found by class name.
        accessToken = (String) in.readValue(User.class.getClassLoader());
        // The booleans were written boxed as Boolean, so readValue returns a Boolean that the cast
        // unboxes. They are never written as null because the fields are primitive.
        userProfileStatus = (Boolean) in.readValue(User.class.getClassLoader());
        approved = (Boolean) in.readValue(User.class.getClassLoader());
        id = (String) in.readValue(User.class.getClassLoader());
        name = (String) in.readValue(User.class.getClassLoader());
        email = (String) in.readValue(User.class.getClassLoader());
        contactNumber = (String) in.readValue(User.class.getClassLoader());
        location = (String) in.readValue(User.class.getClassLoader());
        userType = (String) in.readValue(User.class.getClassLoader());
        userTypeId = (String) in.readValue(User.class.getClassLoader());
        role = (String) in.readValue(User.class.getClassLoader());
        address = (org.app.mydukan.request.Address2) in.readValue(User.class.getClassLoader());
        // readValue hands back the list written by writeValue as an ArrayList, so the unchecked
        // casts to List and ArrayList hold. UserGroup and UserSubscription elements are rebuilt
        // through their own CREATOR.
        industries = (List<Industry>) in.readValue(User.class.getClassLoader());
        groups = (ArrayList<UserGroup>) in.readValue(User.class.getClassLoader());
        subscriptions = (List<UserSubscription>) in.readValue(User.class.getClassLoader());
        deleted = (Boolean) in.readValue(User.class.getClassLoader());
        locked = (Boolean) in.readValue(User.class.getClassLoader());
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean getUserProfileStatus() {
        return userProfileStatus;
    }

    public boolean isApproved() {
        return approved;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getLocation() {
        return location;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public String getRole() {
        return role;
    }

    public org.app.mydukan.request.Address2 getAddress() {
        return address;
    }

    public List<Industry> getIndustries() {
        return industries;
    }

    public ArrayList<UserGroup> getGroups() {
        return groups;
    }

    public List<UserSubscription> getSubscriptions() {
        return subscriptions;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * The user's id, kept in id.
     */
    public String getUserId() {
        return id;
    }

    /**
     * The phone number, kept in contactNumber.
     */
    public String getPhone() {
        return contactNumber;
    }


    /**
     * Returning 0 declares no special contents, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. Inserting, removing or moving
        // one line without the same change there shifts every later read onto the wrong value and
        // can make a cast fail.
        dest.writeValue(accessToken);
        dest.writeValue(userProfileStatus);
        dest.writeValue(approved);
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(email);
        dest.writeValue(contactNumber);
        dest.writeValue(location);
        dest.writeValue(userType);
        dest.writeValue(userTypeId);
        dest.writeValue(role);
        // writeValue needs address, each list element and the lists themselves to be types Parcel
        // can write, such as Parcelable or Serializable, or it throws at run time.
        dest.writeValue(address);
        dest.writeValue(industries);
        dest.writeValue(groups);
        dest.writeValue(subscriptions);
        dest.writeValue(deleted);
        dest.writeValue(locked);
    }

    /**
     * Android calls createFromParcel to rebuild one User, and newArray to allocate a typed array
     * when it unparcels arrays of them.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
