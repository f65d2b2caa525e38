/*
 * Models a feed post: its author, visibility flags, counts, phone price lists and quotation
 * requests, price and value schemes, polls, hashtags and media links. Gson maps it from JSON, and
 * Android components pass it as a Parcelable. writeToParcel and the Parcel constructor must name
 * the same fields in the same order with matching read and write calls, since the Parcel holds no
 * field names. setTitle and setHtmlTitle extract hashtags from the text and store it encoded
 * through JsonUtils, while getTitle, getHtmlTitle and getDescription decode it again; many getters
 * at the end return the same fields under other names.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.app.mydukan.utils.JsonUtils;
import org.app.mydukan.utils.SpanUtils;

import java.util.List;

/**
 * Android finds the public static CREATOR field below when readParcelable or createTypedArrayList
 * needs to rebuild a post.
 */
public class Post2 implements Parcelable {

    /**
     * Parcelled with writeValue, which tags the type, so a null id survives the round trip.
     */
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("user")
    private UserProfile user;
    @Expose
    @SerializedName("createdBy")
    private UserProfile createdBy;
    /**
     * Stored in the form JsonUtils.encode gives; setTitle is the only method that encodes it,
     * getTitle and getDescription decode it, and Gson and the Parcel copy the stored form as it
     * is.
     */
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("postVisibility")
    private PostVisibility postVisibility;
    /**
     * isPublicPost, isFriendsOnlyPost, hashtagOnlyPost and isPostVisibleToUsers are separate boxed
     * flags, and nothing here keeps them exclusive; each setter changes one flag without clearing
     * the others.
     */
    @Expose
    @SerializedName("isPublicPost")
    private Boolean isPublicPost;
    /**
     * Defaults to true, so calls stay allowed when the JSON leaves the key out; isCallAllowed
     * still treats an explicit null as false.
     */
    @Expose
    @SerializedName("iscontactVisible")
    private Boolean contactVisible = true;
    @Expose
    @SerializedName("isFriendsOnlyPost")
    private Boolean isFriendsOnlyPost;
    @Expose
    @SerializedName("hashtagOnlyPost")
    private Boolean hashtagOnlyPost;
    @Expose
    @SerializedName("isPostVisibleToUsers")
    private Boolean isPostVisibleToUsers;
    /**
     * likeCount, commentCount and the other counters are boxed Integers, so they are null when the
     * JSON omits them; callers that unbox them must check for null first.
     */
    @Expose
    @SerializedName("likeCount")
    private Integer likeCount;

