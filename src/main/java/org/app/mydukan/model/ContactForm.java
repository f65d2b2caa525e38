/*
 * Holds the user's name, postal address, contact details and map position as plain strings that
 * Gson maps to and from JSON through the @SerializedName keys. It implements neither Parcelable
 * nor Serializable, unlike most models beside it. Most fields have both a getter and a setter.
 * addressLine, latitude and longitude have getters only, so they get values solely from
 * deserialized JSON and stay null on an instance built in code.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's address and contact details as the location and profile screens keep them.
 */
public class ContactForm {

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * No setter exists for this field; only JSON deserialization fills it.
     */
    @SerializedName("addressLine")
    @Expose
    private String addressLine;
    /**
     * Kept apart from address and addressLine and set on its own, so changing either of those does
     * not refresh this value.
     */
    @SerializedName("fullAddress")
    @Expose
    private String fullAddress;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * Stored as text, so a code with leading zeros keeps them and no numeric range applies.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * Text, so a leading plus sign or zeros stay as given; no format is checked here.
     */
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("fax")
    @Expose
    private String fax;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * Coordinates arrive as strings, so callers must parse them before any numeric use; a missing
     * key leaves them null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * Returns null unless the JSON carried a latitude, since nothing else in the class can set it.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
