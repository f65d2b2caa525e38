/*
 * Wraps the products array of a claim reply; getProducts returns null when the JSON has no
 * products key.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductClaimList {

    @SerializedName("products")
    @Expose
    private List<ProductClaim2> products = null;

    public List<ProductClaim2> getProducts() {
        return products;
    }
}
