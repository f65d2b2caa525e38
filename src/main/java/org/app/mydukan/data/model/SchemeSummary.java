/*
 * Gson target for scheme totals and a list of SchemeDetail entries; the totals start at 0.0 and
 * keep it when their keys are absent, but they have no getters, so only schemes is readable,
 * through either getter.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchemeSummary {
	@SerializedName("totalProfitAmount")
	@Expose
	private Double totalProfitAmount = 0.0;

	@SerializedName("totalSellinAmount")
	@Expose
	private Double totalSellinAmount = 0.0;

	@SerializedName("totalSelloutAmount")
	@Expose
	private Double totalSelloutAmount = 0.0;


	@SerializedName("schemes")
	@Expose
	private List<SchemeDetail> schemes = null;

	public List<SchemeDetail> getSchemes() {
		return schemes;
	}

	/**
	 * The schemes, the same as getSchemes().
	 */
	public List<SchemeDetail> getSchemeDetails() {
		return schemes;
	}
}
