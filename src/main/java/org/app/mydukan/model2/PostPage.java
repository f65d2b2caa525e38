package org.app.mydukan.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostPage
{

    /**
     * Null when the response has no content key.
     */
    @SerializedName("content")
    @Expose
    private List<Post2> content = null;

    public List<Post2> getContent()
    {
        return content;
    }

    /**
     * The posts of this page, the same as the content list.
     */
    public List<Post2> getPosts() {
        return content;
    }
}
