/*
 * A group of product specifications under a header, a name and a description. It is read by Gson
 * from JSON and passed between Android components as a Parcelable. writeToParcel writes the three
 * strings, then a presence byte and a list for each of the two attribute lists, and the protected
 * Parcel constructor reads back in exactly that order. getSpecs and getSpecsList both return the
 * "specs" list, while "spec" is only carried through the parcel.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpecHeader implements Parcelable {

    public static final Creator<SpecHeader> CREATOR = new Creator<SpecHeader>() {
        @Override
        public SpecHeader createFromParcel(Parcel in) {
            return new SpecHeader(in);
        }

        @Override
        public SpecHeader[] newArray(int size) {
            return new SpecHeader[size];
        }
    };
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("headerName")
    @Expose
    private String headerName;
    @SerializedName("headerDesc")
    @Expose
    private String headerDesc;
    /**
     * "specs" and "spec" are separate JSON keys, and each fills its own list. Both stay null when
     * their key is missing.
     */
    @SerializedName("specs")
    @Expose
    private List<ProductAttribute> specs = null;
    @SerializedName("spec")
    @Expose
    private List<ProductAttribute> spec = null;

    public SpecHeader(){

    }

    /**
     * Must read in the same order as writeToParcel. For example, specs holding two items and spec
     * being null are written as the three strings, 0x01, a two-item list, then 0x00. Reading them
     * back gives a two-item ArrayList for specs and null for spec.
     */
    protected SpecHeader(Parcel in) {
        header = in.readString();
        headerName = in.readString();
        headerDesc = in.readString();
        // each list is preceded by its own presence flag, as written in writeToParcel
        if (in.readByte() == 0x01) {
            specs = new ArrayList<>();
            // The ProductAttribute class loader is used to unmarshal the list elements that
            // writeList wrote with Parcel.writeValue. The elements must therefore be of a type
            // that Parcel can write.
            in.readList(specs, ProductAttribute.class.getClassLoader());
        } else {
            specs = null;
        }
        if (in.readByte() == 0x01) {
            spec = new ArrayList<>();
            in.readList(spec, ProductAttribute.class.getClassLoader());
        } else {
            spec = null;
        }
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getHeaderDesc() {
        return headerDesc;
    }

    public void setHeaderDesc(String headerDesc) {
        this.headerDesc = headerDesc;
    }

    public List<ProductAttribute> getSpecs() {
        return specs;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Returns the same "specs" list as getSpecs, not "spec".
     */
    public List<ProductAttribute> getSpecsList() {
        return specs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(headerName);
        dest.writeString(headerDesc);
        // The presence byte keeps null apart from empty. An empty list writes 0x01 and a
        // zero-length list, and reading it back gives an empty ArrayList, not null.
        if (specs == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(specs);
        }
        if (spec == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(spec);
        }
    }
}
