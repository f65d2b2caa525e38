/*
 * Holds one brand's amounts, either from a JSON reply through Gson or filled in by setters. The
 * getters for dealer-price, MRP, profit, earning, sell-in, sell-out, target and total amounts fall
 * back to one of three totals when their own field is null. A record that sets only the totals can
 * therefore still answer all of them. The class is Serializable, which is how it rides inside
 * BrandListResponse's parcel.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BrandPriceDetail implements Serializable {

    @SerializedName("productBrandId")
    @Expose
    private String productBrandId;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    private Double amountC;
    private Double amountD;
    private Double amountE;
    private Double amountF;
    private Double amountG;
    private Double amountH;

    public Double getAmountD() {
        return amountD;
    }

    public void setAmountD(Double amountD) {
        this.amountD = amountD;
    }
    
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Double getAmountE() {
        return amountE;
    }

    public void setAmountE(Double amountE) {
        this.amountE = amountE;
    }

    public void setProductBrandId(String productBrandId) {
        this.productBrandId = productBrandId;
    }

    public Double getAmountC() {
        return amountC;
    }

    public void setAmountC(Double amountC) {
        this.amountC = amountC;
    }

    public String getBrandName() {
        return brandName;
    }
    
    public void setAmountF(Double amountF) {
        this.amountF = amountF;
    }

    public String getProductBrandId() {
        return productBrandId;
    }


    public void setAmountG(Double amountG) {
        this.amountG = amountG;
    }

    public Double getAmountG() {
        return amountG;
    }


    public void setAmountH(Double amountH) {
        this.amountH = amountH;
    }

    public Double getAmountH() {
        return amountH;
    }

    /**
     * Gson fills these from their JSON keys. Each Double stays null when its key is absent, which
     * is what lets the fallback getters below pick a total instead.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("dpAmount")
    @Expose
    private Double dpAmount;
    @SerializedName("mrpAmount")
    @Expose
    private Double mrpAmount;
    @SerializedName("profitAmount")
    @Expose
    private Double profitAmount;
    @SerializedName("earning")
    @Expose
    private Double earning;
    @SerializedName("sellIn")
    @Expose
    private Double sellIn;
    @SerializedName("sellOut")
    @Expose
    private Double sellOut;
    @SerializedName("settledAmount")
    @Expose
    private Double settledAmount;
    @SerializedName("targetAmount")
    @Expose
    private Double targetAmount;
    @SerializedName("totalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("pricedropSettledAmount")
    @Expose
    private Double pricedropSettledAmount;
    @SerializedName("schemeTotalAmount")
    @Expose
    private Double schemeTotalAmount;
    @SerializedName("totalEarnings")
    @Expose
    private Double totalEarnings;
    @SerializedName("totalSellinAmount")
    @Expose
    private Double totalSellinAmount;
    @SerializedName("totalSelloutAmount")
    @Expose
    private Double totalSelloutAmount;

    /*
     * A brand summary of the stored schemes (SchemeDao.getBrandSummaries) holds only the totals:
     * its earnings stand for the profit, its sell-in amount for the dealer-price amount and the
     * target, and its sell-out amount for the MRP amount and the total.
     */

    public Double getAmount() {
        return amount;
    }

    public Double getDpAmount() {
        // Falls back to the sell-in total. For example, dpAmount null and totalSellinAmount 1200.0
        // returns 1200.0, and both null returns null.
        return dpAmount != null ? dpAmount : totalSellinAmount;
    }

    public Double getMrpAmount() {
        // Same rule with the sell-out total: mrpAmount 450.0 wins over any total, while mrpAmount
        // null and totalSelloutAmount 900.0 gives 900.0.
        return mrpAmount != null ? mrpAmount : totalSelloutAmount;
    }

    public Double getProfitAmount() {
        // Profit and earning (below) both fall back to totalEarnings, so on a record with only
        // totals they read the same.
        return profitAmount != null ? profitAmount : totalEarnings;
    }

    public Double getEarning() {
        return earning != null ? earning : totalEarnings;
    }

    public Double getSellIn() {
        return sellIn != null ? sellIn : totalSellinAmount;
    }

    public Double getSellOut() {
        return sellOut != null ? sellOut : totalSelloutAmount;
    }

    /**
     * No fallback: the settled amount comes only from its own field or setter.
     */
    public Double getSettledAmount() {
        return settledAmount;
    }

    public Double getTargetAmount() {
        // Target shares the sell-in total with getDpAmount and getSellIn, so all three agree when
        // only the totals are set.
        return targetAmount != null ? targetAmount : totalSellinAmount;
    }

    public Double getTotalAmount() {
        // Total shares the sell-out total with getMrpAmount and getSellOut.
        return totalAmount != null ? totalAmount : totalSelloutAmount;
    }

    public Double getPricedropSettledAmount() {
        return pricedropSettledAmount;
    }

    public void setPricedropSettledAmount(Double pricedropSettledAmount) {
        this.pricedropSettledAmount = pricedropSettledAmount;
    }

    public void setSchemeTotalAmount(Double schemeTotalAmount) {
        this.schemeTotalAmount = schemeTotalAmount;
    }

    public void setTotalEarnings(Double totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public void setTotalSellinAmount(Double totalSellinAmount) {
        this.totalSellinAmount = totalSellinAmount;
    }

    public void setTotalSelloutAmount(Double totalSelloutAmount) {
        this.totalSelloutAmount = totalSelloutAmount;
    }

    /**
     * The brand id, kept in productBrandId.
     */
    public String getBrandId() {
        return productBrandId;
    }

    public void setSettledAmount(Double settledAmount) {
        this.settledAmount = settledAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Sets the brand id, kept in productBrandId.
     */
    public void setBrandId(String brandId) {
        this.productBrandId = brandId;
    }
}
