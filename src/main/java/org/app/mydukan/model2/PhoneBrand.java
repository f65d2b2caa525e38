/*
 * Describes a phone brand that Gson reads from JSON and that is passed between components as a
 * Parcel, with a selected flag that screens can change through setSelected. The Parcel constructor
 * and writeToParcel move hashtag, brandName, id, name and selected in one fixed order, and both
 * must keep it.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A phone brand, which the user can select.
 */
public class PhoneBrand implements Parcelable {

    @SerializedName("hashtag")
    @Expose
    private String hashtag;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A primitive, so it is false when the JSON has no selected key.
     */
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public PhoneBrand() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PhoneBrand(Parcel in) {
        hashtag = (String) in.readValue(PhoneBrand.class.getClassLoader());
        brandName = (String) in.readValue(PhoneBrand.class.getClassLoader());
        id = (Long) in.readValue(PhoneBrand.class.getClassLoader());
        name = (String) in.readValue(PhoneBrand.class.getClassLoader());
        // selected was written from a primitive and boxed to Boolean, so the value read here is
        // never null, and unboxing it into the boolean field cannot fail.
        selected = (Boolean) in.readValue(PhoneBrand.class.getClassLoader());
    }

    public String getHashtag() {
        return hashtag;
    }

    /**
     * brandName can be set here, but this class has no getter for it. It leaves the object only
     * through Gson or writeToParcel.
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field by field. The last value is the
        // boxed selected flag.
        dest.writeValue(hashtag);
        dest.writeValue(brandName);
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(selected);
    }

    /**
     * Public CREATOR field the platform uses to rebuild a PhoneBrand, including one nested inside
     * a PhoneModel2.
     */
    public static final Parcelable.Creator<PhoneBrand> CREATOR = new Parcelable.Creator<PhoneBrand>() {
        @Override
        public PhoneBrand createFromParcel(Parcel in) {
            return new PhoneBrand(in);
        }

        @Override
        public PhoneBrand[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new PhoneBrand[size];
        }
    };
}
