/*
 * Status flags for a user (approved, active, lock, delete) read from JSON as nullable Booleans; a
 * missing key stays null, and toString prints it that way under the label RetailerIdModel.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetailerStatus {
	@SerializedName("approved")
	@Expose
	private Boolean approved;
	@SerializedName("userId")
	@Expose
	private String userId;
	@SerializedName("active")
	@Expose
	private Boolean active;
	@SerializedName("lock")
	@Expose
	private Boolean lock;
	@SerializedName("delete")
	@Expose
	private Boolean delete;

	@Override
	public String toString() {
		return "RetailerIdModel{" +
				"approved=" + approved +
				", userId='" + userId + '\'' +
				", active=" + active +
				", lock=" + lock +
				", delete=" + delete +
				'}';
	}
}
