package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A brand's prices in the price list.
 */
public class BrandPrices {

    @SerializedName("brandImg")
    @Expose
    private String brandImg;

    public String getBrandImg() {
        return brandImg;
    }
}
