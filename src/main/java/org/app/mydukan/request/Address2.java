/*
 * Extends the model address with six more server fields and makes the whole object Parcelable. The
 * Parcel constructor reads fourteen strings in exactly the order writeToParcel writes them: first
 * the eight parent values, then this class's six fields. Adding, removing or reordering a value on
 * one side but not the other shifts every later string into the wrong field. Latitude and
 * longitude are kept as strings and have only setters here.
 */
package org.app.mydukan.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The address as sent to and read from the server: the fields of model.Address2 plus an id, the
 * address line, the full address, the coordinates and the street. Parcelable because the User it belongs to
 * is parcelled; the parent's fields go through its getters and setters.
 */
public class Address2 extends org.app.mydukan.model.Address2 implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("addressLine")
    @Expose
    private String addressLine;
    @SerializedName("fullAddress")
    @Expose
    private String fullAddress;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("street")
    @Expose
    private String street;

    /**
     * No-argument constructor, which Gson uses before filling fields, and which callers use before
     * calling the setters.
     */
    public Address2() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Address2(Parcel in) {
        // Parent values come first, from setAddressId through setPincode; readString returns null
        // wherever writeString wrote null.
        setAddressId(in.readString());
        setAddressLineOne(in.readString());
        setAddressLineTwo(in.readString());
        setCity(in.readString());
        setDistrict(in.readString());
        setState(in.readString());
        setCountry(in.readString());
        setPincode(in.readString());
        // This class's own fields follow the parent's eight values, and each read must sit at the
        // same position as its write.
        id = in.readString();
        addressLine = in.readString();
        fullAddress = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        street = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStreet() {
        return street;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's values go out through its getters, in the order the Parcel constructor
        // reads them back through the matching setters.
        dest.writeString(getAddressId());
        dest.writeString(getAddressLineOne());
        dest.writeString(getAddressLineTwo());
        dest.writeString(getCity());
        dest.writeString(getDistrict());
        dest.writeString(getState());
        dest.writeString(getCountry());
        dest.writeString(getPincode());
        // The six own fields come after the parent's, as fields nine to fourteen of the parcel.
        dest.writeString(id);
        dest.writeString(addressLine);
        dest.writeString(fullAddress);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(street);
    }

    /**
     * Android calls createFromParcel to rebuild an address, which happens whenever an object
     * holding one is unparcelled.
     */
    public static final Parcelable.Creator<Address2> CREATOR = new Parcelable.Creator<Address2>() {
        @Override
        public Address2 createFromParcel(Parcel in) {
            return new Address2(in);
        }

        @Override
        public Address2[] newArray(int size) {
            return new Address2[size];
        }
    };
}
