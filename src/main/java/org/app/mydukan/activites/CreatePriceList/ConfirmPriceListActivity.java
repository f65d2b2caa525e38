/*
 * Shows a price-list post or bid for a last check before it is sent, lets the user pick a table
 * colour and an expiry date, then submits it through the Retrofit API. onCreate reads the page,
 * bid or post and postCall extras, builds the item table from whichever list has items, and wires
 * the swatch, date, checkbox and submit listeners. A tap on the submit view writes the chosen
 * colour into the post and picks one of five request methods from page and postCall. Each request
 * method shows a loading dialog, checks the network, sends the stored auth key and hides the
 * dialog on every outcome. Back and the left icon return to PriceListTemplateActivity with the
 * post, while a successful request moves on to HomeActivity.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ScrollFormBindingBase;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model2.BidSubscription;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Listeners share state through fields: itemList holds the bid in the Feeds flow, postRequest
 * holds the post in every other flow, and calendar and selectedColorIndex hold the user's choices.
 * The expiry date goes into postRequest when a date is picked, the colour only at submit.
 */
public class ConfirmPriceListActivity extends BaseActivity {
    List<CartItem> items2 = new ArrayList<>();
    ScrollFormBindingBase binding;
    /**
     * Request code passed to startActivityForResult when AddModelsActivity is opened. It is static
     * and not final, so a change made through any instance applies to all of them.
     */
    static int addModelsRequestCode =1;
    /**
     * Post being confirmed, read from the "userPost" extra on any page other than Feeds. Title,
     * expiry, contact flag and colour are set on this object, it is what createPost, updatePost
     * and publishPost send, and back navigation hands it on.
     */
    Post2 postRequest;
    /**
     * Backgrounds of the six swatch views, cast to GradientDrawable in onCreate. Fill and stroke
     * are changed on these drawable objects directly, so each of those views needs a shape
     * background or the cast throws.
     */
    GradientDrawable swatch1Background;
    GradientDrawable swatch2Background;
    GradientDrawable swatch3Background;
    GradientDrawable swatch4Background;
    GradientDrawable swatch5Background;
    GradientDrawable swatch6Background;

    /**
     * Static, and set back to 1 in onCreate, where the table and the highlight show colour 1. The
     * submit handler maps 1 to 6 onto the post colour string. Any other value leaves the post's
     * colour as it was.
     */
    private static int selectedColorIndex = 1;
    /**
     * Title from the intent, shown in priceText. It stays "" in the Feeds flow because no title
     * extra is read there.
     */
    String title = "";
    /**
     * Bid read from the "bidRequest" extra only when page is "Feeds". Its price lists take
     * priority in buildTable, and submitRfq sends it as it is.
     */
    BidSubscription itemList;
    /**
     * Flow selector from the "page" extra, compared case-insensitively both in onCreate and at
     * submit.
     */
    String page = "";

    /**
     * Read from the "postCall" extra, default 0. At submit, 1 leads to an update or a create, 2 to
     * a publish or a create, and any other value sends nothing outside Feeds. In submitRfq only 1
     * goes home on success. It is passed back unchanged to the template screen.
     */
    int postCall = 0;
    /**
     * Holds the chosen expiry day and starts at the current time. Both date pickers open on it,
     * and the date listener writes into it.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Mirrors the checkbox after each click and starts true. Each click also copies the value into
     * the post's contact visibility.
     */
    boolean isChecked=true;

