/*
 * Holds one promotion banner read from JSON: a title, some text, a price kept as a string and an
 * enabled flag. getEnabled returns the raw Boolean, which may be null, while isActive always gives
 * a plain true or false.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promotion {

	@SerializedName("bannerTitle")
	@Expose
	private String bannerTitle;

	@SerializedName("bannerText")
	@Expose
	private String bannerText;

	@SerializedName("promotionPrice")
	@Expose
	private String promotionPrice;

	@SerializedName("enabled")
	@Expose
	private Boolean enabled;

	public String getBannerTitle() {
		return this.bannerTitle;
	}

	public String getBannerText() {
		return this.bannerText;
	}

	public String getPromotionPrice() {
		return this.promotionPrice;
	}

	public Boolean getEnabled() {
		return this.enabled;
	}

	/**
	 * False when enabled is null.
	 */
	public boolean isActive() {
		// Checking for null first avoids the NullPointerException that unboxing a null Boolean
		// would throw.
		return enabled != null && enabled;
	}
}
