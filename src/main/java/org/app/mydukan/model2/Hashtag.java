/*
 * Models a hashtag with its text, description, counts, flags, posts and subscribed users. Gson
 * maps it from JSON, and components send it to each other as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order and matching read and write methods. A hashtag
 * can carry Post2 objects, which parcel their own hashtag lists, so parcelling nests through both
 * types.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Hashtag implements Parcelable {

    @Expose
    @SerializedName("id")
    private Long hashtagId;

    @Expose
    @SerializedName("hashtag")
    private String hashtag;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("postsCount")
    private int postsCount;

    @Expose
    @SerializedName("followersCount")
    private int followersCount;

    @Expose
    @SerializedName("count")
    private int count;

    /**
     * Defaults to false when the JSON leaves the key out; an explicit null in the JSON or a
     * parcelled null replaces the default.
     */
    @Expose
    @SerializedName("isCreatedByAdmin")
    private Boolean createdByAdmin = false;

    @Expose
    @SerializedName("isSelected")
    private Boolean selected = false;

    @Expose
    @SerializedName("posts")
    private List<Post2> posts;

    @Expose
    @SerializedName("subscribedUsers")
    private List<UserProfile> subscribedUsers;

    @Expose
    @SerializedName("following")
    private Boolean following;

    public Hashtag() {
    }

    public Long getHashtagId() {
        return hashtagId;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public String getHashtag() {
        return hashtag;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the boxed flag, so the result can be null after setSelected(null) or a parcelled
     * null; callers that unbox it must allow for that.
     */
    public Boolean isSelected() {
        return selected;
    }

    public Boolean getFollowing() {
        return following;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type, so a null id or flag survives the round trip; writeTypedList
        // writes a count, -1 for a null list, before the items.
        dest.writeValue(hashtagId);
        dest.writeString(hashtag);
        dest.writeString(description);
        dest.writeInt(postsCount);
        dest.writeInt(followersCount);
        dest.writeInt(count);
        dest.writeValue(createdByAdmin);
        dest.writeValue(selected);
        dest.writeTypedList(posts);
        dest.writeTypedList(subscribedUsers);
        dest.writeValue(following);
    }

    public static final Parcelable.Creator<Hashtag> CREATOR = new Parcelable.Creator<Hashtag>() {
        public Hashtag createFromParcel(Parcel in) {
            return new Hashtag(in);
        }

        public Hashtag[] newArray(int size) {
            return new Hashtag[size];
        }
    };

    protected Hashtag(Parcel in) {
        hashtagId = (Long) in.readValue(Long.class.getClassLoader());
        hashtag = in.readString();
        description = in.readString();
        postsCount = in.readInt();
        followersCount = in.readInt();
        count = in.readInt();
        createdByAdmin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // createTypedArrayList rebuilds each element through the given CREATOR and returns null
        // when a null list was written.
        posts = in.createTypedArrayList(Post2.CREATOR);
        subscribedUsers = in.createTypedArrayList(UserProfile.CREATOR);
        following = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The hashtag's text, the same as getHashtag().
     */
    public String getName() {
        return hashtag;
    }
}
