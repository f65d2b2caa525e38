/*
 * Shows a table of phone items and lets the user order them, bid on them or view discount slabs,
 * depending on the "page" string the launching intent carries ("order", "bids" or "schemes"). In
 * order and bids mode, onCreate reads the cart items and post id from the intent and calls
 * fetchPost. When the post arrives, buildBidTable draws one row per item, grouped under brand
 * rows, and fills five parallel lists whose index i always refers to the same item row.
 * updateTotal, the confirm popup and both request builders read those lists by index. Submit first
 * checks each quantity against the item's own quantity, then either opens the confirm popup, whose
 * confirm button opens the disclaimer dialog and then placeOrder, or sends the bid through
 * submitPriceList. In schemes mode the post comes parcelled in the intent, and buildTableHeader
 * draws its slabs as read-only rows.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.databinding.ActivityOrderPostBinding;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model2.BidPrice;
import org.app.mydukan.model2.BidSubscription;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostQuotation;
import org.app.mydukan.model2.PhoneBrand;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneRequest;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

import static android.graphics.Typeface.BOLD;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class OrderPostActivity extends org.app.mydukan.activites.BaseActivity {

    /**
     * Generated binding for the activity layout. It is set at the start of onCreate, and every
     * table, text and button method reads views through it, so none of them may run before that.
     */
    ActivityOrderPostBinding binding;

    /**
     * Items passed in the "postModel" extra. They are read only in order and bids mode, and
     * buildBidTable needs them when the post response arrives.
     */
    List<CartItem> cartItems;

    /**
     * Id from the "postId" extra, 0 when the extra is absent. It is both the id fetchPost asks for
     * and the only post field buildOrderRequest sends.
     */
    Long postId=0L;

    /**
     * Parallel per-row lists. Each item row adds exactly one entry to modelViews, priceFields,
     * qtyFields, amountViews and rowItems, in the same order. Brand label rows add none, so index
     * i is the i-th item row and not the i-th table row.
     */
    List<TextView> modelViews=new ArrayList();
    List<EditText> priceFields=new ArrayList();
    List<EditText> qtyFields=new ArrayList();
    List<TextView> amountViews=new ArrayList();
    /**
     * The cart item shown in each item row, in the same order as the row lists above.
     */
    List<CartItem> rowItems=new ArrayList();

    /**
     * Slab-row lists, filled by buildTableHeader with one entry per slab in slab order.
     */
    List<EditText> rangeStartFields=new ArrayList();
    List<EditText> rangeEndFields=new ArrayList();
    List<EditText> percentFields=new ArrayList();
    List<TextView> priceAfterViews=new ArrayList();

    /**
     * Label last picked in the value/units spinner. It stays empty until the spinner reports a
     * selection.
     */
    String valueType = "";
    /**
     * Label last picked in the percent/value spinner, set the same way as valueType.
     */
    String discountType = "";

    /**
     * Sum of the row amounts. updateTotal resets it to 0 and rebuilds it on every call, so it
     * never carries over between calls.
     */
    int totalAmount = 0;

    /**
     * The post being viewed. Schemes mode takes it from the "postRequest" parcel, order and bids
     * mode from the fetchPost response. updateTotal reads it in order mode, so it must be set
     * before any row exists there.
     */
    Post2 post;

    /**
     * Chooses the first header cell in buildTableHeader: 1 gives a "Range" label and 2 gives a
     * value/units spinner. It defaults to 1 when the post has neither kind of slab.
     */
    int pageType=1;

    /**
     * Mode key from the intent. Every branch compares it with equalsIgnoreCase, so "Order" and
     * "order" act the same.
     */
    String page = "";

    /**
     * Draws the read-only slab table for schemes mode: one header row, then one row per slab.
     * Range slabs take priority, and value slabs are drawn only when the range list is null or
     * empty. When the post has neither, only the header appears.
     */
    private void buildTableHeader() {

        TableRow tableRow = new TableRow(this);
        TableRow.LayoutParams tableRow_lp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(tableRow_lp);

        // Weights 1.25, 1.5 and 2.25 (total 5) are shared by the header and every slab row, so the
        // three columns line up down the table.
        TableRow.LayoutParams text_lp = new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.25f);
        TableRow.LayoutParams edit_text_lp = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.50f);
        TableRow.LayoutParams text_lp2 = new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 2.25f);

        TextView rangeHd,amountHd;

        if (pageType == 1) {

            rangeHd = new TextView(this);
            rangeHd.setLayoutParams(text_lp);
            rangeHd.setSingleLine();
            rangeHd.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            rangeHd.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
            // setPadding takes pixels, so every cell here gets 10 px on each side.
            rangeHd.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
            rangeHd.setTextSize(15);
            rangeHd.setText("Range");
            rangeHd.setGravity(Gravity.CENTER);
            rangeHd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tableRow.addView(rangeHd);
        }
        else if (pageType == 2) {

            // The first entry is a combined prompt, and whichever label is at the chosen position
            // is copied as-is into valueType.
            final ArrayList<String> valueList = new ArrayList<String>();
            valueList.add("Values or Units");
            valueList.add("Values");
            valueList.add("Units");

            Spinner rangeSpin = new Spinner(this);
            ArrayAdapter spinnerArrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, valueList);
            rangeSpin.setAdapter(spinnerArrayAdapter2);
            rangeSpin.setLayoutParams(text_lp);
            rangeSpin.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
            rangeSpin.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
            tableRow.addView(rangeSpin);
            rangeSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // position indexes valueList directly, because the adapter was built from that
                    // same list.
                    valueType = valueList.get(position);
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // Same pattern for the discount kind: the chosen label string goes into discountType.
        final ArrayList<String> accList=new ArrayList();
        accList.add("% or Value");
        accList.add("%");
        accList.add("value");

        Spinner accSpin = new Spinner(this);
        ArrayAdapter spinnerArrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, accList);
        accSpin.setAdapter(spinnerArrayAdapter2);
        accSpin.setLayoutParams(edit_text_lp);
        accSpin.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        accSpin.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
        tableRow.addView(accSpin);
        accSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                discountType=accList.get(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        amountHd=new TextView(this);
        amountHd.setLayoutParams(text_lp2);
        amountHd.setSingleLine();
        amountHd.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        amountHd.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        amountHd.setPadding(5*2, 5*2, 5*2, 5*2);
        amountHd.setTextSize(15);
        amountHd.setGravity(Gravity.CENTER);
        amountHd.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        amountHd.setText("Price After Discount");
        tableRow.addView(amountHd);
        binding.itemsTable.addView(tableRow);

        // Each slab row has a start–end cell, a discount cell and a price-after-discount cell,
        // each added to its slab list as it is built.
        if (post != null && post.getRangeSlabs() != null && post.getRangeSlabs().size() > 0) {

            for (int i = 0; i < post.getRangeSlabs().size(); i++) {

                TableRow tableRow1 = new TableRow(this);
                TableRow.LayoutParams tableRow_lp1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tableRow1.setLayoutParams(tableRow_lp1);

                LinearLayout qLayout = new LinearLayout(this);
                // Weight sum 3 with three children of weight 1 gives the start field, the dash and
                // the end field a third of the range cell each.
                qLayout.setWeightSum(3);
                qLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                qLayout.setLayoutParams(text_lp);

                LinearLayout.LayoutParams qLayout_lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

                EditText r1;

                r1 = new EditText(this);
                r1.setLayoutParams(qLayout_lp);
                r1.setSingleLine();
                r1.setTextColor(ContextCompat.getColor(this, R.color.black));
                r1.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                r1.setTextSize(15);
                r1.setSingleLine();
                r1.setHint("0");
                // The start, end and discount fields are all disabled, so this table only displays
                // the post's values and the user cannot edit them.
                r1.setEnabled(false);
                r1.setText(String.valueOf(post.getRangeSlabs().get(i).getFrom()));
                r1.setInputType(InputType.TYPE_CLASS_NUMBER);

                rangeStartFields.add(r1);
                r1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qLayout.addView(r1);

                TextView qDash = new TextView(this);
                qDash.setLayoutParams(qLayout_lp);
                qDash.setText("-");
                qDash.setTextColor(ContextCompat.getColor(this, R.color.black));
                qDash.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qDash.setTextSize(15);
                qDash.setGravity(Gravity.CENTER);
                qLayout.addView(qDash);

                EditText r2;

                r2 = new EditText(this);
                r2.setLayoutParams(qLayout_lp);
                r2.setSingleLine();
                r2.setTextColor(ContextCompat.getColor(this, R.color.black));
                r2.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                r2.setTextSize(15);
                r2.setHint("0");
                r2.setText(String.valueOf(post.getRangeSlabs().get(i).getTo()));
                r2.setEnabled(false);
                r2.setInputType(InputType.TYPE_CLASS_NUMBER);
                r2.setSingleLine();
                r2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                rangeEndFields.add(r2);
                qLayout.addView(r2);
                tableRow1.addView(qLayout);

                EditText acc = new EditText(this);
                acc.setLayoutParams(edit_text_lp);
                acc.setSingleLine();
                acc.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                acc.setTextColor(ContextCompat.getColor(this, R.color.black));
                acc.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                acc.setTextSize(15);
                acc.setInputType(InputType.TYPE_CLASS_NUMBER);
                acc.setHint("0");
                acc.setEnabled(false);

                // A positive percent wins. Otherwise a positive value is shown, and with neither
                // the cell stays blank under its "0" hint. For example, percent 5 and value 200
                // shows "5", and percent null with value 200 shows "200"; the cell does not say
                // which kind it is.
                if (post.getRangeSlabs().get(i).getDiscountPercent() != null && post.getRangeSlabs().get(i).getDiscountPercent() > 0) {
                    acc.setText(String.valueOf(post.getRangeSlabs().get(i).getDiscountPercent()));
                } else if (post.getRangeSlabs().get(i).getDiscountValue() != null && post.getRangeSlabs().get(i).getDiscountValue() > 0) {
                    acc.setText(String.valueOf(post.getRangeSlabs().get(i).getDiscountValue()));
                }

                acc.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                acc.setSingleLine();
                percentFields.add(acc);
                tableRow1.addView(acc);

                TextView rs = new TextView(this);
                rs.setLayoutParams(text_lp2);
                rs.setSingleLine();
                rs.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rs.setTextColor(ContextCompat.getColor(this, R.color.black));
                rs.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                rs.setTextSize(15);
                rs.setHint("0");
                // The price after discount is shown as the post gives it. It is not computed here
                // from the discount.
                rs.setText(String.valueOf(post.getRangeSlabs().get(i).getPriceAfterDiscount()));
                rs.setEnabled(false);
                rs.setSingleLine();
                priceAfterViews.add(rs);
                rs.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tableRow1.addView(rs);

                binding.itemsTable.addView(tableRow1);
            }
        }
        else if (post != null && post.getValueSlabs() != null && post.getValueSlabs().size() > 0) {

            // Same row layout as the range branch. It is reached only when the post has no range
            // slabs.
            for (int i = 0; i < post.getValueSlabs().size(); i++) {

                TableRow tableRow1 = new TableRow(this);
                TableRow.LayoutParams tableRow_lp1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tableRow1.setLayoutParams(tableRow_lp1);

                LinearLayout qLayout = new LinearLayout(this);
                qLayout.setWeightSum(3);
                qLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                qLayout.setLayoutParams(text_lp);

                LinearLayout.LayoutParams qLayout_lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

                EditText r1;

                r1 = new EditText(this);
                r1.setLayoutParams(qLayout_lp);
                r1.setSingleLine();
                r1.setTextColor(ContextCompat.getColor(this, R.color.black));
                r1.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                r1.setTextSize(15);
                r1.setSingleLine();
                r1.setHint("0");
                r1.setEnabled(false);
                r1.setText(String.valueOf(post.getValueSlabs().get(i).getFrom()));
                r1.setInputType(InputType.TYPE_CLASS_NUMBER);

                rangeStartFields.add(r1);
                r1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qLayout.addView(r1);

                TextView qDash = new TextView(this);
                qDash.setLayoutParams(qLayout_lp);
                qDash.setText("-");
                qDash.setTextColor(ContextCompat.getColor(this, R.color.black));
                qDash.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qDash.setTextSize(15);
                qDash.setGravity(Gravity.CENTER);
                qLayout.addView(qDash);

                EditText r2;

                r2 = new EditText(this);
                r2.setLayoutParams(qLayout_lp);
                r2.setSingleLine();
                r2.setTextColor(ContextCompat.getColor(this, R.color.black));
                r2.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                r2.setTextSize(15);
                r2.setHint("0");
                r2.setText(String.valueOf(post.getValueSlabs().get(i).getTo()));
                r2.setEnabled(false);
                r2.setInputType(InputType.TYPE_CLASS_NUMBER);
                r2.setSingleLine();
                r2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                rangeEndFields.add(r2);
                qLayout.addView(r2);
                tableRow1.addView(qLayout);

                EditText acc = new EditText(this);
                acc.setLayoutParams(edit_text_lp);
                acc.setSingleLine();
                acc.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                acc.setTextColor(ContextCompat.getColor(this, R.color.black));
                acc.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                acc.setTextSize(15);
                acc.setInputType(InputType.TYPE_CLASS_NUMBER);
                acc.setHint("0");
                acc.setEnabled(false);

                if (post.getValueSlabs().get(i).getDiscountPercent() != null && post.getValueSlabs().get(i).getDiscountPercent() > 0) {
                    acc.setText(String.valueOf(post.getValueSlabs().get(i).getDiscountPercent()));
                } else if (post.getValueSlabs().get(i).getDiscountValue() != null && post.getValueSlabs().get(i).getDiscountValue() > 0) {
                    acc.setText(String.valueOf(post.getValueSlabs().get(i).getDiscountValue()));
                }

                acc.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                acc.setSingleLine();
                percentFields.add(acc);
                tableRow1.addView(acc);

                TextView rs = new TextView(this);
                rs.setLayoutParams(text_lp2);
                rs.setSingleLine();
                rs.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                rs.setTextColor(ContextCompat.getColor(this, R.color.black));
                rs.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                rs.setTextSize(15);
                rs.setHint("0");
                rs.setText(String.valueOf(post.getValueSlabs().get(i).getPriceAfterDiscount()));
                rs.setEnabled(false);
                rs.setSingleLine();
                priceAfterViews.add(rs);
                rs.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tableRow1.addView(rs);

                binding.itemsTable.addView(tableRow1);
            }
        }
    }

    /**
     * Linear, case-insensitive membership test used to collect distinct brand names. An empty list
     * returns false, and "Samsung" matches "SAMSUNG".
     */
    private boolean containsIgnoreCase(List<String> names, String name) {
        for (String n : names) {
            if (n.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the item table for order and bids mode. It clears the table, adds a header, then
     * groups cart items by brand in first-seen order. The row lists are appended to and not
     * cleared here, so they match the table only for the single build that fetchPost triggers.
     */
    private void buildBidTable() {

        // Removes any earlier rows so the header is always the first child of the table.
        binding.itemsTable.removeAllViews();

        TableRow tableRow = new TableRow(this);
        TableRow.LayoutParams tableRow_lp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(tableRow_lp);

        // Column weights for model, price, quantity and amount. Each view picks one of these so
        // its column width stays proportional.
        TableRow.LayoutParams text_lp = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2);
        TableRow.LayoutParams text_lp1 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f);
        TableRow.LayoutParams text_lp2 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        TableRow.LayoutParams text_lp3 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2);

        TextView model;
        model = new TextView(this);
        model.setLayoutParams(text_lp);
        model.setSingleLine();
        model.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        model.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        model.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
        model.setTextSize(15);
        model.setText("Model");
        tableRow.addView(model);

        TextView price = new TextView(this);
        price.setLayoutParams(text_lp2);
        price.setSingleLine();
        price.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        price.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        price.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
        price.setTextSize(15);
        price.setText("Price");
        tableRow.addView(price);

        TextView qty = new TextView(this);
        qty.setLayoutParams(text_lp1);
        qty.setSingleLine();
        qty.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        qty.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        qty.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
        qty.setTextSize(15);
        qty.setText("Order Qty.");
        tableRow.addView(qty);

        TextView selectColor = new TextView(this);
        selectColor.setLayoutParams(text_lp3);
        selectColor.setSingleLine();
        selectColor.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        selectColor.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        selectColor.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
        selectColor.setTextSize(15);
        selectColor.setText("Amount");
        tableRow.addView(selectColor);
        binding.itemsTable.addView(tableRow);

        // With an empty cart only the header row is drawn, and no entries are added to the row
        // lists.
        if (cartItems.size() > 0) {

            List<String> modelName=new ArrayList();

            // Collects distinct brand names case-insensitively, keeping the first spelling seen.
            // For a cart of A (Samsung), B (Nokia) and C (samsung) this gives [Samsung, Nokia].
            for(int i=0;i<cartItems.size();i++){

                if(!containsIgnoreCase(modelName, cartItems.get(i).getBrandName())){

                    modelName.add(cartItems.get(i).getBrandName());
                }
            }

            // For each brand, draws a bold label row and then that brand's items in cart order. In
            // the example above the table reads Samsung, A, C, Nokia, B, so rowItems becomes A, C,
            // B rather than cart order.
            for (int d=0;d<modelName.size();d++) {

                TableRow tableRow1 = new TableRow(this);
                TableRow.LayoutParams tableRow_lp1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tableRow1.setLayoutParams(tableRow_lp1);

                TextView model1;
                model1 = new TextView(this);
                model1.setLayoutParams(text_lp);
                model1.setSingleLine();
                model1.setTextColor(ContextCompat.getColor(this, R.color.black));
                model1.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                model1.setTextSize(15);
                model1.setTypeface(model1.getTypeface(), BOLD);
                // The brand label row has a single cell with no border and is not added to any row
                // list.
                model1.setText(modelName.get(d));
                tableRow1.addView(model1);

                binding.itemsTable.addView(tableRow1);

                for (int i = 0; i < cartItems.size(); i++) {

                    if(modelName.get(d).equalsIgnoreCase(cartItems.get(i).getBrandName())) {

                        TableRow tableRow2 = new TableRow(this);
                        TableRow.LayoutParams tableRow_lp2 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                        tableRow2.setLayoutParams(tableRow_lp2);

                        TextView model2;
                        model2 = new TextView(this);
                        model2.setLayoutParams(text_lp);
                        model2.setSingleLine();
                        model2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        model2.setTextColor(ContextCompat.getColor(this, R.color.black));
                        model2.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                        model2.setTextSize(15);
                        model2.setText(cartItems.get(i).getModelName());
                        tableRow2.addView(model2);
                        // The model view and its cart item are added together, keeping modelViews
                        // and rowItems index-aligned for the request builders.
                        modelViews.add(model2);
                        rowItems.add(cartItems.get(i));

                        EditText price2 = new EditText(this);
                        price2.setLayoutParams(text_lp1);
                        price2.setSingleLine();
                        price2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        price2.setTextColor(ContextCompat.getColor(this, R.color.black));
                        price2.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                        price2.setTextSize(15);
                        // The price starts as the item's price. It can be edited only on the bids
                        // page, so in order mode the submitted price is the cart price.
                        price2.setText(cartItems.get(i).getPrice());

                        if (page.equalsIgnoreCase("bids")) {
                            price2.setEnabled(true);
                        } else {
                            price2.setEnabled(false);
                        }

                        tableRow2.addView(price2);
                        priceFields.add(price2);

                        EditText qty2 = new EditText(this);
                        qty2.setLayoutParams(text_lp2);
                        qty2.setSingleLine();
                        qty2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        qty2.setTextColor(ContextCompat.getColor(this, R.color.black));
                        qty2.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                        qty2.setTextSize(15);
                        // Hint and text both start at the item's quantity. The submit check later
                        // treats this same value as the row's minimum.
                        qty2.setHint(cartItems.get(i).getQuantity());
                        qty2.setText(cartItems.get(i).getQuantity());
                        qty2.setInputType(InputType.TYPE_CLASS_NUMBER);
                        tableRow2.addView(qty2);
                        qtyFields.add(qty2);

                        TextView amount2 = new TextView(this);
                        amount2.setLayoutParams(text_lp3);
                        amount2.setSingleLine();
                        amount2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        amount2.setTextColor(ContextCompat.getColor(this, R.color.black));
                        amount2.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                        amount2.setTextSize(15);
                        amount2.setHint("0");
                        // Initial amount is price times quantity parsed as ints, for example
                        // "1500" and "4" give "6000". Both strings must be integers, since
                        // parseInt throws on blank or non-numeric text.
                        amount2.setText(String.valueOf(Integer.parseInt(cartItems.get(i).getPrice()) * Integer.parseInt(cartItems.get(i).getQuantity())));
                        tableRow2.addView(amount2);
                        amountViews.add(amount2);
                        // Called after each row so the total text follows the rows built so far.
                        // The call after the last row gives the full sum.
                        updateTotal();

                        // The price watcher is attached only where the price field is enabled,
                        // which is the bids page.
                        if (page.equalsIgnoreCase("bids")) {
                            price2.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count,
                                                              int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                    // Empty or zero text shows "0". Otherwise the amount is this
                                    // value times the quantity field, and an empty quantity field
                                    // also shows "0".
                                    if (s.length() > 0 && Integer.parseInt(s.toString()) > 0 && qty2.getText().length() > 0) {
                                        // For example, price "1200" and quantity "3" give "3600".
                                        // The int product wraps silently if it exceeds the int
                                        // range.
                                        int amount = Integer.parseInt(s.toString()) * Integer.parseInt(qty2.getText().toString());
                                        amount2.setText(String.valueOf(amount));
                                    } else {
                                        amount2.setText("0");
                                    }

                                    // Every edit recomputes the whole total from all rows, not
                                    // just this one.
                                    updateTotal();
                                }
                            });
                        }

                        // Attached in both modes, because quantity fields are always editable
                        // here.
                        qty2.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                                // Same rule as the price watcher. A blank or zero quantity gives
                                // an amount of "0", as does a blank price field.
                                if (s.length() > 0 && Integer.parseInt(s.toString()) > 0 && price2.getText().length() > 0) {
                                    int amount = Integer.parseInt(s.toString()) * Integer.parseInt(price2.getText().toString());
                                    amount2.setText(String.valueOf(amount));
                                } else {
                                    amount2.setText("0");
                                }
                                // Keeps the total text in step with the amount just written.
                                updateTotal();
                            }
                        });

                        binding.itemsTable.addView(tableRow2);
                    }
                }
            }

            if (cartItems.size() > 0) {

                // Puts the cursor in the first item row's quantity field once the table is built.
                qtyFields.get(0).requestFocus();
            }
        }
    }

    /**
     * Sums every row's amount text and quantity text, counting a blank as 0, then writes "Rs. "
     * plus the total. With rows showing 6000 and 3600 the text becomes "Rs. 9600". Index s reads
     * amountViews and modelViews alongside qtyFields, so all three must stay the same length.
     */
    private void updateTotal(){

        totalAmount = 0;
        int totalQty=0;

        for(int s=0;s<qtyFields.size();s++) {

            if (amountViews.get(s).getText().toString().equalsIgnoreCase("")) {
                totalAmount = totalAmount + 0;
            } else {
                totalAmount = totalAmount + Integer.parseInt(amountViews.get(s).getText().toString());
            }

            if (qtyFields.get(s).getText().toString().equalsIgnoreCase("")) {
                totalQty = totalQty + 0;
            } else {
                totalQty = totalQty + Integer.parseInt(qtyFields.get(s).getText().toString());
            }

            // In order mode this dereferences post, which is why fetchPost builds the table only
            // after post is set. totalQty here is a running sum of the rows up to and including s.
            if (page.equalsIgnoreCase("order") && post.getRangeSlabs() != null && post.getRangeSlabs().size() > 0) {

                for (int i = 0; i < post.getRangeSlabs().size(); i++) {

                    // Looks only at slabs not marked as applying to all (null counts as not
                    // applying to all) whose model name matches this row's model text, ignoring
                    // case.
                    if ((post.getRangeSlabs().get(i).getAppliesToAll() == null || !post.getRangeSlabs().get(i).getAppliesToAll()) && modelViews.get(s).getText().toString().equalsIgnoreCase(post.getRangeSlabs().get(i).getPhoneModel().getModelName())) {

                        if (totalQty >= post.getRangeSlabs().get(i).getTo() || totalQty >= post.getRangeSlabs().get(i).getFrom()) {

                            // the discount is worked out but never taken off the total
                            if (post.getRangeSlabs().get(i).getDiscountPercent() != null && post.getRangeSlabs().get(i).getDiscountPercent() > 0) {

                                int price = totalAmount / 100 * post.getRangeSlabs().get(i).getDiscountPercent();

                            }
                            else if (post.getRangeSlabs().get(i).getDiscountValue() != null && post.getRangeSlabs().get(i).getDiscountValue() > 0) {

                                int price = totalAmount - post.getRangeSlabs().get(i).getDiscountValue();
                            }
                        }
                    }
                }

            }
        }

        // After the row loop totalQty covers every row. These checks use slabs whose
        // applies-to-all flag is null or true, and value slabs only when there are no range slabs.
        if (page.equalsIgnoreCase("order")) {

            if (post.getRangeSlabs() != null && post.getRangeSlabs().size() > 0) {

                for (int i = 0; i < post.getRangeSlabs().size(); i++) {

                    if ((post.getRangeSlabs().get(i).getAppliesToAll() == null || post.getRangeSlabs().get(i).getAppliesToAll())) {

                        if (totalQty >= post.getRangeSlabs().get(i).getTo()|| totalQty >= post.getRangeSlabs().get(i).getFrom()) {

                            if (post.getRangeSlabs().get(i).getDiscountPercent() != null && post.getRangeSlabs().get(i).getDiscountPercent() > 0) {

                                int price = totalAmount / 100 * post.getRangeSlabs().get(i).getDiscountPercent();

                            } else if (post.getRangeSlabs().get(i).getDiscountValue() != null && post.getRangeSlabs().get(i).getDiscountValue() > 0) {

                                int price = totalAmount - post.getRangeSlabs().get(i).getDiscountValue();

                            }
                        }
                    }
                }
            }
            else if (post.getValueSlabs() != null && post.getValueSlabs().size() > 0) {

                for (int i = 0; i < post.getValueSlabs().size(); i++) {

                    if (totalQty >= post.getValueSlabs().get(i).getTo() || totalQty >= post.getValueSlabs().get(i).getFrom()) {

                        if (post.getValueSlabs().get(i).getDiscountPercent() != null && post.getValueSlabs().get(i).getDiscountPercent() > 0) {

                            int price = totalAmount / 100 * post.getValueSlabs().get(i).getDiscountPercent();

                        } else if (post.getValueSlabs().get(i).getDiscountValue() != null && post.getValueSlabs().get(i).getDiscountValue() > 0) {

                            int price = totalAmount - post.getValueSlabs().get(i).getDiscountValue();
                        }
                    }
                }
            }
        }

        // The total shown is the plain sum of row amounts built above.
        binding.totalText.setText("Rs. " + totalAmount);
    }

    /**
     * Sends the order built from the current table. The loading dialog is shown before the network
     * check, so every branch (success, unsuccessful response, error, no network) ends by hiding
     * it.
     */
    private void placeOrder() {

        showLoadingDialog();

        if (NetworkUtils.isNetworkAvailable(this)) {

            PostQuotation orderRequest = buildOrderRequest();

            // The auth string is read from preferences on every call, with an empty string as the
            // default, and sent along with the request.
            RetrofitClient.getCachedApi(this).submitOrder(
                    PreferenceUtils.getString2(this, DateUtils.authKey, ""),orderRequest).enqueue(new ApiCallback<PostQuotation>(this) {
                @Override
                public void handleResponse(Response<PostQuotation> response, boolean success, String msg) {
                    PostQuotation referFriendResponse = response.body();
                    if (success) {
                        hideProgressDialog();
                        DialogUtils.showToast(OrderPostActivity.this, "Order Generated Successfully");

                        // On success the disclaimer dialog and the confirm popup are both closed
                        // before the activity finishes, so neither outlives it.
                        if(disclaimerDialog!=null && disclaimerDialog.isShowing()) {
                            disclaimerDialog.dismiss();
                        }

                        if(popupWindow!=null) {
                            popupWindow.dismiss();
                        }
                        finish();
                    } else {
                        // An unsuccessful response only hides the progress dialog, leaving the
                        // popup and dialog open for another try.
                        hideProgressDialog();
                    }
                }
                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showToast(OrderPostActivity.this,"Could not able to place your order at this time, Please try after sometime");
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Builds one phone request per item row in row order, zero-quantity rows included. The post
     * carries only postId. Quantity treats a blank field as 0, but price is parsed without a blank
     * check; on the order page the price fields are disabled and hold the cart price.
     */
    private PostQuotation buildOrderRequest() {

        PostQuotation orderRequest = new PostQuotation();
        UserProfile userProfile = new UserProfile();

        Post2 post1 = new Post2();
        post1.setId(postId);

        List<PhoneRequest> phoneRequests = new ArrayList();

        for (int i = 0; i < qtyFields.size(); i++) {

            PhoneRequest phoneRequest = new PhoneRequest();

            PhoneModel2 phoneModel = new PhoneModel2();
            // The model id comes from the row's cart item, while the name comes from the row's
            // on-screen model text.
            phoneModel.setId(rowItems.get(i).getId());
            phoneModel.setModelName(modelViews.get(i).getText().toString());

            phoneRequest.setPhoneModel(phoneModel);

            phoneRequest.setQuantity(qtyFields.get(i) != null && qtyFields.get(i).getText().toString().equalsIgnoreCase("") ? 0 : Integer.parseInt(qtyFields.get(i).getText().toString()));
            phoneRequest.setPrice(Integer.parseInt(priceFields.get(i).getText().toString()));
            phoneRequest.setColor("");

            phoneRequests.add(phoneRequest);
        }

        orderRequest.setPhoneRequests(phoneRequests);
        orderRequest.setPost(post1);

        return orderRequest;
    }

    /**
     * Fetches the post by id and, on success, stores it in post, hides the empty view and builds
     * the item table. The table is built here, not in onCreate, because updateTotal runs during
     * the build and needs post in order mode.
     */
    private void fetchPost(Long postId){

        showLoadingDialog();

        if (NetworkUtils.isNetworkAvailable(this)) {

            RetrofitClient.getCachedApi(this).fetchPost(
                    PreferenceUtils.getString2(this, DateUtils.authKey, ""),postId).enqueue(new ApiCallback<Post2>(this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean success, String msg) {

                    if (success) {

                        post=response.body();

                        if(post!=null) {

                            if (post.getValueSlabs() != null && post.getValueSlabs().size() > 0) {

                            } else if (post.getRangeSlabs() != null && post.getRangeSlabs().size() > 0) {

                            }
                        }

                        // An unsuccessful response skips this, so the empty view stays as onCreate
                        // left it and no rows are built.
                        binding.emptyView.setVisibility(GONE);

                        buildBidTable();
                    }

                    hideProgressDialog();
                }

                @Override
                public void handleError(boolean success, String message) {
                    // On error the message from the callback is shown as-is.
                    DialogUtils.showToast(OrderPostActivity.this,message);
                    hideProgressDialog();
                }
            });
        } else {

            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * Used on the bids page. It sends the bid built by buildPostRequest and, on success, opens
     * HomeActivity and finishes this screen. Like placeOrder, every branch hides the loading
     * dialog it opened first.
     */
    private void submitPriceList() {

        showLoadingDialog();

        if (NetworkUtils.isNetworkAvailable(this)) {

            RetrofitClient.getCachedApi(this).submitPriceList(
                    PreferenceUtils.getString2(this, DateUtils.authKey, ""),buildPostRequest()).enqueue(new ApiCallback<Post2>(this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean success, String msg) {
                    Post2 referFriendResponse = response.body();
                    if (success) {
                        hideProgressDialog();
                        DialogUtils.showToast(OrderPostActivity.this, "Post for Price List Created Successfully");

                        // Starts HomeActivity and then finishes this one, so back from home does
                        // not return to the bid form.
                        Intent intent = new Intent(OrderPostActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        hideProgressDialog();
                    }
                }
                @Override
                public void handleError(boolean success, String message) {
                    DialogUtils.showToast(OrderPostActivity.this,message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }
    }

    /**
     * One bid price per table row, in the rows' order. Quantity and price come from the row's
     * fields, a blank field as 0, and color from the row's item.
     */
    private BidSubscription buildPostRequest() {

        BidSubscription bidSubscription = new BidSubscription();
        UserProfile userProfile = new UserProfile();

        List<BidPrice> bidPrices = new ArrayList();

        // Loops over rowItems, so the bid has one entry per item row, matched by index to
        // qtyFields and priceFields.
        for (int i = 0; i < rowItems.size(); i++) {

            BidPrice bidPrice = new BidPrice();

            PhoneModel2 phoneModel = new PhoneModel2();
            phoneModel.setId(1L);
            phoneModel.setModelName(rowItems.get(i).getModelName());

            PhoneBrand phoneBrand = new PhoneBrand();
            // The brand name comes from the row's cart item, not from the brand label row above
            // it.
            phoneBrand.setBrandName(rowItems.get(i).getBrandName());
            phoneModel.setBrand(phoneBrand);

            bidPrice.setPhoneModel(phoneModel);

            bidPrice.setQuantity(qtyFields.get(i).getText().toString().equalsIgnoreCase("") ? 0 : Integer.parseInt(qtyFields.get(i).getText().toString()));//qty
            bidPrice.setPrice(priceFields.get(i).getText().toString().equalsIgnoreCase("") ? 0 : Integer.parseInt(priceFields.get(i).getText().toString()));//bid price
            bidPrice.setColor(rowItems.get(i).getColor());//color

            // Each new bid price starts with all four status flags false.
            bidPrice.setRejected(false);
            bidPrice.setAccepted(false);
            bidPrice.setCancelled(false);
            bidPrice.setCompleted(false);

            bidPrices.add(bidPrice);
        }

        bidSubscription.setBidPrices(bidPrices);
        // Unlike the order request, which carries only the post id, the bid carries the whole post
        // that fetchPost loaded.
        bidSubscription.setPost(post);

        return bidSubscription;
    }

    /**
     * Shows the disclaimer before an order is sent and keeps it in disclaimerDialog so a
     * successful placeOrder can dismiss it. It cannot be cancelled by back or an outside touch, so
     * the only ways out are the two buttons.
     */
    @Override
    public void showSubscriptionDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        disclaimerDialog = dialog;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.item_disclaimer);

        TextView desc = (TextView) dialog.findViewById(R.id.text_dialog);
        String text = "MyDukan is an information transfer platform, MyDukan is not responsible for the ITEMS/PRICES/Schemes posted by USERS, MyDukan doesn't take any responsibility of the payments or any transactions between the users. All  transactions are solely at the risk of the users and is outside the scope of MyDukan. WE are only a tool to enable information transfer among users.";
        desc.setText(text);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_Cancel);
        Button btnOrder = (Button) dialog.findViewById(R.id.btn_Order);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes only the dialog; the confirm popup behind it stays open.
                dialog.dismiss();
            }
        });

        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions thrown while the order is being built or queued are printed, and the
                // dialog stays open.
                try {

                    placeOrder();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        dialog.show();
    }

    /**
     * Table inside the confirm popup. showOrderConfirmPopup sets it before calling showOrderList,
     * which needs it non-null.
     */
    TableLayout orderListTable;

    /**
     * Redraws the popup's summary table: a header, then one row per item whose quantity is
     * non-blank and above 0. The quantity field here is not in qtyFields and has no watcher, so
     * editing it changes neither the amount shown nor the order sent.
     */
    public void showOrderList(List<CartItem> cartItemList) {

        orderListTable.removeAllViews();

        TableRow tableRow = new TableRow(this);
        TableRow.LayoutParams tableRow_lp = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(tableRow_lp);

        TableRow.LayoutParams text_lp = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2);
        TableRow.LayoutParams text_lp1 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f);
        TableRow.LayoutParams text_lp2 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        TableRow.LayoutParams text_lp3 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2);

        TextView model;
        model = new TextView(this);
        model.setLayoutParams(text_lp);
        model.setSingleLine();
        model.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        model.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        model.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
        model.setTextSize(15);
        model.setText("Model");
        tableRow.addView(model);

        TextView price = new TextView(this);
        price.setLayoutParams(text_lp2);
        price.setSingleLine();
        price.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        price.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        price.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
        price.setTextSize(15);
        price.setText("Price");
        tableRow.addView(price);

        TextView qty = new TextView(this);
        qty.setLayoutParams(text_lp1);
        qty.setSingleLine();
        qty.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        qty.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        qty.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
        qty.setTextSize(15);
        qty.setText("Order Qty.");
        tableRow.addView(qty);

        TextView selectColor = new TextView(this);
        selectColor.setLayoutParams(text_lp3);
        selectColor.setSingleLine();
        selectColor.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        selectColor.setTextColor(ContextCompat.getColor(this, R.color.blue_purple));
        selectColor.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
        selectColor.setTextSize(15);
        selectColor.setText("Amount");
        tableRow.addView(selectColor);
        orderListTable.addView(tableRow);

        if (cartItemList.size() > 0) {
            for (int i = 0; i < cartItemList.size(); i++) {

                // Skips null items and quantities "" or "0". A quantity of "2" is shown, and a
                // blank one is never parsed.
                if(cartItemList.get(i)!=null && !cartItemList.get(i).getQuantity().equalsIgnoreCase("") && Integer.parseInt(cartItemList.get(i).getQuantity())>0) {

                    TableRow tableRow1 = new TableRow(this);
                    TableRow.LayoutParams tableRow_lp1 = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    tableRow1.setLayoutParams(tableRow_lp1);

                    TextView model1;
                    model1 = new TextView(this);
                    model1.setLayoutParams(text_lp);
                    model1.setSingleLine();
                    model1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    model1.setTextColor(ContextCompat.getColor(this, R.color.black));
                    model1.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                    model1.setTextSize(15);
                    model1.setText(cartItemList.get(i).getModelName());
                    tableRow1.addView(model1);

                    EditText price1 = new EditText(this);
                    price1.setLayoutParams(text_lp1);
                    price1.setSingleLine();
                    price1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    price1.setTextColor(ContextCompat.getColor(this, R.color.black));
                    price1.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                    price1.setTextSize(15);
                    price1.setText(cartItemList.get(i).getPrice());
                    price1.setEnabled(false);

                    tableRow1.addView(price1);

                    EditText qty1 = new EditText(this);
                    qty1.setLayoutParams(text_lp2);
                    qty1.setSingleLine();
                    qty1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    qty1.setTextColor(ContextCompat.getColor(this, R.color.black));
                    qty1.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                    qty1.setTextSize(15);
                    qty1.setHint(cartItemList.get(i).getQuantity());
                    qty1.setText(cartItemList.get(i).getQuantity());
                    qty1.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tableRow1.addView(qty1);

                    TextView amount2 = new TextView(this);
                    amount2.setLayoutParams(text_lp3);
                    amount2.setSingleLine();
                    amount2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                    amount2.setTextColor(ContextCompat.getColor(this, R.color.black));
                    amount2.setPadding(5 * 2, 5 * 2, 5 * 2, 5 * 2);
                    amount2.setTextSize(15);
                    amount2.setHint("0");
                    // The amount is recomputed from the item's strings, for example "700" × "2"
                    // gives "1400".
                    amount2.setText(String.valueOf(Integer.parseInt(cartItemList.get(i).getPrice()) * Integer.parseInt(cartItemList.get(i).getQuantity())));
                    tableRow1.addView(amount2);

                    orderListTable.addView(tableRow1);
                }
            }
        }
    }

    /**
     * The confirm popup. Each showOrderConfirmPopup call replaces it, and it is dismissed by
     * submit before a rebuild, by the close icon, and by a successful order.
     */
    PopupWindow popupWindow;

    Dialog disclaimerDialog;

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly without any confirmation.
        finish();
    }

    /**
     * Opens a full-screen confirm popup listing rows with a positive quantity, built from the main
     * table's current fields. Its confirm action opens the disclaimer dialog, whose order button
     * calls placeOrder.
     */
    public void showOrderConfirmPopup() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.order_confirm_list_popup, null, false);
        ImageView close = (ImageView) popupView.findViewById(R.id.close_popup);
        TableLayout table = (TableLayout) popupView.findViewById(R.id.order_list_table);
        TextView fin = (TextView) popupView.findViewById(R.id.confirm_order);
        orderListTable=(TableLayout) popupView.findViewById(R.id.order_list_table);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        DisplayMetrics metrics;
        metrics = getResources().getDisplayMetrics();

        int wid = metrics.widthPixels;
        int hig = metrics.heightPixels;

        // The last argument makes the popup focusable, so its fields can take input and the
        // keyboard can open over it. The height is then overridden to match the parent.
        popupWindow = new PopupWindow(popupView, wid, hig, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        int animationStyle = R.style.PopupAnimation;
        popupWindow.setAnimationStyle(animationStyle);

        // New items carry only model name, quantity and price strings, which is all showOrderList
        // reads.
        List<CartItem> selectedItems=new ArrayList();

        for(int i=0;i<qtyFields.size();i++) {

            // Rows with blank or zero quantity are left out. With row quantities "3", "" and "0",
            // only the first row appears.
            if(qtyFields.get(i)!=null && !qtyFields.get(i).getText().toString().equalsIgnoreCase("") && Integer.parseInt(qtyFields.get(i).getText().toString())>0) {

                CartItem cartItem = new CartItem();
                cartItem.setModelName(modelViews.get(i).getText().toString());
                cartItem.setQuantity(qtyFields.get(i).getText().toString());
                cartItem.setPrice(priceFields.get(i).getText().toString());
                selectedItems.add(cartItem);
            }
        }

        showOrderList(selectedItems);

        try {
            // Shown centred with a 100 px vertical offset. A failure to show is printed, and the
            // listeners below are still attached.
            popupWindow.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow!=null) {
                    popupWindow.dismiss();
                }
            }
        });

        // Confirm opens the disclaimer dialog on top of the popup. The popup stays open until the
        // order succeeds or it is closed.
        fin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = getResources().getString(R.string.disclaimer);
                showSubscriptionDialog(OrderPostActivity.this);
            }
        });
    }

    /**
     * Configures the screen from the "page" extra. The extra must be present, because
     * equalsIgnoreCase is called on it directly. Order and bids mode load their table through
     * fetchPost, and schemes mode draws its slabs at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_post);

        page = getIntent().getStringExtra("page");

        // Order mode shows the submit controls and the total.
        if(page.equalsIgnoreCase("order")){

            binding.submitButton.setVisibility(VISIBLE);
            binding.submitText.setVisibility(VISIBLE);
            binding.totalText.setVisibility(VISIBLE);
            binding.emptyView.setVisibility(GONE);
            binding.titleText.setText("Place Order");
        }
        else if(page.equalsIgnoreCase("schemes")){

            binding.submitButton.setVisibility(GONE);
            binding.submitText.setVisibility(GONE);
            binding.totalText.setVisibility(GONE);
            binding.emptyView.setVisibility(GONE);
            binding.titleText.setText("Discount Slabs");

            post = getIntent().getParcelableExtra("postRequest");

            // Range slabs give pageType 1 and otherwise value slabs give 2. With neither, the
            // default of 1 stays.
            if (post.getRangeSlabs() != null && post.getRangeSlabs().size() > 0) {

                pageType = 1;
            }
            else if (post.getValueSlabs() != null && post.getValueSlabs().size() > 0) {

                pageType = 2;
            }

            buildTableHeader();
        }
        else if(page.equalsIgnoreCase("bids")){

            // Bids mode uses the same controls as order mode, but the submit label reads "Bid".
            binding.submitButton.setVisibility(VISIBLE);
            binding.submitText.setVisibility(VISIBLE);
            binding.totalText.setVisibility(VISIBLE);
            binding.emptyView.setVisibility(GONE);
            binding.titleText.setText("Place A Bid");
            binding.submitText.setText("Bid");
        }

        // only the order and bid pages load the posted items
        if(page.equalsIgnoreCase("order") || page.equalsIgnoreCase("bids")){

            // These must be set before fetchPost, because its response builds the table from
            // cartItems.
            cartItems=getIntent().getParcelableArrayListExtra("postModel");
            postId=getIntent().getLongExtra("postId",0);

            fetchPost(postId);
        }

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Finishes with a slide animation to the right.
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Validates every row before acting. A non-blank, non-zero quantity below the row item's
        // own quantity gets an error. With an item quantity of "5", entering "3" fails, "0" or
        // blank passes (and is left out of the popup), and "7" passes. Focus ends on the last
        // failing row.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean showError=false;

                for(int i=0;i<qtyFields.size();i++){

                    if(!qtyFields.get(i).getText().toString().equalsIgnoreCase("") && Integer.parseInt(qtyFields.get(i).getText().toString())!=0 && Integer.parseInt(qtyFields.get(i).getText().toString())<Integer.parseInt(rowItems.get(i).getQuantity())){
                        qtyFields.get(i).requestFocus();
                        qtyFields.get(i).setError("Please enter more than Min. Qty.");
                        showError=true;
                    }
                }

                // Proceeds only when no row failed. Schemes mode hides the submit button, so only
                // the order and bids branches are reachable.
                if(!showError){

                    if(page.equalsIgnoreCase("order")){

                        // Any earlier popup is dismissed before a new one is built, so only one
                        // confirm popup is on screen.
                        if(popupWindow!=null) {
                            popupWindow.dismiss();
                        }

                        showOrderConfirmPopup();
                    }
                    else if(page.equalsIgnoreCase("bids")){

                        submitPriceList();
                    }
                }
            }
        });
    }
}
