/*
 * Holds four optional price lists for a product (user, store, main and group), read from JSON and
 * passed as a Parcelable. writeToParcel writes, for each list in turn, a 0x00 byte for null or
 * 0x01 followed by the list. The Parcel constructor reads the same four markers in the same order,
 * rebuilding present lists as ArrayList and leaving absent ones null.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductPrices implements Parcelable {
	
    /**
     * Each list stays null when its JSON key is absent; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("userPrice")
    @Expose
    private List<PriceEntry> userPrice = null;
    @SerializedName("storePrice")
    @Expose
    private List<DealerPrice> storePrice = null;
    @SerializedName("mainPrice")
    @Expose
    private List<PriceEntry> mainPrice = null;
    @SerializedName("groupPrice")
    @Expose
    private List<GroupPrice> groupPrice = null;

    public ProductPrices(){}

    protected ProductPrices(Parcel in) {
        // A marker of 0x01 means a list follows; any other value means null, with nothing else
        // written for that slot. For example, userPrice null and a two-entry storePrice is written
        // as 0x00, then 0x01 and the two-entry list.
        if (in.readByte() == 0x01) {
            userPrice = new ArrayList<PriceEntry>();
            // readList adds the elements into this new list, using the element class's loader to
            // find each element's CREATOR.
            in.readList(userPrice, PriceEntry.class.getClassLoader());
        } else {
            userPrice = null;
        }
        if (in.readByte() == 0x01) {
            storePrice = new ArrayList<DealerPrice>();
            in.readList(storePrice, DealerPrice.class.getClassLoader());
        } else {
            storePrice = null;
        }
        if (in.readByte() == 0x01) {
            mainPrice = new ArrayList<PriceEntry>();
            in.readList(mainPrice, PriceEntry.class.getClassLoader());
        } else {
            mainPrice = null;
        }
        if (in.readByte() == 0x01) {
            groupPrice = new ArrayList<GroupPrice>();
            in.readList(groupPrice, GroupPrice.class.getClassLoader());
        } else {
            groupPrice = null;
        }
    }

    public List<GroupPrice> getGroupPrice() {
		return groupPrice;
	}

	public List<DealerPrice> getStorePrice() {
		return storePrice;
	}

	public static final Creator<ProductPrices> CREATOR = new Creator<ProductPrices>() {
        @Override
        public ProductPrices createFromParcel(Parcel in) {
            return new ProductPrices(in);
        }

        @Override
        public ProductPrices[] newArray(int size) {
            return new ProductPrices[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order userPrice, storePrice, mainPrice, groupPrice must match the constructor.
        // Product writes these objects inside its productPrice list, so a mismatch also misreads
        // the rest of that Product's parcel.
        if (userPrice == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(userPrice);
        }
        if (storePrice == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(storePrice);
        }
        if (mainPrice == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mainPrice);
        }
        if (groupPrice == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(groupPrice);
        }
    }
}
