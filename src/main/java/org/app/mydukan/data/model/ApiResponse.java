/*
 * Gson envelope holding a server message and one typed payload, read back only through the two
 * getters.
 */
package org.app.mydukan.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Filled from whichever of the listed keys the JSON carries, so one class wraps several kinds
     * of list response; stays null when none appears.
     */
    @Expose
    @SerializedName(value = "retailerTypes", alternate = {"products", "schemes", "skSchemeSlabGroups", "histories", "brands", "dialyTransactions"})
    private T data = null;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

}
