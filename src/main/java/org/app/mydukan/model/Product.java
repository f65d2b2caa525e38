/*
 * Holds one catalog product with nested lists of prices, price drops, details and parameters. Gson
 * maps it from JSON, and it is passed between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must stay in step: scalars first, then each list preceded by a
 * presence byte, then categoryId and year as values. score is not part of the parcel. Callers set
 * it, and the two nested comparators sort products by it in either direction.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Product implements Parcelable {
	
	@SerializedName("productIndustry")
	@Expose
	private String productIndustry;
	
	@SerializedName("position")
	@Expose
	private int position;
	
	@SerializedName("productId")
	@Expose
	private String productId;
	
	@SerializedName("createdOn")
	@Expose
	private String createdOn; 
	
	@SerializedName("desc")
	@Expose
	private String desc; 
	
	@SerializedName("active")
	@Expose
	private boolean active;
	
	@SerializedName("verified")
	@Expose
	private boolean verified;
	
	@SerializedName("primaryName")
	@Expose
	private String primaryName; 
	
	@SerializedName("secondaryName")
	@Expose
	private String secondaryName; 
	
	@SerializedName("category")
	@Expose
	private String category; 
	
	@SerializedName("subcategory")
	@Expose
	private String subcategory;
	
	@SerializedName("productPrice")
	@Expose
	private List<ProductPrices> productPrice = null; 
	
	@SerializedName("priceDrops")
	@Expose
	private List<PriceDrop> priceDrops = null; 
	
	@SerializedName("details")
	@Expose
	private List<SpecHeader> details = null; 
	
	@SerializedName("params")
	@Expose
	private List<ProductParams> params = null; 
	
	@SerializedName("productBrandSeries")
	@Expose
	private String productBrandSeries; 
	
	@SerializedName("productBrand")
	@Expose
	private String productBrand; 
	
	@SerializedName("brandName")
	@Expose
	private String brandName; 
	
	@SerializedName("productImg")
	@Expose
	private String productImg; 
	
	@SerializedName("img")
	@Expose
	private String img; 
	
	@SerializedName("dateCreated")
	@Expose
	private String dateCreated; 
	
	@SerializedName("video")
	@Expose
	private String video; 
	
	@SerializedName("dropValue")
	@Expose
	private String dropValue;
	
	/**
	 * Not written to the parcel. A copy built by the Parcel constructor gets 0.0 from this
	 * initializer, whatever score the original held.
	 */
	private Double score = 0D;

	public String getImg() {
		return img;
	}

	/**
	 * Passing null makes either comparator throw NullPointerException when it reaches this
	 * product.
	 */
	public void setScore(Double score) {
		this.score = score;
	}

	public List<ProductParams> getParams() {
		return this.params;
	}

	/**
	 * 
	 * @return Score used by the comparators below to order products
	 */
	public Double getScore() {
		return this.score;
	}

	public List<PriceDrop> getPriceDrops() {
		return this.priceDrops;
	}

	@Override
	public int describeContents() {
		return 0;
	}

    public String getProductBrand() {
        return productBrand;
    }

    public int getPosition() {
		return position;
	}

	public String getProductId() {
		return productId;
	}

	public String getPrimaryName() {
		return primaryName;
	}

	public String getSecondaryName() {
		return secondaryName;
	}

	public String getCategory() {
		return category;
	}

	public List<ProductPrices> getProductPrice() {
		return productPrice;
	}

	public List<SpecHeader> getDetails() {
		return details;
	}

	public String getProductBrandSeries() {
		return productBrandSeries;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getVideo(){return this.video;}


	/**
	 * Reads in the exact order writeToParcel writes. Each boolean comes back from one byte, where
	 * any nonzero value means true.
	 */
	protected Product(Parcel in) {
		productIndustry = in.readString();
		position = in.readInt();
		productId = in.readString();
		createdOn = in.readString();
		desc = in.readString();
		active = in.readByte() != 0;
		verified = in.readByte() != 0;
		primaryName = in.readString();
		secondaryName = in.readString();
		category = in.readString();
		subcategory = in.readString();
		// A byte of 0x01 means a list follows; any other byte leaves the field null. For example,
		// a product whose priceDrops is null writes 0x00 at this point, so the copy also has null
		// rather than an empty list.
		if (in.readByte() == 0x01) {
			productPrice = new ArrayList<ProductPrices>();
			in.readList(productPrice, ProductPrices.class.getClassLoader());
		} else {
			productPrice = null;
		}
		if (in.readByte() == 0x01) {
			priceDrops = new ArrayList<PriceDrop>();
			in.readList(priceDrops, PriceDrop.class.getClassLoader());
		} else {
			priceDrops = null;
		}
		if (in.readByte() == 0x01) {
			details = new ArrayList<SpecHeader>();
			in.readList(details, SpecHeader.class.getClassLoader());
		} else {
			details = null;
		}
		if (in.readByte() == 0x01) {
			params = new ArrayList<ProductParams>();
			in.readList(params, ProductParams.class.getClassLoader());
		} else {
			params = null;
		}
		productBrandSeries = in.readString();
		productBrand = in.readString();
		brandName = in.readString();
		productImg = in.readString();
		img = in.readString();
		dateCreated = in.readString();
		video = in.readString();
		dropValue = in.readString();
        // categoryId and year are declared near the end of the class but come last in the layout.
        // They are read with readValue to match writeValue in writeToParcel.
        categoryId = (String) in.readValue(Product.class.getClassLoader());
        year = (String) in.readValue(Product.class.getClassLoader());
	}

	public Product() {}
	
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productIndustry);
		dest.writeInt(position);
		dest.writeString(productId);
		dest.writeString(createdOn);
		dest.writeString(desc);
		dest.writeByte((byte) (active ? 0x01 : 0x00));
		dest.writeByte((byte) (verified ? 0x01 : 0x00));
		dest.writeString(primaryName);
		dest.writeString(secondaryName);
		dest.writeString(category);
		dest.writeString(subcategory);
		// For each list, writes 0x00 alone for null, or 0x01 followed by the list; the constructor
		// branches on that byte in the same order.
		if(productPrice == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(productPrice);
		}
		if(priceDrops == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(priceDrops);
		}
		if(details == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(details);
		}
		if(params == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(params);
		}
		dest.writeString(productBrandSeries);
		dest.writeString(productBrand);
		dest.writeString(brandName);
		dest.writeString(productImg);
		dest.writeString(img);
		dest.writeString(dateCreated);
		dest.writeString(video);
		dest.writeString(dropValue);
        dest.writeValue(categoryId);
        dest.writeValue(year);
	}

	/**
	 * Compares score, not any price field, and swaps the arguments to sort from highest to lowest.
	 * With p1 at 3.0 and p2 at 1.5, it returns 1.5.compareTo(3.0) = -1, so p1 comes first.
	 * Elements that are not Product throw ClassCastException.
	 */
	public static class ProductPriceDescComparator implements Comparator {
		public int compareDescending(Product p1, Product p2) {
			return p2.getScore().compareTo(p1.getScore());
		}

		@Override
		public int compare(Object o1, Object o2) {

			return compareDescending((Product) o1, (Product) o2);
		}
	}

	/**
	 * Ascending by score: with p1 at 3.0 and p2 at 1.5, it returns 1, so p2 comes first.
	 */
	public static class ProductPriceAscComparator implements Comparator {
		public int compareAscending(Product p1, Product p2) {
			return p1.getScore().compareTo(p2.getScore());
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareAscending((Product) o1, (Product) o2);
		}

	}

    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("year")
    @Expose
    private String year;

    public String getCategoryId() {
        return categoryId;
    }

    public String getYear() {
        return year;
    }
}
