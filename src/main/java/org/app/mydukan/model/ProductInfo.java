/*
 * Pairs a product id with its specification list for Gson; the id has a setter but no getter.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A product with its specification sections.
 */
public class ProductInfo {

    @SerializedName("productId")
    @Expose
    private String productId;
    /**
     * Typed as SpecHeader, so it can also hold ProductAttribute entries, since that class extends
     * SpecHeader.
     */
    @SerializedName("productDetails")
    @Expose
    private List<SpecHeader> productDetails;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public List<SpecHeader> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<SpecHeader> productDetails) {
        this.productDetails = productDetails;
    }
}
