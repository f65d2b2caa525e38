package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandPriceDetail {

    @SerializedName("productBrandId")
    @Expose
    private String productBrandId;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    /**
     * Boxed Double, so an amount missing from the data stays null. Unboxing it without a check
     * throws NullPointerException.
     */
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
}
