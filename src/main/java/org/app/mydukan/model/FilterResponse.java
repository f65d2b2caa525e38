/*
 * Wraps the JSON "filters" array as a list of Filter; the list is null when that key is absent.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterResponse {

    @SerializedName("filters")
    @Expose
    private ArrayList<Filter> filters = null;

    public ArrayList<Filter> getFilters() {
        return filters;
    }

}
