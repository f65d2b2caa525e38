/*
 * Carries one brand between the JSON that Gson maps through the @SerializedName keys and Android
 * screens that pass it as a Parcelable. writeToParcel and the Parcel constructor form a pair: both
 * walk the same seven fields in the same order. A field added to one must go in at the same spot
 * in the other, or every later read lands on the wrong value. The nested series list is flattened
 * through ProductSeries.CREATOR, so each series is parcelled by its own writeToParcel. Only the
 * selected flag has a setter; every other field is set by Gson or by unparcelling.
 */
package org.app.mydukan.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A brand of a category, picked in the brand lists and passed between screens.
 */
public class Brand implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("brandId")
    @Expose
    private String brandId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("selected")
    @Expose
    private boolean selected;
    @SerializedName("series")
    @Expose
    private ArrayList<ProductSeries> series;

    /**
     * Empty constructor for Gson, which then sets the fields from the JSON keys.
     */
    public Brand() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Brand(Parcel in) {
        id = (String) in.readValue(Brand.class.getClassLoader());
        brandId = (String) in.readValue(Brand.class.getClassLoader());
        name = (String) in.readValue(Brand.class.getClassLoader());
        category = (String) in.readValue(Brand.class.getClassLoader());
        categoryId = (String) in.readValue(Brand.class.getClassLoader());
        // writeValue boxed the primitive flag as a Boolean, so the cast and unboxing here match
        // what was written.
        selected = (Boolean) in.readValue(Brand.class.getClassLoader());
        // Pairs with writeTypedList in writeToParcel; a null series list comes back as null, not
        // as an empty list.
        series = in.createTypedArrayList(ProductSeries.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /** The brand's product series, which its products screen opens with. */
    public ArrayList<ProductSeries> getSeries() {
        return series;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(brandId);
        dest.writeValue(name);
        dest.writeValue(category);
        dest.writeValue(categoryId);
        dest.writeValue(selected);
        dest.writeTypedList(series);
    }

    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
