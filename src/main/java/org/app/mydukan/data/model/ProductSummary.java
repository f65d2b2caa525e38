/*
 * Holds nine string fields for a product's sell-in, sell-out and profit figures and has no
 * accessors; toString lists every field under the label "Products [" and prints null for any field
 * that is unset.
 */
package org.app.mydukan.data.model;

public class ProductSummary{

	private String selloutCount;
	private String profitAmount;
	private String priceDop;
	private String retailerSchemeHistoryId;
	private String sellinCount;
	private String dpTotal;
	private String primaryName;
	private String profitAmountTotal;
	private String productId;

	@Override
 	public String toString(){
		return 
			"Products [" + 
			"selloutCount = " + selloutCount + 
			", profitAmount = " + profitAmount + 
			", priceDop = " + priceDop + 
			", retailerSchemeHistoryId = " + retailerSchemeHistoryId + 
			", sellinCount = " + sellinCount + 
			", dpTotal = " + dpTotal + 
			", primaryName = " + primaryName + 
			", profitAmountTotal = " + profitAmountTotal + 
			", productId = " + productId + 
			"]";
		}
}
