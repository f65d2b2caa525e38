/*
 * Pairs a valifyId value with an otp string in a JSON body. The @SerializedName keys, not the
 * field names, set the JSON keys, so renaming a field changes nothing on the wire.
 */
package org.app.mydukan.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body with valifyId, otp.
 */
public class OtpVerificationRequest {

    @SerializedName("valifyId")
    @Expose
    private String valifyId;
    @SerializedName("otp")
    @Expose
    private String otp;

    public void setValifyId(String valifyId) {
        this.valifyId = valifyId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
