/*
 * Pairs a parsed UserDetail with a selected flag. Both parts are Serializable, so the pair can be
 * passed whole.
 */
package org.app.mydukan.user.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSelection implements Serializable {

    @SerializedName("user")
    @Expose
    private UserDetail user;
    /**
     * A primitive, so a missing "isSelected" key leaves it false.
     */
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public UserDetail getUser() {
        return user;
    }

}
