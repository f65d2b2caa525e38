/*
 * Describes a company profile received as JSON: an id, the owning user, brand and role, contact
 * and business-card fields, plus address, company info, logo, phone and website. Gson fills the
 * fields by their serialized keys. The class is also Parcelable, and writeToParcel and the parcel
 * constructor handle the thirteen fields in one fixed order. Most fields have only getters, while
 * email, designation, card image link and description also have setters. The nested Logo type
 * holds just an image url.
 */
package org.app.mydukan.profile;

import org.app.mydukan.model.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompanyProfile implements Parcelable {

    @SerializedName("companyProfileId")
    @Expose
    private String companyProfileId;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("brand")
    @Expose
    private Brand brand;
    @SerializedName("typeRole")
    @Expose
    private TypeRole typeRole;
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


    /**
     * Reads each value in the same order writeToParcel writes it. Adding, removing or reordering a
     * field on one side without the other makes later reads pick up the wrong values and can fail
     * on the casts.
     */
    protected CompanyProfile(Parcel in) {
        companyProfileId = (String) in.readValue(String.class.getClassLoader());
        user = (User) in.readValue(User.class.getClassLoader());
        brand=(Brand)in.readValue(Brand.class.getClassLoader());
        typeRole = (TypeRole) in.readValue(TypeRole.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        designation = (String) in.readValue(String.class.getClassLoader());
        bizCardImgUrl = (String) in.readValue(String.class.getClassLoader());
        bizDesc = (String) in.readValue(String.class.getClassLoader());

        // The last five fields are declared further down the class but are still read here, after
        // bizDesc, matching the write order.
        address = (org.app.mydukan.request.Address2) in.readValue(CompanyProfile.class.getClassLoader());
        companyInfo = (org.app.mydukan.model.Brand) in.readValue(CompanyProfile.class.getClassLoader());
        // Logo is Serializable, so writeValue stores it through Java serialization and this read
        // restores it.
        logo = (Logo) in.readValue(CompanyProfile.class.getClassLoader());
        phone = (String) in.readValue(CompanyProfile.class.getClassLoader());
        website = (String) in.readValue(CompanyProfile.class.getClassLoader());
    }

    /**
     * Leaves every field null until Gson or a caller fills it.
     */
    public CompanyProfile() {

    }

    public Brand getBrand() {
        return brand;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public TypeRole getTypeRole() {
        return typeRole;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmail() {
        return email;
    }

    public void setBizCardImgUrl(String bizCardImgUrl) {
        this.bizCardImgUrl = bizCardImgUrl;
    }

    public String getDesignation() {
        return designation;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBizCardImgUrl() {
        return bizCardImgUrl;
    }


    public String getBizDesc() {
        return bizDesc;
    }

    /**
     * Writes the thirteen fields in the order the parcel constructor reads them. writeValue tags
     * each value with its kind, so null fields survive the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(companyProfileId);
        dest.writeValue(user);
        dest.writeValue(brand);
        dest.writeValue(typeRole);
        dest.writeValue(email);
        dest.writeValue(designation);
        dest.writeValue(bizCardImgUrl);
        dest.writeValue(bizDesc);

        dest.writeValue(address);
        dest.writeValue(companyInfo);
        dest.writeValue(logo);
        dest.writeValue(phone);
        dest.writeValue(website);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CompanyProfile> CREATOR = new Parcelable.Creator<CompanyProfile>() {
        @Override
        public CompanyProfile createFromParcel(Parcel in) {
            return new CompanyProfile(in);
        }

        @Override
        public CompanyProfile[] newArray(int size) {
            return new CompanyProfile[size];
        }
    };

    /**
     * These fields take part in both the JSON mapping and the parcel layout even though they sit
     * after CREATOR; their place in the source does not affect either.
     */
    @SerializedName("address")
    @Expose
    private org.app.mydukan.request.Address2 address;
    /**
     * companyInfo uses the Brand type from the model package, not the Brand class in this package
     * that the brand field holds.
     */
    @SerializedName("companyInfo")
    @Expose
    private org.app.mydukan.model.Brand companyInfo;
    @SerializedName("logo")
    @Expose
    private Logo logo;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("website")
    @Expose
    private String website;

    public org.app.mydukan.request.Address2 getAddress() {
        return address;
    }

    public org.app.mydukan.model.Brand getCompanyInfo() {
        return companyInfo;
    }

    public Logo getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * The business description, kept in bizDesc.
     */
    public String getDescription() {
        return bizDesc;
    }

    /**
     * The company's logo image.
     */
    public static class Logo implements java.io.Serializable {

        /**
         * The logo arrives as a JSON object whose "url" key fills this field. Because Logo is
         * Serializable, the parcel code can carry it with writeValue.
         */
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
