/*
 * Gson reads status, message and users from the JSON keys of those names, and the getters hand
 * them back unchanged. status is boxed, so a reply without it gives null rather than zero, and
 * users may likewise be null.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.User;

/**
 * Gson response wrapper holding a message and users.
 */
public class UsersResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("users")
    @Expose
    private List<User> users;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<User> getUsers() {
        return users;
    }
}
