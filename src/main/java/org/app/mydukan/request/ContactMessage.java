/*
 * Carries a contact number and a message text as a JSON body under the keys contactNumber and
 * message; callers fill it through setters only.
 */
package org.app.mydukan.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body with contactNumber, message.
 */
public class ContactMessage {

    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("message")
    @Expose
    private String message;

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
