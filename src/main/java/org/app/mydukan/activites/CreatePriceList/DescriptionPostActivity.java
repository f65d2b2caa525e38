/*
 * Collects a one-line description for the item at a given position and returns it to the calling
 * screen as an activity result, together with two on/off flags. onCreate reads the position, any
 * existing description and the postCall mode from the intent, wires the done button, then builds
 * the table rows in code. Only when postCall is 1 do two icon cells appear that toggle the flags;
 * in other modes the flags stay false. The result carries the position back so the caller can tell
 * which entry the description belongs to.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import org.app.mydukan.R;
import org.app.mydukan.databinding.DescriptionPostBinding;

public class DescriptionPostActivity extends AppCompatActivity {
    EditText descriptionField;
    DescriptionPostBinding binding;
    ImageView retailerIcon, distributorIcon;
    boolean isLimitedTime = false, isLimitedQty = false;
    /**
     * Passed to setResult as the result code, 10, which the caller sees alongside the returned
     * extras.
     */
    public static int resultCode = 10;
    int position = 0, postCall = 0;
    String description = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_description_post);
        position = getIntent().getIntExtra("position", 0);
        // This value is later compared with equalsIgnoreCase, so the extra has to be present. An
        // empty string leaves the field showing only its hint.
        description = getIntent().getStringExtra("description");
        postCall = getIntent().getIntExtra("postCall", 0);

        // descriptionField is created in buildForm, which runs right after this listener is
        // attached and before any click can arrive, so the field exists when done is pressed.
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String desc = descriptionField.getText().toString();
                // For setResult the target class in this intent plays no part. Only its extras
                // reach the activity that started this one for a result.
                Intent i = new Intent(DescriptionPostActivity.this, AddModelsPriceListActvity.class);
                i.putExtra("description", desc);
                i.putExtra("ltd_time", isLimitedTime);
                i.putExtra("ltd_qty", isLimitedQty);
                // The position is sent back unchanged so the caller can match the result to the
                // item it opened this screen for.
                i.putExtra("position", position);
                setResult(resultCode, i);
                finish();
            }
        });
       buildForm();

    }

    /**
     * Literal ids 1, 2 and 3 are passed to setId on the generated views, and this annotation
     * suppresses the resource-type lint check that such literals trigger.
     */
    @SuppressLint("ResourceType")
    private void buildForm() {

        //Header Row
        TableRow row = new TableRow(this);
        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        TableRow.LayoutParams layoutParams2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 0.75f);
        TextView tv1 = new TextView(this);
        tv1.setLayoutParams(layoutParams2);
        tv1.setSingleLine();
        tv1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        tv1.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        tv1.setPadding(20, 20, 20, 20);
        tv1.setTextSize(18);
        tv1.setText("Description");
        row.addView(tv1);


        binding.descriptionTable.addView(row);


        //Input Row
        TableRow row9 = new TableRow(this);
        row9.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        // A width of 0 with weights makes the row split its space by weight: the field gets 5 and
        // each icon 1. With both icons the field takes 5/7 of the width; without icons it takes
        // all of it.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.FILL_PARENT, 5);
        TableRow.LayoutParams layoutParams2_a = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
        descriptionField = new EditText(this);
        descriptionField.setLayoutParams(layoutParams);
        descriptionField.setSingleLine();
        descriptionField.setId(1);
        descriptionField.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        descriptionField.setTextColor(ContextCompat.getColor(this, R.color.black));
        descriptionField.setPadding(10, 10, 10, 10);
        descriptionField.setTextSize(15);
        descriptionField.setHint("eg: New Launch");
        descriptionField.setSingleLine();
        // The field is prefilled only when the incoming description is non-empty; otherwise the
        // hint shows.
        if (!description.equalsIgnoreCase(""))
            descriptionField.setText(description);
        row9.addView(descriptionField);
        // Only mode 1 adds the two icon cells and their toggles; every other mode shows the text
        // field alone.
        if (postCall == 1) {
            distributorIcon = new ImageView(this);
            distributorIcon.setLayoutParams(layoutParams2_a);
            distributorIcon.setId(2);
            distributorIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_distributor));
            distributorIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            distributorIcon.setPadding(10, 10, 10, 10);
            // Both icons share the layoutParams2_a object, so setting the height here changes that
            // shared object and both icons end up 100 pixels tall.
            distributorIcon.getLayoutParams().height = 100;
            row9.addView(distributorIcon);


            retailerIcon = new ImageView(this);
            retailerIcon.setLayoutParams(layoutParams2_a);
            retailerIcon.setId(3);
            retailerIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_retailer));
            retailerIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            retailerIcon.setPadding(10, 10, 10, 10);
            retailerIcon.getLayoutParams().height = 100;
            row9.addView(retailerIcon);
            retailerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap flips the flag, so an even number of taps returns it to false.
                    // Nothing here changes the icon's appearance to show the current state.
                    isLimitedTime = !isLimitedTime;
                }
            });
            distributorIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The distributor icon toggles the quantity flag, while the retailer icon
                    // above toggles the time flag.
                    isLimitedQty = !isLimitedQty;
                }
            });
        }
        binding.descriptionTable.addView(row9);


    }

}
