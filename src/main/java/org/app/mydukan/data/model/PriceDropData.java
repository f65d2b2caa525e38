/*
 * Gson target holding three lists; only productPriceDrops has a getter, and each list stays null
 * when its key is absent from the JSON.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceDropData {

	@SerializedName("priceDrops")
	@Expose
	private List<Object> priceDrops = null;

	@SerializedName("brands")
	@Expose
	private List<BrandPriceDetail> brands = null;

	public List<ProductClaim> getProductPriceDrops() {
		return productPriceDrops;
	}

	@SerializedName("productPriceDrops")
	@Expose
	private List<ProductClaim> productPriceDrops = null;

}
