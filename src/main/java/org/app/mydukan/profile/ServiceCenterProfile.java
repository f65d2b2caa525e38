/*
 * Service-centre profile mapped by Gson from JSON and copied through a Parcel: identity, owning
 * user, brand list, role, business details, contact fields and address. Nested User, Brand,
 * TypeRole and Address2 objects ride inside the parcel through writeValue and writeList, so each
 * must be a type Parcel can write. The Parcel constructor and writeToParcel share one fixed order,
 * with a presence byte before the brand list, and the fields declared after CREATOR are appended
 * at the end of both.
 */
package org.app.mydukan.profile;

import org.app.mydukan.model.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceCenterProfile implements Parcelable {

    @Expose
    @SerializedName("serviceCenterProfileId")
    private String serviceCenterProfileId;
    /**
     * Mapped from the key userId into a whole User object rather than an id string.
     */
    @Expose
    @SerializedName("userId")
    private User user;
    /**
     * The key brandId holds a JSON array here, parsed into a list of Brand.
     */
    @Expose
    @SerializedName("brandId")
    private ArrayList<Brand> brands;
    /**
     * The key typeRoleId maps to a TypeRole object, which itself reads a typeRoleId key inside it.
     */
    @Expose
    @SerializedName("typeRoleId")
    private TypeRole typeRole;
    @Expose
    @SerializedName("firmName")
    private String firmName;
    @Expose
    @SerializedName("gstNumber")
    private String gstNumber;
    @Expose
    @SerializedName("photoServiceCenterImgUrl")
    private String photoServiceCenterImgUrl;
    @Expose
    @SerializedName("bizCardImgUrl")
    private String bizCardImgUrl;
    @Expose
    @SerializedName("bizDesc")
    private String bizDesc;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this profile.
     */
    public ArrayList<Brand> getBrands() {
        return brands;
    }

    /**
     * Setters exist for firm name, brands, GST number, photo, card image and description; within
     * this class the other fields are set only by Gson or the Parcel constructor.
     */
    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setBrands(ArrayList<Brand> brands) {
        this.brands = brands;
    }

    public TypeRole getTypeRole() {
        return typeRole;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setPhotoServiceCenterImgUrl(String photoServiceCenterImgUrl) {
        this.photoServiceCenterImgUrl = photoServiceCenterImgUrl;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setBizCardImgUrl(String bizCardImgUrl) {
        this.bizCardImgUrl = bizCardImgUrl;
    }

    public String getPhotoServiceCenterImgUrl() {
        return photoServiceCenterImgUrl;
    }

    public void setBizDesc(String bizDesc) {
        this.bizDesc = bizDesc;
    }

    public String getBizCardImgUrl() {
        return bizCardImgUrl;
    }

    public String getBizDesc() {
        return bizDesc;
    }


    /**
     * Reads in the same order writeToParcel writes; changing one side alone misaligns every later
     * field.
     */
    protected ServiceCenterProfile(Parcel in) {
        // Strings are written with writeValue, so they must be read with readValue; using
        // readString here would treat the type tag as string data.
        serviceCenterProfileId = (String) in.readValue(String.class.getClassLoader());
        // readValue uses the given class loader to rebuild the User, so User must be a type
        // writeValue can marshal.
        user = (User) in.readValue(User.class.getClassLoader());
        // The presence byte tells a null brand list (0x00) from a written one (0x01), so null
        // stays null instead of coming back as an empty list.
        if (in.readByte() == 0x01) {
            brands = new ArrayList<Brand>();
            in.readList(brands, Brand.class.getClassLoader());
        } else {
            brands = null;
        }
        typeRole = (TypeRole) in.readValue(TypeRole.class.getClassLoader());
        firmName = (String) in.readValue(String.class.getClassLoader());
        gstNumber = (String) in.readValue(String.class.getClassLoader());
        photoServiceCenterImgUrl = (String) in.readValue(String.class.getClassLoader());
        bizCardImgUrl = (String) in.readValue(String.class.getClassLoader());
        bizDesc = (String) in.readValue(String.class.getClassLoader());
        // Fields declared after CREATOR come last in the parcel, in the same order as the writes
        // at the end of writeToParcel.
        address = (org.app.mydukan.request.Address2) in.readValue(ServiceCenterProfile.class.getClassLoader());
        contactName = (String) in.readValue(ServiceCenterProfile.class.getClassLoader());
        email = (String) in.readValue(ServiceCenterProfile.class.getClassLoader());
        ownerName = (String) in.readValue(ServiceCenterProfile.class.getClassLoader());
        phone = (String) in.readValue(ServiceCenterProfile.class.getClassLoader());
        timings = (String) in.readValue(ServiceCenterProfile.class.getClassLoader());
        website = (String) in.readValue(ServiceCenterProfile.class.getClassLoader());
    }

    public ServiceCenterProfile() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(serviceCenterProfileId);
        dest.writeValue(user);
        // Example: a null list writes only 0x00; a list of two brands writes 0x01, then the size
        // 2, then each Brand through writeValue.
        if (brands == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(brands);
        }
        dest.writeValue(typeRole);
        dest.writeValue(firmName);
        dest.writeValue(gstNumber);
        dest.writeValue(photoServiceCenterImgUrl);
        dest.writeValue(bizCardImgUrl);
        dest.writeValue(bizDesc);
        // Address2 must be a type writeValue can marshal, such as a Parcelable or Serializable, or
        // writing throws at runtime.
        dest.writeValue(address);
        dest.writeValue(contactName);
        dest.writeValue(email);
        dest.writeValue(ownerName);
        dest.writeValue(phone);
        dest.writeValue(timings);
        dest.writeValue(website);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android and the readValue call in ServiceCenterProfileResponse reach this CREATOR to rebuild
     * a profile from a parcel.
     */
    public static final Parcelable.Creator<ServiceCenterProfile> CREATOR = new Parcelable.Creator<ServiceCenterProfile>() {
        @Override
        public ServiceCenterProfile createFromParcel(Parcel in) {
            return new ServiceCenterProfile(in);
        }

        @Override
        public ServiceCenterProfile[] newArray(int size) {
            return new ServiceCenterProfile[size];
        }
    };

    @SerializedName("address")
    @Expose
    private org.app.mydukan.request.Address2 address;
    @SerializedName("contactName")
    @Expose
    private String contactName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("ownerName")
    @Expose
    private String ownerName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("timings")
    @Expose
    private String timings;
    @SerializedName("website")
    @Expose
    private String website;

    public org.app.mydukan.request.Address2 getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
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

    public String getTimings() {
        return timings;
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
