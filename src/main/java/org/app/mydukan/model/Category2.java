/*
 * A category that Gson reads from JSON, with an id, a name and its list of subcategories. It also
 * has a selected flag that is set in code through setSelected and not from the mapped keys; the
 * class is Serializable.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category2 implements Serializable {
    @SerializedName("categoryId")
    @Expose
    private Long categoryId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("subCategories")
    @Expose
    private List<SubCategory> subCategories;

    private boolean selected;

    /**
     * Unboxes the Long field, so calling this before categoryId is set throws
     * NullPointerException.
     */
    public long getCategoryId() {
        return categoryId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    public boolean isSelected() {
        return selected;
    }
}
