/*
 * Wraps the prices array of one listing as PriceRecord objects; the list is null when the key is
 * missing.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceListing {

	@SerializedName("prices")
    @Expose
    private List<PriceRecord> prices = null;

	public List<PriceRecord> getPrices() {
		return prices;
	}
}