    /**
     * Clears itemTable first so that a repeat call doesn't stack rows, then adds a header row.
     * After it come one bold brand row per distinct brand and that brand's item rows, taken from
     * the first non-empty source in this order: bid price lists, post price lists, post requests
     * for quotation. If all three are null or empty, only the header remains.
     */
    private void buildTable() {
        binding.itemTable.removeAllViews();
        // Rows get MATCH_PARENT width. tableRowParamsWeight is used as a WRAP_CONTENT height, not
        // as a weight.
        int tableRowParams = ViewGroup.LayoutParams.MATCH_PARENT;
        int tableRowParamsWeight = ViewGroup.LayoutParams.WRAP_CONTENT;
// header row
        TableRow tableRowHeader = new TableRow(this);
        tableRowHeader.setLayoutParams(new TableRow.LayoutParams(
                tableRowParams, tableRowParamsWeight));
        // Cells get width 0 and a weight, so a row splits its width 2 : 1.5 : 1.5 : 2 across
        // model, quantity, price and description. On 700 px that gives about 200, 150, 150 and 200
        // px. Every cell in a column reuses the same LayoutParams instance.
        TableRow.LayoutParams nParams = new TableRow.LayoutParams(0,
                tableRowParamsWeight, 2f);
        TableRow.LayoutParams lParams = new TableRow.LayoutParams(0,
                tableRowParamsWeight, 1.5f);
        TableRow.LayoutParams l2Params = new TableRow.LayoutParams(0,
                tableRowParamsWeight, 1.5f);
        TableRow.LayoutParams eParams = new TableRow.LayoutParams(0,
                tableRowParamsWeight, 2f);

        TextView headerText1 = new TextView(this);
        headerText1.setLayoutParams(nParams);
        headerText1.setSingleLine();
        headerText1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        headerText1.setTextColor(ContextCompat.getColor(this, R.color.black));
        headerText1.setPadding(10, 10, 10, 10);
        headerText1.setTextSize(15);
        headerText1.setText("Model");
        tableRowHeader.addView(headerText1);

        TextView headerText3 = new TextView(this);
        headerText3.setLayoutParams(lParams);
        headerText3.setSingleLine();
        headerText3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        headerText3.setTextColor(ContextCompat.getColor(this, R.color.black));
        headerText3.setPadding(10, 10, 10, 10);
        headerText3.setTextSize(15);
        headerText3.setText("Min Order\nQty.");
        tableRowHeader.addView(headerText3);

        TextView headerText4 = new TextView(this);
        headerText4.setLayoutParams(l2Params);
        headerText4.setSingleLine();
        headerText4.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        headerText4.setTextColor(ContextCompat.getColor(this, R.color.black));
        headerText4.setPadding(10, 10, 10, 10);
        headerText4.setTextSize(15);
        headerText4.setText("Price/Unit");
        tableRowHeader.addView(headerText4);

        TextView headerText5 = new TextView(this);
        headerText5.setLayoutParams(eParams);
        headerText5.setSingleLine();
        headerText5.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
        headerText5.setTextColor(ContextCompat.getColor(this, R.color.black));
        headerText5.setPadding(10, 10, 10, 10);
        headerText5.setTextSize(15);
        headerText5.setText("Description");
        tableRowHeader.addView(headerText5);

        binding.itemTable.addView(tableRowHeader);
        // The bid wins: when it has items, the post's lists are not shown even if they are filled.
        if(itemList!=null && itemList.getBidPriceLists()!=null && itemList.getBidPriceLists().size()>0) {
            List<String> rowBrand = new ArrayList<>();
            for (int i = 0; i < itemList.getBidPriceLists().size(); i++) {
                // Brands are deduplicated case-sensitively, and rows are matched the same way
                // below. Two names differing only in case therefore give two brand rows, each
                // listing only its own items.
                if (!rowBrand.contains(itemList.getBidPriceLists().get(i).getModel().getBrand().getName())) {
                    rowBrand.add(itemList.getBidPriceLists().get(i).getModel().getBrand().getName());
                }
            }
            // Brand rows follow first-seen order. Each brand pass rescans the whole list, so items
            // keep their list order within a brand, and n items with b brands cost n×b
            // comparisons.
            for (int j = 0; j < rowBrand.size(); j++) {
                // brand row
                TableRow tableRow = new TableRow(this);
                tableRow.setLayoutParams(new TableRow.LayoutParams(
                        tableRowParams, tableRowParamsWeight));
                // The brand cell gets no border background, which sets brand rows apart from the
                // bordered item rows.
                TextView brandName = new TextView(this);
                brandName.setLayoutParams(nParams);
                brandName.setSingleLine();
                brandName.setTextColor(ContextCompat.getColor(this, R.color.black));
                brandName.setPadding(10, 10, 10, 10);
                brandName.setTextSize(15);
                brandName.setTypeface(brandName.getTypeface(), Typeface.BOLD);
                brandName.setText(rowBrand.get(j));
                tableRow.addView(brandName);
                binding.itemTable.addView(tableRow);
                for (int i = 0; i < itemList.getBidPriceLists().size(); i++) {
                    if (rowBrand.get(j).equals(itemList.getBidPriceLists().get(i).getModel().getBrand().getName())) {
                        // data row
                        TableRow tableRow2 = new TableRow(this);
                        tableRow2.setLayoutParams(new TableRow.LayoutParams(
                                tableRowParams, tableRowParamsWeight));
                        TextView row1 = new TextView(this);
                        row1.setLayoutParams(nParams);
                        row1.setSingleLine();
                        row1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row1.setTextColor(ContextCompat.getColor(this, R.color.black));
                        // Item cells here and in the quotation branch use 5 px padding, while the
                        // post price-list branch uses 10 px, so row heights differ by source.
                        row1.setPadding(5, 5, 5, 5);
                        row1.setTextSize(15);
                        row1.setText(itemList.getBidPriceLists().get(i).getModel().getName());
                        tableRow2.addView(row1);

                        TextView row3 = new TextView(this);
                        row3.setLayoutParams(lParams);
                        row3.setSingleLine();
                        row3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row3.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row3.setPadding(5, 5, 5, 5);
                        row3.setTextSize(15);
                        // The number is turned into a String first, so setText cannot read it as a
                        // string resource id.
                        row3.setText(String.valueOf(itemList.getBidPriceLists().get(i).getMinOrderQty()));
                        tableRow2.addView(row3);

                        TextView row4 = new TextView(this);
                        row4.setLayoutParams(l2Params);
                        row4.setSingleLine();
                        row4.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row4.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row4.setPadding(5, 5, 5, 5);
                        row4.setTextSize(15);
                        row4.setText(String.valueOf(itemList.getBidPriceLists().get(i).getPrice()));
                        tableRow2.addView(row4);

                        TextView row5 = new TextView(this);
                        row5.setLayoutParams(eParams);
                        row5.setSingleLine();
                        row5.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row5.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row5.setPadding(5, 5, 5, 5);
                        row5.setTextSize(15);
                        row5.setText(itemList.getBidPriceLists().get(i).getDescription());
                        tableRow2.addView(row5);

                        // add table row
                        binding.itemTable.addView(tableRow2);
                    }
                }
            }
        }else if(postRequest!=null && postRequest.getPriceLists()!=null && postRequest.getPriceLists().size()>0){
            // Post price lists are used only when the bid has no items. Distinct brands are again
            // collected case-sensitively.
            List<String> rowBrand = new ArrayList<>();
            for (int i = 0; i < postRequest.getPriceLists().size(); i++) {
                if (!rowBrand.contains(postRequest.getPriceLists().get(i).getModel().getBrand().getName())) {
                    rowBrand.add(postRequest.getPriceLists().get(i).getModel().getBrand().getName());
                }
            }
            for (int j = 0; j < rowBrand.size(); j++) {
                // brand row
                TableRow tableRow = new TableRow(this);
                tableRow.setLayoutParams(new TableRow.LayoutParams(
                        tableRowParams, tableRowParamsWeight));
                TextView brandName = new TextView(this);
                brandName.setLayoutParams(nParams);
                brandName.setSingleLine();
                brandName.setTextColor(ContextCompat.getColor(this, R.color.black));
                brandName.setPadding(10, 10, 10, 10);
                brandName.setTextSize(15);
                brandName.setTypeface(brandName.getTypeface(), Typeface.BOLD);
                brandName.setText(rowBrand.get(j));
                tableRow.addView(brandName);
                binding.itemTable.addView(tableRow);
                for (int i = 0; i < postRequest.getPriceLists().size(); i++) {
                    // Matching ignores case here while the distinct list above doesn't. With
                    // brands "abc" and "ABC", two brand rows are drawn and each one lists the
                    // items of both.
                    if (rowBrand.get(j).equalsIgnoreCase(postRequest.getPriceLists().get(i).getModel().getBrand().getName())) {
                        TableRow tableRow2 = new TableRow(this);
                        tableRow2.setLayoutParams(new TableRow.LayoutParams(
                                tableRowParams, tableRowParamsWeight));
                        TextView row1 = new TextView(this);
                        row1.setLayoutParams(nParams);
                        row1.setSingleLine();
                        row1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row1.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row1.setPadding(10, 10, 10, 10);
                        row1.setTextSize(15);
                        row1.setText(postRequest.getPriceLists().get(i).getModel().getName());
                        tableRow2.addView(row1);

                        TextView row3 = new TextView(this);
                        row3.setLayoutParams(lParams);
                        row3.setSingleLine();
                        row3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row3.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row3.setPadding(10, 10, 10, 10);
                        row3.setTextSize(15);
                        row3.setText(String.valueOf(postRequest.getPriceLists().get(i).getMinOrderQty()));
                        tableRow2.addView(row3);
                        TextView row4 = new TextView(this);
                        row4.setLayoutParams(l2Params);
                        row4.setSingleLine();
                        row4.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row4.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row4.setPadding(10, 10, 10, 10);
                        row4.setTextSize(15);
                        row4.setText(String.valueOf(postRequest.getPriceLists().get(i).getPrice()));
                        tableRow2.addView(row4);

                        TextView row5 = new TextView(this);
                        row5.setLayoutParams(eParams);
                        row5.setSingleLine();
                        row5.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row5.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row5.setPadding(10, 10, 10, 10);
                        row5.setTextSize(15);
                        row5.setText(postRequest.getPriceLists().get(i).getDescription());
                        tableRow2.addView(row5);

                        // add table row
                        binding.itemTable.addView(tableRow2);
                    }
                }
            }
        }else if(postRequest!=null && postRequest.getRequestForQuotations()!=null && postRequest.getRequestForQuotations().size()>0){
            // Requests for quotation are shown only when both the bid and the post price lists are
            // empty. They use the same columns and the same case-insensitive matching as the
            // branch above.
            List<String> rowBrand = new ArrayList<>();
            for (int i = 0; i < postRequest.getRequestForQuotations().size(); i++) {
                if (!rowBrand.contains(postRequest.getRequestForQuotations().get(i).getModel().getBrand().getName())) {
                    rowBrand.add(postRequest.getRequestForQuotations().get(i).getModel().getBrand().getName());
                }
            }
            for (int j = 0; j < rowBrand.size(); j++) {
                // brand row
                TableRow tableRow = new TableRow(this);
                tableRow.setLayoutParams(new TableRow.LayoutParams(
                        tableRowParams, tableRowParamsWeight));
                TextView brandName = new TextView(this);
                brandName.setLayoutParams(nParams);
                brandName.setSingleLine();
                brandName.setTextColor(ContextCompat.getColor(this, R.color.black));
                brandName.setPadding(10, 10, 10, 10);
                brandName.setTextSize(15);
                brandName.setTypeface(brandName.getTypeface(), Typeface.BOLD);
                brandName.setText(rowBrand.get(j));
                tableRow.addView(brandName);
                binding.itemTable.addView(tableRow);
                for (int i = 0; i < postRequest.getRequestForQuotations().size(); i++) {
                    if (rowBrand.get(j).equalsIgnoreCase(postRequest.getRequestForQuotations().get(i).getModel().getBrand().getName())) {
                        TableRow tableRow2 = new TableRow(this);
                        tableRow2.setLayoutParams(new TableRow.LayoutParams(
                                tableRowParams, tableRowParamsWeight));
                        TextView row1 = new TextView(this);
                        row1.setLayoutParams(nParams);
                        row1.setSingleLine();
                        row1.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row1.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row1.setPadding(5, 5, 5, 5);
                        row1.setTextSize(15);
                        row1.setText(postRequest.getRequestForQuotations().get(i).getModel().getName());
                        tableRow2.addView(row1);

                        TextView row3 = new TextView(this);
                        row3.setLayoutParams(lParams);
                        row3.setSingleLine();
                        row3.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row3.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row3.setPadding(5, 5, 5, 5);
                        row3.setTextSize(15);
                        row3.setText(String.valueOf(postRequest.getRequestForQuotations().get(i).getMinOrderQty()));
                        tableRow2.addView(row3);
                        TextView row4 = new TextView(this);
                        row4.setLayoutParams(l2Params);
                        row4.setSingleLine();
                        row4.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row4.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row4.setPadding(5, 5, 5, 5);
                        row4.setTextSize(15);
                        row4.setText(String.valueOf(postRequest.getRequestForQuotations().get(i).getPrice()));
                        tableRow2.addView(row4);

                        TextView row5 = new TextView(this);
                        row5.setLayoutParams(eParams);
                        row5.setSingleLine();
                        row5.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
                        row5.setTextColor(ContextCompat.getColor(this, R.color.black));
                        row5.setPadding(5, 5, 5, 5);
                        row5.setTextSize(15);
                        row5.setText(postRequest.getRequestForQuotations().get(i).getDescription());
                        tableRow2.addView(row5);

                        // add table row
                        binding.itemTable.addView(tableRow2);
                    }
                }
            }
        }
    }

