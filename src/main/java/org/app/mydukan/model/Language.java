/*
 * A language option with a display name, an id from the key "language_Id" and a selected flag from
 * "isSelected". It can be built through the constructor or read by Gson, and setSelected changes
 * the flag in place.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {

    @SerializedName("isSelected")
    @Expose
    boolean selected;

    @SerializedName("language")
    @Expose
    String language;


    @SerializedName("language_Id")
    @Expose
    String languageId;

    /**
     * The argument order is selected, display name, then id. Passing the two strings in the wrong
     * order silently swaps the name and the id.
     */
    public Language(boolean selected, String language,String languageId) {
        this.selected=selected;
        this.language=language;
        this.languageId=languageId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLanguage() {
        return language;
    }
}
