/*
 * One named entry in an expandable category list; the name is read from the JSON key
 * "category_expandList_name" or passed to the constructor.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpandableCategory {

    @SerializedName("category_expandList_name")
    @Expose
    String name;


    public ExpandableCategory(String name) {
        this.name=name;

    }

    public String getName() {
        return name;
    }
}
