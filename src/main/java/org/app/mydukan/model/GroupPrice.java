/*
 * Holds eleven price-related strings for a product, filled by Gson from JSON and passed between
 * screens as a Parcelable. No method computes or compares amounts; each getter returns its stored
 * text unchanged. With no setters, values come only from JSON or from a parcel. writeToParcel and
 * the Parcel constructor walk all eleven fields in one fixed order, so a new field must be added
 * at the same position in both.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The prices of a product for a user group.
 */
public class GroupPrice implements Parcelable {

    /**
     * Every price is kept as the text received, so callers parse it and must handle null for any
     * key missing from the JSON.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("mop")
    @Expose
    private String mop;
    @SerializedName("mrp")
    @Expose
    private String mrp;
    @SerializedName("dealerPrice")
    @Expose
    private String dealerPrice;
    @SerializedName("dpPrice")
    @Expose
    private String dpPrice;
    @SerializedName("mopPrice")
    @Expose
    private String mopPrice;
    @SerializedName("mrpPrice")
    @Expose
    private String mrpPrice;
    @SerializedName("mainPrice")
    @Expose
    private String mainPrice;
    @SerializedName("userPrice")
    @Expose
    private String userPrice;
    @SerializedName("groupPrice")
    @Expose
    private String groupPrice;

    /**
     * Empty constructor used by Gson before it fills the fields.
     */
    public GroupPrice() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GroupPrice(Parcel in) {
        // The order here mirrors writeToParcel field by field, price first and groupPrice last; a
        // swap would put one price's value into another with no error raised.
        price = (String) in.readValue(GroupPrice.class.getClassLoader());
        discount = (String) in.readValue(GroupPrice.class.getClassLoader());
        mop = (String) in.readValue(GroupPrice.class.getClassLoader());
        mrp = (String) in.readValue(GroupPrice.class.getClassLoader());
        dealerPrice = (String) in.readValue(GroupPrice.class.getClassLoader());
        dpPrice = (String) in.readValue(GroupPrice.class.getClassLoader());
        mopPrice = (String) in.readValue(GroupPrice.class.getClassLoader());
        mrpPrice = (String) in.readValue(GroupPrice.class.getClassLoader());
        mainPrice = (String) in.readValue(GroupPrice.class.getClassLoader());
        userPrice = (String) in.readValue(GroupPrice.class.getClassLoader());
        groupPrice = (String) in.readValue(GroupPrice.class.getClassLoader());
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMop() {
        return mop;
    }

    public String getMrp() {
        return mrp;
    }

    public String getDealerPrice() {
        return dealerPrice;
    }

    public String getDpPrice() {
        return dpPrice;
    }

    public String getMopPrice() {
        return mopPrice;
    }

    public String getMrpPrice() {
        return mrpPrice;
    }

    public String getMainPrice() {
        return mainPrice;
    }

    public String getUserPrice() {
        return userPrice;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each string, so a null price is kept as null through
        // the parcel.
        dest.writeValue(price);
        dest.writeValue(discount);
        dest.writeValue(mop);
        dest.writeValue(mrp);
        dest.writeValue(dealerPrice);
        dest.writeValue(dpPrice);
        dest.writeValue(mopPrice);
        dest.writeValue(mrpPrice);
        dest.writeValue(mainPrice);
        dest.writeValue(userPrice);
        dest.writeValue(groupPrice);
    }

    /**
     * The framework finds this static field by the name CREATOR to rebuild GroupPrice objects from
     * a parcel.
     */
    public static final Parcelable.Creator<GroupPrice> CREATOR = new Parcelable.Creator<GroupPrice>() {
        @Override
        public GroupPrice createFromParcel(Parcel in) {
            return new GroupPrice(in);
        }

        @Override
        public GroupPrice[] newArray(int size) {
            return new GroupPrice[size];
        }
    };
}
