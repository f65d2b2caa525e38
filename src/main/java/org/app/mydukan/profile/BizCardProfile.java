/*
 * Carries the fields of a business card profile as JSON for Gson, under the keys given in the
 * @SerializedName annotations. Callers fill it through the setters before sending it. The getters
 * read back brand, role, email, designation, image link and description. No field is checked, so
 * any of them may be null.
 */
package org.app.mydukan.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BizCardProfile{
    /**
     * userId has a setter but no getter in this class, so it leaves the object only through Gson
     * serialization.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("typeRoleId")
    @Expose
    private String typeRoleId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("bizCardImgUrl")
    @Expose
    private String bizCardImgUrl;
    @SerializedName("bizDesc")
    @Expose
    private String bizDesc;

    public String getBrandId() {
        return brandId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTypeRoleId() {
        return typeRoleId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getEmail() {
        return email;
    }

    public void setTypeRoleId(String typeRoleId) {
        this.typeRoleId = typeRoleId;
    }

    public String getDesignation() {
        return designation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBizCardImgUrl() {
        return bizCardImgUrl;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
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
