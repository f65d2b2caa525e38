/*
 * Holds one post with an optional poll, filled by Gson from the annotated JSON keys and passed
 * between Android components as a Parcelable. writeToParcel and the private Parcel constructor
 * share one fixed field order. Nullable numbers and lists go behind presence bytes, each nullable
 * Boolean becomes a 0x00/0x01/0x02 byte, and the nested user goes through writeValue and
 * readValue. The message field is read from JSON and exposed by getMessage but is not written to
 * the parcel, so it is null on a copy rebuilt from a parcel.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.app.mydukan.utils.JsonUtils;

import java.util.ArrayList;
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
     * Stays null when the JSON has no pollItems key; the parcel code uses a separate presence byte
     * to keep null apart from an empty list.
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

    /**
     * Private, so instances come from a parcel only through CREATOR; the fields are read in
     * exactly the order writeToParcel writes them.
     */
    private Post3(Parcel in)
    {
        id = in.readByte() == 0x00 ? null : in.readLong();
        totalParticipants = in.readByte() == 0x00 ? null : in.readInt();
        // readValue reads the type tag that writeValue put first, so a null user comes back null
        // without a separate presence byte.
        user = (UserProfile) in.readValue(UserProfile.class.getClassLoader());
        title = in.readString();
        pollExpiresIn = in.readString();
        imageUrl = in.readString();
        // A 0x01 byte means a list follows and is filled into a fresh ArrayList, while 0x00 means
        // the list was null, which is kept distinct from an empty list.
        if (in.readByte() == 0x01) {
            pollItems = new ArrayList<PollOption>();
            in.readList(pollItems, PollOption.class.getClassLoader());
        } else {
            pollItems = null;
        }
        byte activePollVal = in.readByte();
        // A byte of 0x02 restores null; otherwise any nonzero byte is true.
        activePoll = activePollVal == 0x02 ? null : activePollVal != 0x00;
        byte userVoteStatusVal = in.readByte();
        userVoteStatus = userVoteStatusVal == 0x02 ? null : userVoteStatusVal != 0x00;
        modifyDate = in.readString();
        createDate = in.readString();
        pollExpiryDate = in.readString();
        if (in.readByte() == 0x01) {
            // hashtags is declared below the methods but read last here, matching its place at the
            // end of writeToParcel.
            hashtags = new ArrayList<Hashtag>();
            in.readList(hashtags, Hashtag.class.getClassLoader());
        } else {
            hashtags = null;
        }
    }

    public String getPollExpiresIn()
    {
        return pollExpiresIn;
    }

    /**
     * The only getter that exposes the title; the result is produced on each call from the stored
     * title, which this method leaves unchanged.
     */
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
     * Writes id and totalParticipants behind 0x00/0x01 presence bytes; a totalParticipants of 12
     * writes 0x01 then 12, while null writes only 0x00.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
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
        // Null writes 0x02, true writes 0x01 and false writes 0x00, the three values the
        // constructor tells apart.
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

    @SerializedName("hashtags")
    @Expose
    private List<Hashtag> hashtags;

    @SuppressWarnings({ "unused", "rawtypes" })
    public static final Parcelable.Creator<Post3> CREATOR = new Parcelable.Creator<Post3>() {

        @Override
        public Post3 createFromParcel(Parcel in) {
            return new Post3(in);
        }

        @Override
        public Post3[] newArray(int size) {
            return new Post3[size];
        }

    };
}
