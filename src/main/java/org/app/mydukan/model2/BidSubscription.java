/*
 * Groups a list of BidPrice entries with an id, order status, post, subscribed user, a confirmed
 * flag and an order id. It supports Gson mapping and passing between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor share one field order. The nested objects
 * are parceled by their own code. setBidPrices and setStatus write the same fields as
 * setBidPriceLists and setOrderStatus.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BidSubscription implements Parcelable {

    @SerializedName("bidPriceLists")
    @Expose
    private List<BidPrice> bidPriceLists = null;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("orderStatus")
    @Expose
    private OrderStatus orderStatus;
    @SerializedName("post")
    @Expose
    private Post2 post;
    @SerializedName("subscribedUser")
    @Expose
    private UserProfile subscribedUser;
    @SerializedName("confirmed")
    @Expose
    private Boolean confirmed;

    public BidSubscription() {
    }

    /**
     * A leading byte of 1 means a list follows, which is read into a fresh ArrayList using
     * BidPrice's class loader. Any other byte leaves the field null. An empty list (flag 1, zero
     * items) and a null list (flag 0) therefore stay distinct.
     */
    protected BidSubscription(Parcel in) {
        if (in.readByte() == 1) {
            bidPriceLists = new ArrayList<>();
            in.readList(bidPriceLists, BidPrice.class.getClassLoader());
        } else {
            bidPriceLists = null;
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // These three nested objects are read in the same order writeToParcel writes them:
        // orderStatus, post, subscribedUser.
        orderStatus = in.readParcelable(OrderStatus.class.getClassLoader());
        post = in.readParcelable(Post2.class.getClassLoader());
        subscribedUser = in.readParcelable(UserProfile.class.getClassLoader());
        byte tmpConfirmed = in.readByte();
        // Byte 2 restores null, 0 false, anything else true; isConfirmed then treats null as
        // false.
        confirmed = tmpConfirmed == 2 ? null : tmpConfirmed != 0;
        // orderId is read with readValue, whose own null marker lets a missing id come back as
        // null.
        orderId = (String) in.readValue(BidSubscription.class.getClassLoader());
    }

    public List<BidPrice> getBidPriceLists() {
        return bidPriceLists;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBidPriceLists(List<BidPrice> bidPriceLists) {
        this.bidPriceLists = bidPriceLists;
    }

    public void setPost(Post2 post) {
        this.post = post;
    }

    public void setSubscribedUser(UserProfile subscribedUser) {
        this.subscribedUser = subscribedUser;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public Post2 getPost() {
        return post;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (bidPriceLists == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // writeList writes each BidPrice, which the reader recreates with BidPrice's class
            // loader.
            dest.writeList(bidPriceLists);
        }
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeParcelable(orderStatus, 1);
        dest.writeParcelable(post, 1);
        dest.writeParcelable(subscribedUser, 1);
        if (confirmed == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (confirmed ? 1 : 0));
        }
        // Must stay the last write, matching the final readValue in the constructor.
        dest.writeValue(orderId);
    }

    public static final Creator<BidSubscription> CREATOR = new Creator<BidSubscription>() {
        @Override
        public BidSubscription createFromParcel(Parcel in) {
            return new BidSubscription(in);
        }

        @Override
        public BidSubscription[] newArray(int size) {
            return new BidSubscription[size];
        }
    };

    @SerializedName("orderId")
    @Expose
    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * False when confirmed is null.
     */
    public boolean isConfirmed() {
        return confirmed != null && confirmed;
    }

    /**
     * The same as setBidPriceLists.
     */
    public void setBidPrices(List<BidPrice> bidPrices) {
        this.bidPriceLists = bidPrices;
    }

    /**
     * The same as setOrderStatus.
     */
    public void setStatus(OrderStatus status) {
        this.orderStatus = status;
    }
}
