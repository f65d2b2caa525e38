/*
 * Gson reads the "message" text and the "brands" array, the latter into an ArrayList of Brand.
 * Either field is null when the response omits its key, so code that iterates brands must allow
 * for null.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.app.mydukan.model.Brand;

/**
 * Gson response wrapper holding a message and brands.
 */
public class BrandsResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("brands")
    @Expose
    private ArrayList<Brand> brands;

    public String getMessage() {
        return message;
    }

    public ArrayList<Brand> getBrands() {
        return brands;
    }
}
