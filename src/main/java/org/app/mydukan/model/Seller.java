/*
 * Gson maps one seller's JSON object onto these read-only fields and nests the "address" object as
 * an Address2. Any absent key leaves its field null, and with no setters the values change only by
 * parsing again.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A service centre or seller with its address and contacts.
 */
public class Seller {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contactPerson")
    @Expose
    private String contactPerson;
    @SerializedName("contactNumber")
    @Expose
    private String contactNumber;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The type is named in full here because Address2 sits in the request package and is not
     * imported.
     */
    @SerializedName("address")
    @Expose
    private org.app.mydukan.request.Address2 address;

    public String getName() {
        return name;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public org.app.mydukan.request.Address2 getAddress() {
        return address;
    }
}
