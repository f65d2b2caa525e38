/*
 * Holds which user profiles a post is visible to, filled by Gson from the id and visibleToUsers
 * keys and passed as a Parcelable. The parcel carries the id behind a 0x00/0x01 presence byte,
 * then the list behind its own presence byte, and the Parcel constructor reads them back in that
 * order. The list can be replaced through setVisibleToUsers, and the class has no getters.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostVisibility implements Parcelable, Serializable{

    public PostVisibility() {
    }

    public void setVisibleToUsers(List<UserProfile> visibleToUsers) {
        this.visibleToUsers = visibleToUsers;
    }

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("visibleToUsers")
    @Expose
    private List<UserProfile> visibleToUsers = null;

    protected PostVisibility(Parcel in) {
        id = in.readByte() == 0x00 ? null : in.readLong();
        // A 0x01 byte means a list was written and is read into a new ArrayList, while 0x00
        // restores null rather than an empty list.
        if (in.readByte() == 0x01) {
            visibleToUsers = new ArrayList<UserProfile>();
            in.readList(visibleToUsers, UserProfile.class.getClassLoader());
        } else {
            visibleToUsers = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(id);
        }
        if (visibleToUsers == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(visibleToUsers);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PostVisibility> CREATOR = new Parcelable.Creator<PostVisibility>() {
        @Override
        public PostVisibility createFromParcel(Parcel in) {
            return new PostVisibility(in);
        }

        @Override
        public PostVisibility[] newArray(int size) {
            return new PostVisibility[size];
        }
    };
}
