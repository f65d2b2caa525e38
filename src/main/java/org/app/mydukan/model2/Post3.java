package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.app.mydukan.utils.JsonUtils;

import java.util.List;

public class Post3 implements Parcelable
{

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("pollExpiresIn")
    @Expose
    private String pollExpiresIn;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * Stays null, not an empty list, when the JSON has no pollItems key.
     */
    @SerializedName("pollItems")
    @Expose
    private List<PollOption> pollItems = null;
    @SerializedName("activePoll")
    @Expose
    private Boolean activePoll;
    @SerializedName("userVoteStatus")
    @Expose
    private Boolean userVoteStatus;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("modifyDate")
    @Expose
    private String modifyDate;

    @SerializedName("createDate")
    @Expose
    private String createDate;

    @SerializedName("pollExpiryDate")
    @Expose
    private String pollExpiryDate;


    @SerializedName("totalParticipants")
    @Expose
    private Integer totalParticipants;


    @SerializedName("user")
    @Expose
    private UserProfile user;

    public String getMessage()
    {
        return message;
    }

    public Post3()
    {

    }

    public String getPollExpiresIn()
    {
        return pollExpiresIn;
    }

    public String getFormattedTitle()
    {
        return JsonUtils.formatText(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getTotalParticipants()
    {
        return totalParticipants;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public List<PollOption> getPollItems()
    {
        return pollItems;
    }

    /**
     * The write order is the parcel format: id, totalParticipants, user, title, pollExpiresIn,
     * imageUrl, pollItems, activePoll, userVoteStatus, the three dates, then hashtags. Any reader
     * must consume the values in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Nullable numbers and lists get a presence byte first: 0x00 means null, and 0x01 means
        // the value follows.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(id);
        }
        if (totalParticipants == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(totalParticipants);
        }
        // writeValue tags the value with its type, so a null user is written without a presence
        // byte.
        dest.writeValue(user);
        dest.writeString(title);
        dest.writeString(pollExpiresIn);
        dest.writeString(imageUrl);
        if (pollItems == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(pollItems);
        }
        // Nullable booleans take one byte with three states: 0x02 for null, 0x01 for true, 0x00
        // for false.
        if (activePoll == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (activePoll ? 0x01 : 0x00));
        }
        if (userVoteStatus == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (userVoteStatus ? 0x01 : 0x00));
        }
        dest.writeString(modifyDate);
        dest.writeString(createDate);
        dest.writeString(pollExpiryDate);
        if (hashtags == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(hashtags);
        }
    }

    /**
     * Declared after writeToParcel, but still written to the parcel last.
     */
    @SerializedName("hashtags")
    @Expose
    private List<Hashtag> hashtags;

    @SuppressWarnings({ "unused", "rawtypes" })
    public static final Parcelable.Creator<Post2> CREATOR = new Parcelable.Creator<Post2>() {

        @Override
        public Post2 createFromParcel(Parcel in) {
            return new Post2(in);
        }

        @Override
        public Post2[] newArray(int size) {
            return new Post2[size];
        }

    };
}
