/*
 * Collects what a firm profile sends as JSON: user id, a list of brands, role id, firm name, tax
 * number, card and service-centre photo links and a description. Callers set the fields through
 * setters, and Gson writes them under the annotated keys. The getters read back every field except
 * the user and role ids. Nothing validates the values, so any field may be null.
 */
package org.app.mydukan.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FirmProfile {
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * Serialized as a JSON array of Brand objects, each written under its "brandId" key. With
     * Gson's default settings a null list is left out.
     */
    @SerializedName("brands")
    @Expose
    private ArrayList<Brand> brands;
    @SerializedName("typeRoleId")
    @Expose
    private String typeRoleId;
    @SerializedName("firmName")
    @Expose
    private String firmName;
    @SerializedName("gstNumber")
    @Expose
    private String gstNumber;
    @SerializedName("bizCardImgUrl")
    @Expose
    private String bizCardImgUrl;
    @SerializedName("photoServiceCenterImgUrl")
    @Expose
    private String photoServiceCenterImgUrl;
    @SerializedName("bizDesc")
    @Expose
    private String bizDesc;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * profile.
     */
    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setBrands(ArrayList brands) {
        this.brands = brands;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setTypeRoleId(String typeRoleId) {
        this.typeRoleId = typeRoleId;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getBizCardImgUrl() {
        return bizCardImgUrl;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }


    public String getPhotoServiceCenterImgUrl() {
        return photoServiceCenterImgUrl;
    }

    public void setBizCardImgUrl(String bizCardImgUrl) {
        this.bizCardImgUrl = bizCardImgUrl;
    }


    public String getBizDesc() {
        return bizDesc;
    }

    public void setPhotoServiceCenterImgUrl(String photoServiceCenterImgUrl) {
        this.photoServiceCenterImgUrl = photoServiceCenterImgUrl;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }
}
