/*
 * Holds typed references to the views of the distributor details screen. A generated subclass
 * fills them in through the protected constructor, and nothing is kept beyond these references and
 * ViewDataBinding's own state.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DistributorDetailsBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final Button shareButton;
    public final CardView shareImeiCard;
    public final EditText emailInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final RecyclerView distributorsRecycler;
    public final TextView titleText;
    public final LinearLayout topBar;
    /**
     * Parameters are matched by position. The three EditText parameters share a type, so swapping
     * email, name or phone at a call site compiles but wires the wrong field.
     */
    protected DistributorDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View _root, int _localFieldCount,
                                        ImageView backButton, Button shareButton, CardView shareImeiCard,
                                        EditText emailInput, EditText nameInput, EditText phoneInput,
                                        RecyclerView distributorsRecycler, TextView titleText,
                                        LinearLayout topBar) {
        // The base constructor runs first and receives the local field count, which the subclass
        // shown passes as 0.
        super(bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.shareImeiCard = shareImeiCard;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.distributorsRecycler = distributorsRecycler;
        this.titleText = titleText;
        this.topBar = topBar;
    }
}
