/*
 * A request body filled only through setters: the post plus two PhoneRequest lists, which Gson
 * writes under the keys post, phoneRequests and quotations. The two lists are separate fields, so
 * setting one leaves the other unchanged, and null if it was never set.
 */
package org.app.mydukan.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A quotation asked for on a post.
 */
public class PostQuotation {

    @SerializedName("post")
    @Expose
    private Post2 post;
    @SerializedName("phoneRequests")
    @Expose
    private List<PhoneRequest> phoneRequests;
    @SerializedName("quotations")
    @Expose
    private List<PhoneRequest> quotations;

    public void setPost(Post2 post) {
        this.post = post;
    }

    public void setPhoneRequests(List<PhoneRequest> phoneRequests) {
        this.phoneRequests = phoneRequests;
    }

    public void setQuotations(List<PhoneRequest> quotations) {
        this.quotations = quotations;
    }
}
