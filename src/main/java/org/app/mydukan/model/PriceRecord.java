/*
 * Holds one price entry from JSON: three price strings, a creation date, a product name and an
 * integer latest marker, plus nested lists of old prices and dealer prices.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceRecord {

	/**
	 * A primitive int, so it reads 0 when the key is absent. This class gives its values no
	 * further meaning.
	 */
	@SerializedName("latest")
	@Expose
	private int latest;
	
    /**
     * The JSON key is priceDop while the field and getter say dop; the annotation decides which
     * key is read.
     */
    @SerializedName("priceDop")
    @Expose
    private String dopPrice;
    
    @SerializedName("priceMop")
    @Expose
    private String mopPrice;
    @SerializedName("priceMrp")
    @Expose
    private String mrpPrice;
    @SerializedName("dateCreated")
    @Expose
    private String dateCreated;
    @SerializedName("primaryName")
    @Expose
    private String primaryName;
    @SerializedName("oldPrices")
    @Expose
    private List<OldPrice> oldPrices = null;

    public int getLatest(){
		return latest;
	}
    
	public String getDopPrice() {
		return dopPrice;
	}

	public String getMopPrice() {
		return mopPrice;
	}

	public String getMrpPrice() {
		return mrpPrice;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public String getPrimaryName() {
		return primaryName;
	}

	public List<OldPrice> getOldPrices() {
		return oldPrices;
	}

    @SerializedName("dealerPrices")
    @Expose
    private List<DealerPrice> dealerPrices;

    public List<DealerPrice> getDealerPrices() {
        return dealerPrices;
    }
}
