/*
 * Carries one profilePhotoUrl string in a JSON body; it has only a setter, so the caller sets the
 * URL before the request is serialized.
 */
package org.app.mydukan.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body with profilePhotoUrl.
 */
public class ProfilePhotoRequest {

    @SerializedName("profilePhotoUrl")
    @Expose
    private String profilePhotoUrl;

    public void setProfilePhotoUrl(String profilePhotoUrl) {
        this.profilePhotoUrl = profilePhotoUrl;
    }
}
