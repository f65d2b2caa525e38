/*
 * Unwraps the JSON key pricedropClaims, spelled with a lowercase d, into a PriceDropSummary2 for
 * getPriceDropClaims.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceDropClaimsWrapper{
	@SerializedName("pricedropClaims")
	@Expose
	private PriceDropSummary2 priceDropClaims;

	public PriceDropSummary2 getPriceDropClaims() {
		return priceDropClaims;
	}
}
