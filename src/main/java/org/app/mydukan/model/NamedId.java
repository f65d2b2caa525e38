/*
 * A string id paired with a name, both read by Gson from the JSON keys "id" and "name".
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NamedId {

    @SerializedName("id")
    @Expose
    String id;

    @SerializedName("name")
    @Expose
    String name;

    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }



}
