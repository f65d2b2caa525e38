/*
 * Maps a brand-list reply (status, message, total count and a list of per-brand price details) and
 * parcels it. Each nullable field goes into the Parcel behind a presence byte, 0 for null and 1
 * for a value. The Parcel constructor reads these bytes back in the same order.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BrandListResponse implements Parcelable
{
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("brands")
    @Expose
    private List<BrandPriceDetail> brands = null;

    protected BrandListResponse(Parcel in) {
        // A zero byte means writeToParcel saw null, so no int follows. For example, status null
        // and totalCount 5 write the bytes 0, then the message, then 1 and 5.
        if (in.readByte() == 0) {
            status = null;
        } else {
            status = in.readInt();
        }
        message = in.readString();
        if (in.readByte() == 0) {
            totalCount = null;
        } else {
            totalCount = in.readInt();
        }
        // Unlike the two checks above, this tests for exactly 1, so a list is loaded only after
        // the byte writeToParcel writes for a non-null list.
        if (in.readByte() == 0x01) {
            brands = new ArrayList<BrandPriceDetail>();
            // BrandPriceDetail is Serializable, not Parcelable, so readList brings each entry back
            // through Java serialization. The class loader passed here is used to find the class.
            in.readList(brands, BrandPriceDetail.class.getClassLoader());
        } else {
            brands = null;
        }
    }

    public String getMessage() {
        return message;
    }

    public static final Creator<BrandListResponse> CREATOR = new Creator<BrandListResponse>() {
        @Override
        public BrandListResponse createFromParcel(Parcel in) {
            return new BrandListResponse(in);
        }

        @Override
        public BrandListResponse[] newArray(int size) {
            return new BrandListResponse[size];
        }
    };

    public List<BrandPriceDetail> getBrands() {
        return brands;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (status == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(status);
        }
        dest.writeString(message);
        if (totalCount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(totalCount);
        }
        if (brands == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(brands);
        }
    }
}
