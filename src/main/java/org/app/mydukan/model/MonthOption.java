package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A month tab: its short name ("Jan") as the title and its two-digit number ("01") as monthName.
 */
public class MonthOption implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("monthName")
    @Expose
    private String monthName;

    public String getTitle() {
        return title;
    }

    public String getMonthName() {
        return monthName;
    }

    public MonthOption(String title, String monthName) {
        this.title = title;
        this.monthName = monthName;
    }
}
