/*
 * Gson fills "message" and parses the nested "user" object into a User, using that class's own key
 * mapping. Either field is null when its key is absent.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.app.mydukan.model.User;

/**
 * Gson response wrapper holding a message and user.
 */
public class ProfileResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user")
    @Expose
    private User user;

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
