/*
 * Holds an outlet's profile for JSON: user id, role id, outlet name, tax number, card and shop
 * photo links, and a description. Each field except userId has both a getter and a setter; userId
 * can only be set. Gson writes each field under the key in its annotation, and no value is checked
 * here.
 */
package org.app.mydukan.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OutletProfile {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("typeRoleId")
    @Expose
    private String typeRoleId;
    /**
     * Sent under the key "outletName", the same key RetailerProfile reads into its own outletName.
     */
    @SerializedName("outletName")
    @Expose
    private String outletName;

    @SerializedName("gstNumber")
    @Expose
    private String gstNumber;
    @SerializedName("bizCardImgUrl")
    @Expose
    private String bizCardImgUrl;
    @SerializedName("bizDesc")
    @Expose
    private String bizDesc;
    /**
     * Declared after bizDesc, but field order has no effect on the JSON because the keys come from
     * the annotations.
     */
    @SerializedName("shopPhotoImgUrl")
    @Expose
    private String shopPhotoImgUrl;

    public String getTypeRoleId() {
        return typeRoleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setTypeRoleId(String typeRoleId) {
        this.typeRoleId = typeRoleId;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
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

    public String getShopPhotoImgUrl() {
        return shopPhotoImgUrl;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }

    public void setShopPhotoImgUrl(String shopPhotoImgUrl) {
        this.shopPhotoImgUrl = shopPhotoImgUrl;
    }
}
