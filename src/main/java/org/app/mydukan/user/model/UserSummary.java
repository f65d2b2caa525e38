/*
 * Holds the short form of a user read from JSON, using the same keys as UserDetail, and is what
 * FollowingWrapper returns. Only the follow status can be changed after parsing, and unlike
 * UserDetail it is not Serializable.
 */
package org.app.mydukan.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSummary {

    @SerializedName("id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("userMstTypeName")
    @Expose
    private String typeName;
    /**
     * An Integer, so null stands for a missing key, and unboxing it without a check would throw.
     */
    @SerializedName("userFollowStatus")
    @Expose
    private Integer followStatus;
    @SerializedName("profilePhotoUrl")
    @Expose
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
    public String getTypeName() {
        return typeName;
    }
    public Integer getFollowStatus() {
        return followStatus;
    }
}
