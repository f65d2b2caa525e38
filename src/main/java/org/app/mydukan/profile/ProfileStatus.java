/*
 * Reads the "isCompleted" flag of a profile from JSON into a nullable Boolean.
 */
package org.app.mydukan.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileStatus {

    @SerializedName("isCompleted")
    @Expose
    private Boolean completed;

    public Boolean getCompleted() {
        return completed;
    }

    /**
     * False when "isCompleted" is absent.
     */
    public boolean isCompleted() {
        // The null check comes first so that unboxing never runs on null, which would throw
        // NullPointerException.
        return completed != null && completed;
    }

}
