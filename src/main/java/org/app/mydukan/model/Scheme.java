/*
 * Holds one scheme as Gson reads it from JSON, filling each field from the key named in its
 * @SerializedName. Keys absent from the JSON leave the object fields null and favourite false. The
 * class carries two groups of fields, schemeId through favourite and id with name, and one JSON
 * object may fill either group. Because the class is Serializable, Java serialization writes both
 * groups whole.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A brand's scheme with its dates and image, or a scheme in the user's scheme lists with its id and
 * name.
 */
public class Scheme implements Serializable {

    @SerializedName("schemeId")
    @Expose
    private String schemeId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("schemeType")
    @Expose
    private String schemeType;
    @SerializedName("brandImage")
    @Expose
    private String brandImage;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * A primitive boolean, so a missing key reads as false, never null.
     */
    @SerializedName("favourite")
    @Expose
    private boolean favourite;

    public String getSchemeId() {
        return schemeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSchemeType() {
        return schemeType;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public String getImageUrl() {
        return imageUrl;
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

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
