/*
 * Describes a phone model with its brand and hardware details; Gson fills it from JSON, and it is
 * passed between components as a Parcel. The brand field accepts either the JSON key phoneBrand or
 * brand, and getPhoneBrand, getBrand and their setters all read and write that one field. The
 * Parcel constructor and writeToParcel move the twenty-one fields in the same fixed order,
 * including the nested PhoneBrand. getModelId turns the numeric id into text.
 */
package org.app.mydukan.model2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A phone model with its brand and specifications.
 */
public class PhoneModel2 implements Parcelable {

    /**
     * Boxed Long, so a model without an id keeps null, which getModelId reports as null.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("modelName")
    @Expose
    private String modelName;
    /** The model's brand, which the callers read and set as phoneBrand or as brand. */
    @SerializedName(value = "phoneBrand", alternate = {"brand"})
    @Expose
    private PhoneBrand phoneBrand;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("series")
    @Expose
    private String series;
    @SerializedName("operatingSystem")
    @Expose
    private String operatingSystem;
    @SerializedName("processor")
    @Expose
    private String processor;
    @SerializedName("processorFrequency")
    @Expose
    private String processorFrequency;
    /**
     * battery and batteryCapacity are separate JSON keys and separate fields. Gson fills whichever
     * ones the reply contains and leaves the other null.
     */
    @SerializedName("battery")
    @Expose
    private Integer battery;
    @SerializedName("batteryCapacity")
    @Expose
    private Integer batteryCapacity;
    /**
     * The two front-camera keys are read independently, as are the two rear-camera keys below. Any
     * that are missing stay null, so callers must check before unboxing.
     */
    @SerializedName("frontCamera")
    @Expose
    private Integer frontCamera;
    @SerializedName("frontCameraMP")
    @Expose
    private Integer frontCameraMP;
    @SerializedName("rearCamera")
    @Expose
    private Integer rearCamera;
    @SerializedName("rearCameraMP")
    @Expose
    private Integer rearCameraMP;
    /**
     * ram and ramInGB are separate keys stored side by side. Neither is derived from the other
     * here.
     */
    @SerializedName("ram")
    @Expose
    private Integer ram;
    @SerializedName("ramInGB")
    @Expose
    private Integer ramInGB;
    /**
     * Boxed like the other specifications, so an absent key gives null rather than zero.
     */
    @SerializedName("internalStorage")
    @Expose
    private Integer internalStorage;
    /**
     * Double keeps fractional sizes, and it is null when the JSON omits screenSize.
     */
    @SerializedName("screenSize")
    @Expose
    private Double screenSize;

