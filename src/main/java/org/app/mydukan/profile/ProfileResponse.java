/*
 * Reads a profile reply from JSON: a message, the completion status object under "profile" and the
 * onboarding status under "onboardCompleted". Each field stays null when its key is missing.
 */
package org.app.mydukan.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.app.mydukan.model.AddressStatus;

public class ProfileResponse {
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("profile")
    @Expose
    private ProfileStatus profile;

    /**
     * The onboardCompleted key maps to an AddressStatus object, not to a boolean.
     */
    @SerializedName("onboardCompleted")
    @Expose
    private AddressStatus onboardCompleted;

    public AddressStatus getOnboardCompleted() {
        return onboardCompleted;
    }

    public String getMessage() {
        return message;
    }

    public ProfileStatus getProfile() {
        return profile;
    }

}
