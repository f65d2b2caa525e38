/*
 * Groups the ProductClaim entries of one price-drop month, parsed by Gson or set through setters,
 * and passes them between Android components as a Parcelable. writeToParcel writes the month
 * string and then the list, and the Parcel constructor reads them back in that same order.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PriceDropMonth implements Parcelable {

	@SerializedName("priceDropMonth")
	@Expose
	private String priceDropMonth;

	@SerializedName("products")
	@Expose
	private List<ProductClaim> products = null;

	public PriceDropMonth() {

	}

	public String getPriceDropMonth() {
		return priceDropMonth;
	}

	public void setPriceDropMonth(String priceDropMonth) {
		this.priceDropMonth = priceDropMonth;
	}

	public void setProducts(List<ProductClaim> products) {
		this.products = products;
	}

	public List<ProductClaim> getProducts() {
		return products;
	}

	protected PriceDropMonth(Parcel in) {
		priceDropMonth = in.readString();
		// readList appends into the list it is given, so a fresh ArrayList is created first; the
		// rebuilt object holds a new list, not the one that was written.
		products = new ArrayList<ProductClaim>();
		in.readList(products, ProductSummary.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(priceDropMonth);
		// writeList stores each element through writeValue, so every element must be of a type
		// Parcel can write.
		dest.writeList(products);
	}

	public static final Parcelable.Creator<PriceDropMonth> CREATOR = new Parcelable.Creator<PriceDropMonth>() {
		@Override
		public PriceDropMonth createFromParcel(Parcel parcel) {
			return new PriceDropMonth(parcel);
		}

		@Override
		public PriceDropMonth[] newArray(int i) {
			return new PriceDropMonth[i];
		}
	};

    /**
     * The month, the same as getPriceDropMonth().
     */
    public String getMonth() {
        return priceDropMonth;
    }

    /**
     * The claims of the month, the same as getProducts().
     */
    public List<ProductClaim> getClaims() {
        return products;
    }
}
