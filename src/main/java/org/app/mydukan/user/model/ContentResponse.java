/*
 * Reads a reply whose "content" array becomes a list of UserProfile objects; content stays null
 * when the key is absent.
 */
package org.app.mydukan.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.app.mydukan.model2.UserProfile;

public class ContentResponse {
    @SerializedName("content")
    @Expose
    private List<UserProfile> content = null;

    public List<UserProfile> getContent() {
        return content;
    }
}
