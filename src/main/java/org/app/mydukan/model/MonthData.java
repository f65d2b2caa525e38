package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A month tab of the price-drop screens: its short name ("Jan") and its two-digit number ("01").
 */
public class MonthData implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("month")
    @Expose
    private String month;

    public String getTitle() {
        return title;
    }

    public String getMonth() {
        return month;
    }

    public MonthData(String title, String month) {
        this.title = title;
        this.month = month;
    }

    /**
     * The short name, the same as getTitle().
     */
    public String getMonthName() {
        return title;
    }

    /**
     * The two-digit number, the same as getMonth().
     */
    public String getMonthLabel() {
        return month;
    }
}
