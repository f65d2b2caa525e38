package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One specification of a product (key and value). It extends SpecHeader so that the flat
 * specification list can hold it beside the section headers, each spec carrying its header.
 */
public class ProductAttribute extends SpecHeader implements Parcelable {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    public ProductAttribute() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ProductAttribute(Parcel in) {
        super(in);
        key = (String) in.readValue(ProductAttribute.class.getClassLoader());
        value = (String) in.readValue(ProductAttribute.class.getClassLoader());
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(key);
        dest.writeValue(value);
    }

    public static final Parcelable.Creator<ProductAttribute> CREATOR = new Parcelable.Creator<ProductAttribute>() {
        @Override
        public ProductAttribute createFromParcel(Parcel in) {
            return new ProductAttribute(in);
        }

        @Override
        public ProductAttribute[] newArray(int size) {
            return new ProductAttribute[size];
        }
    };
}
