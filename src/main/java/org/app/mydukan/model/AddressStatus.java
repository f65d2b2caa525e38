/*
 * Reads the isAddressComplete flag from JSON; because the field is a primitive boolean, it reads
 * false when the key is absent.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressStatus {

	@SerializedName("isAddressComplete")
	@Expose
	private boolean addressComplete;

	public boolean getAddressComplete() {
		return this.addressComplete;
	}
}
