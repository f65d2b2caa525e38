package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Text and sub-text from JSON, or the title, header and content of a dialog's text. The class has no
 * setters, and each value is null when its key is missing.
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

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("content")
    @Expose
    private String content;

    public String getTitle() {
        return title;
    }

    public String getHeader() {
        return header;
    }

    public String getContent() {
        return content;
    }

}
