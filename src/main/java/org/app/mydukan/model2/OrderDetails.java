/*
 * Holds one order as Gson reads it from JSON and as it travels between Android components in a
 * Parcel. The protected Parcel constructor and writeToParcel must move the eleven fields in the
 * same order, and the platform calls CREATOR to rebuild an instance. Several accessors are extra
 * names for one field: getStatus and setStatus use orderStatus, getOrderItems and getItems return
 * quotations, and getCreatedDate returns createDate.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An order placed on a post: who ordered, what, and its status.
 */
public class OrderDetails implements Parcelable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("user")
    @Expose
    private UserProfile user;
    @SerializedName("subscribedUser")
    @Expose
    private UserProfile subscribedUser;
    @SerializedName("post")
    @Expose
    private Post2 post;
    @SerializedName("bidPriceLists")
    @Expose
    private List<BidPrice> bidPriceLists;
    @SerializedName("quotations")
    @Expose
    private List<QuotationItem> quotations;
    @SerializedName("orderStatus")
    @Expose
    private OrderStatus orderStatus;
    /**
     * Boxed, so an order read without a confirmed key keeps null rather than false.
     */
    @SerializedName("confirmed")
    @Expose
    private Boolean confirmed;
    @SerializedName("createDate")
    @Expose
    private String createDate;
    @SerializedName("orderDate")
    @Expose
    private String orderDate;

    /**
     * No-argument constructor for callers that build an order through setters. Gson can also use
     * it when it creates instances.
     */
    public OrderDetails() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected OrderDetails(Parcel in) {
        // readValue returns the type that was written at each position, so each cast must match
        // the field writeToParcel wrote there. A null that was written comes back as null.
        id = (Long) in.readValue(OrderDetails.class.getClassLoader());
        orderId = (String) in.readValue(OrderDetails.class.getClassLoader());
        user = (UserProfile) in.readValue(OrderDetails.class.getClassLoader());
        subscribedUser = (UserProfile) in.readValue(OrderDetails.class.getClassLoader());
        post = (Post2) in.readValue(OrderDetails.class.getClassLoader());
        // A list comes back from readValue as an ArrayList. The unchecked cast assumes the written
        // list held BidPrice items.
        bidPriceLists = (List<BidPrice>) in.readValue(OrderDetails.class.getClassLoader());
        quotations = (List<QuotationItem>) in.readValue(OrderDetails.class.getClassLoader());
        // orderStatus is an OrderStatus, so readValue rebuilds it through OrderStatus.CREATOR,
        // using this class's loader to find that class.
        orderStatus = (OrderStatus) in.readValue(OrderDetails.class.getClassLoader());
        confirmed = (Boolean) in.readValue(OrderDetails.class.getClassLoader());
        createDate = (String) in.readValue(OrderDetails.class.getClassLoader());
        orderDate = (String) in.readValue(OrderDetails.class.getClassLoader());
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public UserProfile getUser() {
        return user;
    }

    public UserProfile getSubscribedUser() {
        return subscribedUser;
    }

    public void setSubscribedUser(UserProfile subscribedUser) {
        this.subscribedUser = subscribedUser;
    }

    public Post2 getPost() {
        return post;
    }

    public void setPost(Post2 post) {
        this.post = post;
    }

    public List<BidPrice> getBidPriceLists() {
        return bidPriceLists;
    }

    public void setBidPriceLists(List<BidPrice> bidPriceLists) {
        this.bidPriceLists = bidPriceLists;
    }

    public List<QuotationItem> getQuotations() {
        return quotations;
    }

    public void setQuotations(List<QuotationItem> quotations) {
        this.quotations = quotations;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * The status, kept in orderStatus.
     */
    public OrderStatus getStatus() {
        return orderStatus;
    }

    public void setStatus(OrderStatus status) {
        // Writes the same field as setOrderStatus, so whichever of the two setters runs last
        // decides the status.
        this.orderStatus = status;
    }

    /**
     * The items ordered, kept in quotations.
     */
    public List<QuotationItem> getOrderItems() {
        return quotations;
    }

    /**
     * The items ordered, kept in quotations.
     */
    public List<QuotationItem> getItems() {
        return quotations;
    }

    /**
     * The creation date, kept in createDate.
     */
    public String getCreatedDate() {
        return createDate;
    }


    @Override
    public int describeContents() {
        // Zero reports that the parcel content has no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel format. Adding, removing or moving a line needs the same
        // change in the Parcel constructor; otherwise every later field is read from the wrong
        // slot and its cast fails.
        dest.writeValue(id);
        dest.writeValue(orderId);
        dest.writeValue(user);
        dest.writeValue(subscribedUser);
        dest.writeValue(post);
        // writeValue writes a List item by item, so each BidPrice and each QuotationItem in the
        // next list must be of a type Parcel can write, such as a Parcelable.
        dest.writeValue(bidPriceLists);
        dest.writeValue(quotations);
        dest.writeValue(orderStatus);
        dest.writeValue(confirmed);
        dest.writeValue(createDate);
        dest.writeValue(orderDate);
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels an
     * OrderDetails; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<OrderDetails> CREATOR = new Parcelable.Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel in) {
            return new OrderDetails(in);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            // Returns an array of the given length filled with nulls, for reading typed arrays.
            return new OrderDetails[size];
        }
    };
}
