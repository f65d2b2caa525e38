/*
 * A group id and its criteria string, read from JSON by Gson and passed between Android components
 * as a Parcelable. writeToParcel writes the two strings and the protected Parcel constructor reads
 * them back in the same order, which is how CREATOR rebuilds an instance. The public no-arg
 * constructor leaves both fields null.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupCriteria implements Parcelable {

    public static final Creator<GroupCriteria> CREATOR = new Creator<GroupCriteria>() {
        @Override
        public GroupCriteria createFromParcel(Parcel in) {
            return new GroupCriteria(in);
        }

        @Override
        public GroupCriteria[] newArray(int size) {
            return new GroupCriteria[size];
        }
    };
    @SerializedName("groupBaseId")
    @Expose
    private String groupBaseId;
    @SerializedName("criteria")
    @Expose
    private String criteria;

    public GroupCriteria(){

    }

    /**
     * Reads in the order that writeToParcel writes, groupBaseId first and then criteria. Swapping
     * either side would put each value into the other field.
     */
    protected GroupCriteria(Parcel in) {
        groupBaseId = in.readString();
        criteria = in.readString();
    }

    public String getGroupBaseId() {
        return groupBaseId;
    }

    public String getCriteria() {
        return criteria;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupBaseId);
        dest.writeString(criteria);
    }
}
