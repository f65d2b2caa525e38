/*
 * Holds an email and a phone number that callers set and Gson writes under "email" and
 * "phoneNumber". The class has no getters.
 */
package org.app.mydukan.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contact {
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Prints both fields in quotes, and an unset field shows as 'null'. For example, a new object
     * prints Contact{email='null', phoneNumber='null'}.
     */
    @Override
    public String toString() {
        return "Contact{" +
                "email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
