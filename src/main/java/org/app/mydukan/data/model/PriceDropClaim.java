/*
 * Gson target for one price-drop record: ids and dates as strings, drop values, percentages,
 * validity and counts as boxed Integers, and a nested ProductIdSummary. No accessors are declared,
 * so the fields are reached only through Gson and toString.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceDropClaim{
	@SerializedName("priceDropId")
	@Expose
	private String priceDropId;

	@SerializedName("createdOn")
	@Expose
	private String createdOn;

	@SerializedName("dateCreated")
	@Expose
	private String dateCreated;

	/**
	 * Boxed Integer rather than int, so a missing or null JSON value stays null instead of
	 * becoming 0.
	 */
	@SerializedName("dpDropPercent")
	@Expose
	private Integer dpDropPercent;

	@SerializedName("dpDropValue")
	@Expose
	private Integer dpDropValue;

	@SerializedName("lastUpdatedOn")
	@Expose
	private String lastUpdatedOn;

	@SerializedName("mopDropPercent")
	@Expose
	private Integer mopDropPercent;

	@SerializedName("mopDropValue")
	@Expose
	private Integer mopDropValue;

	@SerializedName("validity")
	@Expose
	private Integer validity;

	@SerializedName("priceDropClaimValue")
	@Expose
	private Integer priceDropClaimValue;

	@SerializedName("product")
	@Expose
	private ProductIdSummary product;

	@SerializedName("totalCount")
	@Expose
	private Integer totalCount;


	/**
	 * Concatenation prints null for unset fields and calls the product's own toString.
	 */
	@Override
	public String toString() {
		return "GrowBizPriceDropClaimModel{" +
				"priceDropId='" + priceDropId + '\'' +
				", createdOn='" + createdOn + '\'' +
				", dateCreated='" + dateCreated + '\'' +
				", dpDropPercent=" + dpDropPercent +
				", dpDropValue=" + dpDropValue +
				", lastUpdatedOn='" + lastUpdatedOn + '\'' +
				", mopDropPercent=" + mopDropPercent +
				", mopDropValue=" + mopDropValue +
				", validity=" + validity +
				", priceDropClaimValue=" + priceDropClaimValue +
				", product=" + product +
				", totalCount=" + totalCount +
				'}';
	}
}
