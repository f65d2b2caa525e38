/*
 * Maps a transaction reply: message, status, total count, a list of daily transactions and a list
 * of IMEI records. It is Parcelable, and the Parcel constructor reads message, imeis, status,
 * transactions and count in the same order writeToParcel writes them.
 */
package org.app.mydukan.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionResponse implements Parcelable
{

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("dialyTransactions")
    @Expose
    private List<DailyTransaction> dialyTransactions;
    /**
     * Gson fills this list from the imeis key or, when that is absent, from products. If a reply
     * carries both, the value read last wins.
     */
    @SerializedName(value = "imeis", alternate = "products")
    @Expose
    private List<ImeiDetail2> imeis;
    /**
     * A primitive, so a missing key leaves 0; it has no getter and leaves the object only through
     * JSON and the Parcel.
     */
    @SerializedName("totalCount")
    @Expose
    private int totalCount;

    public TransactionResponse() {
    }

    protected TransactionResponse(Parcel in) {
        message = in.readString();
        imeis = in.createTypedArrayList(ImeiDetail2.CREATOR);
        status = in.readString();
        // createTypedArrayList rebuilds each DailyTransaction through its CREATOR, returning null
        // if null was written.
        dialyTransactions = in.createTypedArrayList(DailyTransaction.CREATOR);
        totalCount = in.readInt();
    }

    public static final Creator<TransactionResponse> CREATOR = new Creator<TransactionResponse>() {
        @Override
        public TransactionResponse createFromParcel(Parcel in) {
            return new TransactionResponse(in);
        }

        @Override
        public TransactionResponse[] newArray(int size) {
            return new TransactionResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setDialyTransactions(List<DailyTransaction> dialyTransactions) {
        this.dialyTransactions = dialyTransactions;
    }

    public List<ImeiDetail2> getImeis() {
        return imeis;
    }

    public List<DailyTransaction> getDialyTransactions() {
        return dialyTransactions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeTypedList(imeis);
        dest.writeString(status);
        dest.writeTypedList(dialyTransactions);
        dest.writeInt(totalCount);
    }
}
