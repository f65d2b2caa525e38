package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the JSON componentsMap object. The map is null when that key is absent.
 */
public class HomeComponents {

    @SerializedName("componentsMap")
    @Expose()
    private ComponentsMap componentsMap;

    public ComponentsMap getComponentsMap() {
        return componentsMap;
    }

}
