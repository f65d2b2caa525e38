/*
 * Holds one user read from JSON, mapping the keys "id", "name", "userMstTypeName",
 * "userFollowStatus" and "profilePhotoUrl" onto shorter field names. It is Serializable so it can
 * be passed whole. Only the follow status can be changed after parsing.
 */
package org.app.mydukan.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetail implements Serializable {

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
     * A boxed Integer, so a missing key leaves null rather than 0; callers must check it before
     * unboxing.
     */
    @SerializedName("userFollowStatus")
    @Expose
    private Integer followStatus;
    @SerializedName("profilePhotoUrl")
    @Expose
    private String photoUrl;

    public String getUserId() {
        return userId;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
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
    public String getPhotoUrl() {
        return photoUrl;
    }
}
