/*
 * Wraps one name string, read by Gson from the JSON key "name".
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NameHolder {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

}
