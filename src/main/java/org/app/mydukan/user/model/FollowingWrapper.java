/*
 * Unwraps one JSON entry whose "followingUser" object becomes a UserSummary, which is null when
 * the key is missing.
 */
package org.app.mydukan.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowingWrapper {
    @SerializedName("followingUser")
    @Expose
    private UserSummary followingUser;

    public UserSummary getFollowingUser() {
        return followingUser;
    }
}
