package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.AddressComponent;

/**
 * Gson response of a pincode lookup: its status text, the post offices and the address components.
 */
public class PincodeResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("postOffice")
    @Expose
    private List<AddressComponent> postOffice;
    @SerializedName("addressComponents")
    @Expose
    private List<AddressComponent> addressComponents;

    public String getStatus() {
        return status;
    }

    public List<AddressComponent> getPostOffice() {
        return postOffice;
    }

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }
}
