/*
 * Mutable name and amount pair that Gson maps from the JSON keys name and amount; amount is a
 * primitive double, so it reads as 0.0 when its key is missing.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameAmount {
    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("amount")
    @Expose
    double amount;

    public String getName() {
        return name;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }
    public void setName(String name) {
        this.name = name;
    }
    public double getAmount() {
        return amount;
    }
}
