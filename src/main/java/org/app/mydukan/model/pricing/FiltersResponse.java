/*
 * Gson reads the response's "message" and its "filters" array, each element becoming a
 * FilterResponse. A key left out of the JSON leaves its field null, not an empty list.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.FilterResponse;

/**
 * Gson response wrapper holding a message and filters.
 */
public class FiltersResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("filters")
    @Expose
    private List<FilterResponse> filters;

    public String getMessage() {
        return message;
    }

    public List<FilterResponse> getFilters() {
        return filters;
    }
}
