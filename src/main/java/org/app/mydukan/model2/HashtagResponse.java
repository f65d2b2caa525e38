/*
 * Holds a response made of a status code string, a numeric status value and a list of hashtags,
 * and carries it across components as a Parcelable; only the list has a getter.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HashtagResponse implements Parcelable {

    @Expose
    @SerializedName("statusCode")
    private String statusCode;
    @Expose
    @SerializedName("statusCodeValue")
    private int statusCodeValue;
    @Expose
    @SerializedName("hashtagDtos")
    private List<Hashtag> hashtagDtos;

    protected HashtagResponse(Parcel in) {
        statusCode = in.readString();
        statusCodeValue = in.readInt();
        // A byte of 1 means a list follows, and readList fills the new ArrayList using the Hashtag
        // class loader; any other byte leaves the list null.
        if (in.readByte() == 1) {
            hashtagDtos = new ArrayList<Hashtag>();
            in.readList(hashtagDtos, Hashtag.class.getClassLoader());
        } else {
            hashtagDtos = null;
        }
    }

    public static final Creator<HashtagResponse> CREATOR = new Creator<HashtagResponse>() {
        @Override
        public HashtagResponse createFromParcel(Parcel in) {
            return new HashtagResponse(in);
        }

        @Override
        public HashtagResponse[] newArray(int size) {
            return new HashtagResponse[size];
        }
    };

    public List<Hashtag> getHashtagDtos() {
        return hashtagDtos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statusCode);
        dest.writeInt(statusCodeValue);
        // A presence byte before the list lets the reader tell a null list apart from an empty
        // one.
        if (hashtagDtos == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(hashtagDtos);
        }
    }
}
