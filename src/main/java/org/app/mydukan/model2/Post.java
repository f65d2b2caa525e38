/*
 * Carries a post: title, image URL, color, poll options, poll expiry date, hashtags, like count,
 * visibility and six poll-related Boolean flags. It supports Gson mapping and Parcelable transfer.
 * The Parcel constructor and writeToParcel use one order that differs from the field declarations.
 * That order is id, poll items, four strings, the six flags, like count, hashtags, then
 * postVisibility.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Post implements Parcelable {

    @SerializedName("hashtags")
    @Expose
    private List<Hashtag> hashtags = null;

    /**
     * Returns the raw string; no date parsing happens in this class.
     */
    public String getPollExpiryDate() {
        return pollExpiryDate;
    }

    @SerializedName("pollItems")
    @Expose
    private List<PollOption> pollItems = null;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * Kept as a plain String exactly as received from JSON or the parcel.
     */
    @SerializedName("pollExpiryDate")
    @Expose
    private String pollExpiryDate;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("publicPoll")
    @Expose
    private Boolean publicPoll;
    @SerializedName("contactVisible")
    @Expose
    private Boolean contactVisible;
    @SerializedName("friendsOnlyPoll")
    @Expose
    private Boolean friendsOnlyPoll;
    @SerializedName("activePoll")
    @Expose
    private Boolean activePoll;
    @SerializedName("hashtagOnlyPoll")
    @Expose
    private Boolean hashtagOnlyPoll;
    @SerializedName("pollVisibleToUsers")
    @Expose
    private Boolean pollVisibleToUsers;
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("postVisibility")
    @Expose
    private PostVisibility postVisibility;

    public Post() {
    }

    /**
     * Reads strictly in the write order, so a change to writeToParcel needs the same change here.
     * For example, hashtags come after likeCount, not first as declared.
     */
    protected Post(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Flag 1 means a list follows, read into a new ArrayList with PollOption's class loader.
        // Flag 0 leaves the field null, so an empty list stays empty.
        if (in.readByte() == 1) {
            pollItems = new ArrayList<>();
            in.readList(pollItems, PollOption.class.getClassLoader());
        } else {
            pollItems = null;
        }
        // readString and writeString carry null strings too, so no presence byte precedes these
        // four.
        title = in.readString();
        imageUrl = in.readString();
        pollExpiryDate = in.readString();
        color = in.readString();
        // Each flag is one byte: 2 restores null, 0 false, any other value true.
        byte tmpPublicPoll = in.readByte();
        publicPoll = tmpPublicPoll == 2 ? null : tmpPublicPoll != 0;
        byte tmpContactVisible = in.readByte();
        contactVisible = tmpContactVisible == 2 ? null : tmpContactVisible != 0;
        byte tmpFriendsOnlyPoll = in.readByte();
        friendsOnlyPoll = tmpFriendsOnlyPoll == 2 ? null : tmpFriendsOnlyPoll != 0;
        byte tmpActivePoll = in.readByte();
        activePoll = tmpActivePoll == 2 ? null : tmpActivePoll != 0;
        byte tmpHashtagOnlyPoll = in.readByte();
        hashtagOnlyPoll = tmpHashtagOnlyPoll == 2 ? null : tmpHashtagOnlyPoll != 0;
        byte tmpPollVisibleToUsers = in.readByte();
        pollVisibleToUsers = tmpPollVisibleToUsers == 2 ? null : tmpPollVisibleToUsers != 0;
        // likeCount uses the presence-byte form: 0 means null, 1 means an int follows.
        if (in.readByte() == 0) {
            likeCount = null;
        } else {
            likeCount = in.readInt();
        }
        // Same list encoding as pollItems, using Hashtag's class loader.
        if (in.readByte() == 1) {
            hashtags = new ArrayList<>();
            in.readList(hashtags, Hashtag.class.getClassLoader());
        } else {
            hashtags = null;
        }
        // readValue returns whatever writeValue stored; the cast requires it to be a
        // PostVisibility or null.
        postVisibility = (PostVisibility) in.readValue(PostVisibility.class.getClassLoader());
    }

    public void setFriendsOnlyPoll(Boolean friendsOnlyPoll) {
        this.friendsOnlyPoll = friendsOnlyPoll;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPollItems(List<PollOption> pollItems) {
        this.pollItems = pollItems;
    }

    public void setPostVisibility(PostVisibility postVisibility) {
        this.postVisibility = postVisibility;
    }

    public void setPollVisibleToUsers(Boolean pollVisibleToUsers) {
        this.pollVisibleToUsers = pollVisibleToUsers;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setHashtags(List<Hashtag> hashtags) {
        this.hashtags = hashtags;
    }

    public void setPublicPoll(Boolean publicPoll) {
        this.publicPoll = publicPoll;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setHashtagOnlyPoll(Boolean hashtagOnlyPoll) {
        this.hashtagOnlyPoll = hashtagOnlyPoll;
    }

    public void setPollExpiryDate(String pollExpiryDate) {
        this.pollExpiryDate = pollExpiryDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the constructor's read order exactly, or every later field is
        // read from the wrong bytes.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (pollItems == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(pollItems);
        }
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(pollExpiryDate);
        dest.writeString(color);
        // Null is written as 2 so the reader always consumes one byte per flag.
        if (publicPoll == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (publicPoll ? 1 : 0));
        }
        if (contactVisible == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (contactVisible ? 1 : 0));
        }
        if (friendsOnlyPoll == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (friendsOnlyPoll ? 1 : 0));
        }
        if (activePoll == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (activePoll ? 1 : 0));
        }
        if (hashtagOnlyPoll == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (hashtagOnlyPoll ? 1 : 0));
        }
        if (pollVisibleToUsers == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (pollVisibleToUsers ? 1 : 0));
        }
        if (likeCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(likeCount);
        }
        if (hashtags == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(hashtags);
        }
        // Written last with writeValue, which adds its own type tag, matching the final readValue.
        dest.writeValue(postVisibility);
    }

    /**
     * Android unparcels through this field; newArray only allocates an array of nulls.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
