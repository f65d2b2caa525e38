package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cart line. Quantity and price stay strings as in the JSON.
 */
public class CartItem implements Parcelable{
	
	@SerializedName("model")
	@Expose
	String model;
	
	@SerializedName("qty")
	@Expose
	String qty;
	
	@SerializedName("price")
	@Expose
	String price;
	
	@SerializedName("desc")
	@Expose
	String desc;
	
	@SerializedName("model_id")
	@Expose
	Long modelId;
	
	@SerializedName("brand")
	@Expose
	String brand;
	
	public CartItem(){}

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    public CartItem(Parcel in){
        this.model = in.readString();
        this.qty = in.readString();
        this.price = in.readString();
        this.desc = in.readString();
		this.modelId = in.readLong();
		this.brand = in.readString();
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
		// writeLong needs a primitive, so modelId must be non-null before parcelling. A copy read
		// back always has a non-null modelId.
		dest.writeLong(this.modelId);
		dest.writeString(this.brand);
	}
}
