/*
 * Holds one bought subscription, filled by Gson from JSON, which can move through an Android
 * Parcel as an element of User's subscriptions list. price and both dates stay text exactly as
 * received, with no parsing. writeToParcel writes name, description, price, start date, end date
 * and active in that order, and the Parcel constructor reads them back the same way. The two must
 * change together, since a mismatch hands values to the wrong fields.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subscription the user has bought.
 */
public class UserSubscription implements Parcelable {

    @SerializedName("subscriptionName")
    @Expose
    private String subscriptionName;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    /**
     * A primitive, so it is false when the JSON omits the key and is never null in a Parcel.
     */
    @SerializedName("active")
    @Expose
    private boolean active;

    public UserSubscription() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserSubscription(Parcel in) {
        subscriptionName = (String) in.readValue(UserSubscription.class.getClassLoader());
        description = (String) in.readValue(UserSubscription.class.getClassLoader());
        price = (String) in.readValue(UserSubscription.class.getClassLoader());
        startDate = (String) in.readValue(UserSubscription.class.getClassLoader());
        endDate = (String) in.readValue(UserSubscription.class.getClassLoader());
        // active was written as a boxed Boolean, so this cast unboxes the value that readValue
        // returns.
        active = (Boolean) in.readValue(UserSubscription.class.getClassLoader());
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(subscriptionName);
        dest.writeValue(description);
        dest.writeValue(price);
        dest.writeValue(startDate);
        dest.writeValue(endDate);
        dest.writeValue(active);
    }

    /**
     * Android rebuilds the object through CREATOR when it reads User's subscriptions list or any
     * other Parcel holding one.
     */
    public static final Parcelable.Creator<UserSubscription> CREATOR = new Parcelable.Creator<UserSubscription>() {
        @Override
        public UserSubscription createFromParcel(Parcel in) {
            return new UserSubscription(in);
        }

        @Override
        public UserSubscription[] newArray(int size) {
            return new UserSubscription[size];
        }
    };
}
