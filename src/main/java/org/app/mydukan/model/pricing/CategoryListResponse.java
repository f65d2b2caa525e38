/*
 * Gson fills message and a list of NamedId entries from the "categories" key. Each field stays
 * null when its key is absent, so an empty result and a missing one differ.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.NamedId;

/**
 * Gson response wrapper holding a message and categories.
 */
public class CategoryListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("categories")
    @Expose
    private List<NamedId> categories;

    public String getMessage() {
        return message;
    }

    public List<NamedId> getCategories() {
        return categories;
    }
}
