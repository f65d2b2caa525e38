/*
 * Gson fills one home screen card's title, description, icon address and action text from JSON.
 * action is returned exactly as received and is not interpreted here, and any absent key reads as
 * null.
 */
package org.app.mydukan.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A feature card of the home screen.
 */
public class ShowcaseItem {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    @SerializedName("action")
    @Expose
    private String action;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAction() {
        return action;
    }
}
