/*
 * A single text line of the landing page, read by Gson from the JSON key "text".
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LandingText {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }

}
