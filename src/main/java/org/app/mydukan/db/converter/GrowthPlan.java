package org.app.mydukan.db.converter;

/**
 * A row of the GrowthPlan table: a growth plan of a brand for a retailer type, with its profit,
 * sell-in and sell-out totals. ProductDaoImpl reads it through the getters.
 */
public class GrowthPlan {

    private long planId;
    private String brandId;
    private String brandName;
    private String retailerTypeId;
    private String retailerName;
    private Double totalProfitAmount;
    private Double totalSellinAmount;
    private Double totalSelloutAmount;

    public long getPlanId() {
        return planId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getRetailerTypeId() {
        return retailerTypeId;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public Double getTotalProfitAmount() {
        return totalProfitAmount;
    }

    public Double getTotalSellinAmount() {
        return totalSellinAmount;
    }

    public Double getTotalSelloutAmount() {
        return totalSelloutAmount;
    }
}
