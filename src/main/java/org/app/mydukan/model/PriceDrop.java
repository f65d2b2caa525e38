/*
 * Holds one price-change record read from JSON by Gson. It can also be Java-serialized, and it
 * exposes only getters, so its values come from deserialization. All amounts and dates are kept as
 * the strings received; nothing here parses or checks them. Fields fall into two groups of keys,
 * and each field is null when its key is absent.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceDrop implements Serializable{
    
    @SerializedName("dropValue")
    @Expose
    private String dropValue;
    
    @SerializedName("primaryName")
    @Expose
    private String primaryName;
    
    @SerializedName("brandName")
    @Expose
    private String brandName;
    
    @SerializedName("brandImg")
    @Expose
    private String brandImg;
    
    @SerializedName("dateCreated")
    @Expose
    private String dateCreated;
    
    /**
     * The dp and mop fields come in pairs: a drop value here and a new value below for each
     * prefix. The class does not compute one from the other.
     */
    @SerializedName("dpDropValue")
    @Expose
    private String dpDropValue;
    
    @SerializedName("mopDropValue")
    @Expose
    private String mopDropValue;
    
    @SerializedName("dpNewValue")
    @Expose
    private String dpNewValue;
    
    @SerializedName("mopNewValue")
    @Expose
    private String mopNewValue;
    
    
    public String getDpNewValue() {
		return dpNewValue;
	}

	public String getMopNewValue() {
		return mopNewValue;
	}

	public String getDpDropValue() {
		return dpDropValue;
	}

	public String getMopDropValue() {
		return mopDropValue;
	}

	public String getBrandImg() {
		return brandImg;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public String getDropValue() {
		return dropValue;
	}

	public String getPrimaryName() {
		return primaryName;
	}
    
    public String getBrandName() {
		return brandName;
	}

    /**
     * The second group of keys starts here: brand and model, each with a separate label, plus a
     * date and the change amounts.
     */
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("brandLabel")
    @Expose
    private String brandLabel;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("modelLabel")
    @Expose
    private String modelLabel;
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * dropAmount and increaseAmount are separate keys. Nothing derives either of them from the
     * other or from dropValue.
     */
    @SerializedName("dropAmount")
    @Expose
    private String dropAmount;
    @SerializedName("increaseAmount")
    @Expose
    private String increaseAmount;

    public String getBrand() {
        return brand;
    }

    public String getBrandLabel() {
        return brandLabel;
    }

    public String getModel() {
        return model;
    }

    public String getModelLabel() {
        return modelLabel;
    }

    public String getDate() {
        return date;
    }

    public String getDropAmount() {
        return dropAmount;
    }

    public String getIncreaseAmount() {
        return increaseAmount;
    }
}
