/*
 * Holds three earlier price strings for a product, read from JSON by Gson; with no setters or
 * constructor arguments, its values come only from deserialization.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An earlier price of a product.
 */
public class OldPrice {

    @SerializedName("dopPrice")
    @Expose
    private String dopPrice;
    @SerializedName("mopPrice")
    @Expose
    private String mopPrice;
    @SerializedName("mrpPrice")
    @Expose
    private String mrpPrice;

    public String getDopPrice() {
        return dopPrice;
    }

    public String getMopPrice() {
        return mopPrice;
    }

    public String getMrpPrice() {
        return mrpPrice;
    }
}
