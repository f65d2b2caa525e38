/*
 * Supplier profile mapped by Gson from JSON and copied through a Parcel: identity, owning user,
 * brand list, role, business details, address and contact fields. The early strings cross the
 * parcel with writeString and readString, while the nested objects and the fields declared after
 * CREATOR use writeValue and readValue. Each write must meet its matching read at the same
 * position, with a presence byte before the brand list.
 */
package org.app.mydukan.profile;

import org.app.mydukan.model.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SupplierProfile implements Parcelable {

    @Expose
    @SerializedName("supplierProfileId")
    private String supplierProfileId;
    @Expose
    @SerializedName("userId")
    private User user;
    @Expose
    @SerializedName("brandId")
    private ArrayList<Brand> brands;
    @Expose
    @SerializedName("typeRoleId")
    private TypeRole typeRole;
    /**
     * Key firstName; companyName is a separate key read into its own field.
     */
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("gstNumber")
    private String gstNumber;
    @Expose
    @SerializedName("bizCardImgUrl")
    private String bizCardImgUrl;
    @Expose
    @SerializedName("bizDesc")
    private String bizDesc;

    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    public TypeRole getTypeRole() {
        return typeRole;
    }

    public void setBizCardImgUrl(String bizCardImgUrl) {
        this.bizCardImgUrl = bizCardImgUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public String getBizCardImgUrl() {
        return bizCardImgUrl;
    }

    public String getBizDesc() {
        return bizDesc;
    }

    /**
     * Reads in writeToParcel's order; changing either side alone shifts every later field.
     */
    protected SupplierProfile(Parcel in) {
        // readString matches the writeString used for the id; swapping in readValue here would
        // misread the stream.
        supplierProfileId = in.readString();
        user = (User) in.readValue(User.class.getClassLoader());
        // Presence byte: 0x01 means a list follows and is read into a new ArrayList, 0x00 leaves
        // brands null.
        if (in.readByte() == 0x01) {
            brands = new ArrayList<Brand>();
            in.readList(brands, Brand.class.getClassLoader());
        } else {
            brands = null;
        }
        // readValue with TypeRole's loader finds TypeRole.CREATOR to rebuild the role, or returns
        // null if null was written.
        typeRole = (TypeRole) in.readValue(TypeRole.class.getClassLoader());
        firstName = in.readString();
        gstNumber = in.readString();
        bizCardImgUrl = in.readString();
        bizDesc = in.readString();
        // Fields declared after CREATOR are read last, with readValue to match the writeValue
        // calls at the end of writeToParcel.
        address = (org.app.mydukan.request.Address2) in.readValue(SupplierProfile.class.getClassLoader());
        companyName = (String) in.readValue(SupplierProfile.class.getClassLoader());
        email = (String) in.readValue(SupplierProfile.class.getClassLoader());
        phone = (String) in.readValue(SupplierProfile.class.getClassLoader());
        website = (String) in.readValue(SupplierProfile.class.getClassLoader());
    }

    public SupplierProfile() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(supplierProfileId);
        dest.writeValue(user);
        // Example: a null list writes just 0x00; a one-brand list writes 0x01, the size 1, then
        // the Brand through writeValue.
        if (brands == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(brands);
        }
        dest.writeValue(typeRole);
        dest.writeString(firstName);
        dest.writeString(gstNumber);
        dest.writeString(bizCardImgUrl);
        dest.writeString(bizDesc);
        // Address2 must be a type writeValue can marshal, or writing throws at runtime.
        dest.writeValue(address);
        dest.writeValue(companyName);
        dest.writeValue(email);
        dest.writeValue(phone);
        dest.writeValue(website);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android and the readValue call in SupplierProfileResponse reach this CREATOR to rebuild a
     * supplier profile.
     */
    public static final Parcelable.Creator<SupplierProfile> CREATOR = new Parcelable.Creator<SupplierProfile>() {
        @Override
        public SupplierProfile createFromParcel(Parcel in) {
            return new SupplierProfile(in);
        }

        @Override
        public SupplierProfile[] newArray(int size) {
            return new SupplierProfile[size];
        }
    };

    @SerializedName("address")
    @Expose
    private org.app.mydukan.request.Address2 address;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("website")
    @Expose
    private String website;

    public org.app.mydukan.request.Address2 getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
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
}
