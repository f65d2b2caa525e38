/*
 * Gson parses the "message" text and the "categories" array, the latter into an ArrayList of
 * Category. A key missing from the response leaves its field null rather than empty.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.app.mydukan.model.Category;

/**
 * Gson response wrapper holding a message and categories.
 */
public class CategoriesResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("categories")
    @Expose
    private ArrayList<Category> categories;

    public String getMessage() {
        return message;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
