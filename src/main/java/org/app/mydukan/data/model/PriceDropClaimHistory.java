/*
 * Gson target for one price-drop claim history entry, combining nested retailer, product, brand
 * and PriceDropClaim objects with pending and claimed amounts and dates. Only setters are
 * declared, for the id, claimed flag and date, status, IMEI id and date, so apart from toString
 * nothing here reads the values back.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceDropClaimHistory{
	@SerializedName("skPDClaimHistoryId")
	@Expose
	private String skPDClaimHistoryId;

	@SerializedName("retailer")
	@Expose
	private RetailerStatus retailer;

	@SerializedName("product")
	@Expose
	private ProductIdModel product;

	@SerializedName("productBrand")
	@Expose
	private ProductBrand productBrand;

	/**
	 * Amounts are primitive floats: an absent key leaves 0.0, and a float holds only about seven
	 * significant digits.
	 */
	@SerializedName("initialPendingAmount")
	@Expose
	private float initialPendingAmount;

	@SerializedName("priceDrop")
	@Expose
	private PriceDropClaim priceDrop;

	@SerializedName("currentPendingAmount")
	@Expose
	private float currentPendingAmount;

	@SerializedName("claimedAmount")
	@Expose
	private float claimedAmount;

	@SerializedName("date")
	@Expose
	private String date;

	/**
	 * Boxed Boolean, so it is null, not false, when the key is missing.
	 */
	@SerializedName("isActive")
	@Expose
	private Boolean isActive;

	@SerializedName("createdOn")
	@Expose
	private String createdOn;

	@SerializedName("lastUpdatedOn")
	@Expose
	private String lastUpdatedOn;

	/**
	 * Declared as List<Object>, so Gson fills it with generic maps, lists, strings, doubles or
	 * booleans rather than typed objects.
	 */
	@SerializedName("imeiClaimMapDtos")
	@Expose
	private List<Object> imeiClaimMapDtos;


	@SerializedName("totalStockCount")
	@Expose
	private int totalStockCount;

	@SerializedName("priceDropClaimedDate")
	@Expose
	private String priceDropClaimedDate;

	@SerializedName("priceDropClaimed")
	@Expose
	private int priceDropClaimed;


	public void setPriceDropClaimed(int priceDropClaimed) {
		this.priceDropClaimed = priceDropClaimed;
	}

	public void setSkPDClaimHistoryId(String skPDClaimHistoryId) {
		this.skPDClaimHistoryId = skPDClaimHistoryId;
	}

	public void setPriceDropClaimedDate(String priceDropClaimedDate) {
		this.priceDropClaimedDate = priceDropClaimedDate;
	}

	@Override
	public String toString() {
		return "GrowBizPriceDropClaimHistoryModel{" +
				"skPDClaimHistoryId='" + skPDClaimHistoryId + '\'' +
				", retailer=" + retailer +
				", product=" + product +
				", productBrand=" + productBrand +
				", initialPendingAmount=" + initialPendingAmount +
				", priceDrop=" + priceDrop +
				", currentPendingAmount=" + currentPendingAmount +
				", claimedAmount=" + claimedAmount +
				", date='" + date + '\'' +
				", isActive=" + isActive +
				", createdOn='" + createdOn + '\'' +
				", lastUpdatedOn='" + lastUpdatedOn + '\'' +
				", imeiClaimMapDtos=" + imeiClaimMapDtos +
				", totalStockCount=" + totalStockCount +
				'}';
	}

	/**
	 * Gson binds fields by annotation, not by where they sit in the class, so these fields
	 * declared after toString parse like the rest.
	 */
	@SerializedName("status")
	@Expose
	private int status;

	public void setStatus(int status) {
		this.status = status;
	}

	@SerializedName("imeiId")
	@Expose
	private String imeiId;

	public void setImeiId(String imeiId) {
		this.imeiId = imeiId;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
