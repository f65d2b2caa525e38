/*
 * Holds one store's price offer for a product, filled by Gson from JSON and passed between screens
 * as a Parcelable. Every scalar field is a string, including rate and price, so nothing here
 * parses or compares amounts. writeToParcel and the Parcel constructor walk the seven fields in
 * the same order, with the offers list last.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A store's price for a product, with its offers and link.
 */
public class DealerPrice implements Parcelable {

    @SerializedName("dealerName")
    @Expose
    private String dealerName;
    @SerializedName("rate")
    @Expose
    private String rate;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("storeUrl")
    @Expose
    private String storeUrl;
    @SerializedName("offers")
    @Expose
    private List<org.app.mydukan.data.model.DisplayText> offers;

    /**
     * Empty constructor used when Gson builds the object from JSON.
     */
    public DealerPrice() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected DealerPrice(Parcel in) {
        dealerName = (String) in.readValue(DealerPrice.class.getClassLoader());
        rate = (String) in.readValue(DealerPrice.class.getClassLoader());
        label = (String) in.readValue(DealerPrice.class.getClassLoader());
        price = (String) in.readValue(DealerPrice.class.getClassLoader());
        imageUrl = (String) in.readValue(DealerPrice.class.getClassLoader());
        storeUrl = (String) in.readValue(DealerPrice.class.getClassLoader());
        // readValue rebuilds the list that writeValue sent as a List, reading each element through
        // readValue with this class's class loader to resolve element classes. The cast is
        // unchecked, so the element type is not verified on read.
        offers = (List<org.app.mydukan.data.model.DisplayText>) in.readValue(DealerPrice.class.getClassLoader());
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getRate() {
        return rate;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public List<org.app.mydukan.data.model.DisplayText> getOffers() {
        return offers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dealerName);
        dest.writeValue(rate);
        dest.writeValue(label);
        dest.writeValue(price);
        dest.writeValue(imageUrl);
        dest.writeValue(storeUrl);
        // Written last to match the read order; a null list is written as a null marker and read
        // back as null.
        dest.writeValue(offers);
    }

    public static final Parcelable.Creator<DealerPrice> CREATOR = new Parcelable.Creator<DealerPrice>() {
        @Override
        public DealerPrice createFromParcel(Parcel in) {
            return new DealerPrice(in);
        }

        @Override
        public DealerPrice[] newArray(int size) {
            return new DealerPrice[size];
        }
    };
}
