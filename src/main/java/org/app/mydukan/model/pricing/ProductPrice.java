/*
 * Gson fills "message" and parses the "products" array as PriceListing elements. Either field is
 * null when its key is missing from the response.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.PriceListing;

/**
 * Gson response wrapper holding a message and products.
 */
public class ProductPrice {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("products")
    @Expose
    private List<PriceListing> products;

    public String getMessage() {
        return message;
    }

    public List<PriceListing> getProducts() {
        return products;
    }
}
