/*
 * Wraps one brand identifier so it can travel both as JSON under the key "brandId" and as a
 * Parcelable. writeToParcel writes the single value and the parcel constructor reads it back; a
 * null id stays null.
 */
package org.app.mydukan.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Brand implements Parcelable {

    @SerializedName("brandId")
    @Expose
    private String brandId;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * Called through CREATOR, and must read exactly the values writeToParcel writes.
     */
    protected Brand(Parcel in) {
        brandId = (String) in.readValue(String.class.getClassLoader());
    }

    public Brand() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(brandId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
