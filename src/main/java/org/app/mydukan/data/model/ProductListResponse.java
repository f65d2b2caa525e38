/*
 * Gson target for a response carrying a status code, a message and a list of StockTransaction
 * products, which can also be passed between Android components as a Parcelable. Because status
 * and products may be null, each is preceded in the Parcel by a presence byte, and the constructor
 * reads that byte before deciding whether a value follows.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductListResponse implements Parcelable
{

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("products")
    @Expose
    private List<StockTransaction> products = null;

    protected ProductListResponse(Parcel in) {
        // Byte 0 means status was null and no int follows; for status 5 the Parcel holds byte 1
        // and then int 5.
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        message = in.readString();
        // Only byte 1 marks a list; any other value, including 0, leaves products null.
        if (in.readByte() == 1) {
            products = new ArrayList<StockTransaction>();
            in.readList(products, ProductSalesEntry.class.getClassLoader());
        } else {
            products = null;
        }
    }

    public List<StockTransaction> getProducts() {
        return products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag and value order here must match the constructor's reads exactly.
        if (status == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(status);
        }
        dest.writeString(message);
        if (products == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(products);
        }
    }

    public static final Creator<ProductListResponse> CREATOR = new Creator<ProductListResponse>() {


        @Override
        public ProductListResponse createFromParcel(Parcel parcel) {
            return new ProductListResponse(parcel);
        }

        @Override
        public ProductListResponse[] newArray(int i) {
            return new ProductListResponse[i];
        }
    };



}
