/*
 * A hashtag record read by Gson from JSON, with an id, the tag text, a count and a following flag.
 * All fields are boxed types, so each getter returns null when its key was absent.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Hashtag implements Serializable {

    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("hashtag")
    @Expose
    private String hashtag;

    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("following")
    @Expose
    private Boolean following;

    public Long getId() {
        return id;
    }

    public String getHashtag() {
        return hashtag;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Returns a Boolean and not a boolean, so a missing "following" key gives null; unboxing it in
     * an if-test would throw.
     */
    public Boolean getFollowing() {
        return following;
    }
}
