/*
 * A named item with an id and a selected flag, read by Gson from the keys "name", "id" and
 * "isSelected".
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectableItem{

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("isSelected")
    @Expose
    public boolean selected = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }

}
