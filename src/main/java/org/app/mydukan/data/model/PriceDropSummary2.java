/*
 * Gson target for the total price-drop amount and the settled amount, both kept as strings exactly
 * as received; toString prints both, showing null for a missing one.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceDropSummary2{
	@SerializedName("totalPriceDropAmount")
	@Expose
	private String totalPriceDropAmount;


	@SerializedName("settledAmount")
	@Expose
	private String settledAmount;


	public String getTotalPriceDropAmount() {
		return totalPriceDropAmount;
	}


	public String getSettledAmount() {
		return settledAmount;
	}

	@Override
	public String toString() {
		return
				"ClassPojo [" +
						"totalPriceDropAmount = " + totalPriceDropAmount + ", " +
						"settledAmount = " + settledAmount +
						"]";
	}
}
