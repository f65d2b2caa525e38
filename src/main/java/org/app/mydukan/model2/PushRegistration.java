/*
 * Pairs a userId with a gcmToken, which Gson serializes under those same JSON keys; the class has
 * only setters and is not Parcelable.
 */
package org.app.mydukan.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushRegistration {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("gcmToken")
    @Expose
    private String gcmToken;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }

}
