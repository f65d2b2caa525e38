/*
 * Maps the stock block of ProductClaim2 as old and new counts. Both are boxed, so a missing key
 * reads back as null from every getter.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockChange {

    @SerializedName("newStock")
    @Expose
    private Integer newStock;

    @SerializedName("oldStock")
    @Expose
    private Integer oldStock;

    public Integer getNewStock() {
        return newStock;
    }

    public Integer getOldStock() {
        return oldStock;
    }

    /**
     * The same as getNewStock().
     */
    public Integer getNewStockCount() {
        return newStock;
    }

    /**
     * The same as getOldStock().
     */
    public Integer getOldStockCount() {
        return oldStock;
    }
}
