/*
 * Holds one IMEI record that Gson fills from the JSON keys named in @SerializedName and that
 * Android can pass between components as a Parcelable. Dates, prices and ids are all strings kept
 * as received, while totalStocks is an int and activated a boolean. Only a few fields have setters
 * or getters; the rest are reached through Gson, the Parcel round trip and toString. writeToParcel
 * and the Parcel constructor move the fields in the same fixed order, and CREATOR calls that
 * constructor to rebuild an instance.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImeiDetail2 implements Parcelable {

	@SerializedName("sellInDate")
	@Expose
	private String sellInDate;

	@SerializedName("criteriaType")
	@Expose
	private String criteriaType;

	@SerializedName("sellOutDate")
	@Expose
	private String sellOutDate;

	@SerializedName("priceDop")
	@Expose
	private String priceDop;

	@SerializedName("payoutPrice")
	@Expose
	private String payoutPrice;

	@SerializedName("imei")
	@Expose
	private String imei;

	@SerializedName("dailyTxnImeiId")
	@Expose
	private String dailyTxnImeiId;

	@SerializedName("priceDropClaimedDate")
	@Expose
	private String priceDropClaimedDate;

	@SerializedName("activationDate")
	@Expose
	private String activationDate;

	@SerializedName("primaryName")
	@Expose
	private String primaryName;

	@SerializedName("transactionDate")
	@Expose
	private String transactionDate;

	@SerializedName("productId")
	@Expose
	private String productId;

	@SerializedName("priceMrp")
	@Expose
	private String priceMrp;

	/**
	 * Primitive int, so it reads 0 when the JSON has no totalStocks key; it is parcelled last,
	 * after the activated byte.
	 */
	@SerializedName("totalStocks")
	@Expose
	private int totalStocks;

	/**
	 * The JSON key isActivated is bound to a field named activated, so the accessors are
	 * isActivated and setActivated.
	 */
	@SerializedName("isActivated")
	@Expose
	private boolean activated;


	public void setCriteriaType(String criteriaType) {
		this.criteriaType = criteriaType;
	}

	/**
	 * Reads thirteen strings, then one byte, then one int, exactly as writeToParcel wrote them;
	 * Parcel values carry no names, so adding or moving a read here without the matching write
	 * shifts every later field.
	 */
	protected ImeiDetail2(Parcel in) {
		sellInDate = in.readString();
		criteriaType = in.readString();
		sellOutDate = in.readString();
		priceDop = in.readString();
		payoutPrice = in.readString();
		imei = in.readString();
		dailyTxnImeiId = in.readString();
		priceDropClaimedDate = in.readString();
		activationDate = in.readString();
		primaryName = in.readString();
		transactionDate = in.readString();
		productId = in.readString();
		priceMrp = in.readString();
		// Any nonzero byte counts as true; writeToParcel writes 1 for true and 0 for false.
		activated = in.readByte() != 0;
		totalStocks = in.readInt();
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

	public boolean isActivated() {
		return activated;
	}



	public String getSellInDate() {
		return sellInDate;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImei() {
		return imei;
	}


	public void setActivationDate(String activationDate) {
		this.activationDate = activationDate;
	}

	public String getActivationDate() {
		return activationDate;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * No-argument constructor, which Gson uses to create the object before setting fields from
	 * JSON.
	 */
	public ImeiDetail2() {

	}


	public String getProductId() {
		return productId;
	}


	@Override
	public String toString() {
		return "Imeis [" +
				"sellInDate = " + sellInDate + ", " +
				"criteriaType = " + criteriaType + ", " +
				"sellOutDate = " + sellOutDate + ", " +
				"priceDop = " + priceDop + ", " +
				"payoutPrice = " + payoutPrice + ", " +
				"imei = " + imei + ", " +
				"dailyTxnImeiId = " + dailyTxnImeiId + ", " +
				"priceDropClaimedDate = " + priceDropClaimedDate + ", " +
				"activationDate = " + activationDate + ", " +
				"primaryName = " + primaryName + ", " +
				"transactionDate = " + transactionDate + ", " +
				"productId = " + productId + ", " +
				"priceMrp = " + priceMrp +
				"]";
	}

	/**
	 * Null strings survive the round trip, since writeString and readString both carry null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sellInDate);
		dest.writeString(criteriaType);
		dest.writeString(sellOutDate);
		dest.writeString(priceDop);
		dest.writeString(payoutPrice);
		dest.writeString(imei);
		dest.writeString(dailyTxnImeiId);
		dest.writeString(priceDropClaimedDate);
		dest.writeString(activationDate);
		dest.writeString(primaryName);
		dest.writeString(transactionDate);
		dest.writeString(productId);
		dest.writeString(priceMrp);
		dest.writeByte((byte) (activated ?1:0));
		dest.writeInt(totalStocks);
	}

	public static final Creator<ImeiDetail2> CREATOR = new Creator<ImeiDetail2>() {


		@Override
		public ImeiDetail2 createFromParcel(Parcel parcel) {
			return new ImeiDetail2(parcel);
		}

		@Override
		public ImeiDetail2[] newArray(int i) {
			return new ImeiDetail2[i];
		}
	};


}
