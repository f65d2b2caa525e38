/*
 * Holds one poll option that Gson reads from JSON and that is passed as a Parcel: its id, item
 * name, vote count and whether the user voted. The Parcel constructor and writeToParcel move these
 * four fields in the same order. setUserVoted lets a screen change the voted flag locally, while
 * count has no setter here.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a poll, with its votes.
 */
public class PollOption implements Parcelable {

    /** The option's id, which a vote sends back. */
    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("itemName")
    @Expose
    private String itemName;
    /**
     * Boxed, so it is null when the JSON has no count key, and callers must check before doing
     * arithmetic.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * A primitive, so it is false when the JSON omits userVoted.
     */
    @SerializedName("userVoted")
    @Expose
    private boolean userVoted;

    public PollOption() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PollOption(Parcel in) {
        id = (Long) in.readValue(PollOption.class.getClassLoader());
        itemName = (String) in.readValue(PollOption.class.getClassLoader());
        count = (Integer) in.readValue(PollOption.class.getClassLoader());
        // userVoted was written from a primitive, so the Boolean read here is never null, and
        // unboxing it cannot fail.
        userVoted = (Boolean) in.readValue(PollOption.class.getClassLoader());
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Integer getCount() {
        return count;
    }

    public boolean getUserVoted() {
        return userVoted;
    }

    public void setUserVoted(boolean userVoted) {
        this.userVoted = userVoted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor. The id goes first even though this
        // class has no getter for it.
        dest.writeValue(id);
        dest.writeValue(itemName);
        dest.writeValue(count);
        dest.writeValue(userVoted);
    }

    /**
     * Public CREATOR field the platform uses to rebuild a PollOption from a Parcel.
     */
    public static final Parcelable.Creator<PollOption> CREATOR = new Parcelable.Creator<PollOption>() {
        @Override
        public PollOption createFromParcel(Parcel in) {
            return new PollOption(in);
        }

        @Override
        public PollOption[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new PollOption[size];
        }
    };
}
