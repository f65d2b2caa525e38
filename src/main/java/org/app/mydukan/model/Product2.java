/*
 * Holds a product entry from search results and passes between screens as a Parcelable. It is
 * filled by Gson from JSON or built in code through the five-argument constructor. writeToParcel
 * and the Parcel constructor walk brand, productId, primaryName, type and selected in that same
 * order. brand can be set only through the constructors and type only through the constructor or
 * set_type, as neither has a getter here.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product found by search, which the user can pick: its brand, name, id and result type.
 */
public class Product2 implements Parcelable {

    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("primaryName")
    @Expose
    private String primaryName;
    /**
     * Named _type in Java but mapped to the JSON key type.
     */
    @SerializedName("type")
    @Expose
    private String _type;
    @SerializedName("selected")
    @Expose
    private boolean selected;

    /**
     * Empty constructor used by Gson; fields stay null and selected stays false until JSON fills
     * them.
     */
    public Product2() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Product2(Parcel in) {
        brand = (String) in.readValue(Product2.class.getClassLoader());
        productId = (String) in.readValue(Product2.class.getClassLoader());
        primaryName = (String) in.readValue(Product2.class.getClassLoader());
        _type = (String) in.readValue(Product2.class.getClassLoader());
        // writeValue boxed the primitive flag, so the Boolean cast and unboxing match what was
        // written.
        selected = (Boolean) in.readValue(Product2.class.getClassLoader());
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A search entry of the given type ("product") for one product of a brand.
     */
    public Product2(String brand, String primaryName, String productId, String type, boolean selected) {
        // Arguments are stored without checks, so a null string passes through to JSON and to
        // parcels as null.
        this.brand = brand;
        this.primaryName = primaryName;
        this.productId = productId;
        this._type = type;
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(brand);
        dest.writeValue(productId);
        dest.writeValue(primaryName);
        dest.writeValue(_type);
        dest.writeValue(selected);
    }

    public static final Parcelable.Creator<Product2> CREATOR = new Parcelable.Creator<Product2>() {
        @Override
        public Product2 createFromParcel(Parcel in) {
            return new Product2(in);
        }

        @Override
        public Product2[] newArray(int size) {
            return new Product2[size];
        }
    };
}
