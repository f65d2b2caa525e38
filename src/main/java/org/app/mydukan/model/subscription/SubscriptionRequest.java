/*
 * A request body that the caller fills through setSubscriptionId and setUsers; Gson writes the
 * fields under the keys subscriptionId and users. setUsers stores the caller's list itself, so
 * later changes to that list show in the body.
 */
package org.app.mydukan.model.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.subscription.SubscriptionUser;

/**
 * A subscription bought, for the users it covers.
 */
public class SubscriptionRequest {

    @SerializedName("subscriptionId")
    @Expose
    private String subscriptionId;
    @SerializedName("users")
    @Expose
    private List<SubscriptionUser> users;

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public List<SubscriptionUser> getUsers() {
        return users;
    }

    public void setUsers(List<SubscriptionUser> users) {
        this.users = users;
    }
}
