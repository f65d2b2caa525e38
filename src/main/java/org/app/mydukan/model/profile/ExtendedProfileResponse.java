/*
 * Gson reads message plus two ProfileStatus objects, onboardCompleted and profile, from the JSON
 * keys of the same names. Each getter returns its field as read, so either status is null when the
 * reply leaves its key out.
 */
package org.app.mydukan.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.app.mydukan.profile.ProfileStatus;

/**
 * The user's onboarding state: whether the address (onboardCompleted) and the profile are complete.
 */
public class ExtendedProfileResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("onboardCompleted")
    @Expose
    private ProfileStatus onboardCompleted;
    @SerializedName("profile")
    @Expose
    private ProfileStatus profile;

    public String getMessage() {
        return message;
    }

    public ProfileStatus getOnboardCompleted() {
        return onboardCompleted;
    }

    public ProfileStatus getProfile() {
        return profile;
    }
}