    public PhoneModel2() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PhoneModel2(Parcel in) {
        // Each cast follows writeToParcel's order. A value written as null is read back as null.
        id = (Long) in.readValue(PhoneModel2.class.getClassLoader());
        name = (String) in.readValue(PhoneModel2.class.getClassLoader());
        modelName = (String) in.readValue(PhoneModel2.class.getClassLoader());
        // readValue rebuilds the nested PhoneBrand through PhoneBrand.CREATOR, and this class's
        // loader is the one used to find it.
        phoneBrand = (PhoneBrand) in.readValue(PhoneModel2.class.getClassLoader());
        imageUrl = (String) in.readValue(PhoneModel2.class.getClassLoader());
        url = (String) in.readValue(PhoneModel2.class.getClassLoader());
        color = (String) in.readValue(PhoneModel2.class.getClassLoader());
        series = (String) in.readValue(PhoneModel2.class.getClassLoader());
        operatingSystem = (String) in.readValue(PhoneModel2.class.getClassLoader());
        processor = (String) in.readValue(PhoneModel2.class.getClassLoader());
        processorFrequency = (String) in.readValue(PhoneModel2.class.getClassLoader());
        // From here on the specifications are boxed Integers and a Double. A null that was written
        // is read back as null, not zero.
        battery = (Integer) in.readValue(PhoneModel2.class.getClassLoader());
        batteryCapacity = (Integer) in.readValue(PhoneModel2.class.getClassLoader());
        frontCamera = (Integer) in.readValue(PhoneModel2.class.getClassLoader());
        frontCameraMP = (Integer) in.readValue(PhoneModel2.class.getClassLoader());
        rearCamera = (Integer) in.readValue(PhoneModel2.class.getClassLoader());
        rearCameraMP = (Integer) in.readValue(PhoneModel2.class.getClassLoader());
        ram = (Integer) in.readValue(PhoneModel2.class.getClassLoader());
        ramInGB = (Integer) in.readValue(PhoneModel2.class.getClassLoader());
        internalStorage = (Integer) in.readValue(PhoneModel2.class.getClassLoader());
        screenSize = (Double) in.readValue(PhoneModel2.class.getClassLoader());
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

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public PhoneBrand getPhoneBrand() {
        return phoneBrand;
    }

    public void setPhoneBrand(PhoneBrand phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    /**
     * Reads the same field as getPhoneBrand.
     */
    public PhoneBrand getBrand() {
        return phoneBrand;
    }

    /**
     * Writes the same field as setPhoneBrand, so whichever of the two setters runs last decides
     * the brand.
     */
    public void setBrand(PhoneBrand brand) {
        this.phoneBrand = brand;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getColor() {
        return color;
    }

    public String getSeries() {
        return series;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public String getProcessor() {
        return processor;
    }

    public String getProcessorFrequency() {
        return processorFrequency;
    }

    public Integer getBattery() {
        return battery;
    }

    public Integer getBatteryCapacity() {
        return batteryCapacity;
    }

    public Integer getFrontCamera() {
        return frontCamera;
    }

    public Integer getFrontCameraMP() {
        return frontCameraMP;
    }

    public Integer getRearCamera() {
        return rearCamera;
    }

    public Integer getRearCameraMP() {
        return rearCameraMP;
    }

    public Integer getRam() {
        return ram;
    }

    public Integer getRamInGB() {
        return ramInGB;
    }

    public Integer getInternalStorage() {
        return internalStorage;
    }

    public Double getScreenSize() {
        return screenSize;
    }

    /**
     * The model's id as text, or null without an id.
     */
    public String getModelId() {
        // Example: an id of 42 gives "42". A null id gives null rather than the text "null", which
        // String.valueOf would return for a null object.
        return id != null ? String.valueOf(id) : null;
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format and must match the Parcel constructor line for line.
        // Moving one line misplaces every later field.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(modelName);
        // PhoneBrand is Parcelable, so writeValue writes its class name and then its fields
        // through PhoneBrand.writeToParcel.
        dest.writeValue(phoneBrand);
        dest.writeValue(imageUrl);
        dest.writeValue(url);
        dest.writeValue(color);
        dest.writeValue(series);
        dest.writeValue(operatingSystem);
        dest.writeValue(processor);
        dest.writeValue(processorFrequency);
        // The boxed specification fields are written as they are, and a null is written as a null
        // marker.
        dest.writeValue(battery);
        dest.writeValue(batteryCapacity);
        dest.writeValue(frontCamera);
        dest.writeValue(frontCameraMP);
        dest.writeValue(rearCamera);
        dest.writeValue(rearCameraMP);
        dest.writeValue(ram);
        dest.writeValue(ramInGB);
        dest.writeValue(internalStorage);
        dest.writeValue(screenSize);
    }

    /**
     * Public CREATOR field the platform uses to rebuild a PhoneModel2, including one nested inside
     * a QuotationItem.
     */
    public static final Parcelable.Creator<PhoneModel2> CREATOR = new Parcelable.Creator<PhoneModel2>() {
        @Override
        public PhoneModel2 createFromParcel(Parcel in) {
            return new PhoneModel2(in);
        }

        @Override
        public PhoneModel2[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new PhoneModel2[size];
        }
    };
}
