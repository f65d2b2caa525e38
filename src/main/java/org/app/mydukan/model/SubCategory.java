/*
 * Gson reads id and name from JSON, while setSelected toggles selected in place, so a list of
 * these can track the user's ticks.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sub-category of a category, which the user can tick.
 */
public class SubCategory {

    /**
     * A boxed Long, so an absent id reads as null, not zero.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
