/*
 * The caller builds it through the two setters, and Gson writes it as JSON under the keys
 * userGroupId and groupCriteria. Only the id can be read back here; groupCriteria has no getter.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The group a user asks to join, by its criteria.
 */
public class UserGroupRequest {

    @SerializedName("userGroupId")
    @Expose
    private String userGroupId;
    @SerializedName("groupCriteria")
    @Expose
    private String groupCriteria;

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }

    public void setGroupCriteria(String groupCriteria) {
        this.groupCriteria = groupCriteria;
    }
}
