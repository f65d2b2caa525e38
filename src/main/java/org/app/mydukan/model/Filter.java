/*
 * A filter group that Gson reads from JSON: a header, its list of FilterValue entries, and a
 * selected flag from the key "isSelected" that code can also change through setSelected. The class
 * is Serializable.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Filter implements Serializable {

    @SerializedName("filterHeader")
    @Expose
    private String filterHeader;
    
    @SerializedName("filterValues")
    @Expose
    private ArrayList<FilterValue> filterValues = null;

    @SerializedName("isSelected")
    @Expose
    private boolean selected;

    public String getFilterHeader() {
        return filterHeader;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<FilterValue> getFilterValues() {
        return filterValues;
    }

    public boolean isSelected() {
        return selected;
    }
}
