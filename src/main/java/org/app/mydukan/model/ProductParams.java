/*
 * Holds four optional yes/no flags for one product, identified by productId, read from JSON and
 * passed as a Parcelable. Each flag is a Boolean, so a missing value is kept as null.
 * writeToParcel writes the product id and then one byte per flag (1 for true, 0 for false, 2 for
 * null), and the Parcel constructor decodes the bytes in the same order.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductParams implements Parcelable {
	
	@SerializedName("productId")
	@Expose
	private String productId;
	
	@SerializedName("isNewLaunch")
	@Expose
	private Boolean newLaunch;

	@SerializedName("isComingSoon")
	@Expose
	private Boolean comingSoon;
	
	@SerializedName("isLifeEnd")
	@Expose
	private Boolean lifeEnd;
	
	@SerializedName("isFastMoving")
	@Expose
	private Boolean fastMoving;

	public ProductParams(){}
	
	// A byte of 2 marks a null flag
	protected ProductParams(Parcel in) {
		productId = in.readString();
		byte tmpNewLaunch = in.readByte();
		// Besides 2, any byte other than 0 reads as true, so 1 gives true and 0 gives false.
		newLaunch = tmpNewLaunch == 2 ? null : tmpNewLaunch != 0;
		byte tmpComingSoon = in.readByte();
		comingSoon = tmpComingSoon == 2 ? null : tmpComingSoon != 0;
		byte tmpLifeEnd = in.readByte();
		lifeEnd = tmpLifeEnd == 2 ? null : tmpLifeEnd != 0;
		byte tmpFastMoving = in.readByte();
		fastMoving = tmpFastMoving == 2 ? null : tmpFastMoving != 0;
	}

	public Boolean getNewLaunch() {
		return newLaunch;
	}

	public Boolean getComingSoon() {
		return comingSoon;
	}

	public Boolean getFastMoving() {
		return fastMoving;
	}

	public static final Creator<ProductParams> CREATOR = new Creator<ProductParams>() {
		@Override
		public ProductParams createFromParcel(Parcel in) {
			return new ProductParams(in);
		}

		@Override
		public ProductParams[] newArray(int size) {
			return new ProductParams[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productId);
		// The four flags must be written in the same order the constructor reads them; swapping
		// two here would swap their values in the copy.
		if (newLaunch == null) {
			dest.writeByte((byte) (2));
		} else {
			dest.writeByte((byte) (newLaunch ? 1 : 0));
		}
		if (comingSoon == null) {
			dest.writeByte((byte) (2));
		} else {
			dest.writeByte((byte) (comingSoon ? 1 : 0));
		}
		if (lifeEnd == null) {
			dest.writeByte((byte) (2));
		} else {
			dest.writeByte((byte) (lifeEnd ? 1 : 0));
		}
		if (fastMoving == null) {
			dest.writeByte((byte) (2));
		} else {
			dest.writeByte((byte) (fastMoving ? 1 : 0));
		}
	}
}
