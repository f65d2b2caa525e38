/*
 * Maps one product's claim entry: its brand name and id, plus nested objects for scheme-claim
 * amounts, price-drop settlement and stock change. Gson builds each nested object from its own
 * JSON block, and a missing block leaves that getter returning null.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductClaim2 {

    @SerializedName("schemeClaims")
    @Expose
    private SchemeClaimAmounts schemeClaims;

    @SerializedName("brandName")
    @Expose
    private String brandName;

    @SerializedName("brandId")
    @Expose
    private String brandId;

    @SerializedName("pricedropClaims")
    @Expose
    private PriceDropSettlement pricedropClaims;

    @SerializedName("stock")
    @Expose
    private StockChange stock;

    public SchemeClaimAmounts getSchemeClaims() {
        return schemeClaims;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public PriceDropSettlement getPricedropClaims() {
        return pricedropClaims;
    }

    public StockChange getStock() {
        return stock;
    }
}
