/*
 * Carries an individual's profile for JSON: user id, role id, brands, first name, tax number, card
 * image link and description. Setters fill it and Gson writes the fields under the annotated keys.
 * Getters read back role, brands, tax number, card link and description; user id and first name
 * have setters only.
 */
package org.app.mydukan.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class IndividualProfile{
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("typeRoleId")
    @Expose
    private String typeRoleId;
    @SerializedName("brands")
    @Expose
    private ArrayList<Brand> brands;

    /**
     * firstName has no getter here, so it leaves the object only through serialization.
     */
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("gstNumber")
    @Expose
    private String gstNumber;
    @SerializedName("bizCardImgUrl")
    @Expose
    private String bizCardImgUrl;
    @SerializedName("bizDesc")
    @Expose
    private String bizDesc;

    public String getTypeRoleId() {
        return typeRoleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBrands(ArrayList brands) {
        this.brands = brands;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public void setTypeRoleId(String typeRoleId) {
        this.typeRoleId = typeRoleId;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getBizCardImgUrl() {
        return bizCardImgUrl;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public String getBizDesc() {
        return bizDesc;
    }

    public void setBizCardImgUrl(String bizCardImgUrl) {
        this.bizCardImgUrl = bizCardImgUrl;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }
}
