/*
 * Wraps a server reply: a message string and a list of PriceListing objects from the responseDtos
 * key, which stays null when that key is absent.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {

	@SerializedName("responseDtos")
	@Expose
	
    private List<PriceListing> responseDtos = null;
	
	@SerializedName("message")
	@Expose
	private String message;

	public String getMessage(){
		return message;
	}
	
	public List<PriceListing> getResponseDtos() {
		return responseDtos;
	}
	
}
