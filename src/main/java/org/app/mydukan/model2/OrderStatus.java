/*
 * Describes an order's status as Gson reads it from JSON and as it is passed in a Parcel. The
 * Parcel constructor and writeToParcel move the five fields status, statusId, statusText, id and
 * name in the same order, and CREATOR rebuilds an instance from that stream. Only id and name have
 * setters, so status, statusId and statusText come from JSON or a Parcel.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status of an order.
 */
public class OrderStatus implements Parcelable {

    /**
     * The numeric fields are boxed Longs, so a key absent from the JSON leaves null, and a caller
     * must check before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Long status;
    @SerializedName("statusId")
    @Expose
    private Long statusId;
    @SerializedName("statusText")
    @Expose
    private String statusText;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;

    public OrderStatus() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected OrderStatus(Parcel in) {
        // Each cast relies on writeToParcel's order. A field written as null is read back as null.
        status = (Long) in.readValue(OrderStatus.class.getClassLoader());
        statusId = (Long) in.readValue(OrderStatus.class.getClassLoader());
        statusText = (String) in.readValue(OrderStatus.class.getClassLoader());
        id = (Long) in.readValue(OrderStatus.class.getClassLoader());
        name = (String) in.readValue(OrderStatus.class.getClassLoader());
    }

    public Long getStatus() {
        return status;
    }

    public Long getStatusId() {
        return statusId;
    }

    public String getStatusText() {
        return statusText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor. A mismatch shifts every later value
        // and breaks its cast.
        dest.writeValue(status);
        dest.writeValue(statusId);
        dest.writeValue(statusText);
        dest.writeValue(id);
        dest.writeValue(name);
    }

    /**
     * The platform needs this public CREATOR field to rebuild an OrderStatus from a Parcel,
     * including one nested inside OrderDetails.
     */
    public static final Parcelable.Creator<OrderStatus> CREATOR = new Parcelable.Creator<OrderStatus>() {
        @Override
        public OrderStatus createFromParcel(Parcel in) {
            return new OrderStatus(in);
        }

        @Override
        public OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    };
}
