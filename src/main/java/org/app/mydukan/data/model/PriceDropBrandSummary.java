/*
 * Holds per-brand price-drop totals for one priceDropDate, filled by Gson from the annotated JSON
 * keys or built with the setters, and passed between Android components as a Parcelable. The four
 * counts and amounts are primitive ints, so absent keys leave them at 0, while the date, brand id
 * and brand name are strings that may stay null. The Parcel constructor must read the fields in
 * the order writeToParcel writes them: one string, four ints, then two strings.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceDropBrandSummary implements Parcelable {

	@SerializedName("priceDropDate")
	@Expose
	private String priceDropDate;

	@SerializedName("totalPendingImei")
	@Expose
	private int totalPendingImei;

	@SerializedName("totalSettledImei")
	@Expose
	private int totalSettledImei;

	/**
	 * Stored as int, so amounts are whole units; Gson rejects a JSON number with a fractional part
	 * for this field.
	 */
	@SerializedName("totalPendingAmount")
	@Expose
	private int totalPendingAmount;

	@SerializedName("totalSettledAmount")
	@Expose
	private int totalSettledAmount;

	@SerializedName("productBrandId")
	@Expose
	private String productBrandId;

	@SerializedName("brandName")
	@Expose
	private String brandName;

	public PriceDropBrandSummary() {

	}

	public String getPriceDropDate() {
		return priceDropDate;
	}

	public void setTotalPendingImei(int totalPendingImei) {
		this.totalPendingImei = totalPendingImei;
	}

	public void setPriceDropDate(String priceDropDate) {
		this.priceDropDate = priceDropDate;
	}

	public int getTotalPendingImei() {
		return totalPendingImei;
	}

	public void setTotalSettledImei(int totalSettledImei) {
		this.totalSettledImei = totalSettledImei;
	}

	public void setProductBrandId(String productBrandId) {
		this.productBrandId = productBrandId;
	}

	public int getTotalSettledImei() {
		return totalSettledImei;
	}

	public void setTotalPendingAmount(int totalPendingAmount) {
		this.totalPendingAmount = totalPendingAmount;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public int getTotalPendingAmount() {
		return totalPendingAmount;
	}

	public void setTotalSettledAmount(int totalSettledAmount) {
		this.totalSettledAmount = totalSettledAmount;
	}

	public int getTotalSettledAmount() {
		return totalSettledAmount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getProductBrandId() {
		return productBrandId;
	}

	public String getBrandName() {
		return brandName;
	}


	/**
	 * Positional read: swapping two of the int reads would silently exchange pending and settled
	 * totals, because the Parcel holds no field names.
	 */
	protected PriceDropBrandSummary(Parcel in) {
		priceDropDate = in.readString();
		totalPendingImei = in.readInt();
		totalSettledImei = in.readInt();
		totalPendingAmount = in.readInt();
		totalSettledAmount = in.readInt();
		productBrandId = in.readString();
		brandName = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(priceDropDate);
		dest.writeInt(totalPendingImei);
		dest.writeInt(totalSettledImei);
		dest.writeInt(totalPendingAmount);
		dest.writeInt(totalSettledAmount);
		dest.writeString(productBrandId);
		dest.writeString(brandName);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances; newArray only allocates,
	 * leaving every slot null.
	 */
	public static final Parcelable.Creator<PriceDropBrandSummary> CREATOR = new Parcelable.Creator<PriceDropBrandSummary>() {
		@Override
		public PriceDropBrandSummary createFromParcel(Parcel parcel) {
			return new PriceDropBrandSummary(parcel);
		}

		@Override
		public PriceDropBrandSummary[] newArray(int i) {
			return new PriceDropBrandSummary[i];
		}
	};
}
