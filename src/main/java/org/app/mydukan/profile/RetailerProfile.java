/*
 * Describes a retailer profile received as JSON and passed between Android components as a
 * Parcelable. It holds a profile id, user, role, outlet name, tax number, shop and card image
 * links, description, address, email, owner name, phone and website. Gson fills the fields by
 * their annotated keys, and the parcel constructor reads the thirteen fields in the order
 * writeToParcel writes them. ApiResponse carries one of these under "profile". getDescription and
 * getShopName are second names for bizDesc and outletName.
 */
package org.app.mydukan.profile;

import org.app.mydukan.model.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerProfile implements Parcelable {

    @SerializedName("retailerProfileId")
    @Expose
    private String retailerProfileId;
    /**
     * The key "userId" maps to a User object, so Gson expects a JSON object under it; a plain
     * string there would fail to parse.
     */
    @SerializedName("userId")
    @Expose
    private User user;
    /**
     * In the same way, "typeRoleId" fills a TypeRole object rather than an id string.
     */
    @SerializedName("typeRoleId")
    @Expose
    private TypeRole typeRole;
    @SerializedName("outletName")
    @Expose
    private String outletName;
    @SerializedName("gstNumber")
    @Expose
    private String gstNumber;
    @SerializedName("shopPhotoImgUrl")
    @Expose
    private String shopPhotoImgUrl;
    @SerializedName("bizCardImgUrl")
    @Expose
    private String bizCardImgUrl;
    @SerializedName("bizDesc")
    @Expose
    private String bizDesc;


    /**
     * Each read must match writeToParcel one for one. The five fields declared after CREATOR
     * follow bizDesc here just as they do there, and changing one side alone shifts every later
     * read onto the wrong value.
     */
    protected RetailerProfile(Parcel in) {
        retailerProfileId = (String) in.readValue(String.class.getClassLoader());
        user = (User) in.readValue(User.class.getClassLoader());
        typeRole = (TypeRole) in.readValue(TypeRole.class.getClassLoader());
        outletName = (String) in.readValue(String.class.getClassLoader());
        gstNumber = (String) in.readValue(String.class.getClassLoader());
        shopPhotoImgUrl = (String) in.readValue(String.class.getClassLoader());
        bizCardImgUrl = (String) in.readValue(String.class.getClassLoader());
        bizDesc = (String) in.readValue(String.class.getClassLoader());
        address = (org.app.mydukan.request.Address2) in.readValue(RetailerProfile.class.getClassLoader());
        email = (String) in.readValue(RetailerProfile.class.getClassLoader());
        ownerName = (String) in.readValue(RetailerProfile.class.getClassLoader());
        phone = (String) in.readValue(RetailerProfile.class.getClassLoader());
        website = (String) in.readValue(RetailerProfile.class.getClassLoader());
    }

    /**
     * Leaves every field null; Gson and callers fill it afterwards.
     */
    public RetailerProfile() {

    }

    public TypeRole getTypeRole() {
        return typeRole;
    }

    public void setOutletName(String outletName) {
        this.outletName = outletName;
    }

    public String getOutletName() {
        return outletName;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setShopPhotoImgUrl(String shopPhotoImgUrl) {
        this.shopPhotoImgUrl = shopPhotoImgUrl;
    }

    public String getShopPhotoImgUrl() {
        return shopPhotoImgUrl;
    }

    public void setBizCardImgUrl(String bizCardImgUrl){
        this.bizCardImgUrl = bizCardImgUrl;
    }

    public String getBizCardImgUrl() {
        return bizCardImgUrl;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBizDesc() {
        return bizDesc;
    }

    /**
     * Writes the thirteen values with writeValue, which stores a type tag before each one so that
     * nulls and mixed types read back correctly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(retailerProfileId);
        dest.writeValue(user);
        dest.writeValue(typeRole);
        dest.writeValue(outletName);
        dest.writeValue(gstNumber);
        dest.writeValue(shopPhotoImgUrl);
        dest.writeValue(bizCardImgUrl);
        dest.writeValue(bizDesc);

        dest.writeValue(address);
        dest.writeValue(email);
        dest.writeValue(ownerName);
        dest.writeValue(phone);
        dest.writeValue(website);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RetailerProfile> CREATOR = new Parcelable.Creator<RetailerProfile>() {
        @Override
        public RetailerProfile createFromParcel(Parcel in) {
            return new RetailerProfile(in);
        }

        @Override
        public RetailerProfile[] newArray(int size) {
            return new RetailerProfile[size];
        }
    };

    @SerializedName("address")
    @Expose
    private org.app.mydukan.request.Address2 address;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("ownerName")
    @Expose
    private String ownerName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("website")
    @Expose
    private String website;

    /**
     * address, email, ownerName, phone and website have no setters, so they get values only from
     * JSON or from a parcel.
     */
    public org.app.mydukan.request.Address2 getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getOwnerName() {
        return ownerName;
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
     * The shop's name, kept in outletName.
     */
    public String getShopName() {
        return outletName;
    }
}
