/*
 * Holds app version data that Gson reads from JSON through the @SerializedName keys. It carries a
 * version id and a version string, created and last-updated values kept as strings, and four
 * flags: delete data, force update, active and log out user. There are getters only, so every
 * value comes from deserialization.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionInfo {

    @SerializedName("versionId")
    @Expose
    private String versionId;
    /**
     * Stays "0" when the JSON has no appVersion key, because Gson builds the object through the
     * implicit no-arg constructor, which runs this initializer, and then sets only the keys it
     * finds.
     */
    @SerializedName("appVersion")
    @Expose
    private String appVersion ="0";
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("deleteData")
    @Expose
    private boolean deleteData;
    @SerializedName("forceUpdate")
    @Expose
    private boolean forceUpdate;
    /**
     * Filled from the JSON key "isActive", although the field is named active.
     */
    @SerializedName("isActive")
    @Expose
    private boolean active;
    @SerializedName("logoutUser")
    @Expose
    private boolean logoutUser;
    @SerializedName("lastUpdatedOn")
    @Expose
    private String lastUpdatedOn;

    public String getVersionId() {
        return versionId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public boolean isDeleteData() {
        return deleteData;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLogoutUser() {
        return logoutUser;
    }

    public String getLastUpdatedOn() {
        return lastUpdatedOn;
    }
}