    /**
     * The list fields start null, and Gson leaves them null when their key is absent, so callers
     * must check before iterating.
     */
    @Expose
    @SerializedName("priceLists")
    private List<PhoneOffer> priceLists = null;
    @Expose
    @SerializedName("requestForQuotations")
    private List<PhoneRequest> requestForQuotations = null;
    /**
     * Round-trips through writeParcelable and readParcelable, so null stays null.
     */
    @Expose
    @SerializedName("postCondition")
    private SelectableCondition postCondition;
    /**
     * The JSON key is spelled differently from the field name, and Gson matches only the key, so
     * the key must stay as the server sends it.
     */
    @Expose
    @SerializedName("qunatityPriceSchemes")
    private List<PriceTier> quantityPriceSchemes = null;
    @Expose
    @SerializedName("valueSchemes")
    private List<DiscountTier> valueSchemes = null;
    /**
     * A separate JSON key, publicPost, from isPublicPost above; the two flags are stored,
     * parcelled and set independently.
     */
    @Expose
    @SerializedName("publicPost")
    private Boolean publicPost;
    @Expose
    @SerializedName("orderRequestForQuotations")
    private List<QuotationItem> orderRequestForQuotations = null;
    /**
     * imageUrl, videoUrl and body are plain strings, and writeString and readString keep null as
     * null.
     */
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("videoUrl")
    private String videoUrl;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("liked")
    private Boolean liked;
    @Expose
    @SerializedName("commentCount")
    private Integer commentCount;
    @Expose
    @SerializedName("modifyDate")
    private String modifyDate;
    @Expose
    @SerializedName("reported")
    private Boolean reported;
    @Expose
    @SerializedName("createDate")
    private String createDate;
    @Expose
    @SerializedName("reportAbuseCount")
    private Integer reportAbuseCount;
    @Expose
    @SerializedName("promotionFactor")
    private Integer promotionFactor;
    /**
     * getExpiryDate and getValidTill also return this field, alongside getPostExpiryDate.
     */
    @Expose
    @SerializedName("postExpiryDate")
    private String postExpiryDate = null;
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * Held encoded, like title: setHtmlTitle encodes it and getHtmlTitle decodes it.
     */
    @Expose
    @SerializedName("htmlTitle")
    private String htmlTitle;
    /**
     * setTitle and setHtmlTitle replace this list with the hashtags found in the new text, so
     * whichever of the two runs later decides the list.
     */
    @Expose
    @SerializedName("hashtags")
    private List<Hashtag> hashtags;
    /**
     * Has no JSON annotations, so Gson skips it when unexposed fields are excluded; it still
     * travels through the Parcel, between hashtags and polls.
     */
    private Boolean voted;
    /**
     * The JSON key is pollItems; the Java name differs, so only the key ties this field to the
     * server data.
     */
    @Expose
    @SerializedName("pollItems")
    private List<PollOption> polls = null;
    @Expose
    @SerializedName("pollExpiryDate")
    private String pollExpiryDate;
    @Expose
    @SerializedName("pollExpiresIn")
    private String pollExpiresIn;
    /**
     * Defaults to true when the JSON omits the key; getPostType returns it boxed, so a parcelled
     * null comes back as null.
     */
    @Expose
    @SerializedName("postType")
    private Boolean postType = true;
    @Expose
    @SerializedName("showResults")
    private Boolean showResults;
    @Expose
    @SerializedName("activePoll")
    private Boolean activePoll;
    @Expose
    @SerializedName("publicPoll")
    private Boolean publicPoll;
    @Expose
    @SerializedName("friendsOnlyPoll")
    private Boolean friendsOnlyPoll;
    @Expose
    @SerializedName("pollVisibleToUsers")
    private Boolean pollVisibleToUsers;
    @Expose
    @SerializedName("hashtagOnlyPoll")
    private Boolean hashtagOnlyPoll;
    /**
     * Read by getUserVoteStatus and set by setUserVoteStatus; it is separate from voted, which has
     * no accessors here.
     */
    @Expose
    @SerializedName("userVoteStatus")
    private Boolean userVoteStatus;
    @Expose
    @SerializedName("totalParticipants")
    private Integer totalParticipants;

    /**
     * Used by Gson and by callers who build a post through setters; the field defaults above
     * apply.
     */
    public Post2() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one method without the
     * other shifts every later read.
     */
    protected Post2(Parcel in) {
        id = (Long) in.readValue(Integer.class.getClassLoader());
        // readParcelable rebuilds the nested profile from the class name that writeParcelable
        // wrote, or returns null when null was written.
        user = in.readParcelable(UserProfile.class.getClassLoader());
        createdBy = in.readParcelable(UserProfile.class.getClassLoader());
        title = in.readString();
        postVisibility = in.readParcelable(PostVisibility.class.getClassLoader());
        isPublicPost = (Boolean) in.readValue(Boolean.class.getClassLoader());
        contactVisible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFriendsOnlyPost = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hashtagOnlyPost = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isPostVisibleToUsers = (Boolean) in.readValue(Boolean.class.getClassLoader());
        likeCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, so an absent list
        // stays absent rather than becoming empty.
        priceLists = in.createTypedArrayList(PhoneOffer.CREATOR);
        requestForQuotations = in.createTypedArrayList(PhoneRequest.CREATOR);
        postCondition = in.readParcelable(SelectableCondition.class.getClassLoader());
        quantityPriceSchemes = in.createTypedArrayList(PriceTier.CREATOR);
        valueSchemes = in.createTypedArrayList(DiscountTier.CREATOR);
        publicPost = (Boolean) in.readValue(Boolean.class.getClassLoader());
        orderRequestForQuotations = in.createTypedArrayList(QuotationItem.CREATOR);
        imageUrl = in.readString();
        videoUrl = in.readString();
        body = in.readString();
        liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        modifyDate = in.readString();
        reported = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createDate = in.readString();
        reportAbuseCount = (Integer) in.readValue(Integer.class.getClassLoader());
        promotionFactor = (Integer) in.readValue(Integer.class.getClassLoader());
        postExpiryDate = in.readString();
        color = in.readString();
        htmlTitle = in.readString();
        // Rebuilds each hashtag with Hashtag.CREATOR, which in turn rebuilds that hashtag's posts
        // with this class's CREATOR.
        hashtags = in.createTypedArrayList(Hashtag.CREATOR);
        voted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        polls = in.createTypedArrayList(PollOption.CREATOR);
        pollExpiryDate = in.readString();
        pollExpiresIn = in.readString();
        postType = (Boolean) in.readValue(Boolean.class.getClassLoader());
        showResults = (Boolean) in.readValue(Boolean.class.getClassLoader());
        activePoll = (Boolean) in.readValue(Boolean.class.getClassLoader());
        publicPoll = (Boolean) in.readValue(Boolean.class.getClassLoader());
        friendsOnlyPoll = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pollVisibleToUsers = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hashtagOnlyPoll = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userVoteStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
        totalParticipants = (Integer) in.readValue(Integer.class.getClassLoader());
        // These seven fields, declared near the end of the class, were written last with
        // writeValue; the casts rely on that order, and the two list casts are unchecked.
        link = (String) in.readValue(Post2.class.getClassLoader());
        message = (String) in.readValue(Post2.class.getClassLoader());
        html = (String) in.readValue(Post2.class.getClassLoader());
        hasHashtags = (Boolean) in.readValue(Post2.class.getClassLoader());
        optionFlag = (Integer) in.readValue(Post2.class.getClassLoader());
        schemes = (List<org.app.mydukan.model.Scheme>) in.readValue(Post2.class.getClassLoader());
        schemeImages = (List<String>) in.readValue(Post2.class.getClassLoader());
    }

