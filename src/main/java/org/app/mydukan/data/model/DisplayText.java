package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Text and sub-text from JSON. The class has no setters, and both values are null when their keys
 * are missing.
 */
public class DisplayText {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("subText")
    @Expose
    private String subText;

    public String getText() {
        return text;
    }

    public String getSubText() {
        return subText;
    }

}
