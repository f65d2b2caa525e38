/*
 * Gson fills primary from the "primary" key of a saved search, and it stays null when that key is
 * absent.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A saved search of an address.
 */
public class SearchCriteria {

    @SerializedName("primary")
    @Expose
    private String primary;

    public String getPrimary() {
        return primary;
    }
}
