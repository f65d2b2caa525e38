/*
 * Shows the id and status of one order passed in the "ORDER_DETAILS" Parcelable extra, with an
 * image button that goes back using a custom animation.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.model2.OrderDetails;

public class OrderDetailsActivity extends org.app.mydukan.activites.BaseActivity implements View.OnClickListener {

    ImageView backButton;
    OrderDetails orderDetails;
    TextView orderStatusText, orderIdText;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The animation is set after super.onBackPressed so it applies to the close it starts.
        overridePendingTransition(R.anim.left_out, R.anim.right_enter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        backButton = (ImageView)findViewById(R.id.img_backButton);
        orderIdText = (TextView)findViewById(R.id.tv_OrderId);
        orderStatusText = (TextView) findViewById(R.id.tv_OrderStatus);
        // Missing extras, a missing parcel or a null status throw here; the exception is printed
        // and the text views keep their layout values.
        try {
            orderDetails = getIntent().getExtras().getParcelable("ORDER_DETAILS");
            orderDetails.getCreatedDate();
            orderDetails.getStatus();
            orderDetails.getItems();
            orderDetails.getOrderId();
            orderStatusText.setText(orderDetails.getStatus().getName());
            // The id is passed through String.valueOf so setText always receives text.
            orderIdText.setText(String.valueOf(orderDetails.getOrderId()));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Set after the try block, so back still works when reading the order fails.
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Guards against a null view before its id is read.
        if(v == null) return;
        if(v.getId() == R.id.img_backButton){
            onBackPressed();
        }
    }
}
