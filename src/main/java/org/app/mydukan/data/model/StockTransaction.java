/*
 * Per-product stock record mapped from JSON by Gson and parcelable. It carries a product id and
 * name, a total count, sell-in and sell-out counts, and new, old and current stock. Many fields
 * are typed Object, so Gson stores whatever JSON value arrives, and the parcel code moves those
 * values with writeValue and readValue. Nullable Integer fields are encoded as a presence byte
 * followed by an int only when a value is present. The constructor's reads mirror writeToParcel
 * field by field, so the two must change together.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StockTransaction implements Parcelable {

    /**
     * Object-typed fields hold whatever runtime type Gson picks for the JSON value, such as
     * String, Double, Boolean, a List, a Map or null. Each value must be a type Parcel.writeValue
     * accepts, or parceling throws.
     */
    @SerializedName("dailyTxnImeiId")
    @Expose
    private Object dailyTxnImeiId;
    @SerializedName("activationDate")
    @Expose
    private Object activationDate;
    @SerializedName("criteriaType")
    @Expose
    private Object criteriaType;
    @SerializedName("imei")
    @Expose
    private Object imei;
    @SerializedName("priceDop")
    @Expose
    private Object priceDop;
    @SerializedName("priceDropClaimedDate")
    @Expose
    private Object priceDropClaimedDate;
    @SerializedName("priceMrp")
    @Expose
    private Object priceMrp;
    @SerializedName("sellInDate")
    @Expose
    private Object sellInDate;
    @SerializedName("sellOutDate")
    @Expose
    private Object sellOutDate;
    @SerializedName("transactionDate")
    @Expose
    private Object transactionDate;
    @SerializedName("payoutPrice")
    @Expose
    private Object payoutPrice;
    @SerializedName("productId")
    @Expose
    private String productId;
    @SerializedName("primaryName")
    @Expose
    private String primaryName;
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("userName")
    @Expose
    private Object userName;
    @SerializedName("userEmail")
    @Expose
    private Object userEmail;
    @SerializedName("userPhoneNumber")
    @Expose
    private Object userPhoneNumber;
    @SerializedName("dailyTransactionId")
    @Expose
    private Object dailyTransactionId;

    @SerializedName("sellinCount")
    @Expose
    private Integer sellinCount;
    @SerializedName("selloutCount")
    @Expose
    private Integer selloutCount;
    @SerializedName("newStock")
    @Expose
    private Integer newStock;
    @SerializedName("oldStock")
    @Expose
    private Integer oldStock;

    @SerializedName("stock")
    @Expose
    private Integer stock;

    /**
     * Reads the parcel in writeToParcel's order: eleven Object values, two strings, totalCount,
     * four more Object values, then the five nullable counts.
     */
    protected StockTransaction(Parcel in) {
        dailyTxnImeiId = in.readValue(Object.class.getClassLoader());
        activationDate = in.readValue(Object.class.getClassLoader());
        criteriaType = in.readValue(Object.class.getClassLoader());
        imei = in.readValue(Object.class.getClassLoader());
        priceDop = in.readValue(Object.class.getClassLoader());
        priceDropClaimedDate = in.readValue(Object.class.getClassLoader());
        priceMrp = in.readValue(Object.class.getClassLoader());
        sellInDate = in.readValue(Object.class.getClassLoader());
        sellOutDate = in.readValue(Object.class.getClassLoader());
        transactionDate = in.readValue(Object.class.getClassLoader());
        payoutPrice = in.readValue(Object.class.getClassLoader());
        productId = in.readString();
        primaryName = in.readString();
        // A 0 byte means the writer had null and no int follows; reading an int here anyway would
        // shift every later field by four bytes.
        if (in.readByte() == 0) {
            totalCount = null;
        } else {
            totalCount = in.readInt();
        }
        userName = in.readValue(Object.class.getClassLoader());
        userEmail = in.readValue(Object.class.getClassLoader());
        userPhoneNumber = in.readValue(Object.class.getClassLoader());
        dailyTransactionId = in.readValue(Object.class.getClassLoader());

        // Each of the five stock counts uses the same presence-byte scheme; for example, a
        // sellinCount of 12 arrives as byte 1 followed by 12, while a null arrives as byte 0
        // alone.
        if(in.readByte() == 0) {
            sellinCount = null;
        } else {
            sellinCount = in.readInt();
        }

        if(in.readByte() == 0) {
            selloutCount = null;
        } else {
            selloutCount = in.readInt();
        }

        if(in.readByte() == 0) {
            newStock = null;
        } else {
            newStock = in.readInt();
        }

        if(in.readByte() == 0) {
            oldStock = null;
        } else {
            oldStock = in.readInt();
        }

        if(in.readByte() == 0) {
            stock = null;
        } else {
            stock = in.readInt();
        }
    }

    public String getPrimaryName() {
        return primaryName;
    }

    /**
     * newStock and oldStock are boxed and are null when the JSON lacked them, so callers doing
     * arithmetic must check for null before unboxing.
     */
    public Integer getNewStock() {
        return newStock;
    }

    public Integer getOldStock() {
        return oldStock;
    }

    /**
     * Static factory that Android finds by the field name CREATOR to rebuild stock records and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<StockTransaction> CREATOR = new Parcelable.Creator<StockTransaction>() {
        @Override
        public StockTransaction createFromParcel(Parcel in) {
            return new StockTransaction(in);
        }

        @Override
        public StockTransaction[] newArray(int size) {
            return new StockTransaction[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, including null, so readValue can restore
        // the same type on the other side.
        dest.writeValue(dailyTxnImeiId);
        dest.writeValue(activationDate);
        dest.writeValue(criteriaType);
        dest.writeValue(imei);
        dest.writeValue(priceDop);
        dest.writeValue(priceDropClaimedDate);
        dest.writeValue(priceMrp);
        dest.writeValue(sellInDate);
        dest.writeValue(sellOutDate);
        dest.writeValue(transactionDate);
        dest.writeValue(payoutPrice);
        dest.writeString(productId);
        dest.writeString(primaryName);
        // The presence byte comes first, and the int is written only when totalCount is non-null,
        // which matches the branch in the parcel constructor.
        if (totalCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(totalCount);
        }
        dest.writeValue(userName);
        dest.writeValue(userEmail);
        dest.writeValue(userPhoneNumber);
        dest.writeValue(dailyTransactionId);

        if (sellinCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(sellinCount);
        }

        if (selloutCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(selloutCount);
        }

        if (newStock == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(newStock);
        }

        if (oldStock == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(oldStock);
        }

        // stock is written last, to match the final presence-byte read in the parcel constructor.
        if (stock == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(stock);
        }
    }

    }
