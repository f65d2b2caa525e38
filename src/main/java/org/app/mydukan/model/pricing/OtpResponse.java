package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response wrapper holding a status code, a message and data.
 */
public class OtpResponse {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * The status code, the same as getStatus().
     */
    public Integer getStatusCode() {
        return status;
    }

    /**
     * The data part: whether the number belongs to a user, and the id of the OTP sent.
     */
    public static class Data {

        @SerializedName("userExists")
        @Expose
        private boolean userExists;
        @SerializedName("valifyId")
        @Expose
        private String valifyId;

        public boolean getUserExists() {
            return userExists;
        }

        public String getValifyId() {
            return valifyId;
        }
    }
}
