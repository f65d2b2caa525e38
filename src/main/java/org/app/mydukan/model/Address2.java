/*
 * Holds one postal address that Gson maps from JSON, each field bound to the key named in its
 * SerializedName annotation, with a plain getter and setter for most fields.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address2 {

	/**
	 * The JSON key comes from the annotation and not from the field name, so addressId is read
	 * from userAddressId.
	 */
	@SerializedName("userAddressId")
	@Expose
	private String addressId;

	/**
	 * The keys spell "line" in lowercase (addresslineOne, addresslineTwo), unlike the field names.
	 */
	@SerializedName("addresslineOne")
	@Expose
	private String addressLineOne;
	
	@SerializedName("addresslineTwo")
	@Expose
	private String addressLineTwo;

	@SerializedName("city")
	@Expose
	private String city;

	@SerializedName("country")
	@Expose
	private String country;

	@SerializedName("pincode")
	@Expose
	private String pincode;
	
	/**
	 * region, district and state start as empty strings. When their keys are missing, Gson builds
	 * the object through the default constructor, so these fields read as "" while the other
	 * fields stay null.
	 */
	@SerializedName("region")
	@Expose
	private String region = "";
	
	
	@SerializedName("district")
	@Expose
	private String district="";

	@SerializedName("state")
	@Expose
	private String state = "";


	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressLineOne() {
		return addressLineOne;
	}

	public void setAddressLineOne(String addressLineOne) {
		this.addressLineOne = addressLineOne;
	}

	public String getAddressLineTwo() {
		return addressLineTwo;
	}

	public void setAddressLineTwo(String addressLineTwo) {
		this.addressLineTwo = addressLineTwo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
