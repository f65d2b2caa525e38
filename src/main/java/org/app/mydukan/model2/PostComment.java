/*
 * Holds a comment on a post with its author, like count, liked flag, create and modify dates, and
 * an optional parentId, for Gson mapping and Parcelable transfer. Text set through setComment or
 * setMessage passes through JsonUtils.sanitize, and getComment passes the stored text back through
 * JsonUtils.restore. The field itself holds the sanitized form. writeToParcel and the Parcel
 * constructor share one field order, ending with parentId.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.app.mydukan.utils.JsonUtils;

public class PostComment implements Parcelable {

    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("post")
    @Expose
    private Post2 post;
    @SerializedName("user")
    @Expose
    private UserProfile user;
    @SerializedName("liked")
    @Expose
    private Boolean liked;
    /**
     * Both dates stay as strings exactly as received; nothing here parses or compares them.
     */
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("modifyDate")
    @Expose
    private String modifyDate;

    public PostComment() {
    }

    /**
     * The comment text is read as stored, with no sanitize step, because writeToParcel wrote the
     * already-sanitized field. The remaining reads follow the write order exactly.
     */
    protected PostComment(Parcel in) {
        comment = in.readString();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            likeCount = null;
        } else {
            likeCount = in.readInt();
        }
        post = in.readParcelable(Post2.class.getClassLoader());
        user = in.readParcelable(UserProfile.class.getClassLoader());
        byte tmpLiked = in.readByte();
        // Byte 2 restores null, 0 false, any other value true.
        liked = tmpLiked == 2 ? null : tmpLiked != 0;
        createDate = in.readString();
        modifyDate = in.readString();
        // readValue carries its own null marker, so a comment with no parent comes back with a
        // null parentId.
        parentId = (Long) in.readValue(PostComment.class.getClassLoader());
    }

    /**
     * Gson serializes the field directly rather than through this getter, so JSON output carries
     * the sanitized text, not this restored form.
     */
    public String getComment() {
        return JsonUtils.restore(comment);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setComment(String comment) {
        this.comment = JsonUtils.sanitize(comment);
    }

    public void setPost(Post2 post) {
        this.post = post;
    }

    public Long getId() {
        return id;
    }

    public Post2 getPost() {
        return post;
    }

    public UserProfile getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getLiked() {
        return liked;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the stored sanitized text, so a round trip through a Parcel neither sanitizes
        // twice nor restores it.
        dest.writeString(comment);
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (likeCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(likeCount);
        }
        dest.writeParcelable(post, 1);
        dest.writeParcelable(user, 1);
        if (liked == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (liked ? 1 : 0));
        }
        dest.writeString(createDate);
        dest.writeString(modifyDate);
        // Must stay the last write, matching the final readValue in the constructor.
        dest.writeValue(parentId);
    }

    public static final Creator<PostComment> CREATOR = new Creator<PostComment>() {
        @Override
        public PostComment createFromParcel(Parcel in) {
            return new PostComment(in);
        }

        @Override
        public PostComment[] newArray(int size) {
            return new PostComment[size];
        }
    };

    /**
     * Null when Gson finds no parentId key or the parcel held null.
     */
    @SerializedName("parentId")
    @Expose
    private Long parentId;

    /** The comment's text, as the post screen sets it. */
    public void setMessage(String message) {
        // Applies the same sanitize step as setComment.
        this.comment = JsonUtils.sanitize(message);
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
