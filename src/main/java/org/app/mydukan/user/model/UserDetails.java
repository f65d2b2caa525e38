/*
 * Groups a titled set of phone models with a list of phone offers, a total count and an active
 * flag. Callers fill it through setters, and it has no JSON annotations.
 */
package org.app.mydukan.user.model;

import java.util.List;

import org.app.mydukan.model2.PhoneModel;
import org.app.mydukan.model2.PhoneOffer;

public class UserDetails {
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly.
     */
    String title;
    List<PhoneModel> items;
    List<PhoneOffer> subItems;
    /**
     * A boxed Long, so it stays null until setTotalCount is called, while active starts false.
     */
    Long totalCount;
    boolean active;

    public UserDetails() {
    }

    public String getTitle() {
        return title;
    }

    public void setTotalCount(Long count){
        this.totalCount = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<PhoneModel> items) {
        this.items = items;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Long getTotalCount() {
        return totalCount;
    }

    public void setSubItems(List<PhoneOffer> subItems) {
        this.subItems = subItems;
    }

    public List<PhoneModel> getItems() {
        return items;
    }

    public List<PhoneOffer> getSubItems() {
        return subItems;
    }

    public boolean isActive() {
        return active;
    }
}
