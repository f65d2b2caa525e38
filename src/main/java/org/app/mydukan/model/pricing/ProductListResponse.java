/*
 * One response type carries three lists, products, productDetails and centers, each parsed from
 * its own key. A response may fill only some of them, and each absent key leaves its list null.
 * status is a boxed Integer, so a missing code reads as null rather than 0. Comparing it with an
 * int unboxes it and throws on null.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.Product;
import org.app.mydukan.model.ProductInfo;
import org.app.mydukan.model.Seller;

/**
 * Gson response wrapper holding a status code, a message and products, productDetails, centers.
 */
public class ProductListResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("products")
    @Expose
    private List<Product> products;
    @SerializedName("productDetails")
    @Expose
    private List<ProductInfo> productDetails;
    /**
     * Each centre is parsed as a Seller, with its nested Address2.
     */
    @SerializedName("centers")
    @Expose
    private List<Seller> centers;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Product> getProducts() {
        return products;
    }

    public List<ProductInfo> getProductDetails() {
        return productDetails;
    }

    public List<Seller> getCenters() {
        return centers;
    }
}
