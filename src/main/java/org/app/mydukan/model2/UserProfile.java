/*
 * Holds a user profile that Gson reads from JSON and that is passed between components as a
 * Parcel: names, contact, titles, photo URL, counts, follow status, verification, open flags, a
 * selected flag and hashtags. The Parcel constructor and writeToParcel move the twenty-one fields
 * in one fixed order. Several accessors share fields: getUserId returns id; getPhone, getPhoneNo
 * and getMobile return contactNumber, which setPhone sets; getProfileImage and getImageUrl return
 * profilePhotoUrl; getFollowStatus and setFollowStatus use userFollowStatus.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A user as the network screens show it: names, titles, counts, follow status and settings.
 */
public class UserProfile implements Parcelable {

    /**
     * The id is text here, unlike the numeric ids of the order and phone classes.
     */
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
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("industry")
    @Expose
    private String industry;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("mainTitle")
    @Expose
    private String mainTitle;
    @SerializedName("subTitle")
    @Expose
    private String subTitle;
    @SerializedName("profilePhotoUrl")
    @Expose
    private String profilePhotoUrl;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * Boxed, so it may be null when absent, while followingCount below is a primitive that
     * defaults to 0. A caller unboxing followersCount must check for null first.
     */
    @SerializedName("followersCount")
    @Expose
    private Integer followersCount;
    @SerializedName("followingCount")
    @Expose
    private int followingCount;
    /**
     * Primitive int, so it is 0 when the JSON omits userFollowStatus. getFollowStatus and
     * setFollowStatus read and write this same field.
     */
    @SerializedName("userFollowStatus")
    @Expose
    private int userFollowStatus;
    /**
     * Boxed Boolean, so an absent key means null, unlike the primitive open flags below, which
     * default to false.
     */
    @SerializedName("verified")
    @Expose
    private Boolean verified;
    /**
     * openFollow, openMessage and openProfile have setters but no getters in this class.
     * writeToParcel still writes them.
     */
    @SerializedName("openFollow")
    @Expose
    private boolean openFollow;
    @SerializedName("openMessage")
    @Expose
    private boolean openMessage;
    @SerializedName("openProfile")
    @Expose
    private boolean openProfile;
    @SerializedName("selected")
    @Expose
    private boolean selected;
    /**
     * writeToParcel writes this list item by item, so each Hashtag must be of a type
     * Parcel.writeValue can write.
     */
    @SerializedName("hashtags")
    @Expose
    private List<Hashtag> hashtags;

    /**
     * No-argument constructor for callers that build a profile through setters. Gson can also use
     * it when it creates instances.
     */
    public UserProfile() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserProfile(Parcel in) {
        // Each cast matches the type written at the same position in writeToParcel.
        id = (String) in.readValue(UserProfile.class.getClassLoader());
        name = (String) in.readValue(UserProfile.class.getClassLoader());
        email = (String) in.readValue(UserProfile.class.getClassLoader());
        contactNumber = (String) in.readValue(UserProfile.class.getClassLoader());
        role = (String) in.readValue(UserProfile.class.getClassLoader());
        industry = (String) in.readValue(UserProfile.class.getClassLoader());
        designation = (String) in.readValue(UserProfile.class.getClassLoader());
        location = (String) in.readValue(UserProfile.class.getClassLoader());
        mainTitle = (String) in.readValue(UserProfile.class.getClassLoader());
        subTitle = (String) in.readValue(UserProfile.class.getClassLoader());
        profilePhotoUrl = (String) in.readValue(UserProfile.class.getClassLoader());
        createdDate = (String) in.readValue(UserProfile.class.getClassLoader());
        followersCount = (Integer) in.readValue(UserProfile.class.getClassLoader());
        // followingCount and userFollowStatus were written as boxed ints, so the Integer casts
        // unbox them back into the primitives without meeting a null.
        followingCount = (Integer) in.readValue(UserProfile.class.getClassLoader());
        userFollowStatus = (Integer) in.readValue(UserProfile.class.getClassLoader());
        // verified was written from a boxed field, so it may come back null, and it is assigned
        // without unboxing.
        verified = (Boolean) in.readValue(UserProfile.class.getClassLoader());
        // The four boolean flags were written from primitives, so the Booleans read here are never
        // null, and unboxing them cannot fail.
        openFollow = (Boolean) in.readValue(UserProfile.class.getClassLoader());
        openMessage = (Boolean) in.readValue(UserProfile.class.getClassLoader());
        openProfile = (Boolean) in.readValue(UserProfile.class.getClassLoader());
        selected = (Boolean) in.readValue(UserProfile.class.getClassLoader());
        // The list comes back from readValue as an ArrayList of the items that were written. The
        // cast is unchecked.
        hashtags = (List<Hashtag>) in.readValue(UserProfile.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getRole() {
        return role;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    public int getUserFollowStatus() {
        return userFollowStatus;
    }

    public void setUserFollowStatus(int userFollowStatus) {
        this.userFollowStatus = userFollowStatus;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setOpenFollow(boolean openFollow) {
        this.openFollow = openFollow;
    }

    public void setOpenMessage(boolean openMessage) {
        this.openMessage = openMessage;
    }

    public void setOpenProfile(boolean openProfile) {
        this.openProfile = openProfile;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Hashtag> getHashtags() {
        return hashtags;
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

    public void setPhone(String phone) {
        // Changes the value that getContactNumber, getPhone, getPhoneNo and getMobile all return.
        this.contactNumber = phone;
    }

    /**
     * The phone number, kept in contactNumber.
     */
    public String getPhoneNo() {
        return contactNumber;
    }

    /**
     * The phone number, kept in contactNumber.
     */
    public String getMobile() {
        return contactNumber;
    }

    /**
     * The photo's URL, kept in profilePhotoUrl.
     */
    public String getProfileImage() {
        return profilePhotoUrl;
    }

    /**
     * The photo's URL, kept in profilePhotoUrl.
     */
    public String getImageUrl() {
        return profilePhotoUrl;
    }

    /**
     * The hashtags, kept in hashtags.
     */
    public List<Hashtag> getHashTags() {
        return hashtags;
    }

    /**
     * The follow status, kept in userFollowStatus.
     */
    public int getFollowStatus() {
        return userFollowStatus;
    }

    public void setFollowStatus(int followStatus) {
        // Writes userFollowStatus, the same field setUserFollowStatus writes.
        this.userFollowStatus = followStatus;
    }


    @Override
    public int describeContents() {
        // Zero reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format and must match the Parcel constructor line for line.
        // Moving a line misplaces every later field and breaks the casts.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(email);
        dest.writeValue(contactNumber);
        dest.writeValue(role);
        dest.writeValue(industry);
        dest.writeValue(designation);
        dest.writeValue(location);
        dest.writeValue(mainTitle);
        dest.writeValue(subTitle);
        dest.writeValue(profilePhotoUrl);
        dest.writeValue(createdDate);
        // followersCount may be null and is then written as a null marker. The primitives after it
        // are boxed by writeValue.
        dest.writeValue(followersCount);
        dest.writeValue(followingCount);
        dest.writeValue(userFollowStatus);
        dest.writeValue(verified);
        dest.writeValue(openFollow);
        dest.writeValue(openMessage);
        dest.writeValue(openProfile);
        dest.writeValue(selected);
        dest.writeValue(hashtags);
    }

    /**
     * Public CREATOR field the platform uses to rebuild a UserProfile, including the user and
     * subscribedUser fields of OrderDetails.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new UserProfile[size];
        }
    };
}
