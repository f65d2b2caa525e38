/*
 * Groups three lists read from JSON under priceDrops, schemes and priceLists. Each list is null
 * when its key is absent, and the class provides only getters.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.app.mydukan.model.pricing.BrandPrices;

public class PriceInfo {
	
	@SerializedName("priceDrops")
    @Expose
    private List<PriceDrop> priceDrops;
    
    @SerializedName("schemes")
    @Expose
    private List<Scheme> schemes;
    
    @SerializedName("priceLists")
    @Expose
    private List<BrandPrices> priceLists;

	public List<PriceDrop> getPriceDrops() {
		return priceDrops;
	}

	public List<Scheme> getSchemes() {
		return schemes;
	}

	public List<BrandPrices> getPriceLists() {
		return priceLists;
	}
}
