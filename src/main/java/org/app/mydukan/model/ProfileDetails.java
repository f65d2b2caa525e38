/*
 * Holds another user's public profile as Gson reads it from JSON. It has getters only, so every
 * value comes from deserialization. Strings stay null and the int counts and flags default to 0 or
 * false when their keys are missing.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's public profile as another user sees it.
 */
public class ProfileDetails {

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
    @SerializedName("mainTitle")
    @Expose
    private String mainTitle;
    @SerializedName("subTitle")
    @Expose
    private String subTitle;
    /**
     * A count too large for an int fails deserialization rather than being stored.
     */
    @SerializedName("followersCount")
    @Expose
    private int followersCount;
    @SerializedName("followingCount")
    @Expose
    private int followingCount;
    /**
     * Kept as a plain int; this class gives no meaning to its values.
     */
    @SerializedName("userFollowStatus")
    @Expose
    private int userFollowStatus;
    /**
     * A primitive, so it is false when the JSON omits it.
     */
    @SerializedName("openFollow")
    @Expose
    private boolean openFollow;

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

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public int getUserFollowStatus() {
        return userFollowStatus;
    }

    public boolean isOpenFollow() {
        return openFollow;
    }
}
