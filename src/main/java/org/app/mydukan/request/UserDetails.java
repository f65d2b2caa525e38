/*
 * Gathers a user's id, name, email, type, address and industry list into one JSON body for Gson.
 * The address is this package's Address2, not the model one, so its server fields go out with it.
 * industryIds is a list of IdRequest objects, and each one becomes an object with a single id key.
 * Only the four plain strings have getters; address and industryIds are set and sent but not read
 * back here.
 */
package org.app.mydukan.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body with userId, userName, userEmail, userType, address, industryIds.
 */
public class UserDetails {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userEmail")
    @Expose
    private String userEmail;
    @SerializedName("userType")
    @Expose
    private String userType;
    /**
     * Typed as the request Address2, so fields such as fullAddress and latitude are written under
     * their own keys inside the address object.
     */
    @SerializedName("address")
    @Expose
    private Address2 address;
    /**
     * Serialized as a JSON array of objects shaped like {"id": ...}, one per industry.
     */
    @SerializedName("industryIds")
    @Expose
    private ArrayList<IdRequest> industryIds;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setAddress(Address2 address) {
        this.address = address;
    }

    public void setIndustryIds(ArrayList<IdRequest> industryIds) {
        this.industryIds = industryIds;
    }
}
