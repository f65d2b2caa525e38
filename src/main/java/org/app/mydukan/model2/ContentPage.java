/*
 * Wraps the list of user profiles that Gson reads from the JSON key content; the list stays null
 * when the key is absent.
 */
package org.app.mydukan.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentPage {

    @Expose
    @SerializedName("content")
    private List<UserProfile> content = null;

    public List<UserProfile> getContent() {
        return content;
    }
}
