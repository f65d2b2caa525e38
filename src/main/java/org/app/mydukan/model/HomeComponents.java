/*
 * The top-level home screen payload that Gson reads from JSON. It holds the components map and a
 * price-drop section, and either can be null when its key is missing. getComponents and getData
 * return the same object as getComponentsMap, so changes made through any of them are shared.
 */
package org.app.mydukan.model;

import java.util.List;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeComponents {

    @SerializedName("componentsMap")
    @Expose()
    private ComponentsMap componentsMap;

    public ComponentsMap getComponentsMap() {
        return componentsMap;
    }

    /**
     * Read from the key "priceDropSection". Its items use TextWithSubtext, the same element type
     * as the growbiz lists in ComponentsMap.
     */
    @SerializedName("priceDropSection")
    @Expose
    private PriceDropSection priceDropSection;

    public PriceDropSection getPriceDropSection() {
        return priceDropSection;
    }

    /**
     * The components map, the same as getComponentsMap().
     */
    public ComponentsMap getComponents() {
        return componentsMap;
    }

    /**
     * The components map, the same as getComponentsMap().
     */
    public ComponentsMap getData() {
        return componentsMap;
    }

    /**
     * The price-drop section: a title and its labelled items.
     */
    public static class PriceDropSection {

        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("items")
        @Expose
        private List<TextWithSubtext> items;

        public String getTitle() {
            return title;
        }

        public List<TextWithSubtext> getItems() {
            return items;
        }
    }
}
