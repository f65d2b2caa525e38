/*
 * Gson fills message and the version list from their JSON keys. version is declared as an
 * ArrayList, so Gson builds an ArrayList for it. The getter returns that field, or null if the key
 * is absent.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.app.mydukan.model.AppVersionInfo;

/**
 * Gson response wrapper holding a message and version.
 */
public class VersionResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("version")
    @Expose
    private ArrayList<AppVersionInfo> version;

    public String getMessage() {
        return message;
    }

    public ArrayList<AppVersionInfo> getVersion() {
        return version;
    }
}
