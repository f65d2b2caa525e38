/*
 * A main text with a secondary text, read by Gson from the JSON keys "text" and "subText".
 * getSubText and getSubtext return the same value.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextWithSubtext {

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

    /**
     * The same as getSubText().
     */
    public String getSubtext() {
        return subText;
    }
}