    /**
     * Sends the bid through postBidSubscription. The loading dialog opens before the network
     * check, so each of the four outcomes has to hide it: success, a false status (no message), a
     * transport error (toast with its message) and no network (no-internet toast).
     */
    private void submitRfq() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(ConfirmPriceListActivity.this)) {
            // The auth value is read from preferences under DateUtils.authKey on every call, so a
            // newly stored key applies from the next submit.
            Call<Post2> call = RetrofitClient.getApiService(ConfirmPriceListActivity.this).postBidSubscription(PreferenceUtils.getString2(ConfirmPriceListActivity.this, DateUtils.authKey, ""), itemList);
            call.enqueue(new ApiCallback<Post2>(ConfirmPriceListActivity.this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean status, String message) {
                    Post2 notificationResponse = response.body();
                    if (status) {
                        hideProgressDialog();
                        // With postCall 1, success leaves for home. Otherwise the user stays on
                        // this screen with a toast, and tapping submit again sends the bid again.
                        if(postCall==1) {
                            goToHome();
                        }else{
                            DialogUtils.showToast(ConfirmPriceListActivity.this, "Post for RFQ Created Successfully");
                        }
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(ConfirmPriceListActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(ConfirmPriceListActivity.this);
            hideProgressDialog();
        }
    }

    /**
     * When true, onResume sends the user home. It starts false.
     */
    boolean goHomeOnResume = false;

    /**
     * Creates the post through createPost and, on success, goes home with the task cleared. Submit
     * reaches it with postCall 1 outside EditPost, and the right icon reaches it whatever page and
     * postCall are.
     */
    private void submitNewPost() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(ConfirmPriceListActivity.this)) {
            Call<Post2> call = RetrofitClient.getApiService(ConfirmPriceListActivity.this).createPost(PreferenceUtils.getString2(ConfirmPriceListActivity.this, DateUtils.authKey, ""), postRequest);
            call.enqueue(new ApiCallback<Post2>(ConfirmPriceListActivity.this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean status, String message) {
                    Post2 notificationResponse = response.body();
                    if (status) {
                        hideProgressDialog();
                        goToHome();
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(ConfirmPriceListActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(ConfirmPriceListActivity.this);
            hideProgressDialog();
        }
    }

    /**
     * Sends the same createPost request with postRequest as submitNewPost and handles every
     * outcome the same way. Submit reaches it with postCall 2 outside EditPost.
     */
    private void submitAmendedPost() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(ConfirmPriceListActivity.this)) {
            Call<Post2> call = RetrofitClient.getApiService(ConfirmPriceListActivity.this).createPost(PreferenceUtils.getString2(ConfirmPriceListActivity.this, DateUtils.authKey, ""), postRequest);
            call.enqueue(new ApiCallback<Post2>(ConfirmPriceListActivity.this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean status, String message) {
                    Post2 notificationResponse = response.body();
                    if (status) {
                        hideProgressDialog();
                        goToHome();
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(ConfirmPriceListActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(ConfirmPriceListActivity.this);
            hideProgressDialog();
        }
    }
    /**
     * Sends postRequest through updatePost; submit uses it for EditPost with postCall 1. Unlike
     * goToHome, success starts HomeActivity without clearing the task, so activities below this
     * one stay on the back stack.
     */
    private void updatePostAndGoHome() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(ConfirmPriceListActivity.this)) {
            Call<Post2> call = RetrofitClient.getApiService(ConfirmPriceListActivity.this).updatePost(PreferenceUtils.getString2(ConfirmPriceListActivity.this, DateUtils.authKey, ""), postRequest);
            call.enqueue(new ApiCallback<Post2>(ConfirmPriceListActivity.this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean status, String message) {
                    Post2 notificationResponse = response.body();
                    if (status) {
                        hideProgressDialog();
                        Intent intent = new Intent(ConfirmPriceListActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(ConfirmPriceListActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(ConfirmPriceListActivity.this);
            hideProgressDialog();
        }
    }

    /**
     * Sends postRequest through publishPost; submit uses it for EditPost with postCall 2. On
     * success it navigates the same way as updatePostAndGoHome.
     */
    private void publishPostAndGoHome() {
        showLoadingDialog();
        if (NetworkUtils.isNetworkAvailable(ConfirmPriceListActivity.this)) {
            Call<Post2> call = RetrofitClient.getApiService(ConfirmPriceListActivity.this).publishPost(PreferenceUtils.getString2(ConfirmPriceListActivity.this, DateUtils.authKey, ""), postRequest);
            call.enqueue(new ApiCallback<Post2>(ConfirmPriceListActivity.this) {
                @Override
                public void handleResponse(Response<Post2> response, boolean status, String message) {
                    Post2 notificationResponse = response.body();
                    if (status) {
                        hideProgressDialog();
                        Intent intent = new Intent(ConfirmPriceListActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(ConfirmPriceListActivity.this, message);
                    hideProgressDialog();
                }
            });
        } else {
            DialogUtils.showNoInternetToast(ConfirmPriceListActivity.this);
            hideProgressDialog();
        }
    }

    /**
     * Gives one swatch a 4 px primary-dark stroke and resets the other five to a 2 px grey stroke.
     * Callers pass the chosen swatch first and the rest in any order. All six have to be passed so
     * that whichever swatch was highlighted before loses its stroke.
     */
    private void highlightSelected(GradientDrawable selected, GradientDrawable other1, GradientDrawable other2, GradientDrawable other3, GradientDrawable other4, GradientDrawable other5) {
        selected.setStroke(4, ContextCompat.getColor(this, R.color.colorPrimaryDark));
        other1.setStroke(2, ContextCompat.getColor(this, R.color.grey));
        other2.setStroke(2, ContextCompat.getColor(this, R.color.grey));
        other3.setStroke(2, ContextCompat.getColor(this, R.color.grey));
        other4.setStroke(2, ContextCompat.getColor(this, R.color.grey));
        other5.setStroke(2, ContextCompat.getColor(this, R.color.grey));
    }

    /**
     * Formats only the calendar's date as yyyy-MM-dd with Locale.US, so the digits stay ASCII
     * whatever the device locale. A fixed 23:59 is appended, which puts the expiry at the end of
     * the chosen day whatever time the calendar holds.
     */
    private void updateDateText() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formatDate = sdf.format(calendar.getTime());
        formatDate+=" 23:59";
        binding.noteText.setText(formatDate);
       // In the Feeds flow postRequest is null, so only the hidden note text changes.
       if (postRequest != null) postRequest.setPostExpiryDate(formatDate);
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task before HomeActivity
     * starts, so back from home can't return here.
     */
    public void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ConfirmPriceListActivity.this, PriceListTemplateActivity.class);
        intent.putExtra("page", "ConfirmPost");
        intent.putExtra("postRequest", postRequest);
        intent.putExtra("postCall", postCall);
        startActivity(intent);
        overridePendingTransition(R.anim.left_enter, R.anim.right_out);
        finish();
    }

    /**
     * page decides the flow. "Feeds" hides the expiry field and loads the bid from the intent.
     * "EditPost" loads the post and applies the title only if the post has none. Any other
     * non-empty page loads the post and lets a non-blank title override its own. Without extras,
     * page stays "" and no post is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_price_list);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString gives null when "page" is absent, and that null replaces the ""
            // default.
            page = extras.getString("page");
        }
        if(page != null && page.equalsIgnoreCase("Feeds")){
            binding.noteText.setVisibility(View.GONE);
            // The Feeds flow uses only itemList, so postRequest stays null there.
            itemList = getIntent().getParcelableExtra("bidRequest");
        }else {
            assert page != null;
            if (page.equalsIgnoreCase("EditPost")) {
                postRequest = getIntent().getParcelableExtra("userPost");
                title = getIntent().getStringExtra("title");
                if (postRequest != null && DateUtils.isBlank(postRequest.getTitle()) && !DateUtils.isBlank(title)) {
                    postRequest.setTitle(title);
                }
            } else if (page != null && !page.equalsIgnoreCase("")) {
                postRequest = getIntent().getParcelableExtra("userPost");
                title = getIntent().getStringExtra("title");
                if (!DateUtils.isBlank(title)) {
                    postRequest.setTitle(title);
                }
            }
        }
        // These five views plus swatchSix act as colour swatches. Each background is filled with
        // one of color1 to color6, and the same drawable later receives the highlight stroke.
        swatch1Background = (GradientDrawable) binding.titleView.getBackground();
        swatch1Background.setColor(ContextCompat.getColor(this, R.color.color1));
        binding.itemTable.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        selectedColorIndex = 1;
        swatch2Background = (GradientDrawable) binding.subTitleView.getBackground();
        swatch2Background.setColor(ContextCompat.getColor(this, R.color.color2));
        swatch3Background = (GradientDrawable) binding.amountText.getBackground();
        swatch3Background.setColor(ContextCompat.getColor(this, R.color.color3));
        swatch4Background = (GradientDrawable) binding.statusText.getBackground();
        swatch4Background.setColor(ContextCompat.getColor(this, R.color.color4));
        swatch5Background = (GradientDrawable) binding.dateText.getBackground();
        swatch5Background.setColor(ContextCompat.getColor(this, R.color.color5));
        swatch6Background = (GradientDrawable) binding.swatchSix.getBackground();
        swatch6Background.setColor(ContextCompat.getColor(this, R.color.color6));
        // postCall is only read here; it is used later at submit, on back, on the left icon and
        // after an RFQ success.
        postCall = getIntent().getIntExtra("postCall", 0);
        // Runs after the bid or post has been loaded above. The table is built only once, here.
        buildTable();
        binding.priceText.setText(title);

        // Each click copies the box's new state into the post's contact visibility.
        binding.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isChecked = binding.checkbox.isChecked();
                postRequest.setContactVisible(isChecked);

            }
        });
        // The left icon does the same as back.
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConfirmPriceListActivity.this, PriceListTemplateActivity.class);
                intent.putExtra("page", "ConfirmPost");
                intent.putExtra("postRequest", postRequest);
                intent.putExtra("postCall", postCall);
                startActivity(intent);
                overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                finish();
            }
        });
        // Used by both the picker opened on create and the note field's picker. monthOfYear is
        // zero-based like Calendar.MONTH, so it is stored without adjustment before the expiry
        // text is refreshed.
        final DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateText();
            }
        };
        binding.noteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog datePicker = new DatePickerDialog(ConfirmPriceListActivity.this,
                        dateListener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is one second before now, so today can still be picked while earlier
                // days are disabled.
                datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePicker.show();
            }
        });

        // Opens AddModelsActivity for a result tagged with addModelsRequestCode.
        binding.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConfirmPriceListActivity.this, AddModelsActivity.class);
                startActivityForResult(intent, addModelsRequestCode);
                overridePendingTransition(R.anim.left_out, R.anim.right_enter);
            }
        });
        // Each swatch click records its index from 1 to 6, fills the table with that colour and
        // moves the highlight. The post's colour is only set when submit is tapped.
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedColorIndex = 1;
                binding.itemTable.setBackgroundColor(ContextCompat.getColor(ConfirmPriceListActivity.this, R.color.color1));
                highlightSelected(swatch1Background, swatch2Background, swatch3Background, swatch4Background, swatch5Background, swatch6Background);
            }
        });

        binding.subTitleView.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                selectedColorIndex = 2;
                binding.itemTable.setBackgroundColor(ContextCompat.getColor(ConfirmPriceListActivity.this, R.color.color2));
                highlightSelected(swatch2Background, swatch1Background, swatch3Background, swatch4Background, swatch5Background, swatch6Background);
            }
        });

        binding.amountText.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                selectedColorIndex = 3;
                binding.itemTable.setBackgroundColor(ContextCompat.getColor(ConfirmPriceListActivity.this, R.color.color3));
                highlightSelected(swatch3Background, swatch2Background, swatch1Background, swatch4Background, swatch5Background, swatch6Background);
            }
        });

        binding.statusText.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                selectedColorIndex = 4;
                binding.itemTable.setBackgroundColor(ContextCompat.getColor(ConfirmPriceListActivity.this, R.color.color4));
                highlightSelected(swatch4Background, swatch2Background, swatch3Background, swatch1Background, swatch5Background, swatch6Background);
            }
        });

        binding.dateText.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                selectedColorIndex = 5;
                binding.itemTable.setBackgroundColor(ContextCompat.getColor(ConfirmPriceListActivity.this, R.color.color5));
                highlightSelected(swatch5Background, swatch2Background, swatch3Background, swatch4Background, swatch1Background, swatch6Background);
            }
        });

        binding.swatchSix.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                selectedColorIndex = 6;
                binding.itemTable.setBackgroundColor(ContextCompat.getColor(ConfirmPriceListActivity.this, R.color.color6));
                highlightSelected(swatch6Background, swatch2Background, swatch3Background, swatch4Background, swatch5Background, swatch1Background);
            }
        });

        binding.totalText.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                // A null post maps to 0, which matches no case, so the colour step is skipped in
                // the Feeds flow. Otherwise the stored string is the index itself; swatch 3 gives
                // "3".
                switch (postRequest == null ? 0 : selectedColorIndex) {
                    case 1:
                        postRequest.setColor(String.valueOf("1"));
                        break;
                    case 2:
                        postRequest.setColor(String.valueOf("2"));
                        break;
                    case 3:
                        postRequest.setColor(String.valueOf("3"));
                        break;
                    case 4:
                        postRequest.setColor(String.valueOf("4"));
                        break;
                    case 5:
                        postRequest.setColor(String.valueOf("5"));
                        break;
                    case 6:
                        postRequest.setColor(String.valueOf("6"));
                        break;
                }
                String disclaimer = getResources().getString(R.string.disclaimer_1);
                String delimiter = getPackageName();
                try {

                    // Feeds always sends the bid. Otherwise postCall 1 updates an EditPost or
                    // creates a new post, postCall 2 publishes an EditPost or creates a post, and
                    // any other postCall sends nothing.
                    if (page.equalsIgnoreCase("Feeds")) {
                        submitRfq();
                    } else if (postCall == 1) {
                        if (page.equalsIgnoreCase("EditPost")) {
                            updatePostAndGoHome();
                        } else {
                            submitNewPost();
                        }
                    } else if (postCall == 2) {
                        if (page.equalsIgnoreCase("EditPost")) {
                            publishPostAndGoHome();
                        } else {
                            submitAmendedPost();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown while choosing or starting a request are only printed and
                    // the screen stays as it is. Errors from the request itself arrive in
                    // handleError instead.
                    e.printStackTrace();
                }
            }
        });

        // The right icon skips page, postCall and the colour step and always creates the post.
        binding.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitNewPost();
            }
        });
        // A date picker opens as soon as the screen is created, including the Feeds flow where the
        // note field is hidden. If it fails to show, the exception is printed and ignored.
        try {
            DatePickerDialog datePicker = new DatePickerDialog(ConfirmPriceListActivity.this,
                    dateListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            datePicker.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Starts with swatch 1 highlighted to match the colour-1 table.
        highlightSelected(swatch1Background, swatch2Background, swatch3Background, swatch4Background, swatch5Background, swatch6Background);
    }

    @Override
    public void onResume() {
        // Checked on every resume, including the first one right after onCreate.
        super.onResume();
         if(goHomeOnResume) {
             goToHome();
         }
    }

}