    public UserProfile getCreatedBy() {
        return createdBy;
    }

    public Integer getTotalParticipants() {
        return totalParticipants;
    }

    public String getPollExpiresIn() {
        return pollExpiresIn;
    }

    public Boolean getShowResults() {
        return showResults;
    }

    public Boolean getContactVisible() {
        return contactVisible;
    }

    /**
     * Takes a boxed value, so null is allowed; isCallAllowed then reports false while
     * getContactVisible returns null.
     */
    public void setContactVisible(Boolean contactVisible) {
        this.contactVisible = contactVisible;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Replaces the list as a whole; setTitle and setHtmlTitle call this method, so a list set here
     * is overwritten by any later title change.
     */
    public void setHashtags(List<Hashtag> hashtags) {
        this.hashtags = hashtags;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    public void setPostCondition(SelectableCondition postCondition) {
        this.postCondition = postCondition;
    }

    public void setPostVisibility(PostVisibility postVisibility) {
        this.postVisibility = postVisibility;
    }

    public String getBody() {
        return body;
    }

    public void setFriendsOnlyPost(Boolean friendsOnlyPost) {
        isFriendsOnlyPost = friendsOnlyPost;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPriceLists(List<PhoneOffer> priceLists) {
        this.priceLists = priceLists;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setPostVisibleToUsers(Boolean postVisibleToUsers) {
        isPostVisibleToUsers = postVisibleToUsers;
    }

    public void setPromotionFactor(Integer promotionFactor) {
        this.promotionFactor = promotionFactor;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setQuantityPriceSchemes(List<PriceTier> quantityPriceSchemes) {
        this.quantityPriceSchemes = quantityPriceSchemes;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setHashtagOnlyPost(Boolean hashtagOnlyPost) {
        this.hashtagOnlyPost = hashtagOnlyPost;
    }

    public void setTotalParticipants(Integer totalParticipants) {
        this.totalParticipants = totalParticipants;
    }

    /**
     * SpanUtils.extractMentions scans a spannable copy of the raw text before encoding, so the
     * hashtags come from what the user typed; the title is then stored encoded and the hashtag
     * list replaced.
     */
    public void setTitle(String title) {
        SpannableString spannable = new SpannableString(title);
        List<Hashtag> list = SpanUtils.extractMentions(spannable);
        setHashtags(list);
        this.title = JsonUtils.encode(title);
    }

    public void setRequestForQuotations(List<PhoneRequest> requestForQuotations) {
        this.requestForQuotations = requestForQuotations;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in the order the Parcel constructor reads it: writeValue for boxed numbers
     * and flags, writeString for text, writeParcelable for nested objects and writeTypedList for
     * lists of Parcelables.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(createdBy, flags);
        // title and htmlTitle are written in their stored, encoded form, so a post rebuilt from
        // the Parcel decodes them through the same getters.
        dest.writeString(title);
        dest.writeParcelable(postVisibility, flags);
        dest.writeValue(isPublicPost);
        dest.writeValue(contactVisible);
        dest.writeValue(isFriendsOnlyPost);
        dest.writeValue(hashtagOnlyPost);
        dest.writeValue(isPostVisibleToUsers);
        dest.writeValue(likeCount);
        dest.writeTypedList(priceLists);
        dest.writeTypedList(requestForQuotations);
        dest.writeParcelable(postCondition, flags);
        dest.writeTypedList(quantityPriceSchemes);
        dest.writeTypedList(valueSchemes);
        dest.writeValue(publicPost);
        dest.writeTypedList(orderRequestForQuotations);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeString(body);
        dest.writeValue(liked);
        dest.writeValue(commentCount);
        dest.writeString(modifyDate);
        dest.writeValue(reported);
        dest.writeString(createDate);
        dest.writeValue(reportAbuseCount);
        dest.writeValue(promotionFactor);
        dest.writeString(postExpiryDate);
        dest.writeString(color);
        dest.writeString(htmlTitle);
        // Each Hashtag writes its own posts and subscribed users inside this stream.
        dest.writeTypedList(hashtags);
        dest.writeValue(voted);
        dest.writeTypedList(polls);
        dest.writeString(pollExpiryDate);
        dest.writeString(pollExpiresIn);
        dest.writeValue(postType);
        dest.writeValue(showResults);
        dest.writeValue(activePoll);
        dest.writeValue(publicPoll);
        dest.writeValue(friendsOnlyPoll);
        dest.writeValue(pollVisibleToUsers);
        dest.writeValue(hashtagOnlyPoll);
        dest.writeValue(userVoteStatus);
        dest.writeValue(totalParticipants);
        // The fields declared later go last; schemes and schemeImages are lists passed to
        // writeValue, which writes them as generic lists with each element tagged by type.
        dest.writeValue(link);
        dest.writeValue(message);
        dest.writeValue(html);
        dest.writeValue(hasHashtags);
        dest.writeValue(optionFlag);
        dest.writeValue(schemes);
        dest.writeValue(schemeImages);
    }

    /**
     * Parcel readers use this Creator, and so does Hashtag when it rebuilds its posts through
     * createTypedArrayList.
     */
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

    public void setIsPublicPost(Boolean isPublicPost) {
        this.isPublicPost = isPublicPost;
    }

    public void setValueSchemes(List<DiscountTier> valueSchemes) {
        this.valueSchemes = valueSchemes;
    }

    public void setPostExpiryDate(String postExpiryDate) {
        this.postExpiryDate = postExpiryDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setPublicPost(Boolean publicPost) {
        this.publicPost = publicPost;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setUserVoteStatus(Boolean userVoteStatus) {
        this.userVoteStatus = userVoteStatus;
    }

    /**
     * Follows the same steps as setTitle, so it also replaces the hashtags with those found in
     * this text.
     */
    public void setHtmlTitle(String htmlTitle) {
        SpannableString spannable = new SpannableString(htmlTitle);
        List<Hashtag> list = SpanUtils.extractMentions(spannable);
        setHashtags(list);
        this.htmlTitle = JsonUtils.encode(htmlTitle);
    }

    public List<Hashtag> getHashtags() {
        return hashtags;
    }

    /**
     * Decodes the stored title on each call; getDescription returns the same value.
     */
    public String getTitle() {
        return JsonUtils.decode(title);
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public List<PhoneOffer> getPriceLists() {
        return priceLists;
    }

    public SelectableCondition getPostCondition() {
        return postCondition;
    }

    public List<PriceTier> getQuantityPriceSchemes() {
        return quantityPriceSchemes;
    }

    public Long getId() {
        return id;
    }

    public UserProfile getUser() {
        return user;
    }

    public List<PhoneRequest> getRequestForQuotations() {
        return requestForQuotations;
    }

    public List<DiscountTier> getValueSchemes() {
        return valueSchemes;
    }


    public Boolean getReported() {
        return reported;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPostExpiryDate() {
        return postExpiryDate;
    }

    public String getColor() {
        return color;
    }

    public Boolean getLiked() {
        return liked;
    }

    /**
     * Decodes on each call, like getTitle.
     */
    public String getHtmlTitle() {
        return JsonUtils.decode(htmlTitle);
    }

    public List<PollOption> getPolls() {
        return polls;
    }

    public String getPollExpiryDate() {
        return pollExpiryDate;
    }

    public Boolean getPostType() {
        return postType;
    }

    public Boolean getUserVoteStatus() {
        return userVoteStatus;
    }

    /**
     * Fields for JSON keys link, message, html, hasHashtags, optionFlag, schemes and schemeImages;
     * they are declared after the methods and parcelled at the end of both parcel methods.
     */
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("html")
    @Expose
    private String html;
    @SerializedName("hasHashtags")
    @Expose
    private Boolean hasHashtags;
    @SerializedName("optionFlag")
    @Expose
    private Integer optionFlag;
    /**
     * Uses the Scheme type from the model package, so the type is written fully qualified here.
     */
    @SerializedName("schemes")
    @Expose
    private List<org.app.mydukan.model.Scheme> schemes;
    @SerializedName("schemeImages")
    @Expose
    private List<String> schemeImages;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setHasHashtags(Boolean hasHashtags) {
        this.hasHashtags = hasHashtags;
    }

    public void setOptionFlag(Integer optionFlag) {
        this.optionFlag = optionFlag;
    }

    public List<org.app.mydukan.model.Scheme> getSchemes() {
        return schemes;
    }

    public List<String> getSchemeImages() {
        return schemeImages;
    }

    /**
     * The author, kept in user.
     */
    public UserProfile getAuthor() {
        return user;
    }

    /**
     * The author, kept in user.
     */
    public UserProfile getPostedBy() {
        return user;
    }

    /**
     * The author's name, or null without an author.
     */
    public String getUserName() {
        return user != null ? user.getName() : null;
    }

    /**
     * The post's id, kept in id.
     */
    public Long getPostId() {
        return id;
    }

    /**
     * Writes the same id field that setId sets.
     */
    public void setPostId(Long postId) {
        this.id = postId;
    }

    /**
     * The colour, kept in color.
     */
    public String getColorCode() {
        return color;
    }

    /**
     * The condition, kept in postCondition.
     */
    public SelectableCondition getCondition() {
        return postCondition;
    }

    /**
     * The creation date, kept in createDate.
     */
    public String getCreatedDate() {
        return createDate;
    }

    /**
     * The last change date, kept in modifyDate.
     */
    public String getUpdatedDate() {
        return modifyDate;
    }

    /**
     * The text of the post, kept in title (body holds its link).
     */
    public String getDescription() {
        return JsonUtils.decode(title);
    }

    /**
     * The expiry date, kept in postExpiryDate.
     */
    public String getExpiryDate() {
        return postExpiryDate;
    }

    /**
     * The date the prices hold until, kept in postExpiryDate.
     */
    public String getValidTill() {
        return postExpiryDate;
    }

    /**
     * The offered phones, kept in priceLists.
     */
    public List<PhoneOffer> getPhoneOffers() {
        return priceLists;
    }

    /**
     * The offered phones, kept in priceLists.
     */
    public List<PhoneOffer> getOffers() {
        return priceLists;
    }

    /**
     * The offered phones, kept in priceLists.
     */
    public List<PhoneOffer> getPriceList() {
        return priceLists;
    }

    /**
     * The offered phones, kept in priceLists.
     */
    public List<PhoneOffer> getPriceItems() {
        return priceLists;
    }

    /**
     * The phones asked for, kept in requestForQuotations.
     */
    public List<PhoneRequest> getPhoneRequests() {
        return requestForQuotations;
    }

    /**
     * The phones asked for, kept in requestForQuotations.
     */
    public List<PhoneRequest> getRequests() {
        return requestForQuotations;
    }

    /**
     * The phones asked for, kept in requestForQuotations.
     */
    public List<PhoneRequest> getRfqItems() {
        return requestForQuotations;
    }

    /**
     * The quantity price slabs, kept in quantityPriceSchemes.
     */
    public List<PriceTier> getRangeSlabs() {
        return quantityPriceSchemes;
    }

    /**
     * The order value slabs, kept in valueSchemes.
     */
    public List<DiscountTier> getValueSlabs() {
        return valueSchemes;
    }

    /**
     * Whether the author may be called, kept in contactVisible; false when it is null.
     */
    public boolean isCallAllowed() {
        return contactVisible != null && contactVisible;
    }

    /**
     * False when reported is null.
     */
    public boolean isReported() {
        return reported != null && reported;
    }

    /**
     * Visible to everyone, kept in isPublicPost.
     */
    public void setPublic(boolean isPublic) {
        // Sets only isPublicPost; the other visibility flags and the separate publicPost key keep
        // their values.
        this.isPublicPost = isPublic;
    }

    /**
     * Visible to friends only, kept in isFriendsOnlyPost.
     */
    public void setPrivate(boolean isPrivate) {
        // Sets only isFriendsOnlyPost and leaves isPublicPost as it was.
        this.isFriendsOnlyPost = isPrivate;
    }

    /**
     * Visible to the chosen users only, kept in isPostVisibleToUsers.
     */
    public void setDirect(boolean direct) {
        // Sets only isPostVisibleToUsers; the other visibility flags stay as they were.
        this.isPostVisibleToUsers = direct;
    }
}
