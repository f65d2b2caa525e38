/*
 * Carries one address lookup result as JSON-mapped strings. Gson fills the fields by reflection
 * under their @SerializedName keys, and the getters hand the values out unchanged.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One place from a pincode or address lookup, with its names, area, district, state and country.
 */
public class AddressComponent {

    @SerializedName("longName")
    @Expose
    private String longName;
    @SerializedName("shortName")
    @Expose
    private String shortName;
    @SerializedName("primaryName")
    @Expose
    private String primaryName;
    @SerializedName("secondaryName")
    @Expose
    private String secondaryName;
    @SerializedName("emailId")
    @Expose
    private String emailId;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("primaryAddress")
    @Expose
    private String primaryAddress;
    @SerializedName("secondaryAddress")
    @Expose
    private String secondaryAddress;
    @SerializedName("primaryArea")
    @Expose
    private String primaryArea;
    @SerializedName("secondaryArea")
    @Expose
    private String secondaryArea;
    @SerializedName("stateLong")
    @Expose
    private String stateLong;
    @SerializedName("stateShort")
    @Expose
    private String stateShort;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;

    /**
     * Each getter returns its field as stored, null included, so callers must handle null
     * themselves.
     */
    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getCompany() {
        return company;
    }

    public String getPrimaryAddress() {
        return primaryAddress;
    }

    public String getSecondaryAddress() {
        return secondaryAddress;
    }

    public String getPrimaryArea() {
        return primaryArea;
    }

    public String getSecondaryArea() {
        return secondaryArea;
    }

    public String getStateLong() {
        return stateLong;
    }

    public String getStateShort() {
        return stateShort;
    }

    public String getArea() {
        return area;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }
}
