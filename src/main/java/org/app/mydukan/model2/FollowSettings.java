/*
 * Models one follow relation between two user profiles. Gson fills it from JSON keys such as user,
 * followingUser, approved and active, and Android components pass it as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with
 * matching encodings, since a Parcel carries no field names. Callers set fields through setters
 * before sending; only the id, user and followingUser have getters.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowSettings implements Parcelable {

    /**
     * Comes from the JSON key id; no setter exists, so it is filled only by Gson or a Parcel read.
     */
    @Expose
    @SerializedName("id")
    private String entryId;
    @Expose
    @SerializedName("user")
    private UserProfile user;
    @Expose
    @SerializedName("followingUser")
    private UserProfile followingUser;
    /**
     * Boxed so that a missing JSON value stays null; the Parcel code keeps that null apart from
     * false.
     */
    @Expose
    @SerializedName("blockPostsOfFollowUser")
    private Boolean blockPostsOfFollowUser;
    @Expose
    @SerializedName("approved")
    private Boolean approved;

    public FollowSettings() {
    }

    public String getEntryId() {
        return entryId;
    }

    public void setBlockPostsOfFollowUser(Boolean blockPostsOfFollowUser) {
        this.blockPostsOfFollowUser = blockPostsOfFollowUser;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    public UserProfile getUser() {
        return user;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setFollowingUser(UserProfile followingUser) {
        this.followingUser = followingUser;
    }

    public UserProfile getFollowingUser() {
        return followingUser;
    }

    protected FollowSettings(Parcel in) {
        // A leading byte marks presence: 0 means null and no string follows, and any other value
        // means a string follows, matching the 0 or 1 written in writeToParcel.
        if (in.readByte() == 0) {
            entryId = null;
        } else {
            entryId = in.readString();
        }
        // readParcelable returns null when the writer passed a null profile, so either side of the
        // relation may be absent after a round trip.
        user = in.readParcelable(UserProfile.class.getClassLoader());
        followingUser = in.readParcelable(UserProfile.class.getClassLoader());
        // Tri-state byte: 2 restores null, 0 gives false, and anything else gives true; for
        // example, true is written as 1 and read back as 1 != 0, which is true.
        byte tmpBlockPostsOfFollowUser = in.readByte();
        blockPostsOfFollowUser = tmpBlockPostsOfFollowUser == 2 ? null : tmpBlockPostsOfFollowUser != 0;
        byte tmpApproved = in.readByte();
        approved = tmpApproved == 2 ? null : tmpApproved != 0;
        // These five were written with writeValue, which stores a type tag, so readValue restores
        // either null or the value; they must stay last and in this order.
        active = (Boolean) in.readValue(FollowSettings.class.getClassLoader());
        followedBy = (UserProfile) in.readValue(FollowSettings.class.getClassLoader());
        followedUser = (UserProfile) in.readValue(FollowSettings.class.getClassLoader());
        follower = (UserProfile) in.readValue(FollowSettings.class.getClassLoader());
        following = (Boolean) in.readValue(FollowSettings.class.getClassLoader());
    }

    public static final Creator<FollowSettings> CREATOR = new Creator<FollowSettings>() {
        @Override
        public FollowSettings createFromParcel(Parcel in) {
            return new FollowSettings(in);
        }

        @Override
        public FollowSettings[] newArray(int size) {
            return new FollowSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte goes first so the reader knows whether a string follows.
        if (entryId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeString(entryId);
        }
        dest.writeParcelable(user, 1);
        dest.writeParcelable(followingUser, 1);
        // Encodes the nullable Boolean in one byte, using 2 for null so that null survives the
        // round trip.
        if (blockPostsOfFollowUser == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (blockPostsOfFollowUser ? 1 : 0));
        }
        if (approved == null) {
            dest.writeByte((byte) (2));
        } else {
            dest.writeByte((byte) (approved ? 1 : 0));
        }
        // Written last, after the first five fields, in the same order the constructor reads them
        // back.
        dest.writeValue(active);
        dest.writeValue(followedBy);
        dest.writeValue(followedUser);
        dest.writeValue(follower);
        dest.writeValue(following);
    }

    /**
     * Fields for JSON keys active, followedBy, followedUser, follower and following; they have
     * setters but no getters here, and they are parcelled after entryId, user, followingUser,
     * blockPostsOfFollowUser and approved.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("followedBy")
    @Expose
    private UserProfile followedBy;
    @SerializedName("followedUser")
    @Expose
    private UserProfile followedUser;
    @SerializedName("follower")
    @Expose
    private UserProfile follower;
    @SerializedName("following")
    @Expose
    private Boolean following;

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setFollowedBy(UserProfile followedBy) {
        this.followedBy = followedBy;
    }

    public void setFollowedUser(UserProfile followedUser) {
        this.followedUser = followedUser;
    }

    public void setFollower(UserProfile follower) {
        this.follower = follower;
    }

    public void setFollowing(Boolean following) {
        this.following = following;
    }
}
