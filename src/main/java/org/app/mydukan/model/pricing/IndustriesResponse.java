/*
 * Gson fills the single list from the "industries" key, each element a SelectableItem. The list is
 * null, not empty, when the key is absent.
 */
package org.app.mydukan.model.pricing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import org.app.mydukan.model.SelectableItem;

/**
 * Gson response wrapper holding the industries.
 */
public class IndustriesResponse {

    @SerializedName("industries")
    @Expose
    private List<SelectableItem> industries;

    public List<SelectableItem> getIndustries() {
        return industries;
    }
}
