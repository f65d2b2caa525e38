package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A scheme in the user's scheme lists.
 */
public class Scheme2 {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("schemeId")
    @Expose
    private String schemeId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("favourite")
    @Expose
    private boolean favourite;

    public String getId() {
        return id;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isFavourite() {
        return favourite;
    }
}
