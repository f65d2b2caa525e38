/*
 * Holds one cart line (model, quantity, price, description, model id, brand and four optional text
 * extras), mapped from JSON by Gson and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the ten fields in one fixed order, and CREATOR
 * rebuilds items through that constructor. Several setters are aliases for the same field:
 * setModel, setModelName, setName and setProductName all write model, and setModelId, setId and
 * setProductId all write modelId, so the last call wins.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartItem implements Parcelable{
	
	@SerializedName("model")
	@Expose
	String model;
	
	/**
	 * Quantity and price are kept as strings; nothing in this class checks that they are numeric.
	 */
	@SerializedName("qty")
	@Expose
	String qty;
	
	@SerializedName("price")
	@Expose
	String price;
	
	@SerializedName("desc")
	@Expose
	String desc;
	
	/**
	 * Read from the JSON key model_id; because it is a boxed Long, it stays null when that key is
	 * missing.
	 */
	@SerializedName("model_id")
	@Expose
	Long modelId;
	
	@SerializedName("brand")
	@Expose
	String brand;
	
	public CartItem(){}

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side only shifts every later value.
     */
    public CartItem(Parcel in){
        this.model = in.readString();
        this.qty = in.readString();
        this.price = in.readString();
        this.desc = in.readString();
		this.modelId = (Long) in.readValue(CartItem.class.getClassLoader());
		this.brand = in.readString();
        color = (String) in.readValue(CartItem.class.getClassLoader());
        notes = (String) in.readValue(CartItem.class.getClassLoader());
        remarks = (String) in.readValue(CartItem.class.getClassLoader());
        offerPrice = (String) in.readValue(CartItem.class.getClassLoader());
    }

	public Long getModelId() {
		return modelId;
	}

	public void setModelId(Long modelId) {
		this.modelId = modelId;
	}

	public void setModel(String model){
		 this.model = model;
	}
	
	public String getModel(){
		return model;
	}
	
	public void setQty(String qty){
		 this.qty = qty;
	}
	
	public String getQty(){
		return qty;
	}
	
	public void setPrice(String price){
		this.price = price;
	}
	
	public String getPrice(){
		return price;
	}
	
	public void setDesc(String desc){
		this.desc = desc;
	}

    /**
     * Android calls this to rebuild a CartItem or an array of them from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<CartItem> CREATOR =  new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getDesc(){
		return desc;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrand() {
		return brand;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.model);
		dest.writeString(this.qty);
		dest.writeString(this.price);
		dest.writeString(this.desc);
		// modelId may be null, so it is written as a value. A copy read
		// back keeps a null modelId as null.
		dest.writeValue(this.modelId);
		dest.writeString(this.brand);
        // These four use writeValue, which writes a type tag before the string, to match the
        // readValue casts in the constructor. Switching only one side to writeString would misread
        // the rest of the stream.
        dest.writeValue(color);
        dest.writeValue(notes);
        dest.writeValue(remarks);
        dest.writeValue(offerPrice);
	}

    /**
     * These four fields are declared after the methods, but they still take part in both the JSON
     * mapping and the parcel layout.
     */
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("notes")
    @Expose
    private String notes;
    @SerializedName("remarks")
    @Expose
    private String remarks;
    @SerializedName("offerPrice")
    @Expose
    private String offerPrice;

    public String getColor() {
        return color;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

	/**
	 * The brand name, kept in brand.
	 */
	public String getBrandName() {
		return brand;
	}

	public void setBrandName(String brandName) {
		this.brand = brandName;
	}

	/**
	 * The model id, kept in modelId.
	 */
	public Long getId() {
		return modelId;
	}

	public void setId(Long id) {
		this.modelId = id;
	}

	/**
	 * The model name, kept in model.
	 */
	public String getModelName() {
		return model;
	}

	public void setModelName(String modelName) {
		this.model = modelName;
	}

	/**
	 * Yet another way to write model, alongside setModel, setModelName and setProductName.
	 */
	public void setName(String name) {
		this.model = name;
	}

	/**
	 * The quantity, kept in qty.
	 */
	public String getQuantity() {
		return qty;
	}

	public void setQuantity(String quantity) {
		this.qty = quantity;
	}

	/**
	 * The description, kept in desc.
	 */
	public void setDescription(String description) {
		this.desc = description;
	}

	/**
	 * Sets the model id, kept in modelId.
	 */
	public void setProductId(Long productId) {
		this.modelId = productId;
	}

	/**
	 * Sets the model name, kept in model.
	 */
	public void setProductName(String productName) {
		this.model = productName;
	}
}
